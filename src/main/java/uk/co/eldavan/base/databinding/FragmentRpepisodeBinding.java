/*
 * Connects the views of the fragment_rpepisode layout to typed public fields and holds two
 * bindable variables, a layout manager and an episode view model, whose setters a concrete
 * subclass must implement. The static inflate and bind factories create an instance either by
 * inflating that layout or by attaching to a view that already exists. Each overload without a
 * component passes DataBindingUtil.getDefaultComponent() on to ViewDataBinding. A caller first
 * gets the binding from a factory and then sets the variables; the getters read the protected
 * fields directly, so they return null until a subclass assigns them.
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
import uk.co.eldavan.base.view.HeaderBottomImageView;
import uk.co.eldavan.base.view.RPAppBarLayout;
import uk.co.eldavan.base.view.RPFloatingActionButton;
import uk.co.eldavan.base.view.RPToolBar;
import uk.co.eldavan.base.view.RPToolTipLayout;
import uk.co.eldavan.base.view.RPWrappedLinearLayoutManager;
import uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton;
import uk.co.eldavan.base.viewmodel.fragment.episode.RPEpisodeFragmentVM;

public abstract class FragmentRpepisodeBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor, so they point to the views of this
   * one inflated hierarchy for the binding's whole life.
   */
  @NonNull
  public final RPFloatingActionButton fab;

  @NonNull
  public final HeaderBottomImageView headerBottomDrawable;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgBtnMore;

  @NonNull
  public final RPAppBarLayout ltAppBar;

  @NonNull
  public final ThemeableMediaRouteButton mediaRouterButton;

  @NonNull
  public final RPToolBar toolBar;

  @NonNull
  public final RPToolTipLayout tooltipContainerActivityLevel;

  @NonNull
  public final AimTextView txtVwSectionTitle;

  @Bindable
  protected RPWrappedLinearLayoutManager mLayoutManager;

  @Bindable
  protected RPEpisodeFragmentVM mViewModel;

  /**
   * The subclass looks up the views and passes them in already cast; _localFieldCount goes to
   * ViewDataBinding as the number of observable local fields it tracks.
   */
  protected FragmentRpepisodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RPFloatingActionButton fab, HeaderBottomImageView headerBottomDrawable, ImageView imageView,
      ImageView imgBtnMore, RPAppBarLayout ltAppBar, ThemeableMediaRouteButton mediaRouterButton,
      RPToolBar toolBar, RPToolTipLayout tooltipContainerActivityLevel,
      AimTextView txtVwSectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.headerBottomDrawable = headerBottomDrawable;
    this.imageView = imageView;
    this.imgBtnMore = imgBtnMore;
    this.ltAppBar = ltAppBar;
    this.mediaRouterButton = mediaRouterButton;
    this.toolBar = toolBar;
    this.tooltipContainerActivityLevel = tooltipContainerActivityLevel;
    this.txtVwSectionTitle = txtVwSectionTitle;
  }

  /**
   * This is abstract, so whether the value is stored in mLayoutManager and whether a rebind is
   * requested depends on the subclass.
   */
  public abstract void setLayoutManager(@Nullable RPWrappedLinearLayoutManager layoutManager);

  @Nullable
  public RPWrappedLinearLayoutManager getLayoutManager() {
    return mLayoutManager;
  }

  public abstract void setViewModel(@Nullable RPEpisodeFragmentVM viewModel);

  @Nullable
  public RPEpisodeFragmentVM getViewModel() {
    return mViewModel;
  }

  /**
   * This delegates to the four-argument overload with the default component, so every inflate path
   * ends in inflateInternal with R.layout.fragment_rpepisode.
   */
  public static FragmentRpepisodeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRpepisodeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentRpepisodeBinding>inflateInternal(inflater, R.layout.fragment_rpepisode, root, attachToRoot, component);
  }

  /**
   * The root is null and attachToRoot is false, so the returned view has no parent and keeps no
   * layout params from one.
   */
  public static FragmentRpepisodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRpepisodeBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentRpepisodeBinding>inflateInternal(inflater, R.layout.fragment_rpepisode, null, false, component);
  }

  /**
   * Use this on a view that was already inflated from fragment_rpepisode; the cast in the overload
   * below assumes that layout.
   */
  public static FragmentRpepisodeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRpepisodeBinding bind(View view, Object component) {
    return (FragmentRpepisodeBinding)bind(component, view, R.layout.fragment_rpepisode);
  }
}
