/*
 * Declares the binding type for the style-one section header, which holds a title, a subtitle, an
 * image button view and a section view model for a subclass to bind. The static inflate and bind
 * overloads all wrap the section_playable_item_header_style_one layout. The on-air items row
 * binding includes this layout and drives it through setViewModel and executeBindingsOn.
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
import uk.co.eldavan.base.viewmodel.view.RPSectionVM;

public abstract class SectionPlayableItemHeaderStyleOneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBtnMore;

  @NonNull
  public final AimTextView txtVwSectionSubTitle;

  @NonNull
  public final AimTextView txtVwSectionTitle;

  /**
   * Marked Bindable so that changes can be announced under the view-model property id.
   * getViewModel returns it as stored.
   */
  @Bindable
  protected RPSectionVM mViewModel;

  protected SectionPlayableItemHeaderStyleOneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgBtnMore, AimTextView txtVwSectionSubTitle,
      AimTextView txtVwSectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBtnMore = imgBtnMore;
    this.txtVwSectionSubTitle = txtVwSectionSubTitle;
    this.txtVwSectionTitle = txtVwSectionTitle;
  }

  public abstract void setViewModel(@Nullable RPSectionVM viewModel);

  @Nullable
  public RPSectionVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SectionPlayableItemHeaderStyleOneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the header with the default binding component. attachToRoot chooses whether the
    // view is added to root or only takes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionPlayableItemHeaderStyleOneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SectionPlayableItemHeaderStyleOneBinding>inflateInternal(inflater, R.layout.section_playable_item_header_style_one, root, attachToRoot, component);
  }

  @NonNull
  public static SectionPlayableItemHeaderStyleOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionPlayableItemHeaderStyleOneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the header is inflated without a container's
    // layout parameters.
    return ViewDataBinding.<SectionPlayableItemHeaderStyleOneBinding>inflateInternal(inflater, R.layout.section_playable_item_header_style_one, null, false, component);
  }

  @NonNull
  public static SectionPlayableItemHeaderStyleOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionPlayableItemHeaderStyleOneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view tree already inflated from this layout, so no new views are created.
    return (SectionPlayableItemHeaderStyleOneBinding)bind(component, view, R.layout.section_playable_item_header_style_one);
  }
}
