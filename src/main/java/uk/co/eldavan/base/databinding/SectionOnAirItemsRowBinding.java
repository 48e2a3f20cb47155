/*
 * Declares the binding type for the on-air items row layout, which exposes the row's
 * boundary-detecting recycler view and holds its section view model. The subclass supplies
 * setViewModel and the view updates. Every inflate and bind overload resolves to the
 * section_on_air_items_row layout, and the overloads without a component pass the default binding
 * component.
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

public abstract class SectionOnAirItemsRowBinding extends ViewDataBinding {
  @NonNull
  public final RPBoundaryDetectRecyclerView recyclerView;

  /**
   * Marked Bindable so that changes can be announced under BR.viewModel. getViewModel returns it
   * as stored.
   */
  @Bindable
  protected RPSectionVM mViewModel;

  protected SectionOnAirItemsRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static SectionOnAirItemsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionOnAirItemsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionOnAirItemsRowBinding>inflateInternal(inflater, R.layout.section_on_air_items_row, root, attachToRoot, component);
  }

  @NonNull
  public static SectionOnAirItemsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionOnAirItemsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<SectionOnAirItemsRowBinding>inflateInternal(inflater, R.layout.section_on_air_items_row, null, false, component);
  }

  @NonNull
  public static SectionOnAirItemsRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionOnAirItemsRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view tree of this layout instead of inflating a new one.
    return (SectionOnAirItemsRowBinding)bind(component, view, R.layout.section_on_air_items_row);
  }
}
