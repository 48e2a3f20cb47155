/*
 * Declares the typed view binding for the activity_rpmore layout, bound to an RPMoreActivityVM. It
 * exposes the same toolbar, media-route button, sliding panel and playbar include as the location
 * binding, plus a ContentFrame and a tooltip container. Every inflate and bind overload passes
 * R.layout.activity_rpmore to ViewDataBinding. A concrete subclass supplies setViewModel and hands
 * the located views to the constructor.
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
import uk.co.eldavan.base.viewmodel.activity.more.RPMoreActivityVM;

public abstract class ActivityRpmoreBinding extends ViewDataBinding {
  /**
   * A binding object for the included playbar layout, not a plain view, so its own variables and
   * rebinds are reached through it.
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

  /**
   * Tooltip container held at activity level; only this binding exposes one, the location binding
   * has none.
   */
  @NonNull
  public final RPToolTipLayout tooltipContainerActivityLevel;

  /**
   * Assigned only through the subclass's setViewModel; getViewModel returns it unchanged and gives
   * null before any assignment.
   */
  @Bindable
  protected RPMoreActivityVM mViewModel;

  /**
   * Views come already located in the inflated tree and are stored once, which lets every field be
   * final; _localFieldCount is the number of observable slots the subclass tracks.
   */
  protected ActivityRpmoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandablePlaybarLayoutBinding expandedPlaybarLayout, ContentFrame lytContentFrame,
      ThemeableMediaRouteButton mediaRouterButton, RPSlidingUpPanelLayout slidingLayout,
      Toolbar toolBar, RPToolTipLayout tooltipContainerActivityLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandedPlaybarLayout = expandedPlaybarLayout;
    this.lytContentFrame = lytContentFrame;
    this.mediaRouterButton = mediaRouterButton;
    this.slidingLayout = slidingLayout;
    this.toolBar = toolBar;
    this.tooltipContainerActivityLevel = tooltipContainerActivityLevel;
  }

  public abstract void setViewModel(@Nullable RPMoreActivityVM viewModel);

  @Nullable
  public RPMoreActivityVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent; when attachToRoot is false, root only supplies layout
   * parameters and the new view is not added to it.
   */
  @NonNull
  public static ActivityRpmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRpmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRpmoreBinding>inflateInternal(inflater, R.layout.activity_rpmore, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent (null root, attachToRoot false), so no container supplies layout
   * parameters until the view is attached.
   */
  @NonNull
  public static ActivityRpmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRpmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRpmoreBinding>inflateInternal(inflater, R.layout.activity_rpmore, null, false, component);
  }

  public static ActivityRpmoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from activity_rpmore; the generic bind returns a
   * ViewDataBinding, hence the cast to this type.
   */
  @Deprecated
  public static ActivityRpmoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRpmoreBinding)bind(component, view, R.layout.activity_rpmore);
  }
}
