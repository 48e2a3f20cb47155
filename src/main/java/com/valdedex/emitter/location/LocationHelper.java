/*
 * Tracks device location through Android's LocationManager and saves accepted fixes as a
 * "location" parameter in the push database. One static instance, obtained through
 * getLocationHelper, owns a GPS listener and a network listener. Each fix passes through
 * checkNewLocation, which decides whether it replaces lastLocation, and accepted fixes go to the
 * current LocationResult. updateLocation installs the internal result, whose gotLocation hands the
 * fix to setLastLocation for storage. init must run before location is requested so that missing
 * permissions set locationDisabled; getLocationHelper and startUpdates both ensure it.
 */
package com.valdedex.emitter.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.valdedex.emitter.dbmobileconnect.R1PushDBHelper;
import com.valdedex.emitter.dbmobileconnect.R1PushDBParameter;
import com.valdedex.emitter.push.R1Push;

public class LocationHelper {

    /*Two minutes*/
    private static final int TWO_MINUTES = 1000 * 60 * 2;
    /**
     * Wait in milliseconds (10,000) before registering the network provider when GPS was
     * registered first.
     */
    public static final int NETWORK_LOCATION_UPDATE_DELAY = 1000 * 10;
    private static final int DELAY_MILLIS = 1000 * 60;

    private final String PERMISSION_COARCE = "android.permission.ACCESS_COARSE_LOCATION";
    private final String PERMISSION_FINE = "android.permission.ACCESS_FINE_LOCATION";

    private boolean inited;
    private boolean locationUpdateStarted;
    private static LocationHelper locationHelper;
    private Location lastLocation;
    private LocationResult locationResult;

    static {
        locationHelper = new LocationHelper();
    }

    /**
     * Each call with a non-null context refreshes the stored application context; the permission
     * checks in init run only until the first one completes.
     */
    public static LocationHelper getLocationHelper(Context context) {
        if (context != null && locationHelper != null) {
            locationHelper.applicationContext = context.getApplicationContext();
        }
        if (locationHelper != null && !locationHelper.isInited()) {
            locationHelper.init(locationHelper.applicationContext);
        }
        return locationHelper;
    }

    private LocationHelper() {
        // Both listeners forward a fix only when checkNewLocation accepts it, recording the
        // acceptance time in lastLocationUpdate.
        locationListenerGps = new LocationListener() {
            public void onLocationChanged(Location location) {
                if (checkNewLocation(location)) {
                    lastLocationUpdate = System.currentTimeMillis();
                    if (locationListener != null && location != null) {
                        locationListener.gotLocation(location);
                    }
                }
            }

            public void onProviderDisabled(String provider) {
                if ("gps".equals(provider)) {
                }
            }

            public void onProviderEnabled(String provider) {
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
                if ("gps".equals(provider)) {
                }
            }
        };

        locationListenerNetwork = new LocationListener() {
            public void onLocationChanged(Location location) {
                if (checkNewLocation(location)) {
                    lastLocationUpdate = System.currentTimeMillis();
                    if (locationListener != null && location != null) {
                        locationListener.gotLocation(location);
                    }
                }
            }

            public void onProviderDisabled(String provider) {
                if ("network".equals(provider)) {
                }
            }

            public void onProviderEnabled(String provider) {
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
            }
        };

        // Default callback used by updateLocation; it persists each delivered fix and swallows any
        // exception from storage, so a database failure does not reach the location listener.
        locationResult = new LocationResult() {
            @Override
            public void gotLocation(Location location) {
                if (location != null) {
                    try {
                        setLastLocation(location);
                    } catch (Exception e) {

                    }
                }
            }
        };
    }

    boolean gpsEnabled = false;
    boolean networkEnabled = false;
    private Context applicationContext;
    private boolean locationDisabled;
    private LocationManager lm;
    private LocationResult locationListener;
    private long lastLocationUpdate;

    LocationListener locationListenerGps;
    private final LocationListener locationListenerNetwork;

    public static interface LocationResult {
        void gotLocation(Location location);
    }

    /**
     * Returns false at once when init found no location permission; otherwise it caches the
     * LocationManager and refreshes both provider flags, keeping a flag's previous value if its
     * query throws.
     */
    public boolean isLocationAvailable(Context context) {
        if (locationDisabled) {
            return false;
        }
        if (lm == null) {
            lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        try {
            gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }
        return gpsEnabled || networkEnabled;
    }


    /**
     * Removes both listeners and clears the started flag so that startUpdates may register again.
     */
    public void stopUpdates() {
        if (lm != null) {
            lm.removeUpdates(locationListenerGps);
            lm.removeUpdates(locationListenerNetwork);
        }
        locationUpdateStarted = false;
    }

    /**
     * Returns true without registering anything when no provider is usable, and false only when
     * GPS is excluded by preference and the network provider is off.
     */
    public boolean getLocation(final Context context, LocationResult result) {
        // The LocationResult callback passes each new location to the caller.
        locationListener = result;

        if (!isLocationAvailable(context)) {
            return true;
        }

        if (lm == null) {
            lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        if (LocationPreferences.getLocationPreferences(context).isEnableGPSLocation()) {
            try {
                gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception ex) {
            }
        } else {
            gpsEnabled = false;
        }

        try {
            networkEnabled = lm.isProviderEnabled(LocationManager
                    .NETWORK_PROVIDER);
        } catch (Exception ex) {
        }

        if (!gpsEnabled && !networkEnabled) {
            return false;
        }

        if (gpsEnabled) {
            // getUpdateLocationTimeout returns seconds as a long, so multiplying by 1000 gives
            // milliseconds without int overflow; the default 600 s becomes 600,000 ms, with a 100
            // m minimum distance.
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, LocationPreferences.getLocationPreferences(context).getUpdateLocationTimeout() * 1000, LocationPreferences.getLocationPreferences(context).getUpdateLocationDistance(), locationListenerGps);
        }
        // Through R1Push.delay, the network listener is registered with no delay when GPS is off
        // and after 10,000 ms when GPS was registered.
        int networkDelay = 0;
        if (gpsEnabled) {
            networkDelay = NETWORK_LOCATION_UPDATE_DELAY;
        }
        if (networkEnabled) {
            R1Push.getInstance(context).delay(new Runnable() {
                @Override
                public void run() {
                    lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, LocationPreferences.getLocationPreferences(context).getUpdateLocationTimeout() * 1000, LocationPreferences.getLocationPreferences(context).getUpdateLocationDistance(), locationListenerNetwork);
                }
            }, networkDelay);
        }
        return true;
    }

