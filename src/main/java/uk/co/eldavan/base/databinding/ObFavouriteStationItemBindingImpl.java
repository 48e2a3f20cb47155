/*
 * Drives one favourite-station tile: the view model's image URL goes to the image, its isFavourite
 * LiveData decides whether an overlay frame is VISIBLE or INVISIBLE, and a click on the card calls
 * onServiceSelected. Two observable slots feed mDirtyFlags: slot 0 is the isFavourite LiveData
 * (bit 0x1) and slot 1 the view model itself (bit 0x2), while 0x4 marks a full invalidation.
 * executeBindings snapshots and clears those bits, then refreshes only the views whose inputs are
 * covered by the bits that are set.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.BR;

public class ObFavouriteStationItemBindingImpl extends ObFavouriteStationItemBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    
    @NonNull
    private final uk.co.eldavan.base.view.FixedAspectRatioFrameLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ObFavouriteStationItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // With view count 4, bindings[0] is the aspect-ratio root, [1] the card, [2] the image and
        // [3] the overlay frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ObFavouriteStationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (uk.co.eldavan.base.view.FixedAspectRatioFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes all three masks in executeBindings (0x7, 0x6 and 0x4), so the
                // listener, the image and the overlay are all reapplied.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((fr.eldavan.android.viewmodel.view.OnBoardingFavouriteStationVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable fr.eldavan.android.viewmodel.view.OnBoardingFavouriteStationVM ViewModel) {
        // The view model uses slot 1 and bit 0x2; slot 0 is left for the LiveData reached through
        // it.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
        
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsFavourite((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModel((fr.eldavan.android.viewmodel.view.OnBoardingFavouriteStationVM) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all is accepted for the LiveData, and it marks a value change with bit 0x1.
     */
    private boolean onChangeViewModelIsFavourite(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsFavourite, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(fr.eldavan.android.viewmodel.view.OnBoardingFavouriteStationVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        java.lang.Boolean viewModelIsFavouriteGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsFavourite = null;
        fr.eldavan.android.viewmodel.view.OnBoardingFavouriteStationVM viewModel = mViewModel;
        boolean viewModelIsFavouriteGetValueBoolean = false;
        java.lang.String viewModelImageUrl = null;
        int viewModelIsFavouriteViewVISIBLEViewINVISIBLE = 0;

        // Any of bits 0x1, 0x2 or 0x4 rereads isFavourite, since a new view model can bring a
        // different LiveData instance.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isFavourite
                    viewModelIsFavourite = viewModel.isFavourite;
                }
                // Re-registering slot 0 on every such pass moves observation to the current
                // LiveData, or drops it when the view model or its field is null; LiveData changes
                // are delivered only while the binding has a lifecycle owner.
                updateLiveDataRegistration(0, viewModelIsFavourite);


                if (viewModelIsFavourite != null) {
                    // read viewModel.isFavourite.getValue()
                    viewModelIsFavouriteGetValue = viewModelIsFavourite.getValue();
                }


                // read safeUnbox(viewModel.isFavourite.getValue())
                viewModelIsFavouriteGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFavouriteGetValue);
            // safeUnbox turns null into false, so a missing LiveData, a null value or false all
            // give INVISIBLE and only true gives VISIBLE; bits 0x10 and 0x8 record that branch in
            // the local copy only.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsFavouriteGetValueBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read safeUnbox(viewModel.isFavourite.getValue()) ? View.VISIBLE : View.INVISIBLE
                viewModelIsFavouriteViewVISIBLEViewINVISIBLE = ((viewModelIsFavouriteGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // The image depends on the view model alone, so a bare isFavourite change skips it: 0x1 &
        // 0x6 is 0 and the image is not reloaded while the overlay still updates.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            uk.co.eldavan.base.utils.RPDataBindingComponent.loadImage(this.imageView, viewModelImageUrl, (java.lang.Float)null, (java.lang.Integer)null, (java.lang.Integer)null, (java.lang.Integer)null, (java.lang.Integer)null, (java.lang.String)null, false, (uk.co.eldavan.base.utils.RPDataBindingComponent.ImageLoadCallback) null);
        }
        // The listener itself never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView3.setVisibility(viewModelIsFavouriteViewVISIBLEViewINVISIBLE);
        }
    }
    /**
     * A click while no view model is set does nothing; sourceId is not read, and the only listener
     * created here has id 1.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        fr.eldavan.android.viewmodel.view.OnBoardingFavouriteStationVM viewModel = mViewModel;
        boolean viewModelNonNull = viewModel != null;
        if (viewModelNonNull) {


            viewModel.onServiceSelected();
        }
    }
    // pending change bits; all set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
