/*
 * Declares the binding type for the activity_rponboarding layout. It exposes the lytContentFrame
 * view and holds the RPOnBoardingActivityVM that subclasses store in setViewModel. Static inflate
 * and bind methods create an instance from an inflater or attach one to an existing view. The
 * overloads without a component pass DataBindingUtil's default component on to the deprecated
 * forms, which do the work.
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

import fr.eldavan.android.viewmodel.activity.RPOnBoardingActivityVM;

import uk.co.eldavan.base.R;

public abstract class ActivityRponboardingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout lytContentFrame;

  @Bindable
  protected RPOnBoardingActivityVM mViewModel;

  protected ActivityRponboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout lytContentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lytContentFrame = lytContentFrame;
  }

  /**
   * Implementations keep the value in mViewModel, which getViewModel returns.
   */
  public abstract void setViewModel(@Nullable RPOnBoardingActivityVM viewModel);

  @Nullable
  public RPOnBoardingActivityVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRponboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRponboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to the given parent.
    return ViewDataBinding.<ActivityRponboardingBinding>inflateInternal(inflater, R.layout.activity_rponboarding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRponboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRponboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityRponboardingBinding>inflateInternal(inflater, R.layout.activity_rponboarding, null, false, component);
  }

  public static ActivityRponboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRponboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from activity_rponboarding.
    return (ActivityRponboardingBinding)bind(component, view, R.layout.activity_rponboarding);
  }
}
