/*
 * Declares the binding for the fragment_rpmore layout. It holds public references to the layout's
 * search bar frame, swipe refresh layout, tooltip anchor and container, media route button,
 * vertical recycler view, toolbar and view stub proxy. It also holds two bindable variables: an
 * RPMoreFragmentVM view model and an RPWrappedLinearLayoutManager, whose setters are left abstract
 * and whose getters return mViewModel and mLayoutManager. Instances come from the static inflate
 * and bind methods, which all end in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_rpmore. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.ContentFrame;
import uk.co.eldavan.base.view.RPToolTipLayout;
import uk.co.eldavan.base.view.RPVerticalRecyclerView;
import uk.co.eldavan.base.view.RPWrappedLinearLayoutManager;
import uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton;
import uk.co.eldavan.base.viewmodel.fragment.more.RPMoreFragmentVM;

public abstract class FragmentRpmoreBinding extends ViewDataBinding {
  @NonNull
  public final ContentFrame lytSearchBar;

  @NonNull
  public final SwipeRefreshLayout lytSwipeRefresh;

  @NonNull
  public final FrameLayout lytToolTipAnchor;

  @NonNull
  public final ThemeableMediaRouteButton mediaRouterButton;

  @NonNull
  public final RPVerticalRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final RPToolTipLayout tooltipContainer;

  @NonNull
  public final ViewStubProxy viewStub;

  @Bindable
  protected RPMoreFragmentVM mViewModel;

  @Bindable
  protected RPWrappedLinearLayoutManager mLayoutManager;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass uses. The views
   * are stored exactly as passed, with no null checks.
   */
  protected FragmentRpmoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentFrame lytSearchBar, SwipeRefreshLayout lytSwipeRefresh, FrameLayout lytToolTipAnchor,
      ThemeableMediaRouteButton mediaRouterButton, RPVerticalRecyclerView recyclerView,
      Toolbar toolBar, RPToolTipLayout tooltipContainer, ViewStubProxy viewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lytSearchBar = lytSearchBar;
    this.lytSwipeRefresh = lytSwipeRefresh;
    this.lytToolTipAnchor = lytToolTipAnchor;
    this.mediaRouterButton = mediaRouterButton;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
    this.tooltipContainer = tooltipContainer;
    this.viewStub = viewStub;
  }

  public abstract void setViewModel(@Nullable RPMoreFragmentVM viewModel);

  @Nullable
  public RPMoreFragmentVM getViewModel() {
    return mViewModel;
  }

  public abstract void setLayoutManager(@Nullable RPWrappedLinearLayoutManager layoutManager);

  @Nullable
  public RPWrappedLinearLayoutManager getLayoutManager() {
    return mLayoutManager;
  }

  /**
   * Inflates a new, detached root using the default binding component.
   */
  @NonNull
  public static FragmentRpmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToParent is false, parent only supplies layout parameters for the inflated root.
   */
  @NonNull
  public static FragmentRpmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRpmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (FragmentRpmoreBinding)ViewDataBinding.<FragmentRpmoreBinding>inflateInternal(inflater, R.layout.fragment_rpmore, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRpmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attachment.
    return (FragmentRpmoreBinding)ViewDataBinding.<FragmentRpmoreBinding>inflateInternal(inflater, R.layout.fragment_rpmore, null, false, component);
  }

  /**
   * Binds a view that is already inflated from fragment_rpmore instead of inflating a new one.
   */
  public static FragmentRpmoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRpmoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view.
    return (FragmentRpmoreBinding)bind(component, view, R.layout.fragment_rpmore);
  }
}
