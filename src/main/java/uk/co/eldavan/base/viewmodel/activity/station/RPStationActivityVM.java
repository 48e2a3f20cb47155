package uk.co.eldavan.base.viewmodel.activity.station;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM;

/**
 * Playbar enabled station activity view model.
 */

public class RPStationActivityVM extends RPPlaybarActivityVM<RPStationActivityVM.ViewInterface> {


    @SuppressWarnings("unused")
    public interface ViewInterface extends RPPlaybarActivityVM.ViewInterface<RPStationActivityVM> {
        void loadStationFragment(String stationId, String stationName);
    }

    /**
     * The station fragment is requested before binding, unlike the settings screen; with no view
     * attached the request is dropped.
     */
    public void init(RPMainApplication rpApp, String serviceId, String serviceName) {
        // init
        super.init( rpApp);
        // load the station fragment
        loadStationFragment(serviceId, serviceName);
        // bind
        bindData();
    }

    /**
     * Requests a station fragment load for the current station ID
     */
    private void loadStationFragment(String serviceId, String serviceName) {
        // Both IDs are passed through as given, without any null check.
        if (view != null) view.loadStationFragment(serviceId, serviceName);
    }

    @Override
    protected void doClearDown() {
        super.doClearDown();
    }
}
