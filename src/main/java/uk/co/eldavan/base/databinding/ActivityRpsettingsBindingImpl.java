/*
 * Binds the settings view model to a coordinator layout holding a sliding panel, a content frame
 * and an included playbar binding. Three observable slots feed onFieldChange: the included binding
 * (0), the view model observed as the playbar view model (1) and the view model itself (2). Each
 * change marks a bit in mDirtyFlags. executeBindings reads those bits to update the panel's
 * visibility, bounce, expansion and listeners and the frame's bottom margin. It then passes the
 * view model to the included binding and runs that binding's own pending updates. The included
 * binding also follows this binding's invalidation, pending state and lifecycle owner.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;

public class ActivityRpsettingsBindingImpl extends ActivityRpsettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The view at index 2 contains an include of expandable_playbar_layout, whose binding is
        // stored at index 3 of the four-slot array. No views are looked up by id.
        sIncludes.setIncludes(2, 
            new String[] {"expandable_playbar_layout"},
            new int[] {3},
            new int[] {uk.co.eldavan.base.R.layout.expandable_playbar_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public ActivityRpsettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityRpsettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observable slots 0 to 2. Index 3 holds the included binding, 1 the
        // content frame and 2 the sliding panel.
        super(bindingComponent, root, 3
            , (uk.co.eldavan.base.databinding.ExpandablePlaybarLayoutBinding) bindings[3]
            , (uk.co.eldavan.base.view.ContentFrame) bindings[1]
            , (uk.co.eldavan.base.view.RPSlidingUpPanelLayout) bindings[2]
            );
        // Links the included binding to this one so it is treated as part of this binding.
        setContainedBinding(this.expandedPlaybarLayout);
        this.lytContentFrame.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.slidingLayout.setTag(null);
        setRootTag(root);
        // Called after the field initializers, so mDirtyFlags becomes just the initial-pass bit
        // 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // Invalidates the included binding too, so a full refresh covers the playbar as well.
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
        // Also reports pending work when only the included binding is dirty, since executeBindings
        // always runs it at the end.
        if (expandedPlaybarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the viewModel id; others return false. A non-null value of another type
        // fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.activity.settings.RPSettingsActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.activity.settings.RPSettingsActivityVM ViewModel) {
        // Observes the new view model in slot 2. Slot 1 is re-pointed later, in executeBindings,
        // when bit 0x4 is set.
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
        // Forwards the owner so the included binding observes with the same lifecycle as this one.
        expandedPlaybarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 holds the same view model object, registered again in executeBindings so
        // whole-object changes seen through it mark bit 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeExpandedPlaybarLayout((uk.co.eldavan.base.databinding.ExpandablePlaybarLayoutBinding) object, fieldId);
            case 1 :
                return onChangeRPPlaybarActivityVMViewModel((uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM) object, fieldId);
            case 2 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.activity.settings.RPSettingsActivityVM) object, fieldId);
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
    private boolean onChangeRPPlaybarActivityVMViewModel(uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM RPPlaybarActivityVMViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.activity.settings.RPSettingsActivityVM ViewModel, int fieldId) {
        // Only four property ids are handled: whole object (0x4), playbarVisible (0x8),
        // bouncePlaybar (0x10) and expandPlaybar (0x20). Others return false.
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
        synchronized(this) {
            // Bits are taken and cleared in one locked step, so changes flagged meanwhile wait for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // playbarLayoutMarginBottom (observed value)
        float playbarLayoutMarginBottom = 0;
        float zeroSpacing = 0;
        // controls_mini_height (observed value)
        float controlsMiniHeight = 0;
        // viewModel
        uk.co.eldavan.base.viewmodel.activity.settings.RPSettingsActivityVM ViewModel = mViewModel;
        // viewModel, observed as the playbar view model
        uk.co.eldavan.base.viewmodel.activity.settings.RPSettingsActivityVM RPPlaybarActivityVMViewModel = null;
        // viewModel.bouncePlaybar
        boolean ViewModelBouncePlaybarGet = false;
        // viewModel.playbarVisible
        boolean ViewModelPlaybarVisibleGet = false;
        // viewModel.expandPlaybar
        boolean ViewModelExpandPlaybarGet = false;

        // 0x7e covers every bit from 0x2 to 0x40. A change flagged only on the included binding
        // (0x1) skips this block, and only the final executeBindingsOn call runs.
        if ((dirtyFlags & 0x7eL) != 0) {
            // 0x64 is viewModel, expandPlaybar or the initial pass. With no view model,
            // expandPlaybar stays false.
            if ((dirtyFlags & 0x64L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.expandPlaybar
                    ViewModelExpandPlaybarGet = ViewModel.expandPlaybar;
                }
            }
            // 0x4c is viewModel, playbarVisible or the initial pass. The bit 0x100 or 0x80 set
            // here picks which dimension is read below.
            if ((dirtyFlags & 0x4cL) != 0) {
                if (ViewModel != null) {
                    // read viewModel.playbarVisible
                    ViewModelPlaybarVisibleGet = ViewModel.playbarVisible;
                }
                if((dirtyFlags & 0x4cL) != 0) {
                    if(ViewModelPlaybarVisibleGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            // 0x46 is slot 1's own change, a view model swap or the initial pass. Re-registering
            // slot 1 keeps it on the current view model.
            if ((dirtyFlags & 0x46L) != 0) {
                RPPlaybarActivityVMViewModel = ViewModel;
                updateRegistration(1, RPPlaybarActivityVMViewModel);
            }
            // 0x54 is viewModel, bouncePlaybar or the initial pass. A null bouncePlaybar or a
            // missing view model becomes false.
            if ((dirtyFlags & 0x54L) != 0) {
                // read viewModel.bouncePlaybar, a missing value counts as false
                ViewModelBouncePlaybarGet = safeUnbox((ViewModel != null) ? ViewModel.bouncePlaybar : null);
            }
        }

        // Only the dimension for the chosen branch is read. For example, playbarVisible true sets
        // 0x100, so controls_mini_height is read and zero_spacing stays 0 unread.
        if ((dirtyFlags & 0x100L) != 0) {
            // read controls_mini_height
            controlsMiniHeight = getRoot().getContext().getResources().getDimension(R.dimen.controls_mini_height);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // read zero_spacing
            zeroSpacing = getRoot().getContext().getResources().getDimension(R.dimen.zero_spacing);
        }
        // The margin equals the mini playbar height when the playbar is visible, and zero_spacing
        // otherwise.
        if ((dirtyFlags & 0x4cL) != 0) {
            // read viewModel.playbarVisible ? controls_mini_height : zero_spacing
            playbarLayoutMarginBottom = ((ViewModelPlaybarVisibleGet) ? (controlsMiniHeight) : (zeroSpacing));
        }
        if ((dirtyFlags & 0x46L) != 0) {

            // Runs before executeBindingsOn below, so the included binding binds against the view
            // model just handed to it.
            expandedPlaybarLayout.setViewModel(RPPlaybarActivityVMViewModel);
        }
        // The frame's bottom margin and the panel's player visibility change together from the
        // same playbarVisible value.
        if ((dirtyFlags & 0x4cL) != 0) {

            uk.co.eldavan.base.view.ContentFrame.setLayoutMarginBottom(this.lytContentFrame, playbarLayoutMarginBottom);
            uk.co.eldavan.base.view.RPSlidingUpPanelLayout.setShowPlayer(this.slidingLayout, ViewModelPlaybarVisibleGet);
        }
        // Passes the current bouncePlaybar value to the panel whenever that property, the view
        // model or the initial pass is flagged.
        if ((dirtyFlags & 0x54L) != 0) {

            uk.co.eldavan.base.view.RPSlidingUpPanelLayout.bounce(this.slidingLayout, ViewModelBouncePlaybarGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            uk.co.eldavan.base.view.RPSlidingUpPanelLayout.setPanelExpanded(this.slidingLayout, ViewModelExpandPlaybarGet);
        }
        // Panel listeners are reset only on the initial pass or a view model swap (0x44), with the
        // view model passed for both listener arguments.
        if ((dirtyFlags & 0x44L) != 0) {

            uk.co.eldavan.base.view.RPSlidingUpPanelLayout.setPanelListeners(this.slidingLayout, ViewModel, ViewModel);
        }
        // Always last, so the included binding applies its own pending changes after this binding
        // has set its inputs.
        executeBindingsOn(expandedPlaybarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): expandedPlaybarLayout
        flag 1 (0x2L): RPPlaybarActivityVM.viewModel
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.playbarVisible
        flag 4 (0x10L): viewModel.bouncePlaybar
        flag 5 (0x20L): viewModel.expandPlaybar
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.playbarVisible ? controls_mini_height : zero_spacing (false)
        flag 8 (0x100L): viewModel.playbarVisible ? controls_mini_height : zero_spacing (true)
    flag mapping end*/
}
