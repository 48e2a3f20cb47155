package uk.co.eldavan.base.viewmodel.activity.settings;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.tooltip.RPToolTipPage;
import uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM;

/**
 * Settings Activity view model that extends the playbar VM for show / hide playbar
 */

public class RPSettingsActivityVM extends RPPlaybarActivityVM<RPSettingsActivityVM.ViewInterface> {

    @SuppressWarnings("unused")
    public interface ViewInterface extends RPPlaybarActivityVM.ViewInterface<RPSettingsActivityVM> {
        /**
         * Load the settings fragment into the activity.
         */
        void loadSettingsFragment();
    }

    /**
     * Runs the base setup before binding, so bound data sees the application set up by the base
     * class, then asks the view to load the settings fragment last.
     */
    @Override
    public void init(RPMainApplication rpApp) {
        // initialise
        super.init( rpApp);
        // bind
        bindData();
        // load settings fragment into container
        loadSettingsFragment();
    }

    /**
     * Load the settings fragment into the activity.
     */
    private void loadSettingsFragment() {
        // The view may be detached; with no view attached the fragment request is dropped, not
        // queued.
        if (view != null) view.loadSettingsFragment();
    }

    @Override
    protected RPToolTipPage.PageType getToolTipPage() {
        // Tells the base class which page's tool tips this screen takes part in.
        return RPToolTipPage.PageType.SETTINGS;
    }

    @Override
    public void doClearDown() {
        super.doClearDown();
    }
}
