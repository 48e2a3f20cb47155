/*
 * Binds the fragment_rpmore_show layout to an RPMoreShowFragmentVM and a layout manager. Setters
 * and view-model property notifications OR bits into mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears those bits, rereads only the dirty view-model fields, then
 * updates the swipe-refresh layout, the no-content panel and its text, and the recycler view. Bit
 * 0x40 stands for a full refresh and is in every mask, and showNoContent shows the list and the
 * no-content panel in opposite states.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.eldavan.base.BR;

public class FragmentRpmoreShowBindingImpl extends FragmentRpmoreShowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both null: the layout has no includes, and mapBindings finds all five views by their
        // tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Panel shown instead of the list when showNoContent is true; mboundView4 shows noContentText.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final com.renvolia.framework.view.AimTextView mboundView4;

    // state
    private long mDirtyFlags = -1L;

    public FragmentRpmoreShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * One observed slot holds the view model at local id 0. invalidateAll at the end replaces the
     * initial -1 flags with 0x40, so the first pass applies everything.
     */
    private FragmentRpmoreShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (uk.co.eldavan.base.view.RPVerticalRecyclerView) bindings[2]
            );
        this.lytSwipeRefresh.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.renvolia.framework.view.AimTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 is part of every mask in executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
            setViewModel((uk.co.eldavan.base.viewmodel.fragment.more.RPMoreShowFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLayoutManager(@Nullable uk.co.eldavan.base.view.RPWrappedLinearLayoutManager LayoutManager) {
        // Bit 0x2 only drives the recycler's layout manager and lies outside the 0x7d read mask,
        // so the view model is not reread.
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.layoutManager);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.fragment.more.RPMoreShowFragmentVM ViewModel) {
        // Re-registers observation at local id 0 so property changes of the new view model reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.fragment.more.RPMoreShowFragmentVM) object, fieldId);
        }
        return false;
    }
    /**
     * Bits: canRefresh 0x4, refreshing 0x8, showNoContent 0x10, noContentText 0x20, and _all sets
     * 0x1 to reread everything. An unlisted property returns false, so no rebind is requested.
     */
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.fragment.more.RPMoreShowFragmentVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.canRefresh) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.refreshing) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.showNoContent) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.noContentText) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so changes arriving during this pass set bits for the
        // next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        uk.co.eldavan.base.view.RPWrappedLinearLayoutManager layoutManager = mLayoutManager;
        // Null-view-model defaults: showNoContent false means the list is VISIBLE and the panel
        // GONE, refresh is disabled and not refreshing, and the text is null.
        uk.co.eldavan.base.viewmodel.fragment.more.RPMoreShowFragmentVM viewModel = mViewModel;
        int viewModelShowNoContentViewGONEViewVISIBLE = 0;
        int viewModelShowNoContentViewVISIBLEViewGONE = 0;
        java.lang.String viewModelNoContentText = null;
        boolean viewModelRefreshing = false;
        boolean viewModelShowNoContent = false;
        boolean viewModelCanRefresh = false;

        // read the view model values whose flags are dirty
        if ((dirtyFlags & 0x7dL) != 0) {

            // 0x51 is 0x40 | 0x10 | 0x1: a full refresh, a showNoContent change, or a new view
            // model.
            if ((dirtyFlags & 0x51L) != 0) {

                if (viewModel != null) {
                    viewModelShowNoContent = viewModel.showNoContent;
                }
                if ((dirtyFlags & 0x51L) != 0) {
                    if (viewModelShowNoContent) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // Both visibilities come from one boolean: showNoContent true gives the panel
                // VISIBLE and the swipe-refresh layout GONE, and false gives the reverse.
                viewModelShowNoContentViewVISIBLEViewGONE = ((viewModelShowNoContent) ? (View.VISIBLE) : (View.GONE));
                if ((dirtyFlags & 0x51L) != 0) {
                    if (!viewModelShowNoContent) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
                viewModelShowNoContentViewGONEViewVISIBLE = ((viewModelShowNoContent) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x45L) != 0) {

                if (viewModel != null) {
                    viewModelCanRefresh = viewModel.canRefresh;
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    viewModelNoContentText = viewModel.noContentText;
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                if (viewModel != null) {
                    viewModelRefreshing = viewModel.refreshing;
                }
            }
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // The view model itself is installed as the refresh listener, on a new view model, on
            // _all, or on a full refresh (0x41).
            this.lytSwipeRefresh.setOnRefreshListener((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) viewModel);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            this.lytSwipeRefresh.setEnabled(viewModelCanRefresh);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.lytSwipeRefresh.setRefreshing(viewModelRefreshing);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.lytSwipeRefresh.setVisibility(viewModelShowNoContentViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(viewModelShowNoContentViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelNoContentText);
        }
        // Fixed recycler size is constant, so it is applied only on a full refresh.
        if ((dirtyFlags & 0x40L) != 0) {

            uk.co.eldavan.base.view.RPVerticalRecyclerView.setIsFixedSize(this.recyclerView, true);
        }
        // 0x42 fires on a full refresh or a layoutManager change; a null layout manager is passed
        // through unchanged.
        if ((dirtyFlags & 0x42L) != 0) {

            this.recyclerView.setLayoutManager(layoutManager);
        }
    }
}
