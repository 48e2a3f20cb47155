/*
 * Binds an activity layout to an RPMoreActivityVM. setViewModel and the field-change callbacks set
 * bits in mDirtyFlags and request a rebind. executeBindings then reads only the view-model fields
 * whose bits are set and pushes them into the title text, the DAB indicator include, the media
 * route button, the content frame margin and the sliding panel. The same view model is handed to
 * the included expandable playbar binding, and both included bindings are invalidated, given the
 * lifecycle owner and executed along with this one. A toolbar navigation click goes through
 * mCallback136 into _internalCallbackOnClick, which calls close on the view model.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;

/**
 * Acts as the click listener target for its own callback object, so a click is routed back here
 * with a source id.
 */
public class ActivityRpmoreBindingImpl extends ActivityRpmoreBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots in all. Slot 2 is a LinearLayout whose included
        // dab_service_indicator_layout binding lands in slot 7, and slot 6 is the sliding panel
        // whose included expandable_playbar_layout binding lands in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(2, 
            new String[] {"dab_service_indicator_layout"},
            new int[] {7},
            new int[] {uk.co.eldavan.base.R.layout.dab_service_indicator_layout});
        sIncludes.setIncludes(6, 
            new String[] {"expandable_playbar_layout"},
            new int[] {8},
            new int[] {uk.co.eldavan.base.R.layout.expandable_playbar_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The tooltip container has no binding expression, so it is found by id and placed in the
        // last slot, 9.
        sViewsWithIds.put(R.id.tooltipContainerActivityLevel, 9);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding mboundView21;
    @NonNull
    private final com.renvolia.framework.view.AimTextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback136;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityRpmoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an array of 10 views and included
        // bindings, indexed as in the static tables above and the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityRpmoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields: 0 for the view model registered as the
        // playbar view model, 1 for the included playbar binding and 2 for the view model itself,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (uk.co.eldavan.base.databinding.ExpandablePlaybarLayoutBinding) bindings[8]
            , (uk.co.eldavan.base.view.ContentFrame) bindings[5]
            , (uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton) bindings[4]
            , (uk.co.eldavan.base.view.RPSlidingUpPanelLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (uk.co.eldavan.base.view.RPToolTipLayout) bindings[9]
            );
        // Marks the included playbar binding as contained in this one, so its rebinding is driven
        // from this binding's executeBindings.
        setContainedBinding(this.expandedPlaybarLayout);
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.lytContentFrame.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding) bindings[7];
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (com.renvolia.framework.view.AimTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mediaRouterButton.setTag(null);
        this.slidingLayout.setTag(null);
        this.toolBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback136 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        // Starts with a full bind so every view receives its first value on the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the full-invalidation bit. Every mask in executeBindings contains it,
                // so all bindings run, including the one-time toolbar setup that tests only this
                // bit.
                mDirtyFlags = 0x400L;
        }
        // Included bindings keep their own dirty state, so they must be invalidated explicitly.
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
        // Pending work in either included binding counts as pending for this one.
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
        // Only BR.viewModel is accepted. Any other id returns false and leaves the binding
        // unchanged.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.activity.more.RPMoreActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.activity.more.RPMoreActivityVM ViewModel) {
        // Local field 2 now observes the new view model in place of the previous one, so its
        // property changes arrive through onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in every view-model mask of executeBindings, so all properties are
            // re-read.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings instead of binding immediately.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on so both included bindings share this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        expandedPlaybarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sends the change to the handler for the local field that reported it. An unknown id
        // returns false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeRPPlaybarActivityVMViewModel((uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM) object, fieldId);
            case 1 :
                return onChangeExpandedPlaybarLayout((uk.co.eldavan.base.databinding.ExpandablePlaybarLayoutBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.activity.more.RPMoreActivityVM) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change on this registration sets 0x1, which lies in mask 0x405 and re-sends
     * the view model to the included playbar binding.
     */
    private boolean onChangeRPPlaybarActivityVMViewModel(uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM RPPlaybarActivityVMViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2 on a whole change. No view-model mask in executeBindings contains 0x2, so this bit
     * alone reads no view-model fields; the pass still runs the included bindings.
     */
    private boolean onChangeExpandedPlaybarLayout(uk.co.eldavan.base.databinding.ExpandablePlaybarLayoutBinding ExpandedPlaybarLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.activity.more.RPMoreActivityVM ViewModel, int fieldId) {
        // Each property sets its own bit so that only dependent views are refreshed. Example: a
        // toolbarTitle change sets 0x8; of the masks below, only the outer 0x7fd and 0x40c contain
        // it, so only the title text is rewritten.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.toolbarTitle) {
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
        else if (fieldId == BR.mediaRouterVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.playbarVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.bouncePlaybar) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.expandPlaybar) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Any other property id is ignored and causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change arriving during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelExpandPlaybar = false;
        java.lang.String viewModelDabIndicatorText = null;
        boolean viewModelShowDABIndicator = false;
        java.lang.String viewModelToolbarTitle = null;
        int viewModelShowDABIndicatorViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelBouncePlaybar = null;
        boolean viewModelPlaybarVisible = false;
        boolean viewModelMediaRouterVisible = false;
        boolean viewModelBouncePlaybarValue = false;
        int viewModelMediaRouterVisibleViewVISIBLEViewGONE = 0;
        uk.co.eldavan.base.viewmodel.activity.more.RPMoreActivityVM playbarViewModel = null;
        float controlsMiniHeight = 0;
        float zeroSpacing = 0;
        float lytContentFrameMarginBottom = 0;
        // Reading the field once keeps the whole pass on one view model, even if setViewModel runs
        // meanwhile.
        uk.co.eldavan.base.viewmodel.activity.more.RPMoreActivityVM viewModel = mViewModel;

        // 0x7fd covers every source bit except 0x2, so a change only in the included playbar
        // binding skips all view-model reads.
        if ((dirtyFlags & 0x7fdL) != 0) {

            // Mask 0x444 is the media-router bit 0x40 plus the whole-model and full-invalidation
            // bits. A null view model leaves the value false, so the button becomes GONE.
            if ((dirtyFlags & 0x444L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mediaRouterVisible
                    viewModelMediaRouterVisible = viewModel.mediaRouterVisible;
                }
                // Records the chosen branch in the local flags: 0x10000 for visible, 0x8000 for
                // gone.
                if ((dirtyFlags & 0x444L) != 0) {
                    if (viewModelMediaRouterVisible) {
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // read viewModel.mediaRouterVisible ? View.VISIBLE : View.GONE
                viewModelMediaRouterVisibleViewVISIBLEViewGONE = ((viewModelMediaRouterVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // expandPlaybar uses bit 0x200 and stays false when the view model is null.
            if ((dirtyFlags & 0x604L) != 0) {
                if (viewModel != null) {
                    // read viewModel.expandPlaybar
                    viewModelExpandPlaybar = viewModel.expandPlaybar;
                }
            }
            // The same view model goes to the included playbar binding and is observed again as
            // local field 0. A whole-object notification from it therefore sets both 0x1 and 0x4.
            if ((dirtyFlags & 0x405L) != 0) {
                // read viewModel as the playbar view model
                playbarViewModel = viewModel;
                updateRegistration(0, playbarViewModel);
            }
            if ((dirtyFlags & 0x424L) != 0) {
                if (viewModel != null) {
                    // read viewModel.dabIndicatorText
                    viewModelDabIndicatorText = viewModel.dabIndicatorText;
                }
            }
            // bouncePlaybar is a Boolean. safeUnbox turns null, including the null from a missing
            // view model, into false.
            if ((dirtyFlags & 0x504L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bouncePlaybar
                    viewModelBouncePlaybar = viewModel.bouncePlaybar;
                }
                // read safeUnbox(viewModel.bouncePlaybar)
                viewModelBouncePlaybarValue = ViewDataBinding.safeUnbox(viewModelBouncePlaybar);
            }
            // showDABIndicator becomes VISIBLE or GONE for the root of the included indicator,
            // recorded as 0x4000 or 0x2000.
            if ((dirtyFlags & 0x414L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showDABIndicator
                    viewModelShowDABIndicator = viewModel.showDABIndicator;
                }
                if ((dirtyFlags & 0x414L) != 0) {
                    if (viewModelShowDABIndicator) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // read viewModel.showDABIndicator ? View.VISIBLE : View.GONE
                viewModelShowDABIndicatorViewVISIBLEViewGONE = ((viewModelShowDABIndicator) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x40cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.toolbarTitle
                    viewModelToolbarTitle = viewModel.toolbarTitle;
                }
            }
            // The playbarVisible branch decides which dimension to load below: 0x1000 for true,
            // 0x800 for false. Only one resource lookup happens.
            if ((dirtyFlags & 0x484L) != 0) {
                if (viewModel != null) {
                    // read viewModel.playbarVisible
                    viewModelPlaybarVisible = viewModel.playbarVisible;
                }
                if ((dirtyFlags & 0x484L) != 0) {
                    if (viewModelPlaybarVisible) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
            }
        }

        // Example: playbarVisible true sets 0x1000, so controls_mini_height is loaded and becomes
        // the content frame's bottom margin. False sets 0x800 and loads zero_spacing instead.
        if ((dirtyFlags & 0x1000L) != 0) {
            // read @dimen/controls_mini_height
            controlsMiniHeight = getRoot().getContext().getResources().getDimension(uk.co.eldavan.base.R.dimen.controls_mini_height);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // read @dimen/zero_spacing
            zeroSpacing = getRoot().getContext().getResources().getDimension(uk.co.eldavan.base.R.dimen.zero_spacing);
        }
        if ((dirtyFlags & 0x484L) != 0) {
            // read viewModel.playbarVisible ? @dimen/controls_mini_height : @dimen/zero_spacing
            lytContentFrameMarginBottom = ((viewModelPlaybarVisible) ? (controlsMiniHeight) : (zeroSpacing));
        }

        if ((dirtyFlags & 0x405L) != 0) {
            this.expandedPlaybarLayout.setViewModel(playbarViewModel);
        }
        if ((dirtyFlags & 0x484L) != 0) {
            // The margin and the panel's player flag are refreshed together because both derive
            // from playbarVisible.
            uk.co.eldavan.base.view.ContentFrame.setLayoutMarginBottom(this.lytContentFrame, lytContentFrameMarginBottom);
            uk.co.eldavan.base.view.RPSlidingUpPanelLayout.setShowPlayer(this.slidingLayout, viewModelPlaybarVisible);
        }
        if ((dirtyFlags & 0x414L) != 0) {
            // Sets visibility on the included layout's root view rather than through a variable of
            // that binding.
            this.mboundView21.getRoot().setVisibility(viewModelShowDABIndicatorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x424L) != 0) {
            this.mboundView21.setIndicatorText(viewModelDabIndicatorText);
        }
        if ((dirtyFlags & 0x40cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelToolbarTitle);
        }
        if ((dirtyFlags & 0x444L) != 0) {
            this.mediaRouterButton.setVisibility(viewModelMediaRouterVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            // Runs when bit 0x100 or a whole refresh is set, passing false when the value is null.
            uk.co.eldavan.base.view.RPSlidingUpPanelLayout.bounce(this.slidingLayout, viewModelBouncePlaybarValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            uk.co.eldavan.base.view.RPSlidingUpPanelLayout.setPanelExpanded(this.slidingLayout, viewModelExpandPlaybar);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            // The view model is passed as both listener arguments and is re-attached on every
            // whole-model or full refresh.
            uk.co.eldavan.base.view.RPSlidingUpPanelLayout.setPanelListeners(this.slidingLayout, viewModel, viewModel);
        }
        // Only a full invalidation attaches the navigation listener and clears the toolbar's own
        // title; the shown title comes from mboundView3.
        if ((dirtyFlags & 0x400L) != 0) {
            this.toolBar.setNavigationOnClickListener(mCallback136);
            this.toolBar.setTitle((java.lang.CharSequence) null);
        }
        // Included bindings run after this one, each applying its own pending changes.
        executeBindingsOn(mboundView21);
        executeBindingsOn(expandedPlaybarLayout);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        uk.co.eldavan.base.viewmodel.activity.more.RPMoreActivityVM viewModel = mViewModel;
        // ViewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.close();
        }
    }

}
