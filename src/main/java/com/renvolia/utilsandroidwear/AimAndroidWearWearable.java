/*
 * Watch-side variant whose connect makes the shared instance an AimAndroidWearWearable when it
 * runs first, and which logs each message send under its own tag.
 */
package com.renvolia.utilsandroidwear;

import android.content.Context;
import android.util.Log;

import com.renvolia.utilsandroidwear.async.SendMessageAsyncTask;

public class AimAndroidWearWearable extends AimAndroidWear {

    protected AimAndroidWearWearable(final Context context) {
        super(context);
    }

    public static String connect(final Context context, AimAndroidWearConnectionStatusCallback connectionCallback) {
        // check if a prior connection was made for this container
        AimAndroidWearWearable.mConnectionCallback = connectionCallback;
        if (aimAndroidWearInstance == null) {
            aimAndroidWearInstance = new AimAndroidWearWearable(context);
            return CONNECTING;
        } else {
            return getCurrentInstance(connectionCallback);
        }
    }

    @Override
    public void sendMessage(String directory, final SendMessageAsyncTask.OnSendMessageResultListener listener, byte[] data) {
        // The task runs asynchronously, so this log comes before the send result.
        super.sendMessage(directory, listener, data);
        Log.d("ANDROID_WEAR_DEBUG", "Wearable Sent Message: " + directory);
    }
}
