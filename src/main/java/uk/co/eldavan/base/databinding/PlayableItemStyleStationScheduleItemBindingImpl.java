/*
 * Binds one station schedule row to an RPStationScheduleItemVM. It drives the play button and
 * buffering indicator, the artwork, a favourite marker, the future-content reminder button with
 * its swapped drawables, and two click handlers. Changes arrive through setViewModel or through
 * three observable registration slots: the view model, its playableItemVM, and that item's
 * isFavourite field. Each change ORs a bit into mDirtyFlags under the binding's lock and asks for
 * a rebind. executeBindings then snapshots and clears the flags, reads only the values whose bits
 * are set, and writes only the views those bits touch. Clicks come back through
 * _internalCallbackOnClick with ids 1 and 2.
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
import uk.co.eldavan.base.viewmodel.view.RPPlayBarVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;
import uk.co.eldavan.base.viewmodel.view.RPStationScheduleItemVM;

public class PlayableItemStyleStationScheduleItemBindingImpl extends PlayableItemStyleStationScheduleItemBinding  implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    /**
     * Both are null: this layout has no included layouts and no views found only by id, so
     * mapBindings locates views solely through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback55;
    private final android.view.View.OnClickListener mCallback56;

    public PlayableItemStyleStationScheduleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Walks the inflated roots and collects the 7 tagged views into an array indexed by tag
        // number, which the private constructor unpacks.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private PlayableItemStyleStationScheduleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // 3 is the number of observable registration slots used with updateRegistration: 0 is
        // playableItemVM, 1 is its isFavourite field, and 2 is the view model.
        super(bindingComponent, roots[0], 3
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (uk.co.eldavan.base.view.RPPlayAnimationImageView) bindings[4]
            );
        // The tags held only the indices mapBindings used to find each view, so clearing them
        // leaves every view's tag free.
        this.btnPlayerPlay.setTag(null);
        this.imageView.setTag(null);
        this.lytFavouriteIndicator.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.prgBuffering.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can retrieve it from the view
        // later.
        setRootTag(roots);
        // listeners
        mCallback55 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        mCallback56 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 2);
        // The first bind sets 0x80, which is part of every mask in executeBindings, so all views
        // are bound, including the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 alone already selects every update branch.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to apply.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged.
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
        // Moves slot 2 to the new view model so its property changes reach onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in every mask except the listener-only 0x80 check, so a new view model
            // rebinds all views but does not reattach the click listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot. A true result tells the base class a rebind is
        // needed; false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlayableItemVM((uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM) object, fieldId);
            case 1 :
                return onChangeViewModelPlayableItemVMIsFavourite((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.view.RPStationScheduleItemVM) object, fieldId);
        }
        return false;
    }
    /**
     * _all sets 0x1, the same bit as a replaced playableItemVM, so the image, visibilities and
     * favourite marker are all recomputed. playButton (0x8) and isCurrentService (0x10) only fall
     * in the play-state masks 0x9d and 0x8d.
     */
    private boolean onChangeViewModelPlayableItemVM(uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM ViewModelPlayableItemVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.playButton) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == BR.isCurrentService) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * The isFavourite field reports only _all. Its bit 0x2 falls in mask 0x87 alone, so only the
     * favourite marker is recomputed.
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
    /**
     * 0x4 covers the whole view model and 0x1 a replaced playableItemVM. 0x20 (isFutureContent)
     * falls in masks 0xa5 and 0xa4, the play layout and reminder container. 0x40 (reminderSet)
     * falls in 0xc4 only, the reminder icon. Unknown field ids return false.
     */
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.view.RPStationScheduleItemVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.playableItemVM) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.isFutureContent) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == BR.reminderSet) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear the flags under the lock, so a change arriving mid-bind sets
            // fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsFutureContent = false;
        RPPlayableItemVM viewModelPlayableItemVM = null;
        boolean viewModelPlayableItemVMIsCurrentService = false;
        boolean viewModelPlayableItemVMGetFavouriteIndicatorVisibility = false;
        boolean viewModelPlayableItemVMGetPlayButtonVisibility = false;
        RPPlayBarVM.PlayButton viewModelPlayableItemVMPlayButton = null;
        Drawable viewModelReminderSetBackground = null;
        Drawable viewModelReminderSetIcon = null;
        int favouriteIndicatorVisibility = 0;
        int futureContentVisibility = 0;
        int playButtonLayoutVisibility = 0;
        int btnPlayerPlayVisibility = 0;
        int prgBufferingVisibility = 0;
        boolean viewModelPlayableItemVMIsFavourite = false;
        boolean buttonState = false;
        // A local copy makes the whole pass use one view model even if setViewModel runs
        // meanwhile.
        RPStationScheduleItemVM viewModel = mViewModel;
        java.lang.String viewModelPlayableItemVMImageUrl = null;
        boolean stopState = false;
        boolean notFutureContent = false;
        boolean bufferingCurrentService = false;
        boolean playbackActive = false;

        // 0xff covers the eight bits set by the change handlers and invalidateAll. Bits above it
        // are set only in this local copy, to record which branch of each condition was taken.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xbf is every bit except reminderSet (0x40), so a reminder toggle alone skips
            // re-reading playableItemVM.
            if ((dirtyFlags & 0xbfL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.playableItemVM
                        viewModelPlayableItemVM = viewModel.playableItemVM;
                    }
                    // Keeps slot 0 on the current playableItemVM. With no view model it is null,
                    // and every value read from it keeps its false or null default.
                    updateRegistration(0, viewModelPlayableItemVM);


                    // playButtonVisibility and isFutureContent together decide mboundView2's
                    // visibility. 0x2000000 records true and 0x1000000 records false.
                    if ((dirtyFlags & 0xa5L) != 0) {
                            if (viewModelPlayableItemVM != null) {
                                // read viewModel.playableItemVM.playButtonVisibility
                                viewModelPlayableItemVMGetPlayButtonVisibility = viewModelPlayableItemVM.getPlayButtonVisibility();
                            }
                            if((dirtyFlags & 0xa5L) != 0) {
                                if(viewModelPlayableItemVMGetPlayButtonVisibility) {
                                        dirtyFlags |= 0x2000000L;
                                }
                                else {
                                        dirtyFlags |= 0x1000000L;
                                }
                            }
                    }
                    if ((dirtyFlags & 0x85L) != 0) {

                            if (viewModelPlayableItemVM != null) {
                                // read viewModel.playableItemVM.imageUrl
                                viewModelPlayableItemVMImageUrl = viewModelPlayableItemVM.getImageUrl();
                            }
                    }
                    if ((dirtyFlags & 0x9dL) != 0) {
                            if((viewModelPlayableItemVM) != null) {
                                // read viewModel.playableItemVM.playButton
                                viewModelPlayableItemVMPlayButton = viewModelPlayableItemVM.playButton;
                            }
                            // read viewModel.playableItemVM.playButton == PlayButton.BUFFER
                            buttonState = (viewModelPlayableItemVMPlayButton) == (RPPlayBarVM.PlayButton.BUFFER);

                            if((dirtyFlags & 0x9dL) != 0) {
                                if(buttonState) {
                                        dirtyFlags |= 0x200000L;
                                    dirtyFlags |= 0x800000L;
                                }
                                else {
                                        dirtyFlags |= 0x100000L;
                                    dirtyFlags |= 0x400000L;
                                }
                            }
                    }
                    if ((dirtyFlags & 0x87L) != 0) {
                        ObservableField<java.lang.Boolean> viewModelPlayableItemVMIsFavourite1 = null;
                            if (viewModelPlayableItemVM != null) {
                                // read viewModel.playableItemVM.isFavourite
                                viewModelPlayableItemVMIsFavourite1 = viewModelPlayableItemVM.isFavourite();
                            }
                            // Slot 1 follows the current isFavourite field, so its changes trigger
                            // onChangeViewModelPlayableItemVMIsFavourite.
                            updateRegistration(1, viewModelPlayableItemVMIsFavourite1);


                            if (viewModelPlayableItemVMIsFavourite1 != null) {
                                // read viewModel.playableItemVM.isFavourite.get()
                                viewModelPlayableItemVMIsFavourite = ViewDataBinding.safeUnbox(viewModelPlayableItemVMIsFavourite1.get());
                            }


                            if((dirtyFlags & 0x87L) != 0) {
                                if(viewModelPlayableItemVMIsFavourite) {
                                        dirtyFlags |= 0x80000L;
                                }
                                else {
                                        dirtyFlags |= 0x40000L;
                                }
                            }
                    }
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isFutureContent
                    viewModelIsFutureContent = viewModel.isFutureContent;
                }
                if((dirtyFlags & 0xa4L) != 0) {
                    if(viewModelIsFutureContent) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.isFutureContent ? View.VISIBLE : View.INVISIBLE
                    futureContentVisibility = ((viewModelIsFutureContent) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    // true gives rp_colour_circle_background with rp_notification_white; false
                    // gives white_circle_background with rp_notification.
                    boolean viewModelReminderSet = false;

                    if (viewModel != null) {
                        // read viewModel.reminderSet
                        viewModelReminderSet = viewModel.reminderSet;
                    }

                    if((dirtyFlags & 0xc4L) != 0) {
                        if(viewModelReminderSet) {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                        }
                    }


                    // read viewModel.reminderSet ? R.drawable.rp_colour_circle_background : R.drawable.white_circle_background
                    viewModelReminderSetBackground = ((viewModelReminderSet) ? (AppCompatResources.getDrawable(mboundView6.getContext(), R.drawable.rp_colour_circle_background)) : (AppCompatResources.getDrawable(mboundView6.getContext(), R.drawable.white_circle_background)));

                    // read viewModel.reminderSet ? R.drawable.rp_notification_white : R.drawable.rp_notification
                    viewModelReminderSetIcon = AppCompatResources.getDrawable(mboundView6.getContext(), ((viewModelReminderSet) ? (R.drawable.rp_notification_white) : (R.drawable.rp_notification)));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x200000L) != 0) {
                // isCurrentService is read here only for BUFFER; otherwise it is read under
                // 0x20000000 once playback is known to be active.
                if (viewModelPlayableItemVM != null) {
                    // read viewModel.playableItemVM.isCurrentService
                    viewModelPlayableItemVMIsCurrentService = viewModelPlayableItemVM.isCurrentService;
                }
        }
        // Reached only when the button is not BUFFER. Together with the BUFFER branch below,
        // stopState ends up true for BUFFER or STOP.
        if ((dirtyFlags & 0x400000L) != 0) {

                    // read viewModel.playableItemVM.playButton == PlayButton.STOP
                    stopState = (viewModelPlayableItemVMPlayButton) == (RPPlayBarVM.PlayButton.STOP);
        }
        // isFutureContent matters for the play layout only when playButtonVisibility is true,
        // since the 0xa5 step forces the result false otherwise.
        if ((dirtyFlags & 0x2000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isFutureContent
                    viewModelIsFutureContent = viewModel.isFutureContent;
                }
                if((dirtyFlags & 0xa4L) != 0) {
                    if(viewModelIsFutureContent) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read !viewModel.isFutureContent
                    notFutureContent = !viewModelIsFutureContent;
        }
        if ((dirtyFlags & 0x80000L) != 0) {
                if (viewModelPlayableItemVM != null) {
                    // read viewModel.playableItemVM.favouriteIndicatorVisibility
                    viewModelPlayableItemVMGetFavouriteIndicatorVisibility = viewModelPlayableItemVM.getFavouriteIndicatorVisibility();
                }
        }
        // The marker is VISIBLE only when isFavourite and favouriteIndicatorVisibility are both
        // true, otherwise GONE. For example, isFavourite false skips the visibility getter
        // entirely and yields GONE.
        if ((dirtyFlags & 0x87L) != 0) {

                if (!viewModelPlayableItemVMIsFavourite) {
                    viewModelPlayableItemVMGetFavouriteIndicatorVisibility = false;
                }
            if((dirtyFlags & 0x87L) != 0) {
                if(viewModelPlayableItemVMGetFavouriteIndicatorVisibility) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }


                // read (isFavourite && favouriteIndicatorVisibility) ? View.VISIBLE : View.GONE
                favouriteIndicatorVisibility = ((viewModelPlayableItemVMGetFavouriteIndicatorVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // BUFFER on the current service makes bufferingCurrentService true, so btnPlayerPlay goes
        // INVISIBLE while prgBuffering shows. BUFFER on another service keeps the button VISIBLE.
        if ((dirtyFlags & 0x9dL) != 0) {
            if(buttonState) {
                bufferingCurrentService = viewModelPlayableItemVMIsCurrentService;
                stopState = true;
            }
            if((dirtyFlags & 0x9dL) != 0) {
                if(bufferingCurrentService) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
            if((dirtyFlags & 0x9dL) != 0) {
                if(stopState) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }


                // read (BUFFER && isCurrentService) ? View.INVISIBLE : View.VISIBLE
                btnPlayerPlayVisibility = ((bufferingCurrentService) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        else {
            stopState = false;
        }
        // playButtonVisibility true with isFutureContent false gives VISIBLE. Future content or a
        // hidden play button gives INVISIBLE, which keeps the layout space.
        if ((dirtyFlags & 0xa5L) != 0) {
            if(!viewModelPlayableItemVMGetPlayButtonVisibility) {
                notFutureContent = false;
            }
            if((dirtyFlags & 0xa5L) != 0) {
                if(notFutureContent) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


                // read (playButtonVisibility && !isFutureContent) ? View.VISIBLE : View.INVISIBLE
                playButtonLayoutVisibility = ((notFutureContent) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Set only when stopState is false, so PAUSE is tested after BUFFER and STOP.
        // playbackActive ends true for any of the three.
        if ((dirtyFlags & 0x40000000L) != 0) {
                // read viewModel.playableItemVM.playButton == PlayButton.PAUSE
                playbackActive = (viewModelPlayableItemVMPlayButton) == (RPPlayBarVM.PlayButton.PAUSE);
        }
        if ((dirtyFlags & 0x9dL) != 0) {
            // BUFFER, STOP or PAUSE
            if(stopState) {
                    playbackActive = true;
            }
            if((dirtyFlags & 0x9dL) != 0) {
                if(playbackActive) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
        }
        else {
            playbackActive = false;
        }
        // Only active playback needs isCurrentService, for the buffering indicator.
        if ((dirtyFlags & 0x20000000L) != 0) {
                if (viewModelPlayableItemVM != null) {
                    // read viewModel.playableItemVM.isCurrentService
                    viewModelPlayableItemVMIsCurrentService = viewModelPlayableItemVM.isCurrentService;
                }
        }

        // Trace: STOP on the current service gives stopState true, then playbackActive true, so
        // prgBuffering is VISIBLE and the icon colour gets true. Any other button value leaves
        // playbackActive false and prgBuffering INVISIBLE.
        if ((dirtyFlags & 0x9dL) != 0) {
            if(!playbackActive) {
                viewModelPlayableItemVMIsCurrentService = false;
            }
            if((dirtyFlags & 0x9dL) != 0) {
                if(viewModelPlayableItemVMIsCurrentService) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read (playbackActive && isCurrentService) ? View.VISIBLE : View.INVISIBLE
                prgBufferingVisibility = ((viewModelPlayableItemVMIsCurrentService) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x9dL) != 0) {

            // Both views depend on the same inputs (mask 0x9d), so they are written together.
            this.btnPlayerPlay.setVisibility(btnPlayerPlayVisibility);
            this.prgBuffering.setVisibility(prgBufferingVisibility);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // Only the URL is passed; the other loadImage arguments are null or false. With no
            // item, a null URL is passed.
            uk.co.eldavan.base.utils.RPDataBindingComponent.loadImage(this.imageView, viewModelPlayableItemVMImageUrl, null, null, null, null, null, null, false, null);
        }
        if ((dirtyFlags & 0x87L) != 0) {

            this.lytFavouriteIndicator.setVisibility(favouriteIndicatorVisibility);
        }
        // 0x80 is set only by invalidateAll, so listeners are attached on the first bind and not
        // on ordinary data changes.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView2.setOnClickListener(mCallback55);
            this.mboundView5.setOnClickListener(mCallback56);
        }
        if ((dirtyFlags & 0xa5L) != 0) {

            this.mboundView2.setVisibility(playButtonLayoutVisibility);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            this.mboundView5.setVisibility(futureContentVisibility);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView6, viewModelReminderSetBackground);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView6, viewModelReminderSetIcon);
        }
        if ((dirtyFlags & 0x8dL) != 0) {

                // Mask 0x8d leaves out isCurrentService (0x10), because playbackActive does not
                // depend on it.
                uk.co.eldavan.base.view.RPPlayBarBufferImageView.setImageIconColor(this.prgBuffering, playbackActive);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each generated listener: 1 is mboundView2 and 2 is
        // mboundView5.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                RPStationScheduleItemVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click with no view model, or with no playableItemVM for case 1, does nothing.
                if (viewModelJavaLangObjectNull) {


                    RPPlayableItemVM viewModelPlayableItemVM = viewModel.playableItemVM;

                    boolean viewModelPlayableItemVMJavaLangObjectNull = (viewModelPlayableItemVM) != (null);
                    if (viewModelPlayableItemVMJavaLangObjectNull) {


                        viewModelPlayableItemVM.togglePlayback();
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                RPStationScheduleItemVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toggleReminder();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
