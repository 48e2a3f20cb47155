/*
 * Declares typed handles to the title bar's views (four playback buttons, the now-playing card,
 * the search orb and the title text) along with the RPTitleBarVM variable, and offers static
 * factories that inflate or bind R.layout.rp_titleview_layout. The constructor only stores views
 * that RpTitleviewLayoutBindingImpl has already located and cast. setViewModel is left to that
 * subclass, which writes mViewModel before scheduling a rebind. Each factory without a component
 * argument forwards to its deprecated overload with DataBindingUtil.getDefaultComponent().
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.tv.view.RPPlaybackButton;
import uk.co.eldavan.base.tv.viewmodel.RPTitleBarVM;
import uk.co.eldavan.base.view.RPSearchOrbView;

@SuppressWarnings("unused")
public abstract class RpTitleviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RPPlaybackButton btnPlayerFavourite;

  @NonNull
  public final RPPlaybackButton btnPlayerPlayStop;

  @NonNull
  public final RPPlaybackButton btnPlayerSeekBackward;

  @NonNull
  public final RPPlaybackButton btnPlayerSeekForward;

  @NonNull
  public final LinearLayout nowPlayingCard;

  @NonNull
  public final RPSearchOrbView searchOrbView;

  @NonNull
  public final TextView txtVwTitle;

  /**
   * Only the subclass's setViewModel assigns this, so getViewModel returns null until a view model
   * has been set.
   */
  @Bindable
  protected RPTitleBarVM mViewModel;

  /**
   * The local field count tells the base class how many observable objects the subclass tracks.
   * RpTitleviewLayoutBindingImpl passes 3: playBar, nowPlaying and the view model.
   */
  protected RpTitleviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RPPlaybackButton btnPlayerFavourite, RPPlaybackButton btnPlayerPlayStop,
      RPPlaybackButton btnPlayerSeekBackward, RPPlaybackButton btnPlayerSeekForward,
      LinearLayout nowPlayingCard, RPSearchOrbView searchOrbView, TextView txtVwTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlayerFavourite = btnPlayerFavourite;
    this.btnPlayerPlayStop = btnPlayerPlayStop;
    this.btnPlayerSeekBackward = btnPlayerSeekBackward;
    this.btnPlayerSeekForward = btnPlayerSeekForward;
    this.nowPlayingCard = nowPlayingCard;
    this.searchOrbView = searchOrbView;
    this.txtVwTitle = txtVwTitle;
  }

  public abstract void setViewModel(@Nullable RPTitleBarVM viewModel);

  @Nullable
  public RPTitleBarVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RpTitleviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RpTitleviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params and the inflated view is not
    // added to it.
    return ViewDataBinding.<RpTitleviewLayoutBinding>inflateInternal(inflater, R.layout.rp_titleview_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RpTitleviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RpTitleviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root element's layout attributes are not resolved against a
    // container.
    return ViewDataBinding.<RpTitleviewLayoutBinding>inflateInternal(inflater, R.layout.rp_titleview_layout, null, false, component);
  }

  public static RpTitleviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RpTitleviewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view using this layout id, then casts the
    // result to the title bar type.
    return (RpTitleviewLayoutBinding)bind(component, view, R.layout.rp_titleview_layout);
  }
}
