/*
 * Keeps the playbar controls in step with an RPPlaybarActivityVM and the RPPlayBarVM it holds. A
 * property change reported by either model, or a new model passed to setViewModel, sets bits in
 * mDirtyFlags under the instance lock and requests a rebind. executeBindings then takes and clears
 * those bits, recomputes only the values whose bits are set, and writes them to the views. Branch
 * results inside that pass add further bits to a local copy, so dependent values such as the
 * pause-or-stop icon are computed only on the branch that needs them. Clicks on the four listened
 * views come back through _internalCallbackOnClick, which forwards them to the models.
 */
package uk.co.eldavan.base.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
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
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.view.RPImageButton;
import uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayBarVM;

/**
 * Implements the callback listener so each OnClickListener built in the constructor can route its
 * numeric source id back to this instance.
 */
public class PlaybarControlsBindingImpl extends PlaybarControlsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null: the layout has no included layouts and no views that are mapped by id
        // alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    /**
     * mCallback35 to mCallback38 carry source ids 1 to 4, which are the case labels in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;

    public PlaybarControlsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 6 is the number of views mapped into the bindings array, indices 0 to 5; index 1 is the
        // ProgressBar, which is held only privately.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }
    private PlaybarControlsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // 2 is the count of observed objects: slot 0 is the RPPlayBarVM and slot 1 the activity
        // model, matching the cases in onFieldChange. The subtitle comes from bindings[5] and the
        // title from bindings[4].
        super(bindingComponent, roots[0], 2
            , (uk.co.eldavan.base.view.RPImageButton) bindings[0]
            , (uk.co.eldavan.base.view.RPAnimatedHapticImageButton) bindings[2]
            , (uk.co.eldavan.base.view.RPImageButton) bindings[3]
            , (com.renvolia.framework.view.AimTextView) bindings[5]
            , (com.renvolia.framework.view.AimTextView) bindings[4]
            );
        // Tags used only to find these views while mapping are cleared once the views are held in
        // fields.
        this.btnPlayerPlayStopPause.setTag(null);
        this.imgBtnFavourites.setTag(null);
        this.imgBtnShare.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.txtVwPlaybarSubTitle.setTag(null);
        this.txtVwPlaybarTitle.setTag(null);
        // Marks the root with this binding so a later bind on the same view can find it.
        setRootTag(roots);
        // listeners
        mCallback35 = new OnClickListener(this, 1);
        mCallback36 = new OnClickListener(this, 2);
        mCallback37 = new OnClickListener(this, 3);
        mCallback38 = new OnClickListener(this, 4);
        // Starts a full first pass: invalidateAll replaces the all-ones starting flags with 0x100
        // and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is in every mask in executeBindings, so the next pass sets every view. It
                // is also the only bit that attaches the click listeners and the share icon
                // colour.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views are stale; the flags return to zero only when
            // executeBindings takes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable of this layout; any other id returns false so the caller
        // knows nothing was applied.
        if (BR.viewModel == variableId) {
            setViewModel((RPPlaybarActivityVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable RPPlaybarActivityVM ViewModel) {
        // Moves the slot-1 change listener from the old model to the new one, or drops it for
        // null, before the field is replaced.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in every mask that reads the model, so a new model refreshes the titles, the
            // icons, the progress bar and the expansion effects.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlayBar((uk.co.eldavan.base.viewmodel.view.RPPlayBarVM) object, fieldId);
            case 1 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPlayBar(uk.co.eldavan.base.viewmodel.view.RPPlayBarVM ViewModelPlayBar, int fieldId) {
        // Bits for the nested model are 0x1 for the whole object, 0x4 for playButton, 0x8 for
        // serviceType, 0x10 for isFavourite, 0x20 for titleOne and 0x40 for titleTwo; an unknown
        // field sets nothing and returns false.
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
        else if (fieldId == BR.isFavourite) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.titleOne) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.titleTwo) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM ViewModel, int fieldId) {
        // 0x2 stands for the whole activity model and 0x80 for playbarExpansion alone; an
        // expansion-only change reaches just the alpha and translation path, mask 0x182.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.playbarExpansion) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together under the lock means a change arriving during this
        // pass sets fresh bits for another pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mViewModel once keeps the whole pass on one model even if setViewModel runs
        // meanwhile.
        RPPlaybarActivityVM viewModel = mViewModel;
        java.lang.String viewModelPlayBarTitleOne = null;
        java.lang.String viewModelPlayBarTitleTwo = null;
        float viewModelPlaybarExpansion = 0;
        float viewModelPlaybarExpansionSafeUnbox = 0;
        float controlsAlpha = 0;
        int controlsTranslationX = 0;
        float controlsPlaybarWidth = 0;
        RPPlayBarVM viewModelPlayBar = null;
        RPPlayBarVM.PlayButton viewModelPlayBarPlayButton = null;
        Services.ServiceType viewModelPlayBarServiceType = null;
        boolean viewModelPlayBarPlayButtonPlay = false;
        boolean viewModelPlayBarPlayButtonBuffer = false;
        boolean viewModelPlayBarPlayButtonPause = false;
        boolean viewModelPlayBarServiceTypeOD = false;
        boolean viewModelPlayBarServiceTypeODOrPlayButtonPause = false;
        boolean viewModelPlayBarIsFavourite = false;
        int mboundView1Visibility = 0;
        int btnPlayerPlayStopPauseIconColor = 0;
        Drawable imgBtnFavouritesDrawable = null;
        Drawable pauseOrStopDrawable = null;
        Drawable btnPlayerPlayStopPauseDrawable = null;

        // 0x182 is viewModel, playbarExpansion or full invalidation; the width dimension is needed
        // only for the translation below.
        if ((dirtyFlags & 0x182L) != 0) {
            // read view.context.resources.getDimension(R.dimen.controls_playbar_width)
            controlsPlaybarWidth = getRoot().getContext().getResources().getDimension(R.dimen.controls_playbar_width);
        }

        // 0x1ff covers all nine change bits, so every model-derived value is computed behind it.
        if ((dirtyFlags & 0x1ffL) != 0) {

                if ((dirtyFlags & 0x182L) != 0) {

                        // With no model, expansion stays 0, which gives alpha 1 and no shift.
                        if (viewModel != null) {
                            // read viewModel.playbarExpansion
                            viewModelPlaybarExpansion = viewModel.playbarExpansion;
                        }

                        // read ViewDataBinding.safeUnbox(viewModel.playbarExpansion)
                        viewModelPlaybarExpansionSafeUnbox = ViewDataBinding.safeUnbox(viewModelPlaybarExpansion);
                        // controls fade out and slide across as the playbar expands
                        controlsAlpha = 1f - viewModelPlaybarExpansionSafeUnbox;
                        // For example, an expansion of 0.25 with a width that resolves to 200 px
                        // gives alpha 0.75 and translationX 50; at 1.0 the controls are fully
                        // transparent and shifted one full width. The int cast truncates toward
                        // zero.
                        controlsTranslationX = (int) (controlsPlaybarWidth * viewModelPlaybarExpansionSafeUnbox);
                }
                // 0x17f is every change bit except playbarExpansion, so an expansion-only change
                // never re-reads playBar.
                if ((dirtyFlags & 0x17fL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.playBar
                            viewModelPlayBar = viewModel.playBar;
                        }
                        // Registering slot 0 on every read keeps the listener on whichever
                        // RPPlayBarVM the model holds now, and removes it when playBar is null.
                        updateRegistration(0, viewModelPlayBar);

                        if ((dirtyFlags & 0x123L) != 0) {

                                if (viewModelPlayBar != null) {
                                    // read viewModel.playBar.titleOne
                                    viewModelPlayBarTitleOne = viewModelPlayBar.titleOne;
                                }
                        }
                        if ((dirtyFlags & 0x10fL) != 0) {

                                if (viewModelPlayBar != null) {
                                    // read viewModel.playBar.playButton
                                    viewModelPlayBarPlayButton = viewModelPlayBar.playButton;
                                }
                                // read viewModel.playBar.playButton == RPPlayBarVM.PlayButton.PLAY
                                viewModelPlayBarPlayButtonPlay = viewModelPlayBarPlayButton == RPPlayBarVM.PlayButton.PLAY;
                                // 0x400 and 0x200 are branch bits set only in the local copy;
                                // 0x200, meaning the state is not PLAY, enables the service-type
                                // and pause-or-stop steps below.
                                if(viewModelPlayBarPlayButtonPlay) {
                                        dirtyFlags |= 0x400L;
                                }
                                else {
                                        dirtyFlags |= 0x200L;
                                }
                                // 0x107 leaves out serviceType, which affects neither the progress
                                // bar nor the play icon colour.
                                if ((dirtyFlags & 0x107L) != 0) {

                                        // read viewModel.playBar.playButton == RPPlayBarVM.PlayButton.BUFFER
                                        viewModelPlayBarPlayButtonBuffer = viewModelPlayBarPlayButton == RPPlayBarVM.PlayButton.BUFFER;
                                        if(viewModelPlayBarPlayButtonBuffer) {
                                                dirtyFlags |= 0x4000L;
                                                dirtyFlags |= 0x40000L;
                                        }
                                        else {
                                                dirtyFlags |= 0x2000L;
                                                dirtyFlags |= 0x20000L;
                                        }
                                        // the progress bar is only shown while buffering
                                        mboundView1Visibility = viewModelPlayBarPlayButtonBuffer ? View.VISIBLE : View.INVISIBLE;
                                }
                        }
                        if ((dirtyFlags & 0x143L) != 0) {

                                if (viewModelPlayBar != null) {
                                    // read viewModel.playBar.titleTwo
                                    viewModelPlayBarTitleTwo = viewModelPlayBar.titleTwo;
                                }
                        }
                        // A null playBar leaves isFavourite false, so the outlined heart is shown.
                        if ((dirtyFlags & 0x113L) != 0) {

                                if (viewModelPlayBar != null) {
                                    // read viewModel.playBar.isFavourite
                                    viewModelPlayBarIsFavourite = viewModelPlayBar.isFavourite;
                                }
                                // read ViewDataBinding.safeUnbox(viewModel.playBar.isFavourite)
                                viewModelPlayBarIsFavourite = ViewDataBinding.safeUnbox(viewModelPlayBarIsFavourite);
                                if(viewModelPlayBarIsFavourite) {
                                        dirtyFlags |= 0x10000L;
                                }
                                else {
                                        dirtyFlags |= 0x8000L;
                                }
                                imgBtnFavouritesDrawable = viewModelPlayBarIsFavourite
                                        ? AppCompatResources.getDrawable(imgBtnFavourites.getContext(), R.drawable.rp_heartfull_red)
                                        : AppCompatResources.getDrawable(imgBtnFavourites.getContext(), R.drawable.rp_heartsurround_white);
                        }
                }
        }
        // The buffer test sets a bit in 0x6000 on both branches, so the icon colour is read
        // exactly when that block ran.
        if ((dirtyFlags & 0x6000L) != 0) {

                // read ContextCompat.getColor(view.context, R.color.playbar_icon_color)
                btnPlayerPlayStopPauseIconColor = ContextCompat.getColor(getRoot().getContext(), R.color.playbar_icon_color);
        }
        // Reached only when the play button is not PLAY; an OD service type forces the pause icon
        // without looking at the button state.
        if ((dirtyFlags & 0x200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.playBar
                    viewModelPlayBar = viewModel.playBar;
                }
                updateRegistration(0, viewModelPlayBar);

                if (viewModelPlayBar != null) {
                    // read viewModel.playBar.serviceType
                    viewModelPlayBarServiceType = viewModelPlayBar.serviceType;
                }
                // read viewModel.playBar.serviceType == Services.ServiceType.OD
                viewModelPlayBarServiceTypeOD = viewModelPlayBarServiceType == Services.ServiceType.OD;
                if(viewModelPlayBarServiceTypeOD) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
        }
        // 0x80000 means the service is not OD, so the button is compared with PAUSE, re-read from
        // playBar when one is present.
        if ((dirtyFlags & 0x80000L) != 0) {

                // read viewModel.playBar.playButton == RPPlayBarVM.PlayButton.PAUSE
                viewModelPlayBarPlayButtonPause = (viewModelPlayBar != null ? viewModelPlayBar.playButton : viewModelPlayBarPlayButton) == RPPlayBarVM.PlayButton.PAUSE;
        }
        if ((dirtyFlags & 0x200L) != 0) {

                // read viewModel.playBar.serviceType == Services.ServiceType.OD ? true : viewModel.playBar.playButton == RPPlayBarVM.PlayButton.PAUSE
                viewModelPlayBarServiceTypeODOrPlayButtonPause = viewModelPlayBarServiceTypeOD ? true : viewModelPlayBarPlayButtonPause;
                // For example, a non-OD service in PAUSE shows the pause icon, a non-OD service in
                // any other non-PLAY state, BUFFER included, shows stop, and an OD service always
                // shows pause.
                if(viewModelPlayBarServiceTypeODOrPlayButtonPause) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                pauseOrStopDrawable = viewModelPlayBarServiceTypeODOrPlayButtonPause
                        ? AppCompatResources.getDrawable(btnPlayerPlayStopPause.getContext(), R.drawable.rp_pause_white)
                        : AppCompatResources.getDrawable(btnPlayerPlayStopPause.getContext(), R.drawable.rp_stop_white);
        }
        if ((dirtyFlags & 0x10fL) != 0) {

                // read viewModel.playBar.playButton == RPPlayBarVM.PlayButton.PLAY ? rp_play_white : pauseOrStopDrawable
                btnPlayerPlayStopPauseDrawable = viewModelPlayBarPlayButtonPlay
                        ? AppCompatResources.getDrawable(btnPlayerPlayStopPause.getContext(), R.drawable.rp_play_white)
                        : pauseOrStopDrawable;
        }
        // Each setter runs only when its inputs' bits are set, so views whose inputs did not
        // change are not touched.
        if ((dirtyFlags & 0x107L) != 0) {
            this.mboundView1.setVisibility(mboundView1Visibility);
        }
        if ((dirtyFlags & 0x10fL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.btnPlayerPlayStopPause, btnPlayerPlayStopPauseDrawable);
        }
        if ((dirtyFlags & 0x113L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imgBtnFavourites, imgBtnFavouritesDrawable);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            this.btnPlayerPlayStopPause.setOnClickListener(mCallback35);
            this.imgBtnFavourites.setOnClickListener(mCallback37);
            this.imgBtnShare.setOnClickListener(mCallback38);
            RPImageButton.setButtonIconColor(this.imgBtnShare, ContextCompat.getColor(getRoot().getContext(), android.R.color.white));
            // The progress bar has its own listener, source id 2, which toggles playback the same
            // way the main button does.
            this.mboundView1.setOnClickListener(mCallback36);
        }
        if ((dirtyFlags & 0x107L) != 0) {
            RPImageButton.setButtonIconColor(this.btnPlayerPlayStopPause, btnPlayerPlayStopPauseIconColor);
        }
        if ((dirtyFlags & 0x143L) != 0) {
            TextViewBindingAdapter.setText(this.txtVwPlaybarSubTitle, viewModelPlayBarTitleTwo);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // setAlpha and setTranslationX need API 11. Alpha is applied only to the play button
            // and the progress bar, while favourites and share only move.
            if(getBuildSdkInt() >= 11) {
            this.btnPlayerPlayStopPause.setAlpha(controlsAlpha);
            this.btnPlayerPlayStopPause.setTranslationX(controlsTranslationX);
            this.imgBtnFavourites.setTranslationX(controlsTranslationX);
            this.imgBtnShare.setTranslationX(controlsTranslationX);
            this.mboundView1.setAlpha(controlsAlpha);
            this.mboundView1.setTranslationX(controlsTranslationX);
        }
        }
        if ((dirtyFlags & 0x123L) != 0) {
            TextViewBindingAdapter.setText(this.txtVwPlaybarTitle, viewModelPlayBarTitleOne);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM viewModel = mViewModel;
        // Each case checks the model and, where used, its playBar for null, so a click with no
        // model bound does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    RPPlayBarVM viewModelPlayBar = viewModel.playBar;
                    if (viewModelPlayBar != null) {
                        viewModelPlayBar.onPlayStopPauseToggle();
                    }
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    RPPlayBarVM viewModelPlayBar = viewModel.playBar;
                    if (viewModelPlayBar != null) {
                        viewModelPlayBar.onPlayStopPauseToggle();
                    }
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    RPPlayBarVM viewModelPlayBar = viewModel.playBar;
                    if (viewModelPlayBar != null) {
                        viewModelPlayBar.addRemoveFavourite();
                    }
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Share goes to the activity model itself, so it does not need a playBar.
                    viewModel.onShare();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
