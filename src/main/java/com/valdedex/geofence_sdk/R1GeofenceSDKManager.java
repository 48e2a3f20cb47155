/*
 * Singleton that starts and stops the geofencing SDK for the host app. initGeofenceSDK must run
 * first. It starts the beacon service, checks Google Play services, loads stored credentials,
 * initializes the network, location and geofence singletons and registers a battery receiver,
 * setting the static init flag only when every step passes. The app's onStart and onStop then move
 * beacon scanning between foreground and background, reconnect location updates after a long gap,
 * and register or drop the geofence listener. disableGeofencing undoes the setup after a
 * credential failure, clearing the cache and the init flag so a later init runs again.
 */
package com.valdedex.geofence_sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.valdedex.emitter.push.R1PushConfig;
import com.valdedex.geofence_sdk.geofence.R1BeaconManager;
import com.valdedex.geofence_sdk.geofence.R1GeofenceManager;
import com.valdedex.geofence_sdk.geofence.R1LocationClient;
import com.valdedex.geofence_sdk.log.OutputLogger;
import com.valdedex.geofence_sdk.log.R1EventLogListener;
import com.valdedex.geofence_sdk.log.R1EventLogger;
import com.valdedex.geofence_sdk.log.R1LogEvent;
import com.valdedex.geofence_sdk.network.R1NetworkManager;

public class R1GeofenceSDKManager {

	/**
	 * Static, so every instance shares it. It is set only at the end of a fully successful init
	 * and cleared by disableGeofencing, which lets a later init run again.
	 */
	private static boolean isInitCalled = false;

	private static R1GeofenceSDKManager sInstance;

	private static OutputLogger logger = new OutputLogger(
			R1GeofenceSDKManager.class.getName());

	/**
	 * True only when the host package is the SDK's own dev app; setLogEventListener accepts a
	 * custom listener only then.
	 */
	private static boolean isDevApp = false;

	/**
	 * Set by init when the installer package is the Play Store.
	 */
	private boolean isSdkLive = false;
	/**
	 * Set the first time the Bluetooth prompt is shown and never cleared, so onStart prompts at
	 * most once per manager instance.
	 */
	private boolean isBluetoothDialogShown;
	private String gUUID;
	private Context mApplicationContext;
	private String mApplicationId;
	private R1EventLogListener mEventListener = R1EventLogger.getInstance();
	/**
	 * Stays 0 until some code writes it. onStart skips the reconnect while it is 0 and stamps it
	 * with the current time after reconnecting.
	 */
	public volatile static long sLast_location_update = 0;
	/**
	 * getDemoMode returns true only when setSecretKey was given this exact value.
	 */
	private static final String SECRET_KEY = "GeofencingAddedValdeDex";
	private String mSecretKey = "";
	/**
	 * False until disableGeofencing sets it, and nothing here clears it, so isUserAuthorized stays
	 * false afterwards.
	 */
	private boolean mUserNotAuthorized;
	/**
	 * An app token equal to this makes init read the stored token from R1LocalCache instead;
	 * R1WakefulReceiver passes it.
	 */
	final String DUMMY_ID = "dummy";
	private R1GeofenceListener mR1GeofenceListener;
	/**
	 * 600000 ms, ten minutes. onStart reconnects when the last update is older: a last update 11
	 * minutes ago gives diff 660000 > 600000, so it reconnects.
	 */
	private static final int LOCATION_UPDATE_ON_START = 10 * 60 * 1000;
	/**
	 * Holds the Play services status from init. It is 0 (ConnectionResult.SUCCESS) before init
	 * runs, so onStart shows no error dialog then.
	 */
	private int resultCode;

	private R1LowBatteryReceiver receiver;
	
	/**
	 * Default text of the Bluetooth prompt; the setters below replace it, and the new text shows
	 * the next time onStart builds the dialog.
	 */
	private String bluetooth_msg_title = "Location Accuracy";
	private String bluetooth_msg_body = "Please turn on the bluetooth to improve location accuracy";

	public R1GeofenceSDKManager(){
		
	};

	public static synchronized R1GeofenceSDKManager getInstance() {
		if (sInstance == null) {
			sInstance = new R1GeofenceSDKManager();
		}
		return sInstance;
	}

	public Context getApplicationContext() {
		return mApplicationContext;
	}

	public String getAppId() {
		return mApplicationId;
	}

	public boolean getDemoMode() {
		return mSecretKey.equals(SECRET_KEY) ? true:false;
	}

	public String getGUUID() {
		return gUUID;
	}

