/*
 * Concrete splash-advert binding that maps the root ConstraintLayout and the
 * lytDfpInterstitialAdvert FrameLayout. It stores an RPSplashAdFragmentVM, but no view reads any
 * of its values. setVariable routes BR.viewModel to setViewModel, which only assigns the field.
 * onFieldChange turns a whole-object change on local field 0 into dirty bit 0x1. executeBindings
 * just clears the flags, so these bindings only track state and never write to views.
 */
package uk.co.eldavan.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.viewmodel.fragment.splashad.RPSplashAdFragmentVM;

public class FragmentSplashAdvertBindingImpl extends FragmentSplashAdvertBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is reserved for the view with this id and slot 0 is the root, which is why
        // mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.lytDfpInterstitialAdvert, 1);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentSplashAdvertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentSplashAdvertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0 in onFieldChange, is available for the view model, and
        // bindings[1] becomes lytDfpInterstitialAdvert.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag for the constant part. The view-model bit 0x1 is set only by
                // onChangeViewModel.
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
        // Any other id returns false, telling the caller this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((RPSplashAdFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RPSplashAdFragmentVM ViewModel) {
        // No dirty bit is set and no rebind is requested, so storing a view model schedules no
        // binding pass.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RPSplashAdFragmentVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(RPSplashAdFragmentVM ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks 0x1. Any specific property id returns false,
        // which means the change is not handled.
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
            // Clearing the flags is all that is needed, because no view consumes the view model.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
