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
 * Binding type for fragment_rptvplayback: the TV now-playing screen, a background the fragment
 * tints from the station art, three animated icons, the playback controls and the rows of related
 * items.
 */
public abstract class FragmentRptvplaybackBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgVwIcon1;
    @NonNull
    public final android.widget.ImageView imgVwIcon2;
    @NonNull
    public final android.widget.ImageView imgVwIcon3;
    @NonNull
    public final android.widget.FrameLayout lytBackground;
    @NonNull
    public final uk.co.eldavan.base.tv.view.RPPlaybackController playbackControllerVw;
    @Bindable
    @Nullable
    protected uk.co.eldavan.base.tv.viewmodel.RPPlaybackFragmentVM mViewModel;

    protected FragmentRptvplaybackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imgVwIcon1
        , android.widget.ImageView imgVwIcon2
        , android.widget.ImageView imgVwIcon3
        , android.widget.FrameLayout lytBackground
        , uk.co.eldavan.base.tv.view.RPPlaybackController playbackControllerVw
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgVwIcon1 = imgVwIcon1;
        this.imgVwIcon2 = imgVwIcon2;
        this.imgVwIcon3 = imgVwIcon3;
        this.lytBackground = lytBackground;
        this.playbackControllerVw = playbackControllerVw;
    }

    public abstract void setViewModel(@Nullable uk.co.eldavan.base.tv.viewmodel.RPPlaybackFragmentVM viewModel);

    @Nullable
    public uk.co.eldavan.base.tv.viewmodel.RPPlaybackFragmentVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentRptvplaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRptvplaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentRptvplaybackBinding>inflateInternal(inflater, R.layout.fragment_rptvplayback, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentRptvplaybackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRptvplaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentRptvplaybackBinding>inflateInternal(inflater, R.layout.fragment_rptvplayback, null, false, component);
    }
    public static FragmentRptvplaybackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRptvplaybackBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRptvplaybackBinding)bind(component, view, R.layout.fragment_rptvplayback);
    }
}
