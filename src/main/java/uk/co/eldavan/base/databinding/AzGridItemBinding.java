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
 * Binding type for az_grid_item: one letter of the A-Z grid, bound to an RPSimpleGridItemVM.
 */
public abstract class AzGridItemBinding extends ViewDataBinding {
    @NonNull
    public final com.renvolia.framework.view.AimTextView txtVwTitle;
    @Bindable
    @Nullable
    protected uk.co.eldavan.base.viewmodel.view.RPSimpleGridItemVM mViewModel;

    protected AzGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.renvolia.framework.view.AimTextView txtVwTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtVwTitle = txtVwTitle;
    }

    public abstract void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.view.RPSimpleGridItemVM viewModel);

    @Nullable
    public uk.co.eldavan.base.viewmodel.view.RPSimpleGridItemVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AzGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AzGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AzGridItemBinding>inflateInternal(inflater, R.layout.az_grid_item, root, attachToRoot, component);
    }
    @NonNull
    public static AzGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AzGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AzGridItemBinding>inflateInternal(inflater, R.layout.az_grid_item, null, false, component);
    }
    public static AzGridItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AzGridItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (AzGridItemBinding)bind(component, view, R.layout.az_grid_item);
    }
}
