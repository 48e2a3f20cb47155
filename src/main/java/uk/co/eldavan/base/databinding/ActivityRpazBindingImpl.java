/*
 * Binds RPAZActivityVM state to the views of the activity_rpaz layout. onFieldChange turns
 * property changes from the view model into one bit per property in mDirtyFlags, while
 * setViewModel and invalidateAll set broader bits; every path ends in a rebind request.
 * executeBindings snapshots and clears those bits and reads only the view-model fields they cover.
 * It then pushes the results into the title text, the DAB indicator include, the media route
 * button, the content frame margin and the sliding panel, and finally runs the two included
 * bindings. Toolbar navigation clicks come back through _internalCallbackOnClick, which calls
 * close() on the current view model.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.generated.callback.OnClickListener;

public class ActivityRpazBindingImpl extends ActivityRpazBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include under view index 2 is dab_service_indicator_layout, stored at index 7, and
        // the one under index 6 is expandable_playbar_layout, stored at index 8. 10 is the size of
        // the whole bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(2, 
            new String[] {"dab_service_indicator_layout"},
            new int[] {7},
            new int[] {R.layout.dab_service_indicator_layout});
        sIncludes.setIncludes(6, 
            new String[] {"expandable_playbar_layout"},
            new int[] {8},
            new int[] {R.layout.expandable_playbar_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only tooltipContainer is found by its id; it lands at index 9.
        sViewsWithIds.put(R.id.tooltipContainer, 9);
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
    /**
     * Created once in the constructor and attached to the toolbar navigation button by the
     * 0x400-only block in executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback112;

    public ActivityRpazBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 10 slots that the casts below expect: 0 root, 1 toolbar, 2
        // LinearLayout, 3 title text, 4 media route button, 5 content frame, 6 sliding panel, 7
        // and 8 the included bindings, 9 tooltip container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityRpazBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 matches the slots 0 to 2 that onFieldChange handles.
        super(bindingComponent, root, 3
            , (uk.co.eldavan.base.databinding.ExpandablePlaybarLayoutBinding) bindings[8]
            , (uk.co.eldavan.base.view.ContentFrame) bindings[5]
            , (uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton) bindings[4]
            , (uk.co.eldavan.base.view.RPSlidingUpPanelLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (uk.co.eldavan.base.view.RPToolTipLayout) bindings[9]
            );
        setContainedBinding(this.expandedPlaybarLayout);
        // These tags served only to locate the views during mapBindings, so they are cleared once
        // the references are held.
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
        // Stores this binding on the root, so a later bind on the same view finds it.
        setRootTag(root);
        // listeners
        mCallback112 = new OnClickListener(this, 1);
        // Replaces the all-ones initial mDirtyFlags with 0x400 and schedules the first pass, so
        // every block in executeBindings runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is part of every mask tested in executeBindings, so this single bit forces
                // a full rebind. The included bindings keep their own flags and are invalidated
                // separately.
                mDirtyFlags = 0x400L;
        }
        mboundView21.invalidateAll();
        expandedPlaybarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own bits under the same lock that writers use, then asks each included
            // binding.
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
        // Only BR.viewModel is accepted; any other id changes nothing and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.activity.az.RPAZActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.activity.az.RPAZActivityVM ViewModel) {
        // Moves the slot 2 observer from the old view model to the new one, so later property
        // changes reach onFieldChange case 2.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 appears in every per-property mask. For example, dirty 0x4 matches 0x444, 0x40c
            // and 0x484, but not the 0x400-only toolbar block.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so both included bindings use the same owner as this one.
        this.mboundView21.setLifecycleOwner(lifecycleOwner);
        this.expandedPlaybarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true reports that a rebind is needed; false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeRPPlaybarActivityVMViewModel((uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM) object, fieldId);
            case 1 :
                return onChangeExpandedPlaybarLayout((uk.co.eldavan.base.databinding.ExpandablePlaybarLayoutBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.activity.az.RPAZActivityVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRPPlaybarActivityVMViewModel(uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM RPPlaybarActivityVMViewModel, int fieldId) {
        // Slot 0 holds the same view model, registered at updateRegistration(0, viewModel) in
        // executeBindings. Only whole-object changes count, and they set 0x1, which reruns the
        // handoff to the expanded playbar.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpandedPlaybarLayout(uk.co.eldavan.base.databinding.ExpandablePlaybarLayoutBinding ExpandedPlaybarLayout, int fieldId) {
        // Only BR._all from the included playbar binding is acted on; specific property ids return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.activity.az.RPAZActivityVM ViewModel, int fieldId) {
        // A BR._all change sets 0x4, refreshing everything derived from the view model. Each named
        // property gets its own bit, from 0x8 for title to 0x200 for expandPlaybar, and unknown
        // ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being updated sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mediaRouterButtonVisibleInt = 0;
        // Read once into a local so the whole pass works from one view model, even if setViewModel
        // runs meanwhile.
        uk.co.eldavan.base.viewmodel.activity.az.RPAZActivityVM viewModel = mViewModel;
        java.lang.String dabIndicatorText = null;
        boolean bouncePlaybar = false;
        boolean viewModelPlaybarVisible = false;
        java.lang.String allStationsTitile = null;
        boolean viewModelExpandPlaybar = false;
        boolean viewModelShowDABIndicator = false;
        int viewModelShowDABIndicatorViewVISIBLEViewGONE = 0;
        boolean inscreenminiplayer = false;
        float controlsMiniHeight = 0;
        float inscreenstandardPlaybarHeightZeroSpacing = 0;
        java.lang.String viewModelTitle = null;
        boolean viewModelTitleNotDefaultTitleViewallstationstitle = false;
        float inscreenexpandedPlaybarHeightMiniHeight = 0;

        // 0x7fd covers every source bit except 0x2; when none of them is set, no view-model field
        // is read.
        if ((dirtyFlags & 0x7fdL) != 0) {


            // Each mask is one property bit plus 0x4 for a replaced view model and 0x400 for a
            // full invalidate; here the property bit is mediaRouterVisible's 0x40.
            if ((dirtyFlags & 0x444L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mediaRouterVisible
                        inscreenminiplayer = viewModel.mediaRouterVisible;
                    }
                if((dirtyFlags & 0x444L) != 0) {
                    if(inscreenminiplayer) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // read viewModel.mediaRouterVisible ? View.VISIBLE : View.GONE
                    mediaRouterButtonVisibleInt = ((inscreenminiplayer) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expandPlaybar
                        viewModelExpandPlaybar = viewModel.expandPlaybar;
                    }
            }
            if ((dirtyFlags & 0x405L) != 0) {
                    // Re-observes the view model in slot 0 whenever it is replaced, invalidated or
                    // reports a whole-object change.
                    updateRegistration(0, viewModel);
            }
            if ((dirtyFlags & 0x424L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dabIndicatorText
                        dabIndicatorText = viewModel.dabIndicatorText;
                    }
            }
            if ((dirtyFlags & 0x504L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bouncePlaybar
                        bouncePlaybar = ViewDataBinding.safeUnbox(viewModel.bouncePlaybar);
                    }
            }
            if ((dirtyFlags & 0x414L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showDABIndicator
                        viewModelShowDABIndicator = viewModel.showDABIndicator;
                    }
                if((dirtyFlags & 0x414L) != 0) {
                    if(viewModelShowDABIndicator) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read viewModel.showDABIndicator ? View.VISIBLE : View.GONE
                    viewModelShowDABIndicatorViewVISIBLEViewGONE = ((viewModelShowDABIndicator) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A null title marks branch 0x10000, which loads the string resource below; any other
            // title marks 0x8000 and keeps the view-model text.
            if ((dirtyFlags & 0x40cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }


                    // read viewModel.title == null
                    viewModelTitleNotDefaultTitleViewallstationstitle = viewModelTitle == null;
                if((dirtyFlags & 0x40cL) != 0) {
                    if(viewModelTitleNotDefaultTitleViewallstationstitle) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x484L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playbarVisible
                        viewModelPlaybarVisible = viewModel.playbarVisible;
                    }
                // Marks 0x1000 to load controls_mini_height or 0x800 to load zero_spacing, so only
                // the dimension in use is fetched.
                if((dirtyFlags & 0x484L) != 0) {
                    if(viewModelPlaybarVisible) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x10000L) != 0) {

                // read @string/header_all_stations_title
                allStationsTitile = getRoot().getContext().getString(R.string.header_all_stations_title);
        }
        if ((dirtyFlags & 0x1000L) != 0) {

                // read @dimen/controls_mini_height
                controlsMiniHeight = getRoot().getContext().getResources().getDimension(R.dimen.controls_mini_height);
        }
        if ((dirtyFlags & 0x800L) != 0) {

                // read @dimen/zero_spacing
                inscreenstandardPlaybarHeightZeroSpacing = getRoot().getContext().getResources().getDimension(R.dimen.zero_spacing);
        }


        // For example, playbarVisible true sets 0x1000, so controls_mini_height becomes the
        // content frame's bottom margin; false, or a null view model, yields zero_spacing.
        if ((dirtyFlags & 0x484L) != 0) {

                // read ViewModel.playbarVisible ? @dimen/controls_mini_height : @dimen/zero_spacing
                inscreenexpandedPlaybarHeightMiniHeight = ((viewModelPlaybarVisible) ? (controlsMiniHeight) : (inscreenstandardPlaybarHeightZeroSpacing));
        }
        if ((dirtyFlags & 0x40cL) != 0) {

                // read ViewModel.title == null ? @string/header_all_stations_title : ViewModel.title
                viewModelTitle = ((viewModelTitleNotDefaultTitleViewallstationstitle) ? (allStationsTitile) : (viewModelTitle));
        }
        if ((dirtyFlags & 0x405L) != 0) {

            // Runs for 0x1, 0x4 or 0x400, so the included playbar is handed the current view
            // model, including null.
            this.expandedPlaybarLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x484L) != 0) {

            uk.co.eldavan.base.view.ContentFrame.setLayoutMarginBottom(this.lytContentFrame, inscreenexpandedPlaybarHeightMiniHeight);
            uk.co.eldavan.base.view.RPSlidingUpPanelLayout.setShowPlayer(this.slidingLayout, viewModelPlaybarVisible);
        }
        if ((dirtyFlags & 0x414L) != 0) {

            // Visibility is applied to the included layout's root view, not through a variable of
            // that binding.
            this.mboundView21.getRoot().setVisibility(viewModelShowDABIndicatorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x424L) != 0) {

            this.mboundView21.setIndicatorText(dabIndicatorText);
        }
        if ((dirtyFlags & 0x40cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTitle);
        }
        if ((dirtyFlags & 0x444L) != 0) {

            this.mediaRouterButton.setVisibility(mediaRouterButtonVisibleInt);
        }
        if ((dirtyFlags & 0x504L) != 0) {

            // Called on every matching pass with the current value, even when bouncePlaybar is
            // false.
            uk.co.eldavan.base.view.RPSlidingUpPanelLayout.bounce(this.slidingLayout, bouncePlaybar);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            uk.co.eldavan.base.view.RPSlidingUpPanelLayout.setPanelExpanded(this.slidingLayout, viewModelExpandPlaybar);
        }
        if ((dirtyFlags & 0x404L) != 0) {

            // The same view model fills both listener arguments. This runs only when the view
            // model is replaced or fully invalidated, not on property changes.
            uk.co.eldavan.base.view.RPSlidingUpPanelLayout.setPanelListeners(this.slidingLayout, viewModel, viewModel);
        }
        if ((dirtyFlags & 0x400L) != 0) {

            // Bit 0x400 alone comes only from invalidateAll, so this wiring and the clearing of
            // the toolbar's own title happen on the first pass and on later full invalidates.
            this.toolBar.setNavigationOnClickListener(mCallback112);
            this.toolBar.setTitle((java.lang.CharSequence) null);
        }
        // Included bindings run last, after their inputs were set above, so they apply this pass's
        // values now.
        executeBindingsOn(mboundView21);
        executeBindingsOn(expandedPlaybarLayout);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        uk.co.eldavan.base.viewmodel.activity.az.RPAZActivityVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because mCallback112 is the only callback here. close() is
        // skipped when no view model is bound.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.close();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
