/*
 * Mirrors the application's wrong-way-driver enabled flag into a bindable boolean, and turns
 * switch toggles into changes of that flag that depend on location permission. init reads the
 * app's ObservableBoolean, copies its value and attaches a callback so that each later change is
 * copied again and announced to binding. doClearDown detaches that callback, so it belongs after
 * init. Switching on without granted permission asks the view for permission and re-publishes the
 * stored value. setLocationPermissionStatus is where the permission answer is applied to the flag.
 */
package uk.co.eldavan.base.viewmodel.fragment.wwd;

import android.widget.CompoundButton;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.location.RPLocationManager;
import uk.co.eldavan.base.viewmodel.fragment.RPFragmentVM;

public class RPWrongWayDriverSettingsFragmentVM extends RPFragmentVM<RPWrongWayDriverSettingsFragmentVM.ViewInterface> {

    @Bindable
    public boolean wwdEnabled;

    /**
     * Copies the observable's current value into wwdEnabled and notifies binding. A null
     * observable (init found none) leaves the field as it was.
     */
    private void handleWwdEnableChange(ObservableBoolean wwdEnabledObservable) {
        if(wwdEnabledObservable == null)
            return;

        this.wwdEnabled = wwdEnabledObservable.get();
        notifyPropertyChanged(BR.wwdEnabled);
    }

    private ObservableBoolean wwdEnabledObservable;
    /**
     * The callback ignores which property fired and always re-reads the observable kept from init.
     */
    private final Observable.OnPropertyChangedCallback onWwdEnabledCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            handleWwdEnableChange(wwdEnabledObservable);
        }
    };

    @Override
    public void init(RPMainApplication rpApp) {
        super.init(rpApp);

        if(rpApp != null) {
            wwdEnabledObservable = rpApp.getWrongWayDriverEnabledObservable();

            if (wwdEnabledObservable != null) {
                // The value is assigned before the callback is attached, so the field matches the
                // app state from the start without a notification.
                this.wwdEnabled = wwdEnabledObservable.get();
                wwdEnabledObservable.addOnPropertyChangedCallback(onWwdEnabledCallback);
            }
        }
        bindData();
    }

    /**
     * Switching off always disables the feature. Switching on enables it only when the permission
     * status is GRANTED, and otherwise defers to the permission request.
     */
    public CompoundButton.OnCheckedChangeListener onWwdEnableChanged = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final CompoundButton compoundButton, boolean enabled) {
            if(rpApp == null)
                return;
            if(!enabled) {
                rpApp.setWrongWayDriverEnabled(false);
                return;
            }

            if (RPLocationManager.locationPermissionStatusObs.get() == RPLocationManager.LocationPermissionStatus.GRANTED) {
                rpApp.setWrongWayDriverEnabled(true);
            } else {
                requestLocationPermission();
                //need to get back the last value:
                compoundButton.post(new Runnable() {
                    @Override
                    public void run() {
                        handleWwdEnableChange(wwdEnabledObservable);
                    }
                });
            }
        }
    };

    private void requestLocationPermission() {
        if(view == null)
            return;
        view.requestForLocationPermission();
    }

    /**
     * A GRANTED status enables the feature and any other status disables it.
     * withPermissionStartMonitoringLocation(false) is then called in both cases.
     */
    public void setLocationPermissionStatus(RPLocationManager.LocationPermissionStatus locationPermissionStatus) {
        if(rpApp == null)
            return;
        boolean enact = false;
        if(locationPermissionStatus == RPLocationManager.LocationPermissionStatus.GRANTED) {
            enact = true;
        }
        rpApp.setWrongWayDriverEnabled(enact);
        rpApp.withPermissionStartMonitoringLocation(false);
    }

    public void showWrongWayDriverTerms() {
        if(view == null)
            return;
        // Without an app, the view still receives the call, with a null URL.
        String url = rpApp == null ? null : rpApp.getWrongWayDriverFAQUrl();
        view.showWrongWayDriverTerms(url);
    }
    @Override
    public void doClearDown() {
        super.doClearDown();

        // The guard covers an init that had no app or got no observable, so there is no callback
        // to remove.
        if(wwdEnabledObservable != null) {
            wwdEnabledObservable.removeOnPropertyChangedCallback(onWwdEnabledCallback);
        }
    }

    public interface ViewInterface extends RPFragmentVM.ViewInterface<RPWrongWayDriverSettingsFragmentVM> {
        void showWrongWayDriverTerms(String faqUrl);
        void requestForLocationPermission();
    }
}
