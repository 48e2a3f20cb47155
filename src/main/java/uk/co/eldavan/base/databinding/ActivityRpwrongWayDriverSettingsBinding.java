/*
 * Declares the binding type for the activity_rpwrong_way_driver_settings layout. It holds the
 * included playbar binding, the content FrameLayout and the RPSlidingUpPanelLayout as final
 * fields, and keeps the view model in mViewModel, whose setter a subclass supplies. The static
 * inflate and bind methods create the binding or attach it to an existing view. Each plain
 * overload passes DataBindingUtil's default component to its deprecated counterpart.
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.RPSlidingUpPanelLayout;
import uk.co.eldavan.base.viewmodel.activity.wwd.RPWrongWayDriverSettingsActivityVM;

public abstract class ActivityRpwrongWayDriverSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ExpandablePlaybarLayoutBinding expandedPlaybarLayout;

  @NonNull
  public final FrameLayout lytContentFrame;

  @NonNull
  public final RPSlidingUpPanelLayout slidingLayout;

  /**
   * Written by the subclass setter and read back by getViewModel; it may be null.
   */
  @Bindable
  protected RPWrongWayDriverSettingsActivityVM mViewModel;

  protected ActivityRpwrongWayDriverSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExpandablePlaybarLayoutBinding expandedPlaybarLayout,
      FrameLayout lytContentFrame, RPSlidingUpPanelLayout slidingLayout) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.expandedPlaybarLayout = expandedPlaybarLayout;
    this.lytContentFrame = lytContentFrame;
    this.slidingLayout = slidingLayout;
  }

  public abstract void setViewModel(@Nullable RPWrongWayDriverSettingsActivityVM viewModel);

  @Nullable
  public RPWrongWayDriverSettingsActivityVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRpwrongWayDriverSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the inflated view takes root's layout params but is not added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRpwrongWayDriverSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRpwrongWayDriverSettingsBinding>inflateInternal(inflater, R.layout.activity_rpwrong_way_driver_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRpwrongWayDriverSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRpwrongWayDriverSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityRpwrongWayDriverSettingsBinding>inflateInternal(inflater, R.layout.activity_rpwrong_way_driver_settings, null, false, component);
  }

  public static ActivityRpwrongWayDriverSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRpwrongWayDriverSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout.
    return (ActivityRpwrongWayDriverSettingsBinding)bind(component, view, R.layout.activity_rpwrong_way_driver_settings);
  }
}
