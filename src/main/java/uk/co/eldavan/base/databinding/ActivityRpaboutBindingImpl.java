package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;

/**
 * Loads the view model's url into the web view and wires the playbar, cast button and DAB
 * badge the way the other playbar screens do.
 */
public class ActivityRpaboutBindingImpl extends ActivityRpaboutBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(2, 
            new String[] {"dab_service_indicator_layout"},
            new int[] {7},
            new int[] {R.layout.dab_service_indicator_layout});
        sIncludes.setIncludes(4, 
            new String[] {"expandable_playbar_layout"},
            new int[] {8},
            new int[] {R.layout.expandable_playbar_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding mboundView21;
    @NonNull
    private final uk.co.eldavan.base.view.webview.RPWebView mboundView6;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    public ActivityRpaboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityRpaboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (uk.co.eldavan.base.databinding.ExpandablePlaybarLayoutBinding) bindings[8]
            , (uk.co.eldavan.base.view.ContentFrame) bindings[5]
            , (uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton) bindings[3]
            , (uk.co.eldavan.base.view.RPSlidingUpPanelLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolBar.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mediaRouterButton.setTag(null);
        this.slidingLayout.setTag(null);
        this.lytContentFrame.setTag(null);
        this.mboundView6 = (uk.co.eldavan.base.view.webview.RPWebView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView21 = (uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding) bindings[7];
        setContainedBinding(this.mboundView21);
        setContainedBinding(this.expandedPlaybarLayout);
        setRootTag(root);
        // listeners
        mCallback61 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        mboundView21.invalidateAll();
        expandedPlaybarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (expandedPlaybarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.activity.about.RPAboutActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.activity.about.RPAboutActivityVM ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        expandedPlaybarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.activity.about.RPAboutActivityVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.activity.about.RPAboutActivityVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.url) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.showDABIndicator) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.dabIndicatorText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.mediaRouterVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.playbarVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.bouncePlaybar) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.expandPlaybar) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        uk.co.eldavan.base.viewmodel.activity.about.RPAboutActivityVM viewModel = mViewModel;
        java.lang.String viewModelUrl = null;
        boolean viewModelShowDABIndicator = false;
        java.lang.String viewModelDabIndicatorText = null;
        boolean viewModelMediaRouterVisible = false;
        boolean viewModelPlaybarVisible = false;
        boolean viewModelBouncePlaybar = false;
        boolean viewModelExpandPlaybar = false;

        if ((dirtyFlags & 0x1ffL) != 0) {

            if ((dirtyFlags & 0x103L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.url
                        viewModelUrl = viewModel.url;
                    }
            }

            if ((dirtyFlags & 0x105L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showDABIndicator
                        viewModelShowDABIndicator = viewModel.showDABIndicator;
                    }
            }

            if ((dirtyFlags & 0x109L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dabIndicatorText
                        viewModelDabIndicatorText = viewModel.dabIndicatorText;
                    }
            }

            if ((dirtyFlags & 0x111L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mediaRouterVisible
                        viewModelMediaRouterVisible = viewModel.mediaRouterVisible;
                    }
            }

            if ((dirtyFlags & 0x121L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playbarVisible
                        viewModelPlaybarVisible = viewModel.playbarVisible;
                    }
            }

            if ((dirtyFlags & 0x141L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bouncePlaybar
                        viewModelBouncePlaybar = androidx.databinding.ViewDataBinding.safeUnbox(viewModel.bouncePlaybar);
                    }
            }

            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expandPlaybar
                        viewModelExpandPlaybar = viewModel.expandPlaybar;
                    }
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {

            this.toolBar.setNavigationOnClickListener(mCallback61);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            this.expandedPlaybarLayout.setViewModel(viewModel);
            uk.co.eldavan.base.view.RPSlidingUpPanelLayout.setPanelListeners(this.slidingLayout, viewModel, viewModel);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            uk.co.eldavan.base.view.webview.RPWebView.loadUrl(this.mboundView6, viewModelUrl, (java.lang.String)null, (java.lang.String)null, (java.lang.String)null, (uk.co.eldavan.base.view.webview.JavaScriptInterface)null);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            // read viewModel.showDABIndicator ? View.VISIBLE : View.GONE
            this.mboundView21.getRoot().setVisibility(viewModelShowDABIndicator ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            this.mboundView21.setIndicatorText(viewModelDabIndicatorText);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            // read viewModel.mediaRouterVisible ? View.VISIBLE : View.GONE
            this.mediaRouterButton.setVisibility(viewModelMediaRouterVisible ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // read viewModel.playbarVisible ? @dimen/controls_mini_height : @dimen/zero_spacing
            uk.co.eldavan.base.view.ContentFrame.setLayoutMarginBottom(this.lytContentFrame, viewModelPlaybarVisible ? getRoot().getContext().getResources().getDimension(R.dimen.controls_mini_height) : getRoot().getContext().getResources().getDimension(R.dimen.zero_spacing));
            uk.co.eldavan.base.view.RPSlidingUpPanelLayout.setShowPlayer(this.slidingLayout, viewModelPlaybarVisible);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            uk.co.eldavan.base.view.RPSlidingUpPanelLayout.bounce(this.slidingLayout, viewModelBouncePlaybar);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            uk.co.eldavan.base.view.RPSlidingUpPanelLayout.setPanelExpanded(this.slidingLayout, viewModelExpandPlaybar);
        }
        executeBindingsOn(mboundView21);
        executeBindingsOn(expandedPlaybarLayout);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                uk.co.eldavan.base.viewmodel.activity.about.RPAboutActivityVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.close();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.url
        flag 2 (0x4L): viewModel.showDABIndicator
        flag 3 (0x8L): viewModel.dabIndicatorText
        flag 4 (0x10L): viewModel.mediaRouterVisible
        flag 5 (0x20L): viewModel.playbarVisible
        flag 6 (0x40L): viewModel.bouncePlaybar
        flag 7 (0x80L): viewModel.expandPlaybar
        flag 8 (0x100L): null
    flag mapping end*/
}
