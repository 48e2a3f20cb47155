/*
 * Abstract binding for R.layout.fragment_wrong_way_driver_settings. It publishes three views: the
 * lytSearchBar ContentFrame, a ThemeableMediaRouteButton and a Toolbar. It also holds an
 * RPWrongWayDriverSettingsFragmentVM. The constructor stores the views that the concrete subclass
 * takes from its mapped view array. setViewModel is abstract, and getViewModel returns the stored
 * field. The static inflate and bind overloads create or attach a binding for that layout, using
 * DataBindingUtil's default component when none is passed, and cast the result to this type.
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.ContentFrame;
import uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton;
import uk.co.eldavan.base.viewmodel.fragment.wwd.RPWrongWayDriverSettingsFragmentVM;

public abstract class FragmentWrongWayDriverSettingsBinding extends ViewDataBinding {
    @NonNull
    public final ContentFrame lytSearchBar;
    @NonNull
    public final ThemeableMediaRouteButton mediaRouterButton;
    @NonNull
    public final Toolbar toolBar;
    @Bindable
    protected RPWrongWayDriverSettingsFragmentVM mViewModel;
    /**
     * The implementation passes 1 local field slot, and takes these three views from slots 1, 5
     * and 2 of its bindings array.
     */
    protected FragmentWrongWayDriverSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, ContentFrame lytSearchBar, ThemeableMediaRouteButton mediaRouterButton, Toolbar toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lytSearchBar = lytSearchBar;
        this.mediaRouterButton = mediaRouterButton;
        this.toolBar = toolBar;
    }
    public abstract void setViewModel(@Nullable RPWrongWayDriverSettingsFragmentVM viewModel);
    @Nullable
    public RPWrongWayDriverSettingsFragmentVM getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentWrongWayDriverSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWrongWayDriverSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, a non-null root still provides the layout parameters for the
        // inflated views.
        return (FragmentWrongWayDriverSettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wrong_way_driver_settings, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentWrongWayDriverSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWrongWayDriverSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // itself.
        return (FragmentWrongWayDriverSettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wrong_way_driver_settings, null, false, component);
    }
    public static FragmentWrongWayDriverSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentWrongWayDriverSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps views that are already inflated. The view is expected to be the root of this
        // settings layout.
        return (FragmentWrongWayDriverSettingsBinding)bind(component, view, R.layout.fragment_wrong_way_driver_settings);
    }
}
