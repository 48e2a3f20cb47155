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

/**
 * Holds the views of playable_grid_item_style_two. Subclasses supply the view model wiring.
 */
public abstract class PlayableGridItemStyleTwoBinding extends ViewDataBinding {
  @NonNull
  public final ViewDataBinding itemLyt;

  @NonNull
  public final LinearLayout lytTitleThreeWrapper;

  @NonNull
  public final AimTextView txtVwTime;

  @NonNull
  public final AimTextView txtVwTitleOne;

  @NonNull
  public final AimTextView txtVwTitleThree;

  @NonNull
  public final AimTextView txtVwTitleTwo;

  @Bindable
  protected RPPlayableItemVM mViewModel;

  /**
   * _localFieldCount is the number of observed slots the subclass registers.
   */
  protected PlayableGridItemStyleTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewDataBinding itemLyt, LinearLayout lytTitleThreeWrapper, AimTextView txtVwTime,
      AimTextView txtVwTitleOne, AimTextView txtVwTitleThree, AimTextView txtVwTitleTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLyt = itemLyt;
    this.lytTitleThreeWrapper = lytTitleThreeWrapper;
    this.txtVwTime = txtVwTime;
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
  public static PlayableGridItemStyleTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The deprecated overloads accept an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayableGridItemStyleTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayableGridItemStyleTwoBinding>inflateInternal(inflater, R.layout.playable_grid_item_style_two, root, attachToRoot, component);
  }

  @NonNull
  public static PlayableGridItemStyleTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayableGridItemStyleTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is inflated detached.
    return ViewDataBinding.<PlayableGridItemStyleTwoBinding>inflateInternal(inflater, R.layout.playable_grid_item_style_two, null, false, component);
  }

  @NonNull
  public static PlayableGridItemStyleTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayableGridItemStyleTwoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of playable_grid_item_style_two for the cast to hold.
    return (PlayableGridItemStyleTwoBinding)bind(component, view, R.layout.playable_grid_item_style_two);
  }
}
