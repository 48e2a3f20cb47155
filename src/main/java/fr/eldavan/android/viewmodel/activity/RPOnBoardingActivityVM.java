/*
 * Runs onboarding as a small page state machine kept in currentPage. init opens the favourite
 * stations page. _continue goes from favourites to location, from categories to location after
 * saving the chosen category ids, and from location to home after applying the chosen or tracked
 * location. skip goes from favourites to categories, from categories to location, and from
 * location to home, so only skip reaches the categories page. The pages feed in the category ids,
 * the custom location and its name through setters, and _continue reads them.
 */
package fr.eldavan.android.viewmodel.activity;

import android.location.Location;

import androidx.lifecycle.MutableLiveData;

import fr.eldavan.android.manager.RPOnBoardingManager;

import java.util.ArrayList;
import java.util.List;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.location.RPLocationManager;
import uk.co.eldavan.base.viewmodel.activity.RPActivityVM;

public class RPOnBoardingActivityVM extends RPActivityVM<RPOnBoardingActivityVM.ViewInterface> {

    /**
     * NO_PAGE means no page is shown yet, or the flow has ended, since startHome resets to it.
     */
    enum OnBoardingPage {
        NO_PAGE, FAVOURITE_STATIONS, CATEGORIES, LOCATION
    }

    public MutableLiveData<Boolean> showContinue = new MutableLiveData<>();
    private Location customLocation;
    private List<String> selectedCategoryIds = new ArrayList<>();
    private String customLocationName;

    /**
     * Starting at NO_PAGE makes the first _continue, called from init, open the favourite stations
     * page.
     */
    private OnBoardingPage currentPage = OnBoardingPage.NO_PAGE;

    public RPOnBoardingActivityVM() {
        super();
    }

    @Override
    public void init(RPMainApplication rpApp) {
        super.init(rpApp);
        // If no view is attached yet, the page loader returns early and currentPage stays NO_PAGE,
        // so a later _continue opens favourites again.
        _continue();
        bindData();
    }

    public void _continue() {
        switch (currentPage) {
            case NO_PAGE:
                loadFavouriteStationsPage();
                break;
            case FAVOURITE_STATIONS:
                loadLocationPage();
                break;
            case CATEGORIES:
                // The ids are saved only when leaving the categories page through _continue;
                // skipping that page leaves them unsaved.
                RPOnBoardingManager.getInstance().setSelectedCategories(selectedCategoryIds);
                loadLocationPage();
                break;
            case LOCATION:
                // A chosen location is used for the services request. Without one, the saved
                // location is cleared and stations come from the tracked location.
                if (customLocation != null) {
                    rpApp.getServicesForLocation(customLocation);
                } else {
                    rpApp.clearSavedLocation();
                    rpApp.getStationsBasedOnTrackedLocation();
                }
                // The name and location are stored even when null, which clears any earlier custom
                // choice on the app.
                rpApp.setCustomLocationName(customLocationName);
                rpApp.setCustomLocation(customLocation);
                startHome();
                break;
        }
    }

    /**
     * NO_PAGE has no case, so skip does nothing before the first page is shown or after home has
     * started.
     */
    public void skip() {
        switch (currentPage) {
            case FAVOURITE_STATIONS:
                loadCategoriesPage();
                break;
            case CATEGORIES:
                loadLocationPage();
                break;
            case LOCATION:
                startHome();
                break;
        }
    }

    private void loadFavouriteStationsPage() {
        if (view == null) return;
        currentPage = OnBoardingPage.FAVOURITE_STATIONS;
        view.loadFavouriteStationsPage();
    }

    private void loadCategoriesPage() {
        if (view == null) return;
        currentPage = OnBoardingPage.CATEGORIES;
        view.loadCategoriesPage();
    }

    private void loadLocationPage() {
        if (view == null) return;
        currentPage = OnBoardingPage.LOCATION;
        view.loadLocationPage();
    }

    /**
     * With no view attached, this returns before onboarding is marked complete, so nothing is
     * recorded.
     */
    private void startHome() {
        if (view == null) return;

        if (rpApp != null) {
            // A custom location held by the location manager wins; otherwise the last tracked
            // location is used, and it may be null.
            Location currentLocation = RPLocationManager.getInstance(rpApp).getCustomLocation();
            Location lastTrackedLocation = RPLocationManager.getInstance(rpApp).getCurrentTrackedLocation();
            rpApp.getServicesForLocation(currentLocation == null ? lastTrackedLocation : currentLocation);
        }

        RPOnBoardingManager.getInstance().setOnBoardingComplete();
        // Resetting to NO_PAGE means a later _continue starts the flow again at favourites.
        currentPage = OnBoardingPage.NO_PAGE;
        rpApp.withPermissionStartMonitoringLocation(false);
        view.startHome();
    }

    //region Bindings Helpers
    public void shouldShowContinue(boolean showContinue) {
        // MutableLiveData.setValue must run on the main thread.
        this.showContinue.setValue(showContinue);
    }

    public void setCustomLocationName(String customLocationName) {
        this.customLocationName = customLocationName;
    }

    public void setCustomLocation(Location customLocation) {
        this.customLocation = customLocation;
    }
    //endregion

    //region Binding Callbacks
    public void onSelectedCategoryIdsChanged(List<String> selectedIds) {
        // Keeps the caller's list itself, not a copy, so later edits to it are the ones _continue
        // saves.
        this.selectedCategoryIds = selectedIds;
    }
    //endregion

    public interface ViewInterface extends RPActivityVM.ViewInterface<RPOnBoardingActivityVM> {
        void loadFavouriteStationsPage();

        void loadCategoriesPage();

        void loadLocationPage();

        void startHome();
    }
}
