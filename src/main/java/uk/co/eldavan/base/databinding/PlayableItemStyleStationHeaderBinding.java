/*
 * Declares the binding contract for the station header layout, which has the same three views and
 * the same bindable variables as the show-episode header, but no play-bar variable. Each bindable
 * value is kept in a protected field with a getter, and its abstract setter leaves change tracking
 * and view refresh to the implementing subclass. The static inflate and bind overloads all end in
 * ViewDataBinding calls with this layout's resource id, and those without a component argument
 * pass DataBindingUtil's default component.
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
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

public abstract class PlayableItemStyleStationHeaderBinding extends ViewDataBinding {
  /**
   * Views from the inflated station header layout, set once by the constructor and never
   * reassigned.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AimTextView txtVwTitleOne;

  @NonNull
  public final AimTextView txtVwTitleTwo;

  /**
   * Bindable values are written only through the abstract setters, so each getter returns null
   * until its setter has run.
   */
  @Bindable
  protected RPDataBindingComponent.ImageLoadCallback mImageLoadCallback;

  @Bindable
  protected Integer mRequiredImageWidth;

  @Bindable
  protected Integer mRequiredImageHeight;

  @Bindable
  protected String mFallbackUrl;

  @Bindable
  protected Boolean mShowSmallIcon;

  @Bindable
  protected RPStationFragmentVM mStationViewModel;

  @Bindable
  protected RPPlayableItemVM mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed objects, and the views must belong
   * to the layout whose root is _root.
   */
  protected PlayableItemStyleStationHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, AimTextView txtVwTitleOne,
      AimTextView txtVwTitleTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.txtVwTitleOne = txtVwTitleOne;
    this.txtVwTitleTwo = txtVwTitleTwo;
  }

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

  @NonNull
  public static PlayableItemStyleStationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload with the default component, which inflates with no
    // parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayableItemStyleStationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false still applies the parent's layout parameters without
    // adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayableItemStyleStationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate path ends here or in the overload below, and both name this layout's resource
    // id.
    return ViewDataBinding.<PlayableItemStyleStationHeaderBinding>inflateInternal(inflater, R.layout.playable_item_style_station_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PlayableItemStyleStationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlayableItemStyleStationHeaderBinding>inflateInternal(inflater, R.layout.playable_item_style_station_header, null, false, component);
  }

  @NonNull
  public static PlayableItemStyleStationHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayableItemStyleStationHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid because the layout id passed selects this binding type for the view.
    return (PlayableItemStyleStationHeaderBinding)bind(component, view, R.layout.playable_item_style_station_header);
  }
}
