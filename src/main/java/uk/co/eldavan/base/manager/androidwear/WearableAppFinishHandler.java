/*
 * Handles "/wearable_finish" by clearing the manager's app-running flag, so its availability poll
 * starts checking again on its next tick.
 */
package uk.co.eldavan.base.manager.androidwear;

import android.content.Context;
import android.os.Bundle;

import com.renvolia.utilsandroidwear.AimAndroidWearPhone;

import uk.co.eldavan.base.controller.RPMainApplication;

/*
 * Called when the wearable app exits.
 */
public class WearableAppFinishHandler extends RadioPlayerAndroidWearMessageHandler {

    @Override
    public void handle(Context context, Bundle bundle, AimAndroidWearPhone mConnection, String messageKey) {
        RPAndroidWearManager.getInstance(RPMainApplication.getInstance()).setWearAppRunning(false);
    }

}
