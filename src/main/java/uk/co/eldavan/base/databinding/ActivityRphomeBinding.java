/*
 * Declares the typed handle for the activity_rphome layout. Its public final fields expose the
 * home screen's views, including the nested binding for the expandable playbar. The bindable view
 * model is held in mViewModel for a subclass to apply. The static inflate and bind methods pass
 * R.layout.activity_rphome to ViewDataBinding, which builds the concrete binding. The overloads
 * that take no component use DataBindingUtil's default component.
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabItem;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.ContentFrame;
import uk.co.eldavan.base.view.RPHomeTabLayout;
import uk.co.eldavan.base.view.RPSlidingUpPanelLayout;
import uk.co.eldavan.base.view.RPToolTipLayout;
import uk.co.eldavan.base.viewmodel.activity.home.RPHomeActivityVM;

public abstract class ActivityRphomeBinding extends ViewDataBinding {
  @NonNull
  public final ExpandablePlaybarLayoutBinding expandedPlaybarLayout;

  @NonNull
  public final ContentFrame lytContentFrame;

  @NonNull
  public final RelativeLayout lytwebInstreamAd;

  @NonNull
  public final RPSlidingUpPanelLayout slidingLayout;

  @NonNull
  public final TabItem tabItemDiscovery;

  @NonNull
  public final TabItem tabItemHome;

  @NonNull
  public final TabItem tabItemSearch;

  @NonNull
  public final RPHomeTabLayout tabLayout;

  @NonNull
  public final RPToolTipLayout tooltipContainerActivityLevel;

  /**
   * Set only through the subclass's setViewModel. getViewModel returns it unchanged, so it is null
   * until a model has been assigned.
   */
  @Bindable
  protected RPHomeActivityVM mViewModel;

  /**
   * Receives views the subclass has already located. _localFieldCount tells ViewDataBinding how
   * many observer slots to reserve for change listeners.
   */
  protected ActivityRphomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandablePlaybarLayoutBinding expandedPlaybarLayout, ContentFrame lytContentFrame,
      RelativeLayout lytwebInstreamAd, RPSlidingUpPanelLayout slidingLayout,
      TabItem tabItemDiscovery, TabItem tabItemHome, TabItem tabItemSearch,
      RPHomeTabLayout tabLayout, RPToolTipLayout tooltipContainerActivityLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandedPlaybarLayout = expandedPlaybarLayout;
    this.lytContentFrame = lytContentFrame;
    this.lytwebInstreamAd = lytwebInstreamAd;
    this.slidingLayout = slidingLayout;
    this.tabItemDiscovery = tabItemDiscovery;
    this.tabItemHome = tabItemHome;
    this.tabItemSearch = tabItemSearch;
    this.tabLayout = tabLayout;
    this.tooltipContainerActivityLevel = tooltipContainerActivityLevel;
  }

  /**
   * The implementation stores the model in mViewModel, marks it dirty and requests a rebind. Null
   * is accepted.
   */
  public abstract void setViewModel(@Nullable RPHomeActivityVM viewModel);

  @Nullable
  public RPHomeActivityVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRphomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRphomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRphomeBinding>inflateInternal(inflater, R.layout.activity_rphome, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRphomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no container layout params are applied and
    // the caller must add getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRphomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRphomeBinding>inflateInternal(inflater, R.layout.activity_rphome, null, false, component);
  }

  public static ActivityRphomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRphomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated. The cast holds only if the view came from
    // activity_rphome.
    return (ActivityRphomeBinding)bind(component, view, R.layout.activity_rphome);
  }
}
