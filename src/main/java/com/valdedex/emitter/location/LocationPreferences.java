/*
 * Holds location settings in one shared in-memory instance that LocationHelper and LocationService
 * read: whether GPS may be used, the update interval and distance, and a permanent stop switch.
 * Values start from the defaults and change only through the setters, and stopAll turns the switch
 * on and asks LocationService to stop.
 */
package com.valdedex.emitter.location;

import android.content.Context;

public class LocationPreferences {

    /**
     * Update interval in seconds (600, ten minutes); LocationHelper multiplies it by 1000 for
     * LocationManager.
     */
    public static final int DEFAULT_UPDATE_TIME_SEC = 60 * 10;
    /**
     * Minimum movement in meters between updates.
     */
    public static final int DEFAULT_UPDATE_DISTANCE = 100;
    //1 minute before turn off sdk location updates
    public static final int STOP_LOCATION_UPDATE_DELAY = 1000 * 60;
    private int updateLocationTimeout = DEFAULT_UPDATE_TIME_SEC;
    private int updateLocationDistance = DEFAULT_UPDATE_DISTANCE;
    private static Context applicationContext;

    private boolean backgroundEnabled;
    private boolean enableGPS;
    private long stopLocationUpdatesDelay = STOP_LOCATION_UPDATE_DELAY;
    private boolean interruptIfUnavailable;

    private static LocationPreferences locationPreferences;
    private boolean permanentStop = false;

    static {
        locationPreferences = new LocationPreferences();
    }

    public static LocationPreferences getLocationPreferences(Context context) {
        if (context != null) {
            applicationContext = context.getApplicationContext();
        }
        return locationPreferences;
    }

    /**
     * Returned as long although stored as int, so callers that multiply by 1000 compute in long
     * arithmetic.
     */
    public long getUpdateLocationTimeout() {
        return updateLocationTimeout;
    }

    public void setUpdateLocationTimeout(int updateLocationTimeout) {
        this.updateLocationTimeout = updateLocationTimeout;
    }

    public boolean isInterruptIfUnavailable() {
        return interruptIfUnavailable;
    }

    public void setInterruptIfUnavailable(boolean interruptIfUnavailable) {
        this.interruptIfUnavailable = interruptIfUnavailable;
    }

    public long getStopLocationUpdatesDelay() {
        return stopLocationUpdatesDelay;
    }

    public void setStopLocationUpdatesDelay(long stopLocationUpdatesDelay) {
        this.stopLocationUpdatesDelay = stopLocationUpdatesDelay;
    }

    public boolean isBackgroundEnabled() {
        return backgroundEnabled;
    }

    public void setBackgroundEnabled(boolean backgroundEnabled) {
        this.backgroundEnabled = backgroundEnabled;
    }

    public void setEnableGPSLocation(boolean enableGPS) {
        this.enableGPS = enableGPS;
    }

    public boolean isEnableGPSLocation() {
        return enableGPS;
    }

    public void setUpdateLocationDistance(int updateLocationDistance) {
        this.updateLocationDistance = updateLocationDistance;
    }

    public int getUpdateLocationDistance() {
        return updateLocationDistance;
    }

    /**
     * Sets a flag that no method in this class clears, so isSDKLocationOn stays false for the life
     * of the instance, and startUpdates and LocationService ignore later start requests.
     */
    public void stopAll(Context context) {
        this.permanentStop = true;
        LocationService.stopService(context);
    }

    public boolean isSDKLocationOn() {
        return !permanentStop;
    }
}
