package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;

/**
 * Sets the badge text and picks its colour: white when invertTextColor is true, rp_color
 * otherwise.
 */
public class DabServiceIndicatorLayoutBindingImpl extends DabServiceIndicatorLayoutBinding {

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
    private final android.widget.LinearLayout mboundView0;

    public DabServiceIndicatorLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DabServiceIndicatorLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.renvolia.framework.view.AimTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtVwIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (BR.indicatorText == variableId) {
            setIndicatorText((java.lang.String) variable);
        }
        else if (BR.invertTextColor == variableId) {
            setInvertTextColor((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIndicatorText(@Nullable java.lang.String IndicatorText) {
        this.mIndicatorText = IndicatorText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.indicatorText);
        super.requestRebind();
    }
    public void setInvertTextColor(@Nullable java.lang.Boolean InvertTextColor) {
        this.mInvertTextColor = InvertTextColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.invertTextColor);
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
            mDirtyFlags = 0;
        }
        java.lang.String indicatorText = mIndicatorText;
        java.lang.Boolean invertTextColor = mInvertTextColor;
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwIndicator, indicatorText);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // read invertTextColor ? @android:color/white : @color/rp_color
            this.txtVwIndicator.setTextColor(androidx.databinding.ViewDataBinding.safeUnbox(invertTextColor) ? getColorFromResource(this.txtVwIndicator, android.R.color.white) : getColorFromResource(this.txtVwIndicator, R.color.rp_color));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): indicatorText
        flag 1 (0x2L): invertTextColor
        flag 2 (0x4L): null
    flag mapping end*/
}
