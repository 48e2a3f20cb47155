/*
 * Gives typed access to the views of the playable_list_item_group layout (a card, the included
 * playable item binding, the expand row and its text) and to the group view model bound to them.
 * Subclasses supply the binding logic through the abstract setViewModel. The static inflate
 * overloads pass this layout's id to inflateInternal. The bind overloads attach to a view that has
 * already been inflated. Overloads that take no component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.view.AimTextView;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.viewmodel.view.RPPlayableGroupItemVM;

public abstract class PlayableListItemGroupBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final PlayableItemStyleOneBinding itemLyt;

  @NonNull
  public final LinearLayout lytExpand;

  @NonNull
  public final AimTextView txtVwExpand;

  @Bindable
  protected RPPlayableGroupItemVM mViewModel;

  protected PlayableListItemGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, PlayableItemStyleOneBinding itemLyt,
      LinearLayout lytExpand, AimTextView txtVwExpand) {
    // _localFieldCount tells the base class how many observable slots this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.itemLyt = itemLyt;
    this.lytExpand = lytExpand;
    this.txtVwExpand = txtVwExpand;
  }

  public abstract void setViewModel(@Nullable RPPlayableGroupItemVM viewModel);

  @Nullable
  public RPPlayableGroupItemVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PlayableListItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlayableListItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<PlayableListItemGroupBinding>inflateInternal(inflater, R.layout.playable_list_item_group, root, attachToRoot, component);
  }

  @NonNull
  public static PlayableListItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlayableListItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no parent layout parameters are applied to the root view.
    return ViewDataBinding.<PlayableListItemGroupBinding>inflateInternal(inflater, R.layout.playable_list_item_group, null, false, component);
  }

  public static PlayableListItemGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayableListItemGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from playable_list_item_group, because the layout id is passed to the
    // base bind and the result is cast to this type.
    return (PlayableListItemGroupBinding)bind(component, view, R.layout.playable_list_item_group);
  }
}
