/*
 * Declares the typed handle for the more-menu bottom sheet layout. It exposes an image, an
 * animated haptic favourite button and two title text views, and holds the more-menu fragment view
 * model. Each static inflate and bind overload ends in ViewDataBinding's inflateInternal or bind
 * for R.layout.fragment_bottom_sheet_more_dialog. The overloads without a component pass
 * DataBindingUtil's default component. A subclass supplies setViewModel.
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
import uk.co.eldavan.base.view.RPAnimatedHapticImageButton;
import uk.co.eldavan.base.viewmodel.fragment.moremenu.RPMoreMenuFragmentVM;

public abstract class FragmentBottomSheetMoreDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RPAnimatedHapticImageButton imgBtnFavourite;

  @NonNull
  public final AimTextView txtVwTitleOne;

  @NonNull
  public final AimTextView txtVwTitleTwo;

  /**
   * Set by the subclass's setViewModel and returned as it is by getViewModel, which may give null
   * before one is set.
   */
  @Bindable
  protected RPMoreMenuFragmentVM mViewModel;

  /**
   * The views arrive already cast by the subclass's constructor. _localFieldCount is the number of
   * observable slots that subclass uses.
   */
  protected FragmentBottomSheetMoreDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, RPAnimatedHapticImageButton imgBtnFavourite,
      AimTextView txtVwTitleOne, AimTextView txtVwTitleTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.imgBtnFavourite = imgBtnFavourite;
    this.txtVwTitleOne = txtVwTitleOne;
    this.txtVwTitleTwo = txtVwTitleTwo;
  }

  public abstract void setViewModel(@Nullable RPMoreMenuFragmentVM viewModel);

  @Nullable
  public RPMoreMenuFragmentVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBottomSheetMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater: with attachToRoot false, root only supplies layout parameters and
    // the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetMoreDialogBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_more_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBottomSheetMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy.
    return ViewDataBinding.<FragmentBottomSheetMoreDialogBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_more_dialog, null, false, component);
  }

  public static FragmentBottomSheetMoreDialogBinding bind(@NonNull View view) {
    // Uses the default component, so a binding made this way behaves like one from the inflate
    // overloads that take none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomSheetMoreDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of fragment_bottom_sheet_more_dialog.
    return (FragmentBottomSheetMoreDialogBinding)bind(component, view, R.layout.fragment_bottom_sheet_more_dialog);
  }
}
