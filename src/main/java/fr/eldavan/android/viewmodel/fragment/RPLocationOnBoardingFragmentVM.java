/*
 * Drives the location step of onboarding. The user can either take the app's tracked location or
 * type a place name. Typed text is sent to the onboarding manager for filtered suggestions, and
 * its listener returns either a list or an exact match. Two shared fields carry the choice:
 * customLocation holds coordinates from a suggestion, and customLocationName holds the typed or
 * picked name. update() pushes that choice to the application. init wires the observers and
 * listeners that doClearDown removes, so it must run first.
 */
package fr.eldavan.android.viewmodel.fragment;

import android.location.Location;
import android.os.Build;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.renvolia.framework.utils.Utils;

import fr.eldavan.android.manager.RPOnBoardingManager;
import fr.eldavan.android.model.OnBoardingLocationResponse;
import fr.eldavan.android.viewmodel.view.OnBoardingLocationSuggestionVM;

import java.util.ArrayList;
import java.util.List;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.location.RPLocationManager;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.viewmodel.fragment.RPFragmentVM;

public class RPLocationOnBoardingFragmentVM extends RPFragmentVM<RPLocationOnBoardingFragmentVM.ViewInterface> implements
        SearchView.OnQueryTextListener, OnBoardingLocationSuggestionVM.ViewInterface {

    /**
     * Last text seen in the search field; onQueryTextChange compares new text against it to tell a
     * real edit from text the code set itself.
     */
    public MutableLiveData<String> locationName = new MutableLiveData<>();
    public boolean showUpdateButton;
    @Bindable
    public boolean shouldShowUpdate;
    public boolean showToolbar;
    public Location customLocation;
    public boolean allowUserDefinedLocations;
    public boolean autoLocationEnabled;
    public MutableLiveData<Boolean> isTitleVisible = new MutableLiveData<>();

    /**
     * Null means the tracked location is in use. Otherwise it holds the typed or picked name;
     * update() branches on this.
     */
    private String customLocationName = null;
    private ObservableField<String> trackedLocationObs;

    /**
     * Registered only by requestLocation when no tracked name exists yet. On the first change it
     * switches to tracked mode, copies the name and unregisters itself, so later changes are not
     * applied.
     */
    private Observable.OnPropertyChangedCallback locationNameObserver = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            if (trackedLocationObs != null) {
                customLocationNameChanged(null);
                locationName.setValue(trackedLocationObs.get());
                trackedLocationObs.removeOnPropertyChangedCallback(this);
                shouldShowContinue(true);
                setShouldShowUpdate(true);
            }
        }
    };

    /**
     * An exact match is handled as if the user picked that suggestion; a finished lookup replaces
     * the shown list.
     */
    private RPOnBoardingManager.FilterLocationsTaskListener filteredLocationsListener =
            new RPOnBoardingManager.FilterLocationsTaskListener() {

                @Override
                public void onExactMatchFound(OnBoardingLocationResponse.LocationSuggestion location) {
                    customLocationChanged(location);
                }

                @Override
                public void onComplete(List<OnBoardingLocationResponse.LocationSuggestion> locations) {
                    setLocationSuggestions(locations);
                }

            };

    public ObservableField<Boolean> searchHasFocus = new ObservableField<>();
    private Observable.OnPropertyChangedCallback onSearchFocusChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            onSearchFocusChange(searchHasFocus.get());
        }
    };

    private List<OnBoardingLocationResponse.LocationSuggestion> currentSuggestions;

    public interface ViewInterface extends RPFragmentVM.ViewInterface<RPLocationOnBoardingFragmentVM> {

        void requestLocation();

        void setLocationSuggestions(List<OnBoardingLocationResponse.LocationSuggestion> suggestions,
                                    OnBoardingLocationSuggestionVM.ViewInterface suggestionListener);

        void shouldShowContinue(boolean shouldShowContinue);

        void onCustomLocationNameChanged(String customLocation);

        void onCustomLocationChanged(Location location);

        void onLocationSaved(String name);
    }


    /**
     * Reads the tracked name two ways: from the observable and from getCurrentLocationName. If
     * they differ, the current name is kept as a custom name; for example, observable "Lyon" and
     * current "Paris" give customLocationName "Paris", and both buttons are shown.
     */
    public void init(RPMainApplication rpApp, boolean showUpdateButton, boolean allowUserDefinedLocations) {
        super.init(rpApp);
        this.allowUserDefinedLocations = allowUserDefinedLocations;
        trackedLocationObs = rpApp.getTrackedLocationNameObs();
        String tracked = rpApp.getCurrentLocationName();

        if (!Utils.safeStringCompare(trackedLocationObs.get(), tracked)){
            customLocationNameChanged(tracked);
        }

        locationName.setValue(tracked);

        RPOnBoardingManager.getInstance().addFilterLocationsTaskListener(filteredLocationsListener);

        isTitleVisible.setValue(true);
        // Starts with an empty suggestion list, so the view always receives a list rather than
        // nothing.
        setLocationSuggestions(new ArrayList<>());
        searchHasFocus.addOnPropertyChangedCallback(onSearchFocusChange);

        this.showUpdateButton = showUpdateButton;
        this.showToolbar = showUpdateButton;

        // Both flags use one test: true when coordinates or a non-empty custom name are already
        // held.
        setShouldShowUpdate(this.customLocation != null || !Utils.isEmpty(this.customLocationName));
        shouldShowContinue(this.customLocation != null || !Utils.isEmpty(this.customLocationName));

        // The manufacturer is compared with an exact, case-sensitive string match; only that one
        // value disables automatic location.
        autoLocationEnabled = !Build.MANUFACTURER.equals("Amazon");

        bindData();
    }

    private void setShouldShowUpdate(boolean shouldShowUpdate) {
        this.shouldShowUpdate = shouldShowUpdate;
        notifyPropertyChanged(BR.shouldShowUpdate);
    }

    private void shouldShowContinue(boolean shouldShowContinue) {
        if (view == null) {
            return;
        }
        view.shouldShowContinue(shouldShowContinue);
    }

    /**
     * Always clears coordinates, so customLocationChanged must set them after calling this.
     */
    private void customLocationNameChanged(String customLocationName) {
        customLocation = null;
        this.customLocationName = customLocationName;
        if(view != null){
            view.onCustomLocationNameChanged(customLocationName);
        }
    }

    /**
     * Unregisters from the app, the manager and the focus field. Nulling rpApp makes
     * setLocationPermissionStatus a no-op afterwards.
     */
    @Override
    public void doClearDown() {
        super.doClearDown();
        if(rpApp != null) {
            rpApp.stopObservingTrackedLocationName(locationNameObserver);
        }
        RPOnBoardingManager.getInstance().removeFilterLocationsTaskListener(filteredLocationsListener);
        searchHasFocus.removeOnPropertyChangedCallback(onSearchFocusChange);
        rpApp = null;
    }


    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    /**
     * The comparison runs before locationName is overwritten, so it checks against the previous
     * text. When onLocationSelected sets the field to a chosen name, the echoed text matches and
     * only clears suggestions. Returning false leaves the SearchView's default handling in place.
     */
    @Override
    public boolean onQueryTextChange(String s) {

        if (!Utils.safeStringCompare(s, locationName.getValue())) {
            customLocationNameChanged(s);
            RPOnBoardingManager.getInstance().getFilteredLocations(s);
        } else {
            setLocationSuggestions(new ArrayList<>());
        }

        locationName.setValue(s);

        return false;
    }

    /**
     * With no tracked name yet, it watches for one and asks the view to request location.
     * Otherwise it switches to tracked mode at once.
     */
    public void requestLocation() {
        if (view == null) {
            return;
        }
        String tracked = rpApp.getTrackedLocationName();
        if(tracked == null) {
            rpApp.startObservingTrackedLocationName(locationNameObserver);
            view.requestLocation();
        }else {
            this.customLocationNameChanged(null);
            locationName.setValue(tracked);
            setShouldShowUpdate(true);
        }

    }

    /**
     * The given status is not read; the call only asks the app to start monitoring, with a false
     * flag.
     */
    public void setLocationPermissionStatus(RPLocationManager.LocationPermissionStatus permissionStatus) {
        if(rpApp == null) {
            return;
        }
        rpApp.withPermissionStartMonitoringLocation(false);
    }

    /**
     * Without a view, the list is neither stored nor shown.
     */
    private void setLocationSuggestions(List<OnBoardingLocationResponse.LocationSuggestion> suggestions) {
        if(view == null){
            return;
        }

        currentSuggestions = suggestions;
        view.setLocationSuggestions(suggestions, this);
    }

    /**
     * Losing focus clears suggestions. The title is hidden while the search field has focus.
     */
    private void onSearchFocusChange(Boolean focused) {
        if (!focused) {
            setLocationSuggestions(new ArrayList<>());
        }
        setTitleVisibility(!focused);
    }

    private void setTitleVisibility(Boolean visibility) {
        isTitleVisible.setValue(visibility);
    }

    /**
     * Sets the text first, so the echoed query change matches and triggers no new lookup. Dropping
     * focus then runs onSearchFocusChange, which clears suggestions and shows the title.
     */
    @Override
    public void onLocationSelected(OnBoardingLocationResponse.LocationSuggestion location) {
        if(location == null){
            return;
        }

        locationName.setValue(location.name);
        customLocationChanged(location);

        searchHasFocus.set(false);
    }

    /**
     * The name is set before the coordinates because customLocationNameChanged nulls
     * customLocation. Continue needs a picked suggestion. Update also shows when user-defined
     * names are allowed and the text is non-empty.
     */
    private void customLocationChanged(OnBoardingLocationResponse.LocationSuggestion location) {

        if (location == null) {
            customLocationNameChanged(null);
            customLocation = null;
        } else {
            customLocationNameChanged(location.name);

            customLocation = new Location("Radioplayer");
            customLocation.setLatitude(location.latitude);
            customLocation.setLongitude(location.longitude);
        }

        if (view != null) {
            view.onCustomLocationChanged(customLocation);
        }

        shouldShowContinue(location != null);
        setShouldShowUpdate(location != null || (allowUserDefinedLocations && ! RPUtils.isEmpty(locationName.getValue())));
    }

    /**
     * Three outcomes are possible. With user-defined names allowed, text typed but not picked (for
     * example "Nantes") is saved as a name and services are looked up by that text. A picked
     * suggestion looks up services by its coordinates. With neither, the saved location is cleared
     * and the tracked location is used.
     */
    public void update() {
        if (allowUserDefinedLocations && customLocation == null && customLocationName != null) {
            rpApp.clearCustomLocation();
            rpApp.setCustomLocationName(locationName.getValue());
            rpApp.getServicesForLocation(locationName.getValue());
        } else {
            if (customLocation != null) {
                rpApp.getServicesForLocation(customLocation);
            } else {
                rpApp.clearSavedLocation();
                rpApp.getStationsBasedOnTrackedLocation();
            }
            rpApp.setCustomLocationName(customLocationName);
            rpApp.setCustomLocation(customLocation);
        }
        // The app is updated before this guard, so the choice is saved even with no view attached.
        if (view == null) {
            return;
        }
        view.onLocationSaved(customLocationName);
    }
}
