/*
 * View model for an activity with a sliding-up playbar panel. In init it reads the device
 * configuration, current service, sleep timer and cast device state from the main application,
 * copies each into a @Bindable field, and registers callbacks so later changes are copied and
 * announced through notifyPropertyChanged. The panel layout calls onPanelSlide and
 * onPanelStateChanged, which keep playbarExpansion and playbarExpanded in step with the panel and
 * tell the app whether the playbar is expanded. Page navigation, gallery updates and tooltips go
 * through the view when it is non-null. init must run before doClearDown, which unregisters the
 * callbacks and clears down the playBar created in init.
 */
package uk.co.eldavan.base.viewmodel.activity.playbar;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.renvolia.framework.utils.Log;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.analytics.RPAnalyticsManager;
import uk.co.eldavan.base.manager.devices.RPDevicesManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.device.RPDevice;
import uk.co.eldavan.base.model.tooltip.RPToolTip;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.view.RPSlidingUpPanelLayout;
import uk.co.eldavan.base.viewmodel.activity.RPActivityVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayBarVM;

/**
 * The type parameter is the view that receives navigation and tooltip calls. The two panel
 * interfaces let the sliding layout drive the expansion fields directly.
 */
public class RPPlaybarActivityVM<T extends RPPlaybarActivityVM.ViewInterface> extends RPActivityVM<T>  implements RPSlidingUpPanelLayout.OnPanelSlide , RPSlidingUpPanelLayout.OnPanelStateChanged {

    /**
     * Set when a station page is requested while the panel is expanded. onPlayBarCollapsed reads
     * it, opens the page, then clears it, so the page opens only after the collapse has finished.
     */
    private boolean loadStationPageWhenCollapsed;
    @Bindable
    public Services.ServiceType serviceType;
    @Bindable
    public Services.Service currentService;
    /**
     * Holds the raw slide offset from onPanelSlide. It is forced to 0 when the panel collapses and
     * to 1 when it expands.
     */
    @Bindable
    public float playbarExpansion;
    /**
     * The panel state being requested by toggleExpandCollapse and loadStationPage, for the bound
     * layout to act on. playbarExpanded instead reflects the state the panel actually reached.
     */
    @Bindable
    public boolean expandPlaybar;
    @Bindable
    public boolean playbarExpanded;
    /**
     * True exactly when setCurrentService last read a non-null service.
     */
    @Bindable
    public boolean playbarVisible;
    public RPPlayBarVM playBar;
    private RPDevice castDevice;
    @Bindable
    public String castingToText;
    @Bindable
    public Boolean castConnected;
    @Bindable
    public boolean galleryHasNext;
    @Bindable
    public boolean galleryHasPrevious;
    @Bindable
    public boolean landscape;
    @Bindable
    public boolean galleryLoading;
    /**
     * Holds the app's sleep-timer value multiplied by 1000, so 90 from the observable becomes
     * 90000. A null value becomes 0.
     */
    @Bindable
    public Integer sleepTimerSecondsRemaining;

