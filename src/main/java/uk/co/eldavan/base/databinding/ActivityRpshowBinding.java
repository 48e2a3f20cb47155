/*
 * Holds the views of the show screen layout for a view-model binding: the included playbar
 * binding, the content frame and the sliding panel. It also holds the show view model that a
 * subclass stores through setViewModel. The static inflate and bind methods create or attach a
 * binding for R.layout.activity_rpshow. Overloads without a component pass the data binding
 * default component.
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import uk.co.eldavan.base.R;

abstract public class ActivityRpshowBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final uk.co.eldavan.base.databinding.ExpandablePlaybarLayoutBinding expandedPlaybarLayout;
    @NonNull
    public final uk.co.eldavan.base.view.ContentFrame lytContentFrame;
    @NonNull
    public final uk.co.eldavan.base.view.RPSlidingUpPanelLayout slidingLayout;
    /**
     * Written only by the subclass setViewModel, which also starts change tracking, and returned
     * by getViewModel.
     */
    @Bindable
    protected uk.co.eldavan.base.viewmodel.activity.show.RPShowActivityVM mViewModel;

    protected ActivityRpshowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , uk.co.eldavan.base.databinding.ExpandablePlaybarLayoutBinding expandedPlaybarLayout
        , uk.co.eldavan.base.view.ContentFrame lytContentFrame
        , uk.co.eldavan.base.view.RPSlidingUpPanelLayout slidingLayout
    ) {
        // The base class sizes its observable slots from the local field count passed here.
        super(_bindingComponent, _root, _localFieldCount);
        this.expandedPlaybarLayout = expandedPlaybarLayout;
        this.lytContentFrame = lytContentFrame;
        this.slidingLayout = slidingLayout;
    }
    public abstract void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.activity.show.RPShowActivityVM viewModel);
    @Nullable
    public uk.co.eldavan.base.viewmodel.activity.show.RPShowActivityVM getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityRpshowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated layout to root; false uses root only for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRpshowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast matches because inflateInternal builds the binding tied to the activity_rpshow
        // layout.
        return (ActivityRpshowBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_rpshow, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRpshowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRpshowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so no layout parameters come from a container and nothing is
        // attached.
        return (ActivityRpshowBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_rpshow, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityRpshowBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRpshowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view tree already inflated from activity_rpshow in its binding.
        return (ActivityRpshowBinding)bind(bindingComponent, view, R.layout.activity_rpshow);
    }
}
