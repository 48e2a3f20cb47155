/*
 * Binds one now-playing row: the view model's on-air item supplies an image URL, a name and an
 * artist for an image view and two text views. Setting the view model, or a change notification
 * from it, sets bits in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the object's lock and pushes the current values to the views. Bit 0x1 marks a
 * new or wholly changed view model, 0x2 a changed onAirItem property and 0x4 a full invalidation;
 * any of them refreshes all three views.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import uk.co.eldavan.base.BR;

public class NowPlayingItemBindingImpl extends NowPlayingItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    
    private final android.widget.LinearLayout mboundView0;

    public NowPlayingItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The view count 4 makes mapBindings fill bindings[0] to bindings[3], which the private
        // constructor reads as the root layout, the image and the two titles; the include and id
        // tables are null, so no included layouts or id-only views are collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NowPlayingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; slot 0 holds the view model registered in setViewModel.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.renvolia.framework.view.AimTextView) bindings[2]
            , (com.renvolia.framework.view.AimTextView) bindings[3]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtVwTitleOne.setTag(null);
        this.txtVwTitleTwo.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so the views show the current values even before any view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with only 0x4, which falls inside executeBindings' 0x7
                // mask and so rewrites every view.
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.view.RPNowPlayingTrackVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.view.RPNowPlayingTrackVM ViewModel) {
        // Registers the new model in slot 0, so its property notifications reach onFieldChange,
        // and drops the previous model's registration.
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
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.view.RPNowPlayingTrackVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.view.RPNowPlayingTrackVM ViewModel, int fieldId) {
        // BR._all means every property changed and is treated like a new view model; onAirItem
        // gets its own bit, and any other property id returns false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.onAirItem) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the bits in one locked step means a change that arrives during this
        // pass sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelOnAirItemArtist = null;
        uk.co.eldavan.base.viewmodel.view.RPNowPlayingTrackVM viewModel = mViewModel;
        uk.co.eldavan.base.model.OnAirItem viewModelOnAirItem = null;
        java.lang.String viewModelOnAirItemName = null;
        java.lang.String viewModelOnAirItemImageUrl = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model or a null onAirItem leaves all three strings null, so the pass
                // clears both text views and hands loadImage a null URL rather than failing.
                if (viewModel != null) {
                    // read viewModel.onAirItem
                    viewModelOnAirItem = viewModel.onAirItem;
                }


                if (viewModelOnAirItem != null) {
                    // read viewModel.onAirItem.name
                    viewModelOnAirItemName = viewModelOnAirItem.name;
                    // read viewModel.onAirItem.imageUrl
                    viewModelOnAirItemImageUrl = viewModelOnAirItem.imageUrl;
                    // read viewModel.onAirItem.artist
                    viewModelOnAirItemArtist = viewModelOnAirItem.artist;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Only the URL varies; every other argument is passed as null or false.
            uk.co.eldavan.base.utils.RPDataBindingComponent.loadImage(this.imageView, viewModelOnAirItemImageUrl, (java.lang.Float)null, (java.lang.Integer)null, (java.lang.Integer)null, (java.lang.Integer)null, (java.lang.Integer)null, (java.lang.String)null, false, (uk.co.eldavan.base.utils.RPDataBindingComponent.ImageLoadCallback) null);
            TextViewBindingAdapter.setText(this.txtVwTitleOne, viewModelOnAirItemName);
            TextViewBindingAdapter.setText(this.txtVwTitleTwo, viewModelOnAirItemArtist);
        }
    }
    // pending change bits; all set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
