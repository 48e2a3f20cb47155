/*
 * Binds the data-management screen layout to an RPDataManagementActivityVM. It shows, hides and
 * sizes the sliding playbar panel, bounces or expands it, and passes the same view model on to the
 * included expandable playbar binding. Setters and observer callbacks only set bits in mDirtyFlags
 * and request a rebind; executeBindings later copies those bits and pushes only the affected
 * values into the views. The view model is watched in two observer slots, as itself and as the
 * playbar view model. The included binding is invalidated, checked and executed together with this
 * one.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.ContentFrame;
import uk.co.eldavan.base.view.RPSlidingUpPanelLayout;

public class ActivityRpdataManagementBindingImpl extends ActivityRpdataManagementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four binding slots: the view at slot 2 (the sliding panel) includes
        // expandable_playbar_layout, and that binding is stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(2, 
            new String[] {"expandable_playbar_layout"},
            new int[] {3},
            new int[] { R.layout.expandable_playbar_layout});
        // No view is mapped by id, so all four slots are filled from binding tags and the include.
        sViewsWithIds = null;
    }
    /**
     * The root view is kept only so its binding tag can be cleared; no expression writes to it.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityRpdataManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated tree into a four-element array (0 root, 1 content frame, 2 sliding
        // layout, 3 included playbar binding), which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityRpdataManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observer slots used with updateRegistration: 0 is the included
        // binding, 1 is the view model as playbar view model, 2 is the view model itself.
        super(bindingComponent, root, 3
            , (uk.co.eldavan.base.databinding.ExpandablePlaybarLayoutBinding) bindings[3]
            , (uk.co.eldavan.base.view.ContentFrame) bindings[1]
            , (uk.co.eldavan.base.view.RPSlidingUpPanelLayout) bindings[2]
            );
        setContainedBinding(this.expandedPlaybarLayout);
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.lytContentFrame.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.slidingLayout.setTag(null);
        setRootTag(root);
        // Starts with every binding dirty, so the first pass writes all values even while the view
        // model is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the all-ones start value with the single
                // all-bindings bit, and every mask in executeBindings includes that bit.
                mDirtyFlags = 0x40L;
        }
        // The included binding is invalidated as well, so it is fully rewritten in the same pass.
        expandedPlaybarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the same lock the setters use, and pending work in the included
        // binding also counts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (expandedPlaybarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.activity.datamanagment.RPDataManagementActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.activity.datamanagment.RPDataManagementActivityVM ViewModel) {
        // Slot 2 moves the property observer from the old view model to the new one, so its
        // notifications arrive in onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in every view-model mask, so replacing the view model refreshes every
            // dependent view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        expandedPlaybarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot that was given to updateRegistration, and it picks the
        // handler that turns a property id into a dirty bit; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeExpandedPlaybarLayout((uk.co.eldavan.base.databinding.ExpandablePlaybarLayoutBinding) object, fieldId);
            case 1 :
                return onChangeRPPlaybarActivityVMViewModel((uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM) object, fieldId);
            case 2 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.activity.datamanagment.RPDataManagementActivityVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeExpandedPlaybarLayout(uk.co.eldavan.base.databinding.ExpandablePlaybarLayoutBinding ExpandedPlaybarLayout, int fieldId) {
        // Only a whole-object notification (BR._all) marks the included binding dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRPPlaybarActivityVMViewModel(uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM ViewModel, int fieldId) {
        // A change seen through slot 1 sets 0x2, which makes executeBindings register the view
        // model again and hand it to the included binding again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.activity.datamanagment.RPDataManagementActivityVM ViewModel, int fieldId) {
        // Each known property sets its own bit and returns true, so a rebind is requested; any
        // other property returns false and triggers nothing.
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
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets new bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model is null: playbar hidden, zero margin, no
        // bounce, panel collapsed.
        boolean bouncePlaybar = false;
        float lytContentFrameLayoutMarginBottom = 0f;
        uk.co.eldavan.base.viewmodel.activity.datamanagment.RPDataManagementActivityVM viewModel = mViewModel;
        boolean expandPlaybar = false;
        boolean playbarVisible = false;

        // 0x64 is all bindings (0x40), a new view model (0x4) or expandPlaybar changing (0x20).
        if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.expandPlaybar
                    expandPlaybar = viewModel.expandPlaybar;
                }
        }
        // 0x4c is all bindings, a new view model or playbarVisible changing. When playbarVisible
        // is true the content frame's bottom margin is the controls_mini_height dimension; when
        // false it is zero_spacing.
        if ((dirtyFlags & 0x4cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.playbarVisible
                    playbarVisible = viewModel.playbarVisible;
                }
            if((dirtyFlags & 0x4cL) != 0) {
                if(playbarVisible) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read playbarVisible ? @dimen/controls_mini_height : @dimen/zero_spacing
                lytContentFrameLayoutMarginBottom = playbarVisible ? getRoot().getContext().getResources().getDimension(R.dimen.controls_mini_height) : getRoot().getContext().getResources().getDimension(R.dimen.zero_spacing);
        }
        // 0x46 adds bit 0x2, so a notification through slot 1 registers the same view model in
        // that slot again.
        if ((dirtyFlags & 0x46L) != 0) {

                // the view model is also observed as the playbar view model
                updateRegistration(1, viewModel);
        }
        if ((dirtyFlags & 0x54L) != 0) {

                // safeUnbox turns a null Boolean into false.
                if (viewModel != null) {
                    // read viewModel.bouncePlaybar
                    bouncePlaybar = ViewDataBinding.safeUnbox(viewModel.bouncePlaybar);
                }
        }
        if ((dirtyFlags & 0x46L) != 0) {

            // Passing the view model down makes the included playbar layout bind to the same
            // object.
            expandedPlaybarLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            // The margin and the panel's player visibility come from the same playbarVisible
            // value, so they are always written together.
            ContentFrame.setLayoutMarginBottom(this.lytContentFrame, lytContentFrameLayoutMarginBottom);
            RPSlidingUpPanelLayout.setShowPlayer(this.slidingLayout, playbarVisible);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            RPSlidingUpPanelLayout.bounce(this.slidingLayout, bouncePlaybar);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            RPSlidingUpPanelLayout.setPanelExpanded(this.slidingLayout, expandPlaybar);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // Listeners are set again only when the view model object changes or everything is
            // invalidated, not on property changes; the view model fills both listener arguments.
            RPSlidingUpPanelLayout.setPanelListeners(this.slidingLayout, viewModel, viewModel);
        }
        // Runs the included binding last, after its view model was set above, so it binds the
        // current object.
        executeBindingsOn(expandedPlaybarLayout);
    }
    /**
     * The all-ones start value is overwritten by invalidateAll in the constructor before any
     * binding pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: expandedPlaybarLayout
        0x2L: viewModel as playbar view model
        0x4L: viewModel
        0x8L: viewModel.playbarVisible
        0x10L: viewModel.bouncePlaybar
        0x20L: viewModel.expandPlaybar
        0x40L: all bindings
        0x80L: playbarVisible false
        0x100L: playbarVisible true
    */
}
