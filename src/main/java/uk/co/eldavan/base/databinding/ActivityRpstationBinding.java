/*
 * Holds typed references to the station screen's views along with the bindable
 * RPStationActivityVM. The views are the included expandable playbar binding, a content frame, a
 * sliding panel and a tooltip container. The static inflate and bind methods create or attach a
 * binding for R.layout.activity_rpstation. The overloads without a component argument forward
 * DataBindingUtil's default component to the deprecated ones.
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
import uk.co.eldavan.base.view.ContentFrame;
import uk.co.eldavan.base.view.RPSlidingUpPanelLayout;
import uk.co.eldavan.base.view.RPToolTipLayout;
import uk.co.eldavan.base.viewmodel.activity.station.RPStationActivityVM;

public abstract class ActivityRpstationBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ExpandablePlaybarLayoutBinding expandedPlaybarLayout;

  @NonNull
  public final ContentFrame lytContentFrame;

  @NonNull
  public final RPSlidingUpPanelLayout slidingLayout;

  @NonNull
  public final RPToolTipLayout tooltipContainerActivityLevel;

  @Bindable
  protected RPStationActivityVM mViewModel;

  /**
   * _localFieldCount is the number of observable slots the concrete subclass registers; each view
   * is assigned once here and stays fixed for the life of the binding.
   */
  protected ActivityRpstationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandablePlaybarLayoutBinding expandedPlaybarLayout, ContentFrame lytContentFrame,
      RPSlidingUpPanelLayout slidingLayout, RPToolTipLayout tooltipContainerActivityLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandedPlaybarLayout = expandedPlaybarLayout;
    this.lytContentFrame = lytContentFrame;
    this.slidingLayout = slidingLayout;
    this.tooltipContainerActivityLevel = tooltipContainerActivityLevel;
  }

  public abstract void setViewModel(@Nullable RPStationActivityVM ViewModel);

  @Nullable
  public RPStationActivityVM getViewModel() {
    // Null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityRpstationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRpstationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached.
    return ViewDataBinding.<ActivityRpstationBinding>inflateInternal(inflater, R.layout.activity_rpstation, null, false, component);
  }

  @NonNull
  public static ActivityRpstationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRpstationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new layout is also added to root.
    return ViewDataBinding.<ActivityRpstationBinding>inflateInternal(inflater, R.layout.activity_rpstation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRpstationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRpstationBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_rpstation instead of inflating a new one.
    return (ActivityRpstationBinding)bind(component, view, R.layout.activity_rpstation);
  }
}
