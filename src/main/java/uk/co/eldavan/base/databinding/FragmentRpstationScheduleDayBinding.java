/*
 * Declares the typed binding for a single schedule day. Its one exposed view is a vertical
 * recycler view, and its bindable variables are that view's layout manager and the day view model.
 * Static factories either inflate fragment_rpstation_schedule_day or attach to a view already
 * inflated from it. Setters are implemented by the subclass, and getters return the last stored
 * value.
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
import uk.co.eldavan.base.view.RPVerticalRecyclerView;
import uk.co.eldavan.base.view.RPWrappedLinearLayoutManager;
import uk.co.eldavan.base.viewmodel.fragment.station.schedule.day.RPStationScheduleDayFragmentVM;

public abstract class FragmentRpstationScheduleDayBinding extends ViewDataBinding {
  @NonNull
  public final RPVerticalRecyclerView recyclerView;

  @Bindable
  protected RPWrappedLinearLayoutManager mLayoutManager;

  @Bindable
  protected RPStationScheduleDayFragmentVM mViewModel;

  /**
   * Takes the recycler view the subclass has already located; the local field count sizes the
   * slots used to observe variables.
   */
  protected FragmentRpstationScheduleDayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RPVerticalRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setLayoutManager(
      @Nullable RPWrappedLinearLayoutManager layoutManager);

  @Nullable
  public RPWrappedLinearLayoutManager getLayoutManager() {
    return mLayoutManager;
  }

  public abstract void setViewModel(@Nullable RPStationScheduleDayFragmentVM viewModel);

  @Nullable
  public RPStationScheduleDayFragmentVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. The parent supplies layout parameters for the root, and
   * the new view is added to it only when attachToRoot is true.
   */
  @NonNull
  public static FragmentRpstationScheduleDayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRpstationScheduleDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRpstationScheduleDayBinding>inflateInternal(inflater, R.layout.fragment_rpstation_schedule_day, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRpstationScheduleDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRpstationScheduleDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRpstationScheduleDayBinding>inflateInternal(inflater, R.layout.fragment_rpstation_schedule_day, null, false, component);
  }

  /**
   * Wraps a view already inflated from the day layout instead of inflating a new one.
   */
  public static FragmentRpstationScheduleDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRpstationScheduleDayBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRpstationScheduleDayBinding)bind(component, view, R.layout.fragment_rpstation_schedule_day);
  }
}
