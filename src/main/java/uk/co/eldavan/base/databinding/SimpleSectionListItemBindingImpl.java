/*
 * Keeps the single title text view of a section header row in step with a plain String title.
 * setSectionTitle stores the value, sets a dirty bit and requests a rebind, and executeBindings
 * then copies the title into the view. No field is registered for observation, so a later change
 * shows only when setSectionTitle is called again.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.eldavan.base.BR;

public class SimpleSectionListItemBindingImpl extends SimpleSectionListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.renvolia.framework.view.AimTextView titleView;
    /**
     * Bit 0x1 means the title was set and 0x2 a full invalidate. The starting value -1 marks
     * everything pending until invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public SimpleSectionListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SimpleSectionListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are declared because nothing is observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (com.renvolia.framework.view.AimTextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        if (BR.sectionTitle == variableId) {
            // Any other variable id returns false, so the caller knows this layout does not use
            // it.
            setSectionTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSectionTitle(@Nullable java.lang.String SectionTitle) {
        this.mSectionTitle = SectionTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sectionTitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a title set during binding triggers another
        // pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingViewDatabindingExpressionExtManagersStringMangerItemTitle = null;
        java.lang.String sectionTitle = mSectionTitle;

        // Either bit refreshes the text. After setSectionTitle the flags give 0x1 & 0x3 = 1, and
        // after invalidateAll they give 0x2 & 0x3 = 2. A null title reaches setText as null.
        if ((dirtyFlags & 0x3L) != 0) {
                androidXDatabindingViewDatabindingExpressionExtManagersStringMangerItemTitle = sectionTitle;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, androidXDatabindingViewDatabindingExpressionExtManagersStringMangerItemTitle);
        }
    }

}
