/*
 * Binds a station-schedule list row to an RPStationScheduleItemVM. Setting a view model, or a
 * change reported by an observed object, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then reads only the values whose bits are set and pushes them into the row's
 * views. Three objects are observed through local field ids: the view model (3), its
 * playableItemVM (0) and that item's isFavourite field (2); the included itemLyt binding is field
 * 1 and gets the same view model. Two click listeners route the row and the favourite button back
 * into _internalCallbackOnClick, which calls the playable item's methods.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.AIMHorizontalProgressPanel;
import uk.co.eldavan.base.view.DBGlobalKt;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;
import uk.co.eldavan.base.viewmodel.view.RPStationScheduleItemVM;

public class StationScheduleListItemBindingSw533dpImpl extends StationScheduleListItemBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 13 slots cover view indices 0 to 12: view 1 hosts the included item layout, which
        // lands at index 11, and cardView is found by id into index 12.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"playable_item_style_station_schedule_item"},
            new int[] {11},
            new int[] {uk.co.eldavan.base.R.layout.playable_item_style_station_schedule_item});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(uk.co.eldavan.base.R.id.cardView, 12);
    }
    /**
     * Bits: 0x1 playableItemVM, 0x2 itemLyt, 0x4 isFavourite, 0x8 viewModel, 0x10 titleTwo, 0x20
     * isFutureContent, 0x40 isLive, 0x80 colorHint, 0x100 startTime, 0x200 endTime, 0x400
     * progress, 0x800 full invalidation. Every apply mask in executeBindings contains 0x800. The
     * field starts at -1 (all bits set) until the constructor's invalidateAll replaces it with
     * 0x800.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final uk.co.eldavan.base.view.AIMHorizontalProgressPanel mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Source id 1, attached to the row root mboundView0; its clicks reach case 1 of
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback8;

    public StationScheduleListItemBindingSw533dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills the 13-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private StationScheduleListItemBindingSw533dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count, matching field ids 0 to 3 used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.cardview.widget.CardView) bindings[12]
            , (uk.co.eldavan.base.view.RPAnimatedHapticImageButton) bindings[8]
            , (uk.co.eldavan.base.databinding.PlayableItemStyleStationScheduleItemBinding) bindings[11]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (com.renvolia.framework.view.AimTextView) bindings[5]
            , (com.renvolia.framework.view.AimTextView) bindings[4]
            , (com.renvolia.framework.view.AimTextView) bindings[6]
            , (com.renvolia.framework.view.AimTextView) bindings[7]
            );
        this.imgBtnFavourite.setTag(null);
        // Registers the included binding so its own changes and rebinds follow this one (see
        // onChangeItemLyt and executeBindingsOn).
        setContainedBinding(this.itemLyt);
        this.lytProgress.setTag(null);
        this.lytScheduleWrapper.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (uk.co.eldavan.base.view.AIMHorizontalProgressPanel) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.txtVwTime.setTag(null);
        this.txtVwTitleLive.setTag(null);
        this.txtVwTitleOne.setTag(null);
        this.txtVwTitleTwo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 2);
        mCallback8 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        // Must come last: the listeners and view fields are needed by the first executeBindings
        // pass that this schedules.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, not ORs, the flags: 0x800 alone is enough because every apply mask
                // includes it.
                mDirtyFlags = 0x800L;
        }
        // The included layout is invalidated too, so a full redraw also reaches itemLyt.
        itemLyt.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because executeBindings runs it at the
        // end.
        if (itemLyt.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and stores nothing. A value of
        // another type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.view.RPStationScheduleItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.view.RPStationScheduleItemVM ViewModel) {
        // Moves the observer from the old view model to the new one before the field is replaced;
        // a null argument just drops the registration.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every view-model-driven mask, so a new view model redraws all of its
            // values, not just one.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Without this, LiveData inside the included layout would not follow the same lifecycle.
        itemLyt.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlayableItemVM((uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM) object, fieldId);
            case 1 :
                return onChangeItemLyt((uk.co.eldavan.base.databinding.PlayableItemStyleStationScheduleItemBinding) object, fieldId);
            case 2 :
                return onChangeViewModelPlayableItemVMIsFavourite((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.view.RPStationScheduleItemVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPlayableItemVM(uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM ViewModelPlayableItemVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Any change to the playable item as a whole marks 0x1, which re-runs the
                    // titles, the visibilities and the favourite icon.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.titleTwo) {
            synchronized(this) {
                    // A titleTwo change sets only 0x10, so the rebind touches just txtVwTitleTwo
                    // (mask 0x819) plus the playable item re-read under 0x81d.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemLyt(uk.co.eldavan.base.databinding.PlayableItemStyleStationScheduleItemBinding ItemLyt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // The base class rebinds; nothing in executeBindings tests 0x2 except through
                    // executeBindingsOn(itemLyt).
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayableItemVMIsFavourite(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelPlayableItemVMIsFavourite, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Only the heart drawable depends on 0x4 (mask 0x80d).
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.view.RPStationScheduleItemVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.isFutureContent) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.isLive) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.colorHint) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.startTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.endTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.playableItemVM) {
            synchronized(this) {
                    // Replacing playableItemVM on the view model reuses bit 0x1, the same as a
                    // full change of the item itself.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.progress) {
            synchronized(this) {
                    // Progress alone maps to mask 0xc08, which updates just the progress panel.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A change arriving while views are being set
        // then marks a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RPStationScheduleItemVM viewModel = mViewModel;
        // read viewModel.progress
        int viewModelProgress = 0;
        // read viewModel.isLive
        boolean viewModelIsLive = false;
        // read viewModel.isLive ? View.VISIBLE : View.GONE
        int viewModelIsLiveViewVISIBLEViewGONE = 0;
        // read viewModel.isLive ? View.VISIBLE : View.INVISIBLE
        int viewModelIsLiveViewVISIBLEViewINVISIBLE = 0;
        // read viewModel.colorHint
        java.lang.Integer viewModelColorHint = null;
        // read viewModel.colorHint unboxed
        int viewModelColorHintUnboxed = 0;
        // read viewModel.playableItemVM.titleOne
        java.lang.String viewModelPlayableItemVMTitleOne = null;
        // read viewModel.playableItemVM.titleOneVisibility ? View.VISIBLE : View.GONE
        int viewModelPlayableItemVMTitleOneVisibilityViewVISIBLEViewGONE = 0;
        // read viewModel.playableItemVM.titleTwoVisibility ? View.VISIBLE : View.GONE
        int viewModelPlayableItemVMTitleTwoVisibilityViewVISIBLEViewGONE = 0;
        // read viewModel.playableItemVM.titleTwo
        java.lang.String viewModelPlayableItemVMTitleTwo = null;
        // read viewModel.playableItemVM.isFavourite.get() ? rp_heartsurround_filled : rp_heartsurround_grey
        Drawable viewModelPlayableItemVMIsFavouriteDrawable = null;
        // read getColorFromResource(mboundView0, viewModel.isFutureContent ? R.color.grey_e8 : android.R.color.transparent)
        int viewModelIsFutureContentRColorGreyE8AndroidRColorTransparent = 0;
        // read viewModel.isFutureContent ? 0.5f : 1.0f
        float viewModelIsFutureContentAlpha = 0.0f;
        // read !viewModel.isFutureContent
        boolean viewModelIsFutureContentNot = false;
        // read viewModel.startTime + " - " + viewModel.endTime
        java.lang.String viewModelStartTimeViewModelEndTime = null;

        // 0xffd is every low bit except 0x2. An itemLyt-only change skips all reads here and only
        // reaches executeBindingsOn at the end.
        if ((dirtyFlags & 0xffdL) != 0) {
            if ((dirtyFlags & 0xc08L) != 0) {
                if(viewModel != null) {
                    viewModelProgress = viewModel.progress;
                }
            }
            // Mask 0x848 is isLive, the view model or full invalidation. Example: isLive true
            // gives VISIBLE for both; false hides lytProgress as INVISIBLE (keeps its space) but
            // txtVwTitleLive as GONE.
            if ((dirtyFlags & 0x848L) != 0) {
                if(viewModel != null) {
                    viewModelIsLive = viewModel.isLive;
                }
                if(viewModelIsLive) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x10000000L;
                }
                viewModelIsLiveViewVISIBLEViewGONE = ((viewModelIsLive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelIsLiveViewVISIBLEViewINVISIBLE = ((viewModelIsLive) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x888L) != 0) {
                if(viewModel != null) {
                    viewModelColorHint = viewModel.colorHint;
                }
                // safeUnbox turns a null colorHint into 0, so the panel gets colour 0 while the
                // tint helper still receives the raw, possibly null, Integer.
                viewModelColorHintUnboxed = ViewDataBinding.safeUnbox(viewModelColorHint);
            }
            // 0x81d covers any change under playableItemVM: the item itself, isFavourite or
            // titleTwo.
            if ((dirtyFlags & 0x81dL) != 0) {
                // read viewModel.playableItemVM
                RPPlayableItemVM viewModelPlayableItemVM = null;
                if(viewModel != null) {
                    viewModelPlayableItemVM = viewModel.playableItemVM;
                }
                // Re-points observer slot 0 at whichever playable item is current. A null item
                // clears it, so an old item's changes stop triggering rebinds.
                updateRegistration(0, viewModelPlayableItemVM);
                // Title texts and both visibilities share mask 0x809; a null playable item leaves
                // titleOne null and both titles GONE.
                if ((dirtyFlags & 0x809L) != 0) {
                    boolean viewModelPlayableItemVMTitleOneVisibility = false;
                    boolean viewModelPlayableItemVMTitleTwoVisibility = false;
                    if(viewModelPlayableItemVM != null) {
                        viewModelPlayableItemVMTitleOneVisibility = viewModelPlayableItemVM.getTitleOneVisibility();
                        viewModelPlayableItemVMTitleOne = viewModelPlayableItemVM.getTitleOne();
                        viewModelPlayableItemVMTitleTwoVisibility = viewModelPlayableItemVM.getTitleTwoVisibility();
                    }
                    if(viewModelPlayableItemVMTitleOneVisibility) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                    if(viewModelPlayableItemVMTitleTwoVisibility) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                    viewModelPlayableItemVMTitleOneVisibilityViewVISIBLEViewGONE = ((viewModelPlayableItemVMTitleOneVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    viewModelPlayableItemVMTitleTwoVisibilityViewVISIBLEViewGONE = ((viewModelPlayableItemVMTitleTwoVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x819L) != 0) {
                    if(viewModelPlayableItemVM != null) {
                        viewModelPlayableItemVMTitleTwo = viewModelPlayableItemVM.getTitleTwo();
                    }
                }
                if ((dirtyFlags & 0x80dL) != 0) {
                    // read viewModel.playableItemVM.isFavourite
                    ObservableField<java.lang.Boolean> viewModelPlayableItemVMIsFavourite = null;
                    if(viewModelPlayableItemVM != null) {
                        viewModelPlayableItemVMIsFavourite = viewModelPlayableItemVM.isFavourite();
                    }
                    // Observes the isFavourite field itself, so toggling it fires onFieldChange
                    // case 2 and redraws only the heart.
                    updateRegistration(2, viewModelPlayableItemVMIsFavourite);
                    // read viewModel.playableItemVM.isFavourite.get()
                    boolean viewModelPlayableItemVMIsFavouriteGet = ViewDataBinding.safeUnbox((viewModelPlayableItemVMIsFavourite != null) ? viewModelPlayableItemVMIsFavourite.get() : null);
                    if(viewModelPlayableItemVMIsFavouriteGet) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                    viewModelPlayableItemVMIsFavouriteDrawable = viewModelPlayableItemVMIsFavouriteGet ? 
                        AppCompatResources.getDrawable(imgBtnFavourite.getContext(), R.drawable.rp_heartsurround_filled) : 
                        AppCompatResources.getDrawable(imgBtnFavourite.getContext(), R.drawable.rp_heartsurround_grey);
                }
            }
            // 0x868 also contains isLive (0x40), because the favourite visibility below combines
            // both flags even when only isLive changed.
            if ((dirtyFlags & 0x868L) != 0) {
                // read viewModel.isFutureContent
                boolean viewModelIsFutureContent = false;
                if(viewModel != null) {
                    viewModelIsFutureContent = viewModel.isFutureContent;
                }
                if((dirtyFlags & 0x828L) != 0) {
                    if(viewModelIsFutureContent) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                    }
                    // getColorFromResource resolves the colour id through mboundView0's context.
                    // Example: future content gives grey_e8 at alpha 0.5; otherwise transparent at
                    // alpha 1.0.
                    viewModelIsFutureContentRColorGreyE8AndroidRColorTransparent = getColorFromResource(mboundView0, ((viewModelIsFutureContent) ? (R.color.grey_e8) : (android.R.color.transparent)));
                    viewModelIsFutureContentAlpha = ((viewModelIsFutureContent) ? (0.5f) : (1.0f));
                }
                // Computed whenever 0x868 is set, since both the click-enable below and the
                // favourite visibility read it.
                viewModelIsFutureContentNot = !viewModelIsFutureContent;
                // 0x8000 requests the isLive read below
                if(viewModelIsFutureContentNot) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xb08L) != 0) {
                // read viewModel.startTime
                java.lang.String viewModelStartTime = null;
                // read viewModel.endTime
                java.lang.String viewModelEndTime = null;
                if(viewModel != null) {
                    viewModelStartTime = viewModel.startTime;
                    viewModelEndTime = viewModel.endTime;
                }
                // Example: "10:00" and "11:00" give "10:00 - 11:00"; a null time prints as "null"
                // through string concatenation.
                viewModelStartTimeViewModelEndTime = viewModelStartTime + " - " + viewModelEndTime;
            }
        }
        // read !viewModel.isLive
        boolean viewModelIsLiveNot = false;
        // Reached only when isFutureContent is false, so isLive is re-read here for the favourite
        // visibility even when 0x848 was not set above.
        if ((dirtyFlags & 0x8000L) != 0) {
            if(viewModel != null) {
                viewModelIsLive = viewModel.isLive;
            }
            if((dirtyFlags & 0x848L) != 0) {
                if(viewModelIsLive) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x10000000L;
                }
            }
            viewModelIsLiveNot = !viewModelIsLive;
        }
        // read (!viewModel.isFutureContent && !viewModel.isLive) ? View.VISIBLE : View.GONE
        int viewModelFavouriteVisibility = 0;
        // Example: not future and not live gives VISIBLE. Either flag true gives GONE; if future,
        // 0x8000 was never set and viewModelIsLiveNot stays false.
        if ((dirtyFlags & 0x868L) != 0) {
            boolean showFavourite = viewModelIsFutureContentNot && viewModelIsLiveNot;
            if(showFavourite) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
            viewModelFavouriteVisibility = ((showFavourite) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x80dL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imgBtnFavourite, viewModelPlayableItemVMIsFavouriteDrawable);
        }
        if ((dirtyFlags & 0x868L) != 0) {
            this.imgBtnFavourite.setVisibility(viewModelFavouriteVisibility);
        }
        if ((dirtyFlags & 0x828L) != 0) {
            // The third argument sets clickability. For future content the favourite button and
            // the row both stop taking clicks, though the listeners stay attached.
            ViewBindingAdapter.setClickListener(this.imgBtnFavourite, mCallback9, viewModelIsFutureContentNot);
            this.mboundView0.setBackgroundColor(viewModelIsFutureContentRColorGreyE8AndroidRColorTransparent);
            ViewBindingAdapter.setOnClick(this.mboundView0, mCallback8, viewModelIsFutureContentNot);
            // View.setAlpha exists only from API 11, so older platforms keep full opacity.
            if(getBuildSdkInt() >= 11) {
                this.lytScheduleWrapper.setAlpha(viewModelIsFutureContentAlpha);
                this.mboundView2.setAlpha(viewModelIsFutureContentAlpha);
            }
        }
        if ((dirtyFlags & 0x808L) != 0) {
            // The included layout gets the same view model whenever the view model changes or
            // everything is invalidated.
            this.itemLyt.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x848L) != 0) {
            this.lytProgress.setVisibility(viewModelIsLiveViewVISIBLEViewINVISIBLE);
            this.txtVwTitleLive.setVisibility(viewModelIsLiveViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x888L) != 0) {
            this.mboundView10.setBackgroundColor(viewModelColorHintUnboxed);
            DBGlobalKt.setBackgroundDrawableTint(this.txtVwTitleLive, viewModelColorHint);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // The progress panel is updated through the panel class's own static setter, using the
            // progress value read under mask 0xc08.
            AIMHorizontalProgressPanel.setProgress(this.mboundView10, viewModelProgress);
        }
        if ((dirtyFlags & 0xb08L) != 0) {
            TextViewBindingAdapter.setText(this.txtVwTime, viewModelStartTimeViewModelEndTime);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            TextViewBindingAdapter.setText(this.txtVwTitleOne, viewModelPlayableItemVMTitleOne);
            this.txtVwTitleOne.setVisibility(viewModelPlayableItemVMTitleOneVisibilityViewVISIBLEViewGONE);
            this.txtVwTitleTwo.setVisibility(viewModelPlayableItemVMTitleTwoVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x819L) != 0) {
            TextViewBindingAdapter.setText(this.txtVwTitleTwo, viewModelPlayableItemVMTitleTwo);
        }
        // Runs the included binding's pending work after this row's views are set, in the same
        // pass.
        executeBindingsOn(itemLyt);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        uk.co.eldavan.base.viewmodel.view.RPStationScheduleItemVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.playableItemVM != null
        boolean viewModelPlayableItemVMJavaLangObjectNull = false;
        // viewModel.playableItemVM
        uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModelPlayableItemVM = null;



        // mViewModel is read once above, so the null checks and the call use the same instance. A
        // null view model or playable item makes the click do nothing.
        switch(sourceId) {
            // Favourite button: toggles the favourite state, whose change then returns through
            // isFavourite and redraws the heart.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelPlayableItemVM = viewModel.playableItemVM;
                    // viewModel.playableItemVM != null
                    viewModelPlayableItemVMJavaLangObjectNull = (viewModelPlayableItemVM) != (null);
                    if (viewModelPlayableItemVMJavaLangObjectNull) {
                        // viewModel.playableItemVM.addRemoveFavourite()
                        viewModelPlayableItemVM.addRemoveFavourite();
                    }
                }
                break;
            }
            // Row root: selects the service represented by the playable item.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelPlayableItemVM = viewModel.playableItemVM;
                    // viewModel.playableItemVM != null
                    viewModelPlayableItemVMJavaLangObjectNull = (viewModelPlayableItemVM) != (null);
                    if (viewModelPlayableItemVMJavaLangObjectNull) {
                        // viewModel.playableItemVM.onServiceSelected()
                        viewModelPlayableItemVM.onServiceSelected();
                    }
                }
                break;
            }
        }
    }
}
