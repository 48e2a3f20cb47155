/*
 * View model for a simplified playbar screen that offers up to six favourite stations and a
 * wrong-way-driver switch. init copies the app's current switch setting and subscribes to the
 * app-owned observable, so later changes are mirrored into wwdEnabled. It also fills the six
 * service slots from the favourites list. Turning the switch off writes straight to the app.
 * Turning it on does so only when location permission is granted; otherwise it requests permission
 * and snaps the switch back, and the permission result returns through
 * setLocationPermissionStatus.
 */
package uk.co.eldavan.base.viewmodel.activity.easymode;

import android.widget.CompoundButton;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.library.baseAdapters.BR;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.location.RPLocationManager;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM;

public class RPEasyModeActivityVM extends RPPlaybarActivityVM<RPEasyModeActivityVM.ViewInterface> {

    /**
     * Kept so the same instance can be re-read on each change and unsubscribed in doClearDown. It
     * stays null when init got a null app or the app returned none.
     */
    private ObservableBoolean wwdEnabledObservable;

    @Bindable
    public boolean wwdEnabled;
    @Bindable
    public boolean isWWDAvailable;

    /**
     * Slots for the first six favourites in list order. Slots past the list size stay null: with
     * three favourites, only serviceOne to serviceThree are set.
     */
    public Services.Service serviceOne;
    public Services.Service serviceTwo;
    public Services.Service serviceThree;
    public Services.Service serviceFour;
    public Services.Service serviceFive;
    public Services.Service serviceSix;

    public void init(final RPMainApplication rpApp, boolean hidePBandXButton) {
        super.init(rpApp);
        if (rpApp != null) {
            // The observable belongs to the app, so the callback added here is removed again in
            // doClearDown.
            wwdEnabledObservable = rpApp.getWrongWayDriverEnabledObservable();
            if (wwdEnabledObservable != null) {
                wwdEnabled = wwdEnabledObservable.get();
                wwdEnabledObservable.addOnPropertyChangedCallback(onWwdEnabledCallback);
            }
            isWWDAvailable = rpApp.isWrongWayDriverEnabledInConfig();
            ObservableArrayList<Services.Service> favouriteStations = rpApp.getFavouriteStations();
            // An empty or missing list shows the no-favourites dialog only when hidePBandXButton
            // is false. Favourites past the sixth are ignored.
            if (!RPUtils.isEmpty(favouriteStations)) {
                serviceOne = favouriteStations.get(0);
                if (favouriteStations.size() > 1) serviceTwo = favouriteStations.get(1);
                if (favouriteStations.size() > 2) serviceThree = favouriteStations.get(2);
                if (favouriteStations.size() > 3) serviceFour = favouriteStations.get(3);
                if (favouriteStations.size() > 4) serviceFive = favouriteStations.get(4);
                if (favouriteStations.size() > 5) serviceSix = favouriteStations.get(5);
            } else if (!hidePBandXButton)
                showNoFavouritesDialog();
        }
        bindData();
    }

    private void requestLocationPermission() {
        if (view == null) return;
        view.requestForLocationPermission();
    }

    /**
     * Only GRANTED enables the feature and any other status disables it; location monitoring is
     * then started with false passed in.
     */
    public void setLocationPermissionStatus(RPLocationManager.LocationPermissionStatus locationPermissionStatus) {
        if (rpApp == null) return;
        rpApp.setWrongWayDriverEnabled(locationPermissionStatus == RPLocationManager.LocationPermissionStatus.GRANTED);
        rpApp.withPermissionStartMonitoringLocation(false);
    }

    private void showNoFavouritesDialog() {
        if (view == null) return;
        view.showNoFavouritesDialog();
    }

    /**
     * A null service closes the screen; otherwise playback starts through the shared playback
     * manager.
     */
    public void onStationSelected(Services.Service service) {
        if (service == null) {
            close();
        } else {
            service.play(RPPlaybackManager.getInstance(rpApp));
        }
    }

    public void loadSettingsPage() {
        if (view == null) return;
        view.loadSettingsPage();
    }

    public void loadWWDPage() {
        if (view == null) return;
        view.loadWWDPage();
    }

    /**
     * Flips only the local bound value and leaves the app setting untouched, so the next change
     * from the app observable overwrites it.
     */
    public void toggleWWD() {
        wwdEnabled = !wwdEnabled;
        notifyPropertyChanged(BR.wwdEnabled);
    }

    public CompoundButton.OnCheckedChangeListener onWwdEnableChanged = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
            if (rpApp == null) return;
            if (!isChecked) {
                rpApp.setWrongWayDriverEnabled(false);
            } else {
                if (RPLocationManager.locationPermissionStatusObs.get() == RPLocationManager.LocationPermissionStatus.GRANTED) {
                    rpApp.setWrongWayDriverEnabled(true);
                } else {
                    requestLocationPermission();
                    // Posted to the switch's queue so the reset runs after this change callback
                    // has returned, not while the switch is still reporting its own change.
                    buttonView.post(new Runnable() {
                        @Override
                        public void run() {
                            // reset the switch to the stored setting until permission is granted
                            handleWwdEnableChange(wwdEnabledObservable);
                        }
                    });
                }
            }
        }
    };

    /**
     * Treats the stored app setting as the truth: copies it into wwdEnabled and notifies the
     * binding. Does nothing without an observable.
     */
    private void handleWwdEnableChange(ObservableBoolean wwdEnabledObservable) {
        if (wwdEnabledObservable == null) return;
        wwdEnabled = wwdEnabledObservable.get();
        notifyPropertyChanged(uk.co.eldavan.base.BR.wwdEnabled);
    }

    /**
     * Registered in init and removed in doClearDown. It keeps the switch in step when the app
     * setting changes elsewhere, including after setLocationPermissionStatus.
     */
    private final Observable.OnPropertyChangedCallback onWwdEnabledCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            handleWwdEnableChange(wwdEnabledObservable);
        }
    };

    @Override
    protected void doClearDown() {
        // Unsubscribes before the base clear-down so the app-owned observable stops calling into
        // this view model.
        if (wwdEnabledObservable != null) wwdEnabledObservable.removeOnPropertyChangedCallback(onWwdEnabledCallback);
        super.doClearDown();
    }

    public interface ViewInterface extends RPPlaybarActivityVM.ViewInterface<RPEasyModeActivityVM> {

        void loadSettingsPage();

        void loadWWDPage();

        void requestForLocationPermission();

        void showNoFavouritesDialog();

    }

}
