/*
 * Backs the devices list screen: init takes the application's shared observable device list and
 * hands it to the attached view, and the adapter then reports taps through onDeviceSelected.
 * Selecting the phone drops any live Chromecast connection. Selecting an Android Wear device that
 * is available but not connected asks the view to offer starting the wearable app, which
 * startWearableApp then does.
 */
package uk.co.eldavan.base.viewmodel.fragment.devices;

import androidx.databinding.ObservableList;

import com.renvolia.framework.chromecast.AimChromecast;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.adapter.devices.RPDevicesAdapter;
import uk.co.eldavan.base.manager.androidwear.RPAndroidWearManager;
import uk.co.eldavan.base.model.device.RPDevice;
import uk.co.eldavan.base.viewmodel.fragment.RPFragmentVM;

public class RPDevicesFragmentVM extends RPFragmentVM<RPDevicesFragmentVM.ViewInterface> implements RPDevicesAdapter.DeviceAdapterInterface {

    private ObservableList<RPDevice> devices;

    public void init(RPMainApplication rpApp) {
        super.init(rpApp);

        // With a null application, devices is not set here, so on a first init the view receives
        // null as its item list.
        if(rpApp != null) {
            devices = rpApp.getDevices();
        }

        showItems(devices);

        bindData();
    }

    private void showItems(ObservableList<RPDevice> items) {
        // Calls made while no view is attached are dropped, not queued.
        if(view == null) { return; }

        view.setItems(items);
    }

    @Override protected void doClearDown() {
        super.doClearDown();
    }

    /**
     * Device types other than these two, and Wear devices that are already connected or
     * unavailable, are ignored.
     */
    @Override public void onDeviceSelected(RPDevice device) {
        if(device == null) { return; }

        if(device.deviceType == RPDevice.DeviceType.PHONE) {
            if(AimChromecast.getInstance().isConnected()) {
                AimChromecast.getInstance().disconnect();
            }

        } else if(device.deviceType == RPDevice.DeviceType.ANDROID_WEAR
            && !device.isConnected() && device.isAvailable()) {
            showStartOnAndroidWearDialog();
        }
    }

    private void showStartOnAndroidWearDialog() {
        if(view == null) { return; }
        view.showStartOnAndroidWearDialog();
    }

    public void startWearableApp() {
        RPAndroidWearManager.getInstance(rpApp).startPairedApp();
    }

    public interface ViewInterface extends RPFragmentVM.ViewInterface<RPDevicesFragmentVM> {
        void setItems(ObservableList<RPDevice> items);
        void showStartOnAndroidWearDialog();
    }

}
