package com.renvolia.utilsandroidwear.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.renvolia.utilsandroidwear.AimAndroidWear;
import com.renvolia.utilsandroidwear.AimAndroidWearWearable;
import com.renvolia.utilsandroidwear.common.Constants;

/**
 * <p>
 * {@link com.renvolia.utilsandroidwear.service.AimAndroidWearListenerService AimAndroidWearListenerService} subclass
 * for Android Wear
 * </p>
 */
public abstract class AimAndroidWearListenerServiceWearable extends AimAndroidWearListenerService
{

    /**
     * Dismiss actions are matched with the prefix of this runtime class's package, so a subclass
     * in another package uses a different action string.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if(intent != null)
        {
            String action = intent.getAction();
            if ((getClass().getPackage().getName() + Constants.ACTION_DISMISS).equals(action))
            {
                // Dismissal only starts an asynchronous delete; the service still goes on to
                // return a sticky start.
                dismissNotification();
            }
        }
        //Be sure to call the super class.
        return super.onStartCommand(intent, flags, startId);
    }



    /**
     *<p>
     * Query the DataItem to receive the DataMap containing the notification data.<br />
     * If the DataEvent path is Path: /notification, extract from it the data to populate the notification.
     * If the DataEvent path is Path: /start_main_activity the main activity should be started.
     *</p>
     * @param dataEvent the incoming {@link DataEvent}
     * @return true if the data was used, false otherwise
     */
    @Override
    public boolean handleDataEvent(DataEvent dataEvent)
    {
        // Starts as true and is cleared when the path or the event type is not handled here; those
        // events then fall through to the base class broadcast.
        boolean analysedByUs = true;
        if (dataEvent.getType() == DataEvent.TYPE_CHANGED)
        {
            // Extract data
            String intentPath = dataEvent.getDataItem().getUri().getPath();
            DataMapItem dataMapItem = DataMapItem.fromDataItem(dataEvent.getDataItem());

            if (Constants.NOTIFICATION_PATH.equals(intentPath))
            {
                // Send a notification
                String title = dataMapItem.getDataMap().getString(Constants.NOTIFICATION_TITLE);
                String content = dataMapItem.getDataMap().getString(Constants.NOTIFICATION_CONTENT);
                // The image may be absent, and loadBitmapFromAsset throws IllegalArgumentException
                // on a null asset.
                Asset asset = dataMapItem.getDataMap().getAsset(Constants.NOTIFICATION_LARGE_IMAGE);

                // Blocking call made while the data event is being processed.
                Bitmap largeImage = asset != null ? this.loadBitmapFromAsset(asset) : null;
                sendNotification(getLargeImageRes(), title, content, largeImage, false);
            }
            else if (Constants.START_APPLICATION_PATH.equals(intentPath))
            {
                // Start the application
                startApplication(dataMapItem.getDataMap().toBundle());
            }
            else
                analysedByUs = false;
        }
        else
            analysedByUs = false;

        return analysedByUs;
    }

    /**
     * Overridden to inform the phone when no receiver in the application handled the broadcast
     * {@inheritDoc}
     */
    @Override
    protected boolean sendBroadCastMessage(String broadCastAction, Bundle data)
    {
        // Check whether a receiver in the application got the broadcast
        final boolean isMobileUsingNewerVersion = super.sendBroadCastMessage(broadCastAction, data);

        if(!isMobileUsingNewerVersion)
        {
            // Inform the phone that the application is not available
            AimAndroidWearWearable.connect(this, new AimAndroidWear.AimAndroidWearConnectionStatusCallback()
            {
                @Override
                public void onConnected(AimAndroidWear aimAndroidWear)
                {
                    // The cast assumes that AimAndroidWearWearable.connect hands back an
                    // AimAndroidWearWearable.
                    sendAppNotAvailableMessage((AimAndroidWearWearable)aimAndroidWear);
                }

                @Override
                public void onConnectionFailed(ConnectionResult result)
                {

                }

                @Override
                public void onConnectionSuspended(int i)
                {

                }
            });
        }
        return isMobileUsingNewerVersion;
    }

    /**
     * Removes the notification DataItem, this in turn triggers the onDataChanged listener.
     * */
    private void dismissNotification()
    {
        DismissNotificationCommand.getInstance(this);
    }


    /**
     * <p>
     *  	Performs the deletion of the DataItem.<br />
     * 	It uses its own GoogleApiClient.
     * </p>
     */
    private static class DismissNotificationCommand implements GoogleApiClient.ConnectionCallbacks, ResultCallback<DataApi.DeleteDataItemsResult>, GoogleApiClient.OnConnectionFailedListener
    {

        private static final String TAG = "DismissNotification";
        private static DismissNotificationCommand singleton;
        private static GoogleApiClient mGoogleApiClient;

        public static DismissNotificationCommand getInstance(Context context)
        {

            if (singleton == null)
            {
                singleton = new DismissNotificationCommand(context);
                singleton.execute();
            }
            else
            {
                // A second dismissal while a connection or deletion is still in progress does
                // nothing; a new delete starts only once the client is idle again.
                if (!mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting())
                {
                    singleton.execute();
                }
            }

            return singleton;
        }


        /**
         * Holds the given context for the lifetime of the process through the static client.
         */
        private DismissNotificationCommand(Context context)
        {
            mGoogleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(Wearable.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }

        public void execute()
        {
            mGoogleApiClient.connect();
        }

        @Override
        public void onConnected(Bundle connectionHint)
        {
            // Has no host, so the delete applies to the notification item on every node.
            Uri dataItemUri = new Uri.Builder()
                    .scheme(PutDataRequest.WEAR_URI_SCHEME)
                    .path(Constants.NOTIFICATION_PATH).build();
            if (Log.isLoggable(TAG, Log.DEBUG))
            {
                Log.d(TAG, "Deleting Uri: " + dataItemUri.toString());
            }
            Wearable.DataApi.deleteDataItems(
                    mGoogleApiClient, dataItemUri).setResultCallback(this);
        }

        @Override
        public void onConnectionSuspended(int cause)
        {
            Log.d(TAG, "onConnectionSuspended");
        }

        @Override
        public void onResult(DataApi.DeleteDataItemsResult dataItemsResult)
        {
            if (!dataItemsResult.getStatus().isSuccess())
            {
                Log.e(TAG, "dismissWearableNotification(): failed to delete DataItem");
            }
            // Disconnects even when the delete failed, so the next dismissal will connect again.
            mGoogleApiClient.disconnect();
        }

        @Override
        public void onConnectionFailed(ConnectionResult connectionResult)
        {
            // After a connection failure the client is idle, so the next dismissal will try again.
            Log.d(TAG, "onConnectionFailed");
        }
    }

    /**
     * Shows a notification built from the data received in
     * {@link #handleDataEvent(com.google.android.gms.wearable.DataEvent) handleDataEvent(DataEvent)}.
     *
     * @param largeImageResource the resource id of the large image
     * @param title              the title of the Notification
     * @param message            the message of the Notification
     * @param largeBitmap        the image loaded from the DataItem asset, or null
     * @param deleteIntent       the flag passed by the caller
     */
    public abstract void sendNotification(final int largeImageResource, final String title, final String message, final Bitmap largeBitmap, Boolean deleteIntent);

    protected abstract int getLargeImageRes();
}
