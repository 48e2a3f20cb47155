/*
 * Binds an easy-mode screen to an RPEasyModeActivityVM and its RPPlayBarVM. The screen has six
 * station buttons, a play/stop/pause button with a buffering spinner, now-playing titles and
 * image, a DAB indicator and a WWD switch. Observed property changes arrive through onFieldChange,
 * which ORs one bit per property into mDirtyFlags and returns true so a rebind is requested.
 * executeBindings takes and clears those bits, reads only the values whose bits are set, and
 * writes only the matching views. It then runs the included bindings. Clicks return through
 * _internalCallbackOnClick by numeric id, and the switch writes its checked state back to the view
 * model.
 */
package uk.co.eldavan.base.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.renvolia.framework.view.AimTextView;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.generated.callback.OnClickListener;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.view.RPImageButton;
import uk.co.eldavan.base.viewmodel.activity.easymode.RPEasyModeActivityVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayBarVM;

public class ActivityRpeasyModeBindingImpl extends ActivityRpeasyModeBinding implements OnClickListener.Listener {

    /**
     * Tells mapBindings which included layouts sit inside which parent views, so it can build
     * their bindings; its 23 slots match the size of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // The DAB indicator layout is included inside the view at slot 2, and its binding is
        // stored at slot 13, which later becomes mboundView21.
        sIncludes.setIncludes(2, 
            new String[] {"dab_service_indicator_layout"},
            new int[] {13},
            new int[] {R.layout.dab_service_indicator_layout});
        // The container at slot 9 holds three service-button includes whose bindings land in slots
        // 14 to 16; the constructor passes them to the superclass as btnStation1 to btnStation3.
        sIncludes.setIncludes(9, 
            new String[] {"easy_mode_service_button", "easy_mode_service_button", "easy_mode_service_button"},
            new int[] {14, 15, 16},
            new int[] {R.layout.easy_mode_service_button,
                R.layout.easy_mode_service_button,
                R.layout.easy_mode_service_button});
        // The container at slot 10 holds the next three service buttons, with bindings in slots 17
        // to 19 that become btnStation4 to btnStation6.
        sIncludes.setIncludes(10, 
            new String[] {"easy_mode_service_button", "easy_mode_service_button", "easy_mode_service_button"},
            new int[] {17, 18, 19},
            new int[] {R.layout.easy_mode_service_button,
                R.layout.easy_mode_service_button,
                R.layout.easy_mode_service_button});
        // Views located by resource id rather than by binding tag; they fill slots 20 to 22, which
        // the constructor hands straight to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lytRoot, 20);
        sViewsWithIds.put(R.id.lytHeader, 21);
        sViewsWithIds.put(R.id.lytStationPresets, 22);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final RPImageButton mboundView1;
    @NonNull
    private final LinearLayout mboundView10;
    @NonNull
    private final LinearLayout mboundView11;
    @NonNull
    private final SwitchCompat mboundView12;
    @NonNull
    private final LinearLayout mboundView2;
    /**
     * Holds the included DAB indicator's binding rather than a view, so its visibility is set
     * through getRoot() and its text through setIndicatorText.
     */
    private final DabServiceIndicatorLayoutBinding mboundView21;
    @NonNull
    private final RPImageButton mboundView3;
    @NonNull
    private final AimTextView mboundView4;
    @NonNull
    private final AimTextView mboundView6;
    @NonNull
    private final ProgressBar mboundView8;
    @NonNull
    private final LinearLayout mboundView9;
    // listeners
    private final View.OnClickListener mCallback148;
    /**
     * Each listener reports a fixed id to _internalCallbackOnClick: mCallback145 reports 1, 146
     * reports 2, 147 reports 3, 148 reports 4 and 149 reports 5.
     */
    private final View.OnClickListener mCallback149;
    private final View.OnClickListener mCallback145;
    private final View.OnClickListener mCallback146;
    private final View.OnClickListener mCallback147;
    /**
     * Runs when the switch's checked state changes and copies it straight into the
     * viewModel.wwdEnabled field. It does nothing when no view model is set, and it sends no
     * property-change notification itself.
     */
    private InverseBindingListener mboundView12androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.wwdEnabled
            boolean callbackArg_0 = mboundView12.isChecked();
            // localize variables for thread safety
            RPEasyModeActivityVM viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.wwdEnabled = callbackArg_0;
            }
        }
    };
    /**
     * One bit per pending update. Bits 0x1 to 0x80 are the eight observed slots, 0x100 to 0x10000
     * are single properties, and 0x20000 means a full rebind. The initial -1 is replaced by
     * invalidateAll in the constructor, and every access is under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree once and fills a 23-slot array with tagged views, id-matched
     * views and include bindings; the private constructor then distributes those entries.
     */
    public ActivityRpeasyModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityRpeasyModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 reserves observer slots 0 to 7, which match the eight cases in onFieldChange.
        super(bindingComponent, root, 8
            , (RPImageButton) bindings[7]
            , (EasyModeServiceButtonBinding) bindings[14]
            , (EasyModeServiceButtonBinding) bindings[15]
            , (EasyModeServiceButtonBinding) bindings[16]
            , (EasyModeServiceButtonBinding) bindings[17]
            , (EasyModeServiceButtonBinding) bindings[18]
            , (EasyModeServiceButtonBinding) bindings[19]
            , (ImageView) bindings[5]
            , (FrameLayout) bindings[21]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[22]
            );
        // Clears the tag that mapBindings used to find this view, leaving the tag free for other
        // use.
        this.btnPlayerPlayStopPause.setTag(null);
        // Attaches each included binding to this one so that this binding drives its rebinds.
        setContainedBinding(this.btnStation1);
        setContainedBinding(this.btnStation2);
        setContainedBinding(this.btnStation3);
        setContainedBinding(this.btnStation4);
        setContainedBinding(this.btnStation5);
        setContainedBinding(this.btnStation6);
        this.imageView.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RPImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (SwitchCompat) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (DabServiceIndicatorLayoutBinding) bindings[13];
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (RPImageButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AimTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (AimTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (ProgressBar) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback148 = new OnClickListener(this, 4);
        mCallback149 = new OnClickListener(this, 5);
        mCallback145 = new OnClickListener(this, 1);
        mCallback146 = new OnClickListener(this, 2);
        mCallback147 = new OnClickListener(this, 3);
        // Marks everything dirty, so the first executeBindings also installs the click listeners
        // and icon colours that run only under 0x20000.
        invalidateAll();
    }

    /**
     * Assigns exactly 0x20000 rather than OR-ing it in. That bit appears in every mask checked by
     * executeBindings, so every view is rewritten. All seven included bindings are invalidated
     * before a single rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        mboundView21.invalidateAll();
        btnStation1.invalidateAll();
        btnStation2.invalidateAll();
        btnStation3.invalidateAll();
        btnStation4.invalidateAll();
        btnStation5.invalidateAll();
        btnStation6.invalidateAll();
        requestRebind();
    }

    /**
     * Checks its own flags under the lock first, then each of the seven included bindings, and
     * returns true at the first one with pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (btnStation1.hasPendingBindings()) {
            return true;
        }
        if (btnStation2.hasPendingBindings()) {
            return true;
        }
        if (btnStation3.hasPendingBindings()) {
            return true;
        }
        if (btnStation4.hasPendingBindings()) {
            return true;
        }
        if (btnStation5.hasPendingBindings()) {
            return true;
        }
        if (btnStation6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((RPEasyModeActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RPEasyModeActivityVM ViewModel) {
        // Observes the new view model in slot 6, replacing any previous one, so its property
        // changes reach onChangeViewModel; a null argument just stops observing.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 appears in nearly every mask, so a new view model refreshes every derived
            // view, including the station services and the switch listeners.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Passes the same lifecycle owner to all seven included bindings so they observe under it too.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        btnStation1.setLifecycleOwner(lifecycleOwner);
        btnStation2.setLifecycleOwner(lifecycleOwner);
        btnStation3.setLifecycleOwner(lifecycleOwner);
        btnStation4.setLifecycleOwner(lifecycleOwner);
        btnStation5.setLifecycleOwner(lifecycleOwner);
        btnStation6.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change by slot: 0 is the play bar, 6 is the view model, and the rest are station
     * buttons. Any other slot returns false, meaning no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlayBar((RPPlayBarVM) object, fieldId);
            case 1 :
                return onChangeBtnStation3((EasyModeServiceButtonBinding) object, fieldId);
            case 2 :
                return onChangeBtnStation4((EasyModeServiceButtonBinding) object, fieldId);
            case 3 :
                return onChangeBtnStation5((EasyModeServiceButtonBinding) object, fieldId);
            case 4 :
                return onChangeBtnStation1((EasyModeServiceButtonBinding) object, fieldId);
            case 5 :
                return onChangeBtnStation6((EasyModeServiceButtonBinding) object, fieldId);
            case 6 :
                return onChangeViewModel((RPEasyModeActivityVM) object, fieldId);
            case 7 :
                return onChangeBtnStation2((EasyModeServiceButtonBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each play bar property gets its own bit, so a titleOne change only sets 0x100 and rewrites
     * one text view. BR._all sets 0x1, which every play-bar mask contains. Unknown fields return
     * false and are ignored.
     */
    private boolean onChangeViewModelPlayBar(RPPlayBarVM ViewModelPlayBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.titleOne) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.nowPlayingImageUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.titleTwo) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.playButton) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.serviceType) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only BR._all counts here. Bits 0x2 to 0x20 and 0x80 belong to no mask in executeBindings, so
     * the resulting pass only reaches the included-binding executions at its end.
     */
    private boolean onChangeBtnStation3(EasyModeServiceButtonBinding BtnStation3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtnStation4(EasyModeServiceButtonBinding BtnStation4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtnStation5(EasyModeServiceButtonBinding BtnStation5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtnStation1(EasyModeServiceButtonBinding BtnStation1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtnStation6(EasyModeServiceButtonBinding BtnStation6, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * BR._all sets 0x40, the same bit as replacing the view model, while each named property
     * refreshes just its own views.
     */
    private boolean onChangeViewModel(RPEasyModeActivityVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.showDABIndicator) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.dabIndicatorText) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.isWWDAvailable) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.wwdEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtnStation2(EasyModeServiceButtonBinding BtnStation2, int fieldId) {
        if (fieldId == BR._all) {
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
        // Snapshot and clear in one locked step; a change that arrives mid-pass sets fresh bits
        // and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so the whole pass uses one consistent view model instance.
        RPEasyModeActivityVM viewModel = mViewModel;
        Services.Service serviceOne = null;
        Services.Service serviceTwo = null;
        Services.Service serviceThree = null;
        Services.Service serviceFour = null;
        Services.Service serviceFive = null;
        Services.Service serviceSix = null;
        CompoundButton.OnCheckedChangeListener viewModelOnWwdEnableChanged = null;
        String titleOne = null;
        String titleTwo = null;
        String imageViewNowPlayingImageUrl = null;
        String dabIndicatorText = null;
        RPPlayBarVM playBar = null;
        RPPlayBarVM.PlayButton playBarPlayButton = null;
        boolean playBarPlayButtonIsPlay = false;
        int progressBuffervisibility = 0;
        int dabIndicatorVisibility = 0;
        int wwdvisibility = 0;
        boolean wwdEnabled = false;

        // 0x3ff41 covers the play bar, the view model, every property bit and the full rebind; a
        // station-only change skips all of these reads.
        if ((dirtyFlags & 0x3ff41L) != 0) {
            // Services and the WWD change listener are re-read only for a new or wholly changed
            // view model or a full rebind, so a change to one service field alone does not refresh
            // the buttons.
            if (((dirtyFlags & 0x20040L) != 0) && (viewModel != null)) {
                serviceTwo = viewModel.serviceTwo;
                serviceSix = viewModel.serviceSix;
                viewModelOnWwdEnableChanged = viewModel.onWwdEnableChanged;
                serviceThree = viewModel.serviceThree;
                serviceOne = viewModel.serviceOne;
                serviceFive = viewModel.serviceFive;
                serviceFour = viewModel.serviceFour;
            }
            if ((dirtyFlags & 0x21f41L) != 0) {
                // read viewModel.playBar
                playBar = (viewModel != null) ? viewModel.playBar : null;
                // Moves slot 0 to whatever play bar the view model now holds, so a replaced play
                // bar stops being observed; a null play bar just unregisters it.
                updateRegistration(0, playBar);

                if (((dirtyFlags & 0x20141L) != 0) && (playBar != null)) {
                    // read viewModel.playBar.titleOne
                    titleOne = playBar.titleOne;
                }
                if ((dirtyFlags & 0x21841L) != 0) {
                    // read viewModel.playBar.playButton
                    if (playBar != null) {
                        playBarPlayButton = playBar.playButton;
                    }
                    // A null play bar leaves playBarPlayButton null, which is not PLAY, so a
                    // missing play bar is treated like a not-playing state.
                    playBarPlayButtonIsPlay = playBarPlayButton == RPPlayBarVM.PlayButton.PLAY;
                    // Bits above 0x20000 never come from mDirtyFlags. They carry branch decisions
                    // to later steps of this pass, and 0x40000 means the stop or pause icon still
                    // has to be chosen.
                    dirtyFlags |= playBarPlayButtonIsPlay ? 0x80000L : 0x40000L;

                    if ((dirtyFlags & 0x20841L) != 0) {
                        // For example, BUFFER makes the spinner VISIBLE and sets 0x800000, and any
                        // other value makes it INVISIBLE (keeping its space) and sets 0x400000.
                        boolean playBarPlayButtonIsBuffer = playBarPlayButton == RPPlayBarVM.PlayButton.BUFFER;
                        if (playBarPlayButtonIsBuffer) {
                            dirtyFlags |= 0x800000L | 0x20000000L;
                        } else {
                            dirtyFlags |= 0x400000L | 0x10000000L;
                        }
                        progressBuffervisibility = playBarPlayButtonIsBuffer ? View.VISIBLE : View.INVISIBLE;
                    }
                }
                if (((dirtyFlags & 0x20441L) != 0) && (playBar != null)) {
                    // read viewModel.playBar.titleTwo
                    titleTwo = playBar.titleTwo;
                }
                if (((dirtyFlags & 0x20241L) != 0) && (playBar != null)) {
                    // read viewModel.playBar.nowPlayingImageUrl
                    imageViewNowPlayingImageUrl = playBar.nowPlayingImageUrl;
                }
            }
            if (((dirtyFlags & 0x24040L) != 0) && (viewModel != null)) {
                // read viewModel.dabIndicatorText
                dabIndicatorText = viewModel.dabIndicatorText;
            }
            if ((dirtyFlags & 0x22040L) != 0) {
                // read viewModel.showDABIndicator
                boolean showDABIndicator = (viewModel != null) && viewModel.showDABIndicator;
                dirtyFlags |= showDABIndicator ? 0x8000000L : 0x4000000L;
                dabIndicatorVisibility = showDABIndicator ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x28040L) != 0) {
                // read viewModel.isWWDAvailable
                boolean isWWDAvailable = (viewModel != null) && viewModel.isWWDAvailable;
                dirtyFlags |= isWWDAvailable ? 0x2000000L : 0x1000000L;
                wwdvisibility = isWWDAvailable ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x30040L) != 0) && (viewModel != null)) {
                // read viewModel.wwdEnabled
                wwdEnabled = viewModel.wwdEnabled;
            }
        }
        int playBarIconColor = 0;
        // One of the 0xc00000 bits is set whenever the buffer check ran, so the icon colour is
        // fetched once in any pass that touches the play button.
        if ((dirtyFlags & 0xc00000L) != 0) {
            playBarIconColor = ContextCompat.getColor(getRoot().getContext(), R.color.playbar_icon_color);
        }
        // The service type is only needed when the play button is not showing "play"
        boolean playBarServiceTypeIsOD = false;
        // This runs only when the play button is not PLAY, because then the service type decides
        // between stop and pause; slot 0 is re-registered on the same play bar.
        if ((dirtyFlags & 0x40000L) != 0) {
            if (viewModel != null) {
                playBar = viewModel.playBar;
            }
            updateRegistration(0, playBar);
            // read viewModel.playBar.serviceType
            Services.ServiceType playBarServiceType = (playBar != null) ? playBar.serviceType : null;
            // A null play bar or service type counts as not OD.
            playBarServiceTypeIsOD = playBarServiceType == Services.ServiceType.OD;
            dirtyFlags |= playBarServiceTypeIsOD ? 0x80000000L : 0x40000000L;
        }
        // When the play-button inputs are not dirty the colour stays 0, and the colour setter
        // below is skipped as well.
        if ((dirtyFlags & 0x20841L) == 0) {
            playBarIconColor = 0;
        }
        // Pause is shown for a non-OD service only when the play button is PAUSE, reading it
        // through the play bar when one exists.
        boolean showPauseIcon = ((dirtyFlags & 0x40000000L) != 0)
                && ((playBar != null ? playBar.playButton : playBarPlayButton) == RPPlayBarVM.PlayButton.PAUSE);
        Drawable playStopPauseDrawable = null;
        // Worked cases: PAUSE with a non-OD service gives the pause drawable, and BUFFER or STOP
        // with a non-OD service gives stop. Any non-PLAY state with an OD service is forced to
        // pause.
        if ((dirtyFlags & 0x40000L) != 0) {
            if (playBarServiceTypeIsOD) {
                showPauseIcon = true;
            }
            dirtyFlags |= showPauseIcon ? 0x200000L : 0x100000L;
            playStopPauseDrawable = AppCompatResources.getDrawable(btnPlayerPlayStopPause.getContext(),
                    showPauseIcon ? R.drawable.rp_pause_white : R.drawable.rp_stop_white);
        }
        // PLAY replaces the drawable with the play icon; if no play-button input is dirty the
        // drawable is cleared, and the setter is skipped anyway.
        if ((dirtyFlags & 0x21841L) != 0) {
            if (playBarPlayButtonIsPlay) {
                playStopPauseDrawable = AppCompatResources.getDrawable(btnPlayerPlayStopPause.getContext(), R.drawable.rp_play_white);
            }
        } else {
            playStopPauseDrawable = null;
        }
        // One-time setup that runs only on a full rebind: click listeners, white header icons and
        // inverted indicator text.
        if ((dirtyFlags & 0x20000L) != 0) {
            this.btnPlayerPlayStopPause.setOnClickListener(mCallback147);
            this.mboundView1.setOnClickListener(mCallback145);
            RPImageButton.setButtonIconColor(this.mboundView1, ContextCompat.getColor(getRoot().getContext(), android.R.color.white));
            this.mboundView11.setOnClickListener(mCallback149);
            this.mboundView21.setInvertTextColor(true);
            this.mboundView3.setOnClickListener(mCallback146);
            RPImageButton.setButtonIconColor(this.mboundView3, ContextCompat.getColor(getRoot().getContext(), android.R.color.white));
            // A click on the progress bar reports id 4, which does the same toggle as the play
            // button, so tapping while buffering still acts.
            this.mboundView8.setOnClickListener(mCallback148);
        }
        if ((dirtyFlags & 0x21841L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.btnPlayerPlayStopPause, playStopPauseDrawable);
        }
        if ((dirtyFlags & 0x20841L) != 0) {
            RPImageButton.setButtonIconColor(this.btnPlayerPlayStopPause, playBarIconColor);
            this.mboundView8.setVisibility(progressBuffervisibility);
        }
        // Pushes each service and the view model into its station binding; those bindings render
        // in their own passes at the end of this method.
        if ((dirtyFlags & 0x20040L) != 0) {
            this.btnStation1.setService(serviceOne);
            this.btnStation1.setViewModel(viewModel);
            this.btnStation2.setService(serviceTwo);
            this.btnStation2.setViewModel(viewModel);
            this.btnStation3.setService(serviceThree);
            this.btnStation3.setViewModel(viewModel);
            this.btnStation4.setService(serviceFour);
            this.btnStation4.setViewModel(viewModel);
            this.btnStation5.setService(serviceFive);
            this.btnStation5.setViewModel(viewModel);
            this.btnStation6.setService(serviceSix);
            this.btnStation6.setViewModel(viewModel);
            // Installs both the view model's listener and the inverse listener, so a user toggle
            // reaches the view model's callback and also updates wwdEnabled.
            CompoundButtonBindingAdapter.setListeners(this.mboundView12, viewModelOnWwdEnableChanged, mboundView12androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x20241L) != 0) {
            // Passes only the URL, with every other option null or false; the URL is null when
            // there is no play bar.
            RPDataBindingComponent.loadImage(this.imageView, imageViewNowPlayingImageUrl, (Float) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (String) null, false, (RPDataBindingComponent.ImageLoadCallback) null);
        }
        if ((dirtyFlags & 0x28040L) != 0) {
            this.mboundView11.setVisibility(wwdvisibility);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView12, wwdEnabled);
        }
        if ((dirtyFlags & 0x22040L) != 0) {
            // Visibility goes on the included layout's root view, because mboundView21 is a
            // binding rather than a view.
            this.mboundView21.getRoot().setVisibility(dabIndicatorVisibility);
        }
        if ((dirtyFlags & 0x24040L) != 0) {
            this.mboundView21.setIndicatorText(dabIndicatorText);
        }
        if ((dirtyFlags & 0x20141L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, titleOne);
        }
        if ((dirtyFlags & 0x20441L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, titleTwo);
        }
        // The included bindings execute last so they see the services and view model pushed above
        // within this same pass.
        executeBindingsOn(mboundView21);
        executeBindingsOn(btnStation1);
        executeBindingsOn(btnStation2);
        executeBindingsOn(btnStation3);
        executeBindingsOn(btnStation4);
        executeBindingsOn(btnStation5);
        executeBindingsOn(btnStation6);
    }

    /**
     * Each case re-reads mViewModel into a local and does nothing when it or its play bar is null.
     * Id 1 closes, 2 opens settings, 3 and 4 toggle playback, and 5 toggles WWD.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                RPEasyModeActivityVM viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.close();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                RPEasyModeActivityVM viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.loadSettingsPage();
                }
                break;
            }
            // Ids 3 and 4, from the play button and the progress bar, deliberately share one
            // action.
            case 3:
            case 4: {
                // localize variables for thread safety
                RPEasyModeActivityVM viewModel = mViewModel;
                if (viewModel != null) {
                    RPPlayBarVM viewModelPlayBar = viewModel.playBar;
                    if (viewModelPlayBar != null) {
                        viewModelPlayBar.onPlayStopPauseToggle();
                    }
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                RPEasyModeActivityVM viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.toggleWWD();
                }
                break;
            }
        }
    }
}
