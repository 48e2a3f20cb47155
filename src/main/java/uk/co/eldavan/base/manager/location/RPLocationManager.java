/*
 * Keeps the app's location state and the list of nearby live stations derived from it. A location
 * comes either from device tracking or from a custom choice. For tracking, startLocationUpdates
 * registers with the framework LocationManager, and locationEventReceived stores the fix, looks up
 * a place name with Geocoder and cancels further updates. A custom choice is a place name saved
 * under "saved_location" and/or a Location stored as a Base64 parcel. LocationServiceJSONFeed
 * objects report service ids back through update, which maps them to Services entries, refills
 * nearByStations on the main thread and notifies this class's own observers. init must run after
 * the application's settings exist.
 */
package uk.co.eldavan.base.manager.location;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.util.Base64;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.renvolia.framework.base.location.AIMLocationEvent;
import com.renvolia.framework.base.location.AIMLocationEventListener;
import com.renvolia.framework.base.location.AIMLocationRequest;
import com.renvolia.framework.base.location.RequestType;
import com.renvolia.framework.base.util.permission.AIMPermissionsRationalText;
import com.renvolia.framework.location.LocationManager;
import com.renvolia.framework.model.Settings;
import com.renvolia.framework.utils.Installation;
import com.renvolia.framework.utils.Log;
import com.renvolia.framework.utils.Utils;

import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.api.APIManager;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.LocationServiceJSONFeed;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.service.RadioPlayerLocationService;
import uk.co.eldavan.base.utils.RPFeedUtils;
import uk.co.eldavan.base.utils.RPUtils;

/**
 * Works in three roles: it is observed by screens that want the station list, it observes location
 * feeds, and it listens for framework location events.
 */
public class RPLocationManager extends Observable implements Observer, AIMLocationEventListener {
    private static RPLocationManager instance;
    private Settings settings;
    private RPMainApplication rpApp;

    /**
     * The same list object is kept for the manager's lifetime and its contents are replaced in
     * place, so anything bound to it sees the changes.
     */
    private ObservableArrayList<Services.Service> nearByStations = new ObservableArrayList<>();
    private Location customLocation;
    private Location currentTrackedLocation;
    /**
     * currentLocationName caches the last result of getCurrentLocationName;
     * savedCustomLocationName is the typed place name, and while it is set it takes priority over
     * any coordinates.
     */
    private String currentLocationName, savedCustomLocationName;
    private ObservableField<String> currentTrackedLocationName = new ObservableField<>();
    private RadioPlayerLocationService radioplayerLocationService;
    private boolean locationServiceIsBound;
    private LocationServiceJSONFeed nearbyLocationFeed;
    /**
     * Ids from the most recent feed result, whichever feed produced it.
     */
    public Integer[] nearByServiceIds;

    public enum LocationPermissionStatus {
        NOT_CHECKED, GRANTED, DENIED
    }
    /**
     * Static and shared; updateLocationPermissionStatus sets it only to GRANTED or null.
     */
    public static ObservableField<LocationPermissionStatus> locationPermissionStatusObs = new ObservableField<>();

    public void startObservingTrackedLocationName(androidx.databinding.Observable.OnPropertyChangedCallback propertyChangedCallback) {
        currentTrackedLocationName.addOnPropertyChangedCallback(propertyChangedCallback);
    }

    public void stopObservingTrackedLocationName(androidx.databinding.Observable.OnPropertyChangedCallback propertyChangedCallback) {
        currentTrackedLocationName.removeOnPropertyChangedCallback(propertyChangedCallback);
    }

    public ObservableField<String> getTrackedLocationNameObs() {
        return currentTrackedLocationName;
    }

    public Location getCurrentTrackedLocation() {
        return currentTrackedLocation;
    }

    @Override
    public void locationEventReceived(AIMLocationEvent locationEvent) {
        // Only UPDATED is handled; other event types fall through and do nothing.
        switch (locationEvent.getEvent()) {
            case UPDATED: {

                Location location = locationEvent.getLocation();

                if (rpApp != null) {
                    rpApp.setCurrentLocation(location);
                }

                APIManager.setSearchLocationOptions(location);

                // This must be stored before setCurrentLocationName runs, because the geocoding
                // reads this field.
                this.currentTrackedLocation = location;

                setCurrentLocationName();

                // A custom name or location wins, so a fresh fix refreshes the stations only while
                // neither is set.
                if (customLocation == null && savedCustomLocationName == null) {
                    getStationsBasedOnTrackedLocation();
                }

                // One non-null fix is enough, so the request is cancelled; a null location leaves
                // the request running.
                if (location != null) {
                    stopLocationUpdates();
                }

            }
            break;

        }
    }

