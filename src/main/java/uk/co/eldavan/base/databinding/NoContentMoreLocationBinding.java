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
 * Binding type for no_content_more_location: the message shown when no station is near the
 * chosen location, bound to an RPLocationFragmentVM.
 */
public abstract class NoContentMoreLocationBinding extends ViewDataBinding {
    @Bindable
    @Nullable
    protected uk.co.eldavan.base.viewmodel.fragment.location.RPLocationFragmentVM mViewModel;

    protected NoContentMoreLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.fragment.location.RPLocationFragmentVM viewModel);

    @Nullable
    public uk.co.eldavan.base.viewmodel.fragment.location.RPLocationFragmentVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static NoContentMoreLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NoContentMoreLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NoContentMoreLocationBinding>inflateInternal(inflater, R.layout.no_content_more_location, root, attachToRoot, component);
    }
    @NonNull
    public static NoContentMoreLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NoContentMoreLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<NoContentMoreLocationBinding>inflateInternal(inflater, R.layout.no_content_more_location, null, false, component);
    }
    public static NoContentMoreLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NoContentMoreLocationBinding bind(@NonNull View view, @Nullable Object component) {
        return (NoContentMoreLocationBinding)bind(component, view, R.layout.no_content_more_location);
    }
}
