/*
 * Tracks the playback outputs (phone, Google Cast, Android Wear) as observable device entries,
 * along with the screen configuration and orientation. init() reads the current cast and wear
 * state, builds the three devices and subscribes to changes. After that, cast connection events
 * and wear property changes update each device's observable state. While the cast device is
 * connected the phone is marked disconnected, and otherwise the phone is marked connected.
 * cleanUp() removes the subscriptions and empties the list.
 */
package uk.co.eldavan.base.manager.devices;

import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.renvolia.framework.chromecast.AimChromecast;
import com.renvolia.framework.chromecast.AimChromecast.ConnectionState;

import java.util.Observer;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.androidwear.RPAndroidWearManager;
import uk.co.eldavan.base.model.device.RPDevice;
import uk.co.eldavan.base.model.device.RPDevice.DeviceState;
import uk.co.eldavan.base.model.device.RPDevice.DeviceType;
import uk.co.eldavan.base.utils.RPViewUtils;

public class RPDevicesManager implements Observer {

    public enum DeviceConfiguration {
        PHONE, LARGE_SCREEN_VERTICAL, LARGE_SCREEN_HORIZONTAL, TV
    }

    protected RPMainApplication rpApp;
    private static RPDevicesManager instance;

    /**
     * Null until init() has run.
     */
    private RPDevice phoneDevice, chromeCastDevice, androidWearDevice;

    private ObservableList<RPDevice> devices = new ObservableArrayList<>();

    private ObservableField<Integer> phoneDeviceOrientation = new ObservableField<>();

    private ObservableField<Boolean> androidWearAvailObservable, androidWearAppRunningObservable;

    /**
     * Starts as PHONE and is recomputed from resources by init() and by orientation changes.
     */
    private ObservableField<DeviceConfiguration> deviceConfiguration = new ObservableField<>(DeviceConfiguration.PHONE);

    private RPDevicesManager(RPMainApplication rpApp) {
        this.rpApp = rpApp;
    }

    /**
     * Returns the first entry of that type, or null when the list is empty, as it is before init()
     * or after cleanUp().
     */
    public RPDevice getDeviceByType(RPDevice.DeviceType deviceType) {
        for (RPDevice device : devices) {
            if (this.getDeviceType(device) == deviceType) {
                return device;
            }
        }
        return null;
    }

    private RPDevice.DeviceType getDeviceType(RPDevice device) {
        if (device == null) {
            return null;
        }

        return device.deviceType;
    }

    public ObservableField<DeviceConfiguration> getDeviceConfigurationObservable() {
        return deviceConfiguration;
    }

    public DeviceConfiguration getDeviceConfiguration() {
        return deviceConfiguration.get();
    }

    private void updatePhoneDeviceConfiguration(RPMainApplication application) {
        deviceConfiguration.set(getDeviceConfigurationObservable(application));
    }



    /**
     * The application passed on the first call is kept, and arguments on later calls are ignored.
     */
    public static RPDevicesManager getInstance(RPMainApplication rpApp) {
        if (instance == null) {
            instance = new RPDevicesManager(rpApp);
        }
        return instance;
    }

    /**
     * Does nothing when no application was supplied, leaving the device list empty.
     */
    public void init() {

        if (rpApp == null) {
            return;
        }

        phoneDeviceOrientation.set(rpApp.getResources().getConfiguration().orientation);
        updatePhoneDeviceConfiguration(rpApp);

        boolean isChromecastConnected = AimChromecast.getInstance().isConnected();
        boolean isChromecastRouteAvail = AimChromecast.getInstance().isRouteAvailable();
        androidWearAvailObservable = RPAndroidWearManager.getInstance(rpApp).getAndroidWearAvailable();
        if (androidWearAvailObservable != null) {
            androidWearAvailObservable.addOnPropertyChangedCallback(onAndroidWearAvailChange);
        }
        androidWearAppRunningObservable = RPAndroidWearManager.getInstance(rpApp).getAndroidWearAppRunning();
        if (androidWearAppRunningObservable != null) {
            androidWearAppRunningObservable.addOnPropertyChangedCallback(onAndroidWearAppRunningChange);
        }

        // With no cast route the state is UNAVAILABLE whatever the connection flag says. With a
        // route, the state is CONNECTED if a cast session is connected and DISCONNECTED otherwise.
        DeviceState castDevState = isChromecastRouteAvail
                ? isChromecastConnected ? DeviceState.CONNECTED : DeviceState.DISCONNECTED
                : DeviceState.UNAVAILABLE;

        // The phone is marked connected unless casting is, so only one of the two shows as the
        // active output.
        phoneDevice = new RPDevice(rpApp.getString(R.string.device_phone),
                DeviceType.PHONE,
                ContextCompat.getDrawable(rpApp, R.drawable.rp_devices_phone_white),
                castDevState == DeviceState.CONNECTED ? DeviceState.DISCONNECTED : DeviceState.CONNECTED);

        chromeCastDevice = new RPDevice(rpApp.getString(R.string.device_chromecast),
                DeviceType.GOOGLE_CAST,
                RPViewUtils.getMediaRouteButtonDrawable(rpApp),
                castDevState);

        androidWearDevice = new RPDevice(rpApp.getString(R.string.device_android_wear),
                DeviceType.ANDROID_WEAR,
                ContextCompat.getDrawable(rpApp, R.drawable.rp_watch),
                DeviceState.UNAVAILABLE);
        // Called only after androidWearDevice exists, because the update returns early while that
        // field is null.
        updateAndroidWearState(androidWearAvailObservable, androidWearAppRunningObservable);

        devices.add(phoneDevice);
        devices.add(chromeCastDevice);
        devices.add(androidWearDevice);

        AimChromecast.getInstance().addObserver(this);

    }

