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
 * Binding type for activity_rpabout: the about page, a web page under a toolbar with the cast
 * button and DAB badge, above the playbar.
 */
public abstract class ActivityRpaboutBinding extends ViewDataBinding {
    @NonNull
    public final uk.co.eldavan.base.databinding.ExpandablePlaybarLayoutBinding expandedPlaybarLayout;
    @NonNull
    public final uk.co.eldavan.base.view.ContentFrame lytContentFrame;
    @NonNull
    public final uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton mediaRouterButton;
    @NonNull
    public final uk.co.eldavan.base.view.RPSlidingUpPanelLayout slidingLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolBar;
    @Bindable
    @Nullable
    protected uk.co.eldavan.base.viewmodel.activity.about.RPAboutActivityVM mViewModel;

    protected ActivityRpaboutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , uk.co.eldavan.base.databinding.ExpandablePlaybarLayoutBinding expandedPlaybarLayout
        , uk.co.eldavan.base.view.ContentFrame lytContentFrame
        , uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton mediaRouterButton
        , uk.co.eldavan.base.view.RPSlidingUpPanelLayout slidingLayout
        , androidx.appcompat.widget.Toolbar toolBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.expandedPlaybarLayout = expandedPlaybarLayout;
        this.lytContentFrame = lytContentFrame;
        this.mediaRouterButton = mediaRouterButton;
        this.slidingLayout = slidingLayout;
        this.toolBar = toolBar;
    }

    public abstract void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.activity.about.RPAboutActivityVM viewModel);

    @Nullable
    public uk.co.eldavan.base.viewmodel.activity.about.RPAboutActivityVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityRpaboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRpaboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRpaboutBinding>inflateInternal(inflater, R.layout.activity_rpabout, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityRpaboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRpaboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRpaboutBinding>inflateInternal(inflater, R.layout.activity_rpabout, null, false, component);
    }
    public static ActivityRpaboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRpaboutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRpaboutBinding)bind(component, view, R.layout.activity_rpabout);
    }
}
