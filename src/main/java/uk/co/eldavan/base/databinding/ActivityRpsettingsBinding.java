/*
 * Holds the views of the settings screen layout for a view-model binding: the included playbar
 * binding, the content frame and the sliding panel. It also keeps the settings view model that
 * subclasses set through setViewModel. The static inflate and bind methods build or attach a
 * binding for R.layout.activity_rpsettings. The overloads without a component pass the data
 * binding default component.
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import uk.co.eldavan.base.R;

abstract public class ActivityRpsettingsBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final uk.co.eldavan.base.databinding.ExpandablePlaybarLayoutBinding expandedPlaybarLayout;
    @NonNull
    public final uk.co.eldavan.base.view.ContentFrame lytContentFrame;
    @NonNull
    public final uk.co.eldavan.base.view.RPSlidingUpPanelLayout slidingLayout;
    /**
     * Set only through the subclass setViewModel, which also registers it for change tracking, and
     * read back through getViewModel.
     */
    @Bindable
    protected uk.co.eldavan.base.viewmodel.activity.settings.RPSettingsActivityVM mViewModel;

    /**
     * The local field count is passed straight to the base class, which sizes its observable slots
     * from it.
     */
    protected ActivityRpsettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , uk.co.eldavan.base.databinding.ExpandablePlaybarLayoutBinding expandedPlaybarLayout
        , uk.co.eldavan.base.view.ContentFrame lytContentFrame
        , uk.co.eldavan.base.view.RPSlidingUpPanelLayout slidingLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.expandedPlaybarLayout = expandedPlaybarLayout;
        this.lytContentFrame = lytContentFrame;
        this.slidingLayout = slidingLayout;
    }
    public abstract void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.activity.settings.RPSettingsActivityVM viewModel);
    @Nullable
    public uk.co.eldavan.base.viewmodel.activity.settings.RPSettingsActivityVM getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityRpsettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRpsettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal returns the binding built for this layout
        // resource.
        return (ActivityRpsettingsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_rpsettings, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRpsettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRpsettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the layout is neither attached nor given parent layout
        // parameters.
        return (ActivityRpsettingsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_rpsettings, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityRpsettingsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRpsettingsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches a binding to a view tree that was already inflated from the activity_rpsettings
        // layout.
        return (ActivityRpsettingsBinding)bind(bindingComponent, view, R.layout.activity_rpsettings);
    }
}
