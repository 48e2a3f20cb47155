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
import uk.co.eldavan.base.viewmodel.view.RPSectionWWDToolTipVM;

/**
 * Base type for section_wwd_tooltip. It exposes the card view and holds the view model; the
 * subclass applies the bindings.
 */
public abstract class SectionWwdTooltipBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  /**
   * Changed only through setViewModel, so getViewModel returns null until that is called.
   */
  @Bindable
  protected RPSectionWWDToolTipVM mViewModel;

  protected SectionWwdTooltipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  public abstract void setViewModel(@Nullable RPSectionWWDToolTipVM viewModel);

  @Nullable
  public RPSectionWWDToolTipVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SectionWwdTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionWwdTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionWwdTooltipBinding>inflateInternal(inflater, R.layout.section_wwd_tooltip, root, attachToRoot, component);
  }

  @NonNull
  public static SectionWwdTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionWwdTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout's root is not attached and gets no parent layout params.
    return ViewDataBinding.<SectionWwdTooltipBinding>inflateInternal(inflater, R.layout.section_wwd_tooltip, null, false, component);
  }

  @NonNull
  public static SectionWwdTooltipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionWwdTooltipBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated section_wwd_tooltip.
    return (SectionWwdTooltipBinding)bind(component, view, R.layout.section_wwd_tooltip);
  }
}
