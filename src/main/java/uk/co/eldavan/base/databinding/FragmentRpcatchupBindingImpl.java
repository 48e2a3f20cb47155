/*
 * Binds the catch-up fragment layout to an RPCatchupFragmentVM and a layout manager, pushing
 * view-model values into the views and sending two clicks back to view-model methods. Setters and
 * observable-change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits, re-reads only the values whose bits are set, and applies them
 * to the views. The toolbar VM, its settingsVisible field, the header section VM and the view
 * model itself are registered under local ids 0 to 3, so their changes return through
 * onFieldChange. The included indicator layout has its own binding, which is invalidated, given
 * the lifecycle owner and executed together with this one.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.eldavan.base.BR;

/**
 * Implements the callback Listener so that the two OnClickListener instances can forward clicks,
 * tagged with their source ids, into _internalCallbackOnClick.
 */
public class FragmentRpcatchupBindingImpl extends FragmentRpcatchupBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout table has 11 binding slots. The included indicator layout is attached under
        // the view in slot 3, and its binding occupies slot 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(3, 
            new String[] {"dab_service_indicator_layout"},
            new int[] {7},
            new int[] {uk.co.eldavan.base.R.layout.dab_service_indicator_layout});
        // Views that have ids but no expressions take slots 8 to 10, which are handed to the
        // superclass constructor as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(uk.co.eldavan.base.R.id.lytAppBar, 8);
        sViewsWithIds.put(uk.co.eldavan.base.R.id.toolbar, 9);
        sViewsWithIds.put(uk.co.eldavan.base.R.id.imgBtnMore, 10);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final uk.co.eldavan.base.view.ContentFrame mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding mboundView31;
    @NonNull
    private final uk.co.eldavan.base.view.RPImageButton mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback114;
    @Nullable
    private final android.view.View.OnClickListener mCallback113;

    public FragmentRpcatchupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an 11-element array whose indexes match the
        // slots declared in sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentRpcatchupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of local observable ids (0 to 3) used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 4
            , (com.renvolia.framework.view.AimTextView) bindings[10]
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton) bindings[5]
            , (uk.co.eldavan.base.view.RPVerticalRecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // mapBindings uses the tags to locate the views; once each view is captured, its tag is
        // cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (uk.co.eldavan.base.view.ContentFrame) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding) bindings[7];
        // Links the included binding so that it follows this binding's rebinds and lifecycle.
        setContainedBinding(this.mboundView31);
        this.mboundView4 = (uk.co.eldavan.base.view.RPImageButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mediaRouterButton.setTag(null);
        this.recyclerView.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it
        // later.
        setRootTag(root);
        // listeners
        mCallback114 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 2);
        mCallback113 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        // This runs last, after every field is set, so that the first executeBindings applies
        // every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the full-bind bit. Every mask tested in executeBindings contains it
                // (0x7ef, 0x508, 0x608, 0x46b, 0x429, 0x40b, 0x449, 0x48c, 0x410, 0x400), so
                // replacing all other bits with this one still refreshes everything.
                mDirtyFlags = 0x400L;
        }
        // The included binding keeps its own dirty state, so it must be invalidated separately.
        mboundView31.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work counts if either this binding or the included one still has unapplied
        // changes.
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.layoutManager == variableId) {
            setLayoutManager((uk.co.eldavan.base.view.RPWrappedLinearLayoutManager) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.fragment.homefragments.catchup.RPCatchupFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLayoutManager(@Nullable uk.co.eldavan.base.view.RPWrappedLinearLayoutManager LayoutManager) {
        // The layout manager is not observable, so it is only stored and flagged with 0x10. Only
        // the 0x410 mask in executeBindings reacts to that bit.
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.layoutManager);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.fragment.homefragments.catchup.RPCatchupFragmentVM ViewModel) {
        // Moves observation of local id 3 to the new view model, so that its property changes
        // reach onChangeViewModel. Passing null stops observation.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of every view-model-derived mask (0x508, 0x608, 0x46b, 0x48c), so a new
            // view model re-reads all of its values.
            mDirtyFlags |= 0x8L;
        }
        // Lets observers of this binding object see that the viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that the included binding's observers use the same lifecycle.
        mboundView31.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration. Returning true tells the base class
        // that a bit was set and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHomeToolbarLayoutVM((uk.co.eldavan.base.viewmodel.view.RPHomeToolbarLayoutVM) object, fieldId);
            case 1 :
                return onChangeViewModelHomeToolbarLayoutVMSettingsVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelHeaderSectionVM((uk.co.eldavan.base.viewmodel.view.RPPlayableSectionVM) object, fieldId);
            case 3 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.fragment.homefragments.catchup.RPCatchupFragmentVM) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a whole-object change to 0x1, showDABIndicator to 0x20 and dabIndicatorText to 0x40.
     * For example, a text change sets 0x40. That bit matches the 0x449 mask but not 0x429 or
     * 0x40b, so only the indicator text is set again.
     */
    private boolean onChangeViewModelHomeToolbarLayoutVM(uk.co.eldavan.base.viewmodel.view.RPHomeToolbarLayoutVM ViewModelHomeToolbarLayoutVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showDABIndicator) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.dabIndicatorText) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * The ObservableField reports only _all. That sets 0x2, which is in mask 0x40b, so the field
     * is read again and the settings button's visibility is updated.
     */
    private boolean onChangeViewModelHomeToolbarLayoutVMSettingsVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelHomeToolbarLayoutVMSettingsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change sets 0x4 and showMore sets 0x80. Both bits fall in mask 0x48c, which
     * drives the visibility of the header row.
     */
    private boolean onChangeViewModelHeaderSectionVM(uk.co.eldavan.base.viewmodel.view.RPPlayableSectionVM ViewModelHeaderSectionVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.showMore) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * headerSectionVM and homeToolbarLayoutVM reuse 0x4 and 0x1. Replacing a sub-VM therefore
     * re-reads it and moves its registration, just like a change inside that sub-VM. topNotchInset
     * sets 0x100 (mask 0x508) and mediaRouterVisible sets 0x200 (mask 0x608).
     */
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.fragment.homefragments.catchup.RPCatchupFragmentVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.topNotchInset) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.headerSectionVM) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.homeToolbarLayoutVM) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.mediaRouterVisible) {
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
        // The bits are taken and cleared under the lock. A change that arrives while binding runs
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxViewModelHomeToolbarLayoutVMSettingsVisibleViewVISIBLEViewGONE = 0;
        int viewModelTopNotchInset = 0;
        java.lang.String viewModelHomeToolbarLayoutVMDabIndicatorText = null;
        uk.co.eldavan.base.viewmodel.view.RPHomeToolbarLayoutVM viewModelHomeToolbarLayoutVM = null;
        int viewModelHeaderSectionVMShowMoreViewVISIBLEViewGONE = 0;
        uk.co.eldavan.base.view.RPWrappedLinearLayoutManager layoutManager = mLayoutManager;
        int androidPContextGetContextColorResRPColorsColor = 0;
        java.lang.Boolean viewModelSettingsVisible = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHomeToolbarLayoutVMSettingsVisible = false;
        boolean viewModelHomeToolbarLayoutVMShowDABIndicator = false;
        uk.co.eldavan.base.viewmodel.view.RPPlayableSectionVM viewModelHeaderSectionVM = null;
        int viewModelHomeToolbarLayoutVMShowDABIndicatorViewVISIBLEViewGONE = 0;
        boolean viewModelMediaRouterVisible2 = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelHomeToolbarLayoutVMSettingsVisible = null;
        uk.co.eldavan.base.viewmodel.fragment.homefragments.catchup.RPCatchupFragmentVM viewModel = mViewModel;
        boolean viewModelHeaderSectionVMShowMore = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelMediaRouterVisibleViewVISIBLEViewGONE2 = 0;

        // The colour depends only on the context, so it is read on a full bind only.
        if ((dirtyFlags & 0x400L) != 0) {
            // read grey_a9 color
            androidPContextGetContextColorResRPColorsColor = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), uk.co.eldavan.base.R.color.grey_a9);
        }
        // 0x7ef combines every view-model-derived bit plus 0x400 and leaves out only 0x10. A
        // change to the layout manager alone therefore skips all view-model reads.
        if ((dirtyFlags & 0x7efL) != 0) {

            // With a null view model the defaults stand: inset 0, flags false, references null.
            if ((dirtyFlags & 0x508L) != 0) {

                    // read viewModel.topNotchInset
                    viewModelTopNotchInset = (viewModel != null) ? viewModel.topNotchInset : 0;
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    // read viewModel.mediaRouterVisible
                    viewModelMediaRouterVisible2 = (viewModel != null) ? viewModel.mediaRouterVisible : false;
                if((dirtyFlags & 0x608L) != 0) {
                    if(viewModelMediaRouterVisible2) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read viewModelMediaRouterVisible2 ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelMediaRouterVisibleViewVISIBLEViewGONE2 = ((viewModelMediaRouterVisible2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The toolbar VM is read whenever anything derived from it is dirty: bits 0x1, 0x2,
            // 0x20, 0x40, 0x8 or 0x400.
            if ((dirtyFlags & 0x46bL) != 0) {

                    // read viewModel.homeToolbarLayoutVM
                    viewModelHomeToolbarLayoutVM = (viewModel != null) ? viewModel.homeToolbarLayoutVM : null;
                // Re-points local id 0 at the current toolbar VM, so a swapped or null sub-VM no
                // longer feeds changes from the old object.
                updateRegistration(0, viewModelHomeToolbarLayoutVM);

                if ((dirtyFlags & 0x429L) != 0) {

                        // read viewModel.homeToolbarLayoutVM.showDABIndicator
                        viewModelHomeToolbarLayoutVMShowDABIndicator = (viewModelHomeToolbarLayoutVM != null) ? viewModelHomeToolbarLayoutVM.showDABIndicator : false;
                    if((dirtyFlags & 0x429L) != 0) {
                        if(viewModelHomeToolbarLayoutVMShowDABIndicator) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                        // read viewModelHomeToolbarLayoutVMShowDABIndicator ? View.VISIBLE : View.GONE
                        viewModelHomeToolbarLayoutVMShowDABIndicatorViewVISIBLEViewGONE = ((viewModelHomeToolbarLayoutVMShowDABIndicator) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x40bL) != 0) {

                        // read viewModelHomeToolbarLayoutVM.settingsVisible
                        viewModelHomeToolbarLayoutVMSettingsVisible = (viewModelHomeToolbarLayoutVM != null) ? viewModelHomeToolbarLayoutVM.settingsVisible : null;
                    // Re-registering id 1 here keeps the listener on the field of whichever
                    // toolbar VM is current.
                    updateRegistration(1, viewModelHomeToolbarLayoutVMSettingsVisible);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelHomeToolbarLayoutVMSettingsVisible.get())
                        viewModelSettingsVisible = (viewModelHomeToolbarLayoutVMSettingsVisible != null) ? viewModelHomeToolbarLayoutVMSettingsVisible.get() : null;
                        // safeUnbox turns null into false, so a missing VM, a missing field or an
                        // empty field all hide the settings button (GONE).
                        androidxDatabindingViewDataBindingSafeUnboxViewModelHomeToolbarLayoutVMSettingsVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSettingsVisible);
                    if((dirtyFlags & 0x40bL) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelHomeToolbarLayoutVMSettingsVisible) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelHomeToolbarLayoutVMSettingsVisible.get()) ? View.VISIBLE : View.GONE
                        androidxDatabindingViewDataBindingSafeUnboxViewModelHomeToolbarLayoutVMSettingsVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelHomeToolbarLayoutVMSettingsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x449L) != 0) {

                        // read viewModel.homeToolbarLayoutVM.dabIndicatorText
                        viewModelHomeToolbarLayoutVMDabIndicatorText = (viewModelHomeToolbarLayoutVM != null) ? viewModelHomeToolbarLayoutVM.dabIndicatorText : null;
                }
            }
            if ((dirtyFlags & 0x48cL) != 0) {


                    // read viewModel.headerSectionVM
                    viewModelHeaderSectionVM = (viewModel != null) ? viewModel.headerSectionVM : null;
                // Registers the header section VM under local id 2 so that its showMore changes
                // arrive as bit 0x80.
                updateRegistration(2, viewModelHeaderSectionVM);


                    // read viewModelHeaderSectionVM.showMore
                    viewModelHeaderSectionVMShowMore = (viewModelHeaderSectionVM != null) ? viewModelHeaderSectionVM.showMore : false;
                if((dirtyFlags & 0x48cL) != 0) {
                    if(viewModelHeaderSectionVMShowMore) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read viewModelHeaderSectionVMShowMore ? View.VISIBLE : View.GONE
                    viewModelHeaderSectionVMShowMoreViewVISIBLEViewGONE = ((viewModelHeaderSectionVMShowMore) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished

        if ((dirtyFlags & 0x48cL) != 0) {

            // mboundView2 is also the row that sends click source id 1, so hiding it removes that
            // click.
            this.mboundView2.setVisibility(viewModelHeaderSectionVMShowMoreViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x429L) != 0) {

            // The visibility is applied to the root of the included layout, not to a view inside
            // this layout.
            this.mboundView31.getRoot().setVisibility(viewModelHomeToolbarLayoutVMShowDABIndicatorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x449L) != 0) {

            this.mboundView31.setIndicatorText(viewModelHomeToolbarLayoutVMDabIndicatorText);
        }
        if ((dirtyFlags & 0x400L) != 0) {

			// Listeners, the icon tint and the fixed-size flag do not depend on the view model, so
			// they are applied on a full bind only.
			this.mboundView2.setOnClickListener(mCallback113);
			this.mboundView4.setOnClickListener(mCallback114);
            uk.co.eldavan.base.view.RPImageButton.setButtonIconColor(this.mboundView4, androidPContextGetContextColorResRPColorsColor);
            uk.co.eldavan.base.view.RPVerticalRecyclerView.setIsFixedSize(this.recyclerView, java.lang.Boolean.valueOf(false));
        }
        if ((dirtyFlags & 0x40bL) != 0) {

            // The visibility comes from settingsVisible, which is read through the toolbar VM
            // under mask 0x40b.
            this.mboundView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelHomeToolbarLayoutVMSettingsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x508L) != 0) {

            // The top margin follows topNotchInset, and falls to 0 when no view model is set.
            uk.co.eldavan.base.view.ContentFrame.setLayoutMarginTop(this.mboundView1, viewModelTopNotchInset);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            this.mediaRouterButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelMediaRouterVisibleViewVISIBLEViewGONE2);
        }
        if ((dirtyFlags & 0x410L) != 0) {

            // This runs only when the layout manager changed or on a full bind. A null manager is
            // passed on as it is.
            this.recyclerView.setLayoutManager(layoutManager);
        }
        // The included binding runs after its indicator text and visibility have been set above,
        // so it applies the latest values.
        executeBindingsOn(mboundView31);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        uk.co.eldavan.base.viewmodel.fragment.homefragments.catchup.RPCatchupFragmentVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.homeToolbarLayoutVM
        uk.co.eldavan.base.viewmodel.view.RPHomeToolbarLayoutVM viewModelHomeToolbarLayoutVM = null;
        // viewModel.homeToolbarLayoutVM != null
        boolean viewModelHomeToolbarLayoutVMJavaLangObjectNull = false;
        // viewModel.headerSectionVM
        uk.co.eldavan.base.viewmodel.view.RPPlayableSectionVM viewModelHeaderSectionVM = null;
        // viewModel.headerSectionVM != null
        boolean viewModelHeaderSectionVMJavaLangObjectNull = false;



        // Each case checks the view model and then the sub-VM for null, so a click with nothing
        // bound does nothing. Ids other than 1 and 2 are ignored.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // read viewModel.homeToolbarLayoutVM
                    viewModelHomeToolbarLayoutVM = viewModel.homeToolbarLayoutVM;

                    // viewModel.homeToolbarLayoutVM != null
                    viewModelHomeToolbarLayoutVMJavaLangObjectNull = (viewModelHomeToolbarLayoutVM) != (null);
                    if (viewModelHomeToolbarLayoutVMJavaLangObjectNull) {
                        viewModelHomeToolbarLayoutVM.loadSettingsPage();
                    }
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // read viewModel.headerSectionVM
                    viewModelHeaderSectionVM = viewModel.headerSectionVM;

                    // viewModel.headerSectionVM != null
                    viewModelHeaderSectionVMJavaLangObjectNull = (viewModelHeaderSectionVM) != (null);
                    if (viewModelHeaderSectionVMJavaLangObjectNull) {
                        viewModelHeaderSectionVM.onMoreSelected();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
