/*
 * Abstract binding for the fragment_rpmore_show layout. It exposes that layout's swipe-refresh
 * layout and recycler view and holds the view-model and layout-manager variables. Its static
 * inflate and bind factories create the concrete binding, and subclasses implement the two setters
 * that push values into the views.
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

import uk.co.eldavan.base.view.RPWrappedLinearLayoutManager;
import uk.co.eldavan.base.viewmodel.fragment.more.RPMoreShowFragmentVM;

public abstract class FragmentRpmoreShowBinding extends ViewDataBinding {
  // views
  @NonNull
  public final uk.co.eldavan.base.view.RPVerticalRecyclerView recyclerView;
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout lytSwipeRefresh;
  // variables
  @Bindable
  protected RPWrappedLinearLayoutManager mLayoutManager;
  @Bindable
  protected RPMoreShowFragmentVM mViewModel;

  /**
   * _localFieldCount is the number of observable objects the subclass watches; the two views
   * arrive already located by the subclass's layout mapping.
   */
  protected FragmentRpmoreShowBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.swiperefreshlayout.widget.SwipeRefreshLayout lytSwipeRefresh,
      uk.co.eldavan.base.view.RPVerticalRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lytSwipeRefresh = lytSwipeRefresh;
    this.recyclerView = recyclerView;
  }
  //getters
  @Nullable
  public RPMoreShowFragmentVM getViewModel() {
    return mViewModel;
  }
  @Nullable
  public RPWrappedLinearLayoutManager getLayoutManager() {
    return mLayoutManager;
  }
  public abstract void setViewModel(@Nullable RPMoreShowFragmentVM ViewModel);
  public abstract void setLayoutManager(@Nullable RPWrappedLinearLayoutManager LayoutManager);
  // Methods
  @NonNull
  public static FragmentRpmoreShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With no component argument, the default component from DataBindingUtil is used.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentRpmoreShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    return (FragmentRpmoreShowBinding)ViewDataBinding.inflateInternal(inflater, uk.co.eldavan.base.R.layout.fragment_rpmore_show, parent, attachToParent, bindingComponent);
  }
  @NonNull
  public static FragmentRpmoreShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentRpmoreShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentRpmoreShowBinding)ViewDataBinding.inflateInternal(inflater, uk.co.eldavan.base.R.layout.fragment_rpmore_show, null, false, bindingComponent);
  }
  @NonNull
  public static FragmentRpmoreShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentRpmoreShowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds to an already inflated view of fragment_rpmore_show and casts the result to this type.
    return (FragmentRpmoreShowBinding)bind(bindingComponent, view, uk.co.eldavan.base.R.layout.fragment_rpmore_show);
  }
}
