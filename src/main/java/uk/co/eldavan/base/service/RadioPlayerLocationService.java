/*
 * Finds the user's location and hands each non-null fix to the single listener set through
 * setLocationListener, also saving it to settings as a Base64 Parcel. With Google Play services it
 * connects a GoogleApiClient. Once connected, it reads the last fused location, makes one quick
 * request if the app has no location yet, and starts background updates every 20 minutes or 5 km.
 * Without Play services it listens to LocationManager providers. If only the passive provider is
 * enabled, or none, it uses a two-step IP lookup observed through update, at most once per refresh
 * interval in days, and otherwise the saved location. Clients bind to reach the instance, and a
 * start command calls startTracking.
 */
package uk.co.eldavan.base.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Base64;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.renvolia.framework.utils.Log;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.maxmind.MaxMindLocationFeed;
import uk.co.eldavan.base.model.myip.WhatsMyIpFeed;
import uk.co.eldavan.base.utils.RPUtils;

public class RadioPlayerLocationService extends Service implements GoogleApiClient.ConnectionCallbacks, 
/**************************************************************************
 * radio player service class to return the current users location back to
 * the accessor that requested it
 **************************************************************************/
GoogleApiClient.OnConnectionFailedListener, LocationListener, Observer {

    /**
     * 1200 * 1000 ms = 1,200,000 ms, or 20 minutes. It is used by the fused background request, as
     * the fastest interval of the manual request, and by LocationManager updates.
     */
    private static final long LOCATION_UPDATE_INTERVAL_IN_MILLISECONDS = 1200 * 1000; //20Mins
    /**
     * In metres; the minimum distance change for the background, manual and LocationManager
     * requests.
     */
    private static final float LOCATION_UPDATE_SMALLEST_DISPLACEMENT = 5000; //5KM
    /**
     * The one-shot manual request expires after this many milliseconds.
     */
    private static final long MANUAL_LOCATION_UPDATE_DURATION = 6000; //6s
    private static final long MANUAL_LOCATION_UPDATE_INTERVAL_IN_MILLISECONDS = 1000;
    private static final String TAG = "LocationService";
    // create a binder.
    private final IBinder myBinder = new RadioPlayerLocationServiceBinder();
    /**
     * Method used to set the location listener for this service
     *
     * @param aLocationListener
     */
    public void setLocationListener(LocationListener aLocationListener) {
        // Without a listener, updateLocation discards each fix before persisting it, so this must
        // be set before tracking produces results.
        locationListener = aLocationListener;
    }

    // class used for the client Binder
    public class RadioPlayerLocationServiceBinder extends Binder {
        /**************************************************************************
         * get the RadioPlayerLocationService instance from the binder object
         *
         * @return the RadioPlayerLocationService instance
         **************************************************************************/
        public RadioPlayerLocationService getService() {
            // Return this instance of LocalService so clients can call public methods
            return RadioPlayerLocationService.this;
        }
    }

    private GoogleApiClient mGoogleApiClient;
    private LocationRequest backgroundLocationRequest, manualLocationRequest;
    private LocationListener locationListener;
    /**
     * Created on first use in startLocationUpdatesLocationManager and reused after that; onDestroy
     * unregisters it.
     */
    private android.location.LocationListener managerLocationListener;
    private RPMainApplication rpApp;
    /**
     * Makes start and stop of fused background updates act once each; it only changes while the
     * client is connected.
     */
    private boolean trackingLocation;

    /**************************************************************************
     * onCreate (lifecycle event)
     **************************************************************************/
    @Override
    public void onCreate() {
        super.onCreate();
        // Several helpers below treat a null rpApp as having no settings and return early.
        rpApp = RPMainApplication.getInstance();
    }

    /**************************************************************************
     * onStartCommand (lifecycle event)
     **************************************************************************/
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startTracking();
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service to
        // redeliver this start.
        return START_NOT_STICKY;
    }

    public void startTracking() {
        // Play services path: the client is built and connected once per service instance, and
        // onConnected continues the work from there.
        if (RPUtils.checkPlayServices(this)) {
            if (mGoogleApiClient == null) {
                buildGoogleApiClient();
            }
            updateLocation(getLastKnownLocation());
        } else {
            //without google play services fall back to the default location manager
            final LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                // Without location permission nothing is tracked and no fallback runs.
                if (!RPUtils.hasLocationPermission(this)) {
                    return;
                }
                final List<String> providers = locationManager.getProviders(true);
                if (hasSuitableProviders(locationManager, providers)) {
                    startLocationUpdatesLocationManager(providers, locationManager);
                } else {
                    //no suitable providers have been found i.e. all returned passive or no providers, therefore fallback to IP address look up
                    Location location = retrievePersistedLocation();
                    // With a 7-day interval, a lookup 3 days ago delivers the saved location,
                    // while 7 or more days starts a new lookup. On API levels below KITKAT a due
                    // lookup does nothing, and the saved location is not delivered either.
                    if (canRefreshMaxMindLocation(getLastMaxMindLookup())) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            getIPAndLocationViaMaxMind();
                        }
                    } else {
                        // updateLocation ignores null, so with nothing saved the listener is not
                        // called.
                        updateLocation(location);
                    }
                }
            }
        }
    }

    /**
     * A negative value means no lookup has been recorded. Whole days come from integer division by
     * the milliseconds in a day, so 6.9 days floors to 6 and is not yet due under a 7-day
     * interval.
     */
    private boolean canRefreshMaxMindLocation(final long lastMaxMindLookup) {
        if (lastMaxMindLookup < 0) {
            return true;
        }
        final int daysSinceLastMaxMindLookup = (int) ((System.currentTimeMillis() - lastMaxMindLookup) / 86400000L);
        final int maxMindLookupRefreshInterval = getMaxMindLookupRefreshInterval();
        return daysSinceLastMaxMindLookup >= maxMindLookupRefreshInterval;
    }

    private int getMaxMindLookupRefreshInterval() {
        // Falls back to 7 days when there is no application instance.
        return rpApp == null ? 7 : rpApp.getMaxMindLookupRefreshInterval();
    }

    private long getLastMaxMindLookup() {
        if (rpApp == null || rpApp.settings == null) {
            // Returns -1 without settings, so canRefreshMaxMindLocation treats the lookup as due.
            return -1L;
        }
        return rpApp.settings.getLong("last_max_mind_lookup_ms");
    }

    private void setLastMaxMindLookup(long value) {
        if (rpApp == null || rpApp.settings == null) {
            return;
        }
        rpApp.settings.set("last_max_mind_lookup_ms", value);
        rpApp.settings.saveAsync();
    }

    private void getIPAndLocationViaMaxMind() {
        if (rpApp == null) {
            return;
        }
        // The timestamp is stored before the feed starts, so a lookup that fails still waits out
        // the full interval before another is tried.
        setLastMaxMindLookup(System.currentTimeMillis());
        final WhatsMyIpFeed feed = new WhatsMyIpFeed();
        // update receives this feed's result and starts the second lookup from it.
        feed.addObserver(this);
        feed.setUrl(this.rpApp.getWhatsMyIpUrl());
        feed.startFeed();
    }

    private void startLocationUpdatesLocationManager(List<String> providers, LocationManager locationManager) {
        // Each guard returns before any cached fix is delivered or updates are requested.
        if (RPUtils.isEmpty(providers)) {
            return;
        }
        if (!RPUtils.hasLocationPermission(this)) {
            return;
        }
        if (locationManager == null) {
            return;
        }
        //start listening for location messages
        Location bestLocation = null;
        // Keeps the cached fix with the smallest accuracy radius, so gps at 20 m beats network at
        // 500 m. Null fixes are skipped, and bestLocation stays null if every provider returns
        // null.
        for (String providerString : providers) {
            final Location lastKnown = locationManager.getLastKnownLocation(providerString);
            if (lastKnown != null && (bestLocation == null || lastKnown.getAccuracy() < bestLocation.getAccuracy())) {
                bestLocation = lastKnown;
            }
        }
        updateLocation(bestLocation);

        // Loose criteria (no accuracy requirement, cost allowed, no altitude or bearing) let
        // getBestProvider pick from any enabled provider.
        final Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.NO_REQUIREMENT);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        final String bestProvider = locationManager.getBestProvider(criteria, true);
        // A single listener is reused across starts and removed in onDestroy; these updates keep
        // running after stopLocationUpdates.
        if (managerLocationListener == null) {
            managerLocationListener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                updateLocation(location);
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {
                //NO-OP
            }

            @Override
            public void onProviderEnabled(String s) {
                //NO-OP
            }

            @Override
            public void onProviderDisabled(String s) {
                //NO-OP
            }
            };
        }
        // Updates arrive at most every 20 minutes and only after a 5 km move, and all of them go
        // to the one reused listener object.
        locationManager.requestLocationUpdates(bestProvider, LOCATION_UPDATE_INTERVAL_IN_MILLISECONDS, LOCATION_UPDATE_SMALLEST_DISPLACEMENT, managerLocationListener);
    }

    private boolean hasSuitableProviders(LocationManager locationManager, List<String> providers) {
        if (locationManager == null || !RPUtils.hasLocationPermission(this)) {
            return false;
        }
        if (RPUtils.isEmpty(providers)) {
            return false;
        }
        // Suitable means more than one provider, or a single provider that is not passive. For
        // example, [passive] fails, while [network] and [passive, gps] pass.
        return providers.size() > 1 || !RPUtils.areStringsEqualIgnoreCase(LocationManager.PASSIVE_PROVIDER, providers.get(0));
    }

    /**
     * Stop automatic and manual location updates.
     */
    public void stopLocationUpdates() {
        // The fused removal is keyed on this service as the listener, so it also cancels a pending
        // manual request. If the client is disconnected, the flag stays true and nothing is
        // removed.
        if(!trackingLocation) return;
        if(mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            Log.d("stopLocationUpdates()");
            trackingLocation = false;
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }

    /**
     * Start automatic location updates
     */
    public void startLocationUpdates() {
        // If the client is not connected or permission is missing, nothing is requested and the
        // flag stays false, so a later call such as the one in onConnected can still start
        // updates.
        if(trackingLocation) return;
        if(mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            if (!RPUtils.hasLocationPermission(this)) {
                return;
            }
            trackingLocation = true;
            Log.d("startLocationUpdates()");
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, backgroundLocationRequest, this);
        }
    }

    /**
     * Build the google api client
     */
    protected synchronized void buildGoogleApiClient() {
        android.util.Log.i(RPMainApplication.class.toString(), "Building GoogleApiClient");
        // This service acts as both the connection callbacks and the failure listener. connect is
        // asynchronous, and success is reported through onConnected.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        mGoogleApiClient.connect();
        // Built right after the connection is started; startLocationUpdates passes this request
        // once onConnected runs.
        createBackgroundLocationRequest();
    }

    /**
     * Define how often location updates should be sent to the device whilst in the background
     */
    private void createBackgroundLocationRequest() {
        backgroundLocationRequest = new LocationRequest();
        backgroundLocationRequest.setInterval(LOCATION_UPDATE_INTERVAL_IN_MILLISECONDS);
        backgroundLocationRequest.setFastestInterval(LOCATION_UPDATE_INTERVAL_IN_MILLISECONDS);
        // Balanced power with a fastest interval equal to the 20-minute interval and a 5 km
        // minimum move keeps background fixes infrequent.
        backgroundLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        backgroundLocationRequest.setSmallestDisplacement(LOCATION_UPDATE_SMALLEST_DISPLACEMENT);
    }

    /**
     * Create location request that will fetch the location asap.
     */
    public void createManualLocationRequest() {
        // Exit as early as possible if Google Play services is not available
        if(!RPUtils.checkPlayServices(this)) return;
        if(mGoogleApiClient == null || !mGoogleApiClient.isConnected()) return;

        // Asks for a single update at a 1 s interval and lets the request lapse after 6 s if none
        // arrives.
        manualLocationRequest = new LocationRequest();
        manualLocationRequest.setInterval(MANUAL_LOCATION_UPDATE_INTERVAL_IN_MILLISECONDS);
        manualLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        manualLocationRequest.setNumUpdates(1);
        manualLocationRequest.setFastestInterval(LOCATION_UPDATE_INTERVAL_IN_MILLISECONDS); //20 mins
        manualLocationRequest.setExpirationDuration(MANUAL_LOCATION_UPDATE_DURATION);
        manualLocationRequest.setSmallestDisplacement(LOCATION_UPDATE_SMALLEST_DISPLACEMENT);

        // The request object is built even without permission; only the registration is skipped.
        if (!RPUtils.hasLocationPermission(this)) {
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, manualLocationRequest, this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Fused updates and LocationManager updates are both removed here.
        stopLocationUpdates();
        // The listener exists only if the LocationManager fallback path ran.
        if (managerLocationListener != null) {
            final LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                locationManager.removeUpdates(managerLocationListener);
            }
        }
    }

    /**************************************************************************
     * onBind (lifecycle event)
     **************************************************************************/
    @Override
    public IBinder onBind(Intent intent) {
        // Clients call getService on this binder to reach setLocationListener and the public
        // start, stop and manual-request methods.
        return myBinder;
    }

    /**
     * On connected we want to try and determine the last known location. If there is no current location then we use
     * the last known location and start the manual location request.
     *
     * @param bundle the connection bundle (unused).
     */
    @Override
    public void onConnected(Bundle bundle) {

        if (rpApp.currentLocation == null) {
            updateLocation(getLastKnownLocation());
            createManualLocationRequest();
        }

        // Runs on every connection, including reconnects from onConnectionSuspended, but
        // startLocationUpdates does nothing while trackingLocation is already true.
        startLocationUpdates();
    }

    /**
     * Get the last known location (Might return null)
     *
     * @return the last known location or null if no location is known.
     */
    public Location getLastKnownLocation() {
        if (!RPUtils.hasLocationPermission(this)) {
            return null;
        }
        // Needs a connected client; called from startTracking this can run before the connection
        // finishes, in which case null is returned.
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return null;
        }
        // Can still be null when the fused provider holds no cached fix; updateLocation ignores
        // null.
        return LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
    }

    @Override
    public void onConnectionSuspended(int i) {
        android.util.Log.i(RPMainApplication.class.toString(), "Connection suspended");
        // A successful reconnect leads back to onConnected.
        mGoogleApiClient.connect();
    }

    /**
     * Handle a change in location.
     * @param location The new location
     */
    @Override
    public void onLocationChanged(Location location) {
        updateLocation(location);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Refer to the javadoc for ConnectionResult to see what error codes might be returned in
        // onConnectionFailed.
        android.util.Log.i(RPMainApplication.class.toString(), "Connection failed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
    }

    @Override
    public void update(Observable observable, Object o) {
        // First stage: the observed value o is appended as a string to the location base URL. The
        // second feed asks for JSON, is authorised with the configured user id and licence, and is
        // observed by this service.
        if (observable instanceof WhatsMyIpFeed) {
            if (rpApp == null) {
                return;
            }
            final MaxMindLocationFeed maxMindLocationFeed = MaxMindLocationFeed.newInstance(rpApp);
            maxMindLocationFeed.replaceHeader("Accept", "application/json");
            maxMindLocationFeed.setHTTPAuthorization(rpApp.getMaxMindUserId(), rpApp.getMaxMindLicence());
            maxMindLocationFeed.setUrl(rpApp.getMaxMindLocationBaseUrl() + o);
            maxMindLocationFeed.addObserver(this);
            maxMindLocationFeed.startFeed();
        } else if (observable instanceof MaxMindLocationFeed) {
            // Second stage: the resolved location goes through updateLocation like any other fix,
            // so it is also persisted.
            updateLocation(((MaxMindLocationFeed) observable).getCurrentLocation());
        }
    }

    /**
     * Every location source ends here. A fix is saved and delivered only when both the listener
     * and the location are non-null.
     */
    private void updateLocation(Location location) {
        if (locationListener == null) {
            return;
        }

        if (location != null) {
            persistLocation(location);
            locationListener.onLocationChanged(location);
        }
    }

    private void persistLocation(Location location) {
        if (location == null) {
            return;
        }
        if (rpApp == null || rpApp.settings == null) {
            return;
        }

        // The Location is written to a Parcel, marshalled to bytes and stored as a single-line
        // Base64 string; retrievePersistedLocation undoes these steps in reverse.
        Parcel parcel = Parcel.obtain();
        location.writeToParcel(parcel, 0);
        byte[] locationByteArray = parcel.marshall();
        parcel.recycle();
        rpApp.settings.set("saved_location_object", Base64.encodeToString(locationByteArray, Base64.NO_WRAP));
        rpApp.settings.saveAsync();
    }

    private Location retrievePersistedLocation() {
        if (rpApp == null || rpApp.settings == null) {
            return null;
        }

        String base64LocationString = rpApp.settings.getString("saved_location_object");
        if (base64LocationString == null) {
            return null;
        }
        byte[] locationByteArray = Base64.decode(base64LocationString, Base64.NO_WRAP);

        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(locationByteArray, 0, locationByteArray.length);
        // unmarshall leaves the position at the end of the data, so it is reset to 0 for CREATOR
        // to read from the start.
        parcel.setDataPosition(0);
        Location location = Location.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return location;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Removing the app's task stops the service, and onDestroy then unregisters the updates.
        stopSelf();
    }
}
