/*
 * Binds the one RecyclerView of the fragment_rpfavourite_stations_onboarding layout and holds a
 * favourite-stations onboarding view model as its only bindable variable. The inflate and bind
 * factories build the binding from that layout resource, using the default component when none is
 * given. The view model setter is abstract, and the getter returns the protected field unchanged.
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
import androidx.recyclerview.widget.RecyclerView;

import fr.eldavan.android.viewmodel.fragment.RPFavouriteStationsOnBoardingFragmentVM;

import uk.co.eldavan.base.R;

public abstract class FragmentRpfavouriteStationsOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recVwFavouriteStations;

  /**
   * The field stays null until a subclass's setViewModel assigns it, and getViewModel returns it
   * as it is.
   */
  @Bindable
  protected RPFavouriteStationsOnBoardingFragmentVM mViewModel;

  /**
   * recVwFavouriteStations is already resolved from the inflated views; this class only stores it.
   */
  protected FragmentRpfavouriteStationsOnboardingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recVwFavouriteStations) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recVwFavouriteStations = recVwFavouriteStations;
  }

  /**
   * A caller can pass null here, so code that uses the view model must handle its absence.
   */
  public abstract void setViewModel(@Nullable RPFavouriteStationsOnBoardingFragmentVM viewModel);

  @Nullable
  public RPFavouriteStationsOnBoardingFragmentVM getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout params.
   */
  public static FragmentRpfavouriteStationsOnboardingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRpfavouriteStationsOnboardingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentRpfavouriteStationsOnboardingBinding>inflateInternal(inflater, R.layout.fragment_rpfavourite_stations_onboarding, root, attachToRoot, component);
  }

  /**
   * Because there is no parent, the caller must attach the returned root view itself.
   */
  public static FragmentRpfavouriteStationsOnboardingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRpfavouriteStationsOnboardingBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentRpfavouriteStationsOnboardingBinding>inflateInternal(inflater, R.layout.fragment_rpfavourite_stations_onboarding, null, false, component);
  }

  /**
   * This casts to this binding type, so the view must come from
   * fragment_rpfavourite_stations_onboarding.
   */
  public static FragmentRpfavouriteStationsOnboardingBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRpfavouriteStationsOnboardingBinding bind(View view, Object component) {
    return (FragmentRpfavouriteStationsOnboardingBinding)bind(component, view, R.layout.fragment_rpfavourite_stations_onboarding);
  }
}
