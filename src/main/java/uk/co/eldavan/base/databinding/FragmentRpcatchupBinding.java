/*
 * Declares the binding for the fragment_rpcatchup layout. It holds typed references to five views
 * and two bindable variables, a view model and a layout manager, and leaves their setters to a
 * subclass. The static factories either inflate the layout or bind an existing view. Each factory
 * without a component argument passes DataBindingUtil's default component to its deprecated
 * overload, which does the work through ViewDataBinding.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentRpcatchupBinding extends ViewDataBinding {
    @NonNull
    public final com.renvolia.framework.view.AimTextView imgBtnMore;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout lytAppBar;
    @NonNull
    public final uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton mediaRouterButton;
    @NonNull
    public final uk.co.eldavan.base.view.RPVerticalRecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
  // variables
    @Bindable
    protected uk.co.eldavan.base.viewmodel.fragment.homefragments.catchup.RPCatchupFragmentVM mViewModel;
    /**
     * Like mViewModel, this is protected so a subclass setter can assign it, and its getter
     * returns it as is, so it reads null until set.
     */
    @Bindable
    protected uk.co.eldavan.base.view.RPWrappedLinearLayoutManager mLayoutManager;


    /**
     * _localFieldCount tells the base class how many observable objects the subclass will watch;
     * the view arguments are stored as given, after the base constructor has run.
     */
    protected FragmentRpcatchupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.renvolia.framework.view.AimTextView imgBtnMore, com.google.android.material.appbar.AppBarLayout lytAppBar
        , uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton mediaRouterButton
        , uk.co.eldavan.base.view.RPVerticalRecyclerView recyclerView
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBtnMore = imgBtnMore;
        this.lytAppBar = lytAppBar;
        this.mediaRouterButton = mediaRouterButton;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.fragment.homefragments.catchup.RPCatchupFragmentVM viewModel);
    /**
     * Returns the field directly, so the result reflects only what a setter has stored.
     */
    @Nullable
    public uk.co.eldavan.base.viewmodel.fragment.homefragments.catchup.RPCatchupFragmentVM getViewModel() {
        return mViewModel;
    }
    public abstract void setLayoutManager(@Nullable uk.co.eldavan.base.view.RPWrappedLinearLayoutManager layoutManager);
    @Nullable
    public uk.co.eldavan.base.view.RPWrappedLinearLayoutManager getLayoutManager() {
        return mLayoutManager;
    }
    @NonNull
    public static FragmentRpcatchupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot has the usual LayoutInflater meaning: when it is true, the inflated layout
        // is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRpcatchupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentRpcatchupBinding)androidx.databinding.ViewDataBinding.<FragmentRpcatchupBinding>inflateInternal(inflater, uk.co.eldavan.base.R.layout.fragment_rpcatchup, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRpcatchupBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // container itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRpcatchupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentRpcatchupBinding)androidx.databinding.ViewDataBinding.<FragmentRpcatchupBinding>inflateInternal(inflater, uk.co.eldavan.base.R.layout.fragment_rpcatchup, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentRpcatchupBinding bind(@NonNull android.view.View view) {
        // The layout id is passed along so the base class binds the view as a fragment_rpcatchup
        // layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRpcatchupBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (FragmentRpcatchupBinding)bind(bindingComponent, view, uk.co.eldavan.base.R.layout.fragment_rpcatchup);
    }
}
