/*
 * Base class for the handlers that RPAndroidWearManager looks up by message path. Each subclass
 * implements handle, and the helpers send either a data bundle or a timestamped message back over
 * the connection they are given.
 */
package uk.co.eldavan.base.manager.androidwear;

import android.content.Context;
import android.os.Bundle;

import com.renvolia.utilsandroidwear.AimAndroidWearPhone;
import com.renvolia.utilsandroidwear.async.SendMessageAsyncTask;

import java.nio.ByteBuffer;

import uk.co.eldavan.base.controller.RPMainApplication;

public abstract class RadioPlayerAndroidWearMessageHandler {

    /**
     * Taken from the application singleton when the handler is constructed, which happens during
     * the manager's init.
     */
    protected RPMainApplication app = RPMainApplication.getInstance();

    public abstract void handle(Context context, Bundle bundle, AimAndroidWearPhone mConnection, String messageKey);

    private static final String TAG = RadioPlayerAndroidWearMessageHandler.class.toString();

    void sendWearableData(Bundle data, AimAndroidWearPhone mConnection, String messageKey) {

        if (mConnection == null) {
            return;
        }

        mConnection.sendData(messageKey, data);
    }

    void sendWearableMessage(AimAndroidWearPhone mAndroidWearPhone, String messageKey) {
        // The message carries the current time in milliseconds as its payload
        long timeNowInMillis = System.currentTimeMillis();

        mAndroidWearPhone.sendMessage(messageKey, new SendMessageAsyncTask.OnSendMessageResultListener() {
            @Override
            public void onSendMessageComplete(boolean result) {

            }
        }, longToBytes(timeNowInMillis));
    }

    /**
     * ByteBuffer writes big-endian by default, so the result is eight bytes, most significant
     * first; for example 1 becomes seven zero bytes followed by 1.
     */
    private byte[] longToBytes(long x) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.putLong(x);
        return buffer.array();
    }


}
