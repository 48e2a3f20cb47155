/*
 * Declares the typed binding for the privacy-policy layout. Static inflate and bind methods create
 * an instance for R.layout.fragment_rpprivacy_policy or attach one to an existing view. A concrete
 * subclass supplies setViewModel, which stores the view model that getViewModel returns. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the component-taking
 * ones, so every path ends in inflateInternal or ViewDataBinding.bind with the same layout id.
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
import uk.co.eldavan.base.viewmodel.fragment.gdpr.RPPrivacyPolicyFragmentVM;

public abstract class FragmentRpprivacyPolicyBinding extends ViewDataBinding {
  @Bindable
  protected RPPrivacyPolicyFragmentVM mViewModel;

  protected FragmentRpprivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable RPPrivacyPolicyFragmentVM viewModel);

  @Nullable
  public RPPrivacyPolicyFragmentVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRpprivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRpprivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding typed to this class.
    return ViewDataBinding.<FragmentRpprivacyPolicyBinding>inflateInternal(inflater, R.layout.fragment_rpprivacy_policy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRpprivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRpprivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view is returned unattached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<FragmentRpprivacyPolicyBinding>inflateInternal(inflater, R.layout.fragment_rpprivacy_policy, null, false, component);
  }

  @NonNull
  public static FragmentRpprivacyPolicyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRpprivacyPolicyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_rpprivacy_policy, whose
    // layout id bind uses to pick the binding.
    return (FragmentRpprivacyPolicyBinding)bind(component, view, R.layout.fragment_rpprivacy_policy);
  }
}
