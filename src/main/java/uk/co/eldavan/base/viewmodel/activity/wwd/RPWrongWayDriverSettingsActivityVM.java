/*
 * Activity view model for the wrong-way-driver settings screen, built on the playbar view model.
 * Init runs the parent setup, binds data, then asks the view to show the settings fragment; that
 * request, like the public method behind it, is skipped when no view is attached.
 */
package uk.co.eldavan.base.viewmodel.activity.wwd;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM;

/**
 * Settings view model for 'Wrong way driver' activity.
 */

public class RPWrongWayDriverSettingsActivityVM extends RPPlaybarActivityVM<RPWrongWayDriverSettingsActivityVM.ViewInterface> {

    public interface ViewInterface extends RPPlaybarActivityVM.ViewInterface<RPWrongWayDriverSettingsActivityVM> {
        /**
         * Shows settings fragment
         */
        void displaySettingsFragment();
    }

    @Override
    public void init(RPMainApplication rpApp) {
        super.init(rpApp);
        bindData();
        displaySettingsFragment();
    }

    @Override
    public void doClearDown() {
        super.doClearDown();
    }

    /**
     * Shows settings fragment
     */
    public void displaySettingsFragment() {
        if (view != null) view.displaySettingsFragment();
    }

}
