/*
 * Declares the home-header item binding: it exposes the play button, the rounded image and the
 * buffering view, and holds a bindable RPHeaderPlayableItemVM that subclasses set through
 * setViewModel. The static inflate and bind factories all resolve to the
 * playable_item_style_home_header layout. The overloads without a component pass DataBindingUtil's
 * default component, and the overloads taking an Object component are deprecated.
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.HomeHeaderRoundedImageView;
import uk.co.eldavan.base.view.RPPlayAnimationImageView;
import uk.co.eldavan.base.viewmodel.view.RPHeaderPlayableItemVM;

public abstract class PlayableItemStyleHomeHeaderBinding extends ViewDataBinding {
  public final ImageView btnPlayerPlay;

  public final HomeHeaderRoundedImageView imageView;

  public final RPPlayAnimationImageView prgBuffering;

  /**
   * Written by the subclass in setViewModel and returned as-is by getViewModel, which returns null
   * before any view model is set.
   */
  @Bindable
  protected RPHeaderPlayableItemVM mViewModel;

  /**
   * _localFieldCount sets how many observable registration slots the base binding reserves.
   */
  protected PlayableItemStyleHomeHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnPlayerPlay, HomeHeaderRoundedImageView imageView,
      RPPlayAnimationImageView prgBuffering) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlayerPlay = btnPlayerPlay;
    this.imageView = imageView;
    this.prgBuffering = prgBuffering;
  }

  public abstract void setViewModel(RPHeaderPlayableItemVM viewModel);

  public RPHeaderPlayableItemVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PlayableItemStyleHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayableItemStyleHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayableItemStyleHomeHeaderBinding>inflateInternal(inflater, R.layout.playable_item_style_home_header, root, attachToRoot, component);
  }

  @NonNull
  public static PlayableItemStyleHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayableItemStyleHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view is not attached to any parent.
    return ViewDataBinding.<PlayableItemStyleHomeHeaderBinding>inflateInternal(inflater, R.layout.playable_item_style_home_header, null, false, component);
  }

  public static PlayableItemStyleHomeHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayableItemStyleHomeHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated view against the header layout id and casts the result to this
    // type.
    return (PlayableItemStyleHomeHeaderBinding)bind(component, view, R.layout.playable_item_style_home_header);
  }
}
