/*
 * Connects a cast session to the app's playback manager and to a paired wearable. A start intent's
 * action is checked against this class's package name plus a suffix such as .action.PLAY. Play,
 * stop, next and previous go to RPPlaybackManager, and close disconnects the cast session. Binding
 * registers a cast audio-event listener that sends each player state to the wearable as a message
 * path. The same listener also sends station details when the current service id differs from the
 * id last seen for the live or on-demand case. The app reference is set in onCreate and
 * onStartCommand, and the listener is removed in onDestroy.
 */
package uk.co.eldavan.base.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.common.ConnectionResult;
import com.renvolia.framework.chromecast.AimChromecast;
import com.renvolia.framework.chromecast.AimChromecastService;
import com.renvolia.framework.player.AudioEvent;
import com.renvolia.framework.player.AudioEventListener;
import com.renvolia.framework.player.StreamingApplication;
import com.renvolia.utilsandroidwear.AimAndroidWear;
import com.renvolia.utilsandroidwear.AimAndroidWearPhone;
import com.renvolia.utilsandroidwear.async.SendMessageAsyncTask;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.androidwear.GetCurrentStationHandler;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.RPUtils;

public class RadioPlayerChromecastService extends AimChromecastService {

    public static final String TAG = "RadioPlayerChromecastService";
    private String lastKnownOnDemandId;
    private String lastKnownRadioStationId;
    private RPMainApplication app;
    private AudioEventListener wearableListener;

    public RadioPlayerChromecastService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Read again on each start; the process methods below pass this to
        // RPPlaybackManager.getInstance.
        app = RPMainApplication.getInstance();
        if (intent != null) {
            final String action = intent.getAction();
            if (action != null) {
                // For this class the prefix is uk.co.eldavan.base.service, so the matches are
                // uk.co.eldavan.base.service.action.PLAY and so on. A null intent, a null action
                // or any other action skips these branches and only reaches the superclass.
                if (action.equals(this.getClass().getPackage().getName() + ".action.PLAY")) {
                    processPlayRequest();
                } else if (action.equals(this.getClass().getPackage().getName() + ".action.STOP")) {
                    processStopRequest();
                } else if (action.equals(this.getClass().getPackage().getName() + ".action.ACTION_CLOSE")) {
                    // The cancel-on-stop flag is raised before processCloseEvent runs, so it is
                    // already set while the session disconnects.
                    setCancelNotificationOnStop(true);
                    processCloseEvent();
                } else if (action.equals(this.getClass().getPackage().getName() + ".action.NEXT")) {
                    processNextRequest();
                } else if (action.equals(this.getClass().getPackage().getName() + ".action.PREVIOUS")) {
                    processPreviousRequest();
                }
            }
        }
        // Every start, whatever its action, is also passed to the superclass, and its return value
        // is used.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Reached from the ACTION_CLOSE intent; it ends the cast session through the shared
     * AimChromecast instance.
     */
    public void processCloseEvent() {
        AimChromecast.getInstance().disconnect();
    }

    /**
     * Play, stop, next and previous all delegate to the playback manager for the app captured in
     * onCreate or onStartCommand.
     */
    public void processPlayRequest() {
        RPPlaybackManager.getInstance(app).startCurrentService();
    }

    public void processStopRequest() {
        RPPlaybackManager.getInstance(app).stopCurrentService();
    }

    protected void processNextRequest() {
        RPPlaybackManager.getInstance(app).processNextRequest();
    }

