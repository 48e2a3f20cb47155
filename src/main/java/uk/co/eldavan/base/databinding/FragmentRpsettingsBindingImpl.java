/*
 * Binds a settings screen's views to an RPSettingsFragmentVM. Each property change the view model
 * reports sets one bit in mDirtyFlags. executeBindings later reads only the flagged properties and
 * pushes them into switches, visibilities, padding, text and an included DAB indicator binding.
 * Data also flows back: six InverseBindingListeners copy switch states into view-model fields, and
 * nine click wrappers route through _internalCallbackOnClick to view-model methods. Until
 * setViewModel or setVariable supplies a view model, every binding uses defaults and clicks are
 * ignored.
 */
package uk.co.eldavan.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.renvolia.framework.view.AimButton;
import com.renvolia.framework.view.AimTextView;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.generated.callback.OnClickListener;
import uk.co.eldavan.base.model.device.RPDevice;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.view.ContentFrame;
import uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton;
import uk.co.eldavan.base.viewmodel.fragment.settings.RPSettingsFragmentVM;

/**
 * Implements OnClickListener.Listener so that each click wrapper built in the constructor calls
 * back into this object with its own source id.
 */
public class FragmentRpsettingsBindingImpl extends FragmentRpsettingsBinding implements OnClickListener.Listener {

