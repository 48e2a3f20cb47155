/*
 * Exposes one RPDevice to data binding and keeps deviceState in step with the device's observable
 * state. The constructor copies the icon, name and type once, reads the current state and
 * registers a callback that re-reads it on every change. doClearDown removes that callback.
 * Selection is passed to the view, except for Google Cast devices, which instead raise a bindable
 * flag for a dialog.
 */
package uk.co.eldavan.base.viewmodel.view;

import android.graphics.drawable.Drawable;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.model.device.RPDevice;
import uk.co.eldavan.base.viewmodel.ViewModel;

/**
 * VM to render a device
 * */
public class RPDeviceVM extends ViewModel<RPDeviceVM.ViewInterface> {

    @Bindable
    public Drawable icon;

    @Bindable
    public String subTitle;

    /**
     * Remains UNAVAILABLE when the device is null.
     */
    @Bindable
    public RPDevice.DeviceState deviceState = RPDevice.DeviceState.UNAVAILABLE;

    @Bindable
    public RPDevice.DeviceType deviceType;

    @Bindable
    public boolean showGoogleCastDialog;

    public interface ViewInterface extends ViewModel.ViewInterface<RPDeviceVM> {
        void onDeviceSelected(RPDevice device);
    }

    private RPDevice device;

    public RPDeviceVM(RPDevice device){
        this.device = device;
        initForDevice(device);
    }

    /**
     * With a null device, every field keeps its default and no callback is registered.
     */
    private void initForDevice(RPDevice device) {
        if(device == null)
            return;

        icon = device.deviceIcon;
        subTitle = device.deviceName;
        deviceType = device.deviceType;

        checkIfSelected(device);
        // The state is read before the callback is attached, so the first binding sees the current
        // state.
        device.deviceState.addOnPropertyChangedCallback(onInUseChange);
    }

    private void checkIfSelected(RPDevice device) {
        if(device == null)
            return;

        this.deviceState = device.deviceState.get();
        notifyPropertyChanged(BR.deviceState);
    }

    private Observable.OnPropertyChangedCallback onInUseChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            checkIfSelected(device);
        }
    };

    /**
     * Without a view nothing happens, and for Google Cast the dialog flag is not raised either.
     * Once set, showGoogleCastDialog is not reset here.
     */
    public void onDeviceSelected() {
        if(view == null)
            return;
        if(deviceType != RPDevice.DeviceType.GOOGLE_CAST) {
            view.onDeviceSelected(device);
        } else {
            this.showGoogleCastDialog = true;
            notifyPropertyChanged(BR.showGoogleCastDialog);
        }
    }

    @Override
    protected void doClearDown() {
        if(device != null){
            device.deviceState.removeOnPropertyChangedCallback(onInUseChange);
        }
    }
}
