/*
 * Gives typed access to the views of the fragment_rpstation layout and to its single station view
 * model variable; the views include a floating action button, a content frame and a nested station
 * header binding. Instances come only from the static inflate and bind factories, which pass
 * R.layout.fragment_rpstation to ViewDataBinding and receive a layout-specific subclass. The
 * constructor sets the view fields once. The view model changes only through the abstract
 * setViewModel, and getViewModel reads the stored value back.
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.ContentFrame;
import uk.co.eldavan.base.view.HeaderBottomImageView;
import uk.co.eldavan.base.view.RPAppBarLayout;
import uk.co.eldavan.base.view.RPFloatingActionButton;
import uk.co.eldavan.base.view.RPToolBar;
import uk.co.eldavan.base.view.RPToolTipLayout;
import uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton;
import uk.co.eldavan.base.viewmodel.fragment.station.RPStationFragmentVM;

public abstract class FragmentRpstationBinding extends ViewDataBinding {
  @NonNull
  public final RPFloatingActionButton fab;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final HeaderBottomImageView headerBottomDrawable;

  @NonNull
  public final FrameLayout imgVwLogoColorBackground;

  /**
   * Binding of the included station header layout, not a View; its child views and variables are
   * reached through this object.
   */
  @NonNull
  public final PlayableItemStyleStationHeaderBinding itemLyt;

  @NonNull
  public final RPAppBarLayout ltAppBar;

  @NonNull
  public final ContentFrame lytContentFrame;

  @NonNull
  public final FrameLayout lytOverlay;

  @NonNull
  public final ThemeableMediaRouteButton mediaRouterButton;

  @NonNull
  public final RPToolBar toolBar;

  @NonNull
  public final RPToolTipLayout tooltipContainerActivityLevel;

  /**
   * Null until the subclass's setViewModel stores a value; getViewModel returns it as is.
   */
  @Bindable
  protected RPStationFragmentVM mViewModel;

  /**
   * Stores views the subclass has already located; _localFieldCount is the number of observable
   * objects the subclass may register with ViewDataBinding.
   */
  protected FragmentRpstationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RPFloatingActionButton fab, FrameLayout frameLayout, HeaderBottomImageView headerBottomDrawable,
      FrameLayout imgVwLogoColorBackground, PlayableItemStyleStationHeaderBinding itemLyt,
      RPAppBarLayout ltAppBar, ContentFrame lytContentFrame, FrameLayout lytOverlay,
      ThemeableMediaRouteButton mediaRouterButton, RPToolBar toolBar,
      RPToolTipLayout tooltipContainerActivityLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.frameLayout = frameLayout;
    this.headerBottomDrawable = headerBottomDrawable;
    this.imgVwLogoColorBackground = imgVwLogoColorBackground;
    this.itemLyt = itemLyt;
    this.ltAppBar = ltAppBar;
    this.lytContentFrame = lytContentFrame;
    this.lytOverlay = lytOverlay;
    this.mediaRouterButton = mediaRouterButton;
    this.toolBar = toolBar;
    this.tooltipContainerActivityLevel = tooltipContainerActivityLevel;
  }

  /**
   * Implemented by the layout-specific subclass, which decides how the new value, possibly null,
   * reaches the views.
   */
  public abstract void setViewModel(@Nullable RPStationFragmentVM viewModel);

  @Nullable
  public RPStationFragmentVM getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with DataBindingUtil's default component; with attachToParent false, the parent only
   * provides layout parameters.
   */
  @NonNull
  public static FragmentRpstationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRpstationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentRpstationBinding>inflateInternal(inflater, R.layout.fragment_rpstation, parent, attachToParent, component);
  }

  /**
   * No parent and no attachment, so the caller must add the returned root to a view hierarchy.
   */
  @NonNull
  public static FragmentRpstationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRpstationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRpstationBinding>inflateInternal(inflater, R.layout.fragment_rpstation, null, false, component);
  }

  /**
   * Binds an existing root inflated from fragment_rpstation rather than inflating anew; the
   * deprecated overload needs a cast because the inherited bind returns a plain ViewDataBinding.
   */
  public static FragmentRpstationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRpstationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRpstationBinding)bind(component, view, R.layout.fragment_rpstation);
  }
}
