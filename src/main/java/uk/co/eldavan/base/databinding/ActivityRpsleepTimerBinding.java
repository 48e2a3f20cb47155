/*
 * Holds typed references to the sleep timer screen's views, together with the bindable
 * RPSleepTimerActivityVM. The views are an app bar, a toolbar, a media route button, a radio group
 * of sleep durations and a label. The static inflate and bind methods create or attach a binding
 * for R.layout.activity_rpsleep_timer. The overloads without a component argument fill in
 * DataBindingUtil's default component and forward to the deprecated ones. Subclasses supply
 * setViewModel and must pass every view into the constructor, which keeps them in final fields.
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.R;

public abstract class ActivityRpsleepTimerBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout lytRoot;

  @NonNull
  public final LinearLayout lytSleepTime;

  @NonNull
  public final uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton mediaRouterButton;

  @NonNull
  public final com.renvolia.framework.view.AimRadioButton rad15Mins;

  @NonNull
  public final com.renvolia.framework.view.AimRadioButton rad1Hour;

  @NonNull
  public final com.renvolia.framework.view.AimRadioButton rad2Hours;

  @NonNull
  public final com.renvolia.framework.view.AimRadioButton rad30Mins;

  @NonNull
  public final com.renvolia.framework.view.AimRadioButton rad45Mins;

  @NonNull
  public final RadioGroup radGroup;

  @NonNull
  public final com.renvolia.framework.view.AimRadioButton radOff;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolBar;

  @NonNull
  public final com.renvolia.framework.view.AimTextView txtSleepTime;

  @Bindable
  protected uk.co.eldavan.base.viewmodel.activity.sleeptimer.RPSleepTimerActivityVM mViewModel;

  /**
   * _localFieldCount is how many observable slots the subclass will register;
   * ActivityRpsleepTimerBindingImpl passes 1, for the view model alone.
   */
  protected ActivityRpsleepTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appBar,
      androidx.coordinatorlayout.widget.CoordinatorLayout lytRoot, LinearLayout lytSleepTime,
      uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton mediaRouterButton,
      com.renvolia.framework.view.AimRadioButton rad15Mins,
      com.renvolia.framework.view.AimRadioButton rad1Hour,
      com.renvolia.framework.view.AimRadioButton rad2Hours,
      com.renvolia.framework.view.AimRadioButton rad30Mins,
      com.renvolia.framework.view.AimRadioButton rad45Mins, RadioGroup radGroup,
      com.renvolia.framework.view.AimRadioButton radOff, androidx.appcompat.widget.Toolbar toolBar,
      com.renvolia.framework.view.AimTextView txtSleepTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.lytRoot = lytRoot;
    this.lytSleepTime = lytSleepTime;
    this.mediaRouterButton = mediaRouterButton;
    this.rad15Mins = rad15Mins;
    this.rad1Hour = rad1Hour;
    this.rad2Hours = rad2Hours;
    this.rad30Mins = rad30Mins;
    this.rad45Mins = rad45Mins;
    this.radGroup = radGroup;
    this.radOff = radOff;
    this.toolBar = toolBar;
    this.txtSleepTime = txtSleepTime;
  }

  /**
   * Implementations store and observe the model and schedule a rebind rather than updating views
   * at once.
   */
  public abstract void setViewModel(
      @Nullable uk.co.eldavan.base.viewmodel.activity.sleeptimer.RPSleepTimerActivityVM ViewModel);

  @Nullable
  public uk.co.eldavan.base.viewmodel.activity.sleeptimer.RPSleepTimerActivityVM getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityRpsleepTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRpsleepTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the layout is inflated unattached, so its root gets no layout params from a
    // parent.
    return ViewDataBinding.<ActivityRpsleepTimerBinding>inflateInternal(inflater, R.layout.activity_rpsleep_timer, null, false, component);
  }

  @NonNull
  public static ActivityRpsleepTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRpsleepTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root as well as bound.
    return ViewDataBinding.<ActivityRpsleepTimerBinding>inflateInternal(inflater, R.layout.activity_rpsleep_timer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRpsleepTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRpsleepTimerBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view already inflated from activity_rpsleep_timer instead of
    // inflating a new one.
    return (ActivityRpsleepTimerBinding)bind(component, view, R.layout.activity_rpsleep_timer);
  }
}
