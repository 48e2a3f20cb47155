/*
 * Declares the typed view binding for the activity_rplocation layout. Public final fields expose
 * the toolbar, media-route button, sliding panel, content frame and the included expandable
 * playbar binding, and a protected field holds the bound RPPlaybarActivityVM. Every inflate and
 * bind overload ends in ViewDataBinding with R.layout.activity_rplocation. The concrete subclass
 * implements setViewModel and fills the fields through the constructor.
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.RPSlidingUpPanelLayout;
import uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton;
import uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM;

public abstract class ActivityRplocationBinding extends ViewDataBinding {
  /**
   * Holds the binding object of the included playbar layout rather than a plain view, so that
   * layout's own variables and rebinds are driven through it.
   */
  @NonNull
  public final ExpandablePlaybarLayoutBinding expandedPlaybarLayout;

  @NonNull
  public final FrameLayout lytContentFrame;

  @NonNull
  public final ThemeableMediaRouteButton mediaRouterButton;

  @NonNull
  public final RPSlidingUpPanelLayout slidingLayout;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Written only by the subclass's setViewModel; getViewModel returns it unchanged, so it stays
   * null until a view model is assigned.
   */
  @Bindable
  protected RPPlaybarActivityVM mViewModel;

  /**
   * _localFieldCount is how many observable slots the subclass tracks. The views arrive already
   * located in the inflated tree and are stored once, which is why the fields can be final.
   */
  protected ActivityRplocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandablePlaybarLayoutBinding expandedPlaybarLayout, FrameLayout lytContentFrame,
      ThemeableMediaRouteButton mediaRouterButton, RPSlidingUpPanelLayout slidingLayout,
      Toolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandedPlaybarLayout = expandedPlaybarLayout;
    this.lytContentFrame = lytContentFrame;
    this.mediaRouterButton = mediaRouterButton;
    this.slidingLayout = slidingLayout;
    this.toolBar = toolBar;
  }

  public abstract void setViewModel(@Nullable RPPlaybarActivityVM viewModel);

  @Nullable
  public RPPlaybarActivityVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot false, root only supplies layout
   * parameters and the inflated view is not added to it.
   */
  @NonNull
  public static ActivityRplocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRplocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRplocationBinding>inflateInternal(inflater, R.layout.activity_rplocation, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root view gets no layout parameters
   * from a container until it is attached elsewhere.
   */
  @NonNull
  public static ActivityRplocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRplocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRplocationBinding>inflateInternal(inflater, R.layout.activity_rplocation, null, false, component);
  }

  public static ActivityRplocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view already inflated from this layout; the generic bind returns a ViewDataBinding, so
   * the result is cast to this type.
   */
  @Deprecated
  public static ActivityRplocationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRplocationBinding)bind(component, view, R.layout.activity_rplocation);
  }
}
