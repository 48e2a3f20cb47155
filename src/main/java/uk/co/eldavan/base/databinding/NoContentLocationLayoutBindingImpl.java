/*
 * Drives the location empty-state card. showEmptyState sets the card's visibility,
 * emptyStateDrawable goes into the first image view, and both image views are tinted white. A tap
 * on the card calls onShowLocationPrefPage on the RPSectionVM. Setters and model notices OR bits
 * into mDirtyFlags under the lock and request a rebind; executeBindings takes and clears them and
 * touches only the views whose masks match. Bit 5, set by invalidateAll, is in every mask.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.BR;

public class NoContentLocationLayoutBindingImpl extends NoContentLocationLayoutBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.ImageView mboundView1;
    private final android.widget.ImageView mboundView2;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback14;

    public NoContentLocationLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views: the card at index 0 and image views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NoContentLocationLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: slot 0 is the view model, registered in setViewModel.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        this.cardView.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with bit 5 alone, which every mask in
                // executeBindings includes.
                mDirtyFlags = 0x20L;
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
        if (BR.emptyStateDrawable == variableId) {
            setEmptyStateDrawable((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.emptyStateSubTitle == variableId) {
            setEmptyStateSubTitle((java.lang.String) variable);
        }
        else if (BR.showEmptyState == variableId) {
            setShowEmptyState((java.lang.Boolean) variable);
        }
        else if (BR.emptyStateTitle == variableId) {
            setEmptyStateTitle((java.lang.String) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.view.RPSectionVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEmptyStateDrawable(@Nullable android.graphics.drawable.Drawable EmptyStateDrawable) {
        this.mEmptyStateDrawable = EmptyStateDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.emptyStateDrawable);
        super.requestRebind();
    }
    public void setShowEmptyState(@Nullable java.lang.Boolean ShowEmptyState) {
        this.mShowEmptyState = ShowEmptyState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showEmptyState);
        super.requestRebind();
    }
    public void setEmptyStateTitle(@Nullable java.lang.String EmptyStateTitle) {
        this.mEmptyStateTitle = EmptyStateTitle;
    }
    public void setEmptyStateSubTitle(@Nullable java.lang.String EmptyStateSubTitle) {
        this.mEmptyStateSubTitle = EmptyStateSubTitle;
    }
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.view.RPSectionVM ViewModel) {
        // Moves the slot 0 observer onto the new model so its change notices reach onFieldChange.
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
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.view.RPSectionVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.view.RPSectionVM ViewModel, int fieldId) {
        // Only a whole-object notice (BR._all) marks bit 0; a notice for any single property
        // returns false and schedules no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable emptyStateDrawable = mEmptyStateDrawable;
        java.lang.Boolean showEmptyState = mShowEmptyState;

        // 0x20 matches only the full-refresh bit, so the click listener and the white tint are
        // applied once per invalidateAll, not on each setter call.
        if ((dirtyFlags & 0x20L) != 0) {
            this.cardView.setOnClickListener(mCallback14);
            uk.co.eldavan.base.utils.RPDataBindingComponent.setImageIconColor(this.mboundView1, getColorFromResource(mboundView1, android.R.color.white));
            uk.co.eldavan.base.utils.RPDataBindingComponent.setImageIconColor(this.mboundView2, getColorFromResource(mboundView2, android.R.color.white));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // 0x28 is bits 3 and 5. A null showEmptyState unboxes to false and hides the card. For
            // flags 0x2 (drawable only), 0x2 & 0x28 is 0, so visibility is untouched.
            this.cardView.setVisibility((androidx.databinding.ViewDataBinding.safeUnbox(showEmptyState)) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // 0x22 is bits 1 and 5; a null drawable is passed through to the image view as is.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, emptyStateDrawable);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        uk.co.eldavan.base.viewmodel.view.RPSectionVM viewModel = mViewModel;
        // A tap with no view model set does nothing.
        if (viewModel != null) {
            viewModel.onShowLocationPrefPage();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): emptyStateDrawable
        flag 2 (0x4L): emptyStateSubTitle
        flag 3 (0x8L): showEmptyState
        flag 4 (0x10L): emptyStateTitle
        flag 5 (0x20L): null
    flag mapping end*/
}
