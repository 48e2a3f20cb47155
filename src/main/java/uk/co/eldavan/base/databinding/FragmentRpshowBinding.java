/*
 * Gives typed access to the views of the fragment_rpshow layout and to the two variables its
 * binding expressions read: a show view model and a wrapped linear layout manager. Callers get an
 * instance only through the static inflate or bind factories, which hand R.layout.fragment_rpshow
 * to ViewDataBinding and get back a layout-specific subclass. The constructor fills the view
 * fields once and they never change. The two variables change only through the abstract setters
 * that the subclass implements, and the getters read them back.
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import uk.co.eldavan.base.view.RPToolBar;
import uk.co.eldavan.base.view.RPToolTipLayout;
import uk.co.eldavan.base.view.RPVerticalRecyclerView;
import uk.co.eldavan.base.view.RPWrappedLinearLayoutManager;
import uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton;
import uk.co.eldavan.base.viewmodel.fragment.show.RPShowFragmentVM;

public abstract class FragmentRpshowBinding extends ViewDataBinding {
  @NonNull
  public final HeaderBottomImageView headerBottomDrawable;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout imgVwLogo;

  @NonNull
  public final FrameLayout imgVwLogoColorBackground;

  /**
   * A nested binding for the included episode header rather than a plain View, so that header's
   * own views and variables are reached through this object.
   */
  @NonNull
  public final PlayableItemStyleShowEpisodeHeaderBinding itemLyt;

  @NonNull
  public final RPAppBarLayout ltAppBar;

  @NonNull
  public final FrameLayout lytOverlay;

  @NonNull
  public final ThemeableMediaRouteButton mediaRouterButton;

  @NonNull
  public final RPVerticalRecyclerView recyclerView;

  @NonNull
  public final RPToolBar toolBar;

  @NonNull
  public final RPToolTipLayout tooltipContainerActivityLevel;

  @NonNull
  public final AimTextView txtVwTitleOne;

  @NonNull
  public final AimTextView txtVwTitleThree;

  @NonNull
  public final AimTextView txtVwTitleTwo;

  /**
   * Stays null until the subclass's setViewModel stores a value; the annotation gives the property
   * a BR id that change notifications can name.
   */
  @Bindable
  protected RPShowFragmentVM mViewModel;

  /**
   * Same pattern as mViewModel: written by setLayoutManager and returned unchanged by
   * getLayoutManager.
   */
  @Bindable
  protected RPWrappedLinearLayoutManager mLayoutManager;

  /**
   * Takes views the subclass has already found in the inflated hierarchy and keeps each in a final
   * field; _localFieldCount tells ViewDataBinding how many observable objects the subclass may
   * register.
   */
  protected FragmentRpshowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderBottomImageView headerBottomDrawable, ImageView imageView, FrameLayout imgVwLogo,
      FrameLayout imgVwLogoColorBackground, PlayableItemStyleShowEpisodeHeaderBinding itemLyt,
      RPAppBarLayout ltAppBar, FrameLayout lytOverlay, ThemeableMediaRouteButton mediaRouterButton,
      RPVerticalRecyclerView recyclerView, RPToolBar toolBar,
      RPToolTipLayout tooltipContainerActivityLevel, AimTextView txtVwTitleOne,
      AimTextView txtVwTitleThree, AimTextView txtVwTitleTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBottomDrawable = headerBottomDrawable;
    this.imageView = imageView;
    this.imgVwLogo = imgVwLogo;
    this.imgVwLogoColorBackground = imgVwLogoColorBackground;
    this.itemLyt = itemLyt;
    this.ltAppBar = ltAppBar;
    this.lytOverlay = lytOverlay;
    this.mediaRouterButton = mediaRouterButton;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
    this.tooltipContainerActivityLevel = tooltipContainerActivityLevel;
    this.txtVwTitleOne = txtVwTitleOne;
    this.txtVwTitleThree = txtVwTitleThree;
    this.txtVwTitleTwo = txtVwTitleTwo;
  }

  /**
   * Abstract so the layout-specific subclass controls how a new view model, null included, reaches
   * the views.
   */
  public abstract void setViewModel(@Nullable RPShowFragmentVM viewModel);

  @Nullable
  public RPShowFragmentVM getViewModel() {
    return mViewModel;
  }

  public abstract void setLayoutManager(@Nullable RPWrappedLinearLayoutManager layoutManager);

  @Nullable
  public RPWrappedLinearLayoutManager getLayoutManager() {
    return mLayoutManager;
  }

  /**
   * Uses the default DataBindingComponent held by DataBindingUtil, which may be null. When
   * attachToParent is false, the parent only supplies layout parameters and the caller must add
   * the root itself.
   */
  @NonNull
  public static FragmentRpshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit type argument on inflateInternal lets the result come back as this binding type
   * without a cast.
   */
  @NonNull
  @Deprecated
  public static FragmentRpshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentRpshowBinding>inflateInternal(inflater, R.layout.fragment_rpshow, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root has no layout parameters until it is
   * added somewhere.
   */
  @NonNull
  public static FragmentRpshowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRpshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRpshowBinding>inflateInternal(inflater, R.layout.fragment_rpshow, null, false, component);
  }

  /**
   * Wraps a root view already inflated from fragment_rpshow instead of inflating new views.
   */
  public static FragmentRpshowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRpshowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind, keyed by the layout id, returns a general
    // ViewDataBinding.
    return (FragmentRpshowBinding)bind(component, view, R.layout.fragment_rpshow);
  }
}
