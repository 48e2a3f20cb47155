/*
 * Binds the rp_playback_controls_layout layout to typed references for its playback buttons,
 * wrapper, search orb and two title views, plus an RPPlaybackControllerVM. Every static inflate or
 * bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout
 * id. Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). A
 * concrete subclass must supply setViewModel, while getViewModel only reads the shared mViewModel
 * field.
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
import uk.co.eldavan.base.tv.view.RPPlaybackButton;
import uk.co.eldavan.base.tv.viewmodel.RPPlaybackControllerVM;
import uk.co.eldavan.base.view.RPSearchOrbView;

/**
 * Abstract because setViewModel has no body here, so instances come only from the static factories
 * below.
 */
public abstract class RpPlaybackControlsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RPPlaybackButton btnPlayerFavourite;

  @NonNull
  public final RPPlaybackButton btnPlayerNext;

  @NonNull
  public final RPPlaybackButton btnPlayerPlayStop;

  @NonNull
  public final RPPlaybackButton btnPlayerPrevious;

  @NonNull
  public final RPPlaybackButton btnPlayerSeekBackward;

  @NonNull
  public final RPPlaybackButton btnPlayerSeekForward;

  @NonNull
  public final LinearLayout lytPlaybackControlsWrapper;

  @NonNull
  public final RPSearchOrbView searchOrbView;

  @NonNull
  public final AimTextView txtVwTitleOne;

  @NonNull
  public final AimTextView txtVwTitleTwo;

  @Bindable
  protected RPPlaybackControllerVM mViewModel;

  /**
   * Each view reference is stored once and never reassigned, so callers can hold these fields for
   * the binding's lifetime.
   */
  protected RpPlaybackControlsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RPPlaybackButton btnPlayerFavourite, RPPlaybackButton btnPlayerNext,
      RPPlaybackButton btnPlayerPlayStop, RPPlaybackButton btnPlayerPrevious,
      RPPlaybackButton btnPlayerSeekBackward, RPPlaybackButton btnPlayerSeekForward,
      LinearLayout lytPlaybackControlsWrapper, RPSearchOrbView searchOrbView,
      AimTextView txtVwTitleOne, AimTextView txtVwTitleTwo) {
    // _localFieldCount tells the base class how many observable fields it must track for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlayerFavourite = btnPlayerFavourite;
    this.btnPlayerNext = btnPlayerNext;
    this.btnPlayerPlayStop = btnPlayerPlayStop;
    this.btnPlayerPrevious = btnPlayerPrevious;
    this.btnPlayerSeekBackward = btnPlayerSeekBackward;
    this.btnPlayerSeekForward = btnPlayerSeekForward;
    this.lytPlaybackControlsWrapper = lytPlaybackControlsWrapper;
    this.searchOrbView = searchOrbView;
    this.txtVwTitleOne = txtVwTitleOne;
    this.txtVwTitleTwo = txtVwTitleTwo;
  }

  /**
   * Subclasses decide how to store the model and refresh the bound views; null is accepted.
   */
  public abstract void setViewModel(@Nullable RPPlaybackControllerVM viewModel);

  @Nullable
  public RPPlaybackControllerVM getViewModel() {
    // Returns null whenever no model has been stored.
    return mViewModel;
  }

  @NonNull
  public static RpPlaybackControlsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RpPlaybackControlsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<RpPlaybackControlsLayoutBinding>inflateInternal(inflater, R.layout.rp_playback_controls_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RpPlaybackControlsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RpPlaybackControlsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with attachToRoot false leaves the inflated view detached and without
    // parent layout parameters, so the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<RpPlaybackControlsLayoutBinding>inflateInternal(inflater, R.layout.rp_playback_controls_layout, null, false, component);
  }

  @NonNull
  public static RpPlaybackControlsLayoutBinding bind(@NonNull View view) {
    // Wraps an already inflated view, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static RpPlaybackControlsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of rp_playback_controls_layout.
    return (RpPlaybackControlsLayoutBinding)bind(component, view, R.layout.rp_playback_controls_layout);
  }
}
