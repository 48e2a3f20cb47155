/*
 * Broadcast receiver that restarts the SDK when woken. It calls init with the application context
 * and the dummy id, so the stored token is used; if the SDK is already initialized, init only
 * logs.
 */
package com.valdedex.geofence_sdk;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.valdedex.geofence_sdk.log.OutputLogger;

public class R1WakefulReceiver extends WakefulBroadcastReceiver {

	OutputLogger logger = new OutputLogger(getClass().getName());

	@Override
	public void onReceive(Context context, Intent intent) {
		logger.info("Wakeful receiver is called");
		R1GeofenceSDKManager.getInstance().initGeofenceSDK(
				context.getApplicationContext(),
				R1GeofenceSDKManager.getInstance().DUMMY_ID);
	}

}
