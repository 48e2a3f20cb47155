/*
 * Hosts the devices screen with the same setup as the other activities: inflate the bound layout,
 * then create a view model and register this activity as its view. The view model's callbacks then
 * bind it to the layout or load the devices fragment. Unlike some sibling screens, init takes no
 * arguments here.
 */
package uk.co.eldavan.base.controller.activity.devices;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.renvolia.framework.utils.AIMFragmentTransaction;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.activity.RPActivity;
import uk.co.eldavan.base.controller.fragment.devices.RPDevicesFragment;
import uk.co.eldavan.base.controller.fragment.devices.RPDevicesFragmentCallback;
import uk.co.eldavan.base.databinding.ActivityRpdevicesBinding;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.viewmodel.activity.devices.RPDevicesActivityVM;

public class RPDevicesActivity extends RPActivity<RPDevicesActivityVM, ActivityRpdevicesBinding> implements RPDevicesActivityVM.ViewInterface, RPDevicesFragmentCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When this reports true, setup stops before the layout and view model are created.
        if (hasAppBeenDestroyed()) {
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_rpdevices, RPDataBindingComponent.getInstance(rpApp));

        vm = new RPDevicesActivityVM();
        // The view is registered before init so that any callback made during init has an activity
        // to reach.
        vm.setView(this);
        vm.init();
    }

    @Override
    public void loadDevicesFragment()
    {
        new AIMFragmentTransaction.Builder(RPDevicesFragment.class, this)
                .build()
                .execute();
    }

    @Override
    public void bindData(RPDevicesActivityVM vm) {
        binding.setViewModel(vm);
    }
}
