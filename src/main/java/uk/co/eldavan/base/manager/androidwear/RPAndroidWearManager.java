/*
 * Connects the phone app to a paired Android Wear watch. init builds a table that maps message
 * paths to handler objects, registers a local broadcast receiver for watch messages and data,
 * starts a background availability poll, and subscribes to current-service and playback changes.
 * Incoming watch messages, a change of current service and every playback update all end in
 * handleMessage, which opens a connection and runs the handler registered for that path. Two
 * observable flags publish whether a watch is reachable and whether the watch app is running, and
 * the poll only checks reachability while the app flag is false. cleanUp undoes what init
 * registered and stops the poll, so the two are meant to be called as a pair.
 */
package uk.co.eldavan.base.manager.androidwear;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.renvolia.framework.utils.Log;
import com.renvolia.utilsandroidwear.AimAndroidWear;
import com.renvolia.utilsandroidwear.AimAndroidWearPhone;
import com.renvolia.utilsandroidwear.async.BluetoothConnectionStatusAsyncTask;
import com.renvolia.utilsandroidwear.async.SendMessageAsyncTask;
import com.renvolia.utilsandroidwear.receiver.AimAndroidWearBroadcastReceiver;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.onair.RPOnAirManager;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.OnAirItem;
import uk.co.eldavan.base.model.OnAirJSONFeed;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.StationImageManager;

/**
 * Implements java.util.Observer so that RPPlaybackManager, which init subscribes it to, can call
 * update on every playback change.
 */
public class RPAndroidWearManager implements Observer{

    /**
     * The single shared instance, created by the first getInstance call and kept for the life of
     * the process.
     */
    private static RPAndroidWearManager instance;
    /**
     * Used as the context for every wearable connection, for local broadcast registration and for
     * looking up the other managers; it is set only in the constructor.
     */
    private final RPMainApplication rpApp;
    /**
     * The current poll loop; it is replaced when a new poll starts and is set to null by cleanUp.
     */
    private WearableAvailabilityRunnable wearableAvailabilityRunnable;
    /**
     * Created at most once and registered under both intent filters, so a single unregister call
     * in cleanUp removes both registrations.
     */
    private RadioplayerAndroidWearReceiver radioplayerAndroidWearStreamingReceiver;
    /**
     * Maps message paths to handlers; it stays null until init runs, and handleMessage drops every
     * message until then.
     */
    private HashMap<String, RadioPlayerAndroidWearMessageHandler> handlers;
    /**
     * Starts false and is updated only by a completed availability check; a failed connection
     * never calls the listener, so the flag keeps its last value.
     */
    private ObservableField<Boolean> androidWearAvailable = new ObservableField<>(false);
    /**
     * Set true by any incoming watch message and by the start handler, and set false by the finish
     * handler; while it is true the poll skips its reachability checks.
     */
    private ObservableField<Boolean> androidWearAppRunning = new ObservableField<>(false);
    /**
     * Kept so that cleanUp removes the callback from the same field it was added to, even if the
     * application later hands out a different one.
     */
    private ObservableField<Services.Service> currentServiceObserver;
    private String localNotificationDescription;

