/*
 * Sends one message off the main thread to a single node through the client, path and payload
 * given to execute, and reports success or failure to an optional listener on the main thread.
 */
package com.renvolia.utilsandroidwear.async;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Wearable;
import com.renvolia.utilsandroidwear.utils.AimWearableUtils;

import java.util.Collection;

public class SendMessageAsyncTask extends AsyncTask<Object, Void, Boolean> {
	private static final String TAG = SendMessageAsyncTask.class.toString();

	private OnSendMessageResultListener listener;

	Collection<String> nodes;

	@Override
	protected Boolean doInBackground(Object... args) {
		Boolean success = false;
		try {
			GoogleApiClient client = (GoogleApiClient) args[0];
			String directory = (String) args[1];
			byte[] data = (byte[]) args[2];
			nodes = AimWearableUtils.getWearableNodes(client);
			if (nodes == null)
				return success;
			if (nodes.size() == 0)
				return success;
			// Only the first node in the collection's iteration order receives the message.
			String deviceId = (String) nodes.toArray()[0];
			MessageApi.SendMessageResult result = Wearable.MessageApi
					.sendMessage(client, deviceId, directory, data).await();

			if (!result.getStatus().isSuccess()) {
				Log.e(TAG,
						"ERROR: failed to send Message: "
								+ result.getStatus());
				return success;
			}
			success = true;
		} catch (Exception e) {

		}

		return success;
	}

	@Override
	protected void onPostExecute(Boolean success) {
		// With no listener set the result is dropped.
		if (listener != null) {
			listener.onSendMessageComplete(success);
		}
	}

	public void setOnSendMessageResultListener(OnSendMessageResultListener listener) {
		this.listener = listener;
	}

	public interface OnSendMessageResultListener {
		void onSendMessageComplete(boolean success);
	}
}
