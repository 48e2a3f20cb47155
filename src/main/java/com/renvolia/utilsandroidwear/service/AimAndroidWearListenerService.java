package com.renvolia.utilsandroidwear.service;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;
import com.renvolia.utilsandroidwear.AimAndroidWear;
import com.renvolia.utilsandroidwear.async.SendMessageAsyncTask;
import com.renvolia.utilsandroidwear.common.Constants;
import com.renvolia.utilsandroidwear.receiver.AimAndroidWearBroadcastReceiver;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 *<p>
 * Wrapper for the {@link com.google.android.gms.wearable.WearableListenerService WearableListenerService}
 * class. The service listens for data change and message events and fires the correspondent {@link android.content.Intent Intent}
 * ({@link AimAndroidWearBroadcastReceiver#MESSAGE_INTENT MESSAGE_INTENT} or {@link AimAndroidWearBroadcastReceiver#NEW_DATA_INTENT NEW_DATA_INTENT},
 * depending on the type of incoming data).<br />
 * The intent is fired as a local broadcast, which means that other components in your application may receive it
 * (using {@link AimAndroidWearBroadcastReceiver AimAndroidWearBroadcastReceiver} or another {@link android.content.BroadcastReceiver BroadcastReceiver}).<br />
 * The service will also start your application in the event that the message
 * {@link com.renvolia.utilsandroidwear.common.Constants#START_APPLICATION_PATH START_APPLICATION_PATH}
 * has been received.
 * </p>
 */
public abstract class AimAndroidWearListenerService extends WearableListenerService implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
    private static final String TAG = AimAndroidWearListenerService.class.toString();

    /**
     * Upper bound in milliseconds on the blocking connect in loadBitmapFromAsset.
     */
    private static final int TIMEOUT_MS = 10000;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // The return value of the superclass is ignored; this service always asks to be restarted.
        super.onStartCommand(intent, flags, startId);

        // We want this service to continue running until it is explicitly
        // stopped, so return sticky.
        return START_STICKY;
    }

    /**
     * Receives a {@link com.google.android.gms.wearable.DataEvent DataEvent} and
     * notify the application if the event was handled by this class<br />
     * The subclasses should implement the code to handle the event and return the result.
     * @param dataEvent the {@link com.google.android.gms.wearable.DataEvent DataEvent} received
     * @return true if the data was used by the subclass, false otherwise
     */
    public abstract boolean handleDataEvent(DataEvent dataEvent);


    @Override
    public void onConnected(Bundle bundle)
    {
    }

    /**
     * Only TYPE_CHANGED events reach subclasses or receivers; deletions are dropped here.
     */
    @Override
    public void onDataChanged(DataEventBuffer dataEvents)
    {
        for (DataEvent dataEvent : dataEvents)
        {
            if (dataEvent.getType() == DataEvent.TYPE_CHANGED)
            {
                // Check if it was handled by sub class
                // if not send the appropriate broadCast message
                if(!handleDataEvent(dataEvent))
                {
                    // Extract data
                    final DataMap dataMap = DataMapItem.fromDataItem(dataEvent.getDataItem()).getDataMap();

                    Bundle bundle = dataMap.toBundle();
                    // Kept so the path extra can always be added even when the data map gives no
                    // bundle.
                    if(bundle == null)
                        bundle = new Bundle();

                    // The path is put after the data map keys, so a data map key equal to this
                    // extra name is overwritten.
                    bundle.putString(AimAndroidWearBroadcastReceiver.DATA_INTENT_PATH_EXTRA, dataEvent.getDataItem().getUri().getPath());

                    // Notify the rest of the application that new data is available
                    sendBroadCastMessage(AimAndroidWearBroadcastReceiver.NEW_DATA_INTENT, bundle);
                }
            }
        }
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent)
    {
        // Only an exact path match starts the application; the payload of that message is not
        // forwarded.
        if (messageEvent.getPath().equals(Constants.START_APPLICATION_PATH))
        {
            startApplication(null);
        }
        else
        {
            // Notify the rest of the application that a message has been received
            Bundle bundle = new Bundle();
            bundle.putString(AimAndroidWearBroadcastReceiver.MESSAGE_INTENT_PATH_EXTRA, messageEvent.getPath());
            bundle.putByteArray(AimAndroidWearBroadcastReceiver.MESSAGE_INTENT_PAYLOAD_EXTRA, messageEvent.getData());

            sendBroadCastMessage(AimAndroidWearBroadcastReceiver.MESSAGE_INTENT, bundle);
        }
    }


    /**
     * Send a local broadcast intent with the given action and data.<br />
     * This method is used to send a broadcast intent from this service (should be useful for
     * the subclasses).<br />
     * The parent class can direct messages to:
     * <ul>
     *     <li>the application when
     *         <ul>
     *             <li>data has changed (action: {@link AimAndroidWearBroadcastReceiver#NEW_DATA_INTENT NEW_DATA_INTENT},
     *             data: the content of the DataItem and its path)</li>
     *             <li>message received (action: {@link AimAndroidWearBroadcastReceiver#MESSAGE_INTENT MESSAGE_INTENT},
     *             data: path of the message and message payload)</li>
     *         </ul>
     *     </li>
     * </ul>
     * All extras are put into the intent from the given {@link android.os.Bundle Bundle}.<br />
     * The action of the intent is extremely important as it's the way other Broadcast Receivers will recognize
     * and treat the content differently.
     * @param broadCastAction The action of the intent
     * @param data the {@link android.os.Bundle Bundle} to send
     * @return true if there is a registered BroadcastReceiver for the intent
     */
    protected boolean sendBroadCastMessage(String broadCastAction, Bundle data)
    {
        Intent broadCastMessage;
        broadCastMessage = new Intent(broadCastAction);
        // Subclasses override this method and use its return value to tell the other device when
        // nobody was listening.
        broadCastMessage.putExtras(data);

        // Returns false when no local receiver matched the action.
        return LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastMessage);
    }

    /**
     * Send to the connected device a message with path APPLICATION_NOT_AVAILABLE.
     */
    protected void sendAppNotAvailableMessage(AimAndroidWear aimAndroidWear)
    {
        // The result of the send is ignored, so a failed notice is not retried.
        aimAndroidWear.sendMessage(Constants.APPLICATION_NOT_AVAILABLE, new SendMessageAsyncTask.OnSendMessageResultListener()
                {
                    @Override
                    public void onSendMessageComplete(boolean result)
                    {
                        // Nothing happens
                    }
                }, null);
    }


    protected void startApplication(Bundle extras)
    {
        // Start the application
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Null extras mean a plain launch, as used for a start message.
        if(extras != null)
            intent.putExtras(extras);
        // Started from a service rather than an activity context.
        startActivity(intent);
    }

    @Override
    public void onConnectionSuspended(int cause)
    {
        Log.d(TAG, "onConnectionSuspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult)
    {
        Log.d(TAG, "onConnectionFailed");
    }

    /**
     * Loads a {@link android.graphics.Bitmap Bitmap} from an
     * {@link com.google.android.gms.wearable.Asset Asset}, blocking until it's ready.
     * @return the decoded bitmap, or null if the connection failed or the asset is unknown
     */
    protected Bitmap loadBitmapFromAsset(Asset asset)
    {
        if (asset == null)
            throw new IllegalArgumentException("Asset must be non-null");

        // convert asset into a file descriptor and block until it's ready
        GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        ConnectionResult connectionResult = mGoogleApiClient.blockingConnect(TIMEOUT_MS, TimeUnit.MILLISECONDS);

        // On failure the client is returned without being disconnected.
        if (!connectionResult.isSuccess())
            return null;

        InputStream assetInputStream = Wearable.DataApi.getFdForAsset(mGoogleApiClient, asset).await().getInputStream();
        // Disconnects before decoding; the stream is read after that point.
        mGoogleApiClient.disconnect();

        if (assetInputStream == null)
        {
            Log.w(TAG, "Requested an unknown Asset.");
            return null;
        }

        // decode the stream into a bitmap
        return BitmapFactory.decodeStream(assetInputStream);
    }
}
