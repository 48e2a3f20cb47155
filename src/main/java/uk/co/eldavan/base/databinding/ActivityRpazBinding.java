/*
 * Declares the typed view holder for the activity_rpaz layout. Six public final fields expose the
 * views and included bindings a caller needs, and mViewModel holds the bound RPAZActivityVM. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_rpaz, which returns the concrete subclass that fills these fields. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). setViewModel is abstract so the
 * subclass can register for change events and schedule a rebind, while getViewModel returns
 * whatever was last stored.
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
import uk.co.eldavan.base.view.RPSlidingUpPanelLayout;
import uk.co.eldavan.base.view.RPToolTipLayout;
import uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton;
import uk.co.eldavan.base.viewmodel.activity.az.RPAZActivityVM;

public abstract class ActivityRpazBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor. expandedPlaybarLayout is itself a binding for an included
   * layout, not a View, so its views are reached through it.
   */
  @NonNull
  public final ExpandablePlaybarLayoutBinding expandedPlaybarLayout;

  @NonNull
  public final ContentFrame lytContentFrame;

  @NonNull
  public final ThemeableMediaRouteButton mediaRouterButton;

  @NonNull
  public final RPSlidingUpPanelLayout slidingLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final RPToolTipLayout tooltipContainer;

  @Bindable
  protected RPAZActivityVM mViewModel;

  protected ActivityRpazBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandablePlaybarLayoutBinding expandedPlaybarLayout, ContentFrame lytContentFrame,
      ThemeableMediaRouteButton mediaRouterButton, RPSlidingUpPanelLayout slidingLayout,
      Toolbar toolBar, RPToolTipLayout tooltipContainer) {
    // _localFieldCount is the number of observable slots the subclass registers;
    // ActivityRpazBindingImpl passes 3.
    super(_bindingComponent, _root, _localFieldCount);
    this.expandedPlaybarLayout = expandedPlaybarLayout;
    this.lytContentFrame = lytContentFrame;
    this.mediaRouterButton = mediaRouterButton;
    this.slidingLayout = slidingLayout;
    this.toolBar = toolBar;
    this.tooltipContainer = tooltipContainer;
  }

  public abstract void setViewModel(@Nullable RPAZActivityVM viewModel);

  @Nullable
  public RPAZActivityVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRpazBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRpazBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding class to build; passing a different layout here would
    // break the cast to ActivityRpazBinding.
    return ViewDataBinding.<ActivityRpazBinding>inflateInternal(inflater, R.layout.activity_rpaz, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRpazBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRpazBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add getRoot() to its hierarchy, as an activity does
    // with setContentView.
    return ViewDataBinding.<ActivityRpazBinding>inflateInternal(inflater, R.layout.activity_rpaz, null, false, component);
  }

  public static ActivityRpazBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRpazBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding over a view tree that already exists instead of inflating a new one,
    // using the same layout id.
    return (ActivityRpazBinding)bind(component, view, R.layout.activity_rpaz);
  }
}
