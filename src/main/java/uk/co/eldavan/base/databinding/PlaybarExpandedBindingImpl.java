/*
 * Binds an expanded playbar layout to an RPPlaybarActivityVM and its nested RPPlayBarVM. Their
 * observable fields become view visibility, drawables, seek bar progress and text, and eleven
 * click sources route back to view-model methods. Change notifications arrive through
 * onFieldChange, which sets bits in the shared mDirtyFlags under a lock. executeBindings later
 * snapshots and clears those bits and updates only the views whose masks overlap them. Bits 0x1 to
 * 0x200 stand for observed fields and 0x400 for a full rebind, while higher bits exist only in
 * executeBindings' local copy to record which branch of a derived value was taken.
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
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.generated.callback.OnClickListener;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.view.RPImageButton;
import uk.co.eldavan.base.view.RPSeekBar;
import uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayBarVM;

/**
 * Implements the callback Listener so that each click wrapper created in the constructor calls
 * back into _internalCallbackOnClick with its own source id.
 */
public class PlaybarExpandedBindingImpl extends PlaybarExpandedBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    /**
     * No layouts are included into this one, so sIncludes stays null when passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to binding slots 15 to 20 so that mapBindings can place these views by
        // their id; the constructor then reads them from those same slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lytContent, 15);
        sViewsWithIds.put(R.id.playButton, 16);
        sViewsWithIds.put(R.id.lytTooltipContainerPlaybar, 17);
        sViewsWithIds.put(R.id.lytToolTipAnchorPlaybar, 18);
        sViewsWithIds.put(R.id.guidelineCenterVertical, 19);
        sViewsWithIds.put(R.id.guidelineFooterHorizontal, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Progress bar used as the buffering indicator; it is also clickable and shares the play
     * toggle action.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    // listeners
    private final View.OnClickListener mCallback156;
    private final View.OnClickListener mCallback152;
    private final View.OnClickListener mCallback160;
    private final View.OnClickListener mCallback157;
    private final View.OnClickListener mCallback153;
    private final View.OnClickListener mCallback161;
    private final View.OnClickListener mCallback158;
    private final View.OnClickListener mCallback154;
    private final View.OnClickListener mCallback162;
    private final View.OnClickListener mCallback159;
    private final View.OnClickListener mCallback155;

    public PlaybarExpandedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns 21 slots, one for each index from 0 to 20
        // that the private constructor below casts and hands to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private PlaybarExpandedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed to the base class is the number of observed local fields: slot 0 holds the
        // nested play bar model and slot 1 the activity model, matching the updateRegistration
        // calls and the onFieldChange switch.
        super(bindingComponent, root, 2
            , (uk.co.eldavan.base.view.RPImageButton) bindings[12]
            , (uk.co.eldavan.base.view.RPImageButton) bindings[4]
            , (uk.co.eldavan.base.view.RPImageButton) bindings[10]
            , (uk.co.eldavan.base.view.RPImageButton) bindings[5]
            , (uk.co.eldavan.base.view.RPImageButton) bindings[1]
            , (uk.co.eldavan.base.view.RPImageButton) bindings[11]
            , (uk.co.eldavan.base.view.RPImageButton) bindings[13]
            , (uk.co.eldavan.base.view.RPBackToStartView) bindings[3]
            , (uk.co.eldavan.base.view.RPBackToLiveView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[18]
            , (uk.co.eldavan.base.view.RPToolTipLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[16]
            , (uk.co.eldavan.base.view.RPSeekBar) bindings[7]
            , (com.renvolia.framework.view.AimTextView) bindings[9]
            , (com.renvolia.framework.view.AimTextView) bindings[14]
            , (com.renvolia.framework.view.AimTextView) bindings[8]
            );
        // Clears the tags mapBindings used to find these views, so later code sees them untagged;
        // setRootTag then marks the root with this binding.
        this.btnAlarm.setTag(null);
        this.btnBackward.setTag(null);
        this.btnDevices.setTag(null);
        this.btnForward.setTag(null);
        this.btnPlayerPlayStopPause.setTag(null);
        this.btnShowEasyMode.setTag(null);
        this.btnSleep.setTag(null);
        this.btnStart.setTag(null);
        this.btnToLive.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.playerSeekBar.setTag(null);
        this.txtVwEnd.setTag(null);
        this.txtVwSleep.setTag(null);
        this.txtVwStart.setTag(null);
        setRootTag(root);
        // listeners
        mCallback156 = new OnClickListener(this, 5);
        // Each wrapper forwards a click to _internalCallbackOnClick with the id given here,
        // numbered 1 to 11 without gaps.
        mCallback152 = new OnClickListener(this, 1);
        mCallback160 = new OnClickListener(this, 9);
        mCallback157 = new OnClickListener(this, 6);
        mCallback153 = new OnClickListener(this, 2);
        mCallback161 = new OnClickListener(this, 10);
        mCallback158 = new OnClickListener(this, 7);
        mCallback154 = new OnClickListener(this, 3);
        mCallback162 = new OnClickListener(this, 11);
        mCallback159 = new OnClickListener(this, 8);
        mCallback155 = new OnClickListener(this, 4);
        // Schedules the first full pass; it has to come after every listener field is assigned,
        // because the 0x400 branch of executeBindings attaches those listeners to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces pending bits with the single full-rebind bit
                // 0x400, which every mask guarding a view update contains, so every view is
                // refreshed.
                mDirtyFlags = 0x400L;
        }
        // requestRebind schedules executeBindings instead of running it inline, so several
        // invalidations in a row collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any observed or full-rebind bit still waits for executeBindings,
        // which resets the field to zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // untouched, and a value of the wrong type fails the cast.
        boolean variableSet = true;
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
        // Re-registers slot 1 for the new model so its property changes reach onFieldChange with
        // local id 1.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 sits in every data-driven mask of executeBindings, so replacing the model
            // refreshes all bound values but not the click listeners, which only the 0x400 pass
            // sets and which read mViewModel at click time anyway.
            mDirtyFlags |= 0x2L;
        }
        // Lets observers of this binding itself see that the viewModel variable changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the nested play bar registered during executeBindings, id 1 the activity
        // model registered in setViewModel; any other id is ignored and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlayBar((uk.co.eldavan.base.viewmodel.view.RPPlayBarVM) object, fieldId);
            case 1 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM) object, fieldId);
        }
        return false;
    }
    /**
     * Each recognised play bar property sets its own bit: 0x1 for a whole-object change, then 0x4
     * to 0x100 for playButton, serviceType, contentSeekable, seekProgress, seekBufferProgress,
     * textStart and textEnd in that order. An unknown field returns false.
     */
    private boolean onChangeViewModelPlayBar(uk.co.eldavan.base.viewmodel.view.RPPlayBarVM ViewModelPlayBar, int fieldId) {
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
        else if (fieldId == BR.serviceType) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.contentSeekable) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.seekProgress) {
            synchronized(this) {
                    // Example: a seekProgress change sets 0x20, which lies inside masks 0x47b and
                    // 0x43b only, so the next pass re-reads serviceType and contentSeekable and
                    // resets seek bar progress while leaving visibilities, drawables and texts
                    // alone.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.seekBufferProgress) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.textStart) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.textEnd) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change sets 0x2 and so refreshes every data-driven view, as setViewModel
     * does; sleepTimerSecondsRemaining sets 0x200, which only the sleep label masks 0x603 and
     * 0x602 contain.
     */
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.sleepTimerSecondsRemaining) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock, so a change arriving while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once so the whole pass works on one model even if setViewModel runs
        // meanwhile.
        RPPlaybarActivityVM viewModel = mViewModel;
        RPPlayBarVM viewModelPlayBar = null;
        Services.ServiceType viewModelPlayBarServiceType = null;
        RPPlayBarVM.PlayButton viewModelPlayBarPlayButton = null;
        String viewModelPlayBarTextStart = null;
        String viewModelPlayBarTextEnd = null;
        String viewModelPlayBarGenerateTimeStr = null;
        boolean viewModelPlayBarServiceTypeLive = false;
        boolean viewModelPlayBarServiceTypeOd = false;
        boolean viewModelPlayBarPlayButtonPlay = false;
        int bufferVisibility = 0;
        int sleepTimerVisibility = 0;

        // 0x7ff covers every observed bit plus the full-rebind bit; the larger bits below are
        // markers added only to this local copy, never to mDirtyFlags.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // read viewModel.playBar
            if (viewModel != null) {
                viewModelPlayBar = viewModel.playBar;
            }
            // Registering slot 0 again on each pass makes the listener follow whichever
            // RPPlayBarVM the model holds now; with a null model or play bar, null is registered.
            updateRegistration(0, viewModelPlayBar);

            // Mask 0x483 combines textStart's own bit 0x80 with the full rebind and both
            // model-reference bits 0x1 and 0x2.
            if ((dirtyFlags & 0x483L) != 0 && viewModelPlayBar != null) {
                viewModelPlayBarTextStart = viewModelPlayBar.textStart;
            }
            if ((dirtyFlags & 0x47bL) != 0) {
                if (viewModelPlayBar != null) {
                    viewModelPlayBarServiceType = viewModelPlayBar.serviceType;
                }
                if ((dirtyFlags & 0x41bL) != 0) {
                    // Bit 0x4000000 records a LIVE service and later enables the contentSeekable
                    // read for the live controls; 0x2000000 records any other type, including a
                    // null serviceType.
                    viewModelPlayBarServiceTypeLive = viewModelPlayBarServiceType == Services.ServiceType.LIVE;
                    if (viewModelPlayBarServiceTypeLive) {
                        dirtyFlags |= 0x4000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                // The OD test runs whenever serviceType is read; the nested masks record OD as
                // 0x4000, 0x1000000 and 0x400000000 and anything else as 0x2000, 0x800000 and
                // 0x200000000, which decide the later reads of contentSeekable, seekBufferProgress
                // and the PAUSE test.
                viewModelPlayBarServiceTypeOd = viewModelPlayBarServiceType == Services.ServiceType.OD;
                if ((dirtyFlags & 0x43bL) != 0) {
                    if (viewModelPlayBarServiceTypeOd) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x44bL) != 0) {
                    if (viewModelPlayBarServiceTypeOd) {
                        dirtyFlags |= 0x1000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x800L) != 0) {
                    if (viewModelPlayBarServiceTypeOd) {
                        dirtyFlags |= 0x400000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
            }
            // Mask 0x40f spans playButton and serviceType because the button drawable depends on
            // both. PLAY marks 0x1000, and any other value, null included, marks 0x800, which
            // enables the pause-or-stop choice further down.
            if ((dirtyFlags & 0x40fL) != 0) {
                if (viewModelPlayBar != null) {
                    viewModelPlayBarPlayButton = viewModelPlayBar.playButton;
                }
                viewModelPlayBarPlayButtonPlay = viewModelPlayBarPlayButton == RPPlayBarVM.PlayButton.PLAY;
                if (viewModelPlayBarPlayButtonPlay) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
                if ((dirtyFlags & 0x407L) != 0) {
                    // Mask 0x407 is narrower and ignores serviceType. Buffering sets 0x40000000
                    // and 0x100000000, otherwise 0x20000000 and 0x80000000, so one bit of
                    // 0x60000000 is always set whenever this block runs.
                    boolean viewModelPlayBarPlayButtonBuffer = viewModelPlayBarPlayButton == RPPlayBarVM.PlayButton.BUFFER;
                    if (viewModelPlayBarPlayButtonBuffer) {
                        dirtyFlags |= 0x40000000L | 0x100000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000000L | 0x80000000L;
                    }
                    // the buffering spinner is only shown while buffering
                    bufferVisibility = viewModelPlayBarPlayButtonBuffer ? View.VISIBLE : View.INVISIBLE;
                }
            }
            if ((dirtyFlags & 0x503L) != 0 && viewModelPlayBar != null) {
                viewModelPlayBarTextEnd = viewModelPlayBar.textEnd;
            }
            // The sleep label depends on both models: its text comes from playBar.generateTimeStr,
            // so play bar bit 0x1 joins 0x200 in mask 0x603, while its visibility uses only the
            // activity model's bits in 0x602. safeUnbox turns a null count or a null model into 0.
            if ((dirtyFlags & 0x603L) != 0) {
                // read viewModel.sleepTimerSecondsRemaining
                int safeUnboxViewModelSleepTimerSecondsRemaining = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.sleepTimerSecondsRemaining : null);
                if ((dirtyFlags & 0x602L) != 0) {
                    // Example: 90 seconds shows the label; 0, which is also what a null count
                    // becomes, or a negative value hides it with GONE so it takes no layout space.
                    boolean viewModelSleepTimerSecondsRemainingGtZero = safeUnboxViewModelSleepTimerSecondsRemaining > 0;
                    dirtyFlags |= viewModelSleepTimerSecondsRemainingGtZero ? 0x10000000L : 0x8000000L;
                    sleepTimerVisibility = viewModelSleepTimerSecondsRemainingGtZero ? View.VISIBLE : View.GONE;
                }
                if (viewModelPlayBar != null) {
                    // With a null play bar the text stays null even though the seconds were read.
                    viewModelPlayBarGenerateTimeStr = viewModelPlayBar.generateTimeStr(safeUnboxViewModelSleepTimerSecondsRemaining);
                }
            }
        }

        int playbarIconColor = 0;
        // The icon color resource is loaded only when one of the buffering-branch bits was
        // recorded, that is whenever the 0x407 block ran.
        if ((dirtyFlags & 0x60000000L) != 0) {
            playbarIconColor = ContextCompat.getColor(getRoot().getContext(), R.color.playbar_icon_color);
        }

        boolean viewModelPlayBarContentSeekable = false;
        // Runs when the service is LIVE (0x4000000) or the button is not PLAY (0x800); the play
        // bar is read and registered again so these follow-up reads use the current object.
        if ((dirtyFlags & 0x4000800L) != 0) {
            if (viewModel != null) {
                viewModelPlayBar = viewModel.playBar;
            }
            updateRegistration(0, viewModelPlayBar);
            if ((dirtyFlags & 0x800L) != 0) {
                // With a null play bar this falls back to the serviceType read earlier, which is
                // then null too, so OD comes out false.
                viewModelPlayBarServiceTypeOd = (viewModelPlayBar != null ? viewModelPlayBar.serviceType : viewModelPlayBarServiceType) == Services.ServiceType.OD;
                if ((dirtyFlags & 0x43bL) != 0) {
                    if (viewModelPlayBarServiceTypeOd) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x44bL) != 0) {
                    if (viewModelPlayBarServiceTypeOd) {
                        dirtyFlags |= 0x1000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x800L) != 0) {
                    if (viewModelPlayBarServiceTypeOd) {
                        dirtyFlags |= 0x400000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
            }
            // For LIVE content, contentSeekable feeds only the live-and-seekable test below.
            if ((dirtyFlags & 0x4000000L) != 0 && viewModelPlayBar != null) {
                viewModelPlayBarContentSeekable = viewModelPlayBar.contentSeekable;
            }
        }

        // start / back-to-live buttons: live and seekable ? VISIBLE : INVISIBLE
        int liveControlsVisibility = 0;
        if ((dirtyFlags & 0x41bL) != 0) {
            // An OD service always ends up INVISIBLE here because the live flag is false, even
            // though OD is treated as seekable further down.
            boolean liveAndSeekable = viewModelPlayBarServiceTypeLive ? viewModelPlayBarContentSeekable : false;
            dirtyFlags |= liveAndSeekable ? 0x400000L : 0x200000L;
            liveControlsVisibility = liveAndSeekable ? View.VISIBLE : View.INVISIBLE;
        }
        // The color is only applied under mask 0x407, so outside it the value is reset to 0.
        if ((dirtyFlags & 0x407L) == 0) {
            playbarIconColor = 0;
        }
        // PAUSE is tested only when the not-OD bit 0x200000000 was recorded, since OD content
        // shows the pause icon regardless of the button state.
        boolean viewModelPlayBarPlayButtonPause = (dirtyFlags & 0x200000000L) != 0
                && (viewModelPlayBar != null ? viewModelPlayBar.playButton : viewModelPlayBarPlayButton) == RPPlayBarVM.PlayButton.PAUSE;
        // For non-OD content seekability comes straight from the model; for OD it is overridden
        // below.
        if ((dirtyFlags & 0x2000L) != 0 && viewModelPlayBar != null) {
            viewModelPlayBarContentSeekable = viewModelPlayBar.contentSeekable;
        }
        // Buffer progress is read only for OD content (bit 0x1000000) and otherwise stays 0.
        int viewModelPlayBarSeekBufferProgress = (dirtyFlags & 0x1000000L) != 0 && viewModelPlayBar != null ? viewModelPlayBar.seekBufferProgress : 0;

        // seek controls: on-demand or seekable ? VISIBLE : INVISIBLE
        int seekControlsVisibility = 0;
        if ((dirtyFlags & 0x43bL) != 0) {
            if (viewModelPlayBarServiceTypeOd) {
                // OD content counts as seekable whatever contentSeekable says. Example: OD with
                // contentSeekable false still shows forward, backward and both time labels, while
                // LIVE with false hides them as INVISIBLE and disables the seek bar.
                viewModelPlayBarContentSeekable = true;
            }
            dirtyFlags |= viewModelPlayBarContentSeekable ? 0x40000L : 0x20000L;
            if ((dirtyFlags & 0x41bL) != 0) {
                dirtyFlags |= viewModelPlayBarContentSeekable ? 0x100000L : 0x80000L;
            }
            if ((dirtyFlags & 0x41bL) != 0) {
                seekControlsVisibility = viewModelPlayBarContentSeekable ? View.VISIBLE : View.INVISIBLE;
            }
        }
        else {
            // With no service or seek bit dirty seekability falls back to false; it is then
            // unused, because every view write that reads it sits under 0x41b or 0x43b.
            viewModelPlayBarContentSeekable = false;
        }
        // Secondary progress is forced to 0 unless the service is OD, so LIVE streams show no
        // buffered range.
        if ((dirtyFlags & 0x44bL) == 0 || !viewModelPlayBarServiceTypeOd) {
            viewModelPlayBarSeekBufferProgress = 0;
        }

        Drawable pauseOrStopDrawable = null;
        if ((dirtyFlags & 0x800L) != 0) {
            // When the button is not PLAY, OD content or a PAUSE state gives the pause icon and
            // anything else gives stop; for example LIVE with BUFFER shows stop while OD with
            // BUFFER shows pause.
            boolean showPause = viewModelPlayBarServiceTypeOd || viewModelPlayBarPlayButtonPause;
            dirtyFlags |= showPause ? 0x10000L : 0x8000L;
            if (showPause) {
                pauseOrStopDrawable = AppCompatResources.getDrawable(this.btnPlayerPlayStopPause.getContext(), R.drawable.rp_pause_white);
            }
            else {
                pauseOrStopDrawable = AppCompatResources.getDrawable(this.btnPlayerPlayStopPause.getContext(), R.drawable.rp_stop_white);
            }
        }
        long playButtonDirty = dirtyFlags & 0x40fL;
        Drawable playStopPauseDrawable = null;
        if (playButtonDirty != 0) {
            // PLAY always takes the play icon; every other state uses the pause-or-stop drawable
            // chosen above.
            playStopPauseDrawable = viewModelPlayBarPlayButtonPlay
                    ? AppCompatResources.getDrawable(this.btnPlayerPlayStopPause.getContext(), R.drawable.rp_play_white)
                    : pauseOrStopDrawable;
        }
        int viewModelPlayBarSeekProgress = (dirtyFlags & 0x40000L) != 0 && viewModelPlayBar != null ? viewModelPlayBar.seekProgress : 0;
        long progressDirty = dirtyFlags & 0x43bL;
        // Primary progress follows seekProgress only while the content is seekable (bit 0x40000);
        // unseekable live content is pinned to 0.
        int seekBarProgress = progressDirty != 0 ? (viewModelPlayBarContentSeekable ? viewModelPlayBarSeekProgress : 0) : 0;

        // Click listeners and the fixed white tints depend on no model data, so they are applied
        // only on a full rebind (0x400).
        if ((dirtyFlags & 0x400L) != 0) {
            this.btnAlarm.setOnClickListener(mCallback160);
            RPImageButton.setButtonIconColor(this.btnAlarm, ContextCompat.getColor(getRoot().getContext(), android.R.color.white));
            this.btnBackward.setOnClickListener(mCallback155);
            this.btnDevices.setOnClickListener(mCallback158);
            RPImageButton.setButtonIconColor(this.btnDevices, ContextCompat.getColor(getRoot().getContext(), android.R.color.white));
            this.btnForward.setOnClickListener(mCallback156);
            this.btnPlayerPlayStopPause.setOnClickListener(mCallback152);
            this.btnShowEasyMode.setOnClickListener(mCallback159);
            RPImageButton.setButtonIconColor(this.btnShowEasyMode, ContextCompat.getColor(getRoot().getContext(), android.R.color.white));
            this.btnSleep.setOnClickListener(mCallback161);
            RPImageButton.setButtonIconColor(this.btnSleep, ContextCompat.getColor(getRoot().getContext(), android.R.color.white));
            this.btnStart.setOnClickListener(mCallback154);
            this.btnToLive.setOnClickListener(mCallback157);
            // Tapping the buffering indicator runs the same play toggle as the play button itself.
            this.mboundView2.setOnClickListener(mCallback153);
            // The sleep label calls the same showSleepTimer as btnSleep.
            this.txtVwSleep.setOnClickListener(mCallback162);
        }
        // Visibility of seek and live controls and the seek bar's enabled state share mask 0x41b,
        // since all of them derive from serviceType and contentSeekable.
        if ((dirtyFlags & 0x41bL) != 0) {
            this.btnBackward.setVisibility(seekControlsVisibility);
            this.btnForward.setVisibility(seekControlsVisibility);
            this.btnStart.setVisibility(liveControlsVisibility);
            this.btnToLive.setVisibility(liveControlsVisibility);
            this.playerSeekBar.setEnabled(viewModelPlayBarContentSeekable);
            this.txtVwEnd.setVisibility(seekControlsVisibility);
            this.txtVwStart.setVisibility(seekControlsVisibility);
        }
        if (playButtonDirty != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.btnPlayerPlayStopPause, playStopPauseDrawable);
        }
        if ((dirtyFlags & 0x407L) != 0) {
            RPImageButton.setButtonIconColor(this.btnPlayerPlayStopPause, playbarIconColor);
            this.mboundView2.setVisibility(bufferVisibility);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            // The seek bar listener receives the play bar itself and is reassigned only when that
            // reference may have changed (0x1, 0x2 or full rebind), not on each progress update.
            RPSeekBar.setOnSeekBarChangeListener(this.playerSeekBar, viewModelPlayBar);
        }
        if (progressDirty != 0) {
            SeekBarBindingAdapter.setProgress(this.playerSeekBar, seekBarProgress);
        }
        if ((dirtyFlags & 0x44bL) != 0) {
            this.playerSeekBar.setSecondaryProgress(viewModelPlayBarSeekBufferProgress);
        }
        // Each text view is written only when its own field or a model reference changed; a null
        // string from a missing play bar is passed on as it is.
        if ((dirtyFlags & 0x503L) != 0) {
            TextViewBindingAdapter.setText(this.txtVwEnd, viewModelPlayBarTextEnd);
        }
        if ((dirtyFlags & 0x603L) != 0) {
            TextViewBindingAdapter.setText(this.txtVwSleep, viewModelPlayBarGenerateTimeStr);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            this.txtVwSleep.setVisibility(sleepTimerVisibility);
        }
        if ((dirtyFlags & 0x483L) != 0) {
            TextViewBindingAdapter.setText(this.txtVwStart, viewModelPlayBarTextStart);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each click reads mViewModel once and does nothing when it, or for play bar actions its
        // playBar, is null, so clicks before setViewModel are ignored.
        boolean viewModelNotNull = false;
        boolean viewModelPlayBarNotNull = false;
        // localize variables for thread safety
        uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM viewModel = mViewModel;
        uk.co.eldavan.base.viewmodel.view.RPPlayBarVM viewModelPlayBar = null;

        // Source ids match the listeners set on a full rebind: 1 play button, 2 buffering
        // indicator, 3 btnStart, 4 btnBackward, 5 btnForward, 6 btnToLive, 7 btnDevices, 8
        // btnShowEasyMode, 9 btnAlarm, 10 btnSleep, 11 txtVwSleep.
        switch(sourceId) {
            case 5: {
                // viewModel != null
                viewModelNotNull = viewModel != null;

                if (viewModelNotNull) {

                    viewModelPlayBar = viewModel.playBar;
                    // viewModel.playBar != null
                    viewModelPlayBarNotNull = viewModelPlayBar != null;

                    if (viewModelPlayBarNotNull) {

                        viewModelPlayBar.onSeekForward();

                    }
                }
            }
            break;
            case 1: {
                // viewModel != null
                viewModelNotNull = viewModel != null;

                if (viewModelNotNull) {

                    viewModelPlayBar = viewModel.playBar;
                    // viewModel.playBar != null
                    viewModelPlayBarNotNull = viewModelPlayBar != null;

                    if (viewModelPlayBarNotNull) {

                        viewModelPlayBar.onPlayStopPauseToggle();

                    }
                }
            }
            break;
            // Activity-level actions such as the alarm call the activity model directly and need
            // only that model to be non-null.
            case 9: {
                // viewModel != null
                viewModelNotNull = viewModel != null;

                if (viewModelNotNull) {

                    viewModel.showAlarm();

                }
            }
            break;
            case 6: {
                // viewModel != null
                viewModelNotNull = viewModel != null;

                if (viewModelNotNull) {

                    viewModelPlayBar = viewModel.playBar;
                    // viewModel.playBar != null
                    viewModelPlayBarNotNull = viewModelPlayBar != null;

                    if (viewModelPlayBarNotNull) {

                        viewModelPlayBar.onSeekLive();

                    }
                }
            }
            break;
            // Same toggle as source 1, triggered from the buffering indicator.
            case 2: {
                // viewModel != null
                viewModelNotNull = viewModel != null;

                if (viewModelNotNull) {

                    viewModelPlayBar = viewModel.playBar;
                    // viewModel.playBar != null
                    viewModelPlayBarNotNull = viewModelPlayBar != null;

                    if (viewModelPlayBarNotNull) {

                        viewModelPlayBar.onPlayStopPauseToggle();

                    }
                }
            }
            break;
            case 10: {
                // viewModel != null
                viewModelNotNull = viewModel != null;

                if (viewModelNotNull) {

                    viewModel.showSleepTimer();

                }
            }
            break;
            case 7: {
                // viewModel != null
                viewModelNotNull = viewModel != null;

                if (viewModelNotNull) {

                    viewModel.showDevices();

                }
            }
            break;
            case 3: {
                // viewModel != null
                viewModelNotNull = viewModel != null;

                if (viewModelNotNull) {

                    viewModelPlayBar = viewModel.playBar;
                    // viewModel.playBar != null
                    viewModelPlayBarNotNull = viewModelPlayBar != null;

                    if (viewModelPlayBarNotNull) {

                        viewModelPlayBar.onSeekStart();

                    }
                }
            }
            break;
            case 11: {
                // viewModel != null
                viewModelNotNull = viewModel != null;

                if (viewModelNotNull) {

                    viewModel.showSleepTimer();

                }
            }
            break;
            case 8: {
                // viewModel != null
                viewModelNotNull = viewModel != null;

                if (viewModelNotNull) {

                    viewModel.showEasyMode();

                }
            }
            break;
            case 4: {
                // viewModel != null
                viewModelNotNull = viewModel != null;

                if (viewModelNotNull) {

                    viewModelPlayBar = viewModel.playBar;
                    // viewModel.playBar != null
                    viewModelPlayBarNotNull = viewModelPlayBar != null;

                    if (viewModelPlayBarNotNull) {

                        viewModelPlayBar.onSeekBackward();

                    }
                }
            }
            break;
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
}
