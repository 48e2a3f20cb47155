/*
 * Handles "/wearable_start" by setting the manager's app-running flag, which pauses the
 * availability poll, and then records an analytics event.
 */
package uk.co.eldavan.base.manager.androidwear;

import android.content.Context;
import android.os.Bundle;

import com.renvolia.utilsandroidwear.AimAndroidWearPhone;

import uk.co.eldavan.base.controller.RPMainApplication;

/*
 * Called when the wearable app starts, so we know it's running.
 */
public class WearableAppStartHandler extends RadioPlayerAndroidWearMessageHandler {

    @Override
    public void handle(Context context, Bundle bundle, AimAndroidWearPhone mConnection, String messageKey) {
        // The manager's receiver has already set this flag for any incoming message, so this call
        // repeats it.
        RPAndroidWearManager.getInstance(RPMainApplication.getInstance()).setWearAppRunning(true);

        if (app != null) {
            app.sendAnalyticsEvent("Device", "Android Wear start", "", -1L);
        }
    }
}
