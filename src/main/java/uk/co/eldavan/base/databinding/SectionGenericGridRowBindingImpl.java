/*
 * Binds an RPSectionVM to a grid-row layout whose root LinearLayout holds an included header
 * binding, a FrameLayout holding an included empty-state binding, and a boundary-detecting
 * recycler view. Setting the view model, or a property change reported by it, sets bits in
 * mDirtyFlags and schedules a rebind. executeBindings takes and clears those bits under the lock,
 * reads only the view-model fields whose bits are set, and pushes them to the views and the two
 * included bindings before running their own pending work. invalidateAll sets only the initial bit
 * 0x40, and every mask tested in executeBindings contains that bit, so a full rebind refreshes
 * every view.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.adapters.ViewBindingAdapter;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.viewmodel.view.RPSectionVM;

public class SectionGenericGridRowBindingImpl extends SectionGenericGridRowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots are mapped: 0 is the root LinearLayout, 1 the FrameLayout, 2 the recycler
        // view, and 3 and 4 the two included bindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // The header layout included inside the view at index 0 lands in slot 3, which the
        // constructor casts to the header binding.
        sIncludes.setIncludes(0, 
            new String[] {"section_playable_item_header_style_one"},
            new int[] {3},
            new int[] {uk.co.eldavan.base.R.layout.section_playable_item_header_style_one});
        // The empty-state layout included inside the view at index 1 lands in slot 4, which the
        // constructor casts to the empty-state binding.
        sIncludes.setIncludes(1, 
            new String[] {"no_content_layout"},
            new int[] {4},
            new int[] {uk.co.eldavan.base.R.layout.no_content_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final uk.co.eldavan.base.databinding.SectionPlayableItemHeaderStyleOneBinding mboundView0;
    /**
     * mboundView01 is the root LinearLayout from slot 0. mboundView0 above it is the included
     * header binding from slot 3, not a plain view.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final uk.co.eldavan.base.databinding.NoContentLayoutBinding mboundView11;

    /**
     * Walks the inflated hierarchy once to fill the five slots described in the static block, then
     * hands the array to the private constructor.
     */
    public SectionGenericGridRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SectionGenericGridRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means one observable is tracked, the view model, under local
        // field id 0.
        super(bindingComponent, root, 1
            , (uk.co.eldavan.base.view.RPBoundaryDetectRecyclerView) bindings[2]
            );
        this.mboundView0 = (uk.co.eldavan.base.databinding.SectionPlayableItemHeaderStyleOneBinding) bindings[3];
        // Links the included binding to this one as its container, so the two bindings are
        // refreshed together.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used to find this view while mapping, now that the view is held
        // in a field.
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (uk.co.eldavan.base.databinding.NoContentLayoutBinding) bindings[4];
        setContainedBinding(this.mboundView11);
        this.recyclerView.setTag(null);
        // Records this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Schedules the first full pass, which also applies the one-off settings guarded by 0x40.
        invalidateAll();
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x40 alone already matches every
                // branch, so any other pending bits add nothing.
                mDirtyFlags = 0x40L;
        }
        // The included bindings are invalidated too, so a full rebind reaches their views as well.
        mboundView0.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending for this one, since
        // executeBindings runs theirs too.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id leaves the state untouched and returns
        // false, telling the caller this layout has no such variable.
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
        // Moves the observer on local field 0 to the new view model, so its property changes
        // arrive in onFieldChange. Bit 0x1 is part of every view-model mask, so every view is
        // refreshed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // mViewModel is @Bindable, so observers of this binding itself are told that the view
        // model changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists. Any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.view.RPSectionVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(RPSectionVM ViewModel, int fieldId) {
        // Each property id sets one bit, and returning true requests a rebind. For example, an
        // emptyStateTitle change sets 0x8, which only mask 0x49 contains, so only the empty-state
        // title is read and pushed again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.headerStyle) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.emptyStateDrawable) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.emptyStateTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.showEmptyState) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.contentInset) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // An unknown property id returns false, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and zeroed under the lock, so a change arriving during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what gets pushed when viewModel is null: no title or drawable, empty
        // state off, inset 0, and the header GONE.
        java.lang.String viewModelEmptyStateTitle = null;
        boolean boolean1 = false;
        uk.co.eldavan.base.viewmodel.view.RPSectionVM viewModel = mViewModel;
        float viewModelContentInset = 0;
        RPSection.HeaderStyle viewModelHeaderStyle = null;
        boolean viewModelHeaderStyleSTYLEONE = false;
        int viewModelHeaderStyleStYLEONEInt0VISIBLEInt8GONE = 0;
        android.graphics.drawable.Drawable viewModelEmptyStateDrawable = null;

        // 0x7f covers the six view-model bits plus the initial bit. Each inner mask is one
        // property bit combined with 0x1 (whole view model) and 0x40 (initial).
        if ((dirtyFlags & 0x7fL) != 0) {


                if ((dirtyFlags & 0x49L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.emptyStateTitle
                            viewModelEmptyStateTitle = viewModel.emptyStateTitle;
                        }
                }
                // A null view model leaves headerStyle null, so the comparison below is false and
                // the header is hidden.
                if ((dirtyFlags & 0x43L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.headerStyle
                            viewModelHeaderStyle = viewModel.headerStyle;
                        }


                        // read viewModel.headerStyle == STYLE_ONE
                        viewModelHeaderStyleSTYLEONE = (viewModelHeaderStyle) == (RPSection.HeaderStyle.STYLE_ONE);
                    if((dirtyFlags & 0x43L) != 0) {
                        if(viewModelHeaderStyleSTYLEONE) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                        // read viewModel.headerStyle == STYLE_ONE ? View.VISIBLE : View.GONE
                        viewModelHeaderStyleStYLEONEInt0VISIBLEInt8GONE = (viewModelHeaderStyleSTYLEONE) ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x45L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.emptyStateDrawable
                            viewModelEmptyStateDrawable = viewModel.emptyStateDrawable;
                        }
                }
                if ((dirtyFlags & 0x51L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showEmptyState
                            boolean1 = viewModel.showEmptyState;
                        }
                }
                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.contentInset
                            viewModelContentInset = viewModel.contentInset;
                        }
                }
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // Visibility is applied to the included header's root view, so the whole header
            // appears or disappears together.
            this.mboundView0.getRoot().setVisibility(viewModelHeaderStyleStYLEONEInt0VISIBLEInt8GONE);
        }
        // Runs only when the view-model object itself changed or on the initial pass, not on
        // single property changes. The header binding and the recycler's scroll listener both
        // receive the same view model.
        if ((dirtyFlags & 0x41L) != 0) {

            this.mboundView0.setViewModel(viewModel);
            uk.co.eldavan.base.view.RPBoundaryDetectRecyclerView.setRPScrollListener(this.recyclerView, viewModel);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            this.mboundView11.setEmptyStateDrawable(viewModelEmptyStateDrawable);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.mboundView11.setEmptyStateTitle(viewModelEmptyStateTitle);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.mboundView11.setShowEmptyState(boolean1);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The same inset is used for start and end padding, keeping the grid symmetric.
            ViewBindingAdapter.setPaddingStart(this.recyclerView, viewModelContentInset);
            ViewBindingAdapter.setPaddingEnd(this.recyclerView, viewModelContentInset);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The nested-scrolling setter on View only exists from API 21, hence the check.
            if (getBuildSdkInt() >= 21) {
                this.recyclerView.setNestedScrollingEnabled(false);
            }
        }
        // The included bindings run after their variables were set above, so they show the new
        // values within this same pass.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel
        0x2L: viewModel.headerStyle
        0x4L: viewModel.emptyStateDrawable
        0x8L: viewModel.emptyStateTitle
        0x10L: viewModel.showEmptyState
        0x20L: viewModel.contentInset
        0x40L: initial binding
        0x80L: viewModel.headerStyle != STYLE_ONE
        0x100L: viewModel.headerStyle == STYLE_ONE
    */
}
