/*
 * Declares the typed handle for the playbar_controls layout. It holds five public view references
 * and a bindable view-model slot, plus static factories that either inflate the layout or wrap a
 * view that is already inflated. The shorter inflate and bind overloads pass the default binding
 * component to the deprecated overloads, which do the work through ViewDataBinding. A concrete
 * subclass supplies setViewModel and the rebinding.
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

import com.renvolia.framework.view.AimTextView;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.RPAnimatedHapticImageButton;
import uk.co.eldavan.base.view.RPImageButton;
import uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM;

public abstract class PlaybarControlsBinding extends ViewDataBinding {
  @NonNull
  public final RPImageButton btnPlayerPlayStopPause;

  @NonNull
  public final RPAnimatedHapticImageButton imgBtnFavourites;

  @NonNull
  public final RPImageButton imgBtnShare;

  @NonNull
  public final AimTextView txtVwPlaybarSubTitle;

  @NonNull
  public final AimTextView txtVwPlaybarTitle;

  /**
   * Marked bindable so that a change to it can be announced as the viewModel property; it stays
   * null until a subclass's setViewModel stores a model.
   */
  @Bindable
  protected RPPlaybarActivityVM mViewModel;

  /**
   * _localFieldCount is how many observable objects the subclass watches; the five views are
   * stored as given in the public fields.
   */
  protected PlaybarControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RPImageButton btnPlayerPlayStopPause, RPAnimatedHapticImageButton imgBtnFavourites,
      RPImageButton imgBtnShare, AimTextView txtVwPlaybarSubTitle,
      AimTextView txtVwPlaybarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlayerPlayStopPause = btnPlayerPlayStopPause;
    this.imgBtnFavourites = imgBtnFavourites;
    this.imgBtnShare = imgBtnShare;
    this.txtVwPlaybarSubTitle = txtVwPlaybarSubTitle;
    this.txtVwPlaybarTitle = txtVwPlaybarTitle;
  }

  /**
   * Left to the subclass, which stores the model, watches it for changes and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable RPPlaybarActivityVM viewModel);

  @Nullable
  public RPPlaybarActivityVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PlaybarControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaybarControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<PlaybarControlsBinding>inflateInternal(inflater, R.layout.playbar_controls, root, attachToRoot, component);
  }

  @NonNull
  public static PlaybarControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaybarControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated view gets no parent layout parameters and is left
    // detached.
    return ViewDataBinding.<PlaybarControlsBinding>inflateInternal(inflater, R.layout.playbar_controls, null, false, component);
  }

  public static PlaybarControlsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaybarControlsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from playbar_controls instead of inflating a new one.
    return (PlaybarControlsBinding)bind(component, view, R.layout.playbar_controls);
  }
}
