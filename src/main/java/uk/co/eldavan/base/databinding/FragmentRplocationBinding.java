/*
 * Base type for the location fragment's binding. It holds the swipe refresh layout, recycler view
 * and search view, plus two bindable variables (layout manager and view model) whose setters are
 * left to a subclass. The static inflate and bind helpers all resolve fragment_rplocation. The
 * overloads without a component pass the default component from DataBindingUtil.
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.RPSearchView;
import uk.co.eldavan.base.view.RPVerticalRecyclerView;
import uk.co.eldavan.base.view.RPWrappedLinearLayoutManager;
import uk.co.eldavan.base.viewmodel.fragment.location.RPLocationFragmentVM;

public abstract class FragmentRplocationBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout lytSwipeRefresh;

  @NonNull
  public final RPVerticalRecyclerView recyclerView;

  @NonNull
  public final RPSearchView search;

  @Bindable
  protected RPWrappedLinearLayoutManager mLayoutManager;

  @Bindable
  protected RPLocationFragmentVM mViewModel;

  /**
   * The local field count is passed straight to ViewDataBinding. The view arguments are stored as
   * final fields for direct access.
   */
  protected FragmentRplocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout lytSwipeRefresh, RPVerticalRecyclerView recyclerView, RPSearchView search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lytSwipeRefresh = lytSwipeRefresh;
    this.recyclerView = recyclerView;
    this.search = search;
  }

  public abstract void setLayoutManager(@Nullable RPWrappedLinearLayoutManager layoutManager);

  @Nullable
  public RPLocationFragmentVM getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable RPLocationFragmentVM viewModel);

  @Nullable
  public RPWrappedLinearLayoutManager getLayoutManager() {
    return mLayoutManager;
  }

  @NonNull
  public static FragmentRplocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRplocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_rplocation into the given parent. attachToRoot decides whether it is added
    // to that parent.
    return ViewDataBinding.<FragmentRplocationBinding>inflateInternal(inflater, R.layout.fragment_rplocation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRplocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRplocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller has to add the returned root
    // itself.
    return ViewDataBinding.<FragmentRplocationBinding>inflateInternal(inflater, R.layout.fragment_rplocation, null, false, component);
  }

  public static FragmentRplocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRplocationBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated view of this layout. The result of the base bind call is cast to
    // this type.
    return (FragmentRplocationBinding)bind(component, view, R.layout.fragment_rplocation);
  }
}
