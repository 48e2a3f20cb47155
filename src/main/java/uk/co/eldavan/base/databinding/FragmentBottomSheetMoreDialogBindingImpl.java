/*
 * Binds a bottom-sheet "more" menu layout to a more-menu view model. It pushes the playable item's
 * image, title texts, title visibilities and favourite icon and label into the views, and routes
 * four click targets back to view-model actions. Changes arrive through onFieldChange, which sets
 * bits in mDirtyFlags for the view model, its playable item and the item's favourite field.
 * executeBindings then takes and clears those bits and updates only the views whose masks overlap
 * them. Bit 0x40 stands for a full refresh and is the only bit that applies the one-time setup:
 * click listeners, focusability and icon tints.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;

/**
 * Implements the callback listener interface so each click object can hand its click back here,
 * tagged with a source id.
 */
public class FragmentBottomSheetMoreDialogBindingImpl extends FragmentBottomSheetMoreDialogBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null, so mapBindings is given no included layouts and no id-to-index table.
     */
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
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final com.renvolia.framework.view.AimTextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final com.renvolia.framework.view.AimTextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;
    /**
     * The four click callbacks share this object as listener, and each carries a source id from 1
     * to 4 that _internalCallbackOnClick switches on. They are final, so the same instances are
     * reattached on every full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;

    public FragmentBottomSheetMoreDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, one slot per tagged view, with indexes 0 to 11 as
        // read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentBottomSheetMoreDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local fields, ids 0 to 2, that updateRegistration and
        // onFieldChange use. Slots 1, 6, 3 and 4 fill the four views held by the parent binding
        // class.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (uk.co.eldavan.base.view.RPAnimatedHapticImageButton) bindings[6]
            , (com.renvolia.framework.view.AimTextView) bindings[3]
            , (com.renvolia.framework.view.AimTextView) bindings[4]
            );
        // Each view's tag is cleared once its view has been looked up, and setRootTag then links
        // the root view back to this binding.
        this.imageView.setTag(null);
        this.imgBtnFavourite.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (com.renvolia.framework.view.AimTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (com.renvolia.framework.view.AimTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.txtVwTitleOne.setTag(null);
        this.txtVwTitleTwo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 3);
        // Source ids: 1 is the row at index 5, 2 the favourite button, 3 the row at index 8 and 4
        // the row at index 10, as wired in executeBindings.
        mCallback43 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        mCallback46 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 4);
        mCallback44 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 2);
        // Starts with only the full-refresh bit 0x40 set and asks for a rebind. The first
        // executeBindings therefore applies listeners and resource-based setup even before a view
        // model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because every update mask in
                // executeBindings includes 0x40, so this bit alone makes each block run.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x40 before the first bind; executeBindings
            // resets the field to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id leaves state untouched and returns
        // false, so the caller can tell the variable is not part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.fragment.moremenu.RPMoreMenuFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.fragment.moremenu.RPMoreMenuFragmentVM ViewModel) {
        // Registers the new view model as local field 2, dropping the observer on any previous
        // one. Its later property changes then arrive in onFieldChange case 2.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 alone rebuilds everything that depends on the playable item, since the masks
            // 0x45, 0x47, 0x4d, 0x55 and 0x65 all contain it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the updateRegistration calls: 0 is the playable item, 1 its
        // favourite field and 2 the view model. Returning true means a bit was set and a rebind is
        // needed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlayableItemVM((uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM) object, fieldId);
            case 1 :
                return onChangeViewModelPlayableItemVMIsFavourite((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.fragment.moremenu.RPMoreMenuFragmentVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPlayableItemVM(uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM ViewModelPlayableItemVM, int fieldId) {
        // Each property maps to its own bit so that only its views refresh. For example, an
        // imageUrl change sets 0x8, which overlaps mask 0x4d (the image load) but not 0x45, 0x55
        // or 0x65, so texts and visibilities keep their values. BR._all sets 0x1, which every
        // item-based mask contains.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.imageUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.titleTwo) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.titleThree) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * The favourite field reports only whole-value changes. Its bit 0x2 falls among the update
     * masks only in 0x47, so just the favourite icon and its label are redone.
     */
    private boolean onChangeViewModelPlayableItemVMIsFavourite(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelPlayableItemVMIsFavourite, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.fragment.moremenu.RPMoreMenuFragmentVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.playableItemVM) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. Changes that arrive while the views are
        // being updated set fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        uk.co.eldavan.base.viewmodel.fragment.moremenu.RPMoreMenuFragmentVM viewModel = mViewModel;
        java.lang.String viewModelTitleOne = null;
        java.lang.String viewModelTitleTwo = null;
        java.lang.String androidStringValueFavouriteButton = null;
        java.lang.String viewModelTitleThree = null;
        boolean viewModelPlayableItemVMIsFavouriteGet = false;
        int viewModelTitleOneVisibility = 0;
        java.lang.String viewModelImageUrl = null;
        int viewModelPlayableItemVMTitleThreeVisibilityViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelPlayableItemVMIsFavourite = null;
        uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModelPlayableItemVM = null;
        android.graphics.drawable.Drawable androidDrawableFavouriteButton = null;
        boolean androidBooleanViewModelPlayableItemVMTitleOneVisibilityViewModel = false;

        if ((dirtyFlags & 0x40L) != 0) {
                // read @bool/is_tv: the favourite button is only focusable and clickable off TV
                androidBooleanViewModelPlayableItemVMTitleOneVisibilityViewModel = !getRoot().getContext().getResources().getBoolean(R.bool.is_tv);
        }

        // 0x7f covers every input bit from 0 to 6, so the playable item is reread whenever
        // anything has changed. It is then registered again as field 0, which moves the observer
        // to a new item if the view model now holds a different one.
        if ((dirtyFlags & 0x7fL) != 0) {

                    // read viewModel.playableItemVM
                    viewModelPlayableItemVM = (viewModel != null) ? viewModel.playableItemVM : null;
                    updateRegistration(0, viewModelPlayableItemVM);

            // With no playable item, both visibilities default to false, so both title views
            // become GONE and the first title text becomes null.
            if ((dirtyFlags & 0x45L) != 0) {
                boolean titleOneVisible = false;
                boolean titleThreeVisible = false;
                if (viewModelPlayableItemVM != null) {
                    titleOneVisible = viewModelPlayableItemVM.getTitleOneVisibility();
                    viewModelTitleOne = viewModelPlayableItemVM.getTitleOne();
                    titleThreeVisible = viewModelPlayableItemVM.getTitleThreeVisibility();
                }

                if(titleOneVisible) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                if(titleThreeVisible) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                        // read viewModel.playableItemVM.titleOneVisibility ? View.VISIBLE : View.GONE
                        viewModelTitleOneVisibility = titleOneVisible ? android.view.View.VISIBLE : android.view.View.GONE;
                        // read viewModel.playableItemVM.titleThreeVisibility ? View.VISIBLE : View.GONE
                        viewModelPlayableItemVMTitleThreeVisibilityViewVISIBLEViewGONE = titleThreeVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            // The favourite field is registered again as field 1 on each pass, so observation
            // follows the current item. safeUnbox turns a missing field or a null value into
            // false, which picks the white heart and the add-to-favourites string.
            if ((dirtyFlags & 0x47L) != 0) {
                        // read viewModel.playableItemVM.isFavourite()
                        viewModelPlayableItemVMIsFavourite = (viewModelPlayableItemVM != null) ? viewModelPlayableItemVM.isFavourite() : null;
                        updateRegistration(1, viewModelPlayableItemVMIsFavourite);
                        // read ViewDataBinding.safeUnbox(viewModel.playableItemVM.isFavourite().get())
                        viewModelPlayableItemVMIsFavouriteGet = ViewDataBinding.safeUnbox(viewModelPlayableItemVMIsFavourite != null ? viewModelPlayableItemVMIsFavourite.get() : null);

                        if(viewModelPlayableItemVMIsFavouriteGet) {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                        }

                    // read viewModel.playableItemVM.isFavourite ? @drawable/rp_heartsurround_filled : @drawable/rp_heartsurround_white
                    androidDrawableFavouriteButton = androidx.appcompat.content.res.AppCompatResources.getDrawable(imgBtnFavourite.getContext(), viewModelPlayableItemVMIsFavouriteGet ? R.drawable.rp_heartsurround_filled : R.drawable.rp_heartsurround_white);
                    // read viewModel.playableItemVM.isFavourite ? @string/remove_from_favourites : @string/add_to_favourites
                    androidStringValueFavouriteButton = ((viewModelPlayableItemVMIsFavouriteGet) ? (mboundView7.getResources().getString(R.string.remove_from_favourites)) : (mboundView7.getResources().getString(R.string.add_to_favourites)));
            }

                    // read viewModel.playableItemVM.getTitleThree()
                    viewModelTitleThree = ((dirtyFlags & 0x65L) != 0 && viewModelPlayableItemVM != null) ? viewModelPlayableItemVM.getTitleThree() : null;
                    // read viewModel.playableItemVM.getImageUrl()
                    viewModelImageUrl = ((dirtyFlags & 0x4dL) != 0 && viewModelPlayableItemVM != null) ? viewModelPlayableItemVM.getImageUrl() : null;
                    // read viewModel.playableItemVM.getTitleTwo()
                    viewModelTitleTwo = ((dirtyFlags & 0x55L) != 0 && viewModelPlayableItemVM != null) ? viewModelPlayableItemVM.getTitleTwo() : null;
        }

        // Runs on a full refresh, a view model or item change, or an imageUrl change. Every
        // optional loadImage argument is null or false, so only the target view and the URL are
        // supplied.
        if ((dirtyFlags & 0x4dL) != 0) {
            uk.co.eldavan.base.utils.RPDataBindingComponent.loadImage(this.imageView, viewModelImageUrl, (java.lang.Float) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.String) null, false, (uk.co.eldavan.base.utils.RPDataBindingComponent.ImageLoadCallback) null);
        }
        // One-time setup, run only when 0x40 is set. The favourite button becomes focusable and
        // clickable only when is_tv is false, while the three rows always get their listeners and
        // the icons at indexes 9 and 11 are tinted white.
        if ((dirtyFlags & 0x40L) != 0) {
            this.imgBtnFavourite.setFocusable(androidBooleanViewModelPlayableItemVMTitleOneVisibilityViewModel);
            androidx.databinding.adapters.ViewBindingAdapter.setClickListener(this.imgBtnFavourite, mCallback44, androidBooleanViewModelPlayableItemVMTitleOneVisibilityViewModel);
            this.mboundView10.setOnClickListener(mCallback46);
            uk.co.eldavan.base.utils.RPDataBindingComponent.setImageIconColor(this.mboundView11, getColorFromResource(mboundView11, android.R.color.white));
            this.mboundView5.setOnClickListener(mCallback43);
            this.mboundView8.setOnClickListener(mCallback45);
            uk.co.eldavan.base.utils.RPDataBindingComponent.setImageIconColor(this.mboundView9, getColorFromResource(mboundView9, android.R.color.white));
        }
        // The drawable and the label are resolved together from one boolean, so the icon and the
        // text of the favourite control always show the same state.
        if ((dirtyFlags & 0x47L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgBtnFavourite, androidDrawableFavouriteButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, androidStringValueFavouriteButton);
        }
        // The titleOne text goes to the view at index 2, while the two visibility values go to
        // txtVwTitleOne and txtVwTitleTwo. These updates share mask 0x45 because none of their
        // inputs has a property bit of its own.
        if ((dirtyFlags & 0x45L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleOne);
            this.txtVwTitleOne.setVisibility(viewModelTitleOneVisibility);
            this.txtVwTitleTwo.setVisibility(viewModelPlayableItemVMTitleThreeVisibilityViewVISIBLEViewGONE);
        }
        // txtVwTitleOne shows titleTwo and, below, txtVwTitleTwo shows titleThree. Each is
        // refreshed by its own property bit, 0x10 or 0x20, as well as by the item, view-model and
        // full-refresh bits.
        if ((dirtyFlags & 0x55L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleOne, viewModelTitleTwo);
        }
        if ((dirtyFlags & 0x65L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleTwo, viewModelTitleThree);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        uk.co.eldavan.base.viewmodel.fragment.moremenu.RPMoreMenuFragmentVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Sources 1 and 2 both toggle the favourite, one from the row at index 5 and one from the
        // heart button. Source 3 shares and source 4 shows the station schedule. A null view
        // model, or for sources 1 to 3 a null playable item, makes the click do nothing, and an
        // unknown id matches no case.
        switch(sourceId) {
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull && viewModel.playableItemVM != null) {
                    viewModel.playableItemVM.onShare();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull && viewModel.playableItemVM != null) {
                    viewModel.playableItemVM.addRemoveFavourite();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showStationSchedule();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull && viewModel.playableItemVM != null) {
                    viewModel.playableItemVM.addRemoveFavourite();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.playableItemVM
        flag 1 (0x2L): viewModel.playableItemVM.isFavourite
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.playableItemVM.imageUrl
        flag 4 (0x10L): viewModel.playableItemVM.titleTwo
        flag 5 (0x20L): viewModel.playableItemVM.titleThree
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.playableItemVM.titleThreeVisibility ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.playableItemVM.titleThreeVisibility ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.playableItemVM.titleOneVisibility ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.playableItemVM.titleOneVisibility ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.playableItemVM.isFavourite ? @drawable/rp_heartsurround_filled : @drawable/rp_heartsurround_white
        flag 12 (0x1000L): viewModel.playableItemVM.isFavourite ? @drawable/rp_heartsurround_filled : @drawable/rp_heartsurround_white
        flag 13 (0x2000L): viewModel.playableItemVM.isFavourite ? @string/remove_from_favourites : @string/add_to_favourites
        flag 14 (0x4000L): viewModel.playableItemVM.isFavourite ? @string/remove_from_favourites : @string/add_to_favourites
    flag mapping end*/
}
