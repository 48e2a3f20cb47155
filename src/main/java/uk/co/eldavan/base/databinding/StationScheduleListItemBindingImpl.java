/*
 * Binds one station schedule row to an RPStationScheduleItemVM and to the playable item that model
 * holds. Each observed property change sets a bit in mDirtyFlags. executeBindings later reads only
 * the properties whose bits are set into locals, then writes to each view under a mask of the bits
 * it depends on. Bit 0x800, set by invalidateAll, is in every mask, so a full refresh rewrites
 * everything. The included playable-item layout gets the same model and is rebound at the end. Two
 * click callbacks send taps on the row and on the favourite button to the playable item, and
 * future-content rows are dimmed and made non-clickable.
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
import uk.co.eldavan.base.view.AIMHorizontalProgressPanel;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;
import uk.co.eldavan.base.viewmodel.view.RPStationScheduleItemVM;

/**
 * Implements the click Listener interface so that both listeners built in the constructor call
 * back into _internalCallbackOnClick with their source ids.
 */
public class StationScheduleListItemBindingImpl extends StationScheduleListItemBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The thirteen slots match the bindings array. The include inside slot 1 (layoutContent)
        // is stored at index 11 as itemLyt.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"playable_item_style_station_schedule_item"},
            new int[] {11},
            new int[] {R.layout.playable_item_style_station_schedule_item});
        // cardView is found by its id rather than by a tag, and it goes to index 12 of the
        // bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutContent;
    @NonNull
    private final android.widget.LinearLayout layoutFirst;
    @NonNull
    private final android.widget.LinearLayout layoutSecond;
    @NonNull
    private final uk.co.eldavan.base.view.AIMHorizontalProgressPanel progressPanel;
    // listeners
    private final android.view.View.OnClickListener mCallback25;
    /**
     * Source id 2, attached to imgBtnFavourite. A tap toggles the item's favourite state.
     */
    private final android.view.View.OnClickListener mCallback26;

    public StationScheduleListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 13-element array. The private
        // constructor then takes each view from it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private StationScheduleListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, ids 0 to 3 in onFieldChange. The array indices
        // decide which view each superclass field holds; for example, index 8 becomes
        // imgBtnFavourite and index 11 becomes itemLyt.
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
        // The tags only served mapBindings in locating views, so they are cleared once each view
        // is held in a field.
        this.imgBtnFavourite.setTag(null);
        // Makes this binding the container of the included row binding, so the included binding's
        // rebinds are driven from here.
        setContainedBinding(this.itemLyt);
        this.lytProgress.setTag(null);
        this.lytScheduleWrapper.setTag(null);
        this.layoutFirst = (android.widget.LinearLayout) bindings[0];
        this.layoutFirst.setTag(null);
        this.layoutContent = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.layoutContent.setTag(null);
        this.progressPanel = (uk.co.eldavan.base.view.AIMHorizontalProgressPanel) bindings[10];
        this.progressPanel.setTag(null);
        this.layoutSecond = (android.widget.LinearLayout) bindings[2];
        this.layoutSecond.setTag(null);
        this.txtVwTime.setTag(null);
        this.txtVwTitleLive.setTag(null);
        this.txtVwTitleOne.setTag(null);
        this.txtVwTitleTwo.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback25 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        mCallback26 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones starting value of mDirtyFlags with 0x800 and schedules the first
        // full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 alone is enough for a full rebind because every mask in executeBindings
                // contains it. The included binding keeps its own flags, so it is invalidated
                // separately.
                mDirtyFlags = 0x800L;
        }
        itemLyt.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has dirty bits or if the included binding still has
            // unapplied changes.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted. Any other id returns false so the caller knows
        // it was not set.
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
        // Moves the slot-3 observer to the new model so its property changes reach
        // onChangeViewModel. Passing null just drops the observer.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every mask that reads the model, so a new model rereads all of its
            // properties and the playable item.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same lifecycle owner, so it observes in step with this row.
        itemLyt.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 is the playable item, 1 the included binding, 2
        // the isFavourite field and 3 the view model. Returning true asks for a rebind, and
        // unknown slots return false.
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
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.titleTwo) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemLyt(uk.co.eldavan.base.databinding.PlayableItemStyleStationScheduleItemBinding ItemLyt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The isFavourite field reports changes as BR._all. Bit 0x4 appears only in masks 0x80d and
     * 0x81d, so just the favourite drawable and the titles are recomputed.
     */
    private boolean onChangeViewModelPlayableItemVMIsFavourite(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelPlayableItemVMIsFavourite, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits per model property: 0x20 isFutureContent, 0x40 isLive, 0x80 colorHint, 0x100 startTime,
     * 0x200 endTime, 0x400 progress. A whole-model change sets 0x8.
     */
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
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.progress) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives mid-bind
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPlayableItemVMTitleOne = null;
        java.lang.String viewModelStartTime = null;
        int viewModelPlayableItemVMTitleOneVisibility = 0;
        Drawable viewModelPlayableItemVMIsFavouriteDrawable = null;
        int viewModelPlayableItemVMTitleTwoVisibility = 0;
        int viewModelIsLiveViewVISIBLEViewGONE = 0;
        int viewModelIsLiveViewVISIBLEViewINVISIBLE = 0;
        int viewModelProgress = 0;
        boolean viewModelIsFutureContent = false;
        boolean viewModelIsFutureContentNot = false;
        java.lang.String viewModelEndTime = null;
        float viewModelIsFutureContentAlpha = 0;
        int viewModelIsFutureContentBackgroundColor = 0;
        java.lang.String viewModelPlayableItemVMTitleTwo = null;
        RPPlayableItemVM viewModelPlayableItemVM = null;
        ObservableField<java.lang.Boolean> viewModelPlayableItemVMIsFavourite = null;
        boolean viewModelPlayableItemVMIsFavouriteUnboxed = false;
        RPStationScheduleItemVM viewModel = mViewModel;
        boolean viewModelIsLive = false;
        boolean viewModelIsLiveNot = false;
        boolean favouriteButtonVisible = false;
        int favouriteButtonVisibility = 0;
        java.lang.Integer viewModelColorHint = null;
        int viewModelColorHintInt0 = 0;

        // 0xffd covers every observed bit except 0x2. A change that only touches the included
        // binding skips all reads here and is handled by executeBindingsOn at the end.
        if ((dirtyFlags & 0xffdL) != 0) {


            // Progress is reread for a progress change (0x400), a new model (0x8) or a full
            // refresh (0x800). With a null model it stays 0.
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgress = viewModel.progress;
                    }
            }
            if ((dirtyFlags & 0x848L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLive
                        viewModelIsLive = viewModel.isLive;
                    }

                // The high bits set here exist only in the local copy of the flags. They record
                // which branch was taken and are never written back to mDirtyFlags.
                if ((dirtyFlags & 0x848L) != 0) {
                    if(viewModelIsLive) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }


                    // read viewModel.isLive ? View.VISIBLE : View.GONE
                    viewModelIsLiveViewVISIBLEViewGONE = ((viewModelIsLive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.isLive ? View.VISIBLE : View.INVISIBLE
                    viewModelIsLiveViewVISIBLEViewINVISIBLE = ((viewModelIsLive) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // safeUnbox turns a null colorHint into 0 for the panel background. The boxed value,
            // possibly null, is still passed to the live-title tint.
            if ((dirtyFlags & 0x888L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.colorHint
                        viewModelColorHint = viewModel.colorHint;
                    }


                // read safeUnbox(viewModel.colorHint)
                viewModelColorHintInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelColorHint);
            }
            // Mask 0x81d covers every property read from the playable item, so the item is fetched
            // again whenever any of them may have changed.
            if ((dirtyFlags & 0x81dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playableItemVM
                        viewModelPlayableItemVM = viewModel.playableItemVM;
                    }
                    // Registration runs even when the item is null. A removed item then stops
                    // reporting changes, and a replacement item starts reporting them.
                    updateRegistration(0, viewModelPlayableItemVM);

                // With a null item both visibility flags stay false, so both titles become GONE
                // and titleOne gets null text.
                if ((dirtyFlags & 0x809L) != 0) {
                        boolean titleOneVisible = false;
                        boolean titleTwoVisible = false;

                        if (viewModelPlayableItemVM != null) {
                            // read viewModel.playableItemVM.titleOneVisibility
                            titleOneVisible = viewModelPlayableItemVM.getTitleOneVisibility();
                            // read viewModel.playableItemVM.titleOne
                            viewModelPlayableItemVMTitleOne = viewModelPlayableItemVM.getTitleOne();
                            // read viewModel.playableItemVM.titleTwoVisibility
                            titleTwoVisible = viewModelPlayableItemVM.getTitleTwoVisibility();
                        }

                        viewModelPlayableItemVMTitleOneVisibility = ((titleOneVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        viewModelPlayableItemVMTitleTwoVisibility = ((titleTwoVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Bit 0x10, from a titleTwo change, rereads only titleTwo and not the
                // visibilities.
                if ((dirtyFlags & 0x819L) != 0) {

                        if (viewModelPlayableItemVM != null) {
                            // read viewModel.playableItemVM.titleTwo
                            viewModelPlayableItemVMTitleTwo = viewModelPlayableItemVM.getTitleTwo();
                        }
                }
                // Bit 0x4, from the isFavourite field, reaches this block and picks the heart
                // drawable again.
                if ((dirtyFlags & 0x80dL) != 0) {

                        if (viewModelPlayableItemVM != null) {
                            // read viewModel.playableItemVM.isFavourite
                            viewModelPlayableItemVMIsFavourite = viewModelPlayableItemVM.isFavourite();
                        }
                        // The ObservableField itself is watched in slot 2, so toggling its value
                        // refreshes the icon without a whole-item change.
                        updateRegistration(2, viewModelPlayableItemVMIsFavourite);

                        // A null field or a null value unboxes to false, which selects the grey
                        // heart.
                        viewModelPlayableItemVMIsFavouriteUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlayableItemVMIsFavourite != null ? viewModelPlayableItemVMIsFavourite.get() : null);

                        // read viewModel.playableItemVM.isFavourite ? @drawable/rp_heartsurround_filled : @drawable/rp_heartsurround_grey
                        viewModelPlayableItemVMIsFavouriteDrawable = AppCompatResources.getDrawable(this.imgBtnFavourite.getContext(),
                                viewModelPlayableItemVMIsFavouriteUnboxed ? R.drawable.rp_heartsurround_filled : R.drawable.rp_heartsurround_grey);
                }
            }
            // Mask 0x868 includes isLive (0x40) because the not-future value computed below also
            // feeds the favourite button, which depends on isLive.
            if ((dirtyFlags & 0x868L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isFutureContent
                        viewModelIsFutureContent = viewModel.isFutureContent;
                    }


                // Branch markers only. The drawing values are computed in the block below.
                if ((dirtyFlags & 0x828L) != 0) {
                    if(viewModelIsFutureContent) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                    }
                }

                // Future content gets the grey_e8 background and alpha 0.5. Other rows get a
                // transparent background and full opacity.
                if ((dirtyFlags & 0x828L) != 0) {
                    // read viewModel.isFutureContent ? @color/grey_e8 : @android:color/transparent
                    viewModelIsFutureContentBackgroundColor = getColorFromResource(this.layoutFirst,
                            viewModelIsFutureContent ? R.color.grey_e8 : android.R.color.transparent);
                    // read viewModel.isFutureContent ? 0.5f : 1f
                    viewModelIsFutureContentAlpha = ((viewModelIsFutureContent) ? (0.5f) : (1f));
                }

                // read !viewModel.isFutureContent
                viewModelIsFutureContentNot = !viewModelIsFutureContent;

                // Marker 0x8000 is set only for non-future content. It triggers the isLive reread
                // below, so the live check runs only when it can change the result.
                if ((dirtyFlags & 0x868L) != 0) {
                    if(viewModelIsFutureContentNot) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            // Start and end times share one text view, so a change to either one (0x100 or 0x200)
            // rereads both.
            if ((dirtyFlags & 0xb08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startTime
                        viewModelStartTime = viewModel.startTime;
                        // read viewModel.endTime
                        viewModelEndTime = viewModel.endTime;
                    }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x8000L) != 0) {



                // isLive is read again because the 0x848 block may have been skipped. For example,
                // with only 0x20 dirty, isLive would otherwise still be false.
                if (viewModel != null) {
                    // read viewModel.isLive
                    viewModelIsLive = viewModel.isLive;
                }

            if ((dirtyFlags & 0x848L) != 0) {
                if(viewModelIsLive) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x10000000L;
                }
            }


                // read !viewModel.isLive
                viewModelIsLiveNot = !viewModelIsLive;
        }

        // The favourite button shows only for non-future, non-live rows. For example,
        // isFutureContent false and isLive true give a not-future value of true and a not-live
        // value of false, so visible is false and the button becomes GONE.
        if ((dirtyFlags & 0x868L) != 0) {

                // read !viewModel.isFutureContent ? !viewModel.isLive : false
                favouriteButtonVisible = ((viewModelIsFutureContentNot) ? (viewModelIsLiveNot) : (false));

            // Branch markers for the visibility choice. Only the computed visibility is applied
            // later.
            if ((dirtyFlags & 0x868L) != 0) {
                if(favouriteButtonVisible) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                // read favouriteButtonVisible ? View.VISIBLE : View.GONE
                favouriteButtonVisibility = ((favouriteButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The drawable computed above is applied, and it changes with each isFavourite update.
        if ((dirtyFlags & 0x80dL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.imgBtnFavourite, viewModelPlayableItemVMIsFavouriteDrawable);
        }
        if ((dirtyFlags & 0x868L) != 0) {

            this.imgBtnFavourite.setVisibility(favouriteButtonVisibility);
        }
        if ((dirtyFlags & 0x828L) != 0) {

            // The listeners are always attached, but the clickable argument is false for future
            // content, so those views are marked non-clickable.
            ViewBindingAdapter.setClickListener(this.imgBtnFavourite, this.mCallback26, viewModelIsFutureContentNot);
            this.layoutFirst.setBackgroundColor(viewModelIsFutureContentBackgroundColor);
            ViewBindingAdapter.setOnClick(this.layoutFirst, this.mCallback25, viewModelIsFutureContentNot);
            // setAlpha needs API level 11, so older builds keep full opacity.
            if(getBuildSdkInt() >= 11) {
                    this.lytScheduleWrapper.setAlpha(viewModelIsFutureContentAlpha);
                    this.layoutSecond.setAlpha(viewModelIsFutureContentAlpha);
            }
        }
        if ((dirtyFlags & 0x808L) != 0) {

            // The included layout receives the same view model whenever the model changes or a
            // full refresh runs.
            this.itemLyt.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x848L) != 0) {

            // INVISIBLE keeps the progress area's space for non-live rows, while GONE removes the
            // live title from the layout completely.
            this.lytProgress.setVisibility(viewModelIsLiveViewVISIBLEViewINVISIBLE);
            this.txtVwTitleLive.setVisibility(viewModelIsLiveViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x888L) != 0) {

            this.progressPanel.setBackgroundColor(viewModelColorHintInt0);
            // The tint helper gets the boxed colorHint, so it sees null when the model has no
            // hint.
            uk.co.eldavan.base.view.DBGlobalKt.setBackgroundDrawableTint(this.txtVwTitleLive, viewModelColorHint);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // Progress is applied through the panel's static setter, using 0 when there is no
            // model.
            AIMHorizontalProgressPanel.setProgress(this.progressPanel, viewModelProgress);
        }
        if ((dirtyFlags & 0xb08L) != 0) {

            // String concatenation turns a null start or end time into the text "null", for
            // example "null - null" when the model is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTime, viewModelStartTime + " - " + viewModelEndTime);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleOne, viewModelPlayableItemVMTitleOne);
            this.txtVwTitleOne.setVisibility(viewModelPlayableItemVMTitleOneVisibility);
            this.txtVwTitleTwo.setVisibility(viewModelPlayableItemVMTitleTwoVisibility);
        }
        if ((dirtyFlags & 0x819L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleTwo, viewModelPlayableItemVMTitleTwo);
        }
        // Applies any pending changes of the included binding, including the one caused by
        // setViewModel above.
        executeBindingsOn(itemLyt);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the listener built in the constructor: 1 for the row, 2 for the
        // favourite button.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                uk.co.eldavan.base.viewmodel.view.RPStationScheduleItemVM viewModel = mViewModel;
                // viewModel.playableItemVM != null
                boolean viewModelPlayableItemVMJavaLangObjectNull = false;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.playableItemVM
                uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModelPlayableItemVM = null;



                // The model and its item are each checked for null, so a tap on a row without them
                // does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelPlayableItemVM = viewModel.playableItemVM;

                    viewModelPlayableItemVMJavaLangObjectNull = (viewModelPlayableItemVM) != (null);
                    if (viewModelPlayableItemVMJavaLangObjectNull) {




                        // A row tap is forwarded to the playable item's selection handler.
                        viewModelPlayableItemVM.onServiceSelected();
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                uk.co.eldavan.base.viewmodel.view.RPStationScheduleItemVM viewModel = mViewModel;
                // viewModel.playableItemVM != null
                boolean viewModelPlayableItemVMJavaLangObjectNull = false;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.playableItemVM
                uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModelPlayableItemVM = null;



                // mViewModel is read once into a local, so a concurrent setViewModel cannot swap
                // the model between the null check and the call.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelPlayableItemVM = viewModel.playableItemVM;

                    viewModelPlayableItemVMJavaLangObjectNull = (viewModelPlayableItemVM) != (null);
                    if (viewModelPlayableItemVMJavaLangObjectNull) {




                        // A favourite tap calls the playable item. A resulting isFavourite change
                        // then comes back through slot 2 and updates the heart icon.
                        viewModelPlayableItemVM.addRemoveFavourite();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
