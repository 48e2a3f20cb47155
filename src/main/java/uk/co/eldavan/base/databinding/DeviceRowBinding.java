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
 * Binding type for device_row: one device on the devices page. The media route button is the
 * only view callers reach; the subclass binds the rest to an RPDeviceVM.
 */
public abstract class DeviceRowBinding extends ViewDataBinding {
    @NonNull
    public final uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton mediaRouterButton;
    @Bindable
    @Nullable
    protected uk.co.eldavan.base.viewmodel.view.RPDeviceVM mViewModel;

    protected DeviceRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton mediaRouterButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mediaRouterButton = mediaRouterButton;
    }

    public abstract void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.view.RPDeviceVM viewModel);

    @Nullable
    public uk.co.eldavan.base.viewmodel.view.RPDeviceVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DeviceRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DeviceRowBinding>inflateInternal(inflater, R.layout.device_row, root, attachToRoot, component);
    }
    @NonNull
    public static DeviceRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DeviceRowBinding>inflateInternal(inflater, R.layout.device_row, null, false, component);
    }
    public static DeviceRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DeviceRowBinding bind(@NonNull View view, @Nullable Object component) {
        return (DeviceRowBinding)bind(component, view, R.layout.device_row);
    }
}
