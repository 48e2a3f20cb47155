/*
 * Singleton wrapper around a private SharedPreferences file holding the app token and the device
 * id. init must run before getAppId, getGuuid or storeAppCredentials, which read mR1Prefs
 * directly. clearAppCredentials does nothing until init has run.
 */
package com.valdedex.geofence_sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class R1LocalCache {

	private static R1LocalCache sInstance;
	private SharedPreferences mR1Prefs;

	public static synchronized R1LocalCache getInstance() {
		if (sInstance == null) {
			sInstance = new R1LocalCache();
		}
		return sInstance;
	}

	private R1LocalCache() {
	}

	private static final String SHARED_PREFERENCE_NAME = "R1LocalCache";

	private static final String KEY_APP_TOKEN = "com.valdedex.geofence_sdk.KEY_APP_TOKEN";
	private static final String KEY_GUUID = "com.valdedex.geofence_sdk.KEY_GUUID";

	/**
	 * Removes both keys in one commit; disableGeofencing calls this so the next init starts
	 * without credentials.
	 */
	public void clearAppCredentials() {
		if (mR1Prefs != null) {
			SharedPreferences.Editor editor = mR1Prefs.edit();
			editor.remove(KEY_GUUID);
			editor.remove(KEY_APP_TOKEN);
			editor.commit();
		}
	}

	public String getAppId() {
		return mR1Prefs.getString(KEY_APP_TOKEN, null);
	}

	public String getGuuid() {
		return mR1Prefs.getString(KEY_GUUID, null);
	}

	public SharedPreferences getSharedPrefInstance() {
		return mR1Prefs;
	}

	public void init(Context context) {
		mR1Prefs = context.getSharedPreferences(SHARED_PREFERENCE_NAME,
				Context.MODE_PRIVATE);
	}

	/**
	 * A null argument leaves that stored value untouched, and commit writes synchronously before
	 * returning.
	 */
	public void storeAppCredentials(String guuid, String appId) {
		
		SharedPreferences.Editor editor = mR1Prefs.edit();

		if (guuid != null) {
			editor.putString(KEY_GUUID, guuid);
		}

		if (appId != null) {
			editor.putString(KEY_APP_TOKEN, appId);
		}

		editor.commit();
	}
}
