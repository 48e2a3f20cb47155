package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.R;

/**
 * Binding type for activity_rpwrong_way_driver_not_you: the pages of the "not the driver"
 * warning in a view pager, with its page indicator and close button.
 */
public abstract class ActivityRpwrongWayDriverNotYouBinding extends ViewDataBinding {
    @NonNull
    public final uk.co.eldavan.base.view.RPViewPager vwPager;
    @Bindable
    @Nullable
    protected androidx.fragment.app.FragmentPagerAdapter mPagerAdapter;
    @Bindable
    @Nullable
    protected uk.co.eldavan.base.viewmodel.activity.wwd.RPWrongWayDriverActivityVM mViewModel;

    protected ActivityRpwrongWayDriverNotYouBinding(Object _bindingComponent, View _root, int _localFieldCount
        , uk.co.eldavan.base.view.RPViewPager vwPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vwPager = vwPager;
    }

    public abstract void setPagerAdapter(@Nullable androidx.fragment.app.FragmentPagerAdapter pagerAdapter);

    @Nullable
    public androidx.fragment.app.FragmentPagerAdapter getPagerAdapter() {
        return mPagerAdapter;
    }

    public abstract void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.activity.wwd.RPWrongWayDriverActivityVM viewModel);

    @Nullable
    public uk.co.eldavan.base.viewmodel.activity.wwd.RPWrongWayDriverActivityVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityRpwrongWayDriverNotYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRpwrongWayDriverNotYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRpwrongWayDriverNotYouBinding>inflateInternal(inflater, R.layout.activity_rpwrong_way_driver_not_you, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityRpwrongWayDriverNotYouBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRpwrongWayDriverNotYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRpwrongWayDriverNotYouBinding>inflateInternal(inflater, R.layout.activity_rpwrong_way_driver_not_you, null, false, component);
    }
    public static ActivityRpwrongWayDriverNotYouBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRpwrongWayDriverNotYouBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRpwrongWayDriverNotYouBinding)bind(component, view, R.layout.activity_rpwrong_way_driver_not_you);
    }
}