	/**
	 * Falls back to the shared R1EventLogger when the field is null, so a cleared field is
	 * refilled before returning.
	 */
	public R1EventLogListener getLogEventListener() {

		if (mEventListener == null)
			mEventListener = R1EventLogger.getInstance();
		return mEventListener;
	}

	public R1GeofenceListener getR1GeofenceListener() {
		return mR1GeofenceListener;
	}

	public boolean isGeofencingSDKInitialized() {
		return isInitCalled;
	}

	public void initGeofenceSDK(Context context, String appToken) {

		// Create instances of all SDK components
		if (!isInitCalled) {

			// Returns before any state is touched, leaving the init flag false so a later call can
			// retry.
			if (context == null || appToken == null) {
				logger.error("Please pass in approprate params as mentioned in R1GeofenceSDK docs to activate geofences");
				return;
			}
			mApplicationContext = context;
			mApplicationId = appToken;

			// The beacon service starts even if the Play services check below then fails.
			R1BeaconManager.getInstance().initR1BeaconService(
					mApplicationContext);

			// check that Google Play services are available
			resultCode = R1Utils.isLocationServicesConnected(mApplicationContext);

			// Returning here keeps isInitCalled false but leaves resultCode set, so onStart shows
			// Google's error dialog and a later init call retries.
			if (resultCode != ConnectionResult.SUCCESS) {

				mEventListener.onLogEventReceived(new R1LogEvent("Error",
						"Google Play service is missing", null));
				return;
			}
			// init the local cache holding the stored credentials
			R1LocalCache.getInstance().init(mApplicationContext);

			// Reads from the cache, which is why R1LocalCache.init must run just above.
			if (mApplicationId.equals(DUMMY_ID)) {
				// Retrieve app ID from shared preferences
				mApplicationId = R1LocalCache.getInstance().getAppId();
			}

			// pass in the context and the app_id that is connected with this
			// device

			R1NetworkManager.getInstance().initNetworkManager(
					mApplicationContext, mApplicationId);

			R1LocationClient.getInstance().initLocationClient(
					mApplicationContext);

			R1GeofenceManager.getInstance().initGeofenceManager(
					mApplicationContext);

			receiver = new R1LowBatteryReceiver();

			gUUID = R1LocalCache.getInstance().getGuuid();
			// On first run the identifier comes from the push config and is stored with the token,
			// so later inits reuse the same id.
			if (gUUID == null) {
				gUUID = R1PushConfig.getInstance(mApplicationContext)
						.getIdentifier();

				R1LocalCache.getInstance().storeAppCredentials(gUUID,
						appToken);
			}

			// Null for sideloaded or debug installs, which keeps isSdkLive false.
			String packageName = context.getPackageManager()
					.getInstallerPackageName(context.getPackageName());

			isDevApp = context.getPackageName().equals(
					"com.valdedex.r1geofencedev") ? true : false;

			if (packageName != null
					&& packageName.equals("com.android.vending")) {

				isSdkLive = true;
			}

			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_BATTERY_LOW);
			filter.addAction(Intent.ACTION_BATTERY_OKAY);
			// Registered on the application context so it hears battery low and okay broadcasts
			// outside any single activity's life.
			mApplicationContext.registerReceiver(receiver, filter);

			isInitCalled = true;
		} else {
			logger.info("Init called twice");
		}
	}

	public boolean isSDKLive() {
		return isSdkLive;
	}

	public boolean isUserAuthorized() {

		return !mUserNotAuthorized;
	}

	public void onStart(Context context) {

		Activity activity = null;
		// A context that implements the listener becomes the callback target until onStop is
		// called with that same context.
		if (context instanceof R1GeofenceListener) {
			mR1GeofenceListener = (R1GeofenceListener) context;

		}

		if (context instanceof Activity) {
			activity = (Activity) context;

		}

		// Only an Activity can host the dialog, so a non-activity context skips it.
		if (resultCode != ConnectionResult.SUCCESS
				&& activity instanceof Activity) {
			showGooglePlayErrorDialog(activity, resultCode);
		}

		if(activity != null){
			enableBluetoothDialog(activity);
		}

		// time since the last location update
		int diff = (int) (System.currentTimeMillis() - sLast_location_update);
		// diff is cast to int. With sLast_location_update at 0 it would be the whole epoch time
		// and overflow, which is why the check below also needs the stamp above 0.
		logger.info("Diff " + diff + "Location update time "
				+ sLast_location_update);
		// reconnect the client that onStop disconnected and restart periodic updates if the last
		// one is older than LOCATION_UPDATE_ON_START; not after disableGeofencing

		if (isInitCalled && sLast_location_update > 0 && diff > 0
				&& diff > LOCATION_UPDATE_ON_START) {
			R1LocationClient.getInstance().initLocationClient(mApplicationContext);

			sLast_location_update = System.currentTimeMillis();
		}
		
		// start scan in foreground mode
		R1BeaconManager.getInstance().scanInForegroundMode();
		
	
	}

	private void enableBluetoothDialog(final Activity context) {

		// Prompts only when Bluetooth is off on a device that supports beacons, and only once.
		if (!isBluetoothDialogShown && !R1BeaconManager.getInstance().isBluetoothOn() && R1BeaconManager.getInstance().isDeviceSupportingBeacon()) {
			AlertDialog.Builder alert = new AlertDialog.Builder(context);

			alert.create();
			isBluetoothDialogShown = true;
			alert.setTitle(bluetooth_msg_title);
			alert.setMessage(bluetooth_msg_body);

			alert.setPositiveButton("Settings",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							
						    // Opens the system Bluetooth settings screen, where the user turns
						    // Bluetooth on.
						    Intent intent = new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
							context.startActivity(intent);
						}
					});

				alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int whichButton) {
			
							dialog.dismiss();
							return;
						}
					});
				
				alert.show();
		}
	}

	private void showGooglePlayErrorDialog(Activity activity, int resultCode) {

		// Google returns a resolution dialog for the status code, or null when it has none; the
		// request code is 0.
		Dialog dialog = GooglePlayServicesUtil.getErrorDialog(resultCode,
				activity, 0);

		if (dialog != null) {
			// A FragmentActivity hosts the dialog through the support fragment manager, and any
			// other activity through the framework one.
			if (activity instanceof FragmentActivity) {
				FragmentActivity fActivity = (FragmentActivity) activity;
				R1ErrorSupportDialog frag = new R1ErrorSupportDialog();
				frag.setDialog(dialog);
				frag.show(fActivity.getSupportFragmentManager(), "");
			} else {
				R1ErrorSupportDialog.R1ErrorDialog frag = new R1ErrorSupportDialog.R1ErrorDialog();
				frag.setDialog(dialog);
				frag.show(activity.getFragmentManager(), "");
			}

		}
	}

	public void onStop(Context context) {

		// Location updates stay disconnected while the app is in the background; onStart
		// reconnects them only after the ten-minute gap.
		R1LocationClient.getInstance().disconnectLocationClient();
		
		//stop scanning in the foreground mode
		R1BeaconManager.getInstance().scanInBackgroundMode();

		// Cleared last, so the listener still hears onLocationUpdateDisconnect.
		if (mR1GeofenceListener == context) {
			mR1GeofenceListener = null;
		}
	}

	public void setLogEventListener(R1EventLogListener event) {
		// disable the listener if not on dev environment
		// chooses the default app listener i.e notification logger if its on
		// production environment
		if (isDevApp && event != null)
			mEventListener = event;
		else {
			// log everything using R1EventLogger if its not running on the same
			// app
			mEventListener = R1EventLogger.getInstance();
		}

	}

	public void setSecretKey(String key) {
		mSecretKey = key;
	}

	// if the user is found to be unauthorized - stop sending location updates
	// intent..
	public void disableGeofencing() {

		// Logged only once init has set the application context.
		if (mEventListener != null && getApplicationContext() != null) {
			mEventListener.onLogEventReceived(new R1LogEvent("Error",
					"Invalid Credentials", null));
		}

		// Marks the user unauthorized, then clears the stored credentials so the next init takes a
		// fresh id from the push config.
		mUserNotAuthorized = true;
		// clear the stored app id and guuid
		R1LocalCache.getInstance().clearAppCredentials();

		gUUID = null;
		// Resetting the flag lets initGeofenceSDK run fully again and stops onStart from
		// reconnecting location updates.
		isInitCalled = false;

		// Periodic updates stop before the client disconnects; then the geofence, beacon and
		// network managers clean up.
		R1LocationClient.getInstance().stopPeriodicUpdates();
		R1LocationClient.getInstance().disconnectLocationClient();

		R1GeofenceManager.getInstance().cleanup();

		R1BeaconManager.getInstance().cleanup();

		R1NetworkManager.getInstance().cleanup();

	}

	public String getBluetooth_msg_title() {
	
		return bluetooth_msg_title;
	}

	public void setBluetooth_msg_title(String bluetooth_msg_title) {
	
		this.bluetooth_msg_title = bluetooth_msg_title;
	}

	public String getBluetooth_msg_body() {
	
		return bluetooth_msg_body;
	}

	public void setBluetooth_msg_body(String bluetooth_msg_body) {
		this.bluetooth_msg_body = bluetooth_msg_body;
	}

	

}
