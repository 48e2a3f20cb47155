/*
 * Models one playback device, such as a phone, a Google Cast receiver or an Android Wear device,
 * with a name and an icon. Its state is held in an ObservableField so that bound views can follow
 * it, and both status checks read that field.
 */
package uk.co.eldavan.base.model.device;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableField;

public class RPDevice {

    public enum DeviceType {
        PHONE,
        GOOGLE_CAST,
        ANDROID_WEAR
    }

    public enum DeviceState {
        UNAVAILABLE,
        DISCONNECTED,
        CONNECTED
    }

    public String deviceName;

    public DeviceType deviceType;

    public Drawable deviceIcon;

    /**
     * A null state passed to the constructor makes get() return null, which counts as available
     * here but not as connected.
     */
    public boolean isAvailable() {
        return (deviceState !=null && deviceState.get() != RPDevice.DeviceState.UNAVAILABLE);
    }

    public boolean isConnected() {
        return (deviceState !=null && deviceState.get() == RPDevice.DeviceState.CONNECTED);
    }

    public ObservableField<DeviceState> deviceState = new ObservableField<>(DeviceState.UNAVAILABLE);

    public RPDevice(String deviceName, DeviceType deviceType, Drawable deviceIcon, DeviceState deviceState) {
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.deviceIcon = deviceIcon;
        this.deviceState.set(deviceState);
    }
}
