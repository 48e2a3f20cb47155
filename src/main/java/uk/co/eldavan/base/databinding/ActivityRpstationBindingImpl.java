package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;

public class ActivityRpstationBindingImpl extends ActivityRpstationBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The size 5 must equal the bindings array size passed to mapBindings. The include at
        // index 2 (the sliding layout) puts the expandable_playbar_layout binding at bindings[3];
        // the tooltip container has only an id and is found at bindings[4].
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(2, new String[] {"expandable_playbar_layout"}, new int[] {3}, new int[] {R.layout.expandable_playbar_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tooltipContainerActivityLevel, 4);
    }

    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityRpstationBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityRpstationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots: 0 is the view model as RPPlaybarActivityVM, 1 is the included
        // layout, and 2 is the view model itself.
        super(bindingComponent, root, 3
            , (uk.co.eldavan.base.databinding.ExpandablePlaybarLayoutBinding) bindings[3]
            , (uk.co.eldavan.base.view.ContentFrame) bindings[1]
            , (uk.co.eldavan.base.view.RPSlidingUpPanelLayout) bindings[2]
            , (uk.co.eldavan.base.view.RPToolTipLayout) bindings[4]
            );
        // This lets the included playbar binding follow this binding's rebinds and lifecycle
        // owner.
        setContainedBinding(this.expandedPlaybarLayout);
        this.lytContentFrame.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.slidingLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x40 is set. Every mask in executeBindings (0x64, 0x45, 0x54, 0x4c,
                // 0x44) contains 0x40, so this one bit reruns every binding.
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
        // Work still queued in the included playbar also counts as pending.
        if (expandedPlaybarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.activity.station.RPStationActivityVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@androidx.annotation.Nullable uk.co.eldavan.base.viewmodel.activity.station.RPStationActivityVM ViewModel) {
        // Slot 2 pairs with case 2 in onFieldChange. Swapping the object moves the observer to the
        // new view model.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        expandedPlaybarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRPPlaybarActivityVMViewModel((uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM) object, fieldId);
            case 1 :
                return onChangeExpandedPlaybarLayout((uk.co.eldavan.base.databinding.ExpandablePlaybarLayoutBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.activity.station.RPStationActivityVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRPPlaybarActivityVMViewModel(uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM ViewModel, int fieldId) {
        // Only a whole-object change marks flag 0x1. Single-property changes from this slot are
        // ignored.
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
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.activity.station.RPStationActivityVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.playbarVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.bouncePlaybar) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.expandPlaybar) {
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
        // The flags are copied and cleared under the lock, so a change raised during this pass
        // marks fresh flags for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelPlaybarVisible = false;
        uk.co.eldavan.base.viewmodel.activity.station.RPStationActivityVM viewModel = mViewModel;
        boolean viewModelExpandPlaybar = false;
        boolean viewModelBouncePlaybar = false;

        // Mask 0x64 is 0x4, 0x20 and 0x40: a new view model, an expandPlaybar change, or a full
        // invalidate.
        if ((dirtyFlags & 0x64L) != 0) {


                if (viewModel != null) {
                    // read viewModel.expandPlaybar
                    viewModelExpandPlaybar = viewModel.expandPlaybar;
                }
        }
        // Mask 0x45 is 0x1, 0x4 and 0x40. The same view model is also observed in slot 0, which
        // onFieldChange casts to RPPlaybarActivityVM, so it must be one. Its _all changes set 0x1
        // and pass it again to the included playbar.
        if ((dirtyFlags & 0x45L) != 0) {

                // read viewModel
                viewModel = mViewModel;
                updateRegistration(0, viewModel);
        }
        if ((dirtyFlags & 0x54L) != 0) {



                if (viewModel != null) {
                    // read viewModel.bouncePlaybar
                    viewModelBouncePlaybar = ViewDataBinding.safeUnbox(viewModel.bouncePlaybar);
                }
        }
        // Mask 0x4c is 0x4, 0x8 and 0x40. Setting 0x100 or 0x80 picks which of the two dimensions
        // gets loaded, so only one resource is read per pass.
        if ((dirtyFlags & 0x4cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.playbarVisible
                    viewModelPlaybarVisible = viewModel.playbarVisible;
                }
                if(viewModelPlaybarVisible) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
        }

        float playbarHeight = 0;
        if ((dirtyFlags & 0x100L) != 0) {
            // read getRoot().getContext().getResources().getDimension(R.dimen.controls_mini_height)
            playbarHeight = getRoot().getContext().getResources().getDimension(R.dimen.controls_mini_height);
        }
        float emptyDimen = 0;
        if ((dirtyFlags & 0x80L) != 0) {
            // read getRoot().getContext().getResources().getDimension(R.dimen.zero_spacing)
            emptyDimen = getRoot().getContext().getResources().getDimension(R.dimen.zero_spacing);
        }
        float contentFrameMargin = 0;
        // If playbarVisible is true, the bottom margin is controls_mini_height. Otherwise it is
        // zero_spacing.
        if ((dirtyFlags & 0x4cL) != 0) {
            // read viewModel.playbarVisible ? playbarHeight : emptyDimen
            contentFrameMargin = viewModelPlaybarVisible ? playbarHeight : emptyDimen;
        }
        if ((dirtyFlags & 0x45L) != 0) {

                this.expandedPlaybarLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            uk.co.eldavan.base.view.ContentFrame.setLayoutMarginBottom(this.lytContentFrame, contentFrameMargin);
            uk.co.eldavan.base.view.RPSlidingUpPanelLayout.setShowPlayer(this.slidingLayout, viewModelPlaybarVisible);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            uk.co.eldavan.base.view.RPSlidingUpPanelLayout.bounce(this.slidingLayout, viewModelBouncePlaybar);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            uk.co.eldavan.base.view.RPSlidingUpPanelLayout.setPanelExpanded(this.slidingLayout, viewModelExpandPlaybar);
        }
        // Mask 0x44 re-attaches the panel listeners only when the view model object is replaced or
        // everything is invalidated, never on a property change.
        if ((dirtyFlags & 0x44L) != 0) {

            uk.co.eldavan.base.view.RPSlidingUpPanelLayout.setPanelListeners(this.slidingLayout, viewModel, viewModel);
        }
        // The included binding runs after its view model has been set above.
        executeBindingsOn(expandedPlaybarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel as RPPlaybarActivityVM
        flag 1 (0x2L): expandedPlaybarLayout
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.playbarVisible
        flag 4 (0x10L): viewModel.bouncePlaybar
        flag 5 (0x20L): viewModel.expandPlaybar
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.playbarVisible ? playbarHeight : emptyDimen
        flag 8 (0x100L): viewModel.playbarVisible ? playbarHeight : emptyDimen
    flag mapping end*/
}
