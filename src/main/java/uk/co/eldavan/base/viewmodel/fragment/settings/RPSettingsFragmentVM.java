package uk.co.eldavan.base.viewmodel.fragment.settings;

import android.widget.CompoundButton;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.onboarding.OnBoardingManagerType;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.device.RPDevice;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.viewmodel.fragment.RPFragmentVM;

/**
 * <p>
 * The View Model for the settings fragment
 * </p>
 */
public class RPSettingsFragmentVM extends RPFragmentVM<RPSettingsFragmentVM.ViewInterface> {

    /**
     * <p>Boolean flag to show about button</p>
     */
    @Bindable
    public boolean showAboutButton;
    /**
     * <p>Boolean flag to determine if use HQ is always enabled</p>
     */
    @Bindable
    public boolean highQuality;
    /**
     * <p>Boolean flag to determine if WWD button should be shown</p>
     */
    @Bindable
    public boolean showWWDButton;
    /**
     * <p>Boolean flag to determine if use auto play on startup is enabled</p>
     */
    @Bindable
    public boolean autoPlayOnStartUp;
    /**
     * <p>Boolean flag to determine if use start wearable app on startup is enabled</p>
     */
    @Bindable
    public boolean openWearableAppOnStartup;
    /**
     * <p>Boolean flag to determine if user reminders should be shown</p>
     */
    @Bindable
    public boolean showRemindersEnabled;
    /**
     * <p>Boolean flag to determine if Analytics is Opt-In or not</p>
     */
    @Bindable
    public boolean opInAnalytics;
    /**
     * <p>Boolean flag to determine if Advanced DAB Settings button should be shown or not</p>
     */
    @Bindable
    public boolean showHybridSettingsButton;
    /**
     * <p>Boolean flag to determine if the manual DAB scan button should be shown or not</p>
     */
    @Bindable
    public boolean showDABScanButton;
    /**
     * <p>Boolean flag to determine if Opt Out of Analytics is available or not</p>
     */
    @Bindable
    public boolean optOutOfAnalyticsAvailable;
    /**
     * <p>Boolean flag to determine if the Use DAB when available option should be shown or not</p>
     */
    @Bindable
    public boolean showUseDabWhenAvailable;
    /**
     * <p>Boolean flag to determine if DAB should be used when available or not</p>
     */
    @Bindable
    public boolean useDabWhenAvailable;

    /**
     * <p>Boolean flag to determine if Categories button should be shown or not</p>
     */
    @Bindable
    public boolean showCategoryPreferencesButton;

    /**
     * <p>Boolean flag to determine if Location button should be shown or not</p>
     */
    @Bindable
    public boolean showLocationPreferencesButton;

    /**
     * <p>Boolean flag to determine if Privacy button should be shown or not</p>
     */
    @Bindable
    public boolean showPrivacyPreferencesButton;

    /**
     * <p>Current title of the Location Preference Button on the settings screen</p>
     */
    @Bindable
    public String currentLocationName;
    /**
     * <p>Reference to get the current Wearable device state</p>
     */
    @Bindable
    public RPDevice.DeviceState wearableDeviceState;
    /**
     * <p>Reference to the Wearable device to setup notification listeners in the
     * View Model</p>
     */
    private RPDevice wearableDevice;