    /**
     * Both callbacks ignore which property fired and recompute from both fields together.
     */
    private Observable.OnPropertyChangedCallback onAndroidWearAvailChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            updateAndroidWearState(androidWearAvailObservable, androidWearAppRunningObservable);
        }
    };

    private Observable.OnPropertyChangedCallback onAndroidWearAppRunningChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            updateAndroidWearState(androidWearAvailObservable, androidWearAppRunningObservable);
        }
    };

    /**
     * A null field counts as false.
     */
    private void updateAndroidWearState(ObservableField<Boolean> availableField, ObservableField<Boolean> runningField) {
        updateAndroidWearState(availableField == null ? false : availableField.get(),
                runningField == null ? false : runningField.get());
    }

    private void updateAndroidWearState(Boolean available, boolean running) {
        if (androidWearDevice == null) {
            return;
        }
        // Running takes priority: running gives CONNECTED, available but not running gives
        // DISCONNECTED, and neither gives UNAVAILABLE.
        androidWearDevice.deviceState.set(running ? DeviceState.CONNECTED : available ? DeviceState.DISCONNECTED : DeviceState.UNAVAILABLE);
    }

    public ObservableList<RPDevice> getDevices() {
        return devices;
    }

    @Override
    public void update(java.util.Observable observable, Object obj) {
        if (observable instanceof AimChromecast) {
            ConnectionState newState = (ConnectionState) obj;
            if (newState == ConnectionState.CAST_DEVICES_PRESENT) {
                chromeCastDevice.deviceState.set(DeviceState.DISCONNECTED);
            } else if (newState == ConnectionState.NO_CAST_DEVICES_PRESENT) {
                chromeCastDevice.deviceState.set(DeviceState.UNAVAILABLE);
            } else if (newState == ConnectionState.DISCONNECTED) {
                chromeCastDevice.deviceState.set(DeviceState.DISCONNECTED);
                phoneDevice.deviceState.set(DeviceState.CONNECTED);
            } else if (newState == ConnectionState.CONNECTED) {
                chromeCastDevice.deviceState.set(DeviceState.CONNECTED);
                phoneDevice.deviceState.set(DeviceState.DISCONNECTED);
            }
        }
    }

    public void setDeviceOrientation(int orientation) {
        if (phoneDeviceOrientation == null) {
            return;
        }

        // The configuration is recomputed from resource flags, not from the orientation value, and
        // only when the orientation actually changed.
        if (orientation != phoneDeviceOrientation.get()) {
            updatePhoneDeviceConfiguration(rpApp);
        }

        phoneDeviceOrientation.set(orientation);
    }

    public ObservableField<Integer> getPhoneDeviceOrientation() {
        return phoneDeviceOrientation;
    }

    /**
     * The device fields keep their objects, but getDeviceByType returns null until the list is
     * refilled.
     */
    public void cleanUp() {
        if (androidWearAvailObservable != null) {
            androidWearAvailObservable.removeOnPropertyChangedCallback(onAndroidWearAvailChange);
        }
        if (androidWearAppRunningObservable != null) {
            androidWearAppRunningObservable.removeOnPropertyChangedCallback(onAndroidWearAppRunningChange);
        }

        AimChromecast.getInstance().deleteObserver(this);
        devices.clear();
    }


    /**
     * Checks run in this order: TV first, then a screen that is not large gives PHONE, then the
     * horizontal flag. For example, is_tv false, isLargeScreen true and isHorizontal false give
     * LARGE_SCREEN_VERTICAL.
     */
    private DeviceConfiguration getDeviceConfigurationObservable(RPMainApplication application) {
        if (application == null) return DeviceConfiguration.PHONE;

        if (application.getResources().getBoolean(R.bool.is_tv)) {
            return DeviceConfiguration.TV;
        }

        if (!application.getResources().getBoolean(R.bool.isLargeScreen)) {
            return DeviceConfiguration.PHONE;
        }

        if (application.getResources().getBoolean(R.bool.isHorizontal)) {
            return DeviceConfiguration.LARGE_SCREEN_HORIZONTAL;
        } else {
            return DeviceConfiguration.LARGE_SCREEN_VERTICAL;
        }
    }
}
