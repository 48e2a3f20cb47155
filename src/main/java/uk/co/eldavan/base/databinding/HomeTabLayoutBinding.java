/*
 * Declares the binding for the home_tab_layout layout. It holds the three views a concrete binding
 * maps from the inflated layout, plus three bindable variables: view model, icon and tab index.
 * Subclasses implement the setters so that a change schedules a view update. Every static inflate
 * and bind method ends in the data-binding library and passes R.layout.home_tab_layout, so the
 * library builds the concrete binding that matches the inflated resource. Overloads without a
 * component argument forward DataBindingUtil's default component, and the deprecated ones take the
 * component explicitly.
 */
package uk.co.eldavan.base.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.view.AimTextView;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.RPImageView;
import uk.co.eldavan.base.viewmodel.view.RPHomeTabLayoutVM;

public abstract class HomeTabLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RPImageView imageViewIcon;

  @NonNull
  public final AimTextView txtVwTitle;

  @NonNull
  public final View vwDot;

  /**
   * The getters below only return these fields. They change only through the abstract setters,
   * which must also mark the binding dirty so the views catch up.
   */
  @Bindable
  protected RPHomeTabLayoutVM mViewModel;

  @Bindable
  protected Drawable mIcon;

  @Bindable
  protected Integer mTabIdx;

  /**
   * _localFieldCount is the number of observable slots the subclass registers listeners in. The
   * view arguments must be the instances found in the root's own hierarchy.
   */
  protected HomeTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RPImageView imageViewIcon, AimTextView txtVwTitle, View vwDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewIcon = imageViewIcon;
    this.txtVwTitle = txtVwTitle;
    this.vwDot = vwDot;
  }

  public abstract void setViewModel(@Nullable RPHomeTabLayoutVM viewModel);

  @Nullable
  public RPHomeTabLayoutVM getViewModel() {
    return mViewModel;
  }

  public abstract void setIcon(@Nullable Drawable icon);

  @Nullable
  public Drawable getIcon() {
    return mIcon;
  }

  public abstract void setTabIdx(@Nullable Integer tabIdx);

  @Nullable
  public Integer getTabIdx() {
    return mTabIdx;
  }

  /**
   * Inflates and returns the binding together, so the caller never has to look the views up by id.
   */
  @NonNull
  public static HomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeTabLayoutBinding>inflateInternal(inflater, R.layout.home_tab_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeTabLayoutBinding>inflateInternal(inflater, R.layout.home_tab_layout, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one, and the library's result
   * is cast to this type.
   */
  public static HomeTabLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeTabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeTabLayoutBinding)bind(component, view, R.layout.home_tab_layout);
  }
}
