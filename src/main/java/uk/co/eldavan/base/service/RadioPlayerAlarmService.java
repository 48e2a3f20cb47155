/*
 * Plays a pending alarm from a short-lived service, which AlarmReceiver starts after prepareAlarm
 * has stored the alarm in the application's pendingAlarm field. onCreate goes foreground on
 * Android O and later. If the app is already initialised, it plays at once; otherwise it starts
 * framework initialisation, whose status callback calls initApp, and handleAlarm then runs from
 * onAppInitialised. handleAlarm scales the volume, watches audio events for an error fallback,
 * starts the chosen station and reports analytics. It then clears the shared alarm fields and
 * stops the service. The application singleton rpApp holds all the state this service shares with
 * AlarmReceiver.
 */
package uk.co.eldavan.base.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.renvolia.framework.controller.MainApplication;
import com.renvolia.framework.player.AudioEvent;
import com.renvolia.framework.player.AudioEventListener;
import com.renvolia.framework.utils.Log;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.analytics.RPAnalyticsManager;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.manager.startup.AppInitialisedListener;
import uk.co.eldavan.base.model.RadioplayerAlarms;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.RPUtils;

/**
 * Service responsible for the alarm's player, whilst the system isnt running in the foreground.
 */
public class RadioPlayerAlarmService extends Service implements
        AppInitialisedListener,
        MainApplication.FrameworkInitialisedListener {

    //------------------------------------------------------------------------------------------------
    // Static Vars
    //------------------------------------------------------------------------------------------------

    private static final int FOREGROUND_SERVICE_ID = 444;

    //------------------------------------------------------------------------------------------------
    // Global Vars
    //------------------------------------------------------------------------------------------------

    private NotificationManager notificationManager;
    /**
     * The application singleton, holding the pendingAlarm and alarmBundle that AlarmReceiver
     * filled in. Every method below returns early when it is null.
     */
    private RPMainApplication rpApp;

    //==============================================================================================
    // Service
    //==============================================================================================

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Cannot be bound; it runs only as a started service.
        return null;
    }

    //------------------------------------------------------------------------------------------------
    // Overrides
    //------------------------------------------------------------------------------------------------

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before enterForeground runs, because enterForeground returns without going
        // foreground while rpApp is null.
        this.rpApp = RPMainApplication.getInstance();
        Log.d("onCreate()");

        this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // AlarmReceiver starts this service with startForegroundService on O and later, which
        // requires a prompt startForeground call, so this runs before any alarm work. Older
        // versions run without a notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enterForeground();
        }

        // Without the application, nothing can be initialised or played.
        if (null == rpApp) {
            return;
        }

        // When the app is not yet initialised, handleAlarm is deferred until onAppInitialised.
        if (rpApp.isAppInitialised()) {
            handleAlarm();
        } else {
            init();
        }
    }

    @Override
    public void onDestroy() {

        // Only O and later entered the foreground, so only they need to leave it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground();
        }
    }

    //==============================================================================================
    // In-Foreground
    //==============================================================================================

    public void enterForeground() {
        if (null == rpApp) {
            return;
        }

        Log.d("enterForeground()");

        // Create the notification channel.
        String notificationChannelId = this.getString(R.string.app_name);
        // Uses the same channel id and name as the other services, namely the app name.
        // setSound(null, null) silences notifications posted on the channel; it does not affect
        // the alarm audio.
        NotificationChannel channel = new NotificationChannel(notificationChannelId, notificationChannelId, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(notificationChannelId);
        channel.setSound(null, null);
        // Without a manager, the method returns before startForeground.
        if (null == notificationManager) {
            return;
        }
        notificationManager.createNotificationChannel(channel);

        // Add a notification so the android system knows that we're running in the foreground.
        Notification notification =
                new Notification.Builder(this, notificationChannelId)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(getString(R.string.alarm_notification_text))
                        .setSmallIcon(R.drawable.status)
                        .setPriority(Notification.PRIORITY_DEFAULT)
                        .build();

        // Start a foreground service.
        startForeground(FOREGROUND_SERVICE_ID, notification);
    }

    /**
     * Wraps Service.stopForeground(boolean); passing true also removes the notification posted
     * under id 444.
     */
    private void stopForeground() {
        Log.d("stopForeground()");

        // Leave the foreground and remove the notification.
        stopForeground(true);
    }

    //==============================================================================================
    // Alarm Handling
    //==============================================================================================

    public void init() {
        if (null == rpApp) {
            return;
        }

        // The app's own getters feed the framework's setters, so the service classes, intro
        // activity and config location are in place before initFramework, which is called last.
        rpApp.setStreamingService(rpApp.getStreamingServiceClass());
        rpApp.setOnDemandService(rpApp.getOnDemandServiceClass());
        rpApp.setChromecastServiceClass(rpApp.getChromecastServiceClass());
        rpApp.setIntroActivityClass(rpApp.getIntroActivityClass());
        rpApp.setConfigLocation(rpApp.getConfigUrl(), rpApp.getConfigResourceId());
        // Passes this service, which implements FrameworkInitialisedListener, with true.
        rpApp.initFramework(this, true);
    }

    @Override  // FrameworkInitialisedListener
    public void onFrameworkInitialised(MainApplication.InitStatus status, Object data) {
        if (null == rpApp) {
            return;
        }

        // Cases run on into the next one until a break. For example, STATUS_INITIALISED logs
        // INITIALISED, OTA_UPDATE_AVAILABLE and NO_NETWORK, calls initApp, logs NO_STATIONS and
        // then stops. OTA_UPDATE_AVAILABLE and NO_NETWORK likewise reach initApp.
        switch (status) {
            case STATUS_INITIALISED:
                Log.d("STATUS_INITIALISED");
            case STATUS_OTA_UPDATE_AVAILABLE:
                Log.d("STATUS_OTA_UPDATE_AVAILABLE");
            case STATUS_NO_NETWORK:
                Log.d("STATUS_NO_NETWORK");
                // Passes this service, which implements AppInitialisedListener. handleAlarm runs
                // from onAppInitialised.
                rpApp.initApp(this, true);
            case STATUS_NO_STATIONS:
                Log.d("STATUS_NO_STATIONS");
                break;
            // NO_CONFIG, like NO_STATIONS, only logs: the service neither plays nor stops here.
            case STATUS_NO_CONFIG:
                Log.d("STATUS_NO_CONFIG");
                break;
            case STATUS_UNEXPECTED_ERROR:
                Log.d("STATUS_UNEXPECTED_ERROR");
                // Gives up without playing: the service leaves the foreground and stops itself.
                stopForeground();
                stopSelf();
                break;
        }
    }

    @Override  // AppInitialisedListener
    public void onAppInitialised() {
        handleAlarm();
    }

    //------------------------------------------------------------------------------------------------
    // Alarm Handling
    //------------------------------------------------------------------------------------------------

    private void handleAlarm() {
        Log.d("handleAnyAlarms()");
        // With no pending alarm, this does nothing. The alarm's volume is a percentage of
        // getMaxVolume, truncated toward zero; for example, 15 steps at volume 50 gives 15 * 0.5 =
        // 7.5, so the volume becomes 7.
        if ((rpApp != null) && (rpApp.pendingAlarm != null)) {

            // Get the range of the device's system volume.
            int volumeSteps = rpApp.getMaxVolume();

            // Calculate the percentage against the range for the current alarm's user setting.
            int volume = (int) (volumeSteps * (rpApp.pendingAlarm.volume / 100f));

            // Set the system volume.
            rpApp.setAppVolume(volume);

            // Prepare listening out for play events on the OD or live mountpoint, depending on what we may have setup.
            AudioEventListener audioEventListener = new AudioEventListener() {
                // Acts only on the first PLAYING or ERROR event and removes itself after either
                // one. All other states are ignored.
                @Override
                public void audioEventReceived(AudioEvent audioEvent) {
                    switch (audioEvent.state) {
                        case PLAYING:
                            if (null != rpApp) {
                                rpApp.removeAudioEventListener(this);
                            }
                            break;
                        case ERROR:
                            // On error fall back to a new alarm service instance.
                            Services.Service mru = Services.getInstance().newAlarmServiceInstance();
                            mru.play(RPPlaybackManager.getInstance(rpApp));

                            if (null != rpApp) {
                                rpApp.removeAudioEventListener(this);
                            }
                            break;
                    }
                }
            };
            // Registered before any play call, so events from the playback started below reach it.
            rpApp.addAudioEventListener(audioEventListener);

            // Get the currently playing service.
            Services.Service playingService = rpApp.getCurrentService();

            // Start playing the alarms services mountpoint.
            if (!RPUtils.isEmpty(rpApp.pendingAlarm.stationId)) {
                // A non-empty stationId takes priority. If getAlarmStation returns null, nothing
                // is played and the current service is not tried.
                Log.d("Starting alarm: " + rpApp.pendingAlarm.stationId);
                Services.Service targetService = getAlarmStation(rpApp.pendingAlarm);
                if (null != targetService) {
                    targetService.play(RPPlaybackManager.getInstance(rpApp));
                }
            } else if (null != playingService) {
                // When stationId is empty, the service that was current when the alarm fired is
                // played again. If there is none, nothing plays.
                Log.d("Starting alarm: " + playingService.id);
                playingService.play(RPPlaybackManager.getInstance(rpApp));
            }

            // Analytics
            if (rpApp.pendingAlarm != null) {
                // The alarm is recorded even when nothing was started above.
                RPAnalyticsManager.getInstance(rpApp).alarmFired(rpApp.pendingAlarm);
            }

            // Reset alarm data.
            rpApp.alarmBundle = null;
            // A non-null pendingAlarm is what makes handleAlarm act, so clearing it means a later
            // call does nothing until AlarmReceiver stores a new alarm.
            rpApp.pendingAlarm = null;

            // Tell the system that we've finished & trigger destruction.
            stopForeground();
            // Ends the service once play has been requested. The audio listener stays registered
            // on rpApp until it removes itself.
            stopSelf();
        }
    }

    // Station id "-123" picks a random live service, "-124" the most recently played one.
    private Services.Service getAlarmStation(RadioplayerAlarms.AlarmItem pendingAlarm) {
        // Returns null when the alarm is null, its id is empty, or its stationId is null or empty.
        // Any other stationId is looked up by id among the live services, and that lookup can also
        // return null.
        return (null != pendingAlarm) && !RPUtils.isEmpty(pendingAlarm.id) && (null != pendingAlarm.stationId) && (pendingAlarm.stationId.length() > 0) ?
                pendingAlarm.stationId.equals("-123") ? Services.getInstance().getRandomLiveService() :
                        pendingAlarm.stationId.equals("-124") ? rpApp.getMostRecentService() :
                                Services.getInstance().getLiveServiceById(pendingAlarm.stationId) : null;
    }
}