    public static RPLocationManager getInstance(RPMainApplication application) {
        if (instance == null) {
            instance = new RPLocationManager(application);
        }
        return instance;
    }

    /**
     * Copies the settings and the last known location from the application. With a custom choice
     * restored it starts the feed at once; otherwise the stations wait for a tracked fix.
     */
    public void init() {
        this.settings = rpApp.settings;
        this.currentTrackedLocation = rpApp.currentLocation;

        if (settings != null && settings.contains("saved_location")) {
            savedCustomLocationName = settings.getString("saved_location");
            // The literal text "null" stored in settings is treated as no saved name.
            if (Utils.safeStringCompare(savedCustomLocationName, "null")) {
                savedCustomLocationName = null;
            }
        }

        updateLocationPermissionStatus();

        this.customLocation = retrievePersistedCustomLocation();

        if (customLocation != null || savedCustomLocationName != null) {
            initLocationFeed();
            startLocationFeed();
        }

    }

    public void updateLocationPermissionStatus() {
        // Only fine location is checked; anything other than granted publishes null.
        int permissionCheck = ContextCompat.checkSelfPermission(rpApp, Manifest.permission.ACCESS_FINE_LOCATION);

        LocationPermissionStatus status = permissionCheck == PackageManager.PERMISSION_GRANTED ? LocationPermissionStatus.GRANTED : null;

        locationPermissionStatusObs.set(status);
    }

    public void stopLocationUpdates() {
        LocationManager.INSTANCE.cancelRequest();
    }

    public void startLocationUpdates(boolean lastKnownLocation) {
        // The flag selects a last-known or a current-location request; the permission rationale
        // texts come from string resources.
        AIMLocationRequest locationRequest = new AIMLocationRequest(lastKnownLocation ? RequestType.LAST_KNOWN_LOCATION : RequestType.CURRENT_LOCATION, new Bundle(), "Obtaining location...", new AIMPermissionsRationalText(rpApp.getString(R.string.android_permissions_rational_location_request), rpApp.getString(R.string.android_permissions_rational_confirmation), rpApp.getString(R.string.android_permissions_rational_retry)), false, 1, 10);
        LocationManager.INSTANCE.addLocationListener(this);
        LocationManager.INSTANCE.requestLocation(locationRequest, null);
    }

