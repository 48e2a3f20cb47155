/*
 * Declares the binding for home_toolbar_layout. It exposes the media route button, the search view
 * and one bindable view model variable, whose setter a subclass implements. Inflation and binding
 * go through the data-binding library with R.layout.home_toolbar_layout. Overloads without a
 * component use DataBindingUtil's default component, and the deprecated ones let the caller pass
 * one.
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

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.RPSearchView;
import uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton;
import uk.co.eldavan.base.viewmodel.view.RPHomeToolbarLayoutVM;

public abstract class HomeToolbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ThemeableMediaRouteButton mediaRouterButton;

  @NonNull
  public final RPSearchView search;

  /**
   * Read back through getViewModel. Only a subclass's setViewModel changes it, and that setter
   * must also schedule the rebind.
   */
  @Bindable
  protected RPHomeToolbarLayoutVM mViewModel;

  /**
   * Both views must come from the inflated toolbar hierarchy, and _localFieldCount tells the base
   * class how many observable slots to reserve.
   */
  protected HomeToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ThemeableMediaRouteButton mediaRouterButton, RPSearchView search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaRouterButton = mediaRouterButton;
    this.search = search;
  }

  public abstract void setViewModel(@Nullable RPHomeToolbarLayoutVM viewModel);

  @Nullable
  public RPHomeToolbarLayoutVM getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is false, root is used only for layout parameters and the view is not added
   * to it.
   */
  @NonNull
  public static HomeToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeToolbarLayoutBinding>inflateInternal(inflater, R.layout.home_toolbar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomeToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the new root is not attached and receives no layout
   * parameters from a parent.
   */
  @NonNull
  @Deprecated
  public static HomeToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeToolbarLayoutBinding>inflateInternal(inflater, R.layout.home_toolbar_layout, null, false, component);
  }

  /**
   * Wraps an existing toolbar view instead of inflating a new one.
   */
  public static HomeToolbarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeToolbarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeToolbarLayoutBinding)bind(component, view, R.layout.home_toolbar_layout);
  }
}
