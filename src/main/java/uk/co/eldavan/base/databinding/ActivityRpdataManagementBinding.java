/*
 * Declares the typed view holder for the activity_rpdata_management layout. It exposes the
 * expanded playbar binding, the content frame and the sliding panel, and keeps the bound
 * RPDataManagementActivityVM in mViewModel. Each static inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_rpdata_management, substituting
 * DataBindingUtil.getDefaultComponent() when no component is passed. The concrete subclass must
 * implement setViewModel to store the value and trigger a rebind, and getViewModel returns what it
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
import uk.co.eldavan.base.view.ContentFrame;
import uk.co.eldavan.base.view.RPSlidingUpPanelLayout;
import uk.co.eldavan.base.viewmodel.activity.datamanagment.RPDataManagementActivityVM;

public abstract class ActivityRpdataManagementBinding extends ViewDataBinding {
  /**
   * expandedPlaybarLayout is a binding for an included layout, not a View, so its views are
   * reached through it.
   */
  @NonNull
  public final ExpandablePlaybarLayoutBinding expandedPlaybarLayout;

  @NonNull
  public final ContentFrame lytContentFrame;

  @NonNull
  public final RPSlidingUpPanelLayout slidingLayout;

  @Bindable
  protected RPDataManagementActivityVM mViewModel;

  protected ActivityRpdataManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExpandablePlaybarLayoutBinding expandedPlaybarLayout,
      ContentFrame lytContentFrame, RPSlidingUpPanelLayout slidingLayout) {
    // _localFieldCount tells the base class how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.expandedPlaybarLayout = expandedPlaybarLayout;
    this.lytContentFrame = lytContentFrame;
    this.slidingLayout = slidingLayout;
  }

  public abstract void setViewModel(@Nullable RPDataManagementActivityVM viewModel);

  @Nullable
  public RPDataManagementActivityVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRpdataManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRpdataManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class is built, and the result is cast to this type.
    return ViewDataBinding.<ActivityRpdataManagementBinding>inflateInternal(inflater, R.layout.activity_rpdata_management, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRpdataManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRpdataManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach getRoot() to a hierarchy itself.
    return ViewDataBinding.<ActivityRpdataManagementBinding>inflateInternal(inflater, R.layout.activity_rpdata_management, null, false, component);
  }

  public static ActivityRpdataManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRpdataManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view tree instead of inflating a new one, using the same layout
    // id.
    return (ActivityRpdataManagementBinding)bind(component, view, R.layout.activity_rpdata_management);
  }
}
