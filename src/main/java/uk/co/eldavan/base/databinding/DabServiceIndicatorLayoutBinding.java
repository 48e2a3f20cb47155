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
 * Binding type for dab_service_indicator_layout: the small "DAB"/"DAB+" badge shown while the
 * tuner plays. The including layout sets its text and, on dark toolbars, inverts its colour.
 */
public abstract class DabServiceIndicatorLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.renvolia.framework.view.AimTextView txtVwIndicator;
    @Bindable
    @Nullable
    protected java.lang.String mIndicatorText;
    @Bindable
    @Nullable
    protected java.lang.Boolean mInvertTextColor;

    protected DabServiceIndicatorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.renvolia.framework.view.AimTextView txtVwIndicator
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtVwIndicator = txtVwIndicator;
    }

    public abstract void setIndicatorText(@Nullable java.lang.String indicatorText);

    @Nullable
    public java.lang.String getIndicatorText() {
        return mIndicatorText;
    }

    public abstract void setInvertTextColor(@Nullable java.lang.Boolean invertTextColor);

    @Nullable
    public java.lang.Boolean getInvertTextColor() {
        return mInvertTextColor;
    }

    @NonNull
    public static DabServiceIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DabServiceIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DabServiceIndicatorLayoutBinding>inflateInternal(inflater, R.layout.dab_service_indicator_layout, root, attachToRoot, component);
    }
    @NonNull
    public static DabServiceIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DabServiceIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DabServiceIndicatorLayoutBinding>inflateInternal(inflater, R.layout.dab_service_indicator_layout, null, false, component);
    }
    public static DabServiceIndicatorLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DabServiceIndicatorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (DabServiceIndicatorLayoutBinding)bind(component, view, R.layout.dab_service_indicator_layout);
    }
}
