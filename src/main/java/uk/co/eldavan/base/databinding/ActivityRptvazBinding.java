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
 * Binding type for activity_rptvaz: the TV A-Z screen, which holds the A-Z grid fragment.
 */
public abstract class ActivityRptvazBinding extends ViewDataBinding {

    protected ActivityRptvazBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityRptvazBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRptvazBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRptvazBinding>inflateInternal(inflater, R.layout.activity_rptvaz, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityRptvazBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRptvazBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRptvazBinding>inflateInternal(inflater, R.layout.activity_rptvaz, null, false, component);
    }
    public static ActivityRptvazBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRptvazBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRptvazBinding)bind(component, view, R.layout.activity_rptvaz);
    }
}
