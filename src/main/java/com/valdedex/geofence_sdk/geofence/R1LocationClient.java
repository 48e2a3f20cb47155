package com.valdedex.geofence_sdk.geofence;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.valdedex.geofence_sdk.R1GeofenceSDKManager;
import com.valdedex.geofence_sdk.log.OutputLogger;

/**
 * The geofence SDK's location source: the platform's location providers. Each location it gets
 * is checked against the geofences and handed to the app's geofence listener.
 */
public class R1LocationClient {
    private static final long UPDATE_INTERVAL_MS = 60000;
    private static final float UPDATE_DISTANCE_M = 10;
    private static final R1LocationClient instance = new R1LocationClient();

    private final OutputLogger logger = new OutputLogger(R1LocationClient.class.getName());
    private final LocationClient locationClient = new LocationClient();
    private LocationManager locationManager;

    /** The connection to the location providers, and the last location they gave. */
    public final class LocationClient {
        boolean connected;
        Location lastLocation;

        public boolean isConnected() {
            return connected;
        }

        public Location getLastLocation() {
            return lastLocation;
        }
    }

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public static R1LocationClient getInstance() {
        return instance;
    }

    public synchronized void initLocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        locationClient.connected = locationManager != null;
        startPeriodicUpdates();
    }

    public LocationClient getLocationClient() {
        return locationClient;
    }

    public synchronized void startPeriodicUpdates() {
        if (locationManager == null || !locationClient.connected) {
            return;
        }
        try {
            for (String provider : locationManager.getProviders(true)) {
                locationManager.requestLocationUpdates(provider, UPDATE_INTERVAL_MS, UPDATE_DISTANCE_M, listener, Looper.getMainLooper());
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (locationClient.lastLocation == null || last.getTime() > locationClient.lastLocation.getTime())) {
                    locationClient.lastLocation = last;
                }
            }
            locationClient.connected = true;
            if (locationClient.lastLocation != null) {
                onLocation(locationClient.lastLocation);
            }
        } catch (SecurityException e) {
            logger.error("No location permission: " + e.getMessage());
        }
    }

    public synchronized void stopPeriodicUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
    }

    public synchronized void disconnectLocationClient() {
        stopPeriodicUpdates();
        locationClient.connected = false;
        if (R1GeofenceSDKManager.getInstance().getR1GeofenceListener() != null) {
            R1GeofenceSDKManager.getInstance().getR1GeofenceListener().onLocationUpdateDisconnect();
        }
    }

    void onLocation(Location location) {
        locationClient.lastLocation = location;
        R1GeofenceSDKManager.sLast_location_update = System.currentTimeMillis();
        R1GeofenceManager.getInstance().onLocationChanged(location);
        if (R1GeofenceSDKManager.getInstance().getR1GeofenceListener() != null) {
            R1GeofenceSDKManager.getInstance().getR1GeofenceListener().onR1LocationUpdate(location);
        }
    }
}
