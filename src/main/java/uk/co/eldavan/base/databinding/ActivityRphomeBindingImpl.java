/*
 * Applies RPHomeActivityVM state to the home screen views by recording changes as bits in
 * mDirtyFlags and recomputing only the bindings whose bits are set. Observers registered through
 * updateRegistration report changes to onFieldChange, which maps each observed object and property
 * to a bit; setViewModel and invalidateAll set bits directly. executeBindings takes and clears the
 * bits under a lock, reads the needed model fields and dimensions, then pushes margins, panel
 * state, visibility, listeners and tab height to the views. The included playbar binding shares
 * the lifecycle owner and is invalidated, checked and executed together with this one.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;

public class ActivityRphomeBindingImpl extends ActivityRphomeBinding {

    /**
     * Describes the include inside slot 3, the sliding panel: the expandable_playbar_layout
     * binding lands in slot 5 of the 10-slot array built by mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(3, 
            new String[] {"expandable_playbar_layout"},
            new int[] {5},
            new int[] {uk.co.eldavan.base.R.layout.expandable_playbar_layout});
        // Maps view ids that carry no binding tag to fixed slots 6 to 9, so mapBindings can place
        // the three tab items and the tooltip container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabItemHome, 6);
        sViewsWithIds.put(R.id.tabItemDiscovery, 7);
        sViewsWithIds.put(R.id.tabItemSearch, 8);
        sViewsWithIds.put(R.id.tooltipContainerActivityLevel, 9);
    }
    /**
     * The root CoordinatorLayout from slot 0. It is kept only so its binding tag can be cleared.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityRphomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityRphomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches observer slots 0 to 3, which updateRegistration and
        // onFieldChange both use.
        super(bindingComponent, root, 4
            , (uk.co.eldavan.base.databinding.ExpandablePlaybarLayoutBinding) bindings[5]
            , (uk.co.eldavan.base.view.ContentFrame) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (uk.co.eldavan.base.view.RPSlidingUpPanelLayout) bindings[3]
            , (com.google.android.material.tabs.TabItem) bindings[7]
            , (com.google.android.material.tabs.TabItem) bindings[6]
            , (com.google.android.material.tabs.TabItem) bindings[8]
            , (uk.co.eldavan.base.view.RPHomeTabLayout) bindings[4]
            , (uk.co.eldavan.base.view.RPToolTipLayout) bindings[9]
            );
        // Links the included binding to this one, so it is rebound as part of this binding.
        setContainedBinding(this.expandedPlaybarLayout);
        // Clears the binding tags that mapBindings used to find these views, now that each view is
        // held in its field.
        this.lytContentFrame.setTag(null);
        this.lytwebInstreamAd.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.slidingLayout.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the single 0x200 bit and schedules the first
        // full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x200 (flag 9) is in every mask that executeBindings tests against the
                // stored flags, so this one bit forces every branch to recompute.
                mDirtyFlags = 0x200L;
        }
        // The included binding is invalidated too, so a full refresh also reaches the playbar
        // views.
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
        // Pending work in the included binding counts as pending here as well, since
        // executeBindingsOn runs it at the end of this binding's pass.
        if (expandedPlaybarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and changes nothing. A value
        // of the wrong type fails the cast with a ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.activity.home.RPHomeActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.activity.home.RPHomeActivityVM ViewModel) {
        // Moves the slot 3 observer from the previous model to the new one, so property changes on
        // the new model reach onChangeViewModel.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every mask that depends on the model, so a new model refreshes all the
            // home bindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its lifecycle-aware observation follows
        // this binding's owner.
        expandedPlaybarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the model seen as
        // RPPlaybarActivityVM, 1 the included binding, 2 the tab layout model and 3 the home
        // model. Returning true marks the binding dirty so a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeRPPlaybarActivityVMViewModel((uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM) object, fieldId);
            case 1 :
                return onChangeExpandedPlaybarLayout((uk.co.eldavan.base.databinding.ExpandablePlaybarLayoutBinding) object, fieldId);
            case 2 :
                return onChangeViewModelHomeTabLayoutVM((uk.co.eldavan.base.viewmodel.view.RPHomeTabLayoutVM) object, fieldId);
            case 3 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.activity.home.RPHomeActivityVM) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change seen through slot 0 sets 0x1. That bit reruns only the branch that
     * hands the model to the included binding.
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
     * Bit 0x2 is not in any mask below. The resulting pass therefore updates no home views and
     * only reaches executeBindingsOn for the included layout.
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
    /**
     * A whole-object change in the tab layout model sets 0x4, which rereads the nested model and
     * reapplies setTabLayout.
     */
    private boolean onChangeViewModelHomeTabLayoutVM(uk.co.eldavan.base.viewmodel.view.RPHomeTabLayoutVM ViewModelHomeTabLayoutVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each notified property to its own bit, so only the matching branch reruns. BR._all sets
     * 0x8, which refreshes everything that depends on the model. A change of homeTabLayoutVM
     * reuses 0x4, so the nested model is reread and re-registered. Property ids not listed here
     * return false and trigger nothing.
     */
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.activity.home.RPHomeActivityVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.playbarVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.oblenoCompanionVisible) {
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
        else if (fieldId == BR.playbarExpansion) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.homeTabLayoutVM) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock. A change that arrives while the views are
        // being updated therefore sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshot of the model for this pass. Every read below checks for null; on null the
        // locals keep the defaults declared here.
        uk.co.eldavan.base.viewmodel.activity.home.RPHomeActivityVM viewModel = mViewModel;
        float controlsMiniHeight = 0;
        boolean expandPlaybar = false;
        java.lang.Float playbarExpansion = null;
        float playbarExpansionFloat = 0;
        int tabLayoutHeight = 0;
        uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM RPPlaybarActivityVMViewModel = null;
        java.lang.Boolean viewModelBouncePlaybar = null;
        boolean bouncePlaybar = false;
        uk.co.eldavan.base.viewmodel.view.RPHomeTabLayoutVM viewModelHomeTabLayoutVM = null;
        boolean playbarVisible = false;
        boolean oblenoCompanionVisible = false;
        int oblenoCompanionVisibility = 0;
        float collapsedPlaybarMargin = 0;
        float zeroSpacing = 0;
        float contentFrameMarginBottom = 0;

        // The mini controls height is needed only for the tab bar height, so it is read only when
        // the model, playbarExpansion or a full invalidation is flagged.
        if ((dirtyFlags & 0x308L) != 0) {
                // read @dimen/controls_mini_height
                controlsMiniHeight = getRoot().getContext().getResources().getDimension(R.dimen.controls_mini_height);
        }

        // 0x3fd covers every bit except 0x2, so a change that only concerns the included binding
        // skips all reads of the model.
        if ((dirtyFlags & 0x3fdL) != 0) {

            if ((dirtyFlags & 0x288L) != 0) {
                if (viewModel != null) {
                    // read viewModel.expandPlaybar
                    expandPlaybar = viewModel.expandPlaybar;
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                if (viewModel != null) {
                    // read viewModel.playbarExpansion
                    playbarExpansion = viewModel.playbarExpansion;
                }
                // safeUnbox turns a null Float into 0, which gives the full mini height. Example:
                // a height of 56 px and an expansion of 0.25 give (int)(56 - 14) = 42, and an
                // expansion of 1 gives 0.
                playbarExpansionFloat = androidx.databinding.ViewDataBinding.safeUnbox(playbarExpansion);
                // the tab bar shrinks as the playbar expands
                tabLayoutHeight = (int) (controlsMiniHeight - playbarExpansionFloat * controlsMiniHeight);
            }
            // The assignment compiles only because the home model is also an RPPlaybarActivityVM.
            // Slot 0 observes that same object again, so its whole-object notifications set 0x1
            // separately from 0x8.
            if ((dirtyFlags & 0x209L) != 0) {
                RPPlaybarActivityVMViewModel = viewModel;
                updateRegistration(0, RPPlaybarActivityVMViewModel);
            }
            if ((dirtyFlags & 0x248L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bouncePlaybar
                    viewModelBouncePlaybar = viewModel.bouncePlaybar;
                }
                // A null bouncePlaybar unboxes to false.
                bouncePlaybar = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBouncePlaybar);
            }
            if ((dirtyFlags & 0x20cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.homeTabLayoutVM
                    viewModelHomeTabLayoutVM = viewModel.homeTabLayoutVM;
                }
                // Re-registering after each read moves the slot 2 observer to the current nested
                // model. If the nested model is null, only the old observer is dropped.
                updateRegistration(2, viewModelHomeTabLayoutVM);
            }
            if ((dirtyFlags & 0x218L) != 0) {
                if (viewModel != null) {
                    // read viewModel.playbarVisible
                    playbarVisible = viewModel.playbarVisible;
                }
                // These extra bits live only in the local copy and are never stored back. They
                // choose which margin dimension is read below.
                if(playbarVisible) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // INVISIBLE rather than GONE keeps the ad container's space in the layout while it is
            // hidden.
            if ((dirtyFlags & 0x228L) != 0) {
                if (viewModel != null) {
                    // read viewModel.oblenoCompanionVisible
                    oblenoCompanionVisible = viewModel.oblenoCompanionVisible;
                }
                if(oblenoCompanionVisible) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
                // read viewModel.oblenoCompanionVisible ? View.VISIBLE : View.INVISIBLE
                oblenoCompanionVisibility = ((oblenoCompanionVisible) ? (View.VISIBLE) : (View.INVISIBLE));
            }
        }

        // Only one of the two dimensions is read per pass. Example: when playbarVisible is true,
        // 0x2000 is set, so collapsed_playbar_margin is loaded and zeroSpacing stays 0; when it is
        // false, zero_spacing is loaded instead.
        if ((dirtyFlags & 0x2000L) != 0) {
                // read @dimen/collapsed_playbar_margin
                collapsedPlaybarMargin = getRoot().getContext().getResources().getDimension(R.dimen.collapsed_playbar_margin);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
                // read @dimen/zero_spacing
                zeroSpacing = getRoot().getContext().getResources().getDimension(R.dimen.zero_spacing);
        }
        if ((dirtyFlags & 0x218L) != 0) {
                // read playbarVisible ? @dimen/collapsed_playbar_margin : @dimen/zero_spacing
                contentFrameMarginBottom = ((playbarVisible) ? (collapsedPlaybarMargin) : (zeroSpacing));
        }

        // Hands the home model to the included binding as its playbar view model.
        if ((dirtyFlags & 0x209L) != 0) {
                this.expandedPlaybarLayout.setViewModel(RPPlaybarActivityVMViewModel);
        }
        // The content frame's bottom margin and the panel's player flag both follow
        // playbarVisible, so they are applied in the same branch.
        if ((dirtyFlags & 0x218L) != 0) {
                uk.co.eldavan.base.view.ContentFrame.setLayoutMarginBottom(this.lytContentFrame, contentFrameMarginBottom);
                uk.co.eldavan.base.view.RPSlidingUpPanelLayout.setShowPlayer(this.slidingLayout, playbarVisible);
        }
        if ((dirtyFlags & 0x228L) != 0) {
                this.lytwebInstreamAd.setVisibility(oblenoCompanionVisibility);
        }
        // Bounce and expand each have their own bit, so a bounce request does not reapply the
        // expanded state, and the reverse holds too.
        if ((dirtyFlags & 0x248L) != 0) {
                uk.co.eldavan.base.view.RPSlidingUpPanelLayout.bounce(this.slidingLayout, bouncePlaybar);
        }
        if ((dirtyFlags & 0x288L) != 0) {
                uk.co.eldavan.base.view.RPSlidingUpPanelLayout.setPanelExpanded(this.slidingLayout, expandPlaybar);
        }
        // Listeners are rewired only when the model is new or everything is invalidated. The model
        // serves as both panel listeners and as the tab selection listener, and a null model is
        // passed straight through.
        if ((dirtyFlags & 0x208L) != 0) {
                uk.co.eldavan.base.view.RPSlidingUpPanelLayout.setPanelListeners(this.slidingLayout, viewModel, viewModel);
                this.tabLayout.setOnTabSelectedListener(viewModel);
        }
        if ((dirtyFlags & 0x308L) != 0) {
                uk.co.eldavan.base.view.RPImageView.setLayoutHeight(this.tabLayout, tabLayoutHeight);
        }
        // Reapplied when the nested tab model is replaced or notifies, or when the home model
        // changes.
        if ((dirtyFlags & 0x20cL) != 0) {
                uk.co.eldavan.base.view.RPHomeTabLayout.setTabLayout(this.tabLayout, viewModelHomeTabLayoutVM);
        }
        // Runs the included binding's pending work last, after it has received its view model
        // above.
        executeBindingsOn(expandedPlaybarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel as RPPlaybarActivityVM for expandedPlaybarLayout
        flag 1 (0x2L): expandedPlaybarLayout
        flag 2 (0x4L): viewModel.homeTabLayoutVM
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): viewModel.playbarVisible
        flag 5 (0x20L): viewModel.oblenoCompanionVisible
        flag 6 (0x40L): viewModel.bouncePlaybar
        flag 7 (0x80L): viewModel.expandPlaybar
        flag 8 (0x100L): viewModel.playbarExpansion
        flag 9 (0x200L): null
        flag 10 (0x400L): viewModel.oblenoCompanionVisible ? View.VISIBLE : View.INVISIBLE
        flag 11 (0x800L): viewModel.oblenoCompanionVisible ? View.VISIBLE : View.INVISIBLE
        flag 12 (0x1000L): playbarVisible ? @dimen/collapsed_playbar_margin : @dimen/zero_spacing
        flag 13 (0x2000L): playbarVisible ? @dimen/collapsed_playbar_margin : @dimen/zero_spacing
    flag mapping end*/
}
