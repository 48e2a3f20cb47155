/*
 * Binds the "more" fragment layout to an RPMoreFragmentVM and an RPWrappedLinearLayoutManager. It
 * drives the toolbar, the swipe-refresh container, the media-route button, the recycler view, two
 * included sub-layouts and a view stub. Setters and view-model property notifications only OR bits
 * into mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits,
 * rereads only the view-model fields whose bits are set, and writes them to the matching views.
 * Bit 0x800 stands for a full refresh and is part of every mask, and a click on the icon at index
 * 3 calls the view model's close.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;

public class FragmentRpmoreBindingImpl extends FragmentRpmoreBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    /**
     * Describes the two included layouts: the view at binding index 4 hosts one include whose
     * binding lands at index 11, and the view at index 7 hosts one whose binding lands at index
     * 12.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to their slots in the mapped array (10, 13, 14), so mapBindings places these
     * views by ID.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: 0–9 are tagged views, 10 the stub, 11 and 12 the included bindings, 13
        // and 14 the ID-mapped views; mapBindings is given the same count.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(4, 
            new String[] {"dab_service_indicator_layout"},
            new int[] {11},
            new int[] {R.layout.dab_service_indicator_layout});
        sIncludes.setIncludes(7, 
            new String[] {"more_page_tooltip"},
            new int[] {12},
            new int[] {R.layout.more_page_tooltip});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewStub, 10);
        sViewsWithIds.put(R.id.lytToolTipAnchor, 13);
        sViewsWithIds.put(R.id.tooltipContainer, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding mboundView41;
    @NonNull
    private final com.renvolia.framework.view.AimTextView mboundView5;
    @NonNull
    private final android.widget.FrameLayout mboundView7;
    @NonNull
    private final uk.co.eldavan.base.databinding.MorePageTooltipBinding mboundView71;
    /**
     * Click listener for the icon at index 3, built with this object as its listener and source id
     * 1; executeBindings attaches it only when bit 0x800 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    // state
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and fills the 15-entry array using tags,
     * sIncludes and sViewsWithIds; the private constructor then unpacks that array.
     */
    public FragmentRpmoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * localFieldCount 1 reserves one observed slot, which the view model uses as local field id 0.
     * Each setTag(null) clears the layout tag that was used to locate that view.
     */
    private FragmentRpmoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (uk.co.eldavan.base.view.ContentFrame) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[13]
            , (uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton) bindings[6]
            , (uk.co.eldavan.base.view.RPVerticalRecyclerView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (uk.co.eldavan.base.view.RPToolTipLayout) bindings[14]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[10])
            );
        this.lytSearchBar.setTag(null);
        this.lytSwipeRefresh.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding) bindings[11];
        // Registers the included binding as contained in this one.
        setContainedBinding(this.mboundView41);
        this.mboundView5 = (com.renvolia.framework.view.AimTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView71 = (uk.co.eldavan.base.databinding.MorePageTooltipBinding) bindings[12];
        setContainedBinding(this.mboundView71);
        this.mediaRouterButton.setTag(null);
        this.recyclerView.setTag(null);
        this.toolBar.setTag(null);
        // Lets the stub's binding, once inflated, find this binding as its containing binding.
        this.viewStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback61 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        // mDirtyFlags starts at -1, and this call replaces it with 0x800 so the first pass applies
        // every binding, including the constant ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x800 alone is enough because every mask tested in
                // executeBindings contains it.
                mDirtyFlags = 0x800L;
        }
        // The included bindings are invalidated too, so they refresh along with this one.
        mboundView41.invalidateAll();
        mboundView71.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        if (mboundView71.hasPendingBindings()) {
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
            setViewModel((uk.co.eldavan.base.viewmodel.fragment.more.RPMoreFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLayoutManager(@Nullable uk.co.eldavan.base.view.RPWrappedLinearLayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.layoutManager);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.fragment.more.RPMoreFragmentVM ViewModel) {
        // updateRegistration(0, ...) moves observation to the new view model, so its property
        // changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every view-model mask, so replacing the view model rereads all of its
            // fields.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
        mboundView71.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.fragment.more.RPMoreFragmentVM) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each changed property to one bit: topNotchInset 0x4, toolbarTitle 0x8, showDABIndicator
     * 0x10, dabIndicatorText 0x20, mediaRouterVisible 0x40, toolTipVisible 0x80, showNoContent
     * 0x100, canRefresh 0x200, refreshing 0x400. Returning true requests a rebind; an unlisted
     * property returns false and is ignored.
     */
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.fragment.more.RPMoreFragmentVM ViewModel, int fieldId) {
        // BR._all means every property changed, so it sets 0x1, which rereads every field just as
        // a new view model does.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.topNotchInset) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.toolbarTitle) {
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
        else if (fieldId == BR.toolTipVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.showNoContent) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.canRefresh) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.refreshing) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so bits set by a change that arrives while this pass
        // runs are kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields into locals so the whole pass works on one view model and one layout
        // manager.
        uk.co.eldavan.base.view.RPWrappedLinearLayoutManager layoutManager = mLayoutManager;
        uk.co.eldavan.base.viewmodel.fragment.more.RPMoreFragmentVM viewModel = mViewModel;
        // Defaults when the view model is null: booleans false, inset 0, strings null. With no
        // view model, the DAB indicator, tooltip and media-route button therefore end up GONE and
        // the swipe-refresh layout VISIBLE.
        boolean viewModelMediaRouterVisible = false;
        int viewModelTopNotchInset = 0;
        java.lang.String viewModelToolbarTitle = null;
        int viewModelShowDABIndicatorViewVISIBLEViewGONE = 0;
        java.lang.String viewModelDabIndicatorText = null;
        boolean viewModelRefreshing = false;
        int viewModelToolTipVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelToolTipVisible = false;
        boolean viewModelShowDABIndicator = false;
        boolean viewModelShowNoContent = false;
        int viewModelMediaRouterVisibleViewVISIBLEViewGONE = 0;
        int viewModelShowNoContentViewGONEViewVISIBLE = 0;
        boolean viewModelCanRefresh = false;

        // read the view model values whose flags are dirty
        if ((dirtyFlags & 0xffdL) != 0) {

            // Each read tests the field's own bit plus 0x1 and 0x800. For example, 0x805 is 0x800
            // | 0x4 | 0x1, so a topNotchInset notification (0x4) rereads only the inset.
            if ((dirtyFlags & 0x805L) != 0) {

                if (viewModel != null) {
                    viewModelTopNotchInset = viewModel.topNotchInset;
                }
            }
            if ((dirtyFlags & 0x841L) != 0) {

                if (viewModel != null) {
                    viewModelMediaRouterVisible = viewModel.mediaRouterVisible;
                }
                if ((dirtyFlags & 0x841L) != 0) {
                    if (viewModelMediaRouterVisible) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // mediaRouterVisible true gives View.VISIBLE; false, or a null view model, gives
                // View.GONE.
                viewModelMediaRouterVisibleViewVISIBLEViewGONE = ((viewModelMediaRouterVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x901L) != 0) {

                if (viewModel != null) {
                    viewModelShowNoContent = viewModel.showNoContent;
                }
                if ((dirtyFlags & 0x901L) != 0) {
                    if (!viewModelShowNoContent) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // Inverted mapping: showNoContent true hides the swipe-refresh layout (GONE), and
                // false shows it.
                viewModelShowNoContentViewGONEViewVISIBLE = ((viewModelShowNoContent) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x821L) != 0) {

                if (viewModel != null) {
                    viewModelDabIndicatorText = viewModel.dabIndicatorText;
                }
            }
            // 0xc01 is 0x800 | 0x400 | 0x1, the refreshing bit plus the common bits; 0xa01 below
            // does the same for canRefresh with 0x200.
            if ((dirtyFlags & 0xc01L) != 0) {

                if (viewModel != null) {
                    viewModelRefreshing = viewModel.refreshing;
                }
            }
            if ((dirtyFlags & 0x881L) != 0) {

                if (viewModel != null) {
                    viewModelToolTipVisible = viewModel.toolTipVisible;
                }
                if ((dirtyFlags & 0x881L) != 0) {
                    if (viewModelToolTipVisible) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                viewModelToolTipVisibleViewVISIBLEViewGONE = ((viewModelToolTipVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x811L) != 0) {

                if (viewModel != null) {
                    viewModelShowDABIndicator = viewModel.showDABIndicator;
                }
                if ((dirtyFlags & 0x811L) != 0) {
                    if (viewModelShowDABIndicator) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                viewModelShowDABIndicatorViewVISIBLEViewGONE = ((viewModelShowDABIndicator) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x809L) != 0) {

                if (viewModel != null) {
                    viewModelToolbarTitle = viewModel.toolbarTitle;
                }
            }
            if ((dirtyFlags & 0xa01L) != 0) {

                if (viewModel != null) {
                    viewModelCanRefresh = viewModel.canRefresh;
                }
            }
        }
        // The write phase reuses the read-phase masks, so a view is written only when its source
        // value was reread in this pass.
        if ((dirtyFlags & 0x805L) != 0) {

            // The static helper on ContentFrame applies the notch inset as the search bar's top
            // padding.
            uk.co.eldavan.base.view.ContentFrame.setPaddingTop(this.lytSearchBar, viewModelTopNotchInset);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            this.lytSwipeRefresh.setVisibility(viewModelShowNoContentViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            this.lytSwipeRefresh.setEnabled(viewModelCanRefresh);
        }
        // Runs on a new view model, on _all, or on a full refresh. The view model itself becomes
        // the refresh listener, is handed to the tooltip include, and is pushed into the stub's
        // binding if the stub is already inflated.
        if ((dirtyFlags & 0x801L) != 0) {

            this.lytSwipeRefresh.setOnRefreshListener((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) viewModel);
            this.mboundView71.setViewModel(viewModel);
            if (this.viewStub.isInflated()) {
                this.viewStub.getBinding().setVariable(BR.viewModel, viewModel);
            }
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.lytSwipeRefresh.setRefreshing(viewModelRefreshing);
        }
        // Constant bindings applied only on a full refresh: the icon's click listener and grey
        // tint, fixed recycler size, and a null toolbar title. The title text goes to mboundView5
        // under 0x809 instead.
        if ((dirtyFlags & 0x800L) != 0) {

            this.mboundView3.setOnClickListener(mCallback61);
            uk.co.eldavan.base.utils.RPDataBindingComponent.setImageIconColor(this.mboundView3, getColorFromResource(this.mboundView3, R.color.grey_3a));
            uk.co.eldavan.base.view.RPVerticalRecyclerView.setIsFixedSize(this.recyclerView, true);
            this.toolBar.setTitle((java.lang.CharSequence) null);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            // Visibility is set on the include's root view, while its text goes through the
            // include's own setIndicatorText.
            this.mboundView41.getRoot().setVisibility(viewModelShowDABIndicatorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            this.mboundView41.setIndicatorText(viewModelDabIndicatorText);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelToolbarTitle);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            this.mboundView7.setVisibility(viewModelToolTipVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            this.mediaRouterButton.setVisibility(viewModelMediaRouterVisibleViewVISIBLEViewGONE);
        }
        // The only binding not tied to the view model. A layoutManager change alone skips the read
        // block, because 0xffd excludes 0x2.
        if ((dirtyFlags & 0x802L) != 0) {

            this.recyclerView.setLayoutManager(layoutManager);
        }
        // The included bindings and the stub binding execute after this binding's views are
        // written, so values just pushed into them are applied in the same pass.
        executeBindingsOn(mboundView41);
        executeBindingsOn(mboundView71);
        if (this.viewStub.getBinding() != null) {
            executeBindingsOn(this.viewStub.getBinding());
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        uk.co.eldavan.base.viewmodel.fragment.more.RPMoreFragmentVM viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.close();
        }
    }
}
