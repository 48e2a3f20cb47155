/*
 * Declares the typed binding for the playable_grid_item_style_five layout. It exposes the included
 * grid-item binding and a bindable RPPlayableItemVM, plus static factories that inflate the layout
 * or bind to an existing view. PlayableGridItemStyleFiveBindingImpl supplies the behaviour.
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
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

public abstract class PlayableGridItemStyleFiveBinding extends ViewDataBinding {
  @NonNull
  public final PlayableItemStyleGridBinding itemLyt;

  @Bindable
  protected RPPlayableItemVM mViewModel;

  protected PlayableGridItemStyleFiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PlayableItemStyleGridBinding itemLyt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLyt = itemLyt;
  }

  public abstract void setViewModel(@Nullable RPPlayableItemVM viewModel);

  @Nullable
  public RPPlayableItemVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PlayableGridItemStyleFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot chooses whether the inflated view joins
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayableGridItemStyleFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayableGridItemStyleFiveBinding>inflateInternal(inflater, R.layout.playable_grid_item_style_five, root, attachToRoot, component);
  }

  @NonNull
  public static PlayableGridItemStyleFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayableGridItemStyleFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the view is created detached and without parent-derived layout params.
    return ViewDataBinding.<PlayableGridItemStyleFiveBinding>inflateInternal(inflater, R.layout.playable_grid_item_style_five, null, false, component);
  }

  @NonNull
  public static PlayableGridItemStyleFiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayableGridItemStyleFiveBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses the binding lookup for this layout id on the given view and casts the result.
    return (PlayableGridItemStyleFiveBinding)bind(component, view, R.layout.playable_grid_item_style_five);
  }
}
