/*
 * Shows the devices that are currently available in a list, and can offer to start the app on an
 * Android Wear device. onCreateView inflates the binding, gives it a linear layout manager and
 * creates the view model, passing this fragment as the view. The view model then pushes devices
 * back through setItems. setItems filters out missing and unavailable devices and replaces the
 * list's adapter with a new one. The adapter reports back to the same view model, and
 * onDestroyView detaches the adapter again.
 */
package uk.co.eldavan.base.controller.fragment.devices;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;

import java.util.ArrayList;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.adapter.devices.RPDevicesAdapter;
import uk.co.eldavan.base.controller.fragment.RPFragment;
import uk.co.eldavan.base.databinding.FragmentRpdevicesBinding;
import uk.co.eldavan.base.model.device.RPDevice;
import uk.co.eldavan.base.view.RPWrappedLinearLayoutManager;
import uk.co.eldavan.base.viewmodel.fragment.devices.RPDevicesFragmentVM;

/**
 * <h1>RPDevicesFragment</h1>
 * <p> Class that controls the devices fragment </p>
 */
public class RPDevicesFragment extends RPFragment<RPDevicesFragmentVM, RPDevicesFragmentCallback, FragmentRpdevicesBinding> implements RPDevicesFragmentVM.ViewInterface {

    private RPDevicesAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rpdevices, container, false);
        rootView = binding.getRoot();
        // The base onCreateView runs only after binding and rootView are assigned, so the base
        // call sees both already set.
        super.onCreateView(inflater, container, savedInstanceState);

        RPWrappedLinearLayoutManager linearManager = new RPWrappedLinearLayoutManager(getActivity());

        binding.setLayoutManager(linearManager);

        vm = new RPDevicesFragmentVM();
        vm.setView(this);
        // The view is set before init, so any callback that init triggers, such as setItems,
        // already has this fragment to reach.
        vm.init(rpApp);

        return rootView;
    }

    @Override
    public void bindData(RPDevicesFragmentVM vm) {
        binding.setViewModel(vm);
    }

    @Override
    public void onDestroyView() {

        if (binding != null) {
            // Detaching the adapter stops the recycler view from keeping the adapter and its
            // device list after the view is destroyed.
            binding.recyclerView.setAdapter(null);
        }

        adapter = null;

        super.onDestroyView();
    }

    @Override
    public void setItems(final ObservableList<RPDevice> devices) {

        // setItems may be called from any thread, so the update is posted to the UI thread; with
        // no activity there is nothing to post to.
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The runnable can run later than it was posted, so the activity is checked again
                // before binding is touched.
                if (getActivity() == null) {
                    return;
                }

                // Filtering a copy leaves the observable list from the view model unchanged.
                final ArrayList<RPDevice> deviceList = new ArrayList<>(devices);

                // Remove unavailable devices
                for (int i = 0; i < deviceList.size(); i++) {
                    RPDevice device = deviceList.get(i);
                    if (device == null || !device.isAvailable()) {
                        deviceList.remove(device);
                        // Stepping i back rechecks the slot the removal just filled: for [A, B, C]
                        // with B unavailable, B goes at i = 1, C moves to index 1 and is tested
                        // next.
                        i--;
                    }
                }


                // A fresh adapter is built on every update, and vm is cast to the adapter's
                // interface, so the view model must implement it or a ClassCastException is
                // thrown.
                adapter = new RPDevicesAdapter(rpApp, deviceList, (RPDevicesAdapter.DeviceAdapterInterface) vm);
                binding.recyclerView.setAdapter(adapter);
            }
        });
    }

    @Override
    public void initMediaRouter() {
        // do nothing
    }

    @Override
    public void showStartOnAndroidWearDialog() {

        if (getActivity() == null) {
            return;
        }

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.device_android_wear)
                .setMessage(R.string.android_wear_start_on_wearable)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        if (vm == null) {
                            return;
                        }

                        // Tapping OK starts the wearable app through the view model; if the view
                        // model has already been cleared, the dialog only closes.
                        vm.startWearableApp();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        alertDialog.show();
    }
}
