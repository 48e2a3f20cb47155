/*
 * Gives a binding for R.layout.no_content_more_layout_default whose only bindable state is an
 * RPMoreFragmentVM view model, stored in a protected field and read back by getViewModel. It
 * exposes no view fields, and setting the model is left to an abstract setter. Each inflate and
 * bind overload without a component argument forwards to a deprecated twin with
 * DataBindingUtil.getDefaultComponent(), which casts the library's result to this type.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.viewmodel.fragment.more.RPMoreFragmentVM;

public abstract class NoContentMoreLayoutDefaultBinding extends ViewDataBinding {
    @Bindable
    @Nullable
    protected RPMoreFragmentVM mViewModel;
    /**
     * Takes no views, only the component, root and count of observed local fields.
     */
    protected NoContentMoreLayoutDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable RPMoreFragmentVM ViewModel);
    @Nullable
    public RPMoreFragmentVM getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static NoContentMoreLayoutDefaultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NoContentMoreLayoutDefaultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (NoContentMoreLayoutDefaultBinding)inflateInternal(inflater, R.layout.no_content_more_layout_default, root, attachToRoot, component);
    }
    @NonNull
    public static NoContentMoreLayoutDefaultBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NoContentMoreLayoutDefaultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the caller attaches getRoot()
        // itself.
        return (NoContentMoreLayoutDefaultBinding)inflateInternal(inflater, R.layout.no_content_more_layout_default, null, false, component);
    }
    @NonNull
    public static NoContentMoreLayoutDefaultBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NoContentMoreLayoutDefaultBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (NoContentMoreLayoutDefaultBinding)bind(component, view, R.layout.no_content_more_layout_default);
    }
}
