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
 * Binding type for share_intent_row: one app that can receive a share, its icon and name, bound
 * to an RPShareRowVM.
 */
public abstract class ShareIntentRowBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.TextView textView;
    @Bindable
    @Nullable
    protected uk.co.eldavan.base.viewmodel.view.RPShareRowVM mViewModel;

    protected ShareIntentRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , android.widget.TextView textView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }

    public abstract void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.view.RPShareRowVM viewModel);

    @Nullable
    public uk.co.eldavan.base.viewmodel.view.RPShareRowVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ShareIntentRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShareIntentRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ShareIntentRowBinding>inflateInternal(inflater, R.layout.share_intent_row, root, attachToRoot, component);
    }
    @NonNull
    public static ShareIntentRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShareIntentRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ShareIntentRowBinding>inflateInternal(inflater, R.layout.share_intent_row, null, false, component);
    }
    public static ShareIntentRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShareIntentRowBinding bind(@NonNull View view, @Nullable Object component) {
        return (ShareIntentRowBinding)bind(component, view, R.layout.share_intent_row);
    }
}
