/*
 * Phone-side variant whose connect makes the shared instance an AimAndroidWearPhone when it runs
 * first. It adds a notification push that writes title, text and an icon asset to the
 * "/notification" path directly on the caller's thread, bypassing the queue and consumer used by
 * sendData, and it logs each message send.
 */
package com.renvolia.utilsandroidwear;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.renvolia.utilsandroidwear.async.SendMessageAsyncTask;

public class AimAndroidWearPhone extends AimAndroidWear {

	private static final String TAG = AimAndroidWearPhone.class.toString();

	protected AimAndroidWearPhone(final Context context) {
		super(context);
	}

	/**
	 * Hides the base connect with the same flow, differing only in the type it creates.
	 */
	public static String connect(final Context context,
			AimAndroidWearConnectionStatusCallback connectionCallback) {
		// check if a prior connection was made for this container
		mConnectionCallback = connectionCallback;
		if (aimAndroidWearInstance == null) {
			aimAndroidWearInstance = new AimAndroidWearPhone(context);
			return AimAndroidWear.CONNECTING;
		} else {
			return getCurrentInstance(connectionCallback);
		}
	}

	/**
	 * Sends nothing when disconnected; needs the client already built. The timestamp makes
	 * repeated identical notifications differ, and the bitmap is converted to an asset by
	 * createAssetFromBitmap.
	 */
	public void instigateLocalNotificationOnWearable(String title, String text,
			Bitmap largeIcon) {
		if (mGoogleApiClient.isConnected()) {
			PutDataMapRequest dataMapRequest = PutDataMapRequest
					.create("/notification");
			dataMapRequest.getDataMap().putDouble("timestamp",
					System.currentTimeMillis());
			dataMapRequest.getDataMap().putString("message title", title);
			dataMapRequest.getDataMap().putString("message text", text);
			Asset asset = createAssetFromBitmap(largeIcon);
			dataMapRequest.getDataMap().putAsset("image", asset);
			PutDataRequest putDataRequest = dataMapRequest.asPutDataRequest();
			Wearable.DataApi
					.putDataItem(mGoogleApiClient, putDataRequest);
		} else {
			Log.e(TAG, "No connection to wearable available!");
		}
	}

	@Override
	public void sendMessage(String directory,
			final SendMessageAsyncTask.OnSendMessageResultListener listener, byte[] data) {
		// The log line follows starting the task, so it does not mean delivery succeeded.
		super.sendMessage(directory, listener, data);
		Log.d(TAG, "Phone Sent Message: " + directory);
	}
}
