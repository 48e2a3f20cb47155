/*
 * Drives one location suggestion row: the view model's location name fills a text view, and a
 * click on the row calls locationSelected on the view model. The view model is the one observed
 * slot (bit 0x1 in mDirtyFlags), and 0x2 marks a full invalidation. executeBindings takes and
 * clears both bits under the lock, rewrites the text for either bit and attaches the click
 * listener only for 0x2.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import uk.co.eldavan.base.BR;

public class ObLocationSuggestionItemBindingImpl extends ObLocationSuggestionItemBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.renvolia.framework.view.AimTextView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ObLocationSuggestionItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // View count 2: bindings[0] is the row layout and bindings[1] its text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ObLocationSuggestionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.renvolia.framework.view.AimTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only one that reattaches the click listener, and it also lies
                // within the 0x3 text mask.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((fr.eldavan.android.viewmodel.view.OnBoardingLocationSuggestionVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable fr.eldavan.android.viewmodel.view.OnBoardingLocationSuggestionVM ViewModel) {
        // Slot 0 watches the view model, so a BR._all notification from it sets bit 0x1 and
        // rebinds the text.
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
                return onChangeViewModel((fr.eldavan.android.viewmodel.view.OnBoardingLocationSuggestionVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(fr.eldavan.android.viewmodel.view.OnBoardingLocationSuggestionVM ViewModel, int fieldId) {
        // A notification for any single property returns false and triggers no rebind; only
        // BR._all counts.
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
        fr.eldavan.android.viewmodel.view.OnBoardingLocationSuggestionVM viewModel = mViewModel;
        java.lang.String viewModelLocationName = null;
        fr.eldavan.android.model.OnBoardingLocationResponse.LocationSuggestion viewModelLocation = null;

        // A null view model or a null location leaves the name null, so the text view is cleared
        // instead of failing. For example, bit 0x1 alone rewrites the text but skips the listener,
        // because 0x1 & 0x2 is 0.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.location
                    viewModelLocation = viewModel.location;
                }


                if (viewModelLocation != null) {
                    // read viewModel.location.name
                    viewModelLocationName = viewModelLocation.name;
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelLocationName);
        }
    }
    /**
     * A click after the view model has been set to null is ignored; sourceId is not read.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        fr.eldavan.android.viewmodel.view.OnBoardingLocationSuggestionVM viewModel = mViewModel;
        boolean viewModelNonNull = viewModel != null;
        if (viewModelNonNull) {


            viewModel.locationSelected();
        }
    }
    // pending change bits; all set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
