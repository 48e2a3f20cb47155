/*
 * Declares the typed binding for the search layout. It exposes six views from
 * R.layout.fragment_rpsearch as final fields, assigned once by the constructor. It also holds two
 * bindable variables, the search view model and a layout manager, whose setters a concrete
 * subclass provides. The inflate and bind factories pass the default component to the
 * component-taking overloads, ending in inflateInternal or ViewDataBinding.bind for that layout
 * id. Callers reach the toolbar, search bar, recycler view and media route button directly through
 * the fields and read the variables back through the getters.
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.ContentFrame;
import uk.co.eldavan.base.view.RPSearchView;
import uk.co.eldavan.base.view.RPVerticalRecyclerView;
import uk.co.eldavan.base.view.RPWrappedLinearLayoutManager;
import uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton;
import uk.co.eldavan.base.viewmodel.fragment.homefragments.search.RPSearchFragmentVM;

public abstract class FragmentRpsearchBinding extends ViewDataBinding {
  /**
   * The six view fields are final and set only in the constructor, so they stay tied to the
   * hierarchy this binding was built for.
   */
  @NonNull
  public final ContentFrame lytSearchBar;

  @NonNull
  public final ContentFrame lytToolBar;

  @NonNull
  public final ThemeableMediaRouteButton mediaRouterButton;

  @NonNull
  public final RPVerticalRecyclerView recyclerView;

  @NonNull
  public final RPSearchView search;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected RPSearchFragmentVM mViewModel;

  /**
   * Layout manager bound into the layout; it stays null until the subclass setter stores one, and
   * getLayoutManager returns it as is.
   */
  @Bindable
  protected RPWrappedLinearLayoutManager mLayoutManager;

  protected FragmentRpsearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentFrame lytSearchBar, ContentFrame lytToolBar,
      ThemeableMediaRouteButton mediaRouterButton, RPVerticalRecyclerView recyclerView,
      RPSearchView search, Toolbar toolbar) {
    // _localFieldCount is the number of observed slots the subclass may register; the views are
    // stored only after the base class is set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.lytSearchBar = lytSearchBar;
    this.lytToolBar = lytToolBar;
    this.mediaRouterButton = mediaRouterButton;
    this.recyclerView = recyclerView;
    this.search = search;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable RPSearchFragmentVM viewModel);

  @Nullable
  public RPSearchFragmentVM getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract like setViewModel, so the concrete subclass decides how a new layout manager is
   * recorded and rebound.
   */
  public abstract void setLayoutManager(@Nullable RPWrappedLinearLayoutManager layoutManager);

  @Nullable
  public RPWrappedLinearLayoutManager getLayoutManager() {
    return mLayoutManager;
  }

  @NonNull
  public static FragmentRpsearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRpsearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_rpsearch under root, attaching it only when attachToRoot
    // is true.
    return ViewDataBinding.<FragmentRpsearchBinding>inflateInternal(inflater, R.layout.fragment_rpsearch, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRpsearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRpsearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view comes back unattached for the caller to
    // add.
    return ViewDataBinding.<FragmentRpsearchBinding>inflateInternal(inflater, R.layout.fragment_rpsearch, null, false, component);
  }

  @NonNull
  public static FragmentRpsearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRpsearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_rpsearch, since bind selects the
    // binding by that layout id.
    return (FragmentRpsearchBinding)bind(component, view, R.layout.fragment_rpsearch);
  }
}
