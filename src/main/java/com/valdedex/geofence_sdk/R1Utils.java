/*
 * Static helpers: a random UUID string, the current time formatted for logs or with date and zone,
 * and the Google Play services status code.
 */
package com.valdedex.geofence_sdk;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class R1Utils {

	public static String generateGUUID() {
		return UUID.randomUUID().toString();
	}

	/**
	 * A new formatter is built per call, since SimpleDateFormat is not safe to share across
	 * threads. It uses the device's default time zone.
	 */
	public static String getFormattedLogTime() {
		SimpleDateFormat simpleDate = new SimpleDateFormat("HH:mm:ss");
		return simpleDate.format(new Date());
	}

	public static String getFormattedTime() {

		SimpleDateFormat simpleDate = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss Z");
		return simpleDate.format(new Date());
	}

	/**
	 * Returns ConnectionResult.SUCCESS when Play services are usable, otherwise an error code that
	 * init stores for onStart's dialog.
	 */
	public static int isLocationServicesConnected(Context context) {
		return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
	}
}
