/*
 * Gets the device location through the platform LocationManager in two ways. A static lookup picks
 * the newest last-known fix across enabled providers. An instance, when coarse or fine location
 * permission is granted, starts a timer that asks for one fresh update per interval and passes
 * each fix to the OblenoLocationListener. Requests are made from the timer thread, but fixes are
 * delivered on the main looper.
 */
package com.obleno.sdk.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;

import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

public class LocationTracker implements LocationListener {
	static String TAG = "d";
	LocationManager locationManager;
	Timer timer;

    private OblenoLocationListener locationListener;

	/**
     * Requests a single location update at a fixed interval, if a location permission is granted.
     *
     * @param context the context used to reach the location service
     * @param locationListener receives the location updates
     * @param updateInterval the interval between requests, in milliseconds
     * @param criteria the criteria used to pick the provider
     */
    public LocationTracker(Context context, OblenoLocationListener locationListener, long updateInterval, final Criteria criteria) {
        this.locationListener = locationListener;
        // Without either permission, no manager or timer is created, so both fields stay null and
        // no fixes ever arrive.
        if (hasLocationPermission(context)) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Logger.log(LoggingBehavior.INFORMATIONAL, TAG, "startGettingLocation", Logger.Category.APP_LIFE_CYCLE);
            timer = new Timer();
            // A delay of 0 sends the first request at once, then one every updateInterval ms;
            // Timer rejects a period of 0 or less with IllegalArgumentException.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    try {
                        // Passing the main looper makes onLocationChanged run on the main thread.
                        // A failure, such as a SecurityException after permission is revoked, is
                        // only logged, and the next tick tries again.
                        locationManager.requestSingleUpdate(
                                criteria, LocationTracker
                                        .this, Looper.getMainLooper());
                    } catch (Exception e) {
                        Logger.log(LoggingBehavior.ERRORS, TAG, "Could not start " +
                                "LocationUpdates" + " with " + e.getClass().getSimpleName() + ": " + e.getMessage());
                    }
                }
            }, 0, updateInterval);
        }
    }

    public static boolean hasLocationPermission(Context context) {
        // Either permission is enough; a refusal is logged only when both are missing.
        if (!hasCoarsePermission(context) && !hasFinePermission(context)) {
            Logger.log(LoggingBehavior.ERRORS, TAG, "location_no_auth", Logger.Category.APP_LIFE_CYCLE);
            return false;
        }
        return true;
    }

    public static Location getLastKnownLocation(Context context) {
        try {
            LocationManager locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);

            Location bestLocation = null;
            // getProviders(true) lists only the providers that are enabled.
            Iterator<String> iterator = locationManager.getProviders(true).iterator();
            while (iterator.hasNext()) {
                Location loc = locationManager.getLastKnownLocation(iterator.next());
                // The first non-null fix is taken, and a later one replaces it only if both
                // timestamps are positive and it is newer. For example, times 1000 then 2000 pick
                // the 2000 fix, while times 0 then 2000 keep the first one.
                if (loc != null && (bestLocation == null
                        || ((loc.getTime() > 0 && bestLocation.getTime() > 0
                        && loc.getTime() > bestLocation.getTime())))) {
                    bestLocation = loc;
                }
            }

            return bestLocation;
        } catch (SecurityException e) {
            Logger.log(LoggingBehavior.ERRORS, TAG, "Exception getting location: SecurityException: " + e.getMessage());
        } catch (Exception e) {
            Logger.log(LoggingBehavior.ERRORS, TAG, "Exception getting location: " + e.getClass()
                    .getSimpleName() + ": " + e.getMessage());
        }

        // Reached only after an exception; when no provider has a fix, null is returned from
        // inside the try.
        return null;
    }

    private static boolean hasCoarsePermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean hasFinePermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Fixes are dropped when no listener was given.
        if (locationListener != null)
            locationListener.onLocationChanged(location);
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
