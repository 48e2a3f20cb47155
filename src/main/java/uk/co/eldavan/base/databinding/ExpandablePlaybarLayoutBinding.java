/*
 * Declares the typed handle for the expandable playbar layout: the collapsed and expanded playbar
 * sub-bindings, the LinearLayout that wraps them, and the playbar view model. Each static inflate
 * and bind overload ends in ViewDataBinding's inflateInternal or bind for
 * R.layout.expandable_playbar_layout. The overloads without a component pass DataBindingUtil's
 * default component. A subclass supplies setViewModel.
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM;

public abstract class ExpandablePlaybarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final PlaybarBinding playbarCollapsed;

  @NonNull
  public final PlaybarExpandedBinding playbarExpanded;

  @NonNull
  public final LinearLayout playbarWrapper;

  /**
   * Written by the subclass's setViewModel and read back unchanged by getViewModel.
   */
  @Bindable
  protected RPPlaybarActivityVM mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass reserves.
   */
  protected ExpandablePlaybarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlaybarBinding playbarCollapsed, PlaybarExpandedBinding playbarExpanded,
      LinearLayout playbarWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playbarCollapsed = playbarCollapsed;
    this.playbarExpanded = playbarExpanded;
    this.playbarWrapper = playbarWrapper;
  }

  public abstract void setViewModel(@Nullable RPPlaybarActivityVM viewModel);

  @Nullable
  public RPPlaybarActivityVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ExpandablePlaybarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater: with attachToRoot false, root only supplies layout parameters and
    // the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpandablePlaybarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExpandablePlaybarLayoutBinding>inflateInternal(inflater, R.layout.expandable_playbar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ExpandablePlaybarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpandablePlaybarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ExpandablePlaybarLayoutBinding>inflateInternal(inflater, R.layout.expandable_playbar_layout, null, false, component);
  }

  public static ExpandablePlaybarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExpandablePlaybarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of expandable_playbar_layout.
    return (ExpandablePlaybarLayoutBinding)bind(component, view, R.layout.expandable_playbar_layout);
  }
}
