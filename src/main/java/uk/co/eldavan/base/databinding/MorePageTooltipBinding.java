/*
 * Base binding type for the more-page tooltip layout: it holds the root card view and the view
 * model field, and offers static factories that inflate or bind that layout. setViewModel is left
 * to the concrete subclasses.
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.viewmodel.fragment.more.RPMoreFragmentVM;

public abstract class MorePageTooltipBinding extends ViewDataBinding {
  /**
   * Written by the subclasses' setViewModel, which then announce BR.viewModel.
   */
  @Bindable
  protected uk.co.eldavan.base.viewmodel.fragment.more.RPMoreFragmentVM mViewModel;
  @NonNull
  public final CardView cardView;

  protected MorePageTooltipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView) {
    // _localFieldCount is the number of observable slots the subclass registers, and both
    // subclasses shown pass 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  public abstract void setViewModel(@Nullable RPMoreFragmentVM viewModel);

  public RPMoreFragmentVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MorePageTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The parent supplies layout params, and the view is attached to
    // it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MorePageTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MorePageTooltipBinding>inflateInternal(inflater, R.layout.more_page_tooltip, root, attachToRoot, component);
  }

  @NonNull
  public static MorePageTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MorePageTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned tree is not attached anywhere.
    return ViewDataBinding.<MorePageTooltipBinding>inflateInternal(inflater, R.layout.more_page_tooltip, null, false, component);
  }

  @NonNull
  public static MorePageTooltipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MorePageTooltipBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that has already been inflated, and the cast expects it to come from
    // more_page_tooltip.
    return (MorePageTooltipBinding)ViewDataBinding.bind(component, view, R.layout.more_page_tooltip);
  }
}