    /**
     * CheckBox change listeners
     */
    /* autoPlay on startup change listener */
    public CompoundButton.OnCheckedChangeListener onAutoPlayOnStartUpChanged =
            new CompoundButton.OnCheckedChangeListener() {
                // Each checkbox listener writes the new value straight to the application and
                // ignores the event when no app is attached; the bound boolean is not updated
                // here.
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (null == rpApp) {
                        return;
                    }
                    rpApp.setAutoPlayOnStartUp(isChecked);
                }
            };
    /* Always use high quality change listener */
    public CompoundButton.OnCheckedChangeListener onUseHighQualityChanged =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (null == rpApp) {
                        return;
                    }
                    rpApp.setUseHQAlways(isChecked);
                }
            };
    /* Analytics change listener */
    public CompoundButton.OnCheckedChangeListener optInAnalyticsChanged =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton compoundButton, final boolean
                        isChecked) {
                    if (null == rpApp) {
                        return;
                    }
                    rpApp.setAnalyticsOptIn(isChecked);
                }
            };
    /* WearableApp Startup on connection listener */
    public CompoundButton.OnCheckedChangeListener openWearableAppOnStartupChanged =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (null == rpApp) {
                        return;
                    }
                    rpApp.setOpenWearableAppOnStartup(isChecked);
                }
            };
    /* Enable show reminders listener */
    public CompoundButton.OnCheckedChangeListener enableShowRemindersChanged =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
                    if (null == rpApp) {
                        return;
                    }
                    rpApp.setShowRemindersEnabled(isChecked);
                }
            };
    /**
     * <p>Handle Wearable Device state changes to show to the user</p>
     */
    private Observable.OnPropertyChangedCallback onWearableDeviceStateChange =
            new Observable.OnPropertyChangedCallback() {
                // Re-reads the wearable state from the device field whenever it changes, so the
                // sender and property id are not needed.
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    setWearableDeviceState(wearableDevice);
                }
            };
    public CompoundButton.OnCheckedChangeListener onUseDabStateChange =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (null == rpApp) {
                        return;
                    }
                    // The preference is saved before any playback switch, so the switch logic
                    // reads the new value.
                    handleUseDabStateChange(isChecked);
                }
            };

    /**
     * <p>Handler method to manage when the use DAB when available preference is changed by the user</p>
     *
     * @param useDABWhenAvailable is the new value selected by the user
     */
    private void handleUseDabStateChange(final boolean useDABWhenAvailable) {
        if (rpApp == null) {
            return;
        }
        // The preference is stored even when nothing is playing, so it takes effect on the next
        // play.
        rpApp.setUseDabWhenAvailable(useDABWhenAvailable);

        final Services.Service service = rpApp.getCurrentService();
        if (service == null) {
            return; // nothing to do without a current service
        }
        // Only switch playback source when something is playing
        if (rpApp.isDabPlaying() || rpApp.isPlaying()) {
            if (useDABWhenAvailable) { // need to start DAB...
                // Switching to DAB is requested, not forced; the app decides when it is
                // acceptable.
                rpApp.switchToDABWhenAcceptable(service);
            } else { 
                // release DAB and switch back to the stream
                rpApp.releaseDABPlayback();
                // Playback restarts on the same current service through the playback manager
                // singleton.
                service.play(RPPlaybackManager.getInstance(rpApp));
            }
        }
    }

    @Override
    public void init(final RPMainApplication rpApp) {
        super.init(rpApp);
        if (rpApp != null) {
            this.highQuality = rpApp.isUsingHQAlways();
            this.autoPlayOnStartUp = rpApp.isAutoPlayingOnStartup();

            // The advanced DAB button needs both DAB hardware support and DAB debug enabled.
            this.showHybridSettingsButton =
                    rpApp.isDABCompatible() && rpApp.isDABDebugEnabled();
            // The scan button depends on the advanced button, so it can never be shown without it.
            this.showDABScanButton = this.showHybridSettingsButton && rpApp.canManuallyScanForDAB();

            this.optOutOfAnalyticsAvailable = rpApp.isAnalyticsOptOutAvailable();
            this.opInAnalytics = rpApp.isAnalyticsOptIn();

            this.wearableDevice = rpApp.getDeviceByType(RPDevice.DeviceType.ANDROID_WEAR);
            // Called before the null check because it handles a null device itself; the callback
            // is added only for a real device.
            setWearableDeviceState(this.wearableDevice);
            if (this.wearableDevice != null) {
                // This assumes deviceState is non-null for any device returned; doClearDown
                // removes the same callback under the same device check.
                this.wearableDevice.deviceState.addOnPropertyChangedCallback(onWearableDeviceStateChange);
            }
            this.openWearableAppOnStartup = rpApp.isOpenWearableAppOnStartup();

            this.showAboutButton = rpApp.hasAboutPage();

            this.showUseDabWhenAvailable = rpApp.isDABCompatible();
            this.useDabWhenAvailable = rpApp.useDabWhenAvailable();

            this.showRemindersEnabled = rpApp.isShowRemindersEnabled();
            this.showWWDButton = rpApp.isWrongWayDriverEnabledInConfig();

            final OnBoardingManagerType onBoardingManager = rpApp.getOnBoardingManager();
            // Always shown, unlike the category button, which needs an onboarding manager.
            this.showLocationPreferencesButton = true;
            this.showCategoryPreferencesButton = (onBoardingManager != null);

            this.currentLocationName = rpApp.getCurrentLocationName();

            // The privacy button appears only when a key is configured.
            this.showPrivacyPreferencesButton = !RPUtils.isEmpty(rpApp.getDidomiKey());
        }
        // Runs even without an app, so the view binds the default false and null values.
        bindData();
    }

    /**
     * <p>Update the observable wearable device state from the given device</p>
     *
     * @param wearableDevice {@link RPDevice} to monitor
     */
    private void setWearableDeviceState(final RPDevice wearableDevice) {
        if (wearableDevice == null) {
            return;
        }
        // Reads a snapshot of the state; later changes reach here through
        // onWearableDeviceStateChange.
        this.wearableDeviceState = wearableDevice.deviceState.get();
        notifyPropertyChanged(BR.wearableDeviceState);
    }

    /**
     * Show the Advanced DAB settings when clicked by the user
     */
    public void showAdvancedDABSettings() {
        if (this.view == null) {
            return;
        }
        this.view.showAdvancedDABSettings();
    }

    /**
     * Launches a manual DAB rescan immediately when clicked by the user
     */
    public void startManualDABScan() {
        if (rpApp == null) {
            return;
        }
        rpApp.startManualDABScan();
        // The toast only confirms the request; it does not wait for the scan to begin.
        toast(R.string.dab_starting_scan);
    }

    /**
     * <p>Launches the about page to the user</p>
     */
    public void launchAboutPage() {
        if (this.view == null) {
            return;
        }
        this.view.launchAboutPage();
    }

    public void showDataManagementPage()    {
        if (this.view == null) {
            return;
        }
        this.view.showDataManagementPage();
    }

    public void showWrongWayDriverPage()    {
        if (this.view == null)  {
            return;
        }
        this.view.showWrongWayDriverPage();
    }

    public void launchCategoryPreferences() {
        if (this.view == null) {
            return;
        }
        this.view.launchCategoryPreferences();
    }

    public void launchLocationPreferences() {
        if (this.view == null) {
            return;
        }
        this.view.launchLocationPreferences();
    }

    public void launchPrivacyPreferences() {
        if (this.view == null) {
            return;
        }
        this.view.launchPrivacyPreferences();
    }

    @Override
    public void doClearDown() {
        // Must stay paired with the registration in init so the device does not keep calling a
        // cleared view model.
        if (this.wearableDevice != null) {
            this.wearableDevice.deviceState
                    .removeOnPropertyChangedCallback(onWearableDeviceStateChange);
        }
        super.doClearDown();
    }

    /**
     * Interface containing the APIs defined by the settings fragment view
     */
    public interface ViewInterface extends RPFragmentVM.ViewInterface<RPSettingsFragmentVM> {
        void showAdvancedDABSettings();
        void launchAboutPage();
        void showDataManagementPage();
        void showWrongWayDriverPage();
        void launchCategoryPreferences();
        void launchLocationPreferences();
        void launchPrivacyPreferences();
    }
}
