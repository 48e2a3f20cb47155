/*
 * Binds an RPSectionVM to a header made of a root LinearLayout, a FrameLayout holding an included
 * no_content_layout binding, and an RPBoundaryDetectRecyclerView. Each of the empty-state
 * drawable, title, subtitle, visibility flag and contentInset sets its own dirty bit, so
 * executeBindings pushes only changed values into the included binding or the recycler padding.
 * The included binding is handled as part of this one: invalidation, pending checks and the
 * lifecycle owner are forwarded to it, and its bindings run at the end of each pass.
 */
package uk.co.eldavan.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.viewmodel.view.RPSectionVM;

public class SectionCathchupHeaderBindingImpl extends SectionCathchupHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots in total. The FrameLayout in slot 1 holds the include named
        // no_content_layout, whose binding goes into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"no_content_layout"},
            new int[] {3},
            new int[] {R.layout.no_content_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final uk.co.eldavan.base.databinding.NoContentLayoutBinding mboundView11;

    public SectionCathchupHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, slot 1 the FrameLayout, slot 2 the recycler view, and slot 3 holds
        // the included NoContentLayoutBinding rather than a view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SectionCathchupHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (uk.co.eldavan.base.view.RPBoundaryDetectRecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (uk.co.eldavan.base.databinding.NoContentLayoutBinding) bindings[3];
        // Makes this binding the container of the included one, so a rebind the child requests is
        // routed here and carried out through executeBindingsOn.
        setContainedBinding(this.mboundView11);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every apply mask below, so a full invalidation re-applies every
                // value and the one-time nested-scrolling setting. The child is invalidated as
                // well so that its views are rewritten too.
                mDirtyFlags = 0x40L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((RPSectionVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RPSectionVM ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask except the 0x40-only one, so a new view model re-applies
            // all five values and passes itself again to the scroll-listener setter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same lifecycle owner as this one.
    mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RPSectionVM) object, fieldId);
        }
        return false;
    }
    /**
     * Each property id sets one bit: drawable 0x2, title 0x4, subtitle 0x8, showEmptyState 0x10
     * and contentInset 0x20. BR._all sets 0x1 like a new view model, and unknown ids return false,
     * so no rebind follows.
     */
    private boolean onChangeViewModel(RPSectionVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.emptyStateDrawable) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.emptyStateTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.emptyStateSubTitle) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is taken and cleared under the lock, so changes made during this pass set
            // new bits for a later pass.
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelEmptyStateDrawable = null;
        java.lang.String viewModelEmptyStateTitle = null;
        boolean viewModelShowEmptyState = false;
        java.lang.String viewModelEmptyStateSubTitle = null;
        uk.co.eldavan.base.viewmodel.view.RPSectionVM viewModel = mViewModel;
        float viewModelContentInset = 0.0f;

        // Each read below is gated by the same mask as its write. With a null view model the
        // defaults above (null text and drawable, false and 0) are written.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x45L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.emptyStateTitle
                        viewModelEmptyStateTitle = viewModel.emptyStateTitle;
                    }
            }
            if ((dirtyFlags & 0x43L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.emptyStateDrawable
                        viewModelEmptyStateDrawable = viewModel.emptyStateDrawable;
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showEmptyState
                        viewModelShowEmptyState = viewModel.showEmptyState;
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.emptyStateSubTitle
                        viewModelEmptyStateSubTitle = viewModel.emptyStateSubTitle;
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.contentInset
                        viewModelContentInset = viewModel.contentInset;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x43L) != 0) {

            this.mboundView11.setEmptyStateDrawable(viewModelEmptyStateDrawable);
        }
        // Example: an emptyStateTitle notification sets 0x4 and only the 0x45 mask matches it.
        // Only setEmptyStateTitle runs, and the other three setters and the padding are skipped.
        if ((dirtyFlags & 0x45L) != 0) {

            this.mboundView11.setEmptyStateTitle(viewModelEmptyStateTitle);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.mboundView11.setEmptyStateSubTitle(viewModelEmptyStateSubTitle);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.mboundView11.setShowEmptyState(viewModelShowEmptyState);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Only start and end padding are written here; this binding leaves top and bottom
            // padding untouched.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.recyclerView, viewModelContentInset+0f);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.recyclerView, viewModelContentInset+0f);
        }
        // Runs only on a full invalidation; setNestedScrollingEnabled exists from API 21.
        if ((dirtyFlags & 0x40L) != 0) {
            // api target 21
            if(getBuildSdkInt() >= 21) {

                this.recyclerView.setNestedScrollingEnabled(false);
            }
        }
        // The view model itself, null included, is passed to
        // RPBoundaryDetectRecyclerView.setRPScrollListener. This happens only when the view model
        // is replaced or everything is invalidated, not on property changes.
        if ((dirtyFlags & 0x41L) != 0) {

            uk.co.eldavan.base.view.RPBoundaryDetectRecyclerView.setRPScrollListener(this.recyclerView, viewModel);
        }
        // Runs the included binding's pending updates, the setters called above included, within
        // this same pass.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.emptyStateDrawable
        flag 2 (0x4L): viewModel.emptyStateTitle
        flag 3 (0x8L): viewModel.emptyStateSubTitle
        flag 4 (0x10L): viewModel.showEmptyState
        flag 5 (0x20L): viewModel.contentInset
        flag 6 (0x40L): null
    flag mapping end*/
}