    /**
     * Fires on each change of the current service and dispatches the same path the watch uses to
     * request the current station, with a null bundle.
     */
    private Observable.OnPropertyChangedCallback onServiceChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            handleMessage("/get_current_station", null);
        }
    };

    private RPAndroidWearManager(RPMainApplication application) {
        this.rpApp = application;
    }

    /**
     * The argument is only used on the first call; later calls return the existing instance
     * whatever they pass.
     */
    public static RPAndroidWearManager getInstance(final RPMainApplication rpApp) {
        if (instance == null) {
            instance = new RPAndroidWearManager(rpApp);
        }
        return instance;
    }

    /**
     * Must run before any message can be handled: until the handler table exists, handleMessage
     * returns without doing anything.
     */
    public void init(){
        handlers = new HashMap<>();
        handlers.put("/get_current_station", new GetCurrentStationHandler());
        handlers.put("/get_recommended_station_list", new GetRecommendedStationsHandler());
        handlers.put("/get_favourites_station", new GetFavouriteStationsHandler());
        handlers.put("/play_media", new PlayMediaHandler());
        handlers.put("/pause_media", new StopMediaHandler());
        handlers.put("/increment_audio", new IncrementVolumeHandler());
        handlers.put("/decrement_audio", new DecrementVolumeHandler());
        handlers.put("/play_new_station", new PlayNewStationHandler());
        handlers.put("/add_remove_favourites", new AddRemoveFavouriteHandler());
        handlers.put("/get_now_playing_data", new GetNowPlayingDataHandler());
        handlers.put("/wearable_start", new WearableAppStartHandler());
        handlers.put("/wearable_finish", new WearableAppFinishHandler());
        handlers.put("/application_not_available", new ApplicationNotAavailableHandler());
        handlers.put("/get_player_state", new PlayerStateRequestHandler());

        if (radioplayerAndroidWearStreamingReceiver == null) {
            radioplayerAndroidWearStreamingReceiver = new RadioplayerAndroidWearReceiver();
        }

        // One receiver listens for both actions, and onReceive tells them apart by the intent
        // action.
        IntentFilter receivedMessages = new IntentFilter(AimAndroidWearBroadcastReceiver.MESSAGE_INTENT);
        IntentFilter receivedData = new IntentFilter(AimAndroidWearBroadcastReceiver.NEW_DATA_INTENT);

        LocalBroadcastManager.getInstance(rpApp).registerReceiver(radioplayerAndroidWearStreamingReceiver, receivedMessages);
        LocalBroadcastManager.getInstance(rpApp).registerReceiver(radioplayerAndroidWearStreamingReceiver, receivedData);

        // Only starts a new loop if none is running, so calling init again does not add a second
        // polling thread.
        startScanningForAvailability();

        // The application may not supply this field; in that case changes of service send nothing
        // to the watch.
        currentServiceObserver = rpApp.getCurrentServiceObserver();
        if (currentServiceObserver != null) {
            currentServiceObserver.addOnPropertyChangedCallback(onServiceChangeCallback);
        }

        // Add a listener to the playback manager
        RPPlaybackManager.getInstance(rpApp).addObserver(this);
    }


    public ObservableField<Boolean> getAndroidWearAvailable() {
        return androidWearAvailable;
    }

    public ObservableField<Boolean> getAndroidWearAppRunning() {
        return androidWearAppRunning;
    }

    /**
     * Creates a new loop only when there is none or the last one has stopped; while one is still
     * running, the call does nothing.
     */
    private void startScanningForAvailability() {

        Log.d("startScanningForAvailability()");

        if (wearableAvailabilityRunnable == null || !wearableAvailabilityRunnable.isRunning) {
            // With 15000 ms and one-second ticks, a check runs about every 15 seconds while the
            // watch app is not running.
            wearableAvailabilityRunnable = new WearableAvailabilityRunnable(15000L);
            new Thread(wearableAvailabilityRunnable).start();
        }

    }

    public void setWearAppRunning(boolean isRunning) { androidWearAppRunning.set(isRunning); }

    /**
     * A loop on its own thread that counts one-second sleeps and posts a reachability check to the
     * main thread each time the count reaches the interval.
     */
    private class WearableAvailabilityRunnable implements Runnable {

        private long interval;
        /**
         * Cleared by cleanUp and read once per tick, so the loop ends within about one second of
         * being told to stop.
         */
        boolean isRunning = true;

        WearableAvailabilityRunnable(long interval) {
            this.interval = interval;
        }

        @Override
        public void run() {
            long time = 0;

            while (isRunning) {

                try {
                    // An interrupt is only logged and the loop goes on; only isRunning ends it.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                time += 1000;

                // Example: with interval 15000, time reaches 15000 on the fifteenth tick, and if
                // the app flag is false a check is posted and time goes back to 0.
                if (time >= interval && isRunning && !androidWearAppRunning.get()) {

                    if (rpApp != null) {
                        // The connection and its callbacks are started from the main looper rather
                        // than from the polling thread.
                        new Handler(rpApp.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {

                                checkWearableAvailability(new BluetoothConnectionStatusAsyncTask.BluetoothConnectionStatusListener() {
                                    @Override
                                    public void bluetoothConnectionStatus(boolean wearAvailable) {
                                        Log.d("Android Wear device connected: " + wearAvailable);
                                        androidWearAvailable.set(wearAvailable);
                                    }
                                });

                            }
                        });
                    }

                    // When the app flag is true, the else branch sets time to the interval, so the
                    // first tick after the flag clears runs a check at once.
                    time = 0;
                } else if (androidWearAppRunning.get()) {
                    // Check again as soon as the wearable app stops running
                    time = interval;
                }

            }

            isRunning = false;
        }

    }

    /**
     * Ignores notifications from any other Observable and sends the player state as if the watch
     * had asked for it, with a null bundle.
     */
    @Override
    public void update(java.util.Observable o, Object arg) {
        // Playback state has changed, send an update through to the wearable
        if (o instanceof RPPlaybackManager) {
            handleMessage("/get_player_state", null);
        }
    }

    /**
     * The message has no payload, and both its send result and any connection failure are ignored.
     */
    public void sendAppReady() {

        if (rpApp == null) {
            return;
        }

        // Notify the wearable that the player is in the app
        AimAndroidWearPhone.connect(rpApp, new AimAndroidWear.AimAndroidWearConnectionStatusCallback() {

            @Override
            public void onConnected(AimAndroidWear mConnection) {
                ((AimAndroidWearPhone) mConnection).sendMessage("/application_ready_message",
                        new SendMessageAsyncTask.OnSendMessageResultListener() {
                            @Override
                            public void onSendMessageComplete(boolean result) {

                            }
                        }, null);
            }

            @Override
            public void onConnectionFailed(ConnectionResult result) {

            }

            @Override
            public void onConnectionSuspended(int cause) {

            }
        });

    }

    /**
     * The path goes in the bundle under "message path", the same key that onReceive reads from
     * incoming watch messages.
     */
    public void startPairedApp() {

        if (rpApp == null) {
            return;
        }

        // Start the app on the watch
        AimAndroidWearPhone.connect(rpApp, new AimAndroidWear.AimAndroidWearConnectionStatusCallback() {

            @Override
            public void onConnected(AimAndroidWear mConnection) {
                Bundle messageDetails = new Bundle();
                messageDetails.putString("message path", "/start_main_activity");

                ((AimAndroidWearPhone) mConnection).startPairedApp(messageDetails);

            }

            @Override
            public void onConnectionFailed(ConnectionResult result) {

            }

            @Override
            public void onConnectionSuspended(int cause) {

            }
        });
    }

    /**
     * Builds the notification text first, then connects and sends the notification once the
     * station logo has loaded; without a current service it sends nothing.
     */
    public void sendNowPlayingDataNotification() {

        if (rpApp == null) {
            return;
        }

        Services.Service service = rpApp.getCurrentService();
        if (service == null) {
            return;
        }

        // On-air lookups use the live service id; this branch is taken for services that are not OD.
        if (service.getServiceType() != Services.ServiceType.OD) {
            Map<String, OnAirItem[]> onAirItems = RPOnAirManager.getInstance(rpApp).getOnAirItems();

            OnAirItem onAir = OnAirJSONFeed.getOnAirNow(onAirItems.get(service.getLiveServiceId()));
            OnAirItem nowPlaying = OnAirJSONFeed.getNowPlaying(onAirItems.get(service.getLiveServiceId()));
            // The text is built in priority order: service description, then programme name, then
            // "name by artist". For example, programme "Breakfast" with track "Song" by "Band"
            // gives "Song by Band", and a track with no artist leaves "Breakfast".
            localNotificationDescription = service.getServiceDescription();

            if (onAir != null) {
                localNotificationDescription = onAir.name;
            }

            if (nowPlaying != null) {
                if (nowPlaying.name != null && nowPlaying.artist != null) {
                    localNotificationDescription = nowPlaying.name + " by " +  nowPlaying.artist;
                } else if (onAir != null) {
                    localNotificationDescription = onAir.name;
                }
            }


        } else {
            // On-demand services take their text from the current on-demand item's title instead
            // of the on-air feed.
            localNotificationDescription = rpApp.currentOnDemand.title;
        }

        // Show a local notification on the watch
        AimAndroidWearPhone.connect(rpApp, new AimAndroidWear.AimAndroidWearConnectionStatusCallback() {

            @Override
            public void onConnected(AimAndroidWear mConnection) {

                if (rpApp == null) {
                    return;
                }

                final AimAndroidWearPhone mAndroidWearPhone = (AimAndroidWearPhone) mConnection;

                StationImageManager stationImageManager = new StationImageManager(rpApp);
                final Services.Service currentService = rpApp.getCurrentService();

                if (currentService != null) {
                    // The notification is only sent from the image callback, so nothing reaches
                    // the watch when the current service is null at connection time or the logo
                    // never loads.
                    stationImageManager.getStationImageBitmap(currentService.getImageUrl(), new StationImageManager.StationImageCallback() {
                        @Override
                        public void onImageLoaded(Bitmap image) {
                            mAndroidWearPhone.instigateLocalNotificationOnWearable(currentService.getServiceName(), localNotificationDescription, image);
                        }
                    });
                }
            }

            @Override
            public void onConnectionFailed(ConnectionResult result) {

            }

            @Override
            public void onConnectionSuspended(int cause) {

            }
        });

    }

    /**
     * Connects first and then asks whether a watch is connected, reporting the answer to the
     * callback; on a failed or suspended connection the callback is never called.
     */
    private void checkWearableAvailability(final BluetoothConnectionStatusAsyncTask.BluetoothConnectionStatusListener callback) {


        if (rpApp == null || callback == null) {
            return;
        }

        AimAndroidWearPhone.connect(rpApp, new AimAndroidWear.AimAndroidWearConnectionStatusCallback() {

            @Override
            public void onConnected(AimAndroidWear mConnection) {

                Log.d("Checking for available Android Wear devices...");
                AimAndroidWear.isWearableConnected(callback);
            }

            @Override
            public void onConnectionFailed(ConnectionResult result) {

            }

            @Override
            public void onConnectionSuspended(int cause) {

            }
        });

    }

    /**
     * Unlike the handlers' helper, this sends the message with no payload and ignores the result.
     */
    private void sendWearableMessage(AimAndroidWearPhone mAndroidWearPhone, String messageKey) {
        mAndroidWearPhone.sendMessage(messageKey, new SendMessageAsyncTask.OnSendMessageResultListener() {
            @Override
            public void onSendMessageComplete(boolean result) {

            }
        }, null);
    }

    /**
     * Reads the path from the "message path" extra of message broadcasts and passes the whole
     * extras bundle on to handleMessage.
     */
    protected class RadioplayerAndroidWearReceiver extends AimAndroidWearBroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle intentData = intent.getExtras();
            String intentAction = intent.getAction();

            if (intentAction != null && intentAction.equalsIgnoreCase(MESSAGE_INTENT)) {

                if (intentData != null) {
                    String messageKey = intentData.getString("message path");
                    android.util.Log.d("ANDROID_WEAR_DEBUG", "Got message from wearable: " + messageKey);
                    setWearAppRunning(true); // If a message can be sent from the wearable then it must be running
                    handleMessage(messageKey, intentData);

                }

            } else if (intent.getAction().equalsIgnoreCase(NEW_DATA_INTENT)) {

                // Data broadcasts are only logged; no handler runs for them.
                android.util.Log.d("ANDROID_WEAR_DEBUG", "Got new data from wearable: ");
            }

        }
    }

    /**
     * Opens a fresh connection for every message, then looks up the handler by path. Unknown
     * paths, and any call before init, are dropped without notice. The bundle is null when the
     * update comes from inside the app.
     */
    private void handleMessage(String messageKey, final Bundle intentData) {

        AimAndroidWearPhone.connect(rpApp, new AimAndroidWear.AimAndroidWearConnectionStatusCallback() {

            @Override
            public void onConnected(AimAndroidWear mConnection) {

                final AimAndroidWearPhone mAndroidWearPhone = (AimAndroidWearPhone) mConnection;
                if (handlers == null) {
                    return;
                }
                RadioPlayerAndroidWearMessageHandler handler = handlers.get(messageKey);
                if (handler != null) {
                    handler.handle(rpApp, intentData, mAndroidWearPhone,messageKey);
                }
            }

            @Override
            public void onConnectionFailed(ConnectionResult result) {

            }

            @Override
            public void onConnectionSuspended(int cause) {

            }
        });
    }

    /**
     * Stops the poll, unregisters the receiver from both actions, and detaches from service and
     * playback changes, reversing what init set up.
     */
    public void cleanUp() {

        if(wearableAvailabilityRunnable != null) {
            wearableAvailabilityRunnable.isRunning = false;
        }
        // Clearing the field lets a later startScanningForAvailability create a fresh loop, while
        // the old thread ends on its next tick.
        wearableAvailabilityRunnable = null;

        if (radioplayerAndroidWearStreamingReceiver != null) {
            LocalBroadcastManager.getInstance(rpApp).unregisterReceiver(radioplayerAndroidWearStreamingReceiver);
        }

        if (currentServiceObserver != null) {
            currentServiceObserver.removeOnPropertyChangedCallback(onServiceChangeCallback);
        }
        currentServiceObserver = null;

        // Remove the listener from the playback manager
        RPPlaybackManager.getInstance(rpApp).deleteObserver(this);
    }

}
