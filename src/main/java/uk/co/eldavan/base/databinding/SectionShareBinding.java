/*
 * Declares the binding type for the share section layout. It exposes the lytOverlay image view and
 * holds a bindable RPSectionShareVM whose setter a subclass implements. The static inflate and
 * bind overloads resolve to the section_share layout and use the default binding component when
 * none is given.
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

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.viewmodel.view.RPSectionShareVM;

public abstract class SectionShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView lytOverlay;

  @Bindable
  protected RPSectionShareVM mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass registers.
   * lytOverlay arrives already located in the inflated tree.
   */
  protected SectionShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView lytOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lytOverlay = lytOverlay;
  }

  public abstract void setViewModel(@Nullable RPSectionShareVM viewModel);

  @Nullable
  public RPSectionShareVM getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; otherwise root only supplies
   * layout params.
   */
  @NonNull
  public static SectionShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SectionShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionShareBinding>inflateInternal(inflater, R.layout.section_share, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and unattached, so the caller must add the returned root to a
   * hierarchy.
   */
  @NonNull
  public static SectionShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SectionShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SectionShareBinding>inflateInternal(inflater, R.layout.section_share, null, false, component);
  }

  /**
   * Wraps an already inflated view, which is expected to be the root of a section_share layout.
   */
  public static SectionShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static SectionShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (SectionShareBinding)bind(component, view, R.layout.section_share);
  }
}
