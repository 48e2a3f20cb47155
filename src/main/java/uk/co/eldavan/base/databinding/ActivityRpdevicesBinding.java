/*
 * Declares the typed binding for the activity_rpdevices layout: a toolbar, a content frame and a
 * bindable RPDevicesActivityVM. Its static inflate and bind entry points all pass that layout id
 * to the data binding library's inflateInternal or bind. The concrete subclass supplies
 * setViewModel and the actual view updates.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.viewmodel.activity.devices.RPDevicesActivityVM;

public abstract class ActivityRpdevicesBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolBar;
    @NonNull
    public final FrameLayout lytContentFrame;
    /**
     * Written by the subclass's setViewModel; getViewModel only returns it.
     */
    @Bindable
    protected RPDevicesActivityVM mViewModel;

    /**
     * _localFieldCount is the number of observable objects the subclass watches; the two views
     * come from its mapped binding array.
     */
    protected ActivityRpdevicesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout lytContentFrame, androidx.appcompat.widget.Toolbar toolBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolBar = toolBar;
        this.lytContentFrame = lytContentFrame;
    }
    public abstract void setViewModel(@Nullable RPDevicesActivityVM viewModel);
    @Nullable
    public RPDevicesActivityVM getViewModel() {
        return mViewModel;
    }
    @Nullable
    public static ActivityRpdevicesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the deprecated overloads let a caller pass its own.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static ActivityRpdevicesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRpdevicesBinding>inflateInternal(inflater, R.layout.activity_rpdevices, root, attachToRoot, component);
    }
    @Nullable
    public static ActivityRpdevicesBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static ActivityRpdevicesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With no parent the inflated root is not attached, so the caller must add getRoot() to a
        // view hierarchy.
        return ViewDataBinding.<ActivityRpdevicesBinding>inflateInternal(inflater, R.layout.activity_rpdevices, null, false, component);
    }
    public static ActivityRpdevicesBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRpdevicesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that view is the root of an activity_rpdevices layout.
        return (ActivityRpdevicesBinding)bind(component, view, R.layout.activity_rpdevices);
    }
}
