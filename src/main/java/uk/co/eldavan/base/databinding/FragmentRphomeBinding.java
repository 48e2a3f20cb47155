/*
 * Binds the views of the fragment_rphome layout, including an included header section with its own
 * nested binding, and holds a layout manager and a home view model as bindable variables. Concrete
 * subclasses implement the setters, and the getters return the protected fields directly. The
 * static inflate and bind factories create the binding from R.layout.fragment_rphome, either by
 * inflating it or by attaching to an existing view, and use the default component when none is
 * given. A caller gets a binding from a factory and then supplies the variables.
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.renvolia.framework.view.AimTextView;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.RPToolTipLayout;
import uk.co.eldavan.base.view.RPVerticalRecyclerView;
import uk.co.eldavan.base.view.RPWrappedLinearLayoutManager;
import uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton;
import uk.co.eldavan.base.viewmodel.fragment.homefragments.home.RPHomeFragmentVM;

public abstract class FragmentRphomeBinding extends ViewDataBinding {
  /**
   * This is a binding of its own, not a view, because the header comes from an included layout;
   * access its views through this object.
   */
  @NonNull
  public final SectionHomeHeaderBinding homeHeaderPlayableItemsRow;

  /**
   * Although the name suggests an image button, this field is typed as AimTextView, so use the
   * text view API on it.
   */
  @NonNull
  public final AimTextView imgBtnMore;

  @NonNull
  public final FrameLayout imgVwLogo;

  @NonNull
  public final FrameLayout imgVwLogoColorBackground;

  @NonNull
  public final AppBarLayout lytAppBar;

  @NonNull
  public final ThemeableMediaRouteButton mediaRouterButton;

  @NonNull
  public final RPVerticalRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RPToolTipLayout tooltipContainer;

  /**
   * The field is null until a subclass's setLayoutManager assigns it; the shown code does not
   * attach it to recyclerView.
   */
  @Bindable
  protected RPWrappedLinearLayoutManager mLayoutManager;

  @Bindable
  protected RPHomeFragmentVM mViewModel;

  /**
   * The subclass passes in every view and the nested header binding already resolved;
   * _localFieldCount sets how many observable fields ViewDataBinding tracks.
   */
  protected FragmentRphomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SectionHomeHeaderBinding homeHeaderPlayableItemsRow, AimTextView imgBtnMore,
      FrameLayout imgVwLogo, FrameLayout imgVwLogoColorBackground, AppBarLayout lytAppBar,
      ThemeableMediaRouteButton mediaRouterButton, RPVerticalRecyclerView recyclerView,
      Toolbar toolbar, RPToolTipLayout tooltipContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeHeaderPlayableItemsRow = homeHeaderPlayableItemsRow;
    this.imgBtnMore = imgBtnMore;
    this.imgVwLogo = imgVwLogo;
    this.imgVwLogoColorBackground = imgVwLogoColorBackground;
    this.lytAppBar = lytAppBar;
    this.mediaRouterButton = mediaRouterButton;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tooltipContainer = tooltipContainer;
  }

  public abstract void setLayoutManager(@Nullable RPWrappedLinearLayoutManager layoutManager);

  @Nullable
  public RPWrappedLinearLayoutManager getLayoutManager() {
    return mLayoutManager;
  }

  /**
   * The parameter is nullable, so implementations must accept clearing the view model.
   */
  public abstract void setViewModel(@Nullable RPHomeFragmentVM viewModel);

  @Nullable
  public RPHomeFragmentVM getViewModel() {
    return mViewModel;
  }

  /**
   * This delegates to the four-argument overload with the default component, so both paths inflate
   * R.layout.fragment_rphome through inflateInternal.
   */
  public static FragmentRphomeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRphomeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentRphomeBinding>inflateInternal(inflater, R.layout.fragment_rphome, root, attachToRoot, component);
  }

  /**
   * There is no parent, so the root view comes back detached, without parent layout params, and
   * the caller must add it.
   */
  public static FragmentRphomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRphomeBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentRphomeBinding>inflateInternal(inflater, R.layout.fragment_rphome, null, false, component);
  }

  /**
   * The view must be the root of a fragment_rphome hierarchy, because the overload below casts the
   * result to this type.
   */
  public static FragmentRphomeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRphomeBinding bind(View view, Object component) {
    return (FragmentRphomeBinding)bind(component, view, R.layout.fragment_rphome);
  }
}
