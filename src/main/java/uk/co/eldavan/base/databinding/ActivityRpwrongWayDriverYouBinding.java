/*
 * Declares the binding type for the activity_rpwrong_way_driver_you layout. It exposes the
 * RPViewPager as vwPager and keeps a FragmentPagerAdapter and an RPWrongWayDriverActivityVM, whose
 * setters a subclass supplies. The static inflate and bind methods create the binding from that
 * layout or attach it to an existing view. The plain overloads pass DataBindingUtil's default
 * component.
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
import androidx.fragment.app.FragmentPagerAdapter;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.RPViewPager;
import uk.co.eldavan.base.viewmodel.activity.wwd.RPWrongWayDriverActivityVM;

public abstract class ActivityRpwrongWayDriverYouBinding extends ViewDataBinding {
  @NonNull
  public final RPViewPager vwPager;

  /**
   * Read by getPagerAdapter; it stays null until setPagerAdapter is called.
   */
  @Bindable
  protected FragmentPagerAdapter mPagerAdapter;

  /**
   * Read by getViewModel; it may be null.
   */
  @Bindable
  protected RPWrongWayDriverActivityVM mViewModel;

  protected ActivityRpwrongWayDriverYouBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RPViewPager vwPager) {
    // _localFieldCount is the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.vwPager = vwPager;
  }

  public abstract void setPagerAdapter(@Nullable FragmentPagerAdapter pagerAdapter);

  @Nullable
  public FragmentPagerAdapter getPagerAdapter() {
    return mPagerAdapter;
  }

  public abstract void setViewModel(@Nullable RPWrongWayDriverActivityVM viewModel);

  @Nullable
  public RPWrongWayDriverActivityVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRpwrongWayDriverYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRpwrongWayDriverYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or only takes root's layout
    // params.
    return ViewDataBinding.<ActivityRpwrongWayDriverYouBinding>inflateInternal(inflater, R.layout.activity_rpwrong_way_driver_you, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRpwrongWayDriverYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRpwrongWayDriverYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<ActivityRpwrongWayDriverYouBinding>inflateInternal(inflater, R.layout.activity_rpwrong_way_driver_you, null, false, component);
  }

  public static ActivityRpwrongWayDriverYouBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRpwrongWayDriverYouBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout.
    return (ActivityRpwrongWayDriverYouBinding)bind(component, view, R.layout.activity_rpwrong_way_driver_you);
  }
}
