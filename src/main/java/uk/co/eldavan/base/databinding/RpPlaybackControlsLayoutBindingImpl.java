/*
 * Binds a TV playback controls layout (a search orb, a favourite button, seek back and forward,
 * previous, play/stop and next, plus two title texts) to an RPPlaybackControllerVM using androidx
 * data binding. Observable changes on the view model, its playBar and its nowPlaying item arrive
 * through onFieldChange, which only sets bits in mDirtyFlags and lets requestRebind schedule a
 * pass. executeBindings then snapshots and clears those bits, reads only the values that the set
 * bits touch, and pushes icons, visibilities, focus targets and texts onto the views. Clicks on
 * the buttons go through numbered callbacks into _internalCallbackOnClick, which calls the
 * matching view model action.
 */
package uk.co.eldavan.base.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.tv.view.RPPlaybackButton;
import uk.co.eldavan.base.tv.viewmodel.RPPlaybackControllerVM;
import uk.co.eldavan.base.view.RPSearchOrbView;
import uk.co.eldavan.base.viewmodel.view.RPPlayBarVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

/**
 * Implements the click listener interface itself so that every button callback created in the
 * constructor routes back to _internalCallbackOnClick with its own source id.
 */
public class RpPlaybackControlsLayoutBindingImpl extends RpPlaybackControlsLayoutBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are used, so sIncludes stays null when it is passed to mapBindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids of views that have an id but no binding expression to their slot in the
     * bindings array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The wrapper layout takes slot 11, the last of the 12 slots that mapBindings is asked to
        // fill in the public constructor.
        sViewsWithIds.put(R.id.lytPlaybackControlsWrapper, 11);
    }
    // views
    private final android.widget.LinearLayout boundViewOne;
    /**
     * Slot 4 of the bindings array; its visibility follows whether the play bar has a current
     * service.
     */
    private final android.widget.LinearLayout boundViewThree;
    // variables
    private final android.view.View.OnClickListener mCallbackSearch;
    /**
     * Each callback is created once in the constructor with a fixed source id, and is attached to
     * its view only on a full rebind.
     */
    private final android.view.View.OnClickListener mCallbackPrevious;
    private final android.view.View.OnClickListener mCallbackFavourite;
    private final android.view.View.OnClickListener mCallbackPlayStop;
    private final android.view.View.OnClickListener mCallbackSeekBackward;
    private final android.view.View.OnClickListener mCallbackNext;
    private final android.view.View.OnClickListener mCallbackSeekForward;

    /**
     * Collects the 12 views of the inflated hierarchy into an array by slot index, then hands it
     * to the private constructor that casts each slot to its field.
     */
    public RpPlaybackControlsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The slot order fixes which view lands in which field: 0 is the outer layout, 1 and 2 are the
     * titles, 3 is the search orb, 4 is the inner layout, 5 to 10 are the six playback buttons and
     * 11 is the wrapper.
     */
    private RpPlaybackControlsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable objects this binding can listen to, matching local
        // field ids 0 (playBar), 1 (nowPlaying) and 2 (viewModel) used in updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 3
            , (uk.co.eldavan.base.tv.view.RPPlaybackButton) bindings[5]
            , (uk.co.eldavan.base.tv.view.RPPlaybackButton) bindings[9]
            , (uk.co.eldavan.base.tv.view.RPPlaybackButton) bindings[8]
            , (uk.co.eldavan.base.tv.view.RPPlaybackButton) bindings[7]
            , (uk.co.eldavan.base.tv.view.RPPlaybackButton) bindings[6]
            , (uk.co.eldavan.base.tv.view.RPPlaybackButton) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (uk.co.eldavan.base.view.RPSearchOrbView) bindings[3]
            , (com.renvolia.framework.view.AimTextView) bindings[1]
            , (com.renvolia.framework.view.AimTextView) bindings[2]
            );
        // Clears the tags that the bound views carry in the layout once the views have been
        // collected, so the tags hold nothing afterwards.
        this.btnPlayerFavourite.setTag(null);
        this.btnPlayerNext.setTag(null);
        this.btnPlayerPlayStop.setTag(null);
        this.btnPlayerPrevious.setTag(null);
        this.btnPlayerSeekBackward.setTag(null);
        this.btnPlayerSeekForward.setTag(null);
        // The two plain layouts have no superclass field, so they are kept here and given fixed
        // string tags instead of a cleared one.
        this.boundViewOne = (android.widget.LinearLayout) bindings[0];
        this.boundViewOne.setTag("one");
        this.boundViewThree = (android.widget.LinearLayout) bindings[4];
        this.boundViewThree.setTag("three");
        this.searchOrbView.setTag(null);
        this.txtVwTitleOne.setTag(null);
        this.txtVwTitleTwo.setTag(null);
        // Marks the root view as belonging to this binding so the binding can later be found from
        // the view.
        setRootTag(root);
        // listeners
        mCallbackSearch = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        // The ids 1 to 7 given here must match the cases in _internalCallbackOnClick: 1 search, 2
        // favourite, 3 seek backward, 4 previous, 5 play/stop, 6 next, 7 seek forward.
        mCallbackPlayStop = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 5);
        mCallbackFavourite = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 2);
        mCallbackNext = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 6);
        mCallbackSeekBackward = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 3);
        mCallbackPrevious = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 4);
        mCallbackSeekForward = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 7);
        // Starts with a full rebind request so the first executeBindings pass sets every view,
        // including the click callbacks and colours that are applied only on a full pass.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x400, the bit that every mask in executeBindings includes,
     * so the next pass recomputes and reapplies everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Reports true as soon as any dirty bit is set, whether from invalidateAll, setViewModel or a
     * field change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the viewModel variable; any other id leaves the binding untouched and returns
     * false so the caller can tell this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.tv.viewmodel.RPPlaybackControllerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swaps the bound view model, moves the observer to the new object and schedules a rebind of
     * every value that depends on it.
     */
    @Override
    public void setViewModel(uk.co.eldavan.base.tv.viewmodel.RPPlaybackControllerVM viewModel) {
        // Registers under local id 2 before the field is stored, so later change events from the
        // new view model reach onChangeViewModel and the old one stops reporting.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Only schedules the pass; views change when executeBindings runs, not during this call.
        super.requestRebind();
    }

    /**
     * Routes a change event by the local id it was registered under to the handler that turns
     * property ids into dirty bits; unknown ids return false and cause no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlayBar((uk.co.eldavan.base.viewmodel.view.RPPlayBarVM) object, fieldId);
            case 1 :
                return onChangeViewModelNowPlaying((uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM) object, fieldId);
            case 2 :
                return onChangeViewModel((uk.co.eldavan.base.tv.viewmodel.RPPlaybackControllerVM) object, fieldId);
        }
        return false;
    }
    /**
     * Turns play bar property changes into dirty bits: _all sets 0x1, while currentService,
     * serviceType, isFavourite and playButton each set their own bit (0x8, 0x10, 0x20, 0x40) so
     * that only the views that depend on that property are redone.
     */
    private boolean onChangeViewModelPlayBar(uk.co.eldavan.base.viewmodel.view.RPPlayBarVM ViewModelPlayBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.currentService) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.serviceType) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.isFavourite) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.playButton) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change of the whole now playing item sets 0x2, which redoes both titles, while a titleTwo
     * change sets only 0x80, which redoes just the second title's text.
     */
    private boolean onChangeViewModelNowPlaying(uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM ViewModelNowPlaying, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.titleTwo) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * A nowPlaying change on the view model sets 0x2, the same bit as a change inside the now
     * playing item, because a new item object means every title value must be read again.
     */
    private boolean onChangeViewModel(uk.co.eldavan.base.tv.viewmodel.RPPlaybackControllerVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.nowPlaying) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.nowPlayingFocusable) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.favouritingEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views. Each block is guarded by a mask of the dirty bits it
     * depends on, and every mask contains 0x4 (viewModel) and 0x400 (full rebind). For example, if
     * only isFavourite changed, the bits are 0x20: 0x20 & 0x47d is non-zero, so playBar is read,
     * then only the 0x425 block computes the heart icon, and only setOrbIcon on the favourite
     * button runs.
     */
    @Override
    protected void executeBindings() {
        // Copies the pending bits and clears the shared field under the same lock the change
        // handlers use, so a change arriving during this pass is kept for the next pass rather
        // than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the view model once into a local so every block in this pass works on the same
        // object even if setViewModel runs meanwhile.
        RPPlaybackControllerVM ViewModel = mViewModel;
        int rpColor = 0;
        // The colour is read only on a full rebind because it is only applied in the 0x400 block
        // further down.
        if ((dirtyFlags & 0x400L) != 0) {
            // read @color/rp_color
            rpColor = ContextCompat.getColor(getRoot().getContext(), R.color.rp_color);
        }
        int focusId = 0;
        int favouriteFocusRightId = 0;
        int seekVisibility = 0;
        int nextFocusRightId = 0;
        RPPlayBarVM.PlayButton playButton = null;
        boolean playButtonPLAY = false;
        int currentServiceVisibility = 0;
        Drawable favouriteIcon = null;
        int translateFocusId = 0;
        int favouriteVisibility = 0;
        int titleTwoVisibility = 0;
        String ViewModelNowPlayingTitleTwo = null;
        int titleOneLineCount = 0;
        int titleOneVisibility = 0;
        String titleOne = null;
        int titleTwoLineCount = 0;
        Drawable pauseStopIcon = null;
        Drawable playStopIcon = null;

        // 0x7ff covers all eleven source bits (0x1 to 0x400), so the value computation is skipped
        // only when nothing is pending.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // 0x47d covers every bit that needs viewModel.playBar: playBar itself, currentService,
            // serviceType, isFavourite, playButton, viewModel and full rebind.
            if ((dirtyFlags & 0x47dL) != 0) {

                RPPlayBarVM ViewModelPlayBar = null;
                if (ViewModel != null) {
                    // read viewModel.playBar
                    ViewModelPlayBar = ViewModel.playBar;
                }
                // Re-registers under local id 0 each time playBar is read, so if the view model
                // now holds a different play bar object the observer moves to it.
                updateRegistration(0, ViewModelPlayBar);

                // Chooses the button layout by service type: with OD the seek buttons are visible
                // and the favourite and previous buttons focus across to seek backward, and next
                // focuses right to seek forward. With any other type, or with no play bar, the
                // seek buttons are GONE, favourite and previous focus straight to each other, and
                // next's right focus id points to itself.
                if ((dirtyFlags & 0x415L) != 0) {

                        // read viewModel.playBar.serviceType == ServiceType.OD
                        boolean serviceTypeOD = (ViewModelPlayBar != null ? ViewModelPlayBar.serviceType : null) == Services.ServiceType.OD;
                    // The bits set here live only in the local copy and record which branch was
                    // taken; of these branch bits only 0x80000, set when the button is not PLAY,
                    // is tested later in this method.
                    if((dirtyFlags & 0x415L) != 0) {
                        if(serviceTypeOD) {
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000000L;
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x20000000L;
                                dirtyFlags |= 0x80000000L;
                        }
                    }
                            if(serviceTypeOD) {
                                focusId = R.id.btnPlayerSeekBackward;
                                favouriteFocusRightId = R.id.btnPlayerSeekBackward;
                                seekVisibility = View.VISIBLE;
                                nextFocusRightId = R.id.btnPlayerSeekForward;
                            }
                            else {
                                focusId = R.id.btnPlayerFavourite;
                                favouriteFocusRightId = R.id.btnPlayerPrevious;
                                seekVisibility = View.GONE;
                                nextFocusRightId = R.id.btnPlayerNext;
                            }
                }
                // A missing play bar leaves playButton null, which counts as not PLAY and so falls
                // through to the pause/stop choice further down.
                if ((dirtyFlags & 0x445L) != 0) {

                        if (ViewModelPlayBar != null) {
                            // read viewModel.playBar.playButton
                            playButton = ViewModelPlayBar.playButton;
                        }
                        // read viewModel.playBar.playButton == PlayButton.PLAY
                        playButtonPLAY = playButton == RPPlayBarVM.PlayButton.PLAY;
                    if((dirtyFlags & 0x445L) != 0) {
                        if(playButtonPLAY) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                }
                // A missing play bar or a null current service gives INVISIBLE rather than GONE,
                // so the inner layout keeps its space in the row.
                if ((dirtyFlags & 0x40dL) != 0) {

                        // read viewModel.playBar.currentService != null
                        boolean hasCurrentService = (ViewModelPlayBar != null ? ViewModelPlayBar.currentService : null) != null;
                    if((dirtyFlags & 0x40dL) != 0) {
                        if(hasCurrentService) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }
                            if(hasCurrentService) {
                                currentServiceVisibility = View.VISIBLE;
                            }
                            else {
                                currentServiceVisibility = View.INVISIBLE;
                            }
                }
                // With no play bar the favourite flag reads as false, which selects the outline
                // heart icon.
                if ((dirtyFlags & 0x425L) != 0) {

                            // read viewModel.playBar.isFavourite
                            boolean isFavourite = ViewDataBinding.safeUnbox(Boolean.valueOf(ViewModelPlayBar != null ? ViewModelPlayBar.isFavourite : false));
                        if((dirtyFlags & 0x425L) != 0) {
                            if(isFavourite) {
                                    dirtyFlags |= 0x1000000L;
                            }
                            else {
                                    dirtyFlags |= 0x800000L;
                            }
                        }
                            if(isFavourite) {
                                favouriteIcon = AppCompatResources.getDrawable(btnPlayerFavourite.getContext(), R.drawable.heart_on_tv);
                            }
                            else {
                                favouriteIcon = AppCompatResources.getDrawable(btnPlayerFavourite.getContext(), R.drawable.heart_tv);
                            }
                }
            }
            // Decides where focus goes when moving left from the favourite button: to the now
            // playing card when nowPlayingFocusable is true, otherwise to the search orb;
            // safeUnbox turns a null value into false, so null means the search orb.
            if ((dirtyFlags & 0x504L) != 0) {

                // read viewModel.nowPlayingFocusable
                boolean ViewModelNowPlayingFocusableBoolean = ViewDataBinding.safeUnbox(ViewModel != null ? ViewModel.nowPlayingFocusable : null);
                if((dirtyFlags & 0x504L) != 0) {
                    if(ViewModelNowPlayingFocusableBoolean) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                        if(ViewModelNowPlayingFocusableBoolean) {
                                translateFocusId = R.id.nowPlayingCard;
                        }
                        else {
                                translateFocusId = R.id.searchOrbView;
                        }
            }
            // 0x486 covers the bits that need viewModel.nowPlaying: nowPlaying, titleTwo,
            // viewModel and full rebind.
            if ((dirtyFlags & 0x486L) != 0) {

                RPPlayableItemVM ViewModelNowPlaying = null;
                if (ViewModel != null) {
                    // read viewModel.nowPlaying
                    ViewModelNowPlaying = ViewModel.nowPlaying;
                }
                // Re-registers under local id 1 so changes on the current now playing item, and
                // only that item, reach onChangeViewModelNowPlaying.
                updateRegistration(1, ViewModelNowPlaying);

                // When nowPlaying is null the line counts stay 0, the first title stays null and
                // both visibility flags stay false, so both titles become GONE.
                if ((dirtyFlags & 0x406L) != 0) {

                        boolean ViewModelNowPlayingTitleOneVisibility = false;
                        boolean ViewModelNowPlayingTitleTwoVisibility = false;
                        if (ViewModelNowPlaying != null) {
                            // read viewModel.nowPlaying.titleOneVisibility
                            ViewModelNowPlayingTitleOneVisibility = ViewModelNowPlaying.getTitleOneVisibility();
                            // read viewModel.nowPlaying.titleOneLineCount
                            titleOneLineCount = ViewModelNowPlaying.getTitleOneLineCount();
                            // read viewModel.nowPlaying.titleTwoLineCount
                            titleTwoLineCount = ViewModelNowPlaying.getTitleTwoLineCount();
                            // read viewModel.nowPlaying.titleTwoVisibility
                            ViewModelNowPlayingTitleTwoVisibility = ViewModelNowPlaying.getTitleTwoVisibility();
                            // read viewModel.nowPlaying.titleOne
                            titleOne = ViewModelNowPlaying.getTitleOne();
                        }
                    if((dirtyFlags & 0x406L) != 0) {
                        if(ViewModelNowPlayingTitleOneVisibility) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }
                    if((dirtyFlags & 0x406L) != 0) {
                        if(ViewModelNowPlayingTitleTwoVisibility) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
                        // read viewModel.nowPlaying.titleOneVisibility ? View.VISIBLE : View.GONE
                        titleOneVisibility = (ViewModelNowPlayingTitleOneVisibility) ? (View.VISIBLE) : (View.GONE);
                        // read viewModel.nowPlaying.titleTwoVisibility ? View.VISIBLE : View.GONE
                        titleTwoVisibility = (ViewModelNowPlayingTitleTwoVisibility) ? (View.VISIBLE) : (View.GONE);
                }

                        // The second title text is read here, outside the 0x406 block, so that a
                        // titleTwo-only change (bit 0x80) can update the text without reading the
                        // other title properties.
                        if (ViewModelNowPlaying != null) {
                            // read viewModel.nowPlaying.titleTwo
                            ViewModelNowPlayingTitleTwo = ViewModelNowPlaying.getTitleTwo();
                        }
            }
            // With no view model the favouriting flag stays false and the favourite button becomes
            // GONE.
            if ((dirtyFlags & 0x604L) != 0) {

                boolean ViewModelFavouritingEnabled = false;
                if (ViewModel != null) {
                    // read viewModel.favouritingEnabled
                    ViewModelFavouritingEnabled = ViewModel.favouritingEnabled;
                }
                if((dirtyFlags & 0x604L) != 0) {
                    if(ViewModelFavouritingEnabled) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                        // read viewModel.favouritingEnabled ? View.VISIBLE : View.GONE
                        favouriteVisibility = (ViewModelFavouritingEnabled) ? (View.VISIBLE) : (View.GONE);
            }
        }

        // Runs only when the play button was found not to be PLAY (bit 0x80000 set in the 0x445
        // block). PAUSE selects the pause icon; any other value, including null, selects the stop
        // icon.
        if ((dirtyFlags & 0x80000L) != 0) {

                        // read viewModel.playBar.playButton == PlayButton.PAUSE
                        boolean isPauseButton = playButton == RPPlayBarVM.PlayButton.PAUSE;
                    if((dirtyFlags & 0x80000L) != 0) {
                        if(isPauseButton) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                if(isPauseButton) {
                    pauseStopIcon = AppCompatResources.getDrawable(btnPlayerPlayStop.getContext(), R.drawable.button_player_pause_tv);
                }
                else {
                    pauseStopIcon = AppCompatResources.getDrawable(btnPlayerPlayStop.getContext(), R.drawable.button_player_stop_tv);
                }
        }
        // Completes the three-way icon choice: PLAY gives the play icon, otherwise the pause or
        // stop icon computed just above is used.
        if ((dirtyFlags & 0x445L) != 0) {

                    // read viewModel.playBar.playButton == PlayButton.PLAY ? play : pause or stop
                    playStopIcon = playButtonPLAY ? AppCompatResources.getDrawable(btnPlayerPlayStop.getContext(), R.drawable.button_player_play_tv) : pauseStopIcon;
        }
        // This focus target changes with nowPlayingFocusable, so it is applied outside the
        // full-rebind block.
        if ((dirtyFlags & 0x504L) != 0) {

                btnPlayerFavourite.setNextFocusLeftId(translateFocusId);
        }
        // Focus links and seek visibility that depend on the service type are applied together so
        // the focus chain always skips the seek buttons whenever they are GONE.
        if ((dirtyFlags & 0x415L) != 0) {

                btnPlayerFavourite.setNextFocusRightId(favouriteFocusRightId);
                // In the non-OD case this makes next its own right neighbour, so pressing right on
                // next keeps focus there.
                btnPlayerNext.setNextFocusRightId(nextFocusRightId);
                btnPlayerPrevious.setNextFocusLeftId(focusId);
                btnPlayerSeekBackward.setVisibility(seekVisibility);
                btnPlayerSeekForward.setVisibility(seekVisibility);
        }
        if ((dirtyFlags & 0x604L) != 0) {

                btnPlayerFavourite.setVisibility(favouriteVisibility);
        }
        // Everything in this block is fixed for the life of the layout, so it runs only on a full
        // rebind: click callbacks, orb colour, static icons and the focus links that never change.
        if ((dirtyFlags & 0x400L) != 0) {

                // The static setViewPager call is how each button is given its click callback; the
                // other buttons below follow the same pattern.
                RPPlaybackButton.setViewPager(btnPlayerFavourite, mCallbackFavourite);
                btnPlayerFavourite.setOrbColor(rpColor);
                // These fixed links, together with the ones set by service type, form the
                // left-right chain search orb, favourite, seek backward when shown, previous,
                // play/stop, next, seek forward when shown.
                btnPlayerNext.setNextFocusLeftId(R.id.btnPlayerPlayStop);
                RPPlaybackButton.setViewPager(btnPlayerNext, mCallbackNext);
                btnPlayerNext.setOrbColor(rpColor);
                btnPlayerNext.setOrbIcon(AppCompatResources.getDrawable(btnPlayerNext.getContext(), R.drawable.button_player_next));
                btnPlayerPlayStop.setNextFocusLeftId(R.id.btnPlayerPrevious);
                btnPlayerPlayStop.setNextFocusRightId(R.id.btnPlayerNext);
                RPPlaybackButton.setViewPager(btnPlayerPlayStop, mCallbackPlayStop);
                btnPlayerPlayStop.setOrbColor(rpColor);
                btnPlayerPrevious.setNextFocusRightId(R.id.btnPlayerPlayStop);
                RPPlaybackButton.setViewPager(btnPlayerPrevious, mCallbackPrevious);
                btnPlayerPrevious.setOrbColor(rpColor);
                btnPlayerPrevious.setOrbIcon(AppCompatResources.getDrawable(btnPlayerPrevious.getContext(), R.drawable.button_player_previous));
                btnPlayerSeekBackward.setNextFocusLeftId(R.id.btnPlayerFavourite);
                btnPlayerSeekBackward.setNextFocusRightId(R.id.btnPlayerPrevious);
                RPPlaybackButton.setViewPager(btnPlayerSeekBackward, mCallbackSeekBackward);
                btnPlayerSeekBackward.setOrbColor(rpColor);
                btnPlayerSeekBackward.setOrbIcon(AppCompatResources.getDrawable(btnPlayerSeekBackward.getContext(), R.drawable.button_player_backward));
                btnPlayerSeekForward.setNextFocusLeftId(R.id.btnPlayerNext);
                RPPlaybackButton.setViewPager(btnPlayerSeekForward, mCallbackSeekForward);
                btnPlayerSeekForward.setOrbColor(rpColor);
                btnPlayerSeekForward.setOrbIcon(AppCompatResources.getDrawable(btnPlayerSeekForward.getContext(), R.drawable.button_player_forward));
                // The search orb's right neighbour is the favourite button, which in turn points
                // back left to either the search orb or the now playing card.
                searchOrbView.setNextFocusRightId(R.id.btnPlayerFavourite);
                RPSearchOrbView.setViewPager(searchOrbView, mCallbackSearch);
                searchOrbView.setOrbColor(rpColor);
        }
        // The favourite icon is applied after the full-rebind block so it is set on every pass
        // where isFavourite, playBar or viewModel changed.
        if ((dirtyFlags & 0x425L) != 0) {

                btnPlayerFavourite.setOrbIcon(favouriteIcon);
        }
        if ((dirtyFlags & 0x445L) != 0) {

                btnPlayerPlayStop.setOrbIcon(playStopIcon);
        }
        // Shows the inner layout only while the play bar has a current service.
        if ((dirtyFlags & 0x40dL) != 0) {

                boundViewThree.setVisibility(currentServiceVisibility);
        }
        // The first title only caps its lines, while the second title below fixes both its line
        // count and its maximum, so its height stays at that count.
        if ((dirtyFlags & 0x406L) != 0) {

                txtVwTitleOne.setMaxLines(titleOneLineCount);
                TextViewBindingAdapter.setText(txtVwTitleOne, titleOne);
                txtVwTitleOne.setVisibility(titleOneVisibility);
                txtVwTitleTwo.setLines(titleTwoLineCount);
                txtVwTitleTwo.setMaxLines(titleTwoLineCount);
                txtVwTitleTwo.setVisibility(titleTwoVisibility);
        }
        // Applies the second title text on its own bit mask, which adds the titleTwo bit (0x80) to
        // the ones used for the other title properties.
        if ((dirtyFlags & 0x486L) != 0) {

                TextViewBindingAdapter.setText(txtVwTitleTwo, ViewModelNowPlayingTitleTwo);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        RPPlaybackControllerVM viewModel = mViewModel;
        // viewModel.playBar
        RPPlayBarVM viewModelPlayBar = null;

        // Source ids match those given to the callbacks in the constructor; a null view model, or
        // for ids 2 to 7 a null play bar, makes the click do nothing.
        switch(sourceId) {
            case 1: {
                // viewModel.onSearchClick()
                if (viewModel != null) {
                    viewModel.onSearchClick();
                }
                break;
            }
            // Ids 2 to 7 all act on the play bar, which is read fresh at click time, so a replaced
            // play bar is used even before the next rebind pass.
            case 2: {
                // viewModel.playBar.addRemoveFavourite()
                if (viewModel != null) {
                    // read viewModel.playBar
                    viewModelPlayBar = viewModel.playBar;

                    if (viewModelPlayBar != null) {
                        viewModelPlayBar.addRemoveFavourite();
                    }
                }
                break;
            }
            case 3: {
                // viewModel.playBar.onSeekBackward()
                if (viewModel != null) {
                    // read viewModel.playBar
                    viewModelPlayBar = viewModel.playBar;

                    if (viewModelPlayBar != null) {
                        viewModelPlayBar.onSeekBackward();
                    }
                }
                break;
            }
            case 4: {
                // viewModel.playBar.onPlayPrevious()
                if (viewModel != null) {
                    // read viewModel.playBar
                    viewModelPlayBar = viewModel.playBar;

                    if (viewModelPlayBar != null) {
                        viewModelPlayBar.onPlayPrevious();
                    }
                }
                break;
            }
            // Play/stop calls one toggle action; the icon it leads to is chosen in executeBindings
            // from the play bar's playButton value after the change is reported.
            case 5: {
                // viewModel.playBar.onPlayStopPauseToggle()
                if (viewModel != null) {
                    // read viewModel.playBar
                    viewModelPlayBar = viewModel.playBar;

                    if (viewModelPlayBar != null) {
                        viewModelPlayBar.onPlayStopPauseToggle();
                    }
                }
                break;
            }
            case 6: {
                // viewModel.playBar.onPlayNext()
                if (viewModel != null) {
                    // read viewModel.playBar
                    viewModelPlayBar = viewModel.playBar;

                    if (viewModelPlayBar != null) {
                        viewModelPlayBar.onPlayNext();
                    }
                }
                break;
            }
            case 7: {
                // viewModel.playBar.onSeekForward()
                if (viewModel != null) {
                    // read viewModel.playBar
                    viewModelPlayBar = viewModel.playBar;

                    if (viewModelPlayBar != null) {
                        viewModelPlayBar.onSeekForward();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.playBar
        flag 1 (0x2L): viewModel.nowPlaying
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.playBar.currentService
        flag 4 (0x10L): viewModel.playBar.serviceType
        flag 5 (0x20L): viewModel.playBar.isFavourite
        flag 6 (0x40L): viewModel.playBar.playButton
        flag 7 (0x80L): viewModel.nowPlaying.titleTwo
        flag 8 (0x100L): viewModel.nowPlayingFocusable
        flag 9 (0x200L): viewModel.favouritingEnabled
        flag 10 (0x400L): all bindings
    flag mapping end*/
}
