/*
 * Drives six views of a playbar controls layout (a play/stop/pause button, a buffering
 * ProgressBar, favourites and share buttons, and two text lines) from an RPPlaybarActivityVM and
 * the RPPlayBarVM it holds. Property-change notifications reach onFieldChange, which sets bits in
 * mDirtyFlags and returns true so the base class schedules a rebind. executeBindings later takes
 * and clears those bits, recomputes only the values whose bits are set, and pushes them to the
 * views. Clicks enter through four listeners numbered 1 to 4, and _internalCallbackOnClick
 * forwards them to the view models. Until setViewModel is given a non-null model, views bind to
 * defaults and clicks do nothing.
 */
package uk.co.eldavan.base.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.generated.callback.OnClickListener;
import uk.co.eldavan.base.view.RPImageButton;
import uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayBarVM;

/**
 * Implements the click Listener so each bound button reports back here with the source id it was
 * created with.
 */
public class PlaybarControlsBindingSw533dpLandImpl extends PlaybarControlsBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    /**
     * Both are null because this layout has no included sub-layouts and no views found only by id,
     * so mapBindings finds every view through its binding tag.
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
    private final android.widget.ProgressBar mboundView1;

    // OnClick Listener fields.
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Each listener wraps this binding with a source id: mCallback25 is 1 (play button),
     * mCallback26 is 2 (progress bar), mCallback27 is 3 (favourites), mCallback28 is 4 (share);
     * they are built once and attached only on a full rebind.
     */
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback26;

    /**
     * Bit set of pending changes, read and written only under this object's monitor; the bit
     * meanings are listed in the flag mapping at the end of the class.
     */
    private long mDirtyFlags = -1L;

    public PlaybarControlsBindingSw533dpLandImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final android.view.View[] roots) {
        // mapBindings walks the root views and fills an array of six entries, one per tagged view,
        // that the private constructor casts into place.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }

    private PlaybarControlsBindingSw533dpLandImpl(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View[] roots, final java.lang.Object[] bindings) {
        // The count 2 reserves two observable slots: 0 for the RPPlayBarVM and 1 for the
        // RPPlaybarActivityVM.
        super(bindingComponent, roots[0]
            , 2
            , (uk.co.eldavan.base.view.RPImageButton) bindings[0]
            , (uk.co.eldavan.base.view.RPAnimatedHapticImageButton) bindings[2]
            , (uk.co.eldavan.base.view.RPImageButton) bindings[3]
            , (com.renvolia.framework.view.AimTextView) bindings[5]
            , (com.renvolia.framework.view.AimTextView) bindings[4]
            );
        // Clears the tags that mapBindings used to locate each view, so they don't linger on the
        // views.
        this.btnPlayerPlayStopPause.setTag(null);
        this.imgBtnFavourites.setTag(null);
        this.imgBtnShare.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.txtVwPlaybarSubTitle.setTag(null);
        this.txtVwPlaybarTitle.setTag(null);
        setRootTag(roots);
        // listeners
        mCallback27 = new OnClickListener(this, 3);
        mCallback28 = new OnClickListener(this, 4);
        mCallback25 = new OnClickListener(this, 1);
        mCallback26 = new OnClickListener(this, 2);
        // Requests a full first bind, which is the only pass that attaches the click listeners and
        // the share icon colour.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-invalidation bit, and every mask tested in executeBindings
                // includes it, so all views are rebound.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including ones recorded while a bind is running, means executeBindings
            // still has work to do.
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
        // untouched.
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
        // Moves slot 1's change listener onto the new view model, so later notifications from it
        // arrive at onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 dirties every value derived from the view model, including the playBar
            // lookup and the expansion.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls: slot 0 is the playBar, slot 1 is
        // the view model; a false result means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlayBar((uk.co.eldavan.base.viewmodel.view.RPPlayBarVM) object, fieldId);
            case 1 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPlayBar(uk.co.eldavan.base.viewmodel.view.RPPlayBarVM ViewModelPlayBar, int fieldId) {
        // BR._all marks the whole playBar as changed; specific field ids set only their own bit so
        // that unrelated views are skipped.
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
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM ViewModel, int fieldId) {
        // The playbarExpansion bit 0x40 affects only alpha and translation, while BR._all (0x2)
        // reruns everything that depends on the view model.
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
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step; changes that arrive during the bind set
        // fresh bits and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RPPlaybarActivityVM viewModel = mViewModel;
        float viewModelPlaybarExpansion = 0f;
        float controlsPlaybarWidth = 0f;
        float controlsAlpha = 0f;
        int controlsTranslationX = 0;
        RPPlayBarVM viewModelPlayBar = null;
        RPPlayBarVM.PlayButton viewModelPlayBarPlayButton = null;
        boolean playButtonIsPlay = false;
        boolean playButtonIsBuffer = false;
        boolean playButtonIsPause = false;
        int bufferingVisibility = 0;
        java.lang.String viewModelPlayBarTitleOne = null;
        java.lang.String viewModelPlayBarTitleTwo = null;
        boolean viewModelPlayBarIsFavourite = false;
        Drawable favouritesDrawable = null;
        Drawable stopPauseDrawable = null;
        Drawable playStopPauseDrawable = null;
        int playStopPauseIconColor = 0;

        // Mask 0xc2 covers the view model, its expansion and full invalidation, the same cases
        // that recompute alpha and translation below.
        if ((dirtyFlags & 0xc2L) != 0) {
            controlsPlaybarWidth = getRoot().getContext().getResources().getDimension(R.dimen.controls_playbar_width);
        }

        // 0xff spans all eight property bits; the higher bits are only derived locally inside this
        // block.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc2L) != 0) {
                // With no view model the expansion stays 0, which leaves the controls fully opaque
                // and unshifted.
                if (viewModel != null) {
                    viewModelPlaybarExpansion = viewModel.playbarExpansion;
                }
                float expansion = ViewDataBinding.safeUnbox(viewModelPlaybarExpansion);
                // controls fade out and slide across as the playbar expands
                controlsAlpha = 1.0f - expansion;
                // The cast truncates toward zero: with a 120px width and expansion 0.25 the
                // controls get alpha 0.75 and shift 30px; at expansion 1 they are invisible and
                // shifted a full width.
                controlsTranslationX = (int) (controlsPlaybarWidth * expansion);
            }
            if ((dirtyFlags & 0xbfL) != 0) {
                if (viewModel != null) {
                    viewModelPlayBar = viewModel.playBar;
                }
                // Re-subscribes slot 0 to whichever playBar the view model holds now, so replacing
                // or nulling the playBar drops the old listener.
                updateRegistration(0, viewModelPlayBar);

                // 0x93 covers the title's own bit, a playBar or view-model swap, and full
                // invalidation; a null playBar leaves the text null.
                if ((dirtyFlags & 0x93L) != 0 && viewModelPlayBar != null) {
                    viewModelPlayBarTitleOne = viewModelPlayBar.titleOne;
                }
                if ((dirtyFlags & 0x87L) != 0) {
                    if (viewModelPlayBar != null) {
                        viewModelPlayBarPlayButton = viewModelPlayBar.playButton;
                    }
                    // A null playBar gives a null button state, which matches none of PLAY, BUFFER
                    // or PAUSE and so shows the stop icon.
                    playButtonIsPlay = viewModelPlayBarPlayButton == RPPlayBarVM.PlayButton.PLAY;
                    playButtonIsBuffer = viewModelPlayBarPlayButton == RPPlayBarVM.PlayButton.BUFFER;
                    if (playButtonIsPlay) {
                        // 0x200 or 0x100 records the PLAY result; 0x100 (not PLAY) later enables
                        // the stop/pause drawable lookup.
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                    // One of the 0x1000 or 0x2000 pairs is always set here, so the 0x3000 check
                    // below passes whenever this block runs and the icon colour is loaded.
                    if (playButtonIsBuffer) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                    }
                    // INVISIBLE rather than GONE keeps the spinner's space in the layout while it
                    // is hidden.
                    bufferingVisibility = playButtonIsBuffer ? View.VISIBLE : View.INVISIBLE;
                }
                if ((dirtyFlags & 0xa3L) != 0 && viewModelPlayBar != null) {
                    viewModelPlayBarTitleTwo = viewModelPlayBar.titleTwo;
                }
                if ((dirtyFlags & 0x8bL) != 0) {
                    // A missing playBar counts as not a favourite, giving the outlined white
                    // heart.
                    viewModelPlayBarIsFavourite = ViewDataBinding.safeUnbox(viewModelPlayBar != null ? viewModelPlayBar.isFavourite : false);
                    if (viewModelPlayBarIsFavourite) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                    favouritesDrawable = AppCompatResources.getDrawable(imgBtnFavourites.getContext(),
                            viewModelPlayBarIsFavourite ? R.drawable.rp_heartfull_red : R.drawable.rp_heartsurround_white);
                }
            }
        }
        // Runs only when the state is not PLAY: PAUSE gives the pause icon, and STOP, BUFFER or
        // null give the stop icon.
        if ((dirtyFlags & 0x100L) != 0) {
            playButtonIsPause = viewModelPlayBarPlayButton == RPPlayBarVM.PlayButton.PAUSE;
            if (playButtonIsPause) {
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x400L;
            }
            stopPauseDrawable = AppCompatResources.getDrawable(btnPlayerPlayStopPause.getContext(),
                    playButtonIsPause ? R.drawable.rp_pause_white : R.drawable.rp_stop_white);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            playStopPauseIconColor = ContextCompat.getColor(getRoot().getContext(), R.color.playbar_icon_color);
        }
        // Either the play icon for PLAY or the stop/pause drawable chosen above.
        if ((dirtyFlags & 0x87L) != 0) {
            playStopPauseDrawable = playButtonIsPlay
                    ? AppCompatResources.getDrawable(btnPlayerPlayStopPause.getContext(), R.drawable.rp_play_white)
                    : stopPauseDrawable;
        }
        else {
            // The colour is only applied under the same 0x87 mask below, so this zero is never
            // pushed to the view.
            playStopPauseIconColor = 0;
        }

        // Listeners and the white share tint are set only on full invalidation, because they never
        // depend on view-model values.
        if ((dirtyFlags & 0x80L) != 0) {
            btnPlayerPlayStopPause.setOnClickListener(mCallback25);
            imgBtnFavourites.setOnClickListener(mCallback27);
            imgBtnShare.setOnClickListener(mCallback28);
            RPImageButton.setButtonIconColor(imgBtnShare, ContextCompat.getColor(getRoot().getContext(), android.R.color.white));
            mboundView1.setOnClickListener(mCallback26);
        }
        // Icon, icon colour and spinner visibility all follow the play button state and are
        // updated together.
        if ((dirtyFlags & 0x87L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(btnPlayerPlayStopPause, playStopPauseDrawable);
            RPImageButton.setButtonIconColor(btnPlayerPlayStopPause, playStopPauseIconColor);
            mboundView1.setVisibility(bufferingVisibility);
        }
        // Alpha and translation are set on the view only from API 11 onward, so older builds skip
        // the slide and fade.
        if ((dirtyFlags & 0xc2L) != 0 && getBuildSdkInt() >= 11) {
            btnPlayerPlayStopPause.setAlpha(controlsAlpha);
            btnPlayerPlayStopPause.setTranslationX(controlsTranslationX);
            mboundView1.setAlpha(controlsAlpha);
            mboundView1.setTranslationX(controlsTranslationX);
        }
        if ((dirtyFlags & 0x8bL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(imgBtnFavourites, favouritesDrawable);
        }
        // The subtitle shows titleTwo and the title shows titleOne, each refreshed only when its
        // own mask matches.
        if ((dirtyFlags & 0xa3L) != 0) {
            TextViewBindingAdapter.setText(txtVwPlaybarSubTitle, viewModelPlayBarTitleTwo);
        }
        if ((dirtyFlags & 0x93L) != 0) {
            TextViewBindingAdapter.setText(txtVwPlaybarTitle, viewModelPlayBarTitleOne);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Case numbers match the ids given to the OnClickListener instances in the constructor; a
        // missing view model or playBar makes the click do nothing.
        switch(sourceId) {
            case 1: {
                uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM viewModel = mViewModel;
                if (viewModel != null) {
                    uk.co.eldavan.base.viewmodel.view.RPPlayBarVM viewModelPlayBar = viewModel.playBar;
                    if (viewModelPlayBar != null) {
                        viewModelPlayBar.onPlayStopPauseToggle();
                    }
                }
                break;
            }
            // Tapping the progress bar does the same as the play button, so the toggle still works
            // while the spinner covers it.
            case 2: {
                uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM viewModel = mViewModel;
                if (viewModel != null) {
                    uk.co.eldavan.base.viewmodel.view.RPPlayBarVM viewModelPlayBar = viewModel.playBar;
                    if (viewModelPlayBar != null) {
                        viewModelPlayBar.onPlayStopPauseToggle();
                    }
                }
                break;
            }
            case 3: {
                uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM viewModel = mViewModel;
                if (viewModel != null) {
                    uk.co.eldavan.base.viewmodel.view.RPPlayBarVM viewModelPlayBar = viewModel.playBar;
                    if (viewModelPlayBar != null) {
                        viewModelPlayBar.addRemoveFavourite();
                    }
                }
                break;
            }
            // Share goes to the activity view model directly, so it works even when no playBar is
            // set.
            case 4: {
                uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onShare();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.playBar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.playBar.playButton
        flag 3 (0x8L): viewModel.playBar.isFavourite
        flag 4 (0x10L): viewModel.playBar.titleOne
        flag 5 (0x20L): viewModel.playBar.titleTwo
        flag 6 (0x40L): viewModel.playbarExpansion
        flag 7 (0x80L): null
        flag 8 (0x100L): playButton == PLAY false
        flag 9 (0x200L): playButton == PLAY true
        flag 10 (0x400L): playButton == PAUSE false
        flag 11 (0x800L): playButton == PAUSE true
        flag 12 (0x1000L): playButton == BUFFER false
        flag 13 (0x2000L): playButton == BUFFER true
        flag 14 (0x4000L): isFavourite false
        flag 15 (0x8000L): isFavourite true
        flag 16 (0x10000L): playButton == BUFFER false
        flag 17 (0x20000L): playButton == BUFFER true
    flag mapping end*/
}
