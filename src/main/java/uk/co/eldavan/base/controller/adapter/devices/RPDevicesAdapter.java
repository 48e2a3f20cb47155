/*
 * Shows devices in data-bound device_row layouts, wrapping each RPDevice in a new RPDeviceVM every
 * time a row is bound. Each holder registers itself as its view model's view, so a selection
 * reported by the view model reaches the holder and is passed on to DeviceAdapterInterface. For
 * Google Cast devices, the row's media router button is handed to AimChromecast. When a holder is
 * recycled, clearDown is called on its bound view model. Detaching the adapter from its
 * RecyclerView drops the interface, so later selections are ignored.
 */
package uk.co.eldavan.base.controller.adapter.devices;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renvolia.framework.chromecast.AimChromecast;

import java.util.List;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.adapter.RPAdapter;
import uk.co.eldavan.base.controller.adapter.ViewHolder;
import uk.co.eldavan.base.databinding.DeviceRowBinding;
import uk.co.eldavan.base.model.device.RPDevice;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.viewmodel.view.RPDeviceVM;

public class RPDevicesAdapter extends RecyclerView.Adapter<ViewHolder<RPDeviceVM>> implements RPAdapter {

    /**
     * Passed to every inflate so that the binding adapters used by the layout come from this
     * component.
     */
    private final RPDataBindingComponent dbComp;
    /**
     * Not final because cleanUp sets it to null; only the constructor sets it, so it stays null
     * afterwards.
     */
    private DeviceAdapterInterface deviceAdapterInterface;

    private final List<RPDevice> devices;

    public RPDevicesAdapter(RPMainApplication app, List<RPDevice> devices, DeviceAdapterInterface deviceAdapterInterface) {
        this.dbComp = RPDataBindingComponent.getInstance(app);
        this.devices = devices;
        this.deviceAdapterInterface = deviceAdapterInterface;
    }

    @NonNull
    @Override
    public ViewHolder<RPDeviceVM> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final DeviceRowBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.device_row, parent, false, dbComp);
        return new DeviceViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<RPDeviceVM> holder, int position) {
        // If the position is past the list or the entry is null, the holder keeps whatever view
        // model it already had.
        if (holder != null && devices != null && position < devices.size()) {
            final RPDevice device = devices.get(position);
            if (device == null) return;
            // A fresh view model is made on each bind; the earlier one was cleared in
            // onViewRecycled.
            holder.setViewModel(new RPDeviceVM(device));
        }
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder<RPDeviceVM> holder) {
        // Clears the holder's current view model before the holder is reused for another position.
        holder.cleanUp();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // After detaching, selections are dropped even if the adapter is attached again, since the
        // interface is never restored.
        cleanUp();
    }

    @Override
    public void cleanUp() {
        deviceAdapterInterface = null;
    }

    private class DeviceViewHolder extends ViewHolder<RPDeviceVM> implements RPDeviceVM.ViewInterface {

        private final DeviceRowBinding binding;

        DeviceViewHolder(final DeviceRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void setViewModel(final RPDeviceVM viewModel) {
            if (viewModel != null) {
                // Makes this holder the target of the view model's onDeviceSelected callback.
                viewModel.setView(this);
                if (viewModel.deviceType == RPDevice.DeviceType.GOOGLE_CAST) {
                    // Only Google Cast rows hand their media router button to AimChromecast.
                    AimChromecast.getInstance().addMediaRouterButton(binding.mediaRouterButton);
                }
            }
            // A null view model is still passed to the binding.
            binding.setViewModel(viewModel);
            // Applies the binding immediately rather than on the next frame, so the row shows the
            // new device before it is drawn.
            binding.executePendingBindings();
        }

        @Override
        public void cleanUp() {
            // Reads back the view model last set in setViewModel, if there is one.
            final RPDeviceVM viewModel = binding.getViewModel();
            if (viewModel != null) {
                viewModel.clearDown();
            }
        }

        @Override
        public void onDeviceSelected(RPDevice device) {
            // The interface is null after cleanUp or if it was null at construction, and the
            // selection is then ignored.
            if (deviceAdapterInterface == null) return;
            deviceAdapterInterface.onDeviceSelected(device);
        }
    }

    /**
     * Implemented by the owner to hear which device the user picked.
     */
    public interface DeviceAdapterInterface {
        void onDeviceSelected(RPDevice device);
    }
}
