/*
 * Drives the empty-state card. showEmptyState toggles the card between VISIBLE and GONE.
 * emptyStateTitle fills the first text view and hides it when RPUtils.isEmpty reports it empty,
 * and emptyStateSubTitle fills the second. Those three setters store the value, OR one bit into
 * mDirtyFlags under the lock, notify and request a rebind; executeBindings later consumes the
 * bits. Nothing is observed, so onFieldChange always returns false.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.utils.RPUtils;

public class NoContentLayoutBindingImpl extends NoContentLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final com.renvolia.framework.view.AimTextView mboundView1;
    private final com.renvolia.framework.view.AimTextView mboundView2;

    public NoContentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views: the card at index 0 and the two text views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NoContentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields: every value here is a plain variable, so onFieldChange has
        // no cases.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        this.cardView.setTag(null);
        this.mboundView1 = (com.renvolia.framework.view.AimTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.renvolia.framework.view.AimTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 is the full-refresh bit; each mask in executeBindings includes 0x10, so
                // this one bit redraws everything.
                mDirtyFlags = 0x10L;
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
        // Dispatches by BR id; unknown ids return false, and a value of the wrong type throws
        // ClassCastException at the cast.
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
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEmptyStateDrawable(@Nullable android.graphics.drawable.Drawable EmptyStateDrawable) {
        this.mEmptyStateDrawable = EmptyStateDrawable;
    }
    public void setShowEmptyState(@Nullable java.lang.Boolean ShowEmptyState) {
        this.mShowEmptyState = ShowEmptyState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showEmptyState);
        super.requestRebind();
    }
    public void setEmptyStateTitle(@Nullable java.lang.String EmptyStateTitle) {
        this.mEmptyStateTitle = EmptyStateTitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.emptyStateTitle);
        super.requestRebind();
    }
    public void setEmptyStateSubTitle(@Nullable java.lang.String EmptyStateSubTitle) {
        this.mEmptyStateSubTitle = EmptyStateSubTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.emptyStateSubTitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step keeps a change made during the pass
            // for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String emptyStateSubTitle = mEmptyStateSubTitle;
        java.lang.Boolean showEmptyState = mShowEmptyState;
        java.lang.String emptyStateTitle = mEmptyStateTitle;

        if ((dirtyFlags & 0x14L) != 0) {
            // 0x14 covers bit 2 and the full-refresh bit. safeUnbox turns a null Boolean into
            // false, so the card stays GONE until showEmptyState is set to true.
            this.cardView.setVisibility((androidx.databinding.ViewDataBinding.safeUnbox(showEmptyState)) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // 0x18 is bits 3 and 4. For example, setting only the subtitle leaves flags 0x2, so
            // 0x2 & 0x18 is 0 and the title view keeps both its text and its visibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, emptyStateTitle);
            // read RPUtils.isEmpty(emptyStateTitle) ? View.GONE : View.VISIBLE
            this.mboundView1.setVisibility(RPUtils.isEmpty(emptyStateTitle) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, emptyStateSubTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyStateDrawable
        flag 1 (0x2L): emptyStateSubTitle
        flag 2 (0x4L): showEmptyState
        flag 3 (0x8L): emptyStateTitle
        flag 4 (0x10L): null
    flag mapping end*/
}
