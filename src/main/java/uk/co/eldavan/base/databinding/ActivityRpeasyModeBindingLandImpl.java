/*
 * Connects the views of an easy-mode screen to an RPEasyModeActivityVM: a play bar with two title
 * texts, an artwork image, a play/stop/pause button and a buffering progress bar, six
 * station-preset buttons, a DAB indicator and an on/off switch. Observers on the view model and
 * its playBar call onFieldChange, which only sets bits in mDirtyFlags. requestRebind later runs
 * executeBindings, which takes and clears those bits, reads just the view-model fields they cover
 * and pushes them into the views and the nested bindings. Clicks come back through
 * _internalCallbackOnClick, and the switch writes its checked state back into
 * viewModel.wwdEnabled. The constructor must fill every view field before its closing
 * invalidateAll, which queues the first full pass.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.eldavan.base.BR;

/**
 * Also receives the clicks of the five shared click listeners, told apart by the integer each one
 * was created with.
 */
public class ActivityRpeasyModeBindingLandImpl extends ActivityRpeasyModeBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    /**
     * Describes, for each host view slot, which layouts are included inside it and which slot of
     * the bindings array each included binding fills; mapBindings reads it when the view tree is
     * walked.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 22 is the size of the bindings array: slots 0 to 12 are tagged views, 13 to 19 are
        // included bindings, and 20 and 21 are the two views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        // Slot 2 (the LinearLayout held in mboundView2) hosts one dab_service_indicator_layout
        // whose binding lands in slot 13; slots 9 and 10 each host three easy_mode_service_button
        // includes, filling slots 14 to 16 and 17 to 19.
        sIncludes.setIncludes(2, 
            new String[] {"dab_service_indicator_layout"},
            new int[] {13},
            new int[] {uk.co.eldavan.base.R.layout.dab_service_indicator_layout});
        sIncludes.setIncludes(9, 
            new String[] {"easy_mode_service_button", "easy_mode_service_button", "easy_mode_service_button"},
            new int[] {14, 15, 16},
            new int[] {uk.co.eldavan.base.R.layout.easy_mode_service_button,
                uk.co.eldavan.base.R.layout.easy_mode_service_button,
                uk.co.eldavan.base.R.layout.easy_mode_service_button});
        sIncludes.setIncludes(10, 
            new String[] {"easy_mode_service_button", "easy_mode_service_button", "easy_mode_service_button"},
            new int[] {17, 18, 19},
            new int[] {uk.co.eldavan.base.R.layout.easy_mode_service_button,
                uk.co.eldavan.base.R.layout.easy_mode_service_button,
                uk.co.eldavan.base.R.layout.easy_mode_service_button});
        // Views with an id but no binding expression; mapBindings looks them up by id and stores
        // them in slots 20 and 21 so the base class can expose them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(uk.co.eldavan.base.R.id.lytHeader, 20);
        sViewsWithIds.put(uk.co.eldavan.base.R.id.lytStationPresets, 21);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Slot 1 button; in the one-time setup it gets click callback 1, which calls
     * viewModel.close(), and a white icon colour.
     */
    @NonNull
    private final uk.co.eldavan.base.view.RPImageButton mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    /**
     * Slot 11; its visibility follows viewModel.isWWDAvailable, and a click runs callback 5,
     * viewModel.toggleWWD().
     */
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    /**
     * Slot 12 switch, bound both ways to viewModel.wwdEnabled: executeBindings sets its checked
     * state, and the inverse listener below copies user changes back.
     */
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Holds bindings[13], the included DAB indicator binding; its root visibility and indicator
     * text follow the view model.
     */
    @NonNull
    private final uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding mboundView21;
    /**
     * Slot 3 button; click callback 2 calls viewModel.loadSettingsPage().
     */
    @NonNull
    private final uk.co.eldavan.base.view.RPImageButton mboundView3;
    @NonNull
    private final com.renvolia.framework.view.AimTextView mboundView5;
    @NonNull
    private final com.renvolia.framework.view.AimTextView mboundView6;
    /**
     * Shown only while the play button state is BUFFER; it also takes click callback 4, which
     * toggles playback just like the main play button.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback104;
    /**
     * Each of these listeners forwards to _internalCallbackOnClick with the id it was created
     * with: 101 to 105 carry ids 1 to 5.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback105;
    @NonNull
    private final android.view.View.OnClickListener mCallback101;
    @NonNull
    private final android.view.View.OnClickListener mCallback102;
    @NonNull
    private final android.view.View.OnClickListener mCallback103;
    @NonNull
    private androidx.databinding.InverseBindingListener mboundView12androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.wwdEnabled
            boolean viewModelWwdEnabled = mboundView12.isChecked();
            // mViewModel is copied to a local first, so a setViewModel on another thread cannot
            // swap it between the null check and the write; with no view model the change is
            // dropped.
            uk.co.eldavan.base.viewmodel.activity.easymode.RPEasyModeActivityVM viewModel = mViewModel;            if ((viewModel) != null) {                viewModel.wwdEnabled = viewModelWwdEnabled;            }
        }
    };

    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the root view once, using sIncludes and sViewsWithIds,
     * and returns the 22-slot array the private constructor unpacks.
     */
    public ActivityRpeasyModeBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the named views to the base class, then fills the private view fields from the same
     * array by slot index.
     */
    private ActivityRpeasyModeBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observed objects, local field ids 0 to 7, which onFieldChange
        // switches over; the slot numbers after it match the table at the top (7 play button, 14
        // to 19 station buttons, 4 image, 20 and 21 the id-only views).
        super(bindingComponent, root, 8
            , (uk.co.eldavan.base.view.RPImageButton) bindings[7]
            , (uk.co.eldavan.base.databinding.EasyModeServiceButtonBinding) bindings[14]
            , (uk.co.eldavan.base.databinding.EasyModeServiceButtonBinding) bindings[15]
            , (uk.co.eldavan.base.databinding.EasyModeServiceButtonBinding) bindings[16]
            , (uk.co.eldavan.base.databinding.EasyModeServiceButtonBinding) bindings[17]
            , (uk.co.eldavan.base.databinding.EasyModeServiceButtonBinding) bindings[18]
            , (uk.co.eldavan.base.databinding.EasyModeServiceButtonBinding) bindings[19]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[20]
            , null
            , (android.widget.LinearLayout) bindings[21]
            );
        // Each tagged view has its tag cleared once mapped, as the tag served only to find it
        // during mapBindings.
        this.btnPlayerPlayStopPause.setTag(null);
        // Registers each included binding as a child, so the lifecycle, invalidation and execution
        // calls below can reach it.
        setContainedBinding(this.btnStation1);
        setContainedBinding(this.btnStation2);
        setContainedBinding(this.btnStation3);
        setContainedBinding(this.btnStation4);
        setContainedBinding(this.btnStation5);
        setContainedBinding(this.btnStation6);
        this.imageView.setTag(null);
        // Slot 0 is the root CoordinatorLayout.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (uk.co.eldavan.base.view.RPImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.SwitchCompat) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBinding) bindings[13];
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (uk.co.eldavan.base.view.RPImageButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.renvolia.framework.view.AimTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.renvolia.framework.view.AimTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.ProgressBar) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Marks the root with this binding, so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback104 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 4);
        // Listeners are built once here and reused; executeBindings attaches them only in its
        // one-time setup pass.
        mCallback105 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 5);
        mCallback101 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        mCallback102 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 2);
        mCallback103 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 3);
        // Must be the last step: it calls invalidateAll on mboundView21 and the station bindings,
        // which are null until the lines above have run.
        invalidateAll();
    }

    /**
     * Marks everything dirty so the next pass re-reads every field and also runs the one-time
     * listener and colour setup.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not an OR: the field starts at -1L (all bits), and any pending
                // bits are replaced by flag 16 alone, whose masks all include 0x10000 and so
                // re-run every block.
                mDirtyFlags = 0x10000L;
        }
        // Included bindings have their own dirty state, so each is invalidated on its own before a
        // rebind is scheduled.
        mboundView21.invalidateAll();
        btnStation1.invalidateAll();
        btnStation2.invalidateAll();
        btnStation3.invalidateAll();
        btnStation4.invalidateAll();
        btnStation5.invalidateAll();
        btnStation6.invalidateAll();
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    /**
     * True if this binding or any of its seven included bindings still has work queued; the local
     * flags are read under the same lock that executeBindings uses to clear them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked in order; the first child with pending work ends the scan.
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
     * Generic setter used by layout inflation code; only the viewModel variable is known here, and
     * for any other id the value is ignored and false is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.activity.easymode.RPEasyModeActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swaps the view model: the observer at local field id 6 moves to the new object, flag 0x40
     * marks every block that reads from it, and a rebind is scheduled; null is allowed and leaves
     * the view-model fields at their defaults on the next pass.
     */
    @Override
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.activity.easymode.RPEasyModeActivityVM ViewModel) {
        // Id 6 must match case 6 in onFieldChange, which is how later property changes on this
        // object reach onChangeViewModel.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Lets bindings that observe this one learn that its viewModel variable changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Passes the same owner to every included binding, so they stop and start observing together
     * with this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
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
     * Called when an observed object fires a change; the local field id picks the handler, and
     * true means a bit was set so a rebind is needed. The ids are not in station order: 4 is
     * station 1, 7 is station 2, and 1, 2, 3, 5 are stations 3 to 6.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlayBar((uk.co.eldavan.base.viewmodel.view.RPPlayBarVM) object, fieldId);
            case 1 :
                return onChangeBtnStation3((uk.co.eldavan.base.databinding.EasyModeServiceButtonBinding) object, fieldId);
            case 2 :
                return onChangeBtnStation4((uk.co.eldavan.base.databinding.EasyModeServiceButtonBinding) object, fieldId);
            case 3 :
                return onChangeBtnStation5((uk.co.eldavan.base.databinding.EasyModeServiceButtonBinding) object, fieldId);
            case 4 :
                return onChangeBtnStation1((uk.co.eldavan.base.databinding.EasyModeServiceButtonBinding) object, fieldId);
            case 5 :
                return onChangeBtnStation6((uk.co.eldavan.base.databinding.EasyModeServiceButtonBinding) object, fieldId);
            case 6 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.activity.easymode.RPEasyModeActivityVM) object, fieldId);
            case 7 :
                return onChangeBtnStation2((uk.co.eldavan.base.databinding.EasyModeServiceButtonBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A change to the whole playBar sets flag 0; a named property sets only its own bit (0x100
     * image URL, 0x200 titleOne, 0x400 titleTwo, 0x800 playButton), so executeBindings updates
     * just that view. Any other property returns false and nothing is redrawn.
     */
    private boolean onChangeViewModelPlayBar(uk.co.eldavan.base.viewmodel.view.RPPlayBarVM ViewModelPlayBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.nowPlayingImageUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.titleOne) {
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
        return false;
    }
    /**
     * Each station handler reacts only to a whole-object change (BR._all) and sets that station's
     * own bit; this binding reads nothing from those children, but returning true still queues a
     * pass that ends by running executeBindingsOn for each child.
     */
    private boolean onChangeBtnStation3(uk.co.eldavan.base.databinding.EasyModeServiceButtonBinding BtnStation3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Station 4 uses bit 0x4.
     */
    private boolean onChangeBtnStation4(uk.co.eldavan.base.databinding.EasyModeServiceButtonBinding BtnStation4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Station 5 uses bit 0x8.
     */
    private boolean onChangeBtnStation5(uk.co.eldavan.base.databinding.EasyModeServiceButtonBinding BtnStation5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Station 1 uses bit 0x10.
     */
    private boolean onChangeBtnStation1(uk.co.eldavan.base.databinding.EasyModeServiceButtonBinding BtnStation1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Station 6 uses bit 0x20.
     */
    private boolean onChangeBtnStation6(uk.co.eldavan.base.databinding.EasyModeServiceButtonBinding BtnStation6, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * BR._all sets flag 6, which every view-model block below tests; the four named properties
     * each set one bit (0x1000 showDABIndicator, 0x2000 dabIndicatorText, 0x4000 isWWDAvailable,
     * 0x8000 wwdEnabled).
     */
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.activity.easymode.RPEasyModeActivityVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.showDABIndicator) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.dabIndicatorText) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.isWWDAvailable) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.wwdEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Station 2 uses bit 0x80.
     */
    private boolean onChangeBtnStation2(uk.co.eldavan.base.databinding.EasyModeServiceButtonBinding BtnStation2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each block is guarded by a mask of the flags whose change can alter its output. Example: a
     * titleOne change sets 0x200; it passes 0x1ff41, fails 0x10040 so the services are skipped,
     * passes 0x10f41 so playBar is read and passes 0x10241 so titleOne is read, and in the end
     * only mboundView5's text is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the flags atomically; a change that arrives while this pass runs sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when viewModel or playBar is null: empty texts,
        // GONE for the DAB indicator and the WWD row, null services.
        int viewModelIsShowDABIndicatorViewVISIBLEViewGONE = 0;
        int viewModelIsWWDAvailableViewVISIBLEViewGONE = 0;
        java.lang.String viewModelPlayBarTitleTwo = null;
        java.lang.String viewModelPlayBarTitleOne = null;
        uk.co.eldavan.base.model.Services.Service viewModelServiceOne = null;
        uk.co.eldavan.base.model.Services.Service viewModelServiceTwo = null;
        uk.co.eldavan.base.model.Services.Service viewModelServiceThree = null;
        uk.co.eldavan.base.model.Services.Service viewModelServiceFour = null;
        uk.co.eldavan.base.model.Services.Service viewModelServiceFive = null;
        uk.co.eldavan.base.model.Services.Service viewModelServiceSix = null;
        int viewModelPlayBarPlayButtonBUFFERViewVISIBLEViewINVISIBLE = 0;
        uk.co.eldavan.base.viewmodel.view.RPPlayBarVM viewModelPlayBar = null;
        uk.co.eldavan.base.viewmodel.view.RPPlayBarVM.PlayButton viewModelPlayBarPlayButton = null;
        java.lang.String viewModelPlayBarNowPlayingImageUrl = null;
        uk.co.eldavan.base.viewmodel.activity.easymode.RPEasyModeActivityVM viewModel = mViewModel;
        boolean viewModelWwdEnabled = false;
        boolean viewModelIsWWDAvailable = false;
        androidx.appcompat.widget.SwitchCompat.OnCheckedChangeListener viewModelOnWwdEnableChanged = null;
        boolean viewModelShowDABIndicator = false;
        boolean viewModelPlayBarPlayButtonPLAY = false;
        boolean viewModelPlayBarPlayButtonBUFFER = false;
        boolean viewModelPlayBarPlayButtonPAUSE = false;
        java.lang.String viewModelDabIndicatorText = null;
        android.graphics.drawable.Drawable btnPlayerPlayStopPauseDrawable = null;
        int playbarIconColor = 0;

        // 0x1ff41 is the union of flags 0, 6 and 8 to 16, every flag that makes a value from the
        // view model worth reading.
        if ((dirtyFlags & 0x1ff41L) != 0) {


            // The services and the switch listener are re-read only when the whole view model
            // changed or on a full invalidation.
            if ((dirtyFlags & 0x10040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.serviceTwo
                    viewModelServiceTwo = viewModel.serviceTwo;
                    // read viewModel.serviceSix
                    viewModelServiceSix = viewModel.serviceSix;
                    // read viewModel.onWwdEnableChanged
                    viewModelOnWwdEnableChanged = viewModel.onWwdEnableChanged;
                    // read viewModel.serviceThree
                    viewModelServiceThree = viewModel.serviceThree;
                    // read viewModel.serviceOne
                    viewModelServiceOne = viewModel.serviceOne;
                    // read viewModel.serviceFive
                    viewModelServiceFive = viewModel.serviceFive;
                    // read viewModel.serviceFour
                    viewModelServiceFour = viewModel.serviceFour;
                }
            }
            // playBar is re-read whenever any of its properties, or the view model holding it, may
            // have changed.
            if ((dirtyFlags & 0x10f41L) != 0) {

                    // read viewModel.playBar
                    viewModelPlayBar = (viewModel != null) ? viewModel.playBar : null;
                    // Moves the id 0 observer to the playBar now held by the view model, so
                    // changes on a replaced playBar object are no longer heard.
                    updateRegistration(0, viewModelPlayBar);


                    // Each playBar property has its own mask: its own bit plus flags 0, 6 and 16.
                    if ((dirtyFlags & 0x10241L) != 0) {
                        if (viewModelPlayBar != null) {
                            // read viewModel.playBar.titleOne
                            viewModelPlayBarTitleOne = viewModelPlayBar.titleOne;
                        }
                    }
                    // The PLAY and BUFFER tests run even when playBar is null; a null playButton
                    // then gives false for both.
                    if ((dirtyFlags & 0x10841L) != 0) {
                        if (viewModelPlayBar != null) {
                            // read viewModel.playBar.playButton
                            viewModelPlayBarPlayButton = viewModelPlayBar.playButton;
                        }


                            // read viewModel.playBar.playButton == PlayButton.PLAY
                            viewModelPlayBarPlayButtonPLAY = (viewModelPlayBarPlayButton) == (uk.co.eldavan.base.viewmodel.view.RPPlayBarVM.PlayButton.PLAY);
                            // read viewModel.playBar.playButton == PlayButton.BUFFER
                            viewModelPlayBarPlayButtonBUFFER = (viewModelPlayBarPlayButton) == (uk.co.eldavan.base.viewmodel.view.RPPlayBarVM.PlayButton.BUFFER);
                        // Bits 17 and above exist only in this local copy; they record which
                        // branch was taken so later blocks know whether to evaluate PAUSE and to
                        // load the icon colour.
                        if((dirtyFlags & 0x10841L) != 0) {
                            if(viewModelPlayBarPlayButtonPLAY) {
                                    dirtyFlags |= 0x40000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000L;
                            }
                        }
                        // BUFFER sets flag 22 or 21 either way, so 0x600000 below always matches
                        // whenever this block has run.
                        if((dirtyFlags & 0x10841L) != 0) {
                            if(viewModelPlayBarPlayButtonBUFFER) {
                                    dirtyFlags |= 0x400000L;
                                    dirtyFlags |= 0x10000000L;
                            }
                            else {
                                    dirtyFlags |= 0x200000L;
                                    dirtyFlags |= 0x8000000L;
                            }
                        }


                        // read viewModel.playBar.playButton == PlayButton.BUFFER ? View.VISIBLE : View.INVISIBLE
                        viewModelPlayBarPlayButtonBUFFERViewVISIBLEViewINVISIBLE = ((viewModelPlayBarPlayButtonBUFFER) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    }
                    if ((dirtyFlags & 0x10441L) != 0) {
                        if (viewModelPlayBar != null) {
                            // read viewModel.playBar.titleTwo
                            viewModelPlayBarTitleTwo = viewModelPlayBar.titleTwo;
                        }
                    }
                    if ((dirtyFlags & 0x10141L) != 0) {
                        if (viewModelPlayBar != null) {
                            // read viewModel.playBar.nowPlayingImageUrl
                            viewModelPlayBarNowPlayingImageUrl = viewModelPlayBar.nowPlayingImageUrl;
                        }
                    }
            }
            // dabIndicatorText is read on its own bit 0x2000 or on a whole view-model change.
            if ((dirtyFlags & 0x12040L) != 0) {
                if (viewModel != null) {
                    // read viewModel.dabIndicatorText
                    viewModelDabIndicatorText = viewModel.dabIndicatorText;
                }
            }
            // Turns showDABIndicator into VISIBLE or GONE; GONE also frees the layout space of the
            // indicator's root.
            if ((dirtyFlags & 0x11040L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showDABIndicator
                    viewModelShowDABIndicator = viewModel.showDABIndicator;
                }
                if((dirtyFlags & 0x11040L) != 0) {
                    if(viewModelShowDABIndicator) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                // read viewModel.showDABIndicator ? View.VISIBLE : View.GONE
                viewModelIsShowDABIndicatorViewVISIBLEViewGONE = ((viewModelShowDABIndicator) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same pattern for isWWDAvailable, whose result is applied to mboundView11.
            if ((dirtyFlags & 0x14040L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isWWDAvailable
                    viewModelIsWWDAvailable = viewModel.isWWDAvailable;
                }
                if((dirtyFlags & 0x14040L) != 0) {
                    if(viewModelIsWWDAvailable) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                // read viewModel.isWWDAvailable ? View.VISIBLE : View.GONE
                viewModelIsWWDAvailableViewVISIBLEViewGONE = ((viewModelIsWWDAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Read for the switch's checked state; a null view model leaves it false.
            if ((dirtyFlags & 0x18040L) != 0) {
                if (viewModel != null) {
                    // read viewModel.wwdEnabled
                    viewModelWwdEnabled = viewModel.wwdEnabled;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20000L) != 0) {

                // read viewModel.playBar.playButton == PlayButton.PAUSE
                viewModelPlayBarPlayButtonPAUSE = (viewModelPlayBarPlayButton) == (uk.co.eldavan.base.viewmodel.view.RPPlayBarVM.PlayButton.PAUSE);
            // Flag 17 is set only when playButton is not PLAY, so PAUSE is compared only then; it
            // picks the pause icon for PAUSE and the stop icon for every other non-PLAY state.
            // Example: with playBar null, PLAY and PAUSE are both false, so the stop icon is
            // shown.
            if((dirtyFlags & 0x20000L) != 0) {
                if(viewModelPlayBarPlayButtonPAUSE) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }


                // read viewModel.playBar.playButton == PlayButton.PAUSE ? @drawable/rp_pause_white : @drawable/rp_stop_white
                btnPlayerPlayStopPauseDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(btnPlayerPlayStopPause.getContext(), (viewModelPlayBarPlayButtonPAUSE) ? (uk.co.eldavan.base.R.drawable.rp_pause_white) : (uk.co.eldavan.base.R.drawable.rp_stop_white));
        }
        // The icon colour resource is loaded only when the play-button block ran, flagged by flag
        // 21 or 22.
        if ((dirtyFlags & 0x600000L) != 0) {

                // read @color/playbar_icon_color
                playbarIconColor = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), uk.co.eldavan.base.R.color.playbar_icon_color);
        }

        // The PLAY branch overrides the icon chosen above with the play icon; flags 17 and 18
        // exclude each other, so only one of the two loads happens.
        if ((dirtyFlags & 0x10841L) != 0) {

            // read viewModel.playBar.playButton == PlayButton.PLAY ? @drawable/rp_play_white : (PAUSE ? @drawable/rp_pause_white : @drawable/rp_stop_white)
            if (viewModelPlayBarPlayButtonPLAY) {
                    btnPlayerPlayStopPauseDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(btnPlayerPlayStopPause.getContext(), uk.co.eldavan.base.R.drawable.rp_play_white);
            }
        }
        else {
            // Outside the play-button mask these values are unused, since the block that applies
            // them uses the same mask.
            btnPlayerPlayStopPauseDrawable = null;
            playbarIconColor = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x10000L) != 0) {

            // Flag 16 only comes from invalidateAll, so listeners, white icon colours and the
            // inverted DAB text colour are set once per full invalidation and not on every
            // property change.
            this.btnPlayerPlayStopPause.setOnClickListener(mCallback103);
            this.mboundView1.setOnClickListener(mCallback101);
            uk.co.eldavan.base.view.RPImageButton.setButtonIconColor(this.mboundView1, androidx.core.content.ContextCompat.getColor(getRoot().getContext(), android.R.color.white));
            this.mboundView11.setOnClickListener(mCallback105);
            this.mboundView21.setInvertTextColor(true);
            this.mboundView3.setOnClickListener(mCallback102);
            uk.co.eldavan.base.view.RPImageButton.setButtonIconColor(this.mboundView3, androidx.core.content.ContextCompat.getColor(getRoot().getContext(), android.R.color.white));
            this.mboundView8.setOnClickListener(mCallback104);
        }
        // The play icon, its colour and the progress bar visibility are applied together, since
        // all three derive from playButton.
        if ((dirtyFlags & 0x10841L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.btnPlayerPlayStopPause, btnPlayerPlayStopPauseDrawable);
            uk.co.eldavan.base.view.RPImageButton.setButtonIconColor(this.btnPlayerPlayStopPause, playbarIconColor);
            // INVISIBLE rather than GONE keeps the progress bar's space while it is hidden.
            this.mboundView8.setVisibility(viewModelPlayBarPlayButtonBUFFERViewVISIBLEViewINVISIBLE);
        }
        // Every station binding gets the same view model plus its own service; the services are
        // not observed, so a new service shows only after a whole view-model change or a full
        // invalidation.
        if ((dirtyFlags & 0x10040L) != 0) {

            this.btnStation1.setService(viewModelServiceOne);
            this.btnStation1.setViewModel(viewModel);
            this.btnStation2.setService(viewModelServiceTwo);
            this.btnStation2.setViewModel(viewModel);
            this.btnStation3.setService(viewModelServiceThree);
            this.btnStation3.setViewModel(viewModel);
            this.btnStation4.setService(viewModelServiceFour);
            this.btnStation4.setViewModel(viewModel);
            this.btnStation5.setService(viewModelServiceFive);
            this.btnStation5.setViewModel(viewModel);
            this.btnStation6.setService(viewModelServiceSix);
            this.btnStation6.setViewModel(viewModel);
            // The adapter sets the view-model listener on the switch and also calls the inverse
            // listener on each change, which writes wwdEnabled back.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView12, viewModelOnWwdEnableChanged, (androidx.databinding.InverseBindingListener)mboundView12androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x10141L) != 0) {

            // Only the image URL comes from the view model; every other loading option is passed
            // as null or false.
            uk.co.eldavan.base.utils.RPDataBindingComponent.loadImage(this.imageView, viewModelPlayBarNowPlayingImageUrl, (java.lang.Float)null, (java.lang.Integer)null, (java.lang.Integer)null, (java.lang.Integer)null, (java.lang.Integer)null, (java.lang.String)null, false, (uk.co.eldavan.base.utils.RPDataBindingComponent.ImageLoadCallback)null);
        }
        if ((dirtyFlags & 0x14040L) != 0) {

            // Visibility computed above from isWWDAvailable.
            this.mboundView11.setVisibility(viewModelIsWWDAvailableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18040L) != 0) {

            // Runs on its own bit 0x8000, so a write-back of wwdEnabled that fires a change leads
            // to this update of the switch.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView12, viewModelWwdEnabled);
        }
        if ((dirtyFlags & 0x11040L) != 0) {

            // The visibility goes on the included layout's root view, not on its host
            // LinearLayout.
            this.mboundView21.getRoot().setVisibility(viewModelIsShowDABIndicatorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x12040L) != 0) {

                // Set only when dabIndicatorText or the whole view model changed.
                this.mboundView21.setIndicatorText(viewModelDabIndicatorText);
        }
        if ((dirtyFlags & 0x10241L) != 0) {

            // titleOne and titleTwo have separate masks, so changing one never resets the other's
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelPlayBarTitleOne);
        }
        if ((dirtyFlags & 0x10441L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelPlayBarTitleTwo);
        }
        // Runs last, so the included bindings already hold the services and view model set above
        // and draw them in this same pass.
        executeBindingsOn(mboundView21);
        executeBindingsOn(btnStation1);
        executeBindingsOn(btnStation2);
        executeBindingsOn(btnStation3);
        executeBindingsOn(btnStation4);
        executeBindingsOn(btnStation5);
        executeBindingsOn(btnStation6);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The id comes from the OnClickListener that received the click; the viewModel is read
        // into a local for each case, and with a null viewModel or playBar the click does nothing.
        switch(sourceId) {
            // Id 1, the button in mboundView1.
            case 1: {
                // localize variables for thread safety
                // viewModel
                uk.co.eldavan.base.viewmodel.activity.easymode.RPEasyModeActivityVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                        viewModel.close();
                }
                break;
            }
            // Id 2, the button in mboundView3.
            case 2: {
                // localize variables for thread safety
                // viewModel
                uk.co.eldavan.base.viewmodel.activity.easymode.RPEasyModeActivityVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                        viewModel.loadSettingsPage();
                }
                break;
            }
            // Ids 3 and 4 share one action: the play/stop/pause button and the progress bar both
            // toggle playback through playBar.
            case 3:
            case 4: {
                // localize variables for thread safety
                // viewModel
                uk.co.eldavan.base.viewmodel.activity.easymode.RPEasyModeActivityVM viewModel = mViewModel;
                // viewModel.playBar
                uk.co.eldavan.base.viewmodel.view.RPPlayBarVM viewModelPlayBar = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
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
            // Id 5, the row in mboundView11, whose visibility depends on isWWDAvailable.
            case 5: {
                // localize variables for thread safety
                // viewModel
                uk.co.eldavan.base.viewmodel.activity.easymode.RPEasyModeActivityVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.toggleWWD();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.playBar
        flag 1 (0x2L): btnStation3
        flag 2 (0x4L): btnStation4
        flag 3 (0x8L): btnStation5
        flag 4 (0x10L): btnStation1
        flag 5 (0x20L): btnStation6
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): btnStation2
        flag 8 (0x100L): viewModel.playBar.nowPlayingImageUrl
        flag 9 (0x200L): viewModel.playBar.titleOne
        flag 10 (0x400L): viewModel.playBar.titleTwo
        flag 11 (0x800L): viewModel.playBar.playButton
        flag 12 (0x1000L): viewModel.showDABIndicator
        flag 13 (0x2000L): viewModel.dabIndicatorText
        flag 14 (0x4000L): viewModel.isWWDAvailable
        flag 15 (0x8000L): viewModel.wwdEnabled
        flag 16 (0x10000L): invalidateAll
        flag 17 (0x20000L): viewModel.playBar.playButton == PlayButton.PLAY is false
        flag 18 (0x40000L): viewModel.playBar.playButton == PlayButton.PLAY is true
        flag 19 (0x80000L): viewModel.playBar.playButton == PlayButton.PAUSE is false
        flag 20 (0x100000L): viewModel.playBar.playButton == PlayButton.PAUSE is true
        flag 21 (0x200000L): viewModel.playBar.playButton == PlayButton.BUFFER is false
        flag 22 (0x400000L): viewModel.playBar.playButton == PlayButton.BUFFER is true
        flag 23 (0x800000L): viewModel.isWWDAvailable is false
        flag 24 (0x1000000L): viewModel.isWWDAvailable is true
        flag 25 (0x2000000L): viewModel.showDABIndicator is false
        flag 26 (0x4000000L): viewModel.showDABIndicator is true
        flag 27 (0x8000000L): viewModel.playBar.playButton == PlayButton.BUFFER is false
        flag 28 (0x10000000L): viewModel.playBar.playButton == PlayButton.BUFFER is true
    flag mapping end*/
}