    protected void processPreviousRequest() {
        RPPlaybackManager.getInstance(app).processPreviousRequest();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind replaces this service's listener, and onDestroy removes it, so each cast event
        // reaches the wearable once.
        AimChromecast.getInstance().removeAudioEventListener(wearableListener);
        AimChromecast.getInstance().addAudioEventListener(wearableListener = new AudioEventListener() {
            @Override
            public void audioEventReceived(final AudioEvent event) {
                // The state is forwarded for every event before any media check, so the wearable
                // is updated even when no media is loaded.
                setWearableState(event.state);
                final Services.Service currentRadioStation = app.getCurrentService();
                if (AimChromecast.getInstance().isMediaLoaded()) {
                    // Live media is tracked by station id; otherwise changes are detected against
                    // the last on-demand id.
                    if (AimChromecast.getInstance().isLive()) {
                        if (currentRadioStation != null) {
                            // The station data is sent once per change. If the last id is null and
                            // the current id is X, the data is sent and X is stored. Later events
                            // with X send nothing until the station becomes Y.
                            if (!RPUtils.areStringsEqual(lastKnownRadioStationId, currentRadioStation.id)) {
                                sendNewStationData();
                                lastKnownRadioStationId = currentRadioStation.id;
                            }
                        }
                    } else {
                        if (currentRadioStation != null) {
                            if (!RPUtils.areStringsEqual(lastKnownOnDemandId, currentRadioStation.id)) {
                                sendNewStationData();
                                // Before the new id is stored, the on-demand position is saved
                                // under OnDemandPausePosition if audio is playing and not paused.
                                // Otherwise any saved position is deleted.
                                if (!app.isOnDemandPaused() && app.isOnDemandPlaying()) {
                                    app.settings.set("OnDemandPausePosition", app.getOnDemandPosition());
                                } else {
                                    app.settings.delete("OnDemandPausePosition");
                                }
                                lastKnownOnDemandId = app.currentOnDemand.id;
                            }
                        }
                    }
                }
            }
        });
        // The listener is already registered when the superclass binder is returned.
        return super.onBind(intent);
    }

    /**
     * Returns at once when there is no current service. Otherwise it opens a wearable connection
     * and, once connected, runs GetCurrentStationHandler.handle with an empty Bundle and the path
     * /no_original_message.
     */
    private void sendNewStationData() {

        if (this.app.getCurrentService() == null) {
            return;
        }

        AimAndroidWearPhone.connect(
                this.getApplicationContext(),
                new AimAndroidWear.AimAndroidWearConnectionStatusCallback() {

                    @Override
                    public void onConnected(AimAndroidWear wearable) {

                        AimAndroidWearPhone wearablePhone = (AimAndroidWearPhone) wearable;
                        Bundle fakeExtras = new Bundle();
                        GetCurrentStationHandler currentStationHandler = new GetCurrentStationHandler();
                        currentStationHandler.handle(getApplicationContext(), fakeExtras, wearablePhone, "/no_original_message");
                    }

                    // The suspension and failure callbacks are empty, so the station update is
                    // dropped if no connection is made.
                    @Override
                    public void onConnectionSuspended(int cause) {

                    }

                    @Override
                    public void onConnectionFailed(ConnectionResult result) {

                    }
                });
    }

    /**
     * Opens a new wearable connection for each event and maps the state to a message path. PLAYING
     * maps to /media_playing and BUFFERING to /media_buffering. PAUSED, and any other state
     * including null, maps to /media_pause.
     */
    private void setWearableState(final StreamingApplication.PlayerState state) {
        AimAndroidWearPhone.connect(
                this.getApplicationContext(),
                new AimAndroidWear.AimAndroidWearConnectionStatusCallback() {
                    @Override
                    public void onConnected(AimAndroidWear wearable) {
                        AimAndroidWearPhone wearablePhone = (AimAndroidWearPhone) wearable;
                        if (state == StreamingApplication.PlayerState.PLAYING) {
                            sendWearableMessage(wearablePhone, "/media_playing");
                        } else if (state == StreamingApplication.PlayerState.PAUSED) {
                            sendWearableMessage(wearablePhone, "/media_pause");
                        } else if (state == StreamingApplication.PlayerState.BUFFERING) {
                            sendWearableMessage(wearablePhone, "/media_buffering");
                        } else {
                            sendWearableMessage(wearablePhone, "/media_pause");
                        }
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                    }

                    @Override
                    public void onConnectionFailed(ConnectionResult result) {
                    }
                });
    }

    /**
     * The result callback does nothing and the last argument is null, so a failed send is not
     * noticed or retried.
     */
    private void sendWearableMessage(AimAndroidWearPhone wearablePhone, String message) {
        wearablePhone.sendMessage(message, new SendMessageAsyncTask.OnSendMessageResultListener() {
            @Override
            public void onSendMessageComplete(boolean success) {
                // status is ignored
            }
        }, null);
    }

    @Override
    public void onCreate() {
        // app and the wearable connection are both set up before super.onCreate runs.
        app = RPMainApplication.getInstance();
        initWearable();
        super.onCreate();
    }

    private void initWearable() {
        // Connects with a null callback, so the outcome of this first connection is not observed.
        AimAndroidWearPhone.connect(this, null);
    }

    @Override
    public void onDestroy() {
        AimChromecast.getInstance().removeAudioEventListener(wearableListener);
        super.onDestroy();
    }
}