    private void setCurrentLocationName() {

        if (currentTrackedLocation == null) {
            return;
        }

        if (rpApp == null) {
            return;
        }

        // On devices whose manufacturer is Amazon, geocoding is skipped and the tracked name keeps
        // its previous value.
        if (Build.MANUFACTURER.equals("Amazon")) return;

        Geocoder geocoder = new Geocoder(rpApp, Locale.ENGLISH);
        try {
            Log.d("Current location: " + currentTrackedLocation.toString());
            // Asks for at most one address; any failure, such as no geocoder backend or a network
            // error, is caught and printed, and the name stays as it was.
            List<Address> addresses = geocoder.getFromLocation(currentTrackedLocation.getLatitude(), currentTrackedLocation.getLongitude(), 1);
            if (!RPUtils.isEmpty(addresses)) {
                Address address = addresses.get(0);
                String locationName = address.getLocality();
                // Falls back from the town to the sub-admin area; if both are null, the name
                // becomes null.
                if (locationName == null) {
                    locationName = address.getSubAdminArea();
                }

                currentTrackedLocationName.set(locationName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The typed name wins; otherwise the geocoded name is returned only while a tracked fix
     * exists. For example, with "Leeds" saved, it returns "Leeds" even if GPS places the device
     * elsewhere.
     */
    public String getCurrentLocationName() {
        if (savedCustomLocationName == null) {
            if (currentTrackedLocation == null) {
                return null;
            }

            currentLocationName = currentTrackedLocationName.get();
        } else {
            currentLocationName = savedCustomLocationName;
        }

        return currentLocationName;
    }

    public void getStationsBasedOnTrackedLocation() {
        initLocationFeed();
        startLocationFeed();
    }

    /**
     * Creates and observes the shared feed once, then re-initialises it on every call. The
     * getInstance calls return this same object, because the private constructor is only reached
     * through getInstance.
     */
    private RPFeedUtils.RPFeedType initLocationFeed() {
        if (nearbyLocationFeed == null) {
            nearbyLocationFeed = LocationServiceJSONFeed.newInstance(rpApp);
            nearbyLocationFeed.addObserver(this);
        }


        String savedLocation = getInstance(rpApp).getSavedLocationName();
        Location chosenCustomLocation = getInstance(rpApp).getCustomLocation();
        Location currentLocation = chosenCustomLocation != null ? chosenCustomLocation : getInstance(rpApp).getCurrentTrackedLocation();

        // A saved name takes priority and is sent with the installation id and the playing live
        // service id, or "" when nothing plays; otherwise the coordinates are sent, with the
        // custom location before the tracked one.
        if (savedLocation != null) {
            Services.Service currentService = RPPlaybackManager.getInstance(rpApp).getCurrentService();
            nearbyLocationFeed.init(savedLocation, Installation.id(rpApp), currentService != null ? currentService.getLiveServiceId() : "");
        } else {
            nearbyLocationFeed.init(currentLocation);
        }

        return nearbyLocationFeed;
    }

    /**
     * Does nothing until initLocationFeed has created the feed.
     */
    private void startLocationFeed() {
        if (nearbyLocationFeed == null) {
            return;
        }

        nearbyLocationFeed.startFeed();
    }

    public synchronized ObservableArrayList<Services.Service> getNearByStations() {
        return nearByStations;
    }

    /**
     * A null list is ignored, so the previous stations stay. The copy runs later on the main
     * thread, so the list may still hold the old contents when this returns.
     */
    public synchronized void setNearByStations(final ObservableArrayList<Services.Service> nearByStations) {
        if (nearByStations == null) {
            return;
        }

        // Posting to the main looper keeps every change to the bound list on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.d("Nearby stations size " + nearByStations.size());
                RPLocationManager.this.nearByStations.clear();
                RPLocationManager.this.nearByStations.addAll(nearByStations);
            }
        });

    }

    @Override
    public void update(Observable o, Object arg) {
        // The first branch handles the shared feed; the second handles the one-off feeds created
        // by getServicesForLocation. Both publish the result the same way.
        if (nearbyLocationFeed != null && o == nearbyLocationFeed) {

            this.nearByServiceIds = nearbyLocationFeed.getItems();

            Log.d("Nearby stations serviceIds " + (nearByServiceIds != null ? nearByServiceIds.length : 0));

            // If the feed returned no ids, getServicesForIds returns null and the list is left
            // unchanged, but observers are still notified.
            setNearByStations(getServicesForIds(nearByServiceIds));

            setChanged();
            notifyObservers(getNearByStations());
        } else if (o instanceof LocationServiceJSONFeed) {

            this.nearByServiceIds = ((LocationServiceJSONFeed) o).getItems();

            Log.d("Nearby stations serviceIds " + (nearByServiceIds != null ? nearByServiceIds.length : 0));

            setNearByStations(getServicesForIds(nearByServiceIds));

            setChanged();
            notifyObservers(getNearByStations());
        }
    }

    /**
     * Looks each id up as a string among the live services, drops unknown ids and keeps the order.
     * For example, [12, 99] with only 12 known gives a one-item list; a null array gives null.
     */
    public ObservableArrayList<Services.Service> getServicesForIds(Integer[] serviceIds) {
        if (serviceIds == null) {
            return null;
        }

        ObservableArrayList<Services.Service> nearby = new ObservableArrayList<>();
        Services.Service aService;
        for (Integer id : serviceIds) {
            aService = Services.getInstance().getLiveServiceById(String.valueOf(id));
            if (aService != null) {
                nearby.add(aService);
            }
        }

        return nearby;
    }

    /**
     * Detaches and drops the shared feed, removes this manager's observers and cancels location
     * requests; saved locations and the station list are kept.
     */
    public void cleanUp() {

        if (nearbyLocationFeed != null) {
            nearbyLocationFeed.deleteObservers();
            nearbyLocationFeed = null;
        }

        this.deleteObservers();

        stopLocationUpdates();

    }

    /**
     * Before init the settings field is null, so the name is kept only in memory and not saved.
     */
    public void setCustomLocationName(String savedCustomLocationName) {
        if (settings != null) {
            settings.set("saved_location", savedCustomLocationName);
            settings.saveAsync();
        }

        this.savedCustomLocationName = savedCustomLocationName;
    }

    public void setCustomLocation(Location customLocation) {

        // A null argument is not written, so only the in-memory value is cleared, and the stored
        // copy stays until clearCustomLocation or clearSavedLocation.
        persistCustomLocation(customLocation);

        this.customLocation = customLocation;
    }

    public void clearCustomLocation() {
        // The in-memory customLocation goes with the persisted object, so a typed place replaces it.
        rpApp.settings.delete("saved_custom_location_object");
        rpApp.settings.saveAsync();
        customLocation = null;
    }

    private void persistCustomLocation(Location customLocation) {
        if (customLocation == null || rpApp == null || rpApp.settings == null) {
            return;
        }

        // Store the location as a Base64 encoded parcel
        Parcel parcel = Parcel.obtain();
        customLocation.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        // The bytes are taken before recycle returns the parcel to the pool.
        parcel.recycle();

        // NO_WRAP keeps the text on one line; retrieval decodes with the same flag.
        rpApp.settings.set("saved_custom_location_object", Base64.encodeToString(bytes, Base64.NO_WRAP));
        rpApp.settings.saveAsync();
    }

    private Location retrievePersistedCustomLocation() {
        Location location = null;

        if (rpApp == null || rpApp.settings == null) {
            return null;
        }

        String encodedParcelString = rpApp.settings.getString("saved_custom_location_object");
        if (encodedParcelString != null) {
            byte[] bytes = Base64.decode(encodedParcelString, Base64.NO_WRAP);

            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the read position at the end of the data, so it is reset;
            // otherwise createFromParcel would read past the data.
            parcel.setDataPosition(0);

            location = Location.CREATOR.createFromParcel(parcel);
            parcel.recycle();
        }

        return location;
    }

    /**
     * Saves the location name as the custom location and requests the stations for it
     */
    public void getServicesForLocation(final String location) {
        if (location == null) {
            return;
        }

        // Saving the name first makes getSavedLocationName, and later initLocationFeed calls, use
        // this place.
        setCustomLocationName(location);

        // A fresh feed is made on each call instead of the shared one; its result comes back
        // through the second branch of update.
        LocationServiceJSONFeed locationFeed = LocationServiceJSONFeed.newInstance(rpApp);
        Services.Service currentService = RPPlaybackManager.getInstance(rpApp).getCurrentService();
        locationFeed.init(location, Installation.id(rpApp), currentService != null ? currentService.getLiveServiceId() : "");
        locationFeed.addObserver(this);
        locationFeed.startFeed();
    }

    /**
     * The coordinate version stores nothing as a custom choice; it only fetches the stations for
     * that point.
     */
    public void getServicesForLocation(Location location) {
        if (location == null) {
            return;
        }

        LocationServiceJSONFeed locationFeed = LocationServiceJSONFeed.newInstance(rpApp);
        locationFeed.init(location);
        locationFeed.addObserver(this);
        locationFeed.startFeed();
    }

    public void clearLocationData() {
        clearSavedLocation();
        clearTrackedLocation();
    }

    /**
     * Clears only the name and the application's copy; currentTrackedLocation in this class keeps
     * its value.
     */
    public void clearTrackedLocation() {
        currentTrackedLocationName.set(null);

        if (rpApp != null) {
            rpApp.currentLocation = null;
        }
    }

    public String getTrackedLocationName() {
        return currentTrackedLocationName.get();
    }

    public void clearCurrentLocationName() {
        currentLocationName = null;
    }

    /**
     * Before init the settings field is null, so the method returns without clearing anything.
     */
    public void clearSavedLocation() {
        if (settings == null) {
            return;
        }

        // customLocation is cleared with its persisted copy, so the tracked location is used next.
        savedCustomLocationName = null;
        customLocation = null;

        settings.delete("saved_custom_location_object");
        settings.delete("saved_location");
        settings.saveAsync();

        if (nearByStations != null) {
            // The list is cleared on the calling thread, unlike setNearByStations, which posts its
            // change.
            nearByStations.clear();
        }
    }

    /**
     * Same as clearLocationData, but it also drops the cached name from getCurrentLocationName.
     */
    public void clearAllLocationData() {
        clearSavedLocation();
        clearTrackedLocation();
        clearCurrentLocationName();
    }

    public String getSavedLocationName() {
        return savedCustomLocationName;
    }

    /**
     * Only a typed name counts; a stored custom Location on its own gives false.
     */
    public boolean userHasSetCustomLocation() {
        return savedCustomLocationName != null;
    }

    public Location getCustomLocation() {
        return customLocation;
    }

    /**
     * Each of these coordinate getters returns a boxed value, or null when its location is
     * missing.
     */
    public Double getCustomLatitude() {
        return customLocation == null ? null : customLocation.getLatitude();
    }

    public Double getCustomLongitude() {
        // Unlike getCustomLatitude, this and the tracked getters also return null when rpApp is
        // null.
        if (rpApp == null) {
            return null;
        }

        return customLocation != null ? customLocation.getLongitude() : null;
    }

    public Double getTrackedLatitude() {
        if (rpApp == null) {
            return null;
        }

        return currentTrackedLocation != null ? currentTrackedLocation.getLatitude() : null;
    }

    public Double getTrackedLongitude() {
        if (rpApp == null) {
            return null;
        }

        return currentTrackedLocation != null ? currentTrackedLocation.getLongitude() : null;
    }

    /**
     * Private, so the only instance is the one built by getInstance.
     */
    private RPLocationManager(RPMainApplication application) {
        this.rpApp = application;
    }
}
