/*
 * Declares the binding type for the activity_rpprivacy_policy layout. It exposes the
 * lytContentFrame and scrollView views and holds the RPPrivacyPolicyActivityVM given to
 * setViewModel. Static inflate and bind methods create an instance from a LayoutInflater or attach
 * one to an existing view. The overloads without a component pass DataBindingUtil's default
 * component on to the deprecated forms, which do the work.
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.viewmodel.activity.gdpr.RPPrivacyPolicyActivityVM;

public abstract class ActivityRpprivacyPolicyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout lytContentFrame;

  @NonNull
  public final ScrollView scrollView;

  @Bindable
  protected RPPrivacyPolicyActivityVM mViewModel;

  /**
   * Subclasses pass in the views already found in the inflated tree, along with their count of
   * observed local fields.
   */
  protected ActivityRpprivacyPolicyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout lytContentFrame, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lytContentFrame = lytContentFrame;
    this.scrollView = scrollView;
  }

  /**
   * Implementations keep the value in mViewModel, which getViewModel returns.
   */
  public abstract void setViewModel(@Nullable RPPrivacyPolicyActivityVM viewModel);

  @Nullable
  public RPPrivacyPolicyActivityVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRpprivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRpprivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to the given parent.
    return ViewDataBinding.<ActivityRpprivacyPolicyBinding>inflateInternal(inflater, R.layout.activity_rpprivacy_policy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRpprivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRpprivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the caller to attach the returned root.
    return ViewDataBinding.<ActivityRpprivacyPolicyBinding>inflateInternal(inflater, R.layout.activity_rpprivacy_policy, null, false, component);
  }

  public static ActivityRpprivacyPolicyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRpprivacyPolicyBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from activity_rpprivacy_policy.
    return (ActivityRpprivacyPolicyBinding)bind(component, view, R.layout.activity_rpprivacy_policy);
  }
}
