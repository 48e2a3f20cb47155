/*
 * Declares the typed binding for the playable_grid_item_style_four layout. Besides the included
 * grid-item binding and a bindable RPPlayableItemVM, it exposes the layout's prefix text, three
 * title texts and a linear layout as fields, so callers can reach those views directly. Static
 * factories inflate the layout or bind an existing view, and the constructor only stores the views
 * it is given.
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

import com.renvolia.framework.view.AimTextView;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

public abstract class PlayableGridItemStyleFourBinding extends ViewDataBinding {
  @NonNull
  public final PlayableItemStyleGridBinding itemLyt;

  @NonNull
  public final LinearLayout lytTitleThreeWrapper;

  @NonNull
  public final AimTextView txtVwPrefix;

  @NonNull
  public final AimTextView txtVwTitleOne;

  @NonNull
  public final AimTextView txtVwTitleThree;

  @NonNull
  public final AimTextView txtVwTitleTwo;

  @Bindable
  protected RPPlayableItemVM mViewModel;

  protected PlayableGridItemStyleFourBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PlayableItemStyleGridBinding itemLyt, LinearLayout lytTitleThreeWrapper,
      AimTextView txtVwPrefix, AimTextView txtVwTitleOne, AimTextView txtVwTitleThree,
      AimTextView txtVwTitleTwo) {
    // _localFieldCount is the number of observable slots the subclass uses. The view fields are
    // assigned only after the base class is set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLyt = itemLyt;
    this.lytTitleThreeWrapper = lytTitleThreeWrapper;
    this.txtVwPrefix = txtVwPrefix;
    this.txtVwTitleOne = txtVwTitleOne;
    this.txtVwTitleThree = txtVwTitleThree;
    this.txtVwTitleTwo = txtVwTitleTwo;
  }

  public abstract void setViewModel(@Nullable RPPlayableItemVM viewModel);

  @Nullable
  public RPPlayableItemVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PlayableGridItemStyleFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the new view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayableGridItemStyleFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayableGridItemStyleFourBinding>inflateInternal(inflater, R.layout.playable_grid_item_style_four, root, attachToRoot, component);
  }

  @NonNull
  public static PlayableGridItemStyleFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayableGridItemStyleFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent is given and nothing is attached.
    return ViewDataBinding.<PlayableGridItemStyleFourBinding>inflateInternal(inflater, R.layout.playable_grid_item_style_four, null, false, component);
  }

  @NonNull
  public static PlayableGridItemStyleFourBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayableGridItemStyleFourBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and casts it to this type.
    return (PlayableGridItemStyleFourBinding)bind(component, view, R.layout.playable_grid_item_style_four);
  }
}
