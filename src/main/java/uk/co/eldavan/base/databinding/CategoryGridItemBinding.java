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
 * Binding type for category_grid_item: one category tile, bound to an RPSimpleGridItemVM.
 */
public abstract class CategoryGridItemBinding extends ViewDataBinding {
    @NonNull
    public final com.renvolia.framework.view.AimTextView txtVwTitle;
    @Bindable
    @Nullable
    protected uk.co.eldavan.base.viewmodel.view.RPSimpleGridItemVM mViewModel;

    protected CategoryGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount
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
    public static CategoryGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CategoryGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CategoryGridItemBinding>inflateInternal(inflater, R.layout.category_grid_item, root, attachToRoot, component);
    }
    @NonNull
    public static CategoryGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CategoryGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CategoryGridItemBinding>inflateInternal(inflater, R.layout.category_grid_item, null, false, component);
    }
    public static CategoryGridItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CategoryGridItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (CategoryGridItemBinding)bind(component, view, R.layout.category_grid_item);
    }
}
