/*
 * Binds a section row layout to an RPSectionVM. The layout has a LinearLayout root holding a
 * header include, an empty-state frame with two no-content includes, a more button and a recycler
 * view. setViewModel and property-change callbacks from the observed view model only set bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits, rereads
 * only the properties whose bits are set, and pushes the values into views and the three included
 * bindings. Every masked group there also includes bit 0x1 (view model replaced) and bit 0x100
 * (full invalidation), so either of those refreshes everything; more-button clicks go back to the
 * view model through a numbered callback.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.framework.view.AimButton;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;

/**
 * Implements the callback listener so the one click callback built in the constructor can call
 * back into this binding with its source id.
 */
public class SectionPlayableItemsRowBindingImpl extends SectionPlayableItemsRowBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots in total. The two setIncludes calls mark which slots hold included
        // layouts: the header include under view 1 fills slot 6, and the two no-content includes
        // under view 2 fill slots 7 and 8, leaving slots 0 to 5 for plain views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"section_playable_item_header_style_one"},
            new int[] {6},
            new int[] { R.layout.section_playable_item_header_style_one});
        sIncludes.setIncludes(2, 
            new String[] {"no_content_layout", "no_content_location_layout"},
            new int[] {7, 8},
            new int[] { R.layout.no_content_layout,
                R.layout.no_content_location_layout});
        // Null means mapBindings collects no extra views by id beyond the nine slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final uk.co.eldavan.base.databinding.SectionPlayableItemHeaderStyleOneBinding mboundView11;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final uk.co.eldavan.base.databinding.NoContentLayoutBinding mboundView21;
    @NonNull
    private final uk.co.eldavan.base.databinding.NoContentLocationLayoutBinding mboundView22;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback30;

    public SectionPlayableItemsRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the nine-slot array that the private
        // constructor casts from. Slot indexes there must match those registered in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SectionPlayableItemsRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves one observable registration, slot 0, which setViewModel
        // uses for the view model. Slots 5 and 3 become the base class's more button and recycler
        // view.
        super(bindingComponent, root, 1
            , (AimButton) bindings[5]
            , (uk.co.eldavan.base.view.RPBoundaryDetectRecyclerView) bindings[3]
            );
        // Clearing each bound view's tag removes the marker mapBindings used to find it.
        this.imgBtnMore.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (uk.co.eldavan.base.databinding.SectionPlayableItemHeaderStyleOneBinding) bindings[6];
        // setContainedBinding links the child binding to this one, so the child's rebind requests
        // are routed through this binding.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (uk.co.eldavan.base.databinding.NoContentLayoutBinding) bindings[7];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (uk.co.eldavan.base.databinding.NoContentLocationLayoutBinding) bindings[8];
        setContainedBinding(this.mboundView22);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        // Must run after the included bindings are assigned, because invalidateAll calls into
        // mboundView11, mboundView21 and mboundView22. It replaces the all-ones start value of
        // mDirtyFlags with just the 0x100 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask executeBindings tests (0x1ff, 0x101, 0x103, 0x181
                // and so on), so the next pass recomputes every view. It is also the only bit that
                // triggers the one-time click listener and nested-scroll setup.
                mDirtyFlags = 0x100L;
        }
        // Included bindings are invalidated too, so their views are also rebuilt in full on the
        // next pass.
        mboundView11.invalidateAll();
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported if this binding or any of the three included bindings still
            // has dirty bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id leaves state untouched and returns false, so
        // the caller can tell the variable is not part of this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.view.RPSectionVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.view.RPSectionVM ViewModel) {
        // updateRegistration moves the property-change listener from the old view model to this
        // one, so later property changes arrive through onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so replacing the view model refreshes every bound value.
            // With null, values fall back to defaults: zero padding, and GONE for the header,
            // empty-state frame and more button.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded to each included binding so they observe with the same owner as this one.
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model registered in setViewModel, is observed. Returning
        // true marks the change as needing a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.view.RPSectionVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.view.RPSectionVM ViewModel, int fieldId) {
        // Maps each changed property id to its own dirty bit. BR._all maps to 0x1, the same bit as
        // replacing the view model. Any other id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.contentInset) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.headerStyle) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.showEmptyState) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.emptyStateDrawable) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.emptyStateSubTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.emptyStateTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mViewModel once keeps every value in this pass from the same object.
        uk.co.eldavan.base.viewmodel.view.RPSectionVM viewModel = mViewModel;
        boolean viewModelShowEmptyState = false;
        java.lang.String viewModelEmptyStateTitle = null;
        boolean viewModelShowEmptyStateNearby = false;
        boolean viewModelShowMore = false;
        int viewModelVisibility = 0;
        java.lang.String viewModelMoreButtonText = null;
        boolean viewModelShowEmptyStateNotNearby = false;
        uk.co.eldavan.base.model.section.RPSection viewModelSection = null;
        int viewModelShowEmptyStateViewBooleanFalse8ViewVISIBLE = 0;
        int viewModelHeaderStyleViewGONEViewVISIBLE = 0;
        boolean viewModelShowMoreAsFullWidthButton = false;
        float viewModelContentInset = 0f;
        uk.co.eldavan.base.model.section.RPSection.HeaderStyle viewModelHeaderStyle = null;
        boolean viewModelHeaderStyleStyleOne = false;
        uk.co.eldavan.base.model.section.RPSection.SectionType viewModelSectionSectionType = null;
        android.graphics.drawable.Drawable viewModelEmptyStateDrawable = null;
        java.lang.String viewModelEmptyStateSubTitle = null;

        // 0x1ff covers bits 0 to 8, the ones that can require reading the view model. Higher bits
        // are only set on the local copy below.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Section type decides which no-content include gets true for showEmptyState. NEARBY
            // goes to the location layout; any other type, or a null section, goes to the plain
            // layout. Example: sectionType NEARBY gives Nearby true and NotNearby false.
            if ((dirtyFlags & 0x101L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.section
                        viewModelSection = viewModel.getSection();
                        // read viewModel.moreButtonText
                        viewModelMoreButtonText = viewModel.getMoreButtonText();
                    }


                    if (viewModelSection != null) {
                        // read viewModel.section.sectionType
                        viewModelSectionSectionType = viewModelSection.sectionType;
                    }


                    // read viewModel.section.sectionType == RPSection.SectionType.NEARBY
                    viewModelShowEmptyStateNearby = (viewModelSectionSectionType) == (uk.co.eldavan.base.model.section.RPSection.SectionType.NEARBY);
                    // read viewModel.section.sectionType != RPSection.SectionType.NEARBY
                    viewModelShowEmptyStateNotNearby = (viewModelSectionSectionType) != (uk.co.eldavan.base.model.section.RPSection.SectionType.NEARBY);
            }
            // Example: a contentInset change sets 0x2, which 0x103 matches, so only the inset is
            // reread here and only the padding block below reruns.
            if ((dirtyFlags & 0x103L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentInset
                        viewModelContentInset = viewModel.contentInset;
                    }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyStateTitle
                        viewModelEmptyStateTitle = viewModel.emptyStateTitle;
                    }
            }
            // The header include is VISIBLE only when headerStyle is STYLE_ONE. A null or any
            // other style gives GONE.
            if ((dirtyFlags & 0x105L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.headerStyle
                        viewModelHeaderStyle = viewModel.headerStyle;
                    }


                    // read viewModel.headerStyle == RPSection.HeaderStyle.STYLE_ONE
                    viewModelHeaderStyleStyleOne = (viewModelHeaderStyle) == (uk.co.eldavan.base.model.section.RPSection.HeaderStyle.STYLE_ONE);
                if((dirtyFlags & 0x105L) != 0) {
                    if(viewModelHeaderStyleStyleOne) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read viewModel.headerStyle == RPSection.HeaderStyle.STYLE_ONE ? View.VISIBLE : View.GONE
                    viewModelHeaderStyleViewGONEViewVISIBLE = ((viewModelHeaderStyleStyleOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showMore
                        viewModelShowMore = viewModel.showMore;
                    }
                // Bit 0x400 records that showMore was true, and it is the only route to calling
                // showMoreAsFullWidthButton() below.
                if((dirtyFlags & 0x181L) != 0) {
                    if(viewModelShowMore) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x109L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showEmptyState
                        viewModelShowEmptyState = viewModel.showEmptyState;
                    }
                if((dirtyFlags & 0x109L) != 0) {
                    if(viewModelShowEmptyState) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read viewModel.showEmptyState ? View.VISIBLE : View.GONE
                    viewModelShowEmptyStateViewBooleanFalse8ViewVISIBLE = ((viewModelShowEmptyState) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x111L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyStateDrawable
                        viewModelEmptyStateDrawable = viewModel.emptyStateDrawable;
                    }
            }
            if ((dirtyFlags & 0x121L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyStateSubTitle
                        viewModelEmptyStateSubTitle = viewModel.emptyStateSubTitle;
                    }
            }
        }

        // Runs only when showMore was read as true in this pass. With showMore false the method is
        // never called.
        if ((dirtyFlags & 0x400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showMoreAsFullWidthButton()
                    viewModelShowMoreAsFullWidthButton = viewModel.showMoreAsFullWidthButton();
                }
        }
        // The more button is VISIBLE only when showMore and showMoreAsFullWidthButton() are both
        // true. Example: showMore true and full-width false gives false, then GONE. showMore false
        // gives GONE without consulting the method.
        if ((dirtyFlags & 0x181L) != 0) {

                // read viewModel.showMore ? viewModelShowMoreAsFullWidthButton : false
                viewModelShowMoreAsFullWidthButton = ((viewModelShowMore) ? (viewModelShowMoreAsFullWidthButton) : (false));
            if((dirtyFlags & 0x181L) != 0) {
                if(viewModelShowMoreAsFullWidthButton) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                // read viewModel.showMore ? viewModelShowMoreAsFullWidthButton : false ? View.VISIBLE : View.GONE
                viewModelVisibility = ((viewModelShowMoreAsFullWidthButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Set only on full invalidation, because the click listener never changes. Nested
        // scrolling is turned off only on API 21 and later, where View.setNestedScrollingEnabled
        // exists.
        if ((dirtyFlags & 0x100L) != 0) {

            this.imgBtnMore.setOnClickListener(mCallback30);
            if (getBuildSdkInt() >= 21) {
                this.recyclerView.setNestedScrollingEnabled(false);
            }
        }
        // Button text, the view model passed to the header and location includes, the nearby split
        // and the scroll listener depend only on the view model object, so they rerun on 0x101.
        if ((dirtyFlags & 0x101L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.imgBtnMore, viewModelMoreButtonText);
                this.mboundView11.setViewModel(viewModel);
                this.mboundView21.setShowEmptyState(viewModelShowEmptyStateNotNearby);
                this.mboundView22.setViewModel(viewModel);
                this.mboundView22.setShowEmptyState(viewModelShowEmptyStateNearby);
                uk.co.eldavan.base.view.RPBoundaryDetectRecyclerView.setRPScrollListener(this.recyclerView, viewModel);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.imgBtnMore.setVisibility(viewModelVisibility);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            // The same inset is used as start and end padding on both frames, view 4 and the
            // recycler view, so their content lines up.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView1, viewModelContentInset);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView1, viewModelContentInset);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView2, viewModelContentInset);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView2, viewModelContentInset);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView4, viewModelContentInset);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView4, viewModelContentInset);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.recyclerView, viewModelContentInset);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.recyclerView, viewModelContentInset);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            this.mboundView11.getRoot().setVisibility(viewModelHeaderStyleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            this.mboundView2.setVisibility(viewModelShowEmptyStateViewBooleanFalse8ViewVISIBLE);
        }
        if ((dirtyFlags & 0x111L) != 0) {

                // Drawable, subtitle and title go to both no-content includes, whichever one
                // currently has its empty state on.
                this.mboundView21.setEmptyStateDrawable(viewModelEmptyStateDrawable);
                this.mboundView22.setEmptyStateDrawable(viewModelEmptyStateDrawable);
        }
        if ((dirtyFlags & 0x121L) != 0) {

                this.mboundView21.setEmptyStateSubTitle(viewModelEmptyStateSubTitle);
                this.mboundView22.setEmptyStateSubTitle(viewModelEmptyStateSubTitle);
        }
        if ((dirtyFlags & 0x141L) != 0) {

                this.mboundView21.setEmptyStateTitle(viewModelEmptyStateTitle);
                this.mboundView22.setEmptyStateTitle(viewModelEmptyStateTitle);
        }
        // Runs the included bindings' pending work now, so the values just set on them reach their
        // views in this same pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        uk.co.eldavan.base.viewmodel.view.RPSectionVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is ignored because mCallback30, built with id 1, is the only callback. The
        // local copy keeps a concurrent setViewModel(null) from slipping between the check and the
        // call, and a null view model makes the click a no-op.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onMoreSelected();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.contentInset
        flag 2 (0x4L): viewModel.headerStyle
        flag 3 (0x8L): viewModel.showEmptyState
        flag 4 (0x10L): viewModel.emptyStateDrawable
        flag 5 (0x20L): viewModel.emptyStateSubTitle
        flag 6 (0x40L): viewModel.emptyStateTitle
        flag 7 (0x80L): viewModel.showMore
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.showMore ? viewModel.showMoreAsFullWidthButton() : false
        flag 10 (0x400L): viewModel.showMore ? viewModel.showMoreAsFullWidthButton() : false
        flag 11 (0x800L): viewModel.showEmptyState ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.showEmptyState ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.headerStyle == RPSection.HeaderStyle.STYLE_ONE ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): viewModel.headerStyle == RPSection.HeaderStyle.STYLE_ONE ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): viewModel.showMore ? viewModelShowMoreAsFullWidthButton : false ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): viewModel.showMore ? viewModelShowMoreAsFullWidthButton : false ? View.VISIBLE : View.GONE
    flag mapping end*/
}
