/*
 * Keeps the views of the search fragment's layout in step with a search view model, its nested
 * toolbar view model and a layout manager. Setters and change callbacks from observed objects only
 * set bits in mDirtyFlags and ask for a rebind. executeBindings later takes those bits in one
 * locked step, reads each value whose bit is set, then writes only the views that depend on it.
 * Five observed slots are tracked by number through updateRegistration and onFieldChange: the view
 * model, its toolbar model and three ObservableField<Boolean> members of that toolbar model. Focus
 * changes on the search view flow back into the toolbar model, and a click on image button
 * mboundView3 calls the toolbar model's loadSettingsPage.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;

/**
 * Implements the click-callback listener interface so the OnClickListener built in the constructor
 * can route clicks back into _internalCallbackOnClick with its source id.
 */
public class FragmentRpsearchBindingImpl extends FragmentRpsearchBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 12 to match the bindings array that mapBindings fills in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The view at binding index 2 holds an include of dab_service_indicator_layout, whose
        // binding object is placed at index 10 of that array.
        sIncludes.setIncludes(2, 
            new String[] {"dab_service_indicator_layout"},
            new int[] {10},
            new int[] {uk.co.eldavan.base.R.layout.dab_service_indicator_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar is found by its view id rather than by a binding tag and lands at index 11,
        // which the private constructor passes up as the toolbar.
        sViewsWithIds.put(R.id.toolbar, 11);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Binding of the included indicator layout; its invalidation, pending state, lifecycle owner
     * and execution are all driven from this binding.
     */
    @NonNull
    private final uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding mboundView21;
    @NonNull
    private final uk.co.eldavan.base.view.RPImageButton mboundView3;
    @NonNull
    private final android.widget.ProgressBar mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    /**
     * Click handler with source id 1, attached to mboundView3 during a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback40;

    /**
     * mapBindings locates every tagged or id-mapped view under root into a 12-entry array before
     * the private constructor reads it by index.
     */
    public FragmentRpsearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentRpsearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local slots, matching ids 0 to 4 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (uk.co.eldavan.base.view.ContentFrame) bindings[5]
            , (uk.co.eldavan.base.view.ContentFrame) bindings[1]
            , (uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton) bindings[4]
            , (uk.co.eldavan.base.view.RPVerticalRecyclerView) bindings[7]
            , (uk.co.eldavan.base.view.RPSearchView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            );
        // Clears the binding tag that mapBindings used to find each view, so the views carry no
        // binding tag once located.
        this.lytSearchBar.setTag(null);
        this.lytToolBar.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding) bindings[10];
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (uk.co.eldavan.base.view.RPImageButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (android.widget.ProgressBar) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.mediaRouterButton.setTag(null);
        this.recyclerView.setTag(null);
        this.search.setTag(null);
        setRootTag(root);
        // listeners
        mCallback40 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        // Sets mDirtyFlags to just 0x4000, replacing its all-ones initial value, so the first
        // executeBindings runs every block, including the one-time listener and colour setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4000 is part of every mask tested in executeBindings,
                // so this one bit already forces every view to be rewritten.
                mDirtyFlags = 0x4000L;
        }
        // Forwarded so the included layout also rebinds fully on the next pass.
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work; the included binding's own pending state
            // is checked after the lock is released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare; a value of the wrong type for a
        // known id fails its cast with ClassCastException.
        boolean variableSet = true;
        if (BR.layoutManager == variableId) {
            setLayoutManager((uk.co.eldavan.base.view.RPWrappedLinearLayoutManager) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.fragment.homefragments.search.RPSearchFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLayoutManager(@Nullable uk.co.eldavan.base.view.RPWrappedLinearLayoutManager LayoutManager) {
        // The layout manager is not observed, so only this setter marks bit 0x20 and changes
        // inside the manager are not watched.
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.layoutManager);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.fragment.homefragments.search.RPSearchFragmentVM ViewModel) {
        // Moves observation slot 4 from the previous view model to this one before storing it, so
        // later property notifications reach onChangeViewModel; passing null only stops
        // observation.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every mask fed by the view model, so a new view model refreshes each
            // view that depends on it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding is given the same owner as this one.
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 searchHasFocus, 1 toolbar model, 2 headerSearchVisible, 3 settingsVisible, 4
        // view model; a true result tells the base class the change needs a rebind, false means it
        // is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHomeToolbarLayoutVMSearchHasFocus((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelHomeToolbarLayoutVM((uk.co.eldavan.base.viewmodel.view.RPHomeToolbarLayoutVM) object, fieldId);
            case 2 :
                return onChangeViewModelHomeToolbarLayoutVMHeaderSearchVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelHomeToolbarLayoutVMSettingsVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.fragment.homefragments.search.RPSearchFragmentVM) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField reports a set() with BR._all, so only that id marks bit 0x1; any other id is
     * ignored.
     */
    private boolean onChangeViewModelHomeToolbarLayoutVMSearchHasFocus(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelHomeToolbarLayoutVMSearchHasFocus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each property the toolbar model announces maps to its own bit; _all maps to 0x2, which is in
     * every toolbar-derived mask, so every value taken from this model is re-read.
     */
    private boolean onChangeViewModelHomeToolbarLayoutVM(uk.co.eldavan.base.viewmodel.view.RPHomeToolbarLayoutVM ViewModelHomeToolbarLayoutVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.showDABIndicator) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.dabIndicatorText) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.queryText) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as searchHasFocus: only BR._all counts, marking 0x4.
     */
    private boolean onChangeViewModelHomeToolbarLayoutVMHeaderSearchVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelHomeToolbarLayoutVMHeaderSearchVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule again, marking 0x8.
     */
    private boolean onChangeViewModelHomeToolbarLayoutVMSettingsVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelHomeToolbarLayoutVMSettingsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * BR._all re-sets 0x10 and so refreshes everything fed by the view model; single-property
     * notifications set narrower bits, e.g. BR.showLoading sets 0x1000, which matches only the
     * 0x5010 mask in executeBindings.
     */
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.fragment.homefragments.search.RPSearchFragmentVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.topNotchInset) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.homeToolbarLayoutVM) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.mediaRouterVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.searchBarInset) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.showLoading) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.resultsAreEmpty) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits: 0x1 searchHasFocus, 0x2 toolbar model, 0x4 headerSearchVisible, 0x8 settingsVisible,
     * 0x10 view model, 0x20 layout manager, 0x40 to 0x2000 single properties, 0x4000 full
     * invalidate; each read block and its matching write block test the same mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving while views are written sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults apply when the view model or toolbar model is null: false, 0 and null, so the
        // progress bar, mboundView9, media-route button, search view, mboundView3 and indicator
        // end GONE, insets are 0 and the recycler view stays VISIBLE.
        java.lang.String viewModelHomeToolbarLayoutVMDabIndicatorText = null;
        boolean viewModelResultsAreEmpty = false;
        uk.co.eldavan.base.view.RPWrappedLinearLayoutManager layoutManager = mLayoutManager;
        boolean viewModelHomeToolbarLayoutVMShowDABIndicator = false;
        int searchButtonIconColor = 0;
        boolean viewModelHomeToolbarLayoutVMSearchHasFocusGet = false;
        java.lang.String viewModelHomeToolbarLayoutVMQueryText = null;
        int viewModelTopNotchInset = 0;
        float viewModelSearchBarInset = 0;
        uk.co.eldavan.base.viewmodel.view.RPHomeToolbarLayoutVM viewModelHomeToolbarLayoutVM = null;
        int viewModelMediaRouterVisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelHomeToolbarLayoutVMSettingsVisible = null;
        boolean viewModelMediaRouterVisible = false;
        uk.co.eldavan.base.viewmodel.fragment.homefragments.search.RPSearchFragmentVM viewModel = mViewModel;
        int viewModelResultsAreEmptyViewVISIBLEViewGONE = 0;
        int viewModelHomeToolbarLayoutVMSettingsVisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelHomeToolbarLayoutVMHeaderSearchVisible = null;
        boolean viewModelShowLoading = false;
        boolean viewModelHomeToolbarLayoutVMHeaderSearchVisibleGet = false;
        boolean viewModelHomeToolbarLayoutVMSettingsVisibleGet = false;
        int viewModelShowLoadingViewVISIBLEViewGONE = 0;
        int viewModelShowLoadingViewGONEViewVISIBLE = 0;
        int viewModelHomeToolbarLayoutVMShowDABIndicatorViewVISIBLEViewGONE = 0;
        int viewModelHomeToolbarLayoutVMHeaderSearchVisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelHomeToolbarLayoutVMSearchHasFocus = null;

        // The colour resource is read only on a full invalidate, since nothing observed can change
        // it.
        if ((dirtyFlags & 0x4000L) != 0) {

                // read @color/grey_a9
                searchButtonIconColor = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), uk.co.eldavan.base.R.color.grey_a9);
        }
        // Example: with only BR.topNotchInset announced, dirtyFlags is 0x200; 0x200 & 0x4210 is
        // non-zero so the inset is read, and 0x200 misses every other mask, so only lytToolBar's
        // top padding is rewritten.
        if ((dirtyFlags & 0x4210L) != 0) {



                if (viewModel != null) {
                    // read viewModel.topNotchInset
                    viewModelTopNotchInset = viewModel.topNotchInset;
                }
        }
        // True shows the media-route button; false hides it with GONE so it takes no space.
        if ((dirtyFlags & 0x4410L) != 0) {



                if (viewModel != null) {
                    // read viewModel.mediaRouterVisible
                    viewModelMediaRouterVisible = viewModel.mediaRouterVisible;
                }
            if((dirtyFlags & 0x4410L) != 0) {
                if(viewModelMediaRouterVisible) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }


                // read viewModel.mediaRouterVisible ? View.VISIBLE : View.GONE
                viewModelMediaRouterVisibleViewVISIBLEViewGONE = ((viewModelMediaRouterVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x4810L) != 0) {



                if (viewModel != null) {
                    // read viewModel.searchBarInset
                    viewModelSearchBarInset = viewModel.searchBarInset;
                }
        }
        // The progress bar and recycler view are driven as a pair: showLoading true gives progress
        // VISIBLE and list GONE, false the reverse.
        if ((dirtyFlags & 0x5010L) != 0) {



                if (viewModel != null) {
                    // read viewModel.showLoading
                    viewModelShowLoading = viewModel.showLoading;
                }
            if((dirtyFlags & 0x5010L) != 0) {
                if(viewModelShowLoading) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
            }


                // read viewModel.showLoading ? View.GONE : View.VISIBLE
                viewModelShowLoadingViewGONEViewVISIBLE = ((viewModelShowLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.showLoading ? View.VISIBLE : View.GONE
                viewModelShowLoadingViewVISIBLEViewGONE = ((viewModelShowLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // mboundView9 is visible only when resultsAreEmpty is true, set independently of the
        // loading pair, so it and the progress bar can both be visible.
        if ((dirtyFlags & 0x6010L) != 0) {



                if (viewModel != null) {
                    // read viewModel.resultsAreEmpty
                    viewModelResultsAreEmpty = viewModel.resultsAreEmpty;
                }
            if((dirtyFlags & 0x6010L) != 0) {
                if(viewModelResultsAreEmpty) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }


                // read viewModel.resultsAreEmpty ? View.VISIBLE : View.GONE
                viewModelResultsAreEmptyViewVISIBLEViewGONE = ((viewModelResultsAreEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x41df combines the toolbar model's own bits with every nested-field bit, because each
        // later toolbar block needs this reference; e.g. a searchHasFocus set (0x1) still re-reads
        // the model here.
        if ((dirtyFlags & 0x41dfL) != 0) {


                if (viewModel != null) {
                    // read viewModel.homeToolbarLayoutVM
                    viewModelHomeToolbarLayoutVM = viewModel.homeToolbarLayoutVM;
                }
                // Keeps slot 1 observing whichever toolbar model is current; a null reference
                // drops observation.
                updateRegistration(1, viewModelHomeToolbarLayoutVM);
        }
        // Runs for searchHasFocus (0x1), a new toolbar model (0x2) or a new view model (0x10);
        // safeUnbox turns a missing field or a null Boolean into false.
        if ((dirtyFlags & 0x4013L) != 0) {



                if (viewModelHomeToolbarLayoutVM != null) {
                    // read viewModel.homeToolbarLayoutVM.searchHasFocus
                    viewModelHomeToolbarLayoutVMSearchHasFocus = viewModelHomeToolbarLayoutVM.searchHasFocus;
                }
                // Re-points slot 0 to the current searchHasFocus field, so a replaced field or
                // toolbar model is observed from now on.
                updateRegistration(0, viewModelHomeToolbarLayoutVMSearchHasFocus);


                // read viewModel.homeToolbarLayoutVM.searchHasFocus.get()
                viewModelHomeToolbarLayoutVMSearchHasFocusGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHomeToolbarLayoutVMSearchHasFocus != null ? viewModelHomeToolbarLayoutVMSearchHasFocus.get() : null);
        }
        // showDABIndicator toggles the whole included indicator layout.
        if ((dirtyFlags & 0x4052L) != 0) {


                if (viewModelHomeToolbarLayoutVM != null) {
                        // read viewModel.homeToolbarLayoutVM.showDABIndicator
                        viewModelHomeToolbarLayoutVMShowDABIndicator = viewModelHomeToolbarLayoutVM.showDABIndicator;
                }
            if((dirtyFlags & 0x4052L) != 0) {
                if(viewModelHomeToolbarLayoutVMShowDABIndicator) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // read viewModel.homeToolbarLayoutVM.showDABIndicator ? View.VISIBLE : View.GONE
                viewModelHomeToolbarLayoutVMShowDABIndicatorViewVISIBLEViewGONE = ((viewModelHomeToolbarLayoutVMShowDABIndicator) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // headerSearchVisible drives the search view's visibility; a null toolbar model, null
        // field or null value all give false and so GONE.
        if ((dirtyFlags & 0x4016L) != 0) {


                // read viewModel.homeToolbarLayoutVM.headerSearchVisible
                viewModelHomeToolbarLayoutVMHeaderSearchVisible = viewModelHomeToolbarLayoutVM == null ? null : viewModelHomeToolbarLayoutVM.headerSearchVisible;
                updateRegistration(2, viewModelHomeToolbarLayoutVMHeaderSearchVisible);
                // read viewModel.homeToolbarLayoutVM.headerSearchVisible.get()
                viewModelHomeToolbarLayoutVMHeaderSearchVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHomeToolbarLayoutVMHeaderSearchVisible != null ? viewModelHomeToolbarLayoutVMHeaderSearchVisible.get() : null);



                if((dirtyFlags & 0x4016L) != 0) {
                    if(viewModelHomeToolbarLayoutVMHeaderSearchVisibleGet) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read viewModel.homeToolbarLayoutVM.headerSearchVisible?.get() ? View.VISIBLE : View.GONE
                    viewModelHomeToolbarLayoutVMHeaderSearchVisibleViewVISIBLEViewGONE = ((viewModelHomeToolbarLayoutVMHeaderSearchVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // settingsVisible drives mboundView3 the same way, with slot 3 re-pointed at the current
        // field.
        if ((dirtyFlags & 0x401aL) != 0) {


                // read viewModel.homeToolbarLayoutVM.settingsVisible
                viewModelHomeToolbarLayoutVMSettingsVisible = viewModelHomeToolbarLayoutVM == null ? null : viewModelHomeToolbarLayoutVM.settingsVisible;
                updateRegistration(3, viewModelHomeToolbarLayoutVMSettingsVisible);
                // read viewModel.homeToolbarLayoutVM.settingsVisible.get()
                viewModelHomeToolbarLayoutVMSettingsVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHomeToolbarLayoutVMSettingsVisible != null ? viewModelHomeToolbarLayoutVMSettingsVisible.get() : null);



                if((dirtyFlags & 0x401aL) != 0) {
                    if(viewModelHomeToolbarLayoutVMSettingsVisibleGet) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }


                    // read viewModel.homeToolbarLayoutVM.settingsVisible?.get() ? View.VISIBLE : View.GONE
                    viewModelHomeToolbarLayoutVMSettingsVisibleViewVISIBLEViewGONE = ((viewModelHomeToolbarLayoutVMSettingsVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // A plain field of the toolbar model, re-read only when it announces dabIndicatorText
        // (0x80) or the model or view model is replaced.
        if ((dirtyFlags & 0x4092L) != 0) {

                // read viewModel.homeToolbarLayoutVM.dabIndicatorText
                viewModelHomeToolbarLayoutVMDabIndicatorText = ((viewModelHomeToolbarLayoutVM != null) ? (viewModelHomeToolbarLayoutVM.dabIndicatorText) : (null));
        }
        // Likewise for queryText (0x100); null when no toolbar model is present.
        if ((dirtyFlags & 0x4112L) != 0) {

                // read viewModel.homeToolbarLayoutVM.queryText
                viewModelHomeToolbarLayoutVMQueryText = ((viewModelHomeToolbarLayoutVM != null) ? (viewModelHomeToolbarLayoutVM.queryText) : (null));
        }
        // batch finished
        if ((dirtyFlags & 0x5010L) != 0) {

            // Write phase: each block repeats the mask of the read that produced its value, so a
            // view is touched only when one of its inputs changed.
            this.mboundView8.setVisibility(viewModelShowLoadingViewVISIBLEViewGONE);
            this.recyclerView.setVisibility(viewModelShowLoadingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            this.mboundView9.setVisibility(viewModelResultsAreEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4410L) != 0) {

            this.mediaRouterButton.setVisibility(viewModelMediaRouterVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4210L) != 0) {

            uk.co.eldavan.base.view.ContentFrame.setPaddingTop(this.lytToolBar, viewModelTopNotchInset);
        }
        if ((dirtyFlags & 0x4810L) != 0) {

            uk.co.eldavan.base.view.ContentFrame.setLayoutMarginStart(this.lytSearchBar, viewModelSearchBarInset);
            uk.co.eldavan.base.view.ContentFrame.setLayoutMarginEnd(this.lytSearchBar, viewModelSearchBarInset);
        }
        // Bit 0x4000 is set only by invalidateAll, so the click callback, icon colour, non-fixed
        // recycler size and focus listener are installed once per full rebind.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.mboundView3.setOnClickListener(mCallback40);
            uk.co.eldavan.base.view.RPImageButton.setButtonIconColor(this.mboundView3, searchButtonIconColor);
            uk.co.eldavan.base.view.RPVerticalRecyclerView.setIsFixedSize(this.recyclerView, false);
            // Hands searchfocusAttrChanged to the search view so focus changes are written back
            // into searchHasFocus; as an instance field initialiser it is set before the
            // constructor body runs, so it is non-null here.
            uk.co.eldavan.base.view.RPSearchView.requestFocus(this.search, searchfocusAttrChanged);
        }
        if ((dirtyFlags & 0x401aL) != 0) {

            this.mboundView3.setVisibility(viewModelHomeToolbarLayoutVMSettingsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4052L) != 0) {

            // Visibility goes on the included layout's root, hiding the whole indicator at once.
            this.mboundView21.getRoot().setVisibility(viewModelHomeToolbarLayoutVMShowDABIndicatorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4092L) != 0) {

            this.mboundView21.setIndicatorText(viewModelHomeToolbarLayoutVMDabIndicatorText);
        }
        if ((dirtyFlags & 0x4016L) != 0) {

            this.search.setVisibility(viewModelHomeToolbarLayoutVMHeaderSearchVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4112L) != 0) {

            uk.co.eldavan.base.view.RPSearchView.setText(this.search, viewModelHomeToolbarLayoutVMQueryText);
        }
        if ((dirtyFlags & 0x4020L) != 0) {

            // Only bit 0x20 or a full invalidate reaches this; view model changes never re-set the
            // layout manager.
            this.recyclerView.setLayoutManager(layoutManager);
        }
        if ((dirtyFlags & 0x4012L) != 0) {

            // The toolbar model itself is the query listener, so replacing it or the view model
            // (0x12) re-attaches the current one, or null when absent.
            this.search.setOnQueryTextListener(viewModelHomeToolbarLayoutVM);
        }
        if ((dirtyFlags & 0x4013L) != 0) {

            // Completes the focus round trip: a value written back by searchfocusAttrChanged marks
            // 0x1 and returns here to be applied to the view.
            uk.co.eldavan.base.view.RPSearchView.setFocusValue(this.search, viewModelHomeToolbarLayoutVMSearchHasFocusGet, true);
        }
        // Runs the included binding's pending work in the same pass, after its text and root
        // visibility were set above.
        executeBindingsOn(mboundView21);
    }
    /**
     * Only one click callback exists, so sourceId is not checked; the click reaches
     * loadSettingsPage only when both the view model and its toolbar model are non-null, and
     * otherwise does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        uk.co.eldavan.base.viewmodel.fragment.homefragments.search.RPSearchFragmentVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.homeToolbarLayoutVM != null
        boolean viewModelHomeToolbarLayoutVMJavaLangObjectNull = false;
        // viewModel.homeToolbarLayoutVM
        uk.co.eldavan.base.viewmodel.view.RPHomeToolbarLayoutVM viewModelHomeToolbarLayoutVM = null;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelHomeToolbarLayoutVM = viewModel.homeToolbarLayoutVM;

            viewModelHomeToolbarLayoutVMJavaLangObjectNull = (viewModelHomeToolbarLayoutVM) != (null);
            if (viewModelHomeToolbarLayoutVMJavaLangObjectNull) {



                viewModelHomeToolbarLayoutVM.loadSettingsPage();
            }
        }
    }

    // writes the search view's focus state back to viewModel.homeToolbarLayoutVM.searchHasFocus
    private InverseBindingListener searchfocusAttrChanged = new InverseBindingListener() {
        // Stores the search view's current focus into searchHasFocus only when the view model, its
        // toolbar model and that field are all non-null; otherwise the focus change is dropped.
        @Override
        public void onChange() {
            // search.getFocusValue()
            boolean searchFocusValue = false;
            // localize variables for thread safety
            // vmHomeToolbarLayoutVM
            uk.co.eldavan.base.viewmodel.view.RPHomeToolbarLayoutVM vmHomeToolbarLayoutVM = null;
            // vm
            uk.co.eldavan.base.viewmodel.fragment.homefragments.search.RPSearchFragmentVM vm = mViewModel;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.homeToolbarLayoutVM != null
            boolean vmHomeToolbarLayoutVMJavaLangObjectNull = false;
            // vmHomeToolbarLayoutVMSearchHasFocus
            androidx.databinding.ObservableField<java.lang.Boolean> vmHomeToolbarLayoutVMSearchHasFocus = null;
            // vm.homeToolbarLayoutVM.searchHasFocus != null
            boolean vmHomeToolbarLayoutVMSearchHasFocusJavaLangObjectNull = false;



            searchFocusValue = uk.co.eldavan.base.view.RPSearchView.captureFocusValue(search);
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                // read vm.homeToolbarLayoutVM
                vmHomeToolbarLayoutVM = vm.homeToolbarLayoutVM;


                vmHomeToolbarLayoutVMJavaLangObjectNull = (vmHomeToolbarLayoutVM) != (null);
                if (vmHomeToolbarLayoutVMJavaLangObjectNull) {


                    // read vm.homeToolbarLayoutVM.searchHasFocus
                    vmHomeToolbarLayoutVMSearchHasFocus = vmHomeToolbarLayoutVM.searchHasFocus;

                    vmHomeToolbarLayoutVMSearchHasFocusJavaLangObjectNull = (vmHomeToolbarLayoutVMSearchHasFocus) != (null);
                    if (vmHomeToolbarLayoutVMSearchHasFocusJavaLangObjectNull) {
                        // Setting the field notifies BR._all, which marks bit 0x1 and schedules a
                        // rebind that pushes the value back through setFocusValue.
                        vmHomeToolbarLayoutVMSearchHasFocus.set(searchFocusValue);
                    }
                }
            }
        }
    };

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
