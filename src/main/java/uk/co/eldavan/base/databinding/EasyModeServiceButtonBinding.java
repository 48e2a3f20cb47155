/*
 * Abstract binding for the easy_mode_service_button layout, with a Services.Service and an
 * RPEasyModeActivityVM as bindable variables whose setters a concrete subclass supplies. Static
 * inflate overloads create the views and the binding together, and bind attaches to a view already
 * inflated. Overloads without a component argument pass DataBindingUtil's default component.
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

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.viewmodel.activity.easymode.RPEasyModeActivityVM;

public abstract class EasyModeServiceButtonBinding extends ViewDataBinding {
    @Bindable
    protected Services.Service mService;

    @Bindable
    protected RPEasyModeActivityVM mViewModel;

    protected EasyModeServiceButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setService(@Nullable Services.Service Service);
    @Nullable
    public Services.Service getService() {
        return mService;
    }

    public abstract void setViewModel(@Nullable RPEasyModeActivityVM ViewModel);
    @Nullable
    public RPEasyModeActivityVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static EasyModeServiceButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and delegates to the overload that takes a
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EasyModeServiceButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (EasyModeServiceButtonBinding) ViewDataBinding.inflateInternal(inflater, uk.co.eldavan.base.R.layout.easy_mode_service_button, root, attachToRoot, component);
    }

    @NonNull
    public static EasyModeServiceButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EasyModeServiceButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root is returned unattached and without layout params from
        // a parent.
        return (EasyModeServiceButtonBinding) ViewDataBinding.inflateInternal(inflater, uk.co.eldavan.base.R.layout.easy_mode_service_button, null, false, component);
    }

    public static EasyModeServiceButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EasyModeServiceButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding already associated with the view, or creates one for the
        // easy_mode_service_button layout.
        return (EasyModeServiceButtonBinding)bind(component, view, uk.co.eldavan.base.R.layout.easy_mode_service_button);
    }
}
