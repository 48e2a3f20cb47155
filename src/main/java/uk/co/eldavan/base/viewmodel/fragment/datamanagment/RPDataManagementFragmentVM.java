/*
 * Gathers the user's stored data for display: advertising ID, last known location and favourite
 * station and show IDs, each as a bindable string with a matching flag. init reads everything from
 * the application once and then binds. Resetting takes two steps: resetApp asks the view to show a
 * dialog, and confirmResetApp performs the reset.
 */
package uk.co.eldavan.base.viewmodel.fragment.datamanagment;

import android.location.Location;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.viewmodel.fragment.RPFragmentVM;

public class RPDataManagementFragmentVM extends RPFragmentVM<RPDataManagementFragmentVM.ViewInterface> {
    @Bindable
    public String location;
    @Bindable
    public String advertisingId;
    @Bindable
    public boolean hasLocation;
    @Bindable
    public boolean hasFavouriteStations;
    @Bindable
    public String favouriteStations;
    @Bindable
    public boolean hasFavouriteShows;
    @Bindable
    public String favouriteShows;
    private RPMainApplication rpApp;

    /**
     * A null app still binds, so the view shows its default values.
     */
    @Override
    public void init(RPMainApplication rpApp) {
        this.rpApp = rpApp;
        super.init(rpApp);
        if (rpApp == null) {
            bindData();
            return;
        }

        AdvertisingIdClient.Info info = rpApp.getAndroidAdvertisingId();

        // If no advertising info is available, advertisingId keeps its previous value.
        if (info != null) {
            advertisingId = " " + info.getId();
        }

        Location loc = rpApp.currentLocation;
        // Each text starts with a space, e.g. latitude 51.5 and longitude -0.1 give " 51.5, -0.1";
        // with no location it stays " ".
        location = " ";
        if (loc != null) {
            hasLocation = true;
            location += loc.getLatitude() + ", " + loc.getLongitude();
        } else {
            hasLocation = false;
        }


        ObservableArrayList<Services.Service> onDemandServices = rpApp.getFavouriteOnDemands();
        ObservableArrayList<Services.Service> stationServices = rpApp.getFavouriteStations();

        favouriteStations = " ";
        // Each ID is followed by ", " and the last separator is cut, e.g. IDs a and b give " a, b,
        // " then " a, b"; an empty list leaves " ".
        if (!RPUtils.isEmpty(stationServices)) {
            hasFavouriteStations = true;
            for (Services.Service s : stationServices) {
                favouriteStations += s.getId() + ", ";
            }
        } else {
            hasFavouriteStations = false;
        }

        if (favouriteStations.endsWith(", ")) {
            favouriteStations = favouriteStations.substring(0, favouriteStations.length() - 2);
        }

        favouriteShows = " ";
        if (!RPUtils.isEmpty(onDemandServices)) {
            hasFavouriteShows = true;
            for (Services.Service s : onDemandServices) {
                favouriteShows += s.getOdRpId() + ", ";
            }
        } else {
            hasFavouriteShows = false;
        }

        if (favouriteShows.endsWith(", ")) {
            favouriteShows = favouriteShows.substring(0, favouriteShows.length() - 2);
        }

        bindData();
    }

    public void resetApp() {
        if (view == null) {
            return;
        }

        view.showResetDialog();
    }

    /**
     * Runs only after the user confirms the dialog that resetApp asked the view to show.
     */
    public void confirmResetApp() {
        if(rpApp == null) {
            return;
        }

        rpApp.resetApp();
    }

    public interface ViewInterface extends RPFragmentVM.ViewInterface<RPDataManagementFragmentVM> {
        void showResetDialog();
    }
}
