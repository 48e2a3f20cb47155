/*
 * Binds a playbar view model to a row of playback controls: a play/stop/pause button, a loading
 * spinner, favourite and share buttons, and title and subtitle text. Setting the view model, or
 * any observed field change, records a bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits under the object lock and refreshes only the views whose bits
 * are set. The activity view model is watched under local id 1 and its playBar object under local
 * id 0, and onFieldChange routes their notifications to the two onChange methods. Clicks arrive
 * through four listener objects that call back into _internalCallbackOnClick with their source id,
 * which forwards them to the current view model.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;

public class PlaybarControlsBindingSw533dpImpl extends PlaybarControlsBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ProgressBar loadingProgressBar;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;

    /**
     * Bit field of pending work: 0x1 whole playBar, 0x2 view model replaced or all of it changed,
     * 0x4 playButton, 0x8 isFavourite, 0x10 titleOne, 0x20 titleTwo, 0x40 playbarExpansion, 0x80
     * full refresh. It starts at -1 and is set to 0x80 by invalidateAll before the constructor
     * returns.
     */
    private long mDirtyFlags = -1L;

    public PlaybarControlsBindingSw533dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
        // mapBindings finds the 6 views of the layout, and their array positions match the casts
        // in the private constructor: 0 play button, 1 spinner, 2 favourites, 3 share, 4 title, 5
        // subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PlaybarControlsBindingSw533dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The 2 passed to the superclass is the number of observed objects, matching local ids 0
        // and 1 used by updateRegistration and onFieldChange.
        super(bindingComponent, root[0], 2
            , (uk.co.eldavan.base.view.RPImageButton) bindings[0]
            , (uk.co.eldavan.base.view.RPAnimatedHapticImageButton) bindings[2]
            , (uk.co.eldavan.base.view.RPImageButton) bindings[3]
            , (com.renvolia.framework.view.AimTextView) bindings[5]
            , (com.renvolia.framework.view.AimTextView) bindings[4]
            );
        // Clearing the tags removes the markers the view lookup relied on, once each view has been
        // picked up.
        this.btnPlayerPlayStopPause.setTag(null);
        this.imgBtnFavourites.setTag(null);
        this.imgBtnShare.setTag(null);
        this.loadingProgressBar = (android.widget.ProgressBar) bindings[1];
        this.loadingProgressBar.setTag(null);
        this.txtVwPlaybarSubTitle.setTag(null);
        this.txtVwPlaybarTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        mCallback20 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 3);
        mCallback16 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 2);
        mCallback19 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 4);
        // The 0x80 bit forces the first pass to set every view, including the click listeners that
        // are only attached under that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough because 0x80 already makes every mask in
                // executeBindings match, so other bits would add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id returns false so the caller can tell
        // it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM ViewModel) {
        // Registers for change notifications from the new view model under local id 1 before
        // storing it, so later playbarExpansion changes reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is inside every mask that reads the view model, so a new view model refreshes
            // the expansion, titles, button state and favourite icon.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the playBar object and 1 the activity view model; returning true means a
        // bit was set and a rebind is wanted.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlayBar((uk.co.eldavan.base.viewmodel.view.RPPlayBarVM) object, fieldId);
            case 1 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPlayBar(uk.co.eldavan.base.viewmodel.view.RPPlayBarVM ViewModelPlayBar, int fieldId) {
        // A change to all of playBar sets 0x1, which sits in each of the title, button and
        // favourite masks but not in the expansion mask 0xc2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.playButton) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.isFavourite) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.titleOne) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.titleTwo) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Unknown field ids set no bit, so no rebind is requested for them.
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.playbarExpansion) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float viewModelPlaybarExpansion = 0;
        float viewModelPlaybarExpansionFloat = 0;
        float playbarAlpha = 0;
        int playbarTranslationX = 0;
        float dimenControlsPlaybarWidth = 0;
        boolean viewModelPlayBarIsFavourite = false;
        boolean viewModelPlayBarIsFavouriteBoolean = false;
        uk.co.eldavan.base.viewmodel.view.RPPlayBarVM viewModelPlayBar = null;
        java.lang.String viewModelPlayBarTitleOne = null;
        java.lang.String viewModelPlayBarTitleTwo = null;
        uk.co.eldavan.base.viewmodel.view.RPPlayBarVM.PlayButton viewModelPlayBarPlayButton = null;
        boolean viewModelPlayBarPlayButtonEqualsPLAY = false;
        boolean viewModelPlayBarPlayButtonEqualsBUFFER = false;
        boolean viewModelPlayBarPlayButtonEqualsPAUSE = false;
        int loadingProgressBarVisibility = 0;
        android.graphics.drawable.Drawable favBtn = null;
        android.graphics.drawable.Drawable pauseOrStopIcon = null;
        android.graphics.drawable.Drawable playIcon = null;
        int playbarIconColor = 0;
        uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM viewModel = mViewModel;

        // 0xc2 is full refresh, expansion change or view model change; only then is the width
        // dimension read.
        if ((dirtyFlags & 0xc2) != 0) {
            // read getRoot().getContext().getResources().getDimension(R.dimen.controls_playbar_width)
            dimenControlsPlaybarWidth = getRoot().getContext().getResources().getDimension(R.dimen.controls_playbar_width);
        }
        // Tests any of the eight field bits; bits above 0xff are only added inside this block.
        if ((dirtyFlags & 0xff) != 0) {
            if ((dirtyFlags & 0xc2) != 0) {
                // With a null view model the expansion stays 0, giving alpha 1 and no shift.
                // Example: expansion 0.25 and a width dimension of 200 pixels give alpha 0.75 and
                // a shift of 50 pixels, while a fully expanded bar at 1.0 makes the controls
                // invisible and moves them a full width.
                if (viewModel != null) {
                    // read viewModel.playbarExpansion
                    viewModelPlaybarExpansion = viewModel.playbarExpansion;
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.playbarExpansion)
                viewModelPlaybarExpansionFloat = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlaybarExpansion);

                // read (1 - androidx.databinding.ViewDataBinding.safeUnbox(viewModel.playbarExpansion))
                playbarAlpha = 1 - viewModelPlaybarExpansionFloat;
                // the controls slide out by the expanded part of the playbar width
                playbarTranslationX = ((int) (dimenControlsPlaybarWidth * viewModelPlaybarExpansionFloat));
            }
            // 0xbf is every bit but 0x40, so an expansion-only change skips reading playBar and
            // leaves the button, favourite and text views untouched.
            if ((dirtyFlags & 0xbf) != 0) {
                if (viewModel != null) {
                    // read viewModel.playBar
                    viewModelPlayBar = viewModel.playBar;
                }
                // Re-registers local id 0 on whichever playBar is current, so field changes from
                // it reach onChangeViewModelPlayBar even after the view model swaps in a different
                // object or null.
                updateRegistration(0, viewModelPlayBar);

                if ((dirtyFlags & 0x93) != 0) {
                    if (viewModelPlayBar != null) {
                        // read viewModel.playBar.titleOne
                        viewModelPlayBarTitleOne = viewModelPlayBar.titleOne;
                    }
                }
                // 0x87 covers full refresh, view model, whole playBar and playButton. A null
                // playBar leaves the button null, which equals neither PLAY nor BUFFER.
                if ((dirtyFlags & 0x87) != 0) {
                    if (viewModelPlayBar != null) {
                        // read viewModel.playBar.playButton
                        viewModelPlayBarPlayButton = viewModelPlayBar.playButton;
                    }

                    // read viewModel.playBar.playButton == PLAY
                    viewModelPlayBarPlayButtonEqualsPLAY = viewModelPlayBarPlayButton == uk.co.eldavan.base.viewmodel.view.RPPlayBarVM.PlayButton.PLAY;
                    // read viewModel.playBar.playButton == BUFFER
                    viewModelPlayBarPlayButtonEqualsBUFFER = viewModelPlayBarPlayButton == uk.co.eldavan.base.viewmodel.view.RPPlayBarVM.PlayButton.BUFFER;
                    // These extra bits live only in the local copy and choose branches later in
                    // this pass: 0x100, set when the button is not PLAY, sends it to the
                    // pause-or-stop choice.
                    if((dirtyFlags & 0x87) != 0) {
                        dirtyFlags |= viewModelPlayBarPlayButtonEqualsPLAY ? 0x200L : 0x100L;
                    }
                    if((dirtyFlags & 0x87) != 0) {
                        // Either branch sets one of 0x1000 or 0x2000, so the icon colour check
                        // against 0x3000 passes whenever this block runs.
                        if (viewModelPlayBarPlayButtonEqualsBUFFER) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                        }
                        else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                        }
                    }
                    // read viewModel.playBar.playButton == BUFFER ? View.VISIBLE : View.INVISIBLE
                    loadingProgressBarVisibility = ((viewModelPlayBarPlayButtonEqualsBUFFER) ? (View.VISIBLE) : (View.INVISIBLE));
                }
                if ((dirtyFlags & 0xa3) != 0) {
                    if (viewModelPlayBar != null) {
                        // read viewModel.playBar.titleTwo
                        viewModelPlayBarTitleTwo = viewModelPlayBar.titleTwo;
                    }
                }
                // 0x8b covers full refresh, view model, whole playBar and isFavourite; a missing
                // playBar leaves isFavourite false and shows the unfilled heart.
                if ((dirtyFlags & 0x8b) != 0) {
                    if (viewModelPlayBar != null) {
                        // read viewModel.playBar.isFavourite
                        viewModelPlayBarIsFavourite = viewModelPlayBar.isFavourite;
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.playBar.isFavourite)
                    viewModelPlayBarIsFavouriteBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlayBarIsFavourite);
                    if((dirtyFlags & 0x8b) != 0) {
                        dirtyFlags |= viewModelPlayBarIsFavouriteBoolean ? 0x8000L : 0x4000L;
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.playBar.isFavourite) ? @drawable/rp_heartfull_red : @drawable/rp_heartsurround_white
                    favBtn = AppCompatResources.getDrawable(imgBtnFavourites.getContext(), ((viewModelPlayBarIsFavouriteBoolean) ? (R.drawable.rp_heartfull_red) : (R.drawable.rp_heartsurround_white)));
                }
            }
        }
        // Only reached when the button is not PLAY. Example: a change setting playButton to PAUSE
        // sets 0x4, the 0x87 block adds 0x100, this block picks the pause icon, and the 0x87 block
        // below installs it; BUFFER or null pick the stop icon, and BUFFER also shows the spinner.
        if ((dirtyFlags & 0x100) != 0) {

                // read viewModel.playBar.playButton == PAUSE
                viewModelPlayBarPlayButtonEqualsPAUSE
                = viewModelPlayBarPlayButton
                == uk.co.eldavan.base.viewmodel.view.RPPlayBarVM.PlayButton.PAUSE;
            if((dirtyFlags & 0x100) != 0) {
                dirtyFlags |= viewModelPlayBarPlayButtonEqualsPAUSE ? 0x800L : 0x400L;
            }
                // read viewModel.playBar.playButton == PAUSE ? getDrawable(btnPlayerPlayStopPause.getContext(), R.drawable.rp_pause_white) : getDrawable(btnPlayerPlayStopPause.getContext(), R.drawable.rp_stop_white)
                pauseOrStopIcon = AppCompatResources.getDrawable(btnPlayerPlayStopPause.getContext(), ((viewModelPlayBarPlayButtonEqualsPAUSE) ? (R.drawable.rp_pause_white) : (R.drawable.rp_stop_white)));
        }
        if ((dirtyFlags & 0x3000) != 0) {

                // read getColor(getRoot().getContext(), R.color.playbar_icon_color)
                playbarIconColor = ContextCompat.getColor(getRoot().getContext(), R.color.playbar_icon_color);
        }
        // PLAY shows the play icon; every other state uses the icon chosen in the 0x100 block
        // above.
        if ((dirtyFlags & 0x87) != 0) {

                // read viewModel.playBar.playButton == PLAY ? getDrawable(btnPlayerPlayStopPause.getContext(), R.drawable.rp_play_white) : viewModel.playBar.playButton == PAUSE ? getDrawable(btnPlayerPlayStopPause.getContext(), R.drawable.rp_pause_white) : getDrawable(btnPlayerPlayStopPause.getContext(), R.drawable.rp_stop_white)
                playIcon = ((viewModelPlayBarPlayButtonEqualsPLAY) ? (AppCompatResources.getDrawable(btnPlayerPlayStopPause.getContext(), R.drawable.rp_play_white)) : (pauseOrStopIcon));
        }
        // batch finished

            if (getBuildSdkInt() >= 11) {
                // setAlpha and setTranslationX exist on View from API level 11, so older builds
                // skip the fade and slide. Only the play button and spinner move here; the
                // favourite, share and text views keep their place.
                if ((dirtyFlags & 0xc2) != 0) {

                    this.btnPlayerPlayStopPause.setAlpha(playbarAlpha);
                    this.btnPlayerPlayStopPause.setTranslationX(playbarTranslationX);
                    this.loadingProgressBar.setAlpha(playbarAlpha);
                    this.loadingProgressBar.setTranslationX(playbarTranslationX);
                }
            }
        // The button icon, its colour and the spinner visibility are written together, so the
        // spinner is visible exactly when the button is BUFFER.
        if ((dirtyFlags & 0x87) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.btnPlayerPlayStopPause, playIcon);
            uk.co.eldavan.base.view.RPImageButton.setButtonIconColor(this.btnPlayerPlayStopPause, playbarIconColor);
            this.loadingProgressBar.setVisibility(loadingProgressBarVisibility);
        }
        if ((dirtyFlags & 0x8b) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgBtnFavourites, favBtn);
        }
        // Set only on full refresh, because the listeners and the white share icon never depend on
        // view model values.
        if ((dirtyFlags & 0x80) != 0) {

            this.btnPlayerPlayStopPause.setOnClickListener(mCallback18);
            this.imgBtnFavourites.setOnClickListener(mCallback20);
            uk.co.eldavan.base.view.RPImageButton.setButtonIconColor(this.imgBtnShare, androidx.core.content.ContextCompat.getColor(getRoot().getContext(), android.R.color.white));
            this.imgBtnShare.setOnClickListener(mCallback19);
            this.loadingProgressBar.setOnClickListener(mCallback16);
        }
        // Text setters run when their own title bit, the playBar bit, the view model bit or full
        // refresh is set; a null playBar passes null text.
        if ((dirtyFlags & 0xa3) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwPlaybarSubTitle, viewModelPlayBarTitleTwo);
        }
        if ((dirtyFlags & 0x93) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwPlaybarTitle, viewModelPlayBarTitleOne);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel once into a local, so a view model replaced during the click
        // is not half-used, and each step stops quietly when the view model or its playBar is
        // null.
        switch(sourceId) {
            // Id 1 is the play/stop/pause button.
            case 1: {
                // localize variables for thread safety
                // viewModel
                uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.playBar
                uk.co.eldavan.base.viewmodel.view.RPPlayBarVM viewModelPlayBar = null;
                // viewModel.playBar != null
                boolean viewModelPlayBarJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelPlayBar = viewModel.playBar;
                    viewModelPlayBarJavaLangObjectNull = (viewModelPlayBar) != (null);
                    if (viewModelPlayBarJavaLangObjectNull) {
                        viewModelPlayBar.onPlayStopPauseToggle();
                    }
                }
                break;
            }
            // Id 3 is the favourites button.
            case 3: {
                // localize variables for thread safety
                // viewModel
                uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.playBar
                uk.co.eldavan.base.viewmodel.view.RPPlayBarVM viewModelPlayBar = null;
                // viewModel.playBar != null
                boolean viewModelPlayBarJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelPlayBar = viewModel.playBar;
                    viewModelPlayBarJavaLangObjectNull = (viewModelPlayBar) != (null);
                    if (viewModelPlayBarJavaLangObjectNull) {
                        viewModelPlayBar.addRemoveFavourite();
                    }
                }
                break;
            }
            // Id 2 is the loading spinner; tapping it toggles playback just as the main button
            // does.
            case 2: {
                // localize variables for thread safety
                // viewModel
                uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.playBar
                uk.co.eldavan.base.viewmodel.view.RPPlayBarVM viewModelPlayBar = null;
                // viewModel.playBar != null
                boolean viewModelPlayBarJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelPlayBar = viewModel.playBar;
                    viewModelPlayBarJavaLangObjectNull = (viewModelPlayBar) != (null);
                    if (viewModelPlayBarJavaLangObjectNull) {
                        viewModelPlayBar.onPlayStopPauseToggle();
                    }
                }
                break;
            }
            // Id 4 is the share button, which calls the activity view model directly and so works
            // without a playBar.
            case 4: {
                // localize variables for thread safety
                // viewModel
                uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onShare();
                }
                break;
            }
        }
    }
}
