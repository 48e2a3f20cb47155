/*
 * Keeps one process-wide connection to the Wearable API in a static GoogleApiClient plus a static
 * shared instance, and sends messages and data items through it. The first connect call builds the
 * instance, whose constructor creates and connects the client; later calls go through
 * getCurrentInstance, which reports the state or starts a reconnect. Data items from sendData wait
 * in a queue that a background Consumer thread, started from onConnected, drains every 500 ms.
 * Suspension or failure cancels that consumer, and the next onConnected starts a new one. Messages
 * go through SendMessageAsyncTask.
 */
package com.renvolia.utilsandroidwear;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.renvolia.utilsandroidwear.async.BluetoothConnectionStatusAsyncTask;
import com.renvolia.utilsandroidwear.async.SendMessageAsyncTask;
import com.renvolia.utilsandroidwear.utils.AimWearableUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

public class AimAndroidWear {

	/**
	 * Status strings returned by connect so a caller can tell whether its callback already ran or
	 * will run later.
	 */
	public static final String CONNECTING = "Connecting...";
	public static final String CONNECTED = "Connected!";
	private static final String TAG = "Wearable Utils";
	private static final String NULL_CALLBACK = "Error callback cannot be null";
	private static int connectionErrorToastCount = 0;
	protected final Context context;
	/**
	 * Shared by this class and its subclasses, so whichever connect runs first decides the runtime
	 * type; a later AimAndroidWearPhone.connect after AimAndroidWear.connect keeps the base
	 * instance.
	 */
	protected static AimAndroidWear aimAndroidWearInstance;
	/**
	 * Filled by sendData on any thread and drained by the consumer thread; requests left here when
	 * a consumer is canceled are sent by the next one.
	 */
	private ConcurrentLinkedQueue<PutDataMapRequest> queue = new ConcurrentLinkedQueue<PutDataMapRequest>();
	private Consumer consumerRunnable;
	private Thread consumerThread;
	// Connection callback
	protected static AimAndroidWearConnectionStatusCallback mConnectionCallback;

	// Google Api Client for communications with Android Wear
	protected static GoogleApiClient mGoogleApiClient;

	/**
	 * If connected, the callback runs at once and CONNECTED is returned, or NULL_CALLBACK if there
	 * is no callback. Otherwise a reconnect starts unless one is in progress, and CONNECTING is
	 * returned so the stored mConnectionCallback hears of it from onConnected. Needs
	 * mGoogleApiClient already built.
	 */
	protected static String getCurrentInstance(
			AimAndroidWearConnectionStatusCallback connectionCallback) {
		if (mGoogleApiClient.isConnected()) {
			if (connectionCallback != null) {
				connectionCallback.onConnected(aimAndroidWearInstance);
				return CONNECTED;
			} else {
				return NULL_CALLBACK;
			}
		} else if (!mGoogleApiClient.isConnecting()) {
			mGoogleApiClient.reconnect();
		}
		return CONNECTING;
	}

	/**
	 * Returns without calling the listener when no client has been built yet; otherwise the node
	 * lookup runs off the main thread and the listener gets the result.
	 */
	public static void isWearableConnected(
			BluetoothConnectionStatusAsyncTask.BluetoothConnectionStatusListener listener) {
		if (mGoogleApiClient == null)
			return;
		BluetoothConnectionStatusAsyncTask task = new BluetoothConnectionStatusAsyncTask();
		task.setBluetoothConnectionStatusListener(listener);
		task.execute(mGoogleApiClient);
	}

	/**
	 * The callback is stored before the instance is created so the client listeners can reach it;
	 * each call replaces the last callback, so only the latest caller hears later events.
	 */
	public static String connect(Context context,
			AimAndroidWearConnectionStatusCallback connectionCallback) {
		// check if a prior connection exists
		mConnectionCallback = connectionCallback;
		if (aimAndroidWearInstance == null) {
			aimAndroidWearInstance = new AimAndroidWear(context);
			return CONNECTING;
		} else {
			return getCurrentInstance(connectionCallback);
		}
	}
	
	/**
	 * False before any connect call has built the client.
	 */
	public static boolean isConnected() {
		if(mGoogleApiClient == null) return false;
		else return mGoogleApiClient.isConnected();
	}

