/*
 * View model built on the plain activity base rather than the playbar base, and it takes no app
 * argument: init binds data, then asks the view to load the devices fragment, which is skipped
 * when no view is attached.
 */
package uk.co.eldavan.base.viewmodel.activity.devices;

import uk.co.eldavan.base.viewmodel.activity.RPActivityVM;

public class RPDevicesActivityVM extends RPActivityVM<RPDevicesActivityVM.ViewInterface> {

    public void init() {
        bindData();
        loadDevicesFragment();
    }

    private void loadDevicesFragment() {
        if (view == null) return;
        view.loadDevicesFragment();
    }

    @Override
    public void doClearDown() {
        super.doClearDown();

    }

    public interface ViewInterface extends uk.co.eldavan.base.viewmodel.activity.RPActivityVM.ViewInterface<RPDevicesActivityVM> {

        void loadDevicesFragment();

    }

}
