/*
 * Binds a location-search fragment layout to a view model and a layout manager, and on each pass
 * updates only the views whose inputs changed. The setters and the observable change callbacks set
 * bits in the shared mDirtyFlags mask under a lock and then request a rebind. executeBindings
 * later takes a copy of that mask, clears it, reads the view model fields that the set bits cover,
 * and writes them into the swipe-refresh layout, recycler view, search view and frames. The
 * included no-content layout's binding is kept in step through invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindingsOn.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;

public class FragmentRplocationBindingImpl extends FragmentRplocationBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    /**
     * The layout has 8 bound slots. Slot 3, a FrameLayout, includes the no_content_more_location
     * layout, and that layout's binding is placed in slot 7.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(3, 
            new String[] {"no_content_more_location"},
            new int[] {7},
            new int[] {R.layout.no_content_more_location});
        // No views are looked up by id alone, so mapBindings receives null here.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final uk.co.eldavan.base.view.RPImageButton mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    /**
     * Binding of the included no-content layout inside mboundView3. This class passes the view
     * model, the lifecycle owner and rebinds down to it.
     */
    @NonNull
    private final uk.co.eldavan.base.databinding.NoContentMoreLocationBinding mboundView31;
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    /**
     * Click listener for the current-location button (mboundView2). It routes clicks to
     * _internalCallbackOnClick with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings fills an array of 8 slots from the inflated view tree, and the private
     * constructor then casts each slot.
     */
    public FragmentRplocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRplocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields: slot 0 is the view model's locationName
        // ObservableField and slot 1 is the view model itself, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (uk.co.eldavan.base.view.RPVerticalRecyclerView) bindings[5]
            , (uk.co.eldavan.base.view.RPSearchView) bindings[1]
            );
        this.lytSwipeRefresh.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (uk.co.eldavan.base.view.RPImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (uk.co.eldavan.base.databinding.NoContentMoreLocationBinding) bindings[7];
        // Registers the included binding as a child, so it is treated as part of this binding.
        setContainedBinding(this.mboundView31);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.recyclerView.setTag(null);
        this.search.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting mask with the full-refresh bit, so the first
        // executeBindings writes every view.
        invalidateAll();
    }

    /**
     * Setting only 0x80 is enough for a full refresh, because every mask tested in executeBindings
     * includes that bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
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
        // Reports pending work while the included binding still has unapplied changes, even when
        // this binding's own mask is clear.
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than layoutManager or viewModel. In that case
        // nothing is stored.
        boolean variableSet = true;
        if (BR.layoutManager == variableId) {
            setLayoutManager((uk.co.eldavan.base.view.RPWrappedLinearLayoutManager) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.fragment.location.RPLocationFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLayoutManager(@Nullable uk.co.eldavan.base.view.RPWrappedLinearLayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.layoutManager);
        // Sets bit 0x4, which only the recycler view's layout manager step reads.
        super.requestRebind();
    }
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.fragment.location.RPLocationFragmentVM ViewModel) {
        // Moves observation to the new view model, or stops it for null, so later property changes
        // reach onChangeViewModel through field slot 1.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps an observed field slot to its handler. A return of true means a bit was set and a
     * rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLocationName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.fragment.location.RPLocationFragmentVM) object, fieldId);
        }
        return false;
    }
    /**
     * Any change to locationName's value arrives as BR._all and sets bit 0x1. That bit only drives
     * the search text.
     */
    private boolean onChangeViewModelLocationName(androidx.databinding.ObservableField<java.lang.String> ViewModelLocationName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change (BR._all) sets 0x2, which reruns every view model step. Named
     * properties set narrower bits: showNoContent 0x8, showLoading 0x10, canRefresh 0x20,
     * refreshing 0x40. Other property ids return false.
     */
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.fragment.location.RPLocationFragmentVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.showNoContent) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.showLoading) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.canRefresh) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.refreshing) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask under the lock means changes flagged while this pass runs
        // set fresh bits and get their own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLocationNameGet = null;
        int viewModelShowLoadingViewVISIBLEViewGONE = 0;
        int viewModelShowLoadingViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLocationModelShowNoContentViewVISIBLEViewGONE = 0;
        uk.co.eldavan.base.view.RPWrappedLinearLayoutManager layoutManager = mLayoutManager;
        androidx.databinding.ObservableField<java.lang.String> viewModelLocationName = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLocationModelShowLoading = false;
        uk.co.eldavan.base.viewmodel.fragment.location.RPLocationFragmentVM viewModel = mViewModel;
        int colorOres = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLocationModelShowNoContent = false;
        boolean viewModelLocationModelCanRefresh = false;
        boolean viewModelLocationModelRefreshing = false;

        // Mask 0xfb is every bit except 0x4, the layout manager. Each group below combines its
        // property bit with 0x2 (view model replaced) and 0x80 (full refresh). For example, 0x8a =
        // 0x80 | 0x08 | 0x02 for showNoContent. With a null view model, the booleans stay false
        // and the text stays null.
        if ((dirtyFlags & 0xfbL) != 0) {


                if (((dirtyFlags & 0x8aL) != 0)) {

                        if (viewModel != null) {
                            // read viewModel.showNoContent
                            androidxDatabindingViewDataBindingSafeUnboxViewModelLocationModelShowNoContent = viewModel.showNoContent;
                        }
                    if((dirtyFlags & 0x8aL) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelLocationModelShowNoContent) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    // read viewModel.showNoContent ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLocationModelShowNoContentViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLocationModelShowNoContent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if (((dirtyFlags & 0x92L) != 0)) {

                        if (viewModel != null) {
                            // read viewModel.showLoading
                            androidxDatabindingViewDataBindingSafeUnboxViewModelLocationModelShowLoading = viewModel.showLoading;
                        }
                    if((dirtyFlags & 0x92L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelLocationModelShowLoading) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                    }
                    // read viewModel.showLoading ? View.VISIBLE : View.GONE
                    viewModelShowLoadingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLocationModelShowLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.showLoading ? View.GONE : View.VISIBLE
                    viewModelShowLoadingViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLocationModelShowLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                if (((dirtyFlags & 0xc2L) != 0)) {

                        if (viewModel != null) {
                            // read viewModel.refreshing
                            viewModelLocationModelRefreshing = viewModel.refreshing;
                        }
                }
                if (((dirtyFlags & 0x83L) != 0)) {

                        if (viewModel != null) {
                            // read viewModel.locationName
                            viewModelLocationName = viewModel.locationName;
                        }
                    // Re-registers slot 0 on whichever ObservableField the current view model
                    // holds, or clears it for null, so the text tracks that field.
                    updateRegistration(0, viewModelLocationName);

                    if (viewModelLocationName != null) {
                        // read viewModel.locationName.get()
                        viewModelLocationNameGet = viewModelLocationName.get();
                    }
                }
                if (((dirtyFlags & 0xa2L) != 0)) {

                        if (viewModel != null) {
                            // read viewModel.canRefresh
                            viewModelLocationModelCanRefresh = viewModel.canRefresh;
                        }
                }
        }
        // Bits 0x84 mean the layout manager changed or a full refresh is running.
        if ((dirtyFlags & 0x84L) != 0) {

            this.recyclerView.setLayoutManager(layoutManager);
        }
        // One-time setup that runs only on a full refresh: the click listener, fixed-size
        // recycler, search focus values and icon colour.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView2.setOnClickListener(mCallback33);
            colorOres = ContextCompat.getColor(getRoot().getContext(), R.color.rp_color);
            uk.co.eldavan.base.view.RPVerticalRecyclerView.setIsFixedSize(this.recyclerView, true);
            uk.co.eldavan.base.view.RPSearchView.setFocusValue(this.search, false, false);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            // The two visibilities are always opposite. For example, showLoading true gives GONE
            // for the swipe-refresh layout and VISIBLE for mboundView6, and false gives the
            // reverse.
            this.lytSwipeRefresh.setVisibility(viewModelShowLoadingViewGONEViewVISIBLE);
            this.mboundView6.setVisibility(viewModelShowLoadingViewVISIBLEViewGONE);
        }
        // The view model itself acts as the refresh listener, the query text listener and the
        // included layout's variable. These are rewired only when it is replaced or on a full
        // refresh.
        if ((dirtyFlags & 0x82L) != 0) {

            this.lytSwipeRefresh.setOnRefreshListener(viewModel);
            this.mboundView31.setViewModel(viewModel);
            this.search.setOnQueryTextListener(viewModel);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            this.lytSwipeRefresh.setEnabled(viewModelLocationModelCanRefresh);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.lytSwipeRefresh.setRefreshing(viewModelLocationModelRefreshing);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLocationModelShowNoContentViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // colorOres is read from resources only in the 0x80 block above. It is applied here
            // under the same bit.
            uk.co.eldavan.base.view.RPImageButton.setButtonIconColor(this.mboundView2, colorOres);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            uk.co.eldavan.base.view.RPSearchView.setText(this.search, viewModelLocationNameGet);
        }
        // Lets the included binding apply its own pending changes after this binding's updates.
        executeBindingsOn(mboundView31);
    }
    /**
     * There is only one click callback, so sourceId is not checked. A click does nothing while the
     * view model is null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        uk.co.eldavan.base.viewmodel.fragment.location.RPLocationFragmentVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.setToCurrentLocation();
        }
    }

}
