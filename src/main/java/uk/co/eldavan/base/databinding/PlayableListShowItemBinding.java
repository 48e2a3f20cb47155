/*
 * Gives typed access to the views of the playable_list_show_item layout (play button, buffering
 * animation, prefix, section title and three title text views with their wrappers) and to two
 * bound variables, an RPPlayableItemVM and a showHeader flag. The setters for both variables are
 * abstract, so how they drive the views is up to a subclass, while the getters return the
 * protected fields directly. The inflate overloads resolve this layout's id through
 * inflateInternal, and the bind overloads attach to an existing view of that layout. Overloads
 * that take no component use DataBindingUtil.getDefaultComponent().
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.view.AimTextView;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.RPPlayAnimationImageView;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

public abstract class PlayableListShowItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnPlayerPlay;

  @NonNull
  public final LinearLayout lytPlayFavWrapper;

  @NonNull
  public final LinearLayout lytTitleThreeWrapper;

  @NonNull
  public final RPPlayAnimationImageView prgBuffering;

  @NonNull
  public final AimTextView txtVwPrefix;

  @NonNull
  public final AimTextView txtVwSectionTitle;

  @NonNull
  public final AimTextView txtVwTitleOne;

  @NonNull
  public final AimTextView txtVwTitleThree;

  @NonNull
  public final AimTextView txtVwTitleTwo;

  @Bindable
  protected RPPlayableItemVM mViewModel;

  @Bindable
  protected Boolean mShowHeader;

  protected PlayableListShowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnPlayerPlay, LinearLayout lytPlayFavWrapper, LinearLayout lytTitleThreeWrapper,
      RPPlayAnimationImageView prgBuffering, AimTextView txtVwPrefix,
      AimTextView txtVwSectionTitle, AimTextView txtVwTitleOne, AimTextView txtVwTitleThree,
      AimTextView txtVwTitleTwo) {
    // _localFieldCount sets how many observable slots the base binding tracks for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlayerPlay = btnPlayerPlay;
    this.lytPlayFavWrapper = lytPlayFavWrapper;
    this.lytTitleThreeWrapper = lytTitleThreeWrapper;
    this.prgBuffering = prgBuffering;
    this.txtVwPrefix = txtVwPrefix;
    this.txtVwSectionTitle = txtVwSectionTitle;
    this.txtVwTitleOne = txtVwTitleOne;
    this.txtVwTitleThree = txtVwTitleThree;
    this.txtVwTitleTwo = txtVwTitleTwo;
  }

  public abstract void setViewModel(@Nullable RPPlayableItemVM viewModel);

  @Nullable
  public RPPlayableItemVM getViewModel() {
    return mViewModel;
  }

  /**
   * Takes a nullable Boolean, so callers may pass null rather than false.
   */
  public abstract void setShowHeader(@Nullable Boolean showHeader);

  @Nullable
  public Boolean getShowHeader() {
    return mShowHeader;
  }

  @NonNull
  public static PlayableListShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlayableListShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<PlayableListShowItemBinding>inflateInternal(inflater, R.layout.playable_list_show_item, root, attachToRoot, component);
  }

  @NonNull
  public static PlayableListShowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlayableListShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<PlayableListShowItemBinding>inflateInternal(inflater, R.layout.playable_list_show_item, null, false, component);
  }

  public static PlayableListShowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayableListShowItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from playable_list_show_item, because that layout id is
    // passed to the base bind and the result is cast to this type.
    return (PlayableListShowItemBinding)bind(component, view, R.layout.playable_list_show_item);
  }
}
