/*
 * Binds one playable-item row to an RPPlayableItemVM, showing an image, up to three titles, a
 * prefix tag, a play button and a favourite heart, and sending clicks back to the view model.
 * Changes come in through setViewModel or onFieldChange. Each ORs a bit into mDirtyFlags and asks
 * for a rebind. executeBindings later takes and clears those bits under the lock, reads only the
 * view-model values the bits cover, and pushes them into the views. Clicks with ids 1 and 2 reach
 * _internalCallbackOnClick, which calls togglePlayback or addRemoveFavourite.
 */
package uk.co.eldavan.base.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.generated.callback.OnClickListener;

public class PlayableItemStyleOneBindingImpl extends PlayableItemStyleOneBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings has no included layouts or id-only views to resolve,
     * only the tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    // OnClickListener
    private final android.view.View.OnClickListener mCallback140;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback139;

    /**
     * Resolves the ten bound views of this layout into an array, with index 0 being the image, and
     * hands the array to the private constructor.
     */
    public PlayableItemStyleOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 10, sIncludes, sViewsWithIds));
    }
    private PlayableItemStyleOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 2 is the number of observed slots: slot 0 watches the isFavourite field and slot 1
        // watches the view model. The array indexes decide which view fills each base-class field.
        super(bindingComponent, roots[0], 2
            , (uk.co.eldavan.base.view.RPImageButton) bindings[8]
            , (android.widget.ImageView) bindings[0]
            , (uk.co.eldavan.base.view.RPAnimatedHapticImageButton) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (com.renvolia.framework.view.AimTextView) bindings[5]
            , (com.renvolia.framework.view.AimTextView) bindings[2]
            , (com.renvolia.framework.view.AimTextView) bindings[6]
            , (com.renvolia.framework.view.AimTextView) bindings[3]
            );
        // Clearing each tag removes the marker mapBindings used to find the view, so it does not
        // stay behind as the view's tag.
        this.btnPlayerPlay.setTag(null);
        this.imageView.setTag(null);
        this.imgBtnFavourite.setTag(null);
        this.lytPlayFavWrapper.setTag(null);
        this.lytTitleThreeWrapper.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.txtVwPrefix.setTag(null);
        this.txtVwTitleOne.setTag(null);
        this.txtVwTitleThree.setTag(null);
        this.txtVwTitleTwo.setTag(null);
        // Stores this binding on the root views so it can be looked up from them later.
        setRootTag(roots);
        // listeners
        mCallback140 = new OnClickListener(this, 2);
        // Id 1 belongs to the play button and id 2 to the heart. Both listeners forward to
        // _internalCallbackOnClick with their id.
        mCallback139 = new OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings attaches the listeners and fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 instead of ORing is enough, because every mask tested in
                // executeBindings includes 0x20. That one bit rebinds all views and re-attaches
                // the click listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still waiting for executeBindings. The lock pairs with the
            // writers of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id changes nothing and returns false, so the
        // caller can tell the variable was not applied.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM ViewModel) {
        // Moves the slot-1 observer from the old view model to this one, so property changes on
        // the new model reach onFieldChange. Passing null just drops the observer.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 means the whole view model changed and is part of every per-view mask, so
            // every model-driven view refreshes. The one-time listener setup under 0x20 does not
            // run again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the framework
        // the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsFavourite((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsFavourite(androidx.databinding.ObservableField<Boolean> ViewModelIsFavourite, int fieldId) {
        // Only a whole-field notification is mapped, to bit 0x1. Any other fieldId returns false
        // and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM ViewModel, int fieldId) {
        // BR._all marks every model-driven view through 0x2. The named properties each get their
        // own bit (0x4 titleTwo, 0x8 newTagVisible, 0x10 titleThree), so only their views refresh.
        // A getter without its own bit refreshes only when the whole model changes.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.titleTwo) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.newTagVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.titleThree) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the bits under the lock means changes that arrive during the
            // pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Boolean> viewModelIsFavourite = null;
        java.lang.String viewModelTitleThree = null;
        java.lang.Boolean viewModelIsFavouriteGet = null;
        int newTagViewVisibility = 0;
        int viewModelTitleOneLineCount = 0;
        java.lang.String viewModelTitleTwo = null;
        Drawable imgBtnFavouriteDrawable = null;
        boolean viewModelIsFavouriteSafeUnbox = false;
        int favouriteViewVisibility = 0;
        java.lang.Boolean viewModelNewTagVisible = null;
        boolean viewModelNewTagVisibleSafeUnbox = false;
        int viewModelTitleTwoLineCount = 0;
        int titleOneViewVisibility = 0;
        boolean viewModelTitleOneVisibility = false;
        boolean viewModelTitleTwoVisibility = false;
        boolean viewModelTitleThreeVisibility = false;
        boolean viewModelFavouriteVisibility = false;
        // The view model is read once into a local, so the whole pass uses one instance even if
        // setViewModel runs meanwhile.
        uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModel = mViewModel;

        int titleThreeViewVisibility = 0;
        int titleTwoViewVisibility = 0;
        int viewModelTitleThreeLineCount = 0;
        boolean favouriteClickable = false;
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelTitleOne = null;

        // Only invalidateAll sets 0x20, so the TV check and listener setup run on the first pass
        // and after each full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {
            // the favourite button is only focusable and clickable outside TV builds
            favouriteClickable = !getRoot().getContext().getResources().getBoolean(R.bool.is_tv);
        }
        // 0x3f covers every input bit, and each mask below combines one input with 0x2 and 0x20.
        // Example: a titleTwo notification sets 0x4, so only the 0x26 block reads getTitleTwo and
        // only txtVwTitleTwo's text is reset; the image is not reloaded.
        if ((dirtyFlags & 0x3fL) != 0) {
            // These getters are reread only when the model itself or everything changed. With a
            // null view model they stay false, 0 and null, which hides the titles and heart and
            // sets max lines to 0.
            if ((dirtyFlags & 0x22L) != 0) {
                if (viewModel != null) {
                    viewModelTitleTwoLineCount = viewModel.getTitleTwoLineCount();
                    viewModelTitleOneVisibility = viewModel.getTitleOneVisibility();
                    viewModelTitleThreeLineCount = viewModel.getTitleThreeLineCount();
                    viewModelTitleTwoVisibility = viewModel.getTitleTwoVisibility();
                    viewModelTitleThreeVisibility = viewModel.getTitleThreeVisibility();
                    viewModelImageUrl = viewModel.getImageUrl();
                    viewModelTitleOne = viewModel.getTitleOne();
                    viewModelFavouriteVisibility = viewModel.getFavouriteVisibility();
                    viewModelTitleOneLineCount = viewModel.getTitleOneLineCount();
                }
                if((dirtyFlags & 0x22L) != 0) { dirtyFlags |= viewModelTitleOneVisibility ? 0x80L:0x40L; }
                if((dirtyFlags & 0x22L) != 0) { dirtyFlags |= viewModelTitleTwoVisibility ? 0x8000L:0x4000L; }
                if((dirtyFlags & 0x22L) != 0) { dirtyFlags |= viewModelTitleThreeVisibility ? 0x200L:0x100L; }
                if((dirtyFlags & 0x22L) != 0) { dirtyFlags |= viewModelFavouriteVisibility ? 0x2000L:0x1000L; }
                titleOneViewVisibility = ((viewModelTitleOneVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                titleTwoViewVisibility = ((viewModelTitleTwoVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                titleThreeViewVisibility = ((viewModelTitleThreeVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                favouriteViewVisibility = ((viewModelFavouriteVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // isFavourite is registered again on slot 0 each time this block runs, so after a
            // view-model swap the observer follows the new field. A null field clears the
            // observer.
            if ((dirtyFlags & 0x23L) != 0) {
                if (viewModel != null) {
                    viewModelIsFavourite = viewModel.isFavourite();
                }
                updateRegistration(0, viewModelIsFavourite);

                // A null field or a null value unboxes to false below, which selects the grey
                // heart.
                if (viewModelIsFavourite != null) {
                    // read viewModel.isFavourite.get()
                    viewModelIsFavouriteGet = viewModelIsFavourite.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isFavourite.get())
                viewModelIsFavouriteSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFavouriteGet);
                if((dirtyFlags & 0x23L) != 0) { dirtyFlags |= viewModelIsFavouriteSafeUnbox ? 0x20000L:0x10000L; }

                // is favourite ? rp_heartsurround_filled : rp_heartsurround_grey
                imgBtnFavouriteDrawable = AppCompatResources.getDrawable(imgBtnFavourite.getContext(), viewModelIsFavouriteSafeUnbox ? R.drawable.rp_heartsurround_filled : R.drawable.rp_heartsurround_grey);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.titleThree
                    viewModelTitleThree = viewModel.getTitleThree();
                }
            }
            // newTagVisible is read as a field, not through a getter. A null value unboxes to
            // false, giving GONE for the prefix.
            if ((dirtyFlags & 0x2aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.newTagVisible
                    viewModelNewTagVisible = viewModel.newTagVisible;
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.newTagVisible)
                viewModelNewTagVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNewTagVisible);

                if((dirtyFlags & 0x2aL) != 0) { dirtyFlags |= viewModelNewTagVisibleSafeUnbox ? 0x800L:0x400L; }
                newTagViewVisibility = ((viewModelNewTagVisibleSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x26L) != 0) {
                if (viewModel != null) {
                    // read viewModel.titleTwo
                    viewModelTitleTwo = viewModel.getTitleTwo();
                }
            }
        }
        // On TV builds favouriteClickable is false, so the heart is neither focusable nor
        // clickable even though its listener is still set.
        if ((dirtyFlags & 0x20L) != 0) {
            this.btnPlayerPlay.setOnClickListener(mCallback139);
            this.imgBtnFavourite.setFocusable(favouriteClickable);
            ViewBindingAdapter.setClickListener(this.imgBtnFavourite, mCallback140, favouriteClickable);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // Runs only on a model change or full change, so a title notification never reloads
            // the image.
            uk.co.eldavan.base.utils.RPDataBindingComponent.loadImage(this.imageView, viewModelImageUrl, null, null, null, null, null, (java.lang.String)null, false, null);
            this.imgBtnFavourite.setVisibility(favouriteViewVisibility);
            this.lytTitleThreeWrapper.setVisibility(titleThreeViewVisibility);
            this.txtVwPrefix.setMaxLines(viewModelTitleThreeLineCount);
            this.txtVwTitleOne.setMaxLines(viewModelTitleOneLineCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleOne, viewModelTitleOne);
            this.txtVwTitleOne.setVisibility(titleOneViewVisibility);
            this.txtVwTitleThree.setMaxLines(viewModelTitleThreeLineCount);
            this.txtVwTitleTwo.setMaxLines(viewModelTitleTwoLineCount);
            this.txtVwTitleTwo.setVisibility(titleTwoViewVisibility);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imgBtnFavourite, imgBtnFavouriteDrawable);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            this.txtVwPrefix.setVisibility(newTagViewVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleThree, viewModelTitleThree);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleTwo, viewModelTitleTwo);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View viewFor) {
        // localize variables for thread safety
        uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);

        // Uses the local copy of mViewModel, so the null check and the call see the same instance.
        // With no view model, a click does nothing.
        switch(callbackId) {
            case 2: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.addRemoveFavourite();
                }
                break;
            }
            case 1: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.togglePlayback();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
