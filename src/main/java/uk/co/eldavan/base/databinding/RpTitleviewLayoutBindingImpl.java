/*
 * Keeps the TV title bar in step with an RPTitleBarVM by observing the view model, its playBar and
 * its nowPlaying item. Each change is recorded as a bit in mDirtyFlags, and the next
 * executeBindings pass recomputes only the view state those bits touch. Bits 0x1 to 0x80 stand for
 * the whole playBar, nowPlaying, the view model, currentService, serviceType, isFavourite,
 * playButton and nowPlayingFocusable, and 0x100 means rebind everything. Clicks on the six
 * controls arrive through one callback keyed by a source id and are forwarded to the view model or
 * its playBar. The included now-playing item binding is invalidated, given the lifecycle owner and
 * executed together with this one.
 */
package uk.co.eldavan.base.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.tv.viewmodel.RPTitleBarVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayBarVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

/**
 * Implementing the click Listener lets all six controls share one dispatch method,
 * _internalCallbackOnClick.
 */
public class RpTitleviewLayoutBindingImpl extends RpTitleviewLayoutBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Ten binding slots in all: slot 7 (the now-playing card) includes
        // playable_grid_item_style_one, and that layout's binding lands in slot 8.
        sIncludes.setIncludes(7, 
            new String[] {"playable_grid_item_style_one"},
            new int[] {8},
            new int[] {R.layout.playable_grid_item_style_one});
        sViewsWithIds = new android.util.SparseIntArray();
        // txtVwTitle is found by its id rather than by a binding tag and goes into slot 9, the
        // last of the ten.
        sViewsWithIds.put(R.id.txtVwTitle, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Child binding for the included item layout; its invalidation, pending state, lifecycle owner
     * and execution are all driven from this class.
     */
    @NonNull
    private final uk.co.eldavan.base.databinding.PlayableGridItemStyleOneBinding mboundView7;
    // listeners
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback19;
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback20;
    private final View.OnClickListener mCallback18;
    // temp state
    private long mDirtyFlags = -1L;

    public RpTitleviewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a ten-slot array using sIncludes and
        // sViewsWithIds; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RpTitleviewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 2 is favourite, 4 is play/stop, 3 is seek
        // backward, 5 is seek forward, 7 is the now-playing card, 6 is the search orb and 9 is the
        // title. Three is the number of observed local fields.
        super(bindingComponent, root, 3
            , (uk.co.eldavan.base.tv.view.RPPlaybackButton) bindings[2]
            , (uk.co.eldavan.base.tv.view.RPPlaybackButton) bindings[4]
            , (uk.co.eldavan.base.tv.view.RPPlaybackButton) bindings[3]
            , (uk.co.eldavan.base.tv.view.RPPlaybackButton) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (uk.co.eldavan.base.view.RPSearchOrbView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        // The tags that located these views during mapping are cleared once the views are held in
        // fields.
        this.btnPlayerFavourite.setTag(null);
        this.btnPlayerPlayStop.setTag(null);
        this.btnPlayerSeekBackward.setTag(null);
        this.btnPlayerSeekForward.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (uk.co.eldavan.base.databinding.PlayableGridItemStyleOneBinding) bindings[8];
        // Registers the included item binding as a child of this one.
        setContainedBinding(this.mboundView7);
        this.nowPlayingCard.setTag(null);
        this.searchOrbView.setTag(null);
        // Stores this binding on the root view's tag so it can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback15 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        // Together with mCallback15 above, each listener wraps this binding with a fixed source
        // id. The id, not the listener object, tells _internalCallbackOnClick which control fired.
        mCallback19 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 5);
        mCallback16 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 2);
        mCallback17 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 3);
        mCallback20 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 6);
        mCallback18 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 4);
        // Forces a first full pass, so every view gets its initial state even before a view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x100 replaces any earlier bits rather than adding to them. Every
                // view-updating mask in executeBindings contains 0x100, except the derived 0x80000
                // bit.
                mDirtyFlags = 0x100L;
        }
        // The included item is invalidated as well, so a full rebind reaches it.
        mboundView7.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding has any dirty bit, or if the included item binding has
        // pending work of its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id returns false and leaves the state
        // unchanged.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.tv.viewmodel.RPTitleBarVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable uk.co.eldavan.base.tv.viewmodel.RPTitleBarVM ViewModel) {
        // Moves the local field 2 observer from the old view model to the new one, so changes on a
        // replaced view model stop marking this binding dirty.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 makes every view-model-dependent block recompute, including rereading playBar
            // and nowPlaying.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding's own viewModel property that it changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner to observe lifecycle-aware data.
        mboundView7.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id shows which observed object fired. A true result means a dirty bit
        // was set, and the base class then schedules a rebind; an unknown field returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlayBar((uk.co.eldavan.base.viewmodel.view.RPPlayBarVM) object, fieldId);
            case 1 :
                return onChangeViewModelNowPlaying((uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM) object, fieldId);
            case 2 :
                return onChangeViewModel((uk.co.eldavan.base.tv.viewmodel.RPTitleBarVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPlayBar(uk.co.eldavan.base.viewmodel.view.RPPlayBarVM ViewModelPlayBar, int fieldId) {
        // BR._all means the whole playBar changed. It sets 0x1, which sits in every
        // playBar-derived mask, so service type, play button, current service and favourite state
        // all recompute. Each named property below sets only its own bit.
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
    private boolean onChangeViewModelNowPlaying(uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM ViewModelNowPlaying, int fieldId) {
        // Only a whole-object change on the now-playing item is handled here. It sets 0x2, which
        // just hands the item to the included binding again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.tv.viewmodel.RPTitleBarVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.nowPlayingFocusable) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.nowPlaying) {
            // A new nowPlaying reference shares bit 0x2 with the item's own whole-object change,
            // since both lead to the same re-registration and hand-off.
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
        // The flags are copied and cleared under the lock, so a change arriving while views are
        // updated sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local keeps its default when its block is skipped. Each view setter further down runs
        // under the same mask as the block that computed its input.
        int colorInt = 0;
        RPTitleBarVM viewModel = mViewModel;
        RPPlayBarVM viewModelPlayBar = null;
        boolean viewModelPlayBarServiceTypeEqualsOD = false;
        int seekButtonsVisibility = 0;
        int playStopNextFocusLeftId = 0;
        int favouriteNextFocusRightId = 0;
        int playStopNextFocusRightId = 0;
        RPPlayBarVM.PlayButton viewModelPlayBarPlayButton = null;
        boolean viewModelPlayButtonEqualsPLAY = false;
        boolean viewModelPlayButtonEqualsPAUSE = false;
        boolean viewModelPlayBarCurrentServiceNotNull = false;
        int currentServiceVisibility = 0;
        boolean viewModelPlayBarIsFavourite = false;
        Drawable favouriteIcon = null;
        Drawable pauseStopIcon = null;
        Drawable playStopIcon = null;
        boolean viewModelNowPlayingFocusable = false;
        int favouriteNextFocusLeftId = 0;
        int searchOrbNextFocusRightId = 0;
        RPPlayableItemVM viewModelNowPlaying = null;

        if ((dirtyFlags & 0x100L) != 0) {
            // The colour is read only on a full rebind and is applied to all five orbs below.
            colorInt = ContextCompat.getColor(getRoot().getContext(), R.color.rp_color);
        }
        if ((dirtyFlags & 0x1ffL) != 0) {

            // 0x17d covers every bit that needs playBar: 0x1, 0x4, 0x8, 0x10, 0x20, 0x40 and
            // 0x100.
            if ((dirtyFlags & 0x17dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playBar
                        viewModelPlayBar = viewModel.playBar;
                    }
                    // Re-registers local field 0 on whatever playBar the view model now holds,
                    // null included, so a swapped playBar is observed in place of the old one.
                    updateRegistration(0, viewModelPlayBar);

                // 0x115 means a full rebind, the view model, playBar or serviceType. A null view
                // model or playBar counts as not OD.
                if ((dirtyFlags & 0x115L) != 0) {
                    // read viewModel.playBar.serviceType == ServiceType.OD
                    viewModelPlayBarServiceTypeEqualsOD = (viewModelPlayBar != null ? viewModelPlayBar.serviceType : null) == Services.ServiceType.OD;
                    if(viewModelPlayBarServiceTypeEqualsOD) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x2000000L;
                    }

                    // Worked case for OD: D-pad order runs favourite, seek backward, play/stop,
                    // seek forward, and the seek buttons are visible. Otherwise the seek buttons
                    // go INVISIBLE and keep their space, favourite and play/stop point at each
                    // other, and play/stop's right neighbour is itself.
                    playStopNextFocusLeftId = viewModelPlayBarServiceTypeEqualsOD ? R.id.btnPlayerSeekBackward : R.id.btnPlayerFavourite;
                    favouriteNextFocusRightId = viewModelPlayBarServiceTypeEqualsOD ? R.id.btnPlayerSeekBackward : R.id.btnPlayerPlayStop;
                    playStopNextFocusRightId = viewModelPlayBarServiceTypeEqualsOD ? R.id.btnPlayerSeekForward : R.id.btnPlayerPlayStop;
                    // seek buttons are only shown for on-demand content
                    seekButtonsVisibility = viewModelPlayBarServiceTypeEqualsOD ? View.VISIBLE : View.INVISIBLE;
                }
                // 0x145 covers the play button. A null playBar leaves playButton null, which
                // matches neither PLAY nor PAUSE.
                if ((dirtyFlags & 0x145L) != 0) {

                    if (viewModelPlayBar != null) {
                        // read viewModel.playBar.playButton
                        viewModelPlayBarPlayButton = viewModelPlayBar.playButton;
                    }
                    // read viewModel.playBar.playButton == PlayButton.PLAY
                    viewModelPlayButtonEqualsPLAY = viewModelPlayBarPlayButton == RPPlayBarVM.PlayButton.PLAY;
                    if(viewModelPlayButtonEqualsPLAY) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            // 0x80000 marks "not PLAY", so the pause or stop drawable is loaded
                            // only when it will be shown.
                            dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x10dL) != 0) {
                    // read viewModel.playBar.currentService != null
                    viewModelPlayBarCurrentServiceNotNull = (viewModelPlayBar != null ? viewModelPlayBar.currentService : null) != null;
                    if(viewModelPlayBarCurrentServiceNotNull) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }

                    currentServiceVisibility = viewModelPlayBarCurrentServiceNotNull ? View.VISIBLE : View.INVISIBLE;
                }
                if ((dirtyFlags & 0x125L) != 0) {
                    // read viewModel.playBar.isFavourite
                    viewModelPlayBarIsFavourite = ViewDataBinding.safeUnbox(Boolean.valueOf(viewModelPlayBar != null ? viewModelPlayBar.isFavourite : false));
                    if(viewModelPlayBarIsFavourite) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }

                    favouriteIcon = AppCompatResources.getDrawable(btnPlayerFavourite.getContext(),
                            viewModelPlayBarIsFavourite ? R.drawable.heart_on_tv : R.drawable.heart_tv);
                }
            }
            // 0x184: the card's focusability decides whether it sits in the horizontal focus chain
            // between the search orb and the favourite button. When it is false, the orb and
            // favourite point straight at each other. A null view model or null flag unboxes to
            // false.
            if ((dirtyFlags & 0x184L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.nowPlayingFocusable)
                    viewModelNowPlayingFocusable = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.nowPlayingFocusable : null);
                if(viewModelNowPlayingFocusable) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800000L;
                }

                    favouriteNextFocusLeftId = viewModelNowPlayingFocusable ? R.id.nowPlayingCard : R.id.searchOrbView;
                    searchOrbNextFocusRightId = viewModelNowPlayingFocusable ? R.id.nowPlayingCard : R.id.btnPlayerFavourite;
            }
            // 0x106 means a full rebind, the view model or nowPlaying. The item is re-registered
            // as local field 1 and later passed to the included binding.
            if ((dirtyFlags & 0x106L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nowPlaying
                        viewModelNowPlaying = viewModel.nowPlaying;
                    }
                    updateRegistration(1, viewModelNowPlaying);
            }
        }
        if ((dirtyFlags & 0x80000L) != 0) {
                // read viewModel.playBar.playButton == PlayButton.PAUSE
                viewModelPlayButtonEqualsPAUSE = viewModelPlayBarPlayButton == RPPlayBarVM.PlayButton.PAUSE;
            if(viewModelPlayButtonEqualsPAUSE) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }

                pauseStopIcon = AppCompatResources.getDrawable(btnPlayerPlayStop.getContext(),
                        viewModelPlayButtonEqualsPAUSE ? R.drawable.button_player_pause_tv : R.drawable.button_player_stop_tv);
        }
        if ((dirtyFlags & 0x145L) != 0) {
                // PLAY loads the play drawable; any other value uses the pause or stop icon chosen
                // just above.
                playStopIcon = viewModelPlayButtonEqualsPLAY
                        ? AppCompatResources.getDrawable(btnPlayerPlayStop.getContext(), R.drawable.button_player_play_tv)
                        : pauseStopIcon;
        }
        // batch finished
        if ((dirtyFlags & 0x184L) != 0) {
                // Views are written only after every value has been computed, each under the mask
                // that produced it.
                btnPlayerFavourite.setNextFocusLeftId(favouriteNextFocusLeftId);
                searchOrbView.setNextFocusRightId(searchOrbNextFocusRightId);
        }
        if ((dirtyFlags & 0x115L) != 0) {
                btnPlayerFavourite.setNextFocusRightId(favouriteNextFocusRightId);
                btnPlayerPlayStop.setNextFocusLeftId(playStopNextFocusLeftId);
                btnPlayerPlayStop.setNextFocusRightId(playStopNextFocusRightId);
                btnPlayerSeekBackward.setVisibility(seekButtonsVisibility);
                btnPlayerSeekForward.setVisibility(seekButtonsVisibility);
        }
        // Listeners, orb colours and the fixed seek icons depend on nothing observed, so they are
        // set only on a full rebind.
        if ((dirtyFlags & 0x100L) != 0) {
                // Each orb button's listener is passed through setViewPager, while the now-playing
                // card gets a plain OnClickListener.
                uk.co.eldavan.base.tv.view.RPPlaybackButton.setViewPager(this.btnPlayerFavourite, mCallback15);
                this.btnPlayerFavourite.setOrbColor(colorInt);
                uk.co.eldavan.base.tv.view.RPPlaybackButton.setViewPager(this.btnPlayerPlayStop, mCallback17);
                this.btnPlayerPlayStop.setOrbColor(colorInt);
                uk.co.eldavan.base.tv.view.RPPlaybackButton.setViewPager(this.btnPlayerSeekBackward, mCallback16);
                this.btnPlayerSeekBackward.setOrbColor(colorInt);
                this.btnPlayerSeekBackward.setOrbIcon(AppCompatResources.getDrawable(btnPlayerSeekBackward.getContext(), R.drawable.button_player_backward));
                uk.co.eldavan.base.tv.view.RPPlaybackButton.setViewPager(this.btnPlayerSeekForward, mCallback18);
                this.btnPlayerSeekForward.setOrbColor(colorInt);
                this.btnPlayerSeekForward.setOrbIcon(AppCompatResources.getDrawable(btnPlayerSeekForward.getContext(), R.drawable.button_player_forward));
                this.nowPlayingCard.setOnClickListener(mCallback20);
                uk.co.eldavan.base.view.RPSearchOrbView.setViewPager(this.searchOrbView, mCallback19);
                this.searchOrbView.setOrbColor(colorInt);
        }
        if ((dirtyFlags & 0x125L) != 0) {

                // Example: a lone isFavourite change sets 0x20, which passes 0x17d and 0x125 but
                // not 0x115, 0x145 or 0x10d. Only this icon is refreshed.
                this.btnPlayerFavourite.setOrbIcon(favouriteIcon);
        }
        if ((dirtyFlags & 0x145L) != 0) {

                this.btnPlayerPlayStop.setOrbIcon(playStopIcon);
        }
        if ((dirtyFlags & 0x10dL) != 0) {

                // mboundView1 and the card share the one visibility value, so they always show or
                // hide together.
                this.mboundView1.setVisibility(currentServiceVisibility);
                this.nowPlayingCard.setVisibility(currentServiceVisibility);
        }
        if ((dirtyFlags & 0x106L) != 0) {

                // A null nowPlaying is passed on as it is.
                this.mboundView7.setViewModel(viewModelNowPlaying);
        }
        // Runs the included binding's pending work in this same pass, after its view model was set
        // above.
        executeBindingsOn(mboundView7);
    }

    /**
     * A click with no view model is ignored. For the four playback buttons, a click is also
     * ignored when the view model has no playBar.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        uk.co.eldavan.base.tv.viewmodel.RPTitleBarVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // playBar
        uk.co.eldavan.base.viewmodel.view.RPPlayBarVM playBar = null;
        // playBar != null
        boolean playBarJavaLangObjectNull = false;

        // Source ids match the listeners built in the constructor. Ids 1 to 4 go to playBar:
        // favourite toggle, seek backward, play/stop/pause toggle and seek forward. Ids 5 and 6
        // call search and service selection on the view model itself.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    playBar = viewModel.playBar;
                    playBarJavaLangObjectNull = (playBar) != (null);
                    if (playBarJavaLangObjectNull) {
                        playBar.addRemoveFavourite();
                    }
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSearchClick();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    playBar = viewModel.playBar;
                    playBarJavaLangObjectNull = (playBar) != (null);
                    if (playBarJavaLangObjectNull) {
                        playBar.onSeekBackward();
                    }
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    playBar = viewModel.playBar;
                    playBarJavaLangObjectNull = (playBar) != (null);
                    if (playBarJavaLangObjectNull) {
                        playBar.onPlayStopPauseToggle();
                    }
                }
                break;
            }
            case 6: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onServiceSelected();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    playBar = viewModel.playBar;
                    playBarJavaLangObjectNull = (playBar) != (null);
                    if (playBarJavaLangObjectNull) {
                        playBar.onSeekForward();
                    }
                }
                break;
            }
        }
    }
}
