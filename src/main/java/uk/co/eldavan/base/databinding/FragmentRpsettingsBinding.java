/*
 * Declares the typed view fields and the view-model slot for the fragment_rpsettings layout, plus
 * static entry points that inflate that layout or bind an existing view to it through the data
 * binding library. Each overload without a component argument forwards to its twin with
 * DataBindingUtil's default component, and the library's binding is cast to this type.
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentRpsettingsBinding extends ViewDataBinding {

    @NonNull
    public final uk.co.eldavan.base.view.ContentFrame lytSearchBar;
    @NonNull
    public final uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton mediaRouterButton;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolBar;
    @Bindable
    protected uk.co.eldavan.base.viewmodel.fragment.settings.RPSettingsFragmentVM mViewModel;
    /**
     * Called by the concrete binding with the views it located; _localFieldCount, the number of
     * observed slots that binding uses, goes straight to ViewDataBinding.
     */
    protected FragmentRpsettingsBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , uk.co.eldavan.base.view.ContentFrame lytSearchBar
        , uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton mediaRouterButton
        , androidx.appcompat.widget.Toolbar toolBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lytSearchBar = lytSearchBar;
        this.mediaRouterButton = mediaRouterButton;
        this.toolBar = toolBar;
    }
    public abstract void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.fragment.settings.RPSettingsFragmentVM ViewModel);

    /**
     * Returns the view model last stored, or null before any is stored.
     */
    @Nullable
    public uk.co.eldavan.base.viewmodel.fragment.settings.RPSettingsFragmentVM getViewModel() {
        return mViewModel;
    }

    public static FragmentRpsettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRpsettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the returned root to a
        // container itself.
        return (FragmentRpsettingsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, uk.co.eldavan.base.R.layout.fragment_rpsettings, null, false, bindingComponent);
    }
    public static FragmentRpsettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRpsettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a parent given, the root gets layout params from it and is attached only when
        // attachToRoot is true.
        return (FragmentRpsettingsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, uk.co.eldavan.base.R.layout.fragment_rpsettings, root, attachToRoot, bindingComponent);
    }

    public static FragmentRpsettingsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRpsettingsBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Binds a view that is already inflated instead of inflating a new one.
        return (FragmentRpsettingsBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, uk.co.eldavan.base.R.layout.fragment_rpsettings);
    }
}
