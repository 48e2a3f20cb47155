/*
 * Loads a station's schedule grouped by day. init resolves the live service, points the shared
 * what's-on manager at it, observes the manager, builds the toolbar title and sets the loading
 * flag. When the manager reports a result with a null feed, update reads the day-to-services map
 * for the live service id, clears loading, and sets the no-content flag if the map is null or
 * empty.
 */
package uk.co.eldavan.base.viewmodel.fragment.station.schedule;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;

import java.util.LinkedHashMap;
import java.util.Observable;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.whatson.RPStationWhatsOnManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.viewmodel.fragment.playbar.RPPlaybarFragmentVM;

public class RPStationScheduleFragmentVM extends RPPlaybarFragmentVM<RPStationScheduleFragmentVM.ViewInterface> {
    /**
     * Own reference to the app, set in init right after super.init and used for the manager
     * lookup.
     */
    private RPMainApplication rpApp;

    private RPStationWhatsOnManager protocol;

    private Services.Service service;

    @Bindable
    public LinkedHashMap<String, ObservableArrayList<Services.Service>> daysToServicesMap;

    @Bindable
    public boolean showLoading;

    @Bindable
    public boolean showNoContent;

    @Bindable
    public String currentDay;

    @Bindable
    public String toolbarTitle;

    public void init(RPMainApplication rpMainApplication, String liveStationId, String stationScheduleTitleTemplate) {
        super.init(rpMainApplication);
        rpApp = rpMainApplication;
        service = rpMainApplication.getLiveServiceForId(liveStationId);
        setContent(service);

        if (service != null) {
            // The template must not be null once a service is found; "#STATION#" is replaced, e.g.
            // "#STATION# schedule" with the name "Jazz" gives "Jazz schedule".
            toolbarTitle = stationScheduleTitleTemplate.replace("#STATION#", service.getServiceName());
        } else {
            toolbarTitle = "";
        }

        currentDay = "Today";

        bindData();
    }

    private void setContent(Services.Service service) {

        // With no service there is no manager and loading stays false, so update never fills the
        // map.
        if (service == null) {
            return;
        }

        if (protocol != null) {
            protocol.deleteObserver(this);
        }

        // The manager is a shared instance, so it is given this station before this view model
        // starts observing it.
        protocol = RPStationWhatsOnManager.getInstance(rpApp);
        protocol.setCurrentService(service);
        protocol.addObserver(this);

        showLoading = true;
        notifyPropertyChanged(BR.showLoading);
    }

    @Override
    public void update(Observable observable, Object data) {
        // The base class sees every notice before the schedule handling below.
        super.update(observable, data);
        if (data instanceof RPStationWhatsOnManager.WhatsOnNetworkResult) {
            if (protocol == null) {
                return;
            }
            RPStationWhatsOnManager.WhatsOnNetworkResult result = (RPStationWhatsOnManager.WhatsOnNetworkResult) data;
            // Only a result with a null feed reads the map; any other result leaves loading on.
            if (result.feed == null) {
                String liveServiceId = service != null ? service.getLiveServiceId() : null;
                daysToServicesMap = protocol.getDaysToServicesMap(liveServiceId);
                notifyPropertyChanged(BR.daysToServicesMap);

                showLoading = false;
                notifyPropertyChanged(BR.showLoading);

                if (daysToServicesMap == null || daysToServicesMap.isEmpty()) {
                    // showNoContent is only ever set to true here and never reset.
                    showNoContent = true;
                    notifyPropertyChanged(BR.showNoContent);
                }
            }
        }
    }

    @Override
    protected void doClearDown() {
        super.doClearDown();
        if (protocol != null) {
            protocol.deleteObserver(this);
        }
    }

    public interface ViewInterface extends RPPlaybarFragmentVM.ViewInterface<RPStationScheduleFragmentVM> {
    }

}
