/*
 * Runs as a started service that turns SDK location updates on or off in response to two intent
 * actions sent by its static helpers. startService sends the start action only when updates are
 * not already running. stopService sends the stop action, which removes the listeners and stops
 * the service.
 */
package com.valdedex.emitter.location;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.valdedex.emitter.push.R1PushPreferences;

/**
 * LocationService is a service which starts and stops the SDK location updates.
 */
public class LocationService extends Service {

    private static final String LOCATION_UPDATES = "com.valdedex.mobileconnect.START_UPDATES";
    private static final String STOP_SERVICE = "com.valdedex.mobileconnect.STOP_SERVICE";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (STOP_SERVICE.equals(action)) {
                try {
                    LocationHelper.getLocationHelper(this).stopUpdates();
                } catch (Exception e) {
                }
                stopSelf();
            } else if (LOCATION_UPDATES.equals(action)) {
                // Updates start only when the push preferences enable location and stopAll has not
                // been called.
                if (R1PushPreferences.getInstance(this).isLocationEnable() && LocationPreferences.getLocationPreferences(this).isSDKLocationOn()) {
                    LocationHelper.getLocationHelper(this).startUpdates(this);
                }
            }
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY;
    }

    public static void startService(Context context) {
        if (context != null && !LocationHelper.getLocationHelper(context).isLocationUpdateStarted()) {
            Intent i = new Intent(context, LocationService.class);
            i.setAction(LOCATION_UPDATES);
            context.startService(i);
        }
    }

    public static void stopService(Context context) {
        if (context != null) {
            Intent i = new Intent(context, LocationService.class);
            i.setAction(STOP_SERVICE);
            context.startService(i);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
