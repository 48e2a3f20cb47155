/*
 * Handles the wear notice that the watch app has gone away by clearing the running flag on the
 * shared RPAndroidWearManager instance; the context, data and message id are ignored.
 */
package uk.co.eldavan.base.manager.androidwear;

import android.content.Context;
import android.os.Bundle;

import com.renvolia.utilsandroidwear.AimAndroidWearPhone;

import uk.co.eldavan.base.controller.RPMainApplication;

/**
 * Handler that marks the wear app as no longer running.
 */
class ApplicationNotAavailableHandler extends RadioPlayerAndroidWearMessageHandler {

    @Override
    public void handle(Context context, Bundle data, AimAndroidWearPhone phoneConnection, String message_id) {
        RPAndroidWearManager.getInstance(RPMainApplication.getInstance()).setWearAppRunning(false);
    }
}