    /**
     * Tells mapBindings that the layout has 33 binding slots. It also says the container in slot 4
     * includes dab_service_indicator_layout, whose binding is placed in slot 32.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(4, 
            new String[] {"dab_service_indicator_layout"},
            new int[] {32},
            new int[] {R.layout.dab_service_indicator_layout});
        // No view is looked up by id alone; every view held here is reached through its binding
        // slot from mapBindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Divider-like view shown or hidden together with mboundView8, driven by
     * showUseDabWhenAvailable.
     */
    @NonNull
    private final View mboundView10;
    /**
     * Button that calls showAdvancedDABSettings when clicked; its visibility follows
     * showHybridSettingsButton.
     */
    @NonNull
    private final AimButton mboundView11;
    /**
     * Button that calls startManualDABScan; it is visible only while showDABScanButton is true.
     */
    @NonNull
    private final AimButton mboundView12;
    /**
     * Row hidden, along with mboundView15, only when wearableDeviceState is exactly UNAVAILABLE.
     */
    @NonNull
    private final LinearLayout mboundView13;
    /**
     * Two-way bound to openWearableAppOnStartup through openWearableAppOnStartupAttrChanged.
     */
    @NonNull
    private final SwitchCompat mboundView14;
    @NonNull
    private final View mboundView15;
    /**
     * Two-way bound to showRemindersEnabled; unlike the other switch rows, it has no visibility
     * binding.
     */
    @NonNull
    private final SwitchCompat mboundView16;
    /**
     * Row hidden together with mboundView19 when optOutOfAnalyticsAvailable is false.
     */
    @NonNull
    private final LinearLayout mboundView17;
    /**
     * Two-way bound to opInAnalytics; it sits inside the row that optOutOfAnalyticsAvailable shows
     * or hides.
     */
    @NonNull
    private final SwitchCompat mboundView18;
    @NonNull
    private final View mboundView19;
    /**
     * Clickable row that calls showDataManagementPage; it is always visible because no property
     * drives it.
     */
    @NonNull
    private final LinearLayout mboundView20;
    /**
     * Container whose visibility follows showWWDButton; the clickable child mboundView22 calls
     * showWrongWayDriverPage.
     */
    @NonNull
    private final LinearLayout mboundView21;
    @NonNull
    private final LinearLayout mboundView22;
    /**
     * Container whose visibility follows showAboutButton; mboundView24 inside it handles the
     * click.
     */
    @NonNull
    private final LinearLayout mboundView23;
    @NonNull
    private final LinearLayout mboundView24;
    /**
     * Container shown by showLocationPreferencesButton. Its click target is mboundView26, and
     * mboundView27 shows currentLocationName.
     */
    @NonNull
    private final LinearLayout mboundView25;
    @NonNull
    private final LinearLayout mboundView26;
    /**
     * Text view fed currentLocationName; it is set to null text when there is no view model.
     */
    @NonNull
    private final AimTextView mboundView27;
    /**
     * Container shown by showCategoryPreferencesButton; clicks land on mboundView29.
     */
    @NonNull
    private final LinearLayout mboundView28;
    @NonNull
    private final LinearLayout mboundView29;
    /**
     * Icon that calls close on click and receives a fixed grey colour once per invalidateAll.
     */
    @NonNull
    private final ImageView mboundView3;
    /**
     * Container shown by showPrivacyPreferencesButton; clicks land on mboundView31.
     */
    @NonNull
    private final LinearLayout mboundView30;
    @NonNull
    private final LinearLayout mboundView31;
    /**
     * Container in slot 4 that holds the included DAB indicator layout.
     */
    @NonNull
    private final LinearLayout mboundView4;
    /**
     * Binding of the included DAB indicator layout. It takes its text and root visibility from
     * executeBindings and follows this binding's invalidation, pending state and lifecycle owner.
     */
    @Nullable
    private final DabServiceIndicatorLayoutBinding mboundView41;
    /**
     * Two-way bound to highQuality; onUseHighQualityChanged is also attached as its change
     * handler.
     */
    @NonNull
    private final SwitchCompat mboundView6;
    /**
     * Two-way bound to autoPlayOnStartUp with onAutoPlayOnStartUpChanged as its handler.
     */
    @NonNull
    private final SwitchCompat mboundView7;
    /**
     * Row shown or hidden with mboundView10 by showUseDabWhenAvailable.
     */
    @NonNull
    private final LinearLayout mboundView8;
    /**
     * Two-way bound to useDabWhenAvailable with onUseDabStateChange as its handler.
     */
    @NonNull
    private final SwitchCompat mboundView9;
    // listeners
    private final View.OnClickListener mCallback67;
    /**
     * Click wrappers. The number each is built with selects a case in _internalCallbackOnClick;
     * for example, mCallback70 carries 8 and so ends in launchCategoryPreferences.
     */
    private final View.OnClickListener mCallback70;
    private final View.OnClickListener mCallback68;
    private final View.OnClickListener mCallback63;
    private final View.OnClickListener mCallback71;
    private final View.OnClickListener mCallback69;
    private final View.OnClickListener mCallback65;
    private final View.OnClickListener mCallback64;
    private final View.OnClickListener mCallback66;
    /**
     * Inverse half of the switch's two-way binding. Run after the user toggles mboundView14, it
     * copies isChecked into the view model field. With no view model set, the new state is simply
     * not stored.
     */
    @Nullable
    private InverseBindingListener openWearableAppOnStartupAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.openWearableAppOnStartup
            //         is viewModel.openWearableAppOnStartup = callbackArg_0
            boolean callbackArg_0 = mboundView14.isChecked();
            // localize variables for thread safety
            // viewModel
            RPSettingsFragmentVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // The local copy is tested rather than mViewModel, so a concurrent setViewModel cannot
            // change the target between this check and the write.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // A plain field write: nothing here raises a property change, so this assignment
                // alone does not mark any dirty bit.
                viewModel.openWearableAppOnStartup = callbackArg_0;
            }
        }
    };
    /**
     * Same pattern for mboundView16: the checked state is written to showRemindersEnabled when a
     * view model is present.
     */
    @Nullable
    private InverseBindingListener showRemindersEnabledAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.showRemindersEnabled
            //         is viewModel.showRemindersEnabled = callbackArg_0
            boolean callbackArg_0 = mboundView16.isChecked();
            // localize variables for thread safety
            // viewModel
            RPSettingsFragmentVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.showRemindersEnabled = callbackArg_0;
            }
        }
    };
    /**
     * Same pattern for mboundView18: the checked state is written to opInAnalytics.
     */
    @Nullable
    private InverseBindingListener opInAnalyticsAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.opInAnalytics
            //         is viewModel.opInAnalytics = callbackArg_0
            boolean callbackArg_0 = mboundView18.isChecked();
            // localize variables for thread safety
            // viewModel
            RPSettingsFragmentVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.opInAnalytics = callbackArg_0;
            }
        }
    };
    /**
     * Same pattern for mboundView6: the checked state is written to highQuality.
     */
    @Nullable
    private InverseBindingListener highQualityAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.highQuality
            //         is viewModel.highQuality = callbackArg_0
            boolean callbackArg_0 = mboundView6.isChecked();
            // localize variables for thread safety
            // viewModel
            RPSettingsFragmentVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.highQuality = callbackArg_0;
            }
        }
    };
    /**
     * Same pattern for mboundView7: the checked state is written to autoPlayOnStartUp.
     */
    @Nullable
    private InverseBindingListener autoPlayOnStartUpAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.autoPlayOnStartUp
            //         is viewModel.autoPlayOnStartUp = callbackArg_0
            boolean callbackArg_0 = mboundView7.isChecked();
            // localize variables for thread safety
            // viewModel
            RPSettingsFragmentVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.autoPlayOnStartUp = callbackArg_0;
            }
        }
    };
    /**
     * Same pattern for mboundView9: the checked state is written to useDabWhenAvailable.
     */
    @Nullable
    private InverseBindingListener useDabWhenAvailableAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.useDabWhenAvailable
            //         is viewModel.useDabWhenAvailable = callbackArg_0
            boolean callbackArg_0 = mboundView9.isChecked();
            // localize variables for thread safety
            // viewModel
            RPSettingsFragmentVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.useDabWhenAvailable = callbackArg_0;
            }
        }
    };

    /**
     * mapBindings walks root and fills a 33-slot array with the tagged views and the included
     * binding. The array is then handed to the private constructor.
     */
    public FragmentRpsettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentRpsettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields this binding tracks; only the view model,
        // registered at local id 0, uses it. Slots 1, 5 and 2 become the base class's
        // lytSearchBar, mediaRouterButton and toolBar.
        super(bindingComponent, root, 1
            , (ContentFrame) bindings[1]
            , (ThemeableMediaRouteButton) bindings[5]
            , (Toolbar) bindings[2]
            );
        // Each setTag(null) clears the binding marker mapBindings used to find the view, leaving
        // the tag free afterwards.
        this.lytSearchBar.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (AimButton) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (AimButton) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (SwitchCompat) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (SwitchCompat) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (SwitchCompat) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (View) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (LinearLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (AimTextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (LinearLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (LinearLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (LinearLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (LinearLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (DabServiceIndicatorLayoutBinding) bindings[32];
        // The included layout is a binding, not a plain view, so it is registered as a child
        // binding instead of having a tag cleared.
        setContainedBinding(this.mboundView41);
        this.mboundView6 = (SwitchCompat) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (SwitchCompat) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (SwitchCompat) bindings[9];
        this.mboundView9.setTag(null);
        this.mediaRouterButton.setTag(null);
        this.toolBar.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // listeners
        mCallback67 = new OnClickListener(this, 5);
        // Each wrapper holds this object and a source id from 1 to 9, and each id maps to exactly
        // one case in _internalCallbackOnClick.
        mCallback70 = new OnClickListener(this, 8);
        mCallback68 = new OnClickListener(this, 6);
        mCallback63 = new OnClickListener(this, 1);
        mCallback71 = new OnClickListener(this, 9);
        mCallback69 = new OnClickListener(this, 7);
        mCallback65 = new OnClickListener(this, 3);
        mCallback64 = new OnClickListener(this, 2);
        mCallback66 = new OnClickListener(this, 4);
        // The field initializer's -1 (all bits) is replaced here by exactly 0x400000, so the first
        // pass applies listeners, colour and title as well as every property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400000L;
        }
        // The included binding is invalidated too, so its own views are redrawn when
        // executeBindingsOn flushes it.
        mboundView41.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((RPSettingsFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RPSettingsFragmentVM ViewModel) {
        // Moves the change observer from the previous view model to this one under local id 0, so
        // its later notifications reach onFieldChange. Passing null just removes the observer.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every property mask, so the next pass rereads every property of
            // the new view model.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding know its viewModel variable changed.
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings instead of running it now, so several setter calls in a row
        // share one pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner so both layouts observe on the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView41.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RPSettingsFragmentVM) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each notified BR field to one bit, from 0x1 for BR._all up to 0x200000 for
     * showPrivacyPreferencesButton. For example, BR.showDABIndicator sets 0x4, and only blocks
     * whose mask includes 0x4 (0x400005) rerun. Unlisted field ids return false, so no rebind is
     * requested.
     */
    private boolean onChangeViewModel(RPSettingsFragmentVM ViewModel, int fieldId) {
        // BR._all means any property may have changed, so it sets the same bit as a new view model
        // and every property is reread.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.topNotchInset) {
            // 0x2 drives only the top padding of lytSearchBar.
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.showDABIndicator) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.dabIndicatorText) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.mediaRouterVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.highQuality) {
            // Bits 0x20, 0x40, 0x100, 0x1000, 0x2000 and 0x8000 belong to the six switch states.
            // Their updates go through setChecked, which leaves a switch alone when it already
            // shows the value.
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.autoPlayOnStartUp) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.showUseDabWhenAvailable) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.useDabWhenAvailable) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.showHybridSettingsButton) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.showDABScanButton) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.wearableDeviceState) {
            // wearableDeviceState has no direct view; its bit feeds the visibility of mboundView13
            // and mboundView15.
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.openWearableAppOnStartup) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.showRemindersEnabled) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.optOutOfAnalyticsAvailable) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.opInAnalytics) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.showWWDButton) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.showAboutButton) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.showLocationPreferencesButton) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.currentLocationName) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.showCategoryPreferencesButton) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.showPrivacyPreferencesButton) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a notification arriving while this pass runs sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model is null: booleans false, inset 0, strings and
        // listeners null. Each visibility local is computed under the same mask that later applies
        // it, so its initial 0 is never used.
        boolean viewModelShowUseDabWhenAvailable = false;
        int viewModelShowUseDabWhenAvailableViewVISIBLEViewGONE = 0;
        CompoundButton.OnCheckedChangeListener viewModelOnUseHighQualityChanged = null;
        CompoundButton.OnCheckedChangeListener viewModelOnAutoPlayOnStartUpChanged = null;
        CompoundButton.OnCheckedChangeListener viewModelOnUseDabStateChange = null;
        CompoundButton.OnCheckedChangeListener viewModelOpenWearableAppOnStartupChanged = null;
        CompoundButton.OnCheckedChangeListener viewModelEnableShowRemindersChanged = null;
        CompoundButton.OnCheckedChangeListener viewModelOptInAnalyticsChanged = null;
        boolean viewModelUseDabWhenAvailable = false;
        boolean viewModelShowHybridSettingsButton = false;
        int viewModelShowHybridSettingsButtonViewVISIBLEViewGONE = 0;
        RPDevice.DeviceState viewModelWearableDeviceState = null;
        boolean viewModelWearableDeviceStateAvailable = false;
        int viewModelWearableDeviceStateViewVISIBLEViewGONE = 0;
        boolean viewModelShowRemindersEnabled = false;
        boolean viewModelOptOutOfAnalyticsAvailable = false;
        int viewModelOptOutOfAnalyticsAvailableViewVISIBLEViewGONE = 0;
        boolean viewModelOpInAnalytics = false;
        boolean viewModelShowWWDButton = false;
        int viewModelShowWWDButtonViewVISIBLEViewGONE = 0;
        String viewModelDabIndicatorText = null;
        boolean viewModelShowAboutButton = false;
        int viewModelShowAboutButtonViewVISIBLEViewGONE = 0;
        boolean viewModelShowDABScanButton = false;
        int viewModelShowDABScanButtonViewVISIBLEViewGONE = 0;
        boolean viewModelShowDABIndicator = false;
        int viewModelShowDABIndicatorViewVISIBLEViewGONE = 0;
        boolean viewModelOpenWearableAppOnStartup = false;
        boolean viewModelHighQuality = false;
        int viewModelTopNotchInset = 0;
        boolean viewModelMediaRouterVisible = false;
        int viewModelMediaRouterVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelShowPrivacyPreferencesButton = false;
        int viewModelShowPrivacyPreferencesButtonViewVISIBLEViewGONE = 0;
        boolean viewModelShowCategoryPreferencesButton = false;
        int viewModelShowCategoryPreferencesButtonViewVISIBLEViewGONE = 0;
        boolean viewModelAutoPlayOnStartUp = false;
        String viewModelCurrentLocationName = null;
        boolean viewModelShowLocationPreferencesButton = false;
        int viewModelShowLocationPreferencesButtonViewVISIBLEViewGONE = 0;
        // Read once so the whole pass works against one view model even if setViewModel runs
        // meanwhile.
        RPSettingsFragmentVM viewModel = mViewModel;

        // 0x7fffff covers all 23 tracked bits, 0x1 through 0x400000; with none set, the read phase
        // is skipped entirely.
        if ((dirtyFlags & 0x7fffffL) != 0) {

            // Mask 0x400081 combines bit 0x80 (showUseDabWhenAvailable), 0x1 and 0x400000. With a
            // null view model the flag stays false, so mboundView8 and mboundView10 become GONE.
            if ((dirtyFlags & 0x400081L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showUseDabWhenAvailable
                        viewModelShowUseDabWhenAvailable = viewModel.showUseDabWhenAvailable;
                    }
                if((dirtyFlags & 0x400081L) != 0) {
                    if(viewModelShowUseDabWhenAvailable) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                // read viewModel.showUseDabWhenAvailable ? View.VISIBLE : View.GONE
                viewModelShowUseDabWhenAvailableViewVISIBLEViewGONE = ((viewModelShowUseDabWhenAvailable) ? (View.VISIBLE) : (View.GONE));
            }
            // The six checked-change handlers have no property bit, so they are reread only for a
            // new view model, BR._all or invalidateAll.
            if ((dirtyFlags & 0x400001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onUseHighQualityChanged
                        viewModelOnUseHighQualityChanged = viewModel.onUseHighQualityChanged;
                        // read viewModel.onAutoPlayOnStartUpChanged
                        viewModelOnAutoPlayOnStartUpChanged = viewModel.onAutoPlayOnStartUpChanged;
                        // read viewModel.onUseDabStateChange
                        viewModelOnUseDabStateChange = viewModel.onUseDabStateChange;
                        // read viewModel.openWearableAppOnStartupChanged
                        viewModelOpenWearableAppOnStartupChanged = viewModel.openWearableAppOnStartupChanged;
                        // read viewModel.enableShowRemindersChanged
                        viewModelEnableShowRemindersChanged = viewModel.enableShowRemindersChanged;
                        // read viewModel.optInAnalyticsChanged
                        viewModelOptInAnalyticsChanged = viewModel.optInAnalyticsChanged;
                    }
            }
            // 0x400101 carries bit 0x100 for useDabWhenAvailable, which is applied to mboundView9.
            if ((dirtyFlags & 0x400101L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.useDabWhenAvailable
                        viewModelUseDabWhenAvailable = viewModel.useDabWhenAvailable;
                    }
            }
            // 0x400201 carries bit 0x200; showHybridSettingsButton decides whether mboundView11 is
            // VISIBLE or GONE.
            if ((dirtyFlags & 0x400201L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showHybridSettingsButton
                        viewModelShowHybridSettingsButton = viewModel.showHybridSettingsButton;
                    }
                if((dirtyFlags & 0x400201L) != 0) {
                    if(viewModelShowHybridSettingsButton) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                // read viewModel.showHybridSettingsButton ? View.VISIBLE : View.GONE
                viewModelShowHybridSettingsButtonViewVISIBLEViewGONE = ((viewModelShowHybridSettingsButton) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x400801L) != 0) {

                    // With a null view model the state stays null, which is not UNAVAILABLE, so
                    // the wearable rows come out VISIBLE. Only an explicit UNAVAILABLE hides them,
                    // unlike the other rows, which default to GONE.
                    if (viewModel != null) {
                        // read viewModel.wearableDeviceState
                        viewModelWearableDeviceState = viewModel.wearableDeviceState;
                    }

                    // read viewModel.wearableDeviceState != DeviceState.UNAVAILABLE
                    viewModelWearableDeviceStateAvailable = ((viewModelWearableDeviceState) != (RPDevice.DeviceState.UNAVAILABLE));
                if((dirtyFlags & 0x400801L) != 0) {
                    if(viewModelWearableDeviceStateAvailable) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                // read (viewModel.wearableDeviceState != DeviceState.UNAVAILABLE) ? View.VISIBLE : View.GONE
                viewModelWearableDeviceStateViewVISIBLEViewGONE = ((viewModelWearableDeviceStateAvailable) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x402001 carries bit 0x2000 for showRemindersEnabled, applied to mboundView16.
            if ((dirtyFlags & 0x402001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showRemindersEnabled
                        viewModelShowRemindersEnabled = viewModel.showRemindersEnabled;
                    }
            }
            // 0x404001 carries bit 0x4000; when it is false, the analytics row and mboundView19
            // are both GONE.
            if ((dirtyFlags & 0x404001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.optOutOfAnalyticsAvailable
                        viewModelOptOutOfAnalyticsAvailable = viewModel.optOutOfAnalyticsAvailable;
                    }
                if((dirtyFlags & 0x404001L) != 0) {
                    if(viewModelOptOutOfAnalyticsAvailable) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                // read viewModel.optOutOfAnalyticsAvailable ? View.VISIBLE : View.GONE
                viewModelOptOutOfAnalyticsAvailableViewVISIBLEViewGONE = ((viewModelOptOutOfAnalyticsAvailable) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x408001 carries bit 0x8000 for opInAnalytics, applied to mboundView18.
            if ((dirtyFlags & 0x408001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.opInAnalytics
                        viewModelOpInAnalytics = viewModel.opInAnalytics;
                    }
            }
            // 0x410001 carries bit 0x10000 for showWWDButton, controlling mboundView21.
            if ((dirtyFlags & 0x410001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showWWDButton
                        viewModelShowWWDButton = viewModel.showWWDButton;
                    }
                if((dirtyFlags & 0x410001L) != 0) {
                    if(viewModelShowWWDButton) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                // read viewModel.showWWDButton ? View.VISIBLE : View.GONE
                viewModelShowWWDButtonViewVISIBLEViewGONE = ((viewModelShowWWDButton) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x400009 carries bit 0x8 for dabIndicatorText, which is handed to the included
            // binding.
            if ((dirtyFlags & 0x400009L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dabIndicatorText
                        viewModelDabIndicatorText = viewModel.dabIndicatorText;
                    }
            }
            // 0x420001 carries bit 0x20000 for showAboutButton, controlling mboundView23.
            if ((dirtyFlags & 0x420001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showAboutButton
                        viewModelShowAboutButton = viewModel.showAboutButton;
                    }
                if((dirtyFlags & 0x420001L) != 0) {
                    if(viewModelShowAboutButton) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }
                // read viewModel.showAboutButton ? View.VISIBLE : View.GONE
                viewModelShowAboutButtonViewVISIBLEViewGONE = ((viewModelShowAboutButton) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x400401 carries bit 0x400 for showDABScanButton, controlling mboundView12.
            if ((dirtyFlags & 0x400401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showDABScanButton
                        viewModelShowDABScanButton = viewModel.showDABScanButton;
                    }
                if((dirtyFlags & 0x400401L) != 0) {
                    if(viewModelShowDABScanButton) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
                // read viewModel.showDABScanButton ? View.VISIBLE : View.GONE
                viewModelShowDABScanButtonViewVISIBLEViewGONE = ((viewModelShowDABScanButton) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x400005 carries bit 0x4. showDABIndicator controls the included layout's root
            // rather than a view of this layout.
            if ((dirtyFlags & 0x400005L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showDABIndicator
                        viewModelShowDABIndicator = viewModel.showDABIndicator;
                    }
                if((dirtyFlags & 0x400005L) != 0) {
                    if(viewModelShowDABIndicator) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
                // read viewModel.showDABIndicator ? View.VISIBLE : View.GONE
                viewModelShowDABIndicatorViewVISIBLEViewGONE = ((viewModelShowDABIndicator) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x401001 carries bit 0x1000 for openWearableAppOnStartup, applied to mboundView14.
            if ((dirtyFlags & 0x401001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.openWearableAppOnStartup
                        viewModelOpenWearableAppOnStartup = viewModel.openWearableAppOnStartup;
                    }
            }
            // 0x400021 carries bit 0x20 for highQuality, applied to mboundView6.
            if ((dirtyFlags & 0x400021L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.highQuality
                        viewModelHighQuality = viewModel.highQuality;
                    }
            }
            // 0x400003 carries bit 0x2. A null view model gives an inset of 0, so the search bar
            // gets no extra top padding.
            if ((dirtyFlags & 0x400003L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.topNotchInset
                        viewModelTopNotchInset = viewModel.topNotchInset;
                    }
            }
            // 0x400011 carries bit 0x10, so mediaRouterVisible alone decides whether the media
            // route button shows.
            if ((dirtyFlags & 0x400011L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mediaRouterVisible
                        viewModelMediaRouterVisible = viewModel.mediaRouterVisible;
                    }
                if((dirtyFlags & 0x400011L) != 0) {
                    if(viewModelMediaRouterVisible) {
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                    }
                }
                // read viewModel.mediaRouterVisible ? View.VISIBLE : View.GONE
                viewModelMediaRouterVisibleViewVISIBLEViewGONE = ((viewModelMediaRouterVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x600001 carries bit 0x200000, the highest property bit, for
            // showPrivacyPreferencesButton.
            if ((dirtyFlags & 0x600001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPrivacyPreferencesButton
                        viewModelShowPrivacyPreferencesButton = viewModel.showPrivacyPreferencesButton;
                    }
                if((dirtyFlags & 0x600001L) != 0) {
                    if(viewModelShowPrivacyPreferencesButton) {
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000L;
                    }
                }
                // read viewModel.showPrivacyPreferencesButton ? View.VISIBLE : View.GONE
                viewModelShowPrivacyPreferencesButtonViewVISIBLEViewGONE = ((viewModelShowPrivacyPreferencesButton) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x500001 carries bit 0x100000 for showCategoryPreferencesButton, controlling
            // mboundView28.
            if ((dirtyFlags & 0x500001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showCategoryPreferencesButton
                        viewModelShowCategoryPreferencesButton = viewModel.showCategoryPreferencesButton;
                    }
                if((dirtyFlags & 0x500001L) != 0) {
                    if(viewModelShowCategoryPreferencesButton) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }
                // read viewModel.showCategoryPreferencesButton ? View.VISIBLE : View.GONE
                viewModelShowCategoryPreferencesButtonViewVISIBLEViewGONE = ((viewModelShowCategoryPreferencesButton) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x400041 carries bit 0x40 for autoPlayOnStartUp, applied to mboundView7.
            if ((dirtyFlags & 0x400041L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.autoPlayOnStartUp
                        viewModelAutoPlayOnStartUp = viewModel.autoPlayOnStartUp;
                    }
            }
            // 0x480001 carries bit 0x80000 for currentLocationName, shown in mboundView27.
            if ((dirtyFlags & 0x480001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentLocationName
                        viewModelCurrentLocationName = viewModel.currentLocationName;
                    }
            }
            // 0x440001 carries bit 0x40000 for showLocationPreferencesButton, controlling
            // mboundView25.
            if ((dirtyFlags & 0x440001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showLocationPreferencesButton
                        viewModelShowLocationPreferencesButton = viewModel.showLocationPreferencesButton;
                    }
                if((dirtyFlags & 0x440001L) != 0) {
                    if(viewModelShowLocationPreferencesButton) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                // read viewModel.showLocationPreferencesButton ? View.VISIBLE : View.GONE
                viewModelShowLocationPreferencesButtonViewVISIBLEViewGONE = ((viewModelShowLocationPreferencesButton) ? (View.VISIBLE) : (View.GONE));
            }
        }

        // Apply phase: each block below uses the same mask as the read that produced its value, so
        // a view is touched only when its source may have changed.
        if ((dirtyFlags & 0x400081L) != 0) {

            this.mboundView10.setVisibility(viewModelShowUseDabWhenAvailableViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(viewModelShowUseDabWhenAvailableViewVISIBLEViewGONE);
        }
        // Only invalidateAll sets this bit. These listeners, the icon colour and the title do not
        // depend on the view model, so they are applied at construction and after each later
        // invalidateAll, not on every view-model change.
        if ((dirtyFlags & 0x400000L) != 0) {

            this.mboundView11.setOnClickListener(mCallback64);
            this.mboundView12.setOnClickListener(mCallback65);
            this.mboundView20.setOnClickListener(mCallback66);
            this.mboundView22.setOnClickListener(mCallback67);
            this.mboundView24.setOnClickListener(mCallback68);
            this.mboundView26.setOnClickListener(mCallback69);
            this.mboundView29.setOnClickListener(mCallback70);
            this.mboundView3.setOnClickListener(mCallback63);
            // Resolves the grey colour through the icon's context and passes it to
            // RPDataBindingComponent.setImageIconColor.
            RPDataBindingComponent.setImageIconColor(this.mboundView3, getColorFromResource(mboundView3, R.color.grey_3a));
            this.mboundView31.setOnClickListener(mCallback71);
            // Clears the toolbar title on every full invalidation.
            this.toolBar.setTitle((CharSequence) null);
        }
        if ((dirtyFlags & 0x400201L) != 0) {

            this.mboundView11.setVisibility(viewModelShowHybridSettingsButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x400401L) != 0) {

            this.mboundView12.setVisibility(viewModelShowDABScanButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x400801L) != 0) {

            this.mboundView13.setVisibility(viewModelWearableDeviceStateViewVISIBLEViewGONE);
            this.mboundView15.setVisibility(viewModelWearableDeviceStateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x401001L) != 0) {

            // setChecked skips the call when the switch already shows the value. Writing back a
            // state the user just toggled therefore does not fire the listeners again.
            CompoundButtonBindingAdapter.setChecked(this.mboundView14, viewModelOpenWearableAppOnStartup);
        }
        if ((dirtyFlags & 0x400001L) != 0) {

            // Each switch gets one listener that first calls the view-model handler, if any, and
            // then the matching inverse listener. Inside the handler, the view-model field still
            // holds the old value. With no view model, only the inverse listener runs, and it does
            // nothing.
            CompoundButtonBindingAdapter.setListeners(this.mboundView14, viewModelOpenWearableAppOnStartupChanged, openWearableAppOnStartupAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView16, viewModelEnableShowRemindersChanged, showRemindersEnabledAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView18, viewModelOptInAnalyticsChanged, opInAnalyticsAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView6, viewModelOnUseHighQualityChanged, highQualityAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView7, viewModelOnAutoPlayOnStartUpChanged, autoPlayOnStartUpAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView9, viewModelOnUseDabStateChange, useDabWhenAvailableAttrChanged);
        }
        if ((dirtyFlags & 0x402001L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView16, viewModelShowRemindersEnabled);
        }
        if ((dirtyFlags & 0x404001L) != 0) {

            this.mboundView17.setVisibility(viewModelOptOutOfAnalyticsAvailableViewVISIBLEViewGONE);
            this.mboundView19.setVisibility(viewModelOptOutOfAnalyticsAvailableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x408001L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView18, viewModelOpInAnalytics);
        }
        if ((dirtyFlags & 0x410001L) != 0) {

            this.mboundView21.setVisibility(viewModelShowWWDButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x400009L) != 0) {

            // The text is only stored on the child here; it reaches the child's views when
            // executeBindingsOn runs below.
            this.mboundView41.setIndicatorText(viewModelDabIndicatorText);
        }
        if ((dirtyFlags & 0x420001L) != 0) {

            this.mboundView23.setVisibility(viewModelShowAboutButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x400005L) != 0) {

            // Hides or shows the whole included indicator layout through its root view.
            this.mboundView41.getRoot().setVisibility(viewModelShowDABIndicatorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x400021L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView6, viewModelHighQuality);
        }
        if ((dirtyFlags & 0x400041L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView7, viewModelAutoPlayOnStartUp);
        }
        if ((dirtyFlags & 0x400101L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView9, viewModelUseDabWhenAvailable);
        }
        if ((dirtyFlags & 0x400003L) != 0) {

            // Passes the inset to ContentFrame.setPaddingTop for the search bar frame.
            ContentFrame.setPaddingTop(this.lytSearchBar, viewModelTopNotchInset);
        }
        if ((dirtyFlags & 0x400011L) != 0) {

            this.mediaRouterButton.setVisibility(viewModelMediaRouterVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x500001L) != 0) {

            this.mboundView28.setVisibility(viewModelShowCategoryPreferencesButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x440001L) != 0) {

            this.mboundView25.setVisibility(viewModelShowLocationPreferencesButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x480001L) != 0) {

            // A null location name, which happens when there is no view model, clears the text.
            TextViewBindingAdapter.setText(this.mboundView27, viewModelCurrentLocationName);
        }
        if ((dirtyFlags & 0x600001L) != 0) {

            this.mboundView30.setVisibility(viewModelShowPrivacyPreferencesButtonViewVISIBLEViewGONE);
        }
        // Flushes the included binding last, so the text and visibility set above take effect in
        // this same pass.
        executeBindingsOn(mboundView41);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        RPSettingsFragmentVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Each case tests the local copy before calling, so clicks made while no view model is set
        // are dropped. An id outside 1 to 9 matches no case and does nothing.
        switch(sourceId) {
            case 5: {
                // viewModel.showWrongWayDriverPage()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showWrongWayDriverPage();
                }
                break;
            }
            case 8: {
                // viewModel.launchCategoryPreferences()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.launchCategoryPreferences();
                }
                break;
            }
            case 6: {
                // viewModel.launchAboutPage()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.launchAboutPage();
                }
                break;
            }
            case 1: {
                // viewModel.close()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Called only when the close icon (mboundView3) is tapped.
                    viewModel.close();
                }
                break;
            }
            case 9: {
                // viewModel.launchPrivacyPreferences()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.launchPrivacyPreferences();
                }
                break;
            }
            case 3: {
                // viewModel.startManualDABScan()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.startManualDABScan();
                }
                break;
            }
            case 2: {
                // viewModel.showAdvancedDABSettings()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showAdvancedDABSettings();
                }
                break;
            }
            case 7: {
                // viewModel.launchLocationPreferences()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.launchLocationPreferences();
                }
                break;
            }
            case 4: {
                // viewModel.showDataManagementPage()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showDataManagementPage();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
