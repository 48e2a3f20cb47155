/*
 * Declares the binding for the categories onboarding layout. It exposes three views that have ids
 * and a bindable RPCategoriesOnBoardingFragmentVM, whose setter a subclass must implement. The
 * static inflate and bind factories inflate or attach the layout by its resource id and cast the
 * result to this type.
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
import androidx.recyclerview.widget.RecyclerView;

import fr.eldavan.android.viewmodel.fragment.RPCategoriesOnBoardingFragmentVM;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton;

/**
 * The binding object returned by the factories is a concrete subclass that implements
 * setViewModel.
 */
public abstract class FragmentRpcategoriesOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final ThemeableMediaRouteButton mediaRouterButton;

  @NonNull
  public final RecyclerView recVwCategories;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Only the subclass's setViewModel writes this field; getViewModel returns it and is null until
   * a view model is set.
   */
  @Bindable
  protected RPCategoriesOnBoardingFragmentVM mViewModel;

  protected FragmentRpcategoriesOnboardingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ThemeableMediaRouteButton mediaRouterButton,
      RecyclerView recVwCategories, Toolbar toolBar) {
    // _localFieldCount is the number of observable ids the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaRouterButton = mediaRouterButton;
    this.recVwCategories = recVwCategories;
    this.toolBar = toolBar;
  }

  public abstract void setViewModel(@Nullable RPCategoriesOnBoardingFragmentVM viewModel);

  @Nullable
  public RPCategoriesOnBoardingFragmentVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRpcategoriesOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRpcategoriesOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root.
    return (FragmentRpcategoriesOnboardingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rpcategories_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRpcategoriesOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRpcategoriesOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return (FragmentRpcategoriesOnboardingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rpcategories_onboarding, null, false, component);
  }

  public static FragmentRpcategoriesOnboardingBinding bind(@NonNull View view) {
    // Binds an existing view that must have been inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRpcategoriesOnboardingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRpcategoriesOnboardingBinding)bind(component, view, R.layout.fragment_rpcategories_onboarding);
  }
}
