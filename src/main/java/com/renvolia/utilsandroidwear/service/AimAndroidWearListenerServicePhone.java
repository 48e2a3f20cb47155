package com.renvolia.utilsandroidwear.service;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.wearable.DataEvent;
import com.renvolia.utilsandroidwear.AimAndroidWear;
import com.renvolia.utilsandroidwear.AimAndroidWearPhone;

/**
 * <p>
 * Version of {@link com.renvolia.utilsandroidwear.service.AimAndroidWearListenerService AimAndroidWearListenerService}
 * for the phone<br />
 * When an incoming event could not be delivered to any receiver in the application, an
 * {@link com.renvolia.utilsandroidwear.common.Constants#APPLICATION_NOT_AVAILABLE APPLICATION_NOT_AVAILABLE}
 * message is sent to the wearable.
 * The method used to detect that is
 * {@link AimAndroidWearListenerServicePhone#sendBroadCastMessage(String, Bundle) sendBroadCastMessage(broadCastAction, data)}.
 * </p>
 */
public class AimAndroidWearListenerServicePhone extends AimAndroidWearListenerService
{

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        Log.d("ANDROID_WEAR_DEBUG", "Phone service started");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Overridden to inform the wearable when no receiver in the application handled the broadcast
     * {@inheritDoc}
     */
    @Override
    protected boolean sendBroadCastMessage(String broadCastAction, Bundle data)
    {
        // Check whether a receiver in the application got the broadcast
        final boolean isWearableUsingNewerVersion = super.sendBroadCastMessage(broadCastAction, data);
        Log.d("ANDROID_WEAR_DEBUG", "Phone application available: " + isWearableUsingNewerVersion);

        // No local receiver matched, so a separate connection is opened to send
        // APPLICATION_NOT_AVAILABLE.
        if(!isWearableUsingNewerVersion)
        {
            // Inform the wearable that the application is not available
            AimAndroidWearPhone.connect(this, new AimAndroidWear.AimAndroidWearConnectionStatusCallback()
            {
                @Override
                public void onConnected(AimAndroidWear aimAndroidWear)
                {
                    // The cast assumes that AimAndroidWearPhone.connect hands back an
                    // AimAndroidWearPhone.
                    sendAppNotAvailableMessage((AimAndroidWearPhone)aimAndroidWear);
                    Log.d("ANDROID_WEAR_DEBUG", "Application not available sent");
                }

                // Connection failure and suspension are ignored, so the wearable gets no notice in
                // those cases.
                @Override
                public void onConnectionFailed(ConnectionResult result)
                {

                }

                @Override
                public void onConnectionSuspended(int i)
                {

                }
            });
        }
        return isWearableUsingNewerVersion;
    }



    @Override
    public boolean handleDataEvent(DataEvent dataEvent)
    {
        // Returning false sends every changed data item to the application as a broadcast.
        return false;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent)
    {
        // Forces service removal when the user terminates the application from a recent list
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }
}
