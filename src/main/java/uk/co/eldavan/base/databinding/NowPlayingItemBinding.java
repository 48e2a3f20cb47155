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
 * Binding type for now_playing_item: one track of the now-playing list, its image and two title
 * lines, bound to an RPNowPlayingTrackVM by the subclass.
 */
public abstract class NowPlayingItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final com.renvolia.framework.view.AimTextView txtVwTitleOne;
    @NonNull
    public final com.renvolia.framework.view.AimTextView txtVwTitleTwo;
    @Bindable
    @Nullable
    protected uk.co.eldavan.base.viewmodel.view.RPNowPlayingTrackVM mViewModel;

    protected NowPlayingItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , com.renvolia.framework.view.AimTextView txtVwTitleOne
        , com.renvolia.framework.view.AimTextView txtVwTitleTwo
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.txtVwTitleOne = txtVwTitleOne;
        this.txtVwTitleTwo = txtVwTitleTwo;
    }

    public abstract void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.view.RPNowPlayingTrackVM viewModel);

    @Nullable
    public uk.co.eldavan.base.viewmodel.view.RPNowPlayingTrackVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static NowPlayingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NowPlayingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NowPlayingItemBinding>inflateInternal(inflater, R.layout.now_playing_item, root, attachToRoot, component);
    }
    @NonNull
    public static NowPlayingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NowPlayingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<NowPlayingItemBinding>inflateInternal(inflater, R.layout.now_playing_item, null, false, component);
    }
    public static NowPlayingItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NowPlayingItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (NowPlayingItemBinding)bind(component, view, R.layout.now_playing_item);
    }
}
