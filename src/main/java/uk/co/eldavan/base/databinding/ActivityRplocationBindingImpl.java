/*
 * Keeps the activity_rplocation views in step with an RPPlaybarActivityVM. Setting the view model,
 * or an observed property change, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears those bits, reads only the properties whose masks
 * match, and pushes them into the toolbar, media-route button, DAB indicator include, sliding
 * panel and playbar include. Every property mask also contains 0x4 (new view model) and 0x200
 * (full invalidation). Toolbar navigation clicks come back through _internalCallbackOnClick and
 * close the view model.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;

public class ActivityRplocationBindingImpl extends ActivityRplocationBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots. The DAB indicator layout is included inside slot 1 (the toolbar)
        // and lands in slot 4; the expandable playbar is included inside slot 3 (the sliding
        // panel) and lands in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"dab_service_indicator_layout"},
            new int[] {4},
            new int[] {R.layout.dab_service_indicator_layout});
        sIncludes.setIncludes(3, 
            new String[] {"expandable_playbar_layout"},
            new int[] {5},
            new int[] {R.layout.expandable_playbar_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The content frame has no expressions, so it is found by its id and placed in slot 6.
        sViewsWithIds.put(R.id.lytContentFrame, 6);
    }
    // dirty flags: every binding is pending until the first executeBindings
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Held privately, unlike the inherited public fields; executeBindings sets its root visibility
     * and its indicator text.
     */
    @NonNull
    private final uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding mboundView1;
    /**
     * The only click listener this binding creates, with source id 1 and this binding as its
     * Listener.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback62;

    /**
     * mapBindings walks the root view and fills a seven-element array indexed as described for
     * sIncludes and sViewsWithIds; the private constructor takes every view from that array.
     */
    public ActivityRplocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityRplocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 matches the registration slots 0 to 2 handled in onFieldChange. Array slots used: 5
        // playbar include, 6 content frame, 2 media-route button, 3 sliding panel, 1 toolbar.
        super(bindingComponent, root, 3
            , (uk.co.eldavan.base.databinding.ExpandablePlaybarLayoutBinding) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton) bindings[2]
            , (uk.co.eldavan.base.view.RPSlidingUpPanelLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Marks the include as a child of this binding, as is done for mboundView1 below; both are
        // then invalidated, checked and executed from this class.
        setContainedBinding(this.expandedPlaybarLayout);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding) bindings[4];
        setContainedBinding(this.mboundView1);
        this.mediaRouterButton.setTag(null);
        this.slidingLayout.setTag(null);
        this.toolBar.setTag(null);
        // Tags the root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback62 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        // Must come after mCallback62 is created, because the first pass (flag 0x200) installs
        // that listener on the toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: 0x200 matches every mask tested in
                // executeBindings, so one full pass rebinds everything. The includes keep their
                // own flags, so they are invalidated separately.
                mDirtyFlags = 0x200L;
        }
        mboundView1.invalidateAll();
        expandedPlaybarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding or either include has dirty work; the includes' flags are never
        // folded into mDirtyFlags, so each is asked.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (expandedPlaybarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id leaves everything unchanged and returns
        // false so a generic caller can tell the variable is not part of this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM ViewModel) {
        // Slot 2 starts watching the new view model for property changes and stops watching the
        // previous one; bit 0x4 then dirties every property-driven binding because all masks
        // include it.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings rather than running it, so several setter calls before the
        // next pass share one rebind.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        expandedPlaybarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot: 0 is the view model registered in executeBindings, 1
        // the playbar include, 2 the view model registered by setViewModel. Returning true tells
        // the base class a rebind is needed; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeRPPlaybarActivityVMViewModel((uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM) object, fieldId);
            case 1 :
                return onChangeExpandedPlaybarLayout((uk.co.eldavan.base.databinding.ExpandablePlaybarLayoutBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRPPlaybarActivityVMViewModel(uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM RPPlaybarActivityVMViewModel, int fieldId) {
        // Only whole-object notifications (BR._all) count on slot 0; individual properties are
        // tracked through slot 2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpandedPlaybarLayout(uk.co.eldavan.base.databinding.ExpandablePlaybarLayoutBinding ExpandedPlaybarLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM ViewModel, int fieldId) {
        // Maps each property to its own bit: mediaRouterVisible 0x8, showDABIndicator 0x10,
        // dabIndicatorText 0x20, bouncePlaybar 0x40, expandPlaybar 0x80, playbarVisible 0x100.
        // Unrecognised property ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.mediaRouterVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.showDABIndicator) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.dabIndicatorText) {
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
        else if (fieldId == BR.playbarVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy-and-clear under the lock, so a change that arrives during this pass sets fresh bits
        // and triggers another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM viewModel = mViewModel;
        // With a null view model the booleans stay false and the text stays null, so the
        // visibility setters receive View.GONE.
        int viewModelMediaRouterVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelBouncePlaybar = false;
        int viewModelShowDABIndicatorViewVISIBLEViewGONE = 0;
        java.lang.String viewModelDabIndicatorText = null;
        boolean viewModelExpandPlaybar = false;
        boolean viewModelMediaRouterVisible = false;
        boolean viewModelShowDABIndicator = false;
        boolean viewModelPlaybarVisible = false;

        // 0x3fd is every bit except 0x2, so a change reported by the playbar include alone skips
        // all view-model reads.
        if ((dirtyFlags & 0x3fdL) != 0) {


            // Example: a mediaRouterVisible change sets only 0x8. 0x20c & 0x8 is nonzero, while
            // 0x284, 0x205, 0x224, 0x244, 0x214, 0x304, 0x204 and 0x200 each AND with 0x8 to zero,
            // so only the media-route button's visibility is recomputed and set.
            if ((dirtyFlags & 0x20cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mediaRouterVisible
                        viewModelMediaRouterVisible = viewModel.mediaRouterVisible;
                    }
                if((dirtyFlags & 0x20cL) != 0) {
                    if(viewModelMediaRouterVisible) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read viewModel.mediaRouterVisible ? View.VISIBLE : View.GONE
                    viewModelMediaRouterVisibleViewVISIBLEViewGONE = (viewModelMediaRouterVisible) ? View.VISIBLE : View.GONE;
            }


            if ((dirtyFlags & 0x284L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expandPlaybar
                        viewModelExpandPlaybar = viewModel.expandPlaybar;
                    }
            }
            // Slot 0 is registered again whenever the view model is replaced (0x4), everything is
            // invalidated (0x200) or the view model reported a whole-object change (0x1).
            if ((dirtyFlags & 0x205L) != 0) {

                    // read viewModel
                    viewModel = mViewModel;
                    updateRegistration(0, viewModel);
            }
            if ((dirtyFlags & 0x224L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.dabIndicatorText
                            viewModelDabIndicatorText = viewModel.dabIndicatorText;
                        }

            }
            if ((dirtyFlags & 0x244L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bouncePlaybar
                        viewModelBouncePlaybar = androidx.databinding.ViewDataBinding.safeUnbox(viewModel.bouncePlaybar);
                    }
            }
            if ((dirtyFlags & 0x214L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showDABIndicator
                        viewModelShowDABIndicator = viewModel.showDABIndicator;
                    }
                if((dirtyFlags & 0x214L) != 0) {
                    if(viewModelShowDABIndicator) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read viewModel.showDABIndicator ? View.VISIBLE : View.GONE
                    viewModelShowDABIndicatorViewVISIBLEViewGONE = (viewModelShowDABIndicator) ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playbarVisible
                        viewModelPlaybarVisible = viewModel.playbarVisible;
                    }
            }
        }
        if ((dirtyFlags & 0x205L) != 0) {

            // The playbar include receives the same view model; the 0x1 bit in this mask means a
            // whole-object change re-sends it.
            this.expandedPlaybarLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x214L) != 0) {

            this.mboundView1.getRoot().setVisibility(viewModelShowDABIndicatorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x224L) != 0) {

            this.mboundView1.setIndicatorText(viewModelDabIndicatorText);
        }
        if ((dirtyFlags & 0x20cL) != 0) {

            this.mediaRouterButton.setVisibility(viewModelMediaRouterVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x244L) != 0) {

            // bounce, setPanelExpanded and setShowPlayer are static helpers taking the panel
            // first; each reruns only when its own property bit, 0x4 or 0x200 is set.
            uk.co.eldavan.base.view.RPSlidingUpPanelLayout.bounce(this.slidingLayout, viewModelBouncePlaybar);
        }
        if ((dirtyFlags & 0x284L) != 0) {

            uk.co.eldavan.base.view.RPSlidingUpPanelLayout.setPanelExpanded(this.slidingLayout, viewModelExpandPlaybar);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            uk.co.eldavan.base.view.RPSlidingUpPanelLayout.setShowPlayer(this.slidingLayout, viewModelPlaybarVisible);
        }
        if ((dirtyFlags & 0x204L) != 0) {

            // The view model fills both listener arguments. With no property bit in 0x204, this
            // reruns only when a view model is set or everything is invalidated.
            uk.co.eldavan.base.view.RPSlidingUpPanelLayout.setPanelListeners(this.slidingLayout, viewModel, viewModel);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // Runs only on full invalidation, so the navigation listener and a null title are
            // applied on the first pass and again after each invalidateAll.
            this.toolBar.setNavigationOnClickListener(mCallback62);
            this.toolBar.setTitle((java.lang.CharSequence) null);
        }
        // The includes run last, so they see the view model handed to expandedPlaybarLayout
        // earlier in this same pass.
        executeBindingsOn(mboundView1);
        executeBindingsOn(expandedPlaybarLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because mCallback62 is the only callback this binding creates;
        // with no view model set, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.close();
        }
    }
}
