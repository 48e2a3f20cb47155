/*
 * Binds an RPPlayableItemVM to a list row made of three title text views, a prefix label, a
 * favourite button and an included grid-style item layout. Setting the view model, or a change
 * reported by it or by its isFavourite field, sets bits in mDirtyFlags under the object lock and
 * schedules a rebind. executeBindings later takes and clears that mask, reads only the properties
 * whose bits are set, pushes them to the views and then runs the included binding. Clicks on the
 * row root and on the favourite button come back through _internalCallbackOnClick and are
 * forwarded to the view model.
 */
package uk.co.eldavan.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so both generated click listeners, told apart by source id,
 * call back into one method.
 */
public class PlayableListItemBindingImpl extends PlayableListItemBinding implements OnClickListener.Listener {

    /**
     * Static slot tables shared by every instance and handed to mapBindings by the public
     * constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten binding slots in all. Slot 1, the inner ConstraintLayout, hosts the
        // playable_item_style_grid include, and the include's binding is stored in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"playable_item_style_grid"}, new int[]{8}, new int[]{R.layout.playable_item_style_grid});
        sViewsWithIds = new SparseIntArray();
        // The card view has no binding expression, so it is found by its id and stored in slot 9.
        sViewsWithIds.put(R.id.cardView, 9);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 0 is the row root, which receives the row click listener. Slot 1 is the container that
     * holds the included grid layout.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // variables
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a ten-slot array, which the private constructor below
     * unpacks.
     */
    public PlayableListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PlayableListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable local slots: 0 for the isFavourite field, 1 for the included binding
        // and 2 for the view model, matching the cases in onFieldChange. The base class receives
        // each view from its mapped slot: 7 favourite button, 4 title-three wrapper, 5 prefix,
        // 2/3/6 titles one, two and three.
        super(bindingComponent, root, 3, (androidx.cardview.widget.CardView) bindings[9], (uk.co.eldavan.base.view.RPAnimatedHapticImageButton) bindings[7], (uk.co.eldavan.base.databinding.PlayableItemStyleGridBinding) bindings[8], (android.widget.LinearLayout) bindings[4], (com.renvolia.framework.view.AimTextView) bindings[5], (com.renvolia.framework.view.AimTextView) bindings[2], (com.renvolia.framework.view.AimTextView) bindings[6], (com.renvolia.framework.view.AimTextView) bindings[3]);
        // Clears the layout tags on each bound view once mapBindings has located it.
        this.imgBtnFavourite.setTag(null);
        // Ties the included grid binding to this one as a child binding.
        setContainedBinding(this.itemLyt);
        this.lytTitleThreeWrapper.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.txtVwPrefix.setTag(null);
        this.txtVwTitleOne.setTag(null);
        this.txtVwTitleThree.setTag(null);
        this.txtVwTitleTwo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback72 = new OnClickListener(this, 1);
        mCallback73 = new OnClickListener(this, 2);
        // Sets bit 0x40, so the first executeBindings pass reads every property and attaches the
        // listeners. Until then mDirtyFlags holds -1L.
        invalidateAll();
    }

    /**
     * Bits of mDirtyFlags: 0x1 isFavourite field, 0x2 included layout, 0x4 view model, 0x8
     * titleTwo, 0x10 newTagVisible, 0x20 titleThree, 0x40 full invalidate.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x40 is part of every mask tested in
            // executeBindings and so covers any bits already pending.
            mDirtyFlags = 0x40L;
        }
        // The included layout is invalidated as well, so its next pass also rebinds everything.
        itemLyt.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit of this binding is set or while the included grid binding
        // still has work. The included binding is asked only after the lock is released.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemLyt.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM ViewModel) {
        // Moves observation in slot 2 to the new model, so notifications from the previous model
        // no longer reach onFieldChange.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is in every data mask of executeBindings, so a new model, or null, causes a
            // full re-read of all properties.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the included layout uses the same lifecycle owner for its own bindings.
        super.setLifecycleOwner(lifecycleOwner);
        itemLyt.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsFavourite((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeItemLyt((uk.co.eldavan.base.databinding.PlayableItemStyleGridBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM) object, fieldId);
        }
        return false;
    }

    /**
     * ObservableField reports changes to its value with BR._all, which sets bit 0x1. Any other id
     * returns false.
     */
    private boolean onChangeViewModelIsFavourite(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsFavourite, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change of the included binding sets bit 0x2.
     */
    private boolean onChangeItemLyt(uk.co.eldavan.base.databinding.PlayableItemStyleGridBinding ItemLyt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps property ids to bits: BR._all to 0x4, titleTwo to 0x8, newTagVisible to 0x10 and
     * titleThree to 0x20. Any other id, such as titleOne or favouriteVisibility, returns false.
     * Those properties therefore refresh only through BR._all, a new model or invalidateAll.
     */
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.titleTwo) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.newTagVisible) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.titleThree) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock. Changes that arrive while this pass runs set
        // fresh bits and lead to a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no view model these defaults stay in place: null texts, zero line counts and false
        // flags. The false flags map to View.GONE below.
        java.lang.String viewModelTitleTwo = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsFavourite = null;
        java.lang.Boolean viewModelIsFavouriteGet = null;
        boolean isFavouriteGetViewModelBooleanSafeUnboxViewModelIsFavouriteGet = false;
        boolean viewModelTitleTwoVisibility = false;
        int viewModelTitleTwoLineCount = 0;
        int viewModelNewTagVisibleViewVISIBLEViewGONE = 0;
        int viewModelFavouriteVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String viewModelTitleOne = null;
        uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModel = mViewModel;
        boolean viewModelTitleOneVisibility = false;
        boolean viewModelTitleThreeVisibility = false;
        boolean viewModelFavouriteVisibility = false;
        java.lang.String viewModelTitleThree = null;
        int viewModelTitleThreeLineCount = 0;
        int viewModelTitleOneLineCount = 0;
        int viewModelTitleThreeVisibilityViewVISIBLEViewGONE = 0;
        int viewModelTitleTwoVisibilityViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable imgBtnFavouriteAndroidDrawableVectorImgBtnFavouriteContextGetResourcesGetDrawableVectorImgBtnFavouriteViewModelIsFavourite = null;
        int viewModelTitleOneVisibilityViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelNewTagVisible = null;
        boolean safeUnboxViewModelNewTagVisible = false;

        // 0x7d is every data bit except 0x2. A change reported only by the included binding reads
        // nothing in this block.
        if ((dirtyFlags & 0x7dL) != 0) {


            // 0x54 is a full invalidate, a new model or newTagVisible. The field is read directly,
            // and safeUnbox turns null into false, so a missing value hides the prefix with
            // View.GONE.
            if ((dirtyFlags & 0x54L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.newTagVisible
                        viewModelNewTagVisible = viewModel.newTagVisible;
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.newTagVisible)
                    safeUnboxViewModelNewTagVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNewTagVisible);
                if((dirtyFlags & 0x54L) != 0) {
                    if(safeUnboxViewModelNewTagVisible) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    viewModelNewTagVisibleViewVISIBLEViewGONE = ((safeUnboxViewModelNewTagVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }



            // 0x45 is a full invalidate, a new model or an isFavourite change. isFavourite()
            // returns an ObservableField that is registered in slot 0 on every pass, so if the
            // model swaps in a new field object, its later set() calls raise bit 0x1.
            if ((dirtyFlags & 0x45L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isFavourite()
                        viewModelIsFavourite = viewModel.isFavourite();
                    }
                    updateRegistration(0, viewModelIsFavourite);


                    if (viewModelIsFavourite != null) {
                        // read viewModel.isFavourite().get()
                        viewModelIsFavouriteGet = viewModelIsFavourite.get();
                    }
                if((dirtyFlags & 0x45L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFavouriteGet)) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isFavourite().get())
                    isFavouriteGetViewModelBooleanSafeUnboxViewModelIsFavouriteGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFavouriteGet);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isFavourite().get()) ? R.drawable.rp_heartsurround_filled : R.drawable.rp_heartsurround_grey
                    imgBtnFavouriteAndroidDrawableVectorImgBtnFavouriteContextGetResourcesGetDrawableVectorImgBtnFavouriteViewModelIsFavourite = ((isFavouriteGetViewModelBooleanSafeUnboxViewModelIsFavouriteGet) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(imgBtnFavourite.getContext(), R.drawable.rp_heartsurround_filled)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(imgBtnFavourite.getContext(), R.drawable.rp_heartsurround_grey)));
            }



            // 0x64 is a full invalidate, a new model or titleThree.
            if ((dirtyFlags & 0x64L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.titleThree
                        viewModelTitleThree = viewModel.getTitleThree();
                    }
            }
            // 0x4c is a full invalidate, a new model or titleTwo.
            if ((dirtyFlags & 0x4cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.titleTwo
                        viewModelTitleTwo = viewModel.getTitleTwo();
                    }
            }
            // 0x44 is a full invalidate or a new model only, because line counts, the visibility
            // flags, titleOne and favouriteVisibility have no bits of their own. For example, a
            // BR.titleTwo notification sets only 0x8. That passes the 0x4c test but fails this
            // one, so only the titleTwo text is refreshed.
            if ((dirtyFlags & 0x44L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.titleTwoLineCount
                        viewModelTitleTwoLineCount = viewModel.getTitleTwoLineCount();
                        // read viewModel.titleTwoVisibility
                        viewModelTitleTwoVisibility = viewModel.getTitleTwoVisibility();
                        // read viewModel.titleThreeVisibility
                        viewModelTitleThreeVisibility = viewModel.getTitleThreeVisibility();
                        // read viewModel.titleOneVisibility
                        viewModelTitleOneVisibility = viewModel.getTitleOneVisibility();
                        // read viewModel.titleOne
                        viewModelTitleOne = viewModel.getTitleOne();
                        // read viewModel.favouriteVisibility
                        viewModelFavouriteVisibility = viewModel.getFavouriteVisibility();
                        // read viewModel.titleOneLineCount
                        viewModelTitleOneLineCount = viewModel.getTitleOneLineCount();
                        // read viewModel.titleThreeLineCount
                        viewModelTitleThreeLineCount = viewModel.getTitleThreeLineCount();
                    }


                if((dirtyFlags & 0x44L) != 0) {
                    if(viewModelTitleTwoVisibility) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x44L) != 0) {
                    if(viewModelTitleThreeVisibility) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x44L) != 0) {
                    if(viewModelTitleOneVisibility) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x44L) != 0) {
                    if(viewModelFavouriteVisibility) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read viewModel.titleThreeVisibility ? View.VISIBLE : View.GONE
                    viewModelTitleThreeVisibilityViewVISIBLEViewGONE = ((viewModelTitleThreeVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.titleTwoVisibility ? View.VISIBLE : View.GONE
                    viewModelTitleTwoVisibilityViewVISIBLEViewGONE = ((viewModelTitleTwoVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.titleOneVisibility ? View.VISIBLE : View.GONE
                    viewModelTitleOneVisibilityViewVISIBLEViewGONE = ((viewModelTitleOneVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.favouriteVisibility ? View.VISIBLE : View.GONE
                    viewModelFavouriteVisibilityViewVISIBLEViewGONE = ((viewModelFavouriteVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // Bit 0x40 comes only from invalidateAll, including the call in the constructor. The
        // callback objects never change, so they only need attaching on a full pass.
        if ((dirtyFlags & 0x40L) != 0) {

            this.imgBtnFavourite.setOnClickListener(mCallback73);
            this.mboundView0.setOnClickListener(mCallback72);
        }
        // Shows the filled heart when isFavourite holds true. It shows the grey heart for false, a
        // null field or no model, as chosen in the 0x45 block above.
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgBtnFavourite, imgBtnFavouriteAndroidDrawableVectorImgBtnFavouriteContextGetResourcesGetDrawableVectorImgBtnFavouriteViewModelIsFavourite);
        }
        // Updates everything that has no bit of its own, and hands the same model to the included
        // grid layout.
        if ((dirtyFlags & 0x44L) != 0) {

            this.imgBtnFavourite.setVisibility(viewModelFavouriteVisibilityViewVISIBLEViewGONE);
            this.itemLyt.setViewModel(viewModel);
            this.lytTitleThreeWrapper.setVisibility(viewModelTitleThreeVisibilityViewVISIBLEViewGONE);
            this.txtVwPrefix.setMaxLines(viewModelTitleThreeLineCount);
            this.txtVwTitleOne.setMaxLines(viewModelTitleOneLineCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleOne, viewModelTitleOne);
            this.txtVwTitleOne.setVisibility(viewModelTitleOneVisibilityViewVISIBLEViewGONE);
            this.txtVwTitleThree.setMaxLines(viewModelTitleThreeLineCount);
            this.txtVwTitleTwo.setMaxLines(viewModelTitleTwoLineCount);
            this.txtVwTitleTwo.setVisibility(viewModelTitleTwoVisibilityViewVISIBLEViewGONE);
        }
        // Prefix visibility follows newTagVisible.
        if ((dirtyFlags & 0x54L) != 0) {

            this.txtVwPrefix.setVisibility(viewModelNewTagVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleThree, viewModelTitleThree);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleTwo, viewModelTitleTwo);
        }
        // Runs the included layout's pending bindings after its view model was set above, so both
        // layouts update in the same pass.
        executeBindingsOn(itemLyt);
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback72;
    private final android.view.View.OnClickListener mCallback73;

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 1, the row root, forwards to onServiceSelected.
            case 1: {
                // localize variables for thread safety
                // viewModel
                uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onServiceSelected();
                }
                break;
            }
            // Source 2, the favourite button, forwards to addRemoveFavourite. The heart icon
            // changes only when the model then updates its isFavourite field.
            case 2: {
                // localize variables for thread safety
                // viewModel
                uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.addRemoveFavourite();
                }
                break;
            }
        }
    }
}
