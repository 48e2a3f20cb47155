/*
 * Declares the typed binding for the playable_grid_item_home_header layout. It exposes the
 * included header-item binding and a bindable view model, and offers static factories that either
 * inflate the layout or attach to an already inflated view. How the view model reaches itemLyt is
 * handled in PlayableGridItemHomeHeaderBindingImpl.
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
import uk.co.eldavan.base.viewmodel.view.RPHeaderPlayableItemVM;

public abstract class PlayableGridItemHomeHeaderBinding extends ViewDataBinding {
  @NonNull
  public final PlayableItemStyleHomeHeaderBinding itemLyt;

  @Bindable
  protected RPHeaderPlayableItemVM mViewModel;

  protected PlayableGridItemHomeHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PlayableItemStyleHomeHeaderBinding itemLyt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLyt = itemLyt;
  }

  public abstract void setViewModel(@Nullable RPHeaderPlayableItemVM viewModel);

  @Nullable
  public RPHeaderPlayableItemVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PlayableGridItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default component; attachToRoot decides whether the new view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayableGridItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayableGridItemHomeHeaderBinding>inflateInternal(inflater, R.layout.playable_grid_item_home_header, root, attachToRoot, component);
  }

  @NonNull
  public static PlayableGridItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayableGridItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so nothing is attached and no parent-derived layout params are
    // applied.
    return ViewDataBinding.<PlayableGridItemHomeHeaderBinding>inflateInternal(inflater, R.layout.playable_grid_item_home_header, null, false, component);
  }

  @NonNull
  public static PlayableGridItemHomeHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayableGridItemHomeHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on the given view, which must come from this layout,
    // and casts it to this type.
    return (PlayableGridItemHomeHeaderBinding)bind(component, view, R.layout.playable_grid_item_home_header);
  }
}
