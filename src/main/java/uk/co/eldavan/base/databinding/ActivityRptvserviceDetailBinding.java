package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.R;

/**
 * Binding type for activity_rptvservice_detail: the TV service detail screen.
 */
public abstract class ActivityRptvserviceDetailBinding extends ViewDataBinding {

    protected ActivityRptvserviceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityRptvserviceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRptvserviceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRptvserviceDetailBinding>inflateInternal(inflater, R.layout.activity_rptvservice_detail, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityRptvserviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRptvserviceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRptvserviceDetailBinding>inflateInternal(inflater, R.layout.activity_rptvservice_detail, null, false, component);
    }
    public static ActivityRptvserviceDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRptvserviceDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRptvserviceDetailBinding)bind(component, view, R.layout.activity_rptvservice_detail);
    }
}