	/**
	 * The client starts connecting at once; results arrive later through the listeners registered
	 * here.
	 */
	protected AimAndroidWear(Context context) {
		this.context = context;
		// wearable api
		mGoogleApiClient = new GoogleApiClient.Builder(context)
				.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
					@Override
					public void onConnected(Bundle bundle) {
						if(mConnectionCallback!=null) mConnectionCallback.onConnected(aimAndroidWearInstance);
						// The consumer is created on the first connection and recreated after a
						// suspension or failure canceled it, so a reconnect restarts sending
						// queued data.
						if (consumerRunnable == null || consumerRunnable.canceled) {
							consumerRunnable = new Consumer(queue);
							consumerThread = new Thread(consumerRunnable);
							consumerThread.start();
						}
					}

					@Override
					public void onConnectionSuspended(int cause) {
						Log.i(TAG, "Connection suspended: " + cause);
						if(mConnectionCallback!=null) mConnectionCallback.onConnectionSuspended(cause);
						if (consumerRunnable != null) {
							// Stops the consumer loop at its next check; queued requests stay
							// queued.
							consumerRunnable.setCanceled(true);
						}
					}
				})
				.addOnConnectionFailedListener(
						new GoogleApiClient.OnConnectionFailedListener() {
							@Override
							public void onConnectionFailed(ConnectionResult result) {
								Log.e(TAG, "Connection error: " + result.toString());
								if (mConnectionCallback != null) mConnectionCallback.onConnectionFailed(result);
								if (Build.VERSION.SDK_INT >= 19) {
									if (connectionErrorToastCount < 1) {
										connectionErrorToastCount++;
									}
								}
								if (consumerRunnable != null) {
									consumerRunnable.setCanceled(true);
								}
							}
						})
				.addApi(Wearable.API).build();
		mGoogleApiClient.connect();
	}

	public interface AimAndroidWearConnectionStatusCallback {
		// Receives the shared AimAndroidWear instance once the GoogleApiClient is connected.
		void onConnected(AimAndroidWear aimAndroidWearInstance);
		void onConnectionFailed(ConnectionResult result);
		void onConnectionSuspended(int cause);
	}

	public void startPairedApp(Bundle bundle) {
		startPairedAppWithData(bundle);
	}

	/**
	 * The data item is queued only after the message reports success, and sending it waits for a
	 * running consumer. With no client built, nothing is sent or logged.
	 */
	private void startPairedAppWithData(final Bundle bundle) {
		if (mGoogleApiClient != null) {
			if (mGoogleApiClient.isConnected()) {
				if (mGoogleApiClient.isConnected()) {
					sendMessage("/start_main_activity", new SendMessageAsyncTask.OnSendMessageResultListener() {
						@Override
						public void onSendMessageComplete(boolean success) {
							if (success) {
								Log.d(TAG, "Start Activity Success");
								sendData("/start_main_activity", bundle);
							} else {
								Log.e(TAG, "Start Activity Failure");
							}
						}
					}, null);
				}
			} else {
				Log.e(TAG, "No connection to wearable available!");
			}
		}
	}

	/**
	 * Arguments go to the task in the order its doInBackground casts them: client, path, payload.
	 * The listener and payload may be null, as startPairedAppWithData passes a null payload.
	 */
	public void sendMessage(String directory,
	                        final SendMessageAsyncTask.OnSendMessageResultListener listener, byte[] data) {
		SendMessageAsyncTask sendMessageAsyncTask = new SendMessageAsyncTask();
		sendMessageAsyncTask.setOnSendMessageResultListener(listener);
		sendMessageAsyncTask.execute(mGoogleApiClient, directory, data);
	}

	/**
	 * Only queues the request; the consumer adds the timestamp and puts it when it next polls.
	 */
	public void sendData(String directory, Bundle bundle) {
		PutDataMapRequest dataMapRequest = PutDataMapRequest.create(directory);
		dataMapRequest.setUrgent();
		DataMap dataMap = dataMapRequest.getDataMap();
		dataMap.putAll(DataMap.fromBundle(bundle));
		queue.add(dataMapRequest);
	}

	protected static Asset createAssetFromBitmap(final Bitmap bitmap) {
		return Asset.createFromBytes(
				AimWearableUtils.getBytesFromBitmap(bitmap)
		);
	}

	/**
	 * Sends at most one request per 500 ms cycle, so three queued requests take about 1.5 s to go
	 * out.
	 */
	class Consumer implements Runnable {
		ConcurrentLinkedQueue<PutDataMapRequest> queue;
		private boolean canceled;

		Consumer(ConcurrentLinkedQueue<PutDataMapRequest> queue) {
			this.queue = queue;
		}

		public synchronized void setCanceled(boolean canceled) {
			this.canceled = canceled;
		}

		public void run() {
			while (!canceled) {
				if (!queue.isEmpty()) {
					PutDataMapRequest dataMapRequest = queue.poll();
					// A fresh timestamp makes each put differ, even when the same bundle is sent
					// twice.
					dataMapRequest.getDataMap().putDouble("timestamp",
							System.currentTimeMillis());
					PutDataRequest putDataRequest = dataMapRequest
							.asPutDataRequest();
					Log.d(TAG, "Sending data: " + dataMapRequest.getDataMap().toString());
					// The pending result is not awaited, so a failed put is not observed here.
					Wearable.DataApi
							.putDataItem(mGoogleApiClient, putDataRequest);
				}
				try {
					// Sleeps even when the queue is empty; an interrupt is logged and the loop
					// goes on.
					Thread.sleep(500);
				} catch (InterruptedException e) {
					Log.w(TAG, e.getMessage());
				}
			}
		}
	}
}
