/*
 * Backs a screen that lists stations for a location, holding bindable loading, refresh and
 * empty-state flags plus the location name. init reads the starting state from the application,
 * registers with RPLocationManager, then sets the empty state and pushes the nearby stations to
 * the view. A submitted search or a reset to the tracked location turns loading on and asks the
 * application to fetch. The manager's notification then reaches update(), which turns loading and
 * refreshing off and rechecks emptiness. doClearDown unregisters the observer added in init.
 */
package uk.co.eldavan.base.viewmodel.fragment.location;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Observable;
import java.util.Observer;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.location.RPLocationManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.viewmodel.fragment.RPFragmentVM;

public class RPLocationFragmentVM extends RPFragmentVM<RPLocationFragmentVM.ViewInterface> implements SearchView.OnQueryTextListener, Observer, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The name of the currently selected location or the current location if not set
     */
    public ObservableField<String> locationName = new ObservableField<>();
    /**
     * True if user has not set a custom location
     */
    @Bindable
    public boolean canRefresh;
    /**
     * True if a loading state should be shown
     */
    @Bindable
    public boolean showLoading;
    /**
     * True if pull to refresh is in progress and should display refresh progress
     */
    @Bindable
    public boolean refreshing;
    /**
     * True if there are no nearby stations to show
     */
    @Bindable
    public boolean showNoContent;

    /**
     * Text to show when no content layout is displayed
     */
    @Bindable
    public String noContentText;

    public void init(RPMainApplication rpApp, String noContentText) {
        super.init(rpApp);

        // With a null application init stops here, so no observer is registered and no location
        // updates ever reach this instance.
        if (rpApp == null) {
            return;
        }
        // Pull-to-refresh is only offered while the device's tracked location is in use, not a
        // custom one.
        canRefresh = !rpApp.userHasSetCustomLocation();
        locationName.set(rpApp.getCurrentLocationName());
        this.noContentText = noContentText;

        RPLocationManager.getInstance(rpApp).addObserver(this);
        bindData();
        checkForEmptyStateAndSetItems(rpApp.getNearbyStations());
    }

    /**
     * Items are dropped silently while no view is attached.
     */
    private void setItems(ObservableArrayList<Services.Service> services) {
        if (view == null) {
            return;
        }
        view.setItems(services);
    }

    @Override
    public void doClearDown() {
        super.doClearDown();
        RPLocationManager.getInstance(rpApp).deleteObserver(this);
    }

    /**
     * Loading is shown and the empty state hidden before the fetch starts. Refresh is disabled
     * because a searched location counts as custom. Returning false leaves the SearchView's
     * default submit handling in place.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        locationName.set(query);
        showLoading = true;
        notifyPropertyChanged(BR.showLoading);
        showNoContent = false;
        notifyPropertyChanged(BR.showNoContent);
        searchForServicesAtLocation(query);
        canRefresh = false;
        notifyPropertyChanged(BR.canRefresh);
        return false;
    }

    private void searchForServicesAtLocation(String location) {
        if (rpApp == null) {
            return;
        }
        rpApp.getServicesForLocation(location);
    }

    /**
     * Clears any saved location and reloads stations for the tracked location
     */
    public void setToCurrentLocation() {
        if (rpApp == null) {
            return;
        }
        // Both saved values are cleared before locationName is re-read, so the name no longer
        // reflects the previous search.
        rpApp.clearSavedLocation();
        rpApp.clearCurrentLocationName();
        locationName.set(rpApp.getCurrentLocationName());
        showNoContent = false;
        notifyPropertyChanged(BR.showNoContent);
        showLoading = true;
        notifyPropertyChanged(BR.showLoading);
        rpApp.getStationsBasedOnTrackedLocation();
        // Refresh is re-enabled because the screen is back on the tracked location.
        canRefresh = true;
        notifyPropertyChanged(BR.canRefresh);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing triggers nothing; only a submitted query starts a search.
        return false;
    }

    @Override
    public void update(Observable observable, Object data) {

        if (rpApp == null) {
            return;
        }
        // Notifications from any other observable are ignored. This path recomputes only the empty
        // state and does not call setItems.
        if (observable instanceof RPLocationManager) {
            showLoading = false;
            notifyPropertyChanged(BR.showLoading);
            refreshing = false;
            notifyPropertyChanged(BR.refreshing);
            checkForEmptyState(rpApp.getNearbyStations());
        }
    }

    private void checkForEmptyStateAndSetItems(ObservableArrayList<Services.Service> newServices) {
        checkForEmptyState(newServices);
        // The empty state comes from the argument, while the items pushed come from
        // getNearByStations.
        setItems(rpApp.getNearByStations());
    }

    private void checkForEmptyState(ObservableArrayList<Services.Service> newServices) {
        showNoContent = RPUtils.isEmpty(newServices);
        notifyPropertyChanged(BR.showNoContent);
    }

    @Override
    public void onRefresh() {

        if (rpApp == null) {
            return;
        }
        // The refreshing flag set by pull-to-refresh is cleared later in update().
        rpApp.getStationsBasedOnTrackedLocation();
    }

    public interface ViewInterface extends RPFragmentVM.ViewInterface<RPLocationFragmentVM> {
        void setItems(ObservableArrayList<Services.Service> locations);
    }
}