    /**
     * Accepts a fix when it is the first non-null one, is more than two minutes newer than
     * lastLocation, is more accurate, or is newer and at most 200 m less accurate; fixes more than
     * two minutes older are rejected. Every accepted fix also becomes lastLocation.
     */
    private boolean checkNewLocation(Location location) {
        if (lastLocation == null) {
            if (location == null) {
                return false;
            }
            lastLocation = location;
            return true;
        } else {
            long timeDelta = location.getTime() - lastLocation.getTime();
            boolean isSignificantlyNewer = timeDelta > TWO_MINUTES;
            boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;
            boolean isNewer = timeDelta > 0;

            if (isSignificantlyNewer) {
                lastLocation = location;
                return true;
            } else if (isSignificantlyOlder) {
                return false;
            } else {
                // Accuracy is a radius in meters, and the difference is truncated to int. Example:
                // last fix 20 m, new fix 30 s later at 50 m gives a delta of 30, so it is accepted
                // as newer; at 250 m the delta of 230 exceeds 200 and the fix is rejected.
                int accuracyDelta = (int) (location.getAccuracy() - lastLocation
                        .getAccuracy());
                boolean isLessAccurate = accuracyDelta > 0;
                boolean isMoreAccurate = accuracyDelta < 0;
                boolean isSignificantlyLessAccurate = accuracyDelta > 200;

                if (isMoreAccurate) {
                    lastLocation = location;
                    return true;
                } else if (isNewer && !isLessAccurate) {
                    lastLocation = location;
                    return true;
                } else if (isNewer && !isSignificantlyLessAccurate) {
                    lastLocation = location;
                    return true;
                }
            }
        }
        return false;
    }

    public void init(Context context) {
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext();
        }
        int coarsePermission = context.checkCallingOrSelfPermission(PERMISSION_COARCE);
        int finePermission = context.checkCallingOrSelfPermission(PERMISSION_FINE);
        // Location is disabled only when neither the coarse nor the fine permission is granted;
        // either one is enough.
        if (coarsePermission != PackageManager.PERMISSION_GRANTED
                && finePermission != PackageManager.PERMISSION_GRANTED) {
            locationDisabled = true;
        }
        inited = true;
    }

    /**
     * Synchronized so that concurrent callers do not interleave the read and write of the single
     * "location" row. An existing row is reused or a new one is created. Its value is written as
     * "longitude,latitude" (longitude 2.5 and latitude 48.0 give "2.5,48.0") and flagged as
     * changed before insertOrUpdate.
     */
    public synchronized void setLastLocation(Location location) {
        lastLocation = location;
        R1PushDBParameter mobileConnectDBParameter = R1PushDBParameter.getMobileConnectDBParameter(R1PushDBHelper.getDBHelper(applicationContext), "parameter_name=?", new String[]{"location"}, 0);
        if (mobileConnectDBParameter == null) {
            mobileConnectDBParameter = new R1PushDBParameter();
        }
        mobileConnectDBParameter.setParameterName("location");
        mobileConnectDBParameter.setParameterValue(location.getLongitude() + "," + location.getLatitude());
        mobileConnectDBParameter.setChanged(true);
        mobileConnectDBParameter.insertOrUpdate(R1PushDBHelper.getDBHelper(applicationContext));
    }

    public void updateLocation() {
        getLocation(applicationContext, locationResult);
    }

    /**
     * Does nothing after LocationPreferences.stopAll. Otherwise it asks R1Push to start location
     * updates once, and locationUpdateStarted blocks repeats until stopUpdates or
     * resetUpdateStarted clears it.
     */
    public void startUpdates(Context context) {
        if (!LocationPreferences.getLocationPreferences(context).isSDKLocationOn()) {
            return;
        }
        if (context != null && !locationUpdateStarted) {
            if (!isInited()) {
                init(context);
            }
            R1Push.getInstance(context).startUpdateLocations(context);
            locationUpdateStarted = true;
        }
    }

    /**
     * Clears the flag without removing the listeners, so a later startUpdates call asks R1Push to
     * start again while existing registrations remain.
     */
    public void resetUpdateStarted() {
        locationUpdateStarted = false;
    }

    public boolean isInited() {
        return inited;
    }

    public boolean isLocationUpdateStarted() {
        return locationUpdateStarted;
    }

    /**
     * Removes only the GPS listener; network updates and the started flag are left as they are.
     */
    public void stopGPS() {
        if (lm != null) {
            lm.removeUpdates(locationListenerGps);
        }
    }

    public Location getLastLocation() {
        return lastLocation;
    }
}
