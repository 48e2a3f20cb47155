/*
 * Checks off the main thread whether any wearable node is reachable through the client given as
 * the first execute argument, reporting true only for a non-null, non-empty node collection.
 */
package com.renvolia.utilsandroidwear.async;

import android.os.AsyncTask;

import com.google.android.gms.common.api.GoogleApiClient;
import com.renvolia.utilsandroidwear.utils.AimWearableUtils;

import java.util.Collection;

public class BluetoothConnectionStatusAsyncTask extends AsyncTask<Object, Void, Boolean> {
	private static final String TAG = SendMessageAsyncTask.class.toString();
	private BluetoothConnectionStatusListener listener;
	Collection<String> nodes;

	@Override
	protected Boolean doInBackground(Object... args) {
		// Any exception during the lookup leaves this false, so errors look the same as no node.
		Boolean success = false;
		try {
			nodes = AimWearableUtils
					.getWearableNodes((GoogleApiClient) args[0]);
			if (nodes == null)
				return success;
			if (nodes.size() == 0)
				return success;
			success = true;
		} catch (Exception e) {

		}

		return success;
	}

	@Override
	protected void onPostExecute(Boolean success) {
		// Runs on the main thread; with no listener set the result is dropped.
		if (listener != null) {
			listener.bluetoothConnectionStatus(success);
		}
	}

	public void setBluetoothConnectionStatusListener(
			BluetoothConnectionStatusListener listener) {
		this.listener = listener;
	}

	public interface BluetoothConnectionStatusListener {
		void bluetoothConnectionStatus(boolean connectionStatus);
	}
}
