/*
 * Gives typed access to the single web view in the fragment_rpstation_onair layout and to the
 * on-air view model that drives it. The static inflate and bind factories pass
 * R.layout.fragment_rpstation_onair to ViewDataBinding, which returns the layout-specific
 * subclass. That subclass implements setViewModel, and getViewModel returns whatever it last
 * stored.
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
import uk.co.eldavan.base.view.webview.RPWebView;
import uk.co.eldavan.base.viewmodel.fragment.station.onair.RPStationOnAirFragmentVM;

public abstract class FragmentRpstationOnairBinding extends ViewDataBinding {
  @NonNull
  public final RPWebView rpWebView;

  /**
   * Null until setViewModel runs; it is protected so that only the subclass writes it.
   */
  @Bindable
  protected RPStationOnAirFragmentVM mViewModel;

  /**
   * _localFieldCount is the number of observable objects the subclass may register; the web view
   * reference is fixed from here on.
   */
  protected FragmentRpstationOnairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RPWebView rpWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rpWebView = rpWebView;
  }

  public abstract void setViewModel(@Nullable RPStationOnAirFragmentVM viewModel);

  @Nullable
  public RPStationOnAirFragmentVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component; with attachToParent false, the parent only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentRpstationOnairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRpstationOnairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentRpstationOnairBinding>inflateInternal(inflater, R.layout.fragment_rpstation_onair, parent, attachToParent, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root.
   */
  @NonNull
  public static FragmentRpstationOnairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRpstationOnairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRpstationOnairBinding>inflateInternal(inflater, R.layout.fragment_rpstation_onair, null, false, component);
  }

  /**
   * Wraps a root already inflated from fragment_rpstation_onair instead of creating new views.
   */
  public static FragmentRpstationOnairBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRpstationOnairBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRpstationOnairBinding)bind(component, view, R.layout.fragment_rpstation_onair);
  }
}
