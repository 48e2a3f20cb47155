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
 * Binding type for activity_rptvsearch: the TV search screen, which holds the search fragment.
 */
public abstract class ActivityRptvsearchBinding extends ViewDataBinding {

    protected ActivityRptvsearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityRptvsearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRptvsearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRptvsearchBinding>inflateInternal(inflater, R.layout.activity_rptvsearch, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityRptvsearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRptvsearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRptvsearchBinding>inflateInternal(inflater, R.layout.activity_rptvsearch, null, false, component);
    }
    public static ActivityRptvsearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRptvsearchBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRptvsearchBinding)bind(component, view, R.layout.activity_rptvsearch);
    }
}
