/*
 * Declares the binding contract for the show-episode header layout: three views from the inflated
 * layout are held as final fields, and eight bindable variables are kept in protected fields
 * behind getters. The setters are abstract, so whether and how a change marks the views for
 * refresh is decided by the implementing subclass. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with this layout's resource id, and the overloads
 * without a component argument pass DataBindingUtil's default component.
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

import com.renvolia.framework.view.AimTextView;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.viewmodel.fragment.station.RPStationFragmentVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayBarVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

public abstract class PlayableItemStyleShowEpisodeHeaderBinding extends ViewDataBinding {
  /**
   * Views are located once, when the layout is inflated or bound, and passed in through the
   * constructor; they are never reassigned afterwards.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AimTextView txtVwTitleOne;

  @NonNull
  public final AimTextView txtVwTitleTwo;

  /**
   * The bindable fields below are written only by the abstract setters, and the getters return
   * them as stored, so any of them may be null until set.
   */
  @Bindable
  protected RPPlayBarVM mPlayBar;

  @Bindable
  protected RPDataBindingComponent.ImageLoadCallback mImageLoadCallback;

  @Bindable
  protected Boolean mShowSmallIcon;

  @Bindable
  protected Integer mRequiredImageHeight;

  @Bindable
  protected Integer mRequiredImageWidth;

  @Bindable
  protected String mFallbackUrl;

  @Bindable
  protected RPStationFragmentVM mStationViewModel;

  @Bindable
  protected RPPlayableItemVM mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed objects, and _root must be the root
   * of the same layout the three views were found in.
   */
  protected PlayableItemStyleShowEpisodeHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, AimTextView txtVwTitleOne,
      AimTextView txtVwTitleTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.txtVwTitleOne = txtVwTitleOne;
    this.txtVwTitleTwo = txtVwTitleTwo;
  }

  public abstract void setPlayBar(@Nullable RPPlayBarVM playBar);

  @Nullable
  public RPDataBindingComponent.ImageLoadCallback getImageLoadCallback() {
    return mImageLoadCallback;
  }

  public abstract void setImageLoadCallback(@Nullable RPDataBindingComponent.ImageLoadCallback imageLoadCallback);

  @Nullable
  public Integer getRequiredImageWidth() {
    return mRequiredImageWidth;
  }

  public abstract void setRequiredImageHeight(@Nullable Integer requiredImageHeight);

  @Nullable
  public Integer getRequiredImageHeight() {
    return mRequiredImageHeight;
  }

  public abstract void setRequiredImageWidth(@Nullable Integer requiredImageWidth);

  @Nullable
  public String getFallbackUrl() {
    return mFallbackUrl;
  }

  public abstract void setFallbackUrl(@Nullable String fallbackUrl);

  @Nullable
  public Boolean getShowSmallIcon() {
    return mShowSmallIcon;
  }

  public abstract void setShowSmallIcon(@Nullable Boolean showSmallIcon);

  @Nullable
  public RPStationFragmentVM getStationViewModel() {
    return mStationViewModel;
  }

  public abstract void setStationViewModel(@Nullable RPStationFragmentVM stationViewModel);

  @Nullable
  public RPPlayableItemVM getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable RPPlayableItemVM viewModel);

  @Nullable
  public RPPlayBarVM getPlayBar() {
    return mPlayBar;
  }

  /**
   * Passes the default component, so binding adapters registered through DataBindingUtil apply to
   * this binding.
   */
  @NonNull
  public static PlayableItemStyleShowEpisodeHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayableItemStyleShowEpisodeHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag, so layout parameters from root are applied to the
    // inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayableItemStyleShowEpisodeHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Every inflate overload reaches this call, or the one below, with this class's layout id.
    return ViewDataBinding.<PlayableItemStyleShowEpisodeHeaderBinding>inflateInternal(inflater, R.layout.playable_item_style_show_episode_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PlayableItemStyleShowEpisodeHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view is returned detached from any view
    // group.
    return ViewDataBinding.<PlayableItemStyleShowEpisodeHeaderBinding>inflateInternal(inflater, R.layout.playable_item_style_show_episode_header, null, false, component);
  }

  @NonNull
  public static PlayableItemStyleShowEpisodeHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayableItemStyleShowEpisodeHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id passed here, which ties the returned binding to this
    // layout.
    return (PlayableItemStyleShowEpisodeHeaderBinding)bind(component, view, R.layout.playable_item_style_show_episode_header);
  }
}
