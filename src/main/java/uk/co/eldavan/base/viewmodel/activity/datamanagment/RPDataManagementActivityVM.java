/*
 * View model for a playbar screen with no state of its own: init runs the base setup, binds data,
 * then asks the attached view to load the data management fragment.
 */
package uk.co.eldavan.base.viewmodel.activity.datamanagment;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM;

public class RPDataManagementActivityVM extends RPPlaybarActivityVM<RPDataManagementActivityVM.ViewInterface> {

    @Override
    public void init(final RPMainApplication rpApp) {
        super.init(rpApp);
        bindData();
        loadDataManagementFragment();
    }

    private void loadDataManagementFragment() {
        // If no view is attached yet, the load request is skipped.
        if (view == null) return;
        view.loadDataManagementFragment();
    }

    @Override
    public void doClearDown() {
        super.doClearDown();

    }

    public interface ViewInterface extends RPPlaybarActivityVM.ViewInterface<RPDataManagementActivityVM> {

        void loadDataManagementFragment();

    }

}
