/*
 * Runs push and analytics work in the background as an IntentService whose worker handles one
 * intent at a time: SEND_EVENTS calls R1Emitter's send, SEND_PARAMETERS has R1Push send
 * registration parameters. startService builds the explicit intent and confirms the service is
 * declared in the manifest before starting it.
 */
package com.valdedex.emitter.push;

import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.valdedex.emitter.R1Emitter;

public class R1ConnectService extends IntentService {

	public final static String SEND_PARAMETERS = "com.valdedex.r1connect.SEND_PARAMETERS";
	public final static String SEND_EVENTS = "com.valdedex.r1connect.SEND_EVENTS";

	public R1ConnectService() {
		// The name passed to IntentService names its worker thread.
		super("R1ConnectService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			if (SEND_EVENTS.equals(action)) {
				R1Emitter.getInstance().send();
			} else if (SEND_PARAMETERS.equals(action)) {
				String senderID = R1PushConfig.getInstance(this).getSenderId();
				// Parameters are sent only once a sender ID is configured; otherwise the intent is
				// dropped.
				if (TextUtils.isEmpty(senderID)) {
					return;
				}
				R1Push.getInstance(getApplicationContext()).sendParameters(getApplicationContext());
			}
		}
	}

	/**
	 * Returns false when context or action is null, when there is no package manager, or when the
	 * service is not declared in the manifest. The intent carries the given action.
	 */
	public static boolean startService(Context context, String action) {
		if (context == null || action == null) {
			return false;
		}
		Intent intent = new Intent();
		intent.setAction(action);
		intent.setClass(context, R1ConnectService.class);
		PackageManager packageManager = context.getPackageManager();
		String packageName = context.getPackageName();
		// Built from the app's package and this class's canonical name, which must match the
		// manifest entry.
		ComponentName service = new ComponentName(packageName, R1ConnectService.class.getCanonicalName());

		if (packageManager != null) {
			try {
				// getServiceInfo throws NameNotFoundException when the component is not declared,
				// so the service starts only after this lookup succeeds.
				packageManager.getServiceInfo(service, PackageManager.GET_META_DATA);
				context.startService(intent);
			} catch (PackageManager.NameNotFoundException e) {
				Log.d("MC", "AndroidManifest.xml must contain service " + R1ConnectService.class.getCanonicalName());
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

}
