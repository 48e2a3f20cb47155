/*
 * Declares the binding for the section_generic_grid_row layout. It exposes the layout's
 * RPBoundaryDetectRecyclerView, holds the RPSectionVM a concrete subclass binds, and offers static
 * factories that inflate or bind that layout.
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
import uk.co.eldavan.base.view.RPBoundaryDetectRecyclerView;
import uk.co.eldavan.base.viewmodel.view.RPSectionVM;

public abstract class SectionGenericGridRowBinding extends ViewDataBinding {
  @NonNull
  public final RPBoundaryDetectRecyclerView recyclerView;

  @Bindable
  protected RPSectionVM mViewModel;

  /**
   * Subclasses pass in the recycler view found in the layout and the number of observable fields
   * they watch.
   */
  protected SectionGenericGridRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RPBoundaryDetectRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable RPSectionVM viewModel);

  @Nullable
  public RPSectionVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SectionGenericGridRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil.getDefaultComponent(), while the
    // deprecated overloads take one explicitly. All of them end in inflateInternal or bind with
    // R.layout.section_generic_grid_row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionGenericGridRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionGenericGridRowBinding>inflateInternal(inflater, R.layout.section_generic_grid_row, root, attachToRoot, component);
  }

  @NonNull
  public static SectionGenericGridRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionGenericGridRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the root is inflated detached and attachToRoot is false.
    return ViewDataBinding.<SectionGenericGridRowBinding>inflateInternal(inflater, R.layout.section_generic_grid_row, null, false, component);
  }

  @NonNull
  public static SectionGenericGridRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionGenericGridRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a section_generic_grid_row layout.
    return (SectionGenericGridRowBinding)bind(component, view, R.layout.section_generic_grid_row);
  }
}
