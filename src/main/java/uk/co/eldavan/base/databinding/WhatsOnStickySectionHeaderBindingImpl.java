/*
 * Concrete binding for the sticky section header. It maps its five views into fields and carries
 * no variables or observed objects, so rebinding only clears the dirty flag. The constructor finds
 * views by id, clears the root's tag and requests one initial pass.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WhatsOnStickySectionHeaderBindingImpl extends WhatsOnStickySectionHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the slot the abstract constructor reads: 1 and 3 are the layouts, 2 and
        // 4 the titles, and 0 is the FrameLayout root.
        sViewsWithIds.put(uk.co.eldavan.base.R.id.lytStyleOne, 1);
        sViewsWithIds.put(uk.co.eldavan.base.R.id.txtVwTitleOne, 2);
        sViewsWithIds.put(uk.co.eldavan.base.R.id.lytStyleTwo, 3);
        sViewsWithIds.put(uk.co.eldavan.base.R.id.txtVwTitleTwo, 4);
    }
    /**
     * A single bit: set to 0x1 by invalidateAll and cleared by executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public WhatsOnStickySectionHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WhatsOnStickySectionHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.renvolia.framework.view.AimTextView) bindings[2]
            , (com.renvolia.framework.view.AimTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag on the root view stops it from being read as a layout tag later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Stores nothing and returns true for any id, since the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no local fields (count 0 in the constructor), so no change ever requests a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // No expressions to evaluate; clearing the flag makes hasPendingBindings report false
        // after the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
