/*
 * Declares the binding type for the single-button section layout. It exposes the btn button and
 * holds two bindable variables, an RPSectionVM and an RPSingleButtonSectionVM; each has an
 * abstract setter for a subclass to implement and a plain getter. The static inflate and bind
 * overloads end in ViewDataBinding's inflateInternal or bind for the section_single_button layout.
 * They use the default binding component when none is passed.
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.view.AimButton;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.viewmodel.view.RPSectionVM;
import uk.co.eldavan.base.viewmodel.view.RPSingleButtonSectionVM;

public abstract class SectionSingleButtonBinding extends ViewDataBinding {
  @NonNull
  public final AimButton btn;

  @Bindable
  protected RPSectionVM mSection;

  @Bindable
  protected RPSingleButtonSectionVM mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass registers. btn
   * arrives already found in the inflated tree.
   */
  protected SectionSingleButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AimButton btn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
  }

  public abstract void setSection(@Nullable RPSectionVM section);

  /**
   * Returns whatever the subclass setter last stored, or null before any set.
   */
  @Nullable
  public RPSectionVM getSection() {
    return mSection;
  }

  public abstract void setViewModel(@Nullable RPSingleButtonSectionVM viewModel);

  @Nullable
  public RPSingleButtonSectionVM getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; otherwise root only supplies
   * layout params.
   */
  @NonNull
  public static SectionSingleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SectionSingleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionSingleButtonBinding>inflateInternal(inflater, R.layout.section_single_button, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and unattached, so the caller adds the returned root itself.
   */
  @NonNull
  public static SectionSingleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SectionSingleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SectionSingleButtonBinding>inflateInternal(inflater, R.layout.section_single_button, null, false, component);
  }

  /**
   * Wraps an already inflated view, which is expected to be the root of a section_single_button
   * layout.
   */
  public static SectionSingleButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static SectionSingleButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (SectionSingleButtonBinding)bind(component, view, R.layout.section_single_button);
  }
}
