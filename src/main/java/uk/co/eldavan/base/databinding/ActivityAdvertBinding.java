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
 * Binding type for activity_advert: the splash advert screen, a frame the advert fragment is
 * placed in.
 */
public abstract class ActivityAdvertBinding extends ViewDataBinding {
    @Bindable
    @Nullable
    protected uk.co.eldavan.base.viewmodel.activity.splashad.RPSplashAdvertActivityVM mViewModel;

    protected ActivityAdvertBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.activity.splashad.RPSplashAdvertActivityVM viewModel);

    @Nullable
    public uk.co.eldavan.base.viewmodel.activity.splashad.RPSplashAdvertActivityVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityAdvertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAdvertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAdvertBinding>inflateInternal(inflater, R.layout.activity_advert, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAdvertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAdvertBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityAdvertBinding>inflateInternal(inflater, R.layout.activity_advert, null, false, component);
    }
    public static ActivityAdvertBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAdvertBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAdvertBinding)bind(component, view, R.layout.activity_advert);
    }
}
