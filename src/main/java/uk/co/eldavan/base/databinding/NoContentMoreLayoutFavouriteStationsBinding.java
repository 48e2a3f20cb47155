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
 * Binding type for no_content_more_layout_favourite_stations, shown while no station is a
 * favourite.
 */
public abstract class NoContentMoreLayoutFavouriteStationsBinding extends ViewDataBinding {
    @Bindable
    @Nullable
    protected uk.co.eldavan.base.viewmodel.fragment.more.RPMoreFragmentVM mViewModel;

    protected NoContentMoreLayoutFavouriteStationsBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.fragment.more.RPMoreFragmentVM viewModel);

    @Nullable
    public uk.co.eldavan.base.viewmodel.fragment.more.RPMoreFragmentVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static NoContentMoreLayoutFavouriteStationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NoContentMoreLayoutFavouriteStationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NoContentMoreLayoutFavouriteStationsBinding>inflateInternal(inflater, R.layout.no_content_more_layout_favourite_stations, root, attachToRoot, component);
    }
    @NonNull
    public static NoContentMoreLayoutFavouriteStationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NoContentMoreLayoutFavouriteStationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<NoContentMoreLayoutFavouriteStationsBinding>inflateInternal(inflater, R.layout.no_content_more_layout_favourite_stations, null, false, component);
    }
    public static NoContentMoreLayoutFavouriteStationsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NoContentMoreLayoutFavouriteStationsBinding bind(@NonNull View view, @Nullable Object component) {
        return (NoContentMoreLayoutFavouriteStationsBinding)bind(component, view, R.layout.no_content_more_layout_favourite_stations);
    }
}
