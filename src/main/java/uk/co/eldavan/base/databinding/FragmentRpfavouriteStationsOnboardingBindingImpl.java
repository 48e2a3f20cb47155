/*
 * Implements the onboarding binding by finding the RecyclerView by id and tracking a two-bit dirty
 * mask, with bit 0 for the view model and bit 1 for invalidate all. The constructor maps the
 * views, tags the root and calls invalidateAll, which sets the mask to 0x2 and requests a rebind.
 * executeBindings clears the mask and does not write to any view, so assigning the view model
 * changes nothing on screen. The mask is always read and written under the object's lock.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;

public class FragmentRpfavouriteStationsOnboardingBindingImpl extends FragmentRpfavouriteStationsOnboardingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings uses this table to find views with ids: R.id.recVwFavouriteStations goes to
        // slot 1, and slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recVwFavouriteStations, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentRpfavouriteStationsOnboardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 sizes the bindings array to match the slots above: slot 0 for the root FrameLayout
        // and slot 1 for the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentRpfavouriteStationsOnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, which reserves one observable slot; onFieldChange
        // handles slot 0 as the view model.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that was set on the root FrameLayout so it no longer counts as a binding
        // marker; setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the all-ones starting mask with 0x2, so only the invalidate-all
                // bit is pending after construction.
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
        if (BR.viewModel == variableId) {
            setViewModel((fr.eldavan.android.viewmodel.fragment.RPFavouriteStationsOnBoardingFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            // The result is false for any id other than BR.viewModel, which tells the caller that
            // the variable does not belong to this layout.
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable fr.eldavan.android.viewmodel.fragment.RPFavouriteStationsOnBoardingFragmentVM ViewModel) {
        // This only stores the reference; it sets no dirty bit and does not request a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((fr.eldavan.android.viewmodel.fragment.RPFavouriteStationsOnBoardingFragmentVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(fr.eldavan.android.viewmodel.fragment.RPFavouriteStationsOnBoardingFragmentVM ViewModel, int fieldId) {
        // Only BR._all marks the view model dirty: for example, a 0x2 mask becomes 0x3 and true is
        // returned. Any other property id leaves the mask as it is and returns false.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
