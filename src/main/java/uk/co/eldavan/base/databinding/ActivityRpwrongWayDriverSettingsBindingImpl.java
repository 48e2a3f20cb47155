/*
 * Binds the settings layout to an RPWrongWayDriverSettingsActivityVM: a CoordinatorLayout holding
 * an RPSlidingUpPanelLayout, an included playbar layout and a content frame. View model property
 * changes set bits in mDirtyFlags. executeBindings then reads only the needed fields and drives
 * the panel's bounce, expanded state, player visibility and listeners. The same view model goes to
 * the included binding. Invalidation, pending checks, the lifecycle owner and binding execution
 * are all passed on to that child, so the two stay in step.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;

public class ActivityRpwrongWayDriverSettingsBindingImpl extends ActivityRpwrongWayDriverSettingsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four binding slots. Slot 1, the sliding layout, contains the include named
        // expandable_playbar_layout, whose binding goes into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1
            , new String[] {"expandable_playbar_layout"}
            , new int[] {2}
            , new int[] {R.layout.expandable_playbar_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The content frame is found by its id and placed in slot 3.
        sViewsWithIds.put(R.id.lytContentFrame, 3);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityRpwrongWayDriverSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityRpwrongWayDriverSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed: 0 is the included binding, 1 is the view model seen as
        // an RPPlaybarActivityVM, and 2 is the view model itself.
        super(bindingComponent, root, 3
            , (uk.co.eldavan.base.databinding.ExpandablePlaybarLayoutBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (uk.co.eldavan.base.view.RPSlidingUpPanelLayout) bindings[1]
            );
        setContainedBinding(this.expandedPlaybarLayout);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.slidingLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is in every panel mask of executeBindings, so on its own it reapplies
                // each panel setting. The included binding is invalidated separately.
                mDirtyFlags = 0x40L;
        }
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
        // Pending work in the included binding also counts as pending for this binding.
        if (expandedPlaybarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.activity.wwd.RPWrongWayDriverSettingsActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.activity.wwd.RPWrongWayDriverSettingsActivityVM ViewModel) {
        // Observes the new view model under local id 2 before storing it.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same owner, so its observations follow the same
        // lifecycle.
        expandedPlaybarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeExpandedPlaybarLayout((uk.co.eldavan.base.databinding.ExpandablePlaybarLayoutBinding) object, fieldId);
            case 1 :
                return onChangeRPPlaybarActivityVMViewModel((uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM) object, fieldId);
            case 2 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.activity.wwd.RPWrongWayDriverSettingsActivityVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeExpandedPlaybarLayout(uk.co.eldavan.base.databinding.ExpandablePlaybarLayoutBinding ExpandedPlaybarLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The view model registered again under local id 1 arrives here. It must be an
     * RPPlaybarActivityVM, or the cast in onFieldChange fails.
     */
    private boolean onChangeRPPlaybarActivityVMViewModel(uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM RPPlaybarActivityVMViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.activity.wwd.RPWrongWayDriverSettingsActivityVM ViewModel, int fieldId) {
        // _all sets 0x4, which every panel mask includes. Each named property sets only its own
        // bit, so only its step reruns.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.bouncePlaybar) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.expandPlaybar) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change made during this pass
            // sets new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelExpandPlaybar = false;
        boolean viewModelPlaybarVisible = false;
        java.lang.Boolean viewModelBouncePlaybar = null;
        boolean viewModelBouncePlaybar1 = false;
        // With a null view model, every value read below keeps its default, so the panel setters
        // receive false.
        uk.co.eldavan.base.viewmodel.activity.wwd.RPWrongWayDriverSettingsActivityVM viewModel = mViewModel;

        // Mask 0x7e covers every bit except 0x1, so the reads are skipped when only the included
        // binding reported a change.
        if ((dirtyFlags & 0x7eL) != 0) {


            // 0x54 is 0x4 | 0x10 | 0x40. expandPlaybar is read for a new view model, for its own
            // change, or on a full refresh.
            if ((dirtyFlags & 0x54L) != 0) {
                if (viewModel != null) {
                    // read viewModel.expandPlaybar
                    viewModelExpandPlaybar = viewModel.expandPlaybar;
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.playbarVisible
                    viewModelPlaybarVisible = viewModel.playbarVisible;
                }
            }
            // 0x46 also includes 0x2, so a change reported through local id 1 re-registers the
            // view model and sends it to the include again.
            if ((dirtyFlags & 0x46L) != 0) {
                // viewModel is also observed as the playbar view model
                updateRegistration(1, viewModel);
            }
            // Example: a bouncePlaybar change gives 0x8. It passes 0x4c but misses 0x54, 0x64,
            // 0x46 and 0x44, so only bounce is called and the other panel settings stay as they
            // were.
            if ((dirtyFlags & 0x4cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.bouncePlaybar
                        viewModelBouncePlaybar = viewModel.bouncePlaybar;
                    }
                    // unbox viewModel.bouncePlaybar, null reads as false
                    viewModelBouncePlaybar1 = safeUnbox(viewModelBouncePlaybar);
            }
        }
        if ((dirtyFlags & 0x46L) != 0) {

            this.expandedPlaybarLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            uk.co.eldavan.base.view.RPSlidingUpPanelLayout.bounce(this.slidingLayout, viewModelBouncePlaybar1);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            uk.co.eldavan.base.view.RPSlidingUpPanelLayout.setPanelExpanded(this.slidingLayout, viewModelExpandPlaybar);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            uk.co.eldavan.base.view.RPSlidingUpPanelLayout.setShowPlayer(this.slidingLayout, viewModelPlaybarVisible);
        }
        // 0x44 is 0x4 | 0x40, so listeners are set again only for a new view model or a full
        // refresh. The view model fills both listener arguments.
        if ((dirtyFlags & 0x44L) != 0) {

            uk.co.eldavan.base.view.RPSlidingUpPanelLayout.setPanelListeners(this.slidingLayout, viewModel, viewModel);
        }
        // Runs the included binding's pending work last, after it has been given the view model
        // above.
        executeBindingsOn(expandedPlaybarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): expandedPlaybarLayout
        flag 1 (0x2L): viewModel.ViewModel
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.bouncePlaybar
        flag 4 (0x10L): viewModel.expandPlaybar
        flag 5 (0x20L): viewModel.playbarVisible
        flag 6 (0x40L): null
    flag mapping end*/
}
