/*
 * Declares the typed binding for the station schedule layout. It holds the four views the layout
 * exposes by id and two bindable variables: a fragment manager and the schedule view model. Static
 * factories either inflate fragment_rpstation_schedule or attach to a view already inflated from
 * it. Setters are abstract and implemented by the subclass, which records each change and
 * schedules a rebind, while the getters here only return the last value stored.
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
import androidx.fragment.app.FragmentManager;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.ContentFrame;
import uk.co.eldavan.base.view.RPStationScheduleViewPager;
import uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton;
import uk.co.eldavan.base.viewmodel.fragment.station.schedule.RPStationScheduleFragmentVM;

public abstract class FragmentRpstationScheduleBinding extends ViewDataBinding {
  @NonNull
  public final ContentFrame lytSearchBar;

  @NonNull
  public final ThemeableMediaRouteButton mediaRouterButton;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final RPStationScheduleViewPager viewPager;

  @Bindable
  protected FragmentManager mFragmentManager;

  @Bindable
  protected RPStationScheduleFragmentVM mViewModel;

  /**
   * Receives views the subclass has already located in the inflated tree; the local field count
   * sizes the slots the base class uses to observe variables.
   */
  protected FragmentRpstationScheduleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentFrame lytSearchBar, ThemeableMediaRouteButton mediaRouterButton,
      Toolbar toolBar, RPStationScheduleViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lytSearchBar = lytSearchBar;
    this.mediaRouterButton = mediaRouterButton;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  public abstract void setFragmentManager(@Nullable FragmentManager fragmentManager);

  @Nullable
  public FragmentManager getFragmentManager() {
    return mFragmentManager;
  }

  public abstract void setViewModel(@Nullable RPStationScheduleFragmentVM viewModel);

  @Nullable
  public RPStationScheduleFragmentVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. The parent supplies layout parameters for the root, and
   * the new view is added to it only when attachToRoot is true.
   */
  @NonNull
  public static FragmentRpstationScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRpstationScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRpstationScheduleBinding>inflateInternal(inflater, R.layout.fragment_rpstation_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRpstationScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRpstationScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRpstationScheduleBinding>inflateInternal(inflater, R.layout.fragment_rpstation_schedule, null, false, component);
  }

  /**
   * Wraps a view already inflated from the schedule layout instead of inflating a new one.
   */
  public static FragmentRpstationScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRpstationScheduleBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRpstationScheduleBinding)bind(component, view, R.layout.fragment_rpstation_schedule);
  }
}