    private Observable.OnPropertyChangedCallback onSleepTimerChange = new Observable.OnPropertyChangedCallback() {

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // doClearDown nulls this observable, so the guard stops a late notification from
            // dereferencing it.
            if (sleepTimerSecondsRemainingObs == null) return;
            Integer timeRemaining = sleepTimerSecondsRemainingObs.get();
            sleepTimerSecondsRemaining = (timeRemaining != null) ? timeRemaining*1000 : 0;
            notifyPropertyChanged(BR.sleepTimerSecondsRemaining);
        }
    };

    private ObservableField<Integer> sleepTimerSecondsRemainingObs;

    private Observable.OnPropertyChangedCallback serviceChangeCallback = new Observable.OnPropertyChangedCallback() {

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // The service is re-read from the app's observer rather than from sender. Skip flags
            // are then recomputed against the new current service.
            if (rpApp == null) return;
            setCurrentService(rpApp.getCurrentServiceObserver());
            updateGallerySkipStates(dataSet);
        }
    };


    private Observable.OnPropertyChangedCallback onCastStateChange = new Observable.OnPropertyChangedCallback() {

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Refreshes state from the cast device captured in init. The tooltip step needs the
            // app and is skipped without it.
            updateCastState(castDevice);

            if (rpApp != null) {
                updateCastToolTip(rpApp.getCastToolTip(getToolTipPage()));
            }
        }
    };

    private Observable.OnPropertyChangedCallback onOrientationChangeCallback = new Observable.OnPropertyChangedCallback() {

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            handleConfigurationChange(configurationObs);
        }
    };

    private Observable.OnPropertyChangedCallback onGalleryLoadingChanged = new Observable.OnPropertyChangedCallback() {

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            handleGalleryLoadingChange(galleryLoadingObservable);
        }
    };

    /**
     * Set to true only in init, when a service is current but the app reports none played yet.
     * Otherwise it stays null.
     */
    @Bindable
    public Boolean bouncePlaybar;


    private ObservableArrayList<Services.Service> dataSet;

   private ObservableField<RPDevicesManager.DeviceConfiguration> configurationObs;
    private ObservableField<Services.Service> observableService;

    private ObservableField<Boolean> galleryLoadingObservable;
    @Bindable
    public boolean castAvailable;

    public RPPlaybarActivityVM() {
        super();
    }

    /**
     * landscape is true only for LARGE_SCREEN_HORIZONTAL. Any other configuration, or a null
     * value, gives false.
     */
    private void handleConfigurationChange(ObservableField<RPDevicesManager.DeviceConfiguration> observableOrientationChange) {
        if (observableOrientationChange == null) return;
        landscape = configurationObs.get() == RPDevicesManager.DeviceConfiguration.LARGE_SCREEN_HORIZONTAL;
        notifyPropertyChanged(BR.landscape);
    }

    @Override
    public void init(RPMainApplication mainApp) {
        super.init(mainApp);

        if (mainApp != null) {

            // on orientation change
            configurationObs = mainApp.getDeviceConfigurationObservable();

            if (configurationObs != null) {
                configurationObs.addOnPropertyChangedCallback(onOrientationChangeCallback);
            }

            // Applies the current configuration now, because the callback fires only on later
            // changes.
            handleConfigurationChange(configurationObs);

            // on service change
            observableService = mainApp.getCurrentServiceObserver();
            if (observableService != null) {
                observableService.addOnPropertyChangedCallback(serviceChangeCallback);
            }
            // The service is read once here so that currentService and playbarVisible are correct
            // before any change event arrives.
            setCurrentService(observableService);


            // on sleep state change
            sleepTimerSecondsRemainingObs = mainApp.getSleepTimerSecondsRemaining();
            if (sleepTimerSecondsRemainingObs != null) {
                // Seeds the bindable value before registering the callback, using the same
                // multiply-by-1000 conversion as onSleepTimerChange.
                Integer timeRemaining = sleepTimerSecondsRemainingObs.get();
                sleepTimerSecondsRemaining = (timeRemaining != null) ? timeRemaining*1000 : 0;
                sleepTimerSecondsRemainingObs.addOnPropertyChangedCallback(onSleepTimerChange);
            }

            // bounce playbar if there is a service in the field that hasn't been played yet
            if (mainApp.getCurrentService() != null && !mainApp.havePlayedServiceIn4_0()) {
                bouncePlaybar = true;
                mainApp.setHavePlayedServiceIn4_0();
            }

            // cast
            castDevice = mainApp.getDeviceByType(RPDevice.DeviceType.GOOGLE_CAST);
            // Registration and the initial read happen only when a cast device with a state
            // observable exists. Otherwise castConnected stays null and castAvailable stays false.
            if (castDevice != null && castDevice.deviceState != null) {
                castDevice.deviceState.addOnPropertyChangedCallback(onCastStateChange);
                updateCastState(castDevice);
                updateCastToolTip(mainApp.getCastToolTip(getToolTipPage()));
            }
            // The panel starts collapsed, so the app is told it is not expanded, and the expansion
            // fields are reset below.
            mainApp.setPlayBarExpanded(false);

            // gallery
            setGalleryItems(dataSet);

            Log.d("MSP  init setGalleryPositionForDataSet");
            // Moves the gallery to the current service without animation, passing 0 for
            // reloadFavouritesWith.
            setGalleryPositionForDataSet(dataSet, false, 0);

            updateGallerySkipStates(dataSet);
        }
        // playBar is created even when mainApp is null. doClearDown calls playBar.clearDown
        // without a null check, so it depends on init having run.
        playBar = new RPPlayBarVM();
        playBar.init(mainApp);
        playbarExpansion = 0;
        playbarExpanded = false;
    }

    private void updateCastState(RPDevice device) {
        if (device == null) return;
        castConnected = device.isConnected();
        notifyPropertyChanged(BR.castConnected);
        castAvailable = device.isAvailable();
        notifyPropertyChanged(BR.castAvailable);

        // The connection flags are published even without the app. The text needs the app for the
        // string resource and the selected route name, which are joined with a single space.
        if (rpApp == null) return;
        castingToText = rpApp.getString(R.string.casting_to) + " " + rpApp.getSelectedCastRoutName();
        notifyPropertyChanged(BR.castingToText);
    }

    private void handleGalleryLoadingChange(ObservableField<Boolean> observableGalleryLoading) {
        if (observableGalleryLoading == null) return;
        // Republishes the loading flag read through RPUtils.safeUnboxBoolean.
        galleryLoading = RPUtils.safeUnboxBoolean(observableGalleryLoading);
        notifyPropertyChanged(BR.galleryLoading);
    }

    private void updateGallerySkipStates(ObservableArrayList<Services.Service> dataSet) {
        if (dataSet == null || currentService == null) return;

        // Example with three services: if the current one is at index 1, next and previous are
        // both true. At index 2, next is false. If it is not in the list (indexOf gives -1), both
        // are false.
        int pos = dataSet.indexOf(currentService);
        galleryHasNext = pos >= 0 && pos < dataSet.size()-1;
        galleryHasPrevious = pos > 0;
        notifyPropertyChanged(BR.galleryHasNext);
        notifyPropertyChanged(BR.galleryHasPrevious);
    }



    /**
     * Shared by init and serviceChangeCallback. A null observable is ignored, but a null service
     * inside it clears currentService and hides the playbar.
     */
    public void setCurrentService(ObservableField<Services.Service> observableService) {
        if (observableService == null) return;

        Services.Service service = observableService.get();
        currentService = service;
        notifyPropertyChanged(BR.currentService);
        playbarVisible = service != null;
        notifyPropertyChanged(BR.playbarVisible);
    }

    public void loadStationPage(Services.Service service) {

        if (view == null) return;

        // While the panel is expanded, the page is not opened. Instead a collapse is requested and
        // the flag is set. onPlayBarCollapsed calls back here once playbarExpanded is false, so
        // the view is reached on that second call.
        if (playbarExpanded) {
            expandPlaybar = false;
            notifyPropertyChanged(BR.expandPlaybar);
            loadStationPageWhenCollapsed = true;
        } else {
            view.loadStationPage(service);
        }
    }

    @Override
    public void onPanelSlide(float slideOffset) {
        // Intermediate offsets are stored unchanged. Only the EXPANDED and COLLAPSED state changes
        // snap the value to 1 or 0.
        playbarExpansion = slideOffset;
        notifyPropertyChanged(BR.playbarExpansion);
    }

    public void toggleExpandCollapse() {
        // The toggle is based on the panel's actual state, not on the last request. If the panel
        // is expanded, a collapse is requested; in any other state, an expand is requested.
        expandPlaybar = !playbarExpanded;
        notifyPropertyChanged(BR.expandPlaybar);
    }

    public void showEasyMode() {
        if (view == null) return;
        view.loadEasyModePage();
    }

    public void showDevices() {
        if (view == null) return;
        view.loadDevicesPage();
    }

    public void showAlarm() {
        if (view == null) return;
        view.loadAlarmPage();
    }

    public void showSleepTimer() {
        if (view == null) return;
        view.loadSleepTimerPage();
    }

    public void onShare() {
        if (view == null) return;
        view.onShare(currentService);
    }

    private void share(String message, String subject, String imgId, Services.Service service) {
        if (view == null) return;
        view.share(message, subject, imgId, service);
    }

    @Override
    public void onPanelStateChanged(SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        // Any other panel state leaves the fields and the app untouched.
        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            onPlayBarExpanded();
        } else if (newState == SlidingUpPanelLayout.PanelState.DRAGGING) {
            onPlayBarDragging();
        } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            onPlayBarCollapsed();
        }
    }

    protected void onPlayBarCollapsed() {
        playbarExpansion = 0;
        notifyPropertyChanged(BR.playbarExpansion);
        playbarExpanded = false;
        notifyPropertyChanged(BR.playbarExpanded);
        if (rpApp != null) rpApp.setPlayBarExpanded(playbarExpanded);
        // playbarExpanded is already false at this point, so loadStationPage goes straight to the
        // view. The flag is cleared afterwards.
        if (loadStationPageWhenCollapsed) {
            loadStationPage(currentService);
            loadStationPageWhenCollapsed = false;
        }

        // A collapse event is recorded on every COLLAPSED state, including ones caused by
        // loadStationPage.
        RPAnalyticsManager.getInstance(rpApp).playerCollapsed();
    }

    protected void onPlayBarDragging() {
        // Dragging counts as not expanded. playbarExpansion is left to onPanelSlide.
        playbarExpanded = false;
        notifyPropertyChanged(BR.playbarExpanded);
        if (rpApp != null) rpApp.setPlayBarExpanded(playbarExpanded);
    }

    protected void onPlayBarExpanded() {
        playbarExpansion = 1;
        notifyPropertyChanged(BR.playbarExpansion);
        playbarExpanded = true;
        notifyPropertyChanged(BR.playbarExpanded);
        // This call also informs the app that the playbar is expanded, since this method does not
        // call setPlayBarExpanded itself.
        checkPlayBarSpecificToolTips();

        RPAnalyticsManager.getInstance(rpApp).playerExpanded();
    }



    // handle the tooltip of the play bar expansion
    private void checkPlayBarSpecificToolTips() {
        // Both tooltips can appear in a single expansion. Each one is marked as shown for this
        // page right after it is displayed.
        if (rpApp == null) return;
        rpApp.setPlayBarExpanded(playbarExpanded);

        RPToolTip toolTip = rpApp.getPlayBarBottomToolTip(getToolTipPage());
        if (toolTip != null && toolTip.shouldShowToolTip(getToolTipPage())) {
            showPayBarBottomToolTip(toolTip);
            rpApp.setHaveShownToolTip(toolTip.type, getToolTipPage());
        }

        toolTip = rpApp.getPlayBarShareToolTip(getToolTipPage());
        if (toolTip != null && toolTip.shouldShowToolTip(getToolTipPage())) {
            showPlayBarShareToolTip(toolTip);
            rpApp.setHaveShownToolTip(toolTip.type, getToolTipPage());
        }
    }

    private void showPayBarBottomToolTip(RPToolTip toolTip) {
        if (view == null) return;
        view.showPayBarBottomToolTip(toolTip);
    }

    @Override
    protected RPToolTip.ToolTipType[] getToolTipsForPage() {
        // The three tooltip types this page handles, matching the types that handleNewToolTip
        // dispatches on.
        RPToolTip.ToolTipType[] tipsForPage = new RPToolTip.ToolTipType[] {
                RPToolTip.ToolTipType.CAST,
                RPToolTip.ToolTipType.PLAYBAR_BOTTOM,
                RPToolTip.ToolTipType.PLAYBAR_SHARE
        };
        return tipsForPage;
    }

    @Override protected void handleNewToolTip(ObservableField<RPToolTip> observableToolTip) {
        // The base handling runs first. After it, only the three playbar and cast types are shown
        // and marked; any other type is ignored.
        super.handleNewToolTip(observableToolTip);
        if (rpApp == null || observableToolTip == null) return;
        RPToolTip toolTip = observableToolTip.get();
        // if there's no tool tip, don't try and show it!
        if (toolTip == null) return;

        if (toolTip.type == RPToolTip.ToolTipType.PLAYBAR_BOTTOM) {
            showPayBarBottomToolTip(toolTip);
            rpApp.setHaveShownToolTip(toolTip.type, getToolTipPage());
        } else if (toolTip.type == RPToolTip.ToolTipType.PLAYBAR_SHARE) {
            showPlayBarShareToolTip(toolTip);
            rpApp.setHaveShownToolTip(toolTip.type, getToolTipPage());
        } else if (toolTip.type == RPToolTip.ToolTipType.CAST) {
            showCastToolTip(toolTip);
            rpApp.setHaveShownToolTip(toolTip.type, getToolTipPage());
        }
    }

    private void updateCastToolTip(RPToolTip toolTip) {
        if (rpApp == null || toolTip == null || castDevice == null) return;
    }

    /**
     * Does nothing for an empty data set or when the current service is not in it. Otherwise it
     * passes the found index to the view.
     */
    private void setGalleryPositionForDataSet(ObservableArrayList<Services.Service> dataSet, boolean animate, int reloadFavouritesWith) {
        int pos;
        Log.d("MSP setGalleryPositionForDataSet empty " + RPUtils.isEmpty(dataSet));
        if (!RPUtils.isEmpty(dataSet) && (pos = dataSet.indexOf(currentService)) >= 0 && pos < dataSet.size()) setGalleryPosition(pos, animate, reloadFavouritesWith);
    }

    private void showCastToolTip(RPToolTip toolTip) {
        if (view == null) return;
        view.showCastToolTip(toolTip);
    }

    private void showPlayBarShareToolTip(RPToolTip toolTip) {
        if (view == null) return;
        view.showPlayBarShareToolTip(toolTip);
    }

    private void setGalleryItems(ObservableArrayList<Services.Service> dataSet) {
        if (view == null) return;
        view.setGalleryItems(dataSet);
    }

    @Override
    public void update(java.util.Observable o, Object data) {
        super.update(o, data);
    }

    private void setGalleryPosition(int pos, boolean animate, int reloadFavouritesWith) {
        com.renvolia.framework.utils.Log.d("MSP vm setGalleryPosition: " + pos + " view == null " + (view == null));
        if (view == null) return;
        view.setGalleryPosition(pos, animate, reloadFavouritesWith);
    }


    /**
     * Implemented by the hosting activity. Every call from this view model is guarded by a view
     * null check.
     */
    public interface ViewInterface<Z extends RPPlaybarActivityVM> extends RPActivityVM.ViewInterface<Z> {
        void share(String message, String subject, String imgId, Services.Service service);
        void loadStationPage(Services.Service service);
        void loadEasyModePage();
        void loadDevicesPage();
        void loadAlarmPage();
        void loadSleepTimerPage();
        void showPayBarBottomToolTip(RPToolTip toolTip);
        void showCastToolTip(RPToolTip toolTip);
        void showPlayBarShareToolTip(RPToolTip toolTip);
        void setGalleryItems(ObservableArrayList<Services.Service> dataSet);
        void setGalleryPosition(int pos, boolean animate, int reloadFavouritesWith);
        void onShare(Services.Service service);
    }

    @Override
    protected void doClearDown() {
        // Removes each callback from the app-level observable it was added to, so those
        // observables stop calling into this view model.
        if (configurationObs != null) configurationObs.removeOnPropertyChangedCallback(onOrientationChangeCallback);
        if (galleryLoadingObservable != null) galleryLoadingObservable.removeOnPropertyChangedCallback(onGalleryLoadingChanged);
        if (observableService != null) observableService.removeOnPropertyChangedCallback(serviceChangeCallback);
        if (sleepTimerSecondsRemainingObs != null) sleepTimerSecondsRemainingObs.removeOnPropertyChangedCallback(onSleepTimerChange);
        onSleepTimerChange = null;
        sleepTimerSecondsRemainingObs = null;
        serviceChangeCallback = null;

        // The cast callback is removed only if init found a cast device with a state observable,
        // which mirrors the condition used when it was registered.
        if (castDevice != null && castDevice.deviceState != null) castDevice.deviceState.removeOnPropertyChangedCallback(onCastStateChange);
        onCastStateChange = null;
        currentService = null;

        // The player view model is cleared before the base clear down runs.
        playBar.clearDown();
        super.doClearDown();
    }
}
