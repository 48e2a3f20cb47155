package com.valdedex.geofence_sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valdedex.geofence_sdk.geofence.R1LocationClient;

/**
 * Stops the periodic location updates while the battery is low and starts them again once it is
 * okay.
 */
public class R1LowBatteryReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_BATTERY_LOW.equals(action) || "android.intent.action.ACTION_BATTERY_LOW".equals(action)) {
            R1LocationClient.getInstance().stopPeriodicUpdates();
        } else if (Intent.ACTION_BATTERY_OKAY.equals(action) || "android.intent.action.ACTION_BATTERY_OKAY".equals(action)) {
            R1LocationClient.getInstance().startPeriodicUpdates();
        }
    }
}
