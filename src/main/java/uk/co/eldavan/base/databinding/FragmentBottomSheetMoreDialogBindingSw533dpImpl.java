/*
 * Binds a twelve-view bottom-sheet menu to a more-menu view model and its nested playable item.
 * The view-model setter and the three change handlers record what changed as bits in mDirtyFlags
 * and request a rebind. executeBindings later takes a snapshot of those bits and refreshes only
 * the views whose masks match. Four click listeners are created once, and all of them route
 * through _internalCallbackOnClick, which uses the source id to forward to a favourite, share or
 * schedule action. The item is observed under local field id 0, its favourite flag under id 1 and
 * the view model under id 2.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;

/**
 * Implements the click callback interface so the four OnClickListener objects can call back into
 * this binding with their source id.
 */
public class FragmentBottomSheetMoreDialogBindingSw533dpImpl extends FragmentBottomSheetMoreDialogBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    /**
     * Both values are null because the layout has no included layouts and no extra id-only views
     * for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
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
    /**
     * These four fields hold the listeners for source ids 1 to 4. The numeric suffixes are not the
     * ids: mCallback79 is id 1, mCallback80 is 2, mCallback81 is 3 and mCallback82 is 4.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback79;
    @Nullable
    private final android.view.View.OnClickListener mCallback82;
    @NonNull
    private final com.renvolia.framework.view.AimTextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;
    @Nullable
    private final android.view.View.OnClickListener mCallback80;
    @Nullable
    private final android.view.View.OnClickListener mCallback81;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentBottomSheetMoreDialogBindingSw533dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 12 views indexed by binding position, and the private
        // constructor reads views from that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentBottomSheetMoreDialogBindingSw533dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 as the count of observed local fields, matching ids 0 to 2 in onFieldChange,
        // and hands the base class the views at indexes 1, 6, 3 and 4.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (uk.co.eldavan.base.view.RPAnimatedHapticImageButton) bindings[6]
            , (com.renvolia.framework.view.AimTextView) bindings[3]
            , (com.renvolia.framework.view.AimTextView) bindings[4]
            );
        // Each view's tag is reset to null once the view has been taken from the bindings array
        // into a field.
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
        // Ties this binding to the root view so the root can later be mapped back to it.
        setRootTag(root);
        // listeners
        mCallback79 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        // Each listener carries its source id. The id-to-action switch in _internalCallbackOnClick
        // must stay in step with which view executeBindings gives each listener.
        mCallback82 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 4);
        mCallback80 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 2);
        mCallback81 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 3);
        // Replaces the all-ones starting value of mDirtyFlags with the full-invalidate bit and
        // schedules the first pass, which attaches the listeners and reads is_tv.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x40 instead of OR-ing it in is enough, because every mask tested in
            // executeBindings includes 0x40. That one bit therefore refreshes every view.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left by a setter or change callback means executeBindings has not yet
            // consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted and any other id returns false. A value of the
        // wrong type fails the cast with a ClassCastException.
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
        // Moves observation slot 2 to the new view model, so its property changes reach
        // onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // mViewModel is bindable in the base class, so observers of this binding are notified
        // before the rebind is queued.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Bits used across the class: 0x1 means the item was replaced or changed as a whole, 0x2 the
     * favourite flag, 0x4 the view model, 0x8 imageUrl, 0x10 titleTwo, 0x20 titleThree and 0x40 a
     * full invalidate.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class to schedule a rebind. Unknown slots or properties
        // return false and are ignored.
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
        // A whole-object change sets 0x1, which refreshes every view derived from the item. A
        // single property sets only its own bit.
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
    private boolean onChangeViewModelPlayableItemVMIsFavourite(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelPlayableItemVMIsFavourite, int fieldId) {
        // 0x2 appears only in the 0x47 mask, so a favourite change refreshes just the heart
        // drawable and its label.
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
            // Replacing playableItemVM on the view model sets the same 0x1 bit as a whole-item
            // change, because every item value must be re-read.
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
        // Taking the snapshot and clearing the flags under the lock means a change that arrives
        // while views are being updated sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidStringAddToFavourites = null;
        android.graphics.drawable.Drawable androidDrawableRpHeartsurroundFilledJavaLangObjectNullAndroidDrawableRpHeartsurroundWhiteJavaLangObjectNull = null;
        java.lang.String viewModelPlayableItemVMTitleTwo = null;
        uk.co.eldavan.base.viewmodel.fragment.moremenu.RPMoreMenuFragmentVM viewModel = mViewModel;
        boolean notAndroidBooleanIsTv = false;
        java.lang.String viewModelPlayableItemVMTitleOne = null;
        int viewModelPlayableItemVMTitleOneVisibilityInt0Int8 = 0;
        java.lang.String stringValueViewModelPlayableItemVMTitleThree = null;
        boolean viewModelPlayableItemVMIsFavorite = false;
        boolean viewModelPlayableItemVMTitleOneVisibilityViewModelPlayableItemVMTitleOneVisibility = false;
        boolean viewModelPlayableItemVMTitleThreeVisibilityViewModelPlayableItemVMTitleThreeVisibility = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelPlayableItemVMIsFavourite = null;
        int viewModelPlayableItemVMTitleThreeVisibilityInt0Int8 = 0;
        java.lang.String stringValueViewModelPlayableItemVMImageUrl = null;
        uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModelPlayableItemVM = null;
        boolean androidBooleanIsTv = false;

        // 0x7f covers every bit that can affect the item, so any of them, including a full
        // invalidate, re-reads the item and re-registers it in slot 0.
        if ((dirtyFlags & 0x7fL) != 0) {



                // When the view model is null the item stays null, so every item value below keeps
                // its default: null text and false flags.
                if (viewModel != null) {
                    // read viewModel.playableItemVM
                    viewModelPlayableItemVM = viewModel.playableItemVM;
                }
                // The registration is refreshed on every pass, so a replaced item stops notifying
                // and the new one starts.
                updateRegistration(0, viewModelPlayableItemVM);


                // titleOne and the two visibility flags have no property bits of their own. They
                // refresh only when the item or view model is replaced or on a full invalidate,
                // and a false or missing flag gives View.GONE rather than INVISIBLE.
                if ((dirtyFlags & 0x45L) != 0) {
                        if (viewModelPlayableItemVM != null) {
                            // read viewModel.playableItemVM.titleOneVisibility
                            viewModelPlayableItemVMTitleOneVisibilityViewModelPlayableItemVMTitleOneVisibility = viewModelPlayableItemVM.getTitleOneVisibility();
                            // read viewModel.playableItemVM.titleOne
                            viewModelPlayableItemVMTitleOne = viewModelPlayableItemVM.getTitleOne();
                            // read viewModel.playableItemVM.titleThreeVisibility
                            viewModelPlayableItemVMTitleThreeVisibilityViewModelPlayableItemVMTitleThreeVisibility = viewModelPlayableItemVM.getTitleThreeVisibility();
                        }
                        if((dirtyFlags & 0x45L) != 0) {
                            if(viewModelPlayableItemVMTitleOneVisibilityViewModelPlayableItemVMTitleOneVisibility) {
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                            }
                        }
                        if((dirtyFlags & 0x45L) != 0) {
                            if(viewModelPlayableItemVMTitleThreeVisibilityViewModelPlayableItemVMTitleThreeVisibility) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }
                        // read viewModel.playableItemVM.titleOneVisibility ? View.VISIBLE : View.GONE
                        viewModelPlayableItemVMTitleOneVisibilityInt0Int8 = ((viewModelPlayableItemVMTitleOneVisibilityViewModelPlayableItemVMTitleOneVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModel.playableItemVM.titleThreeVisibility ? View.VISIBLE : View.GONE
                        viewModelPlayableItemVMTitleThreeVisibilityInt0Int8 = ((viewModelPlayableItemVMTitleThreeVisibilityViewModelPlayableItemVMTitleThreeVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }


                // Slot 1 observes the isFavourite field itself, so calling set on it raises 0x2
                // even when the item sends no property notification.
                if ((dirtyFlags & 0x47L) != 0) {


                        // read viewModel.playableItemVM.isFavourite
                        viewModelPlayableItemVMIsFavourite = viewModelPlayableItemVM != null ? viewModelPlayableItemVM.isFavourite() : null;
                        updateRegistration(1, viewModelPlayableItemVMIsFavourite);


                        // read viewModel.playableItemVM.isFavourite.get()
                        viewModelPlayableItemVMIsFavorite = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlayableItemVMIsFavourite != null ? viewModelPlayableItemVMIsFavourite.get() : null);
                    // safeUnbox turns a missing field or a null Boolean into false. True selects
                    // the filled heart and remove_from_favourites; false selects the white heart
                    // and add_to_favourites.
                    if((dirtyFlags & 0x47L) != 0) {
                        if(viewModelPlayableItemVMIsFavorite) {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                        }
                    }


                        // read androidx.appcompat.content.res.AppCompatResources.getDrawable(imgBtnFavourite.getContext(), viewModelPlayableItemVMIsFavorite? R.drawable.rp_heartsurround_filled:R.drawable.rp_heartsurround_white)
                        androidDrawableRpHeartsurroundFilledJavaLangObjectNullAndroidDrawableRpHeartsurroundWhiteJavaLangObjectNull = androidx.appcompat.content.res.AppCompatResources.getDrawable(imgBtnFavourite.getContext(), viewModelPlayableItemVMIsFavorite ? R.drawable.rp_heartsurround_filled : R.drawable.rp_heartsurround_white);
                        // read viewModelPlayableItemVMIsFavorite? @string/remove_from_favourites : @string/add_to_favourites
                        androidStringAddToFavourites = ((viewModelPlayableItemVMIsFavorite) ? (mboundView7.getResources().getString(R.string.remove_from_favourites)) : (mboundView7.getResources().getString(R.string.add_to_favourites)));
                }


                // Each remaining value is read under its own mask, which is the item-wide bits
                // 0x45 plus 0x20 for titleThree, 0x8 for imageUrl or 0x10 for titleTwo.
                if ((dirtyFlags & 0x65L) != 0) {


                        if (viewModelPlayableItemVM != null) {
                            // read viewModel.playableItemVM.titleThree
                            stringValueViewModelPlayableItemVMTitleThree = viewModelPlayableItemVM.getTitleThree();
                        }
                }


                if ((dirtyFlags & 0x4dL) != 0) {


                        if (viewModelPlayableItemVM != null) {
                            // read viewModel.playableItemVM.imageUrl
                            stringValueViewModelPlayableItemVMImageUrl = viewModelPlayableItemVM.getImageUrl();
                        }
                }


                if ((dirtyFlags & 0x55L) != 0) {


                        if (viewModelPlayableItemVM != null) {
                            // read viewModel.playableItemVM.titleTwo
                            viewModelPlayableItemVMTitleTwo = viewModelPlayableItemVM.getTitleTwo();
                        }
                }
        }
        // is_tv is read only on a full invalidate, so changes to view-model data never re-read the
        // resource.
        if ((dirtyFlags & 0x40L) != 0) {

                // read @bool/is_tv
                androidBooleanIsTv = getRoot().getContext().getResources().getBoolean(R.bool.is_tv);
                // read !@bool/is_tv
                notAndroidBooleanIsTv = !androidBooleanIsTv;
        }
        if ((dirtyFlags & 0x4dL) != 0) {

            // Only the URL varies; every other loadImage option is passed as null or false.
            uk.co.eldavan.base.utils.RPDataBindingComponent.loadImage(this.imageView, stringValueViewModelPlayableItemVMImageUrl, null, null, null, null, null, null, false, null);
        }
        // Listeners and icon tints do not depend on view-model data, so they are applied only on a
        // full invalidate, which the constructor always triggers.
        if ((dirtyFlags & 0x40L) != 0) {

            // When is_tv is true, the favourite button is made neither focusable nor clickable,
            // while the other three rows keep their listeners.
            this.imgBtnFavourite.setFocusable(notAndroidBooleanIsTv);
            androidx.databinding.adapters.ViewBindingAdapter.setClickListener(this.imgBtnFavourite, mCallback80, notAndroidBooleanIsTv);
            this.mboundView10.setOnClickListener(mCallback82);
            // Both icons are tinted with the framework white colour resource.
            uk.co.eldavan.base.utils.RPDataBindingComponent.setImageIconColor(this.mboundView11, getColorFromResource(this.mboundView11, android.R.color.white));
            this.mboundView5.setOnClickListener(mCallback79);
            this.mboundView8.setOnClickListener(mCallback81);
            uk.co.eldavan.base.utils.RPDataBindingComponent.setImageIconColor(this.mboundView9, getColorFromResource(this.mboundView9, android.R.color.white));
        }
        if ((dirtyFlags & 0x47L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgBtnFavourite, androidDrawableRpHeartsurroundFilledJavaLangObjectNullAndroidDrawableRpHeartsurroundWhiteJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, androidStringAddToFavourites);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // Text and visibility are paired as follows: mboundView2 shows titleOne; txtVwTitleOne
            // shows titleTwo but uses titleOneVisibility; txtVwTitleTwo shows titleThree with
            // titleThreeVisibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelPlayableItemVMTitleOne);
            this.txtVwTitleOne.setVisibility(viewModelPlayableItemVMTitleOneVisibilityInt0Int8);
            this.txtVwTitleTwo.setVisibility(viewModelPlayableItemVMTitleThreeVisibilityInt0Int8);
        }
        if ((dirtyFlags & 0x55L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleOne, viewModelPlayableItemVMTitleTwo);
        }
        if ((dirtyFlags & 0x65L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleTwo, stringValueViewModelPlayableItemVMTitleThree);
        }
    }
    /**
     * A null view model, or for ids 1 to 3 a null item, turns the click into a no-op.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        uk.co.eldavan.base.viewmodel.fragment.moremenu.RPMoreMenuFragmentVM viewModel = null;
        // viewModel.playableItemVM != null
        boolean viewModelPlayableItemVMJavaLangObjectNull = false;
        // viewModel.playableItemVM
        uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModelPlayableItemVM = null;



        // Ids 1 and 2 both toggle the favourite, from the mboundView5 row and the heart button. Id
        // 3 shares the item from mboundView8, and id 4 asks the view model for the station
        // schedule from mboundView10.
        switch(sourceId) {
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                        if ((viewModel) != (null)) {
                            // read viewModel.playableItemVM
                            viewModelPlayableItemVM = viewModel.playableItemVM;
                            // read viewModel.playableItemVM != null
                            viewModelPlayableItemVMJavaLangObjectNull = (viewModelPlayableItemVM) != (null);
                            if (viewModelPlayableItemVMJavaLangObjectNull) {
                                // read viewModel.playableItemVM.addRemoveFavourite()
                                viewModelPlayableItemVM.addRemoveFavourite();
                            }
                        }
                }
                break;
            }
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                        if ((viewModel) != (null)) {
                            // read viewModel.playableItemVM
                            viewModelPlayableItemVM = viewModel.playableItemVM;
                            // read viewModel.playableItemVM != null
                            viewModelPlayableItemVMJavaLangObjectNull = (viewModelPlayableItemVM) != (null);
                            if (viewModelPlayableItemVMJavaLangObjectNull) {
                                // read viewModel.playableItemVM.addRemoveFavourite()
                                viewModelPlayableItemVM.addRemoveFavourite();
                            }
                        }
                }
                break;
            }
            case 3: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                        if ((viewModel) != (null)) {
                            // read viewModel.playableItemVM
                            viewModelPlayableItemVM = viewModel.playableItemVM;
                            // read viewModel.playableItemVM != null
                            viewModelPlayableItemVMJavaLangObjectNull = (viewModelPlayableItemVM) != (null);
                            if (viewModelPlayableItemVMJavaLangObjectNull) {
                                // read viewModel.playableItemVM.onShare()
                                viewModelPlayableItemVM.onShare();
                            }
                        }
                }
                break;
            }
            // The schedule action needs only the view model, so it still runs when no playable
            // item is set.
            case 4: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                        // read viewModel.showStationSchedule()
                        viewModel.showStationSchedule();
                }
                break;
            }
        }
    }
}
