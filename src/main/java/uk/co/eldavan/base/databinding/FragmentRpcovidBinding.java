/*
 * Declares the binding type for the fragment_rpcovid layout: public references to the search-bar
 * frame, media-route button, recycler view and toolbar, two bindable variables with getters and
 * abstract setters, and static factories that inflate or bind that layout. The factories without a
 * component argument pass DataBindingUtil's default component, and a concrete subclass fills the
 * fields and implements the setters.
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.ContentFrame;
import uk.co.eldavan.base.view.RPVerticalRecyclerView;
import uk.co.eldavan.base.view.RPWrappedLinearLayoutManager;
import uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton;
import uk.co.eldavan.base.viewmodel.fragment.covid19.RPCovid19FragmentVM;

public abstract class FragmentRpcovidBinding extends ViewDataBinding {

    /**
     * Bindable state read by the subclass when it binds; change it only through the setters, which
     * raise the dirty flags and request a rebind.
     */
    @Bindable
    protected RPWrappedLinearLayoutManager mLayoutManager;
    @Bindable
    protected RPCovid19FragmentVM mViewModel;
    @NonNull
    public final ContentFrame lytSearchBar;
    @NonNull
    public final ThemeableMediaRouteButton mediaRouterButton;
    @NonNull
    public final RPVerticalRecyclerView recyclerView;
    @NonNull
    public final Toolbar toolBar;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the four views
     * arrive already located in the inflated layout.
     */
    protected FragmentRpcovidBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ContentFrame lytSearchBar
        , ThemeableMediaRouteButton mediaRouterButton
        , RPVerticalRecyclerView recyclerView
        , Toolbar toolBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lytSearchBar = lytSearchBar;
        this.mediaRouterButton = mediaRouterButton;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
    }
    /**
     * Implementations store the manager, mark it dirty and schedule a rebind.
     */
    public abstract void setLayoutManager(@Nullable RPWrappedLinearLayoutManager LayoutManager);

    @Nullable
    public RPWrappedLinearLayoutManager getLayoutManager() {
        return mLayoutManager;
    }
    public abstract void setViewModel(@Nullable RPCovid19FragmentVM ViewModel);

    @Nullable
    public RPCovid19FragmentVM getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentRpcovidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     */
    @NonNull
    public static FragmentRpcovidBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRpcovidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentRpcovidBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rpcovid, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static FragmentRpcovidBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentRpcovidBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rpcovid, null, false, component);
    }
    /**
     * Binds an already inflated fragment_rpcovid view instead of inflating a new one.
     */
    public static FragmentRpcovidBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRpcovidBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRpcovidBinding)bind(component, view, R.layout.fragment_rpcovid);
    }
}
