/*
 * Connects the wrong-way-driver SDK client to the app's activities, push messages, notifications,
 * audio and an observation upload feed, all through one lazily created singleton. Registered
 * activities report ON_START and ON_STOP here, and a running count of started activities both
 * decides when monitoring starts or stops and marks the app as in the background when it reaches
 * zero. SDK warnings map to a RoleType, which opens a full-screen warning activity in the
 * foreground or posts a notification from a stored push message in the background. Collected SDK
 * data is queued and posted through the observation feed one message at a time, with each feed
 * update sending the next. init() must run before the SDK client or the observation feed are used,
 * and cleanUp() undoes what init() set up apart from the static client.
 */
package uk.co.eldavan.base.manager.wrongwaydriver;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bosch.wdw.Availability;
import com.bosch.wdw.LogLevel;
import com.bosch.wdw.PushConfig;
import com.bosch.wdw.WDWBuilder;
import com.bosch.wdw.WDWClient;
import com.bosch.wdw.WDWClientCallback;
import com.bosch.wdw.WarningEvent;
import com.google.firebase.messaging.RemoteMessage;
import com.renvolia.framework.controller.MainApplication;
import com.renvolia.framework.model.okhttp3.ConfigFeed;
import com.renvolia.framework.utils.Log;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Observer;
import java.util.Queue;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.activity.wwd.notyou.RPWrongWayDriverNotYouActivity;
import uk.co.eldavan.base.controller.activity.wwd.you.RPWrongWayDriverYouActivity;
import uk.co.eldavan.base.model.ObservationFeed;
import uk.co.eldavan.base.service.RPWrongWayDriverService;
import uk.co.eldavan.base.utils.RPUtils;

public class RPWrongWayDriverManager implements WDWClientCallback, LifecycleObserver, Observer {

    /**
     * Static, so once built it outlives cleanUp(), and init() only builds it when it is still
     * null.
     */
    private static WDWClient wdwClient;
    private static RPWrongWayDriverManager instance;
    private final RPMainApplication rpApp;
    private boolean initialised;
    /**
     * Registered activities in registration order; the last entry is the context used to launch
     * warning screens.
     */
    private LinkedList<WeakReference<AppCompatActivity>> backStack = new LinkedList<>();
    /**
     * Holds at most one push message received in the background; a newer message overwrites it,
     * and it is consumed by the next background warning.
     */
    private RemoteMessage pendingPushMessage;
    /**
     * Data strings waiting for the observation feed to finish its current post.
     */
    private Queue<String> messages = new LinkedList<>();
    private ObservationFeed observationFeed;
    private MediaPlayer mp;
    /**
     * Cleared by stopPlayback(); completion listeners and delayed runnables check it so stopped
     * playback does not continue.
     */
    private boolean isPlaying;
    /**
     * Number of registered activities between ON_START and ON_STOP; zero means the app counts as
     * in the background.
     */
    private int activitiesStarted = 0;
    /**
     * Guards startMonitoring() and stopMonitoring() so the SDK and service calls happen once per
     * transition.
     */
    private boolean hasStarted;
    private ObservableBoolean wwdEnabledObservable;
    public static final String EXTRA_WWD_ROLE = "wwd_role";
    /**
     * Kept so stopMonitoring() can stop the same service that startMonitoring() started.
     */
    private Intent serviceIntent;

    private String pushServerUrl;
    private String variantId;
    private String variantSecret;
    private String faqUrl;
    /**
     * True only when the config value parses as "true" ignoring case; a missing value gives false.
     */
    private boolean monitorInBackground;


    /**
     * Runs on every change of the enabled flag, including the reset to false done inside
     * handleWwdEnableChange().
     */
    private Observable.OnPropertyChangedCallback onWwdEnabledCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            handleWwdEnableChange(wwdEnabledObservable);
        }
    };

    public enum RoleType{
        ROLE_TYPE_ONE(0),
        ROLE_TYPE_TWO(1),
        ROLE_TYPE_NONE(2);

        /**
         * Lookup from the int value to its constant, filled once by the static block below.
         */
        private static Map<Integer, RoleType> map = new HashMap<>();
        private int roleType;
        private RoleType(int value) {
            this.roleType = value;
        }

        static {
            for (RoleType type : RoleType.values()){
                map.put(type.roleType, type);
            }
        }

        /**
         * Returns null for any int without a constant, or for every int after clear() has run.
         */
        public static RoleType valueOf(int roleType) {
            return map.get(roleType);
        }

        public static void clear(){
            map.clear();
        }
    }

    /**
     * Keeps its last value when a warning type outside the switch in onWarningReceived() arrives.
     */
    private RoleType currentRoleType = RoleType.ROLE_TYPE_NONE;

    /**
     * Callback for audio playback
     */
    public interface WWDAudioCallback {
        public void onAudioPlaybackCompleted();
    }


    /**
     * Private constructor
     */
    private RPWrongWayDriverManager(RPMainApplication application) {
        this.rpApp = application;
    }


    /**
     * Initialise the WWD manager
     */
    public void init() {
        // The initialised flag makes repeat calls do nothing until cleanUp() resets it.
        if (rpApp == null || initialised) return;
        initialised = true;
        // Each getter returns null for a null config, so a missing config still leaves a feed
        // object without key or URL.
        initObservationFeed(rpApp.config);
        setMonitorInBackground(rpApp.config);
        setFAQUrl(rpApp.config);
        // The push values must be read before initSDK(), which builds its push configuration from
        // these fields.
        pushServerUrl = getPushServerUrl(rpApp.config);
        variantId = getPushVariantId(rpApp.config);
        variantSecret = getPushVariantSecret(rpApp.config);
        // Built at most once per process, since the static client survives cleanUp().
        if (wdwClient == null) initSDK();
        this.wwdEnabledObservable = this.rpApp.getWrongWayDriverEnabledObservable();
        if (this.wwdEnabledObservable != null) {
            // Removed again in cleanUp(); after cleanUp() and a later init() it is added once
            // more.
            this.wwdEnabledObservable.addOnPropertyChangedCallback(onWwdEnabledCallback);
        }
    }

    private void setFAQUrl(ConfigFeed configFeed) {

        if(configFeed == null) {
            return;
        }

        faqUrl = configFeed.getValue("wwd", "faqUrl");
    }

    public String getWrongWayDriverFAQUrl() {
        return faqUrl;
    }

    /**
     * Initialise the Bosch SDK
     */
    private void initSDK() {
        PushConfig pushConfig = null;
        try {
            // With no URL, or one that fails URI parsing, pushConfig stays null and the builder
            // receives null.
            pushConfig = pushServerUrl != null ? new PushConfig(new URI(pushServerUrl), variantId, variantSecret) : null;
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        // Logging is switched off and every country the builder knows is allowed.
        WDWBuilder builder = new WDWBuilder(rpApp, this, "FLEET_ID_PLACEHOLDER")
                .setLogLevel(LogLevel.None)
                .setSupportedCountries(WDWBuilder.ALL)
                .setPushConfiguration(pushConfig);

        wdwClient = builder.build();

    }

    /**
     * Initialise the observation feeed
     */
    private void initObservationFeed(ConfigFeed configFeed) {
        // Background updates are on and this manager observes the feed, so update() learns when
        // each post completes.
        this.observationFeed = new ObservationFeed(getObservationAPIKey(configFeed));
        observationFeed.setBackgroundUpdate(true);
        observationFeed.addObserver(this);
        observationFeed.setUrl(getObservationUrl(configFeed));
    }


    private void setMonitorInBackground(ConfigFeed configFeed) {

        if(configFeed == null) {
            return;
        }

        String value = configFeed.getValue("wwd", "enableInBackground");
        // Only "true", in any letter case, gives true; null or any other text gives false.
        monitorInBackground = Boolean.valueOf(value);
    }

    /**
     * Get push variant secret from ConfigFeed
     */
    private String getPushVariantSecret(ConfigFeed configFeed) {

        if (configFeed == null) return null;

        return configFeed.getValue("wwd", "variantSecret");
    }

    /**
     * Get push variant id
     */
    private String getPushVariantId(ConfigFeed configFeed) {

        if (configFeed == null) return null;

        return configFeed.getValue("wwd", "variantId");
    }

    /**
     * Get observation url from config feed
     */
    private String getObservationUrl(ConfigFeed configFeed) {

        if (configFeed == null) return null;

        return configFeed.getValue("wwd", "observationUrl");
    }

    /**
     * Get observation api key from the config feed
     */
    private String getObservationAPIKey(ConfigFeed configFeed) {

        if (configFeed == null) return null;

        return configFeed.getValue("wwd", "obsApiKey");

    }

    /**
     * Get push server url from the config feed
     */
    private String getPushServerUrl(ConfigFeed configFeed) {

        if (configFeed == null) return null;

        return configFeed.getValue("wwd", "pushServerUrl");

    }

    /**
     * Get the singleton instance of the WWD manager
     */
    public static RPWrongWayDriverManager getInstance(RPMainApplication application) {
        // The argument is only used on the first call; later calls return the existing instance
        // whatever they pass.
        if (instance == null) instance = new RPWrongWayDriverManager(application);
        return instance;
    }


    /**
     * Add a activity to the back stack so that we can show warning events over the current context
     */
    public void registerLifeCycleManagement(WeakReference<AppCompatActivity> activity2RegisterLC) {
        if (activity2RegisterLC == null) return;
        // A lifecycle observer added late is brought up to the activity's current state, so an
        // already started activity still reports ON_START here.
        activity2RegisterLC.get().getLifecycle().addObserver(this);
        // Appended last, making this activity the one showWarningForCurrentRole() launches from.
        backStack.add(activity2RegisterLC);
    }


    /**
     * Remove the activity from the back stack to prevent memory leaks
     */
    public void unRegisterLifeCycleManagement(WeakReference<AppCompatActivity> activity2UnRegisterLC) {
        // Callers pass a new reference to the activity, so the entry is found by the activity.
        if (activity2UnRegisterLC == null || activity2UnRegisterLC.get() == null) return;
        final AppCompatActivity activity = activity2UnRegisterLC.get();
        activity.getLifecycle().removeObserver(this);
        // Removes every entry whose referent is this activity, duplicates included, comparing by
        // identity.
        for (Iterator<WeakReference<AppCompatActivity>> registered = backStack.iterator(); registered.hasNext(); ) {
            if (registered.next().get() == activity) registered.remove();
        }
    }

    /**
     * Runs for every registered activity that reaches ON_START.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void startMonitoringIfNecessary() {
        // Counted before the early return so the count stays balanced with the decrement in
        // stopMonitoringIfRequired().
        activitiesStarted++;
        if (wdwClient == null || !isWwdEnabled()) return;
        Log.d("startMonitoringIfNecessary()");

        // hasStarted keeps a second started activity from starting monitoring again.
        if (activitiesStarted >= 1 && !hasStarted) {
            startMonitoring();
        }

        Log.d("Activities started : " + activitiesStarted);
    }

    private void startMonitoring() {

        if (!hasStarted) {
            Log.d("starting monitoring");
            wdwClient.startMonitoring();

            hasStarted = true;
            // From API 26, monitoring is paired with a foreground service, which the system
            // requires for work that keeps running in the background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serviceIntent = new Intent(rpApp, RPWrongWayDriverService.class);
                rpApp.startForegroundService(serviceIntent);
            }
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void stopMonitoringIfRequired() {
        // Floored at zero so extra ON_STOP events cannot drive the count negative.
        if (activitiesStarted > 0) activitiesStarted--;

        if (wdwClient == null) return;
        Log.d("stopMonitoringIfRequired()");

        // Monitoring stops only once no registered activity is started and the config does not
        // allow background monitoring.
        if (inBackground()
                && !monitorInBackground) {
            stopMonitoring();
        }
        Log.d("Activities started : " + activitiesStarted);
    }

    private void stopMonitoring() {
        if (hasStarted) {
            Log.d("stopping monitoring");
            wdwClient.stopMonitoring();

            hasStarted = false;
            // Mirrors startMonitoring(): on API 26 and later, location updates and the foreground
            // service end together with monitoring.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                rpApp.stopLocationUpdates();
                if (serviceIntent != null) {
                    rpApp.stopService(serviceIntent);
                }
            }
        }
    }


    /**
     * A Wrong Way Driver push notification has been received so lets try and handle it
     */
    public void wrongWayDriverPushMessageReceived(RemoteMessage remoteMessage) {
        Log.d("wrongWayDriverPushMessageReceived");

        // In the foreground the message is not kept; the warning screen is shown from
        // onWarningReceived() instead.
        if (inBackground()) {
            Log.d("Push message received and in background storing message for later");
            pendingPushMessage = remoteMessage;
        }
    }

    /**
     * Post a new notification based on role of user
     *
     * @param remoteMessage the notification data
     * @param roleType the current role of the user
     */
    private void postNotification(RemoteMessage remoteMessage, RoleType roleType) {
        // Called only from onWarningReceived() while the app is in the background, with the role
        // that warning set.
        if (remoteMessage == null || rpApp == null) return;

        Log.d("postNotification() Role : " + roleType.name());

        final String notificationName = rpApp.getString(R.string.wwd_channel_notification_name);
        String notificationChannelId = null;
        String notificationTitle = null;
        Uri soundUri = null;
        Log.d(remoteMessage.getData().toString());
        // Each role picks its own channel, text and sound; ROLE_TYPE_NONE falls to default, using
        // the app name as channel id and the system notification sound.
        switch (roleType) {
            case ROLE_TYPE_ONE:
                notificationChannelId = rpApp.getString(R.string.wwd_channel_id_you);
                notificationTitle = rpApp.getString(R.string.wwd_you_driving_wrong_way_title);
                soundUri = RPUtils.resourceToUri(rpApp, R.raw.r1s1vkombi);
                break;
            case ROLE_TYPE_TWO:
                notificationChannelId = rpApp.getString(R.string.wwd_channel_id_not_you);
                notificationTitle = rpApp.getString(R.string.wwd_someone_driving_wrong_way_title);
                soundUri = RPUtils.resourceToUri(rpApp, R.raw.r2s1t2);
                break;
            default:
                notificationTitle = rpApp.getString(R.string.wwd_channel_notification_description);
                notificationChannelId = rpApp.getString(R.string.app_name);
                soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                break;
        }

        // A fixed id means each new warning notification replaces the previous one instead of
        // stacking.
        final int NOTIFICATION_ID = 0;

        // On notification tap display the main activity
        Bundle extras = new Bundle();
        // The ordinal matches the int value of each constant (0, 1, 2), so RoleType.valueOf(int)
        // can turn the extra back into the role.
        extras.putInt(EXTRA_WWD_ROLE, roleType.ordinal());

        // Opens the app's launcher activity; without a launch intent no notification is posted.
        Intent notificationIntent = rpApp.getPackageManager().getLaunchIntentForPackage(rpApp.getPackageName());
        if (notificationIntent == null) return;

        notificationIntent.putExtras(extras);
        // A random action keeps this intent from matching an existing PendingIntent, so request
        // code 0 still yields one carrying the current extras.
        notificationIntent.setAction(""+Math.random());
        notificationIntent.putExtras(extras);
        // Clears the existing task so the launcher activity starts fresh with the role extra.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                rpApp, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager newMessageNotificationManager = (NotificationManager) rpApp.getSystemService(Context.NOTIFICATION_SERVICE);

        if (newMessageNotificationManager == null) return;

        // From API 26 sound, vibration, lights and lock-screen visibility come from the channel,
        // so they are set there; the builder's sound only acts below API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(
                    notificationChannelId, notificationName, importance);
            final String notificationDescription = rpApp.getString(R.string.wwd_channel_notification_description);
            mChannel.setDescription(notificationDescription);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel.enableVibration(true);
            mChannel.enableLights(true);
            // The channel carries the role-specific sound as a notification-usage sound.
            mChannel.setSound(soundUri, new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());
            newMessageNotificationManager.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(rpApp, notificationChannelId)
                        .setSmallIcon(R.drawable.status)
                        .setContentTitle(notificationName).setContentText(notificationTitle).setAutoCancel(true)
                        .setSound(soundUri).setContentIntent(pendingIntent);

        newMessageNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    /**
     * Returns true if the app is in the background
     */
    private boolean inBackground() {
        // Zero started activities is the only test for background used here.
        return activitiesStarted == 0;
    }

    @Override
    public void onAreaEntered() {
        Log.d("onAreaEntered()");
    }

    @Override
    public void onAreaLeft() {
        Log.d("onAreaLeft()");
    }

    @Override
    public void onAvailabilityChanged(Availability availability) {
        Log.d("onAvailabilityChanged() Availability : " + availability.name());
    }

    @Override
    public void onDataCollected(String data) {
        handleNewData(data);
    }

    private synchronized void handleNewData(String data) {
        Log.d("handleNewData() Data : " + data);
        // A message goes out at once only if no post is running and nothing is queued ahead of it,
        // so posts keep their order.
        if (!observationFeed.feedRunning && messages.size() == 0) { // if feed is not running and the accompanying queue is empty then broadcast immediately
            sendMessage(data);
        } else {
            // Sent later by update(), one per completed post.
            messages.add(data);
        }
    }

    private void sendMessage(String messageData) {
        if (messageData == null) return;

        Log.d("sendMessage() Data : " + messageData);

        // Stops any current run before swapping the post body and restarting.
        observationFeed.stopFeed();
        observationFeed.setPostData(messageData);
        observationFeed.startFeed();
    }

    @Override
    public void onErrorOccured(com.bosch.wdw.Error error) {
        Log.w("onErrorOccured() Error : " + (error == null ? null : error.name()));
    }

    @Override
    public void onWarningReceived(WarningEvent warningEvent) {
        Log.d("onWarningReceived");

        // Warnings are ignored while the feature is switched off, leaving currentRoleType
        // unchanged.
        if (warningEvent == null || warningEvent.getCurrentWarningType() == null || !isWwdEnabled())
            return;
        Log.d("Warning event : " + warningEvent.getCurrentWarningType().name());
        // Example: IAmWWD sets ROLE_TYPE_ONE, the "you" screen; WWDInFront sets ROLE_TYPE_TWO, the
        // "not you" screen; NoWWD sets ROLE_TYPE_NONE.
        switch (warningEvent.getCurrentWarningType()) {
            case NoWWD:
                currentRoleType = RoleType.ROLE_TYPE_NONE;
                break;
            case WWDInFront:
                currentRoleType = RoleType.ROLE_TYPE_TWO;
                break;
            case IAmWWD:
                currentRoleType = RoleType.ROLE_TYPE_ONE;
                break;
        }
        // In the foreground the screen opens straight away; in the background nothing is shown
        // unless a push message was stored.
        if(!inBackground()) {
            Log.d("Warning event and we are in foreground");
            beginWarningForRole(currentRoleType);
        }
        else if(pendingPushMessage != null) {
            Log.d("Warning event and we are in background so post saved push message");
            // The stored message is used once and then dropped, so a later background warning
            // needs a new push.
            postNotification(pendingPushMessage, currentRoleType);
            pendingPushMessage = null;
        }
    }

    public void beginWarningForRole(RoleType roleType) {
        if (roleType == null) return;
        Log.d("beginWarningForRole() Role : " + roleType.name());
        // ROLE_TYPE_NONE falls through the switch and shows nothing.
        switch (roleType) {
            case ROLE_TYPE_ONE:
            case ROLE_TYPE_TWO:
                showWarningForCurrentRole(roleType);
                break;
        }
    }

    /**
     * Show the warning based on the current role
     */
    private void showWarningForCurrentRole(RoleType roleType) {
        // With no registered activity there is no context to launch from.
        if (roleType == null || RPUtils.isEmpty(backStack)) return;

        Log.d("showWarningForCurrentRole() Role : " + roleType.name());
        // Launches from the most recently registered activity; if it has been garbage collected
        // nothing is shown.
        AppCompatActivity currentActivity = backStack.getLast().get();
        if (currentActivity == null) return;
        // ROLE_TYPE_ONE opens the "you" screen; any other role opens the "not you" screen.
        currentActivity.startActivity(new Intent(currentActivity, roleType == RoleType.ROLE_TYPE_ONE ? RPWrongWayDriverYouActivity.class : RPWrongWayDriverNotYouActivity.class));
    }

    /**
     * The WWD has been enabled or disabled so handle accordingly
     */
    private void handleWwdEnableChange(ObservableBoolean wwdEnabledObservable) {
        if (wwdEnabledObservable == null || rpApp == null) return;

        // Turning on needs fine location permission; turning off always goes to stopMonitoring(),
        // which does nothing if monitoring never started.
        if (wwdEnabledObservable.get()) {
            final boolean enabled = MainApplication.getInstance().checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            if(enabled) startMonitoring();
            else {
                // Setting false fires the change callback again, which runs the else branch and
                // calls stopMonitoring().
                wwdEnabledObservable.set(false); // we will leave disabled until the user explicitly enables the switch
            }
        } else {
            stopMonitoring();
        }

    }

    private boolean isWwdEnabled() {
        // False when there is no application.
        return rpApp != null && rpApp.isWrongWayDriverEnabled();
    }

    /**
     * Play the audio for the YOU user role type
     *
     * @param callback playback completion callback
     */
    public void playAudioWrongWayDriverYou(final WWDAudioCallback callback) {
        Log.d("playAudioWrongWayDriverYou()");
        // Plays the same clip twice, with a one second gap between plays set by CompleteListener.
        Queue<Integer> audioResources = new LinkedList<>();
        audioResources.add(R.raw.r1s1vkombi);
        audioResources.add(R.raw.r1s1vkombi);
        beginAudioFilePlayback(audioResources, callback);
    }

    /**
     * Play the audio for the NOT YOU user role type
     *
     * @param callback playback completion callback
     */
    public void playAudioWrongWayDriverNotYou(final WWDAudioCallback callback) {
        Log.d("playAudioWrongWayDriverNotYou()");
        Queue<Integer> audioResources = new LinkedList<>();
        // Plays the same clip three times, each start one second after the previous clip ends.
        audioResources.add(R.raw.r2s1t2);
        audioResources.add(R.raw.r2s1t2);
        audioResources.add(R.raw.r2s1t2);
        beginAudioFilePlayback(audioResources, callback);
    }

    /**
     * Begin playback of the audio resources recursively
     *
     * @param audioResources queue of audio resources
     * @param callback callback to to notify receiver of playback completion
     */
    private void beginAudioFilePlayback(Queue<Integer> audioResources, final WWDAudioCallback callback) {
        // Takes the next clip off the shared queue; an empty queue ends the chain without a
        // callback.
        Integer audio2Play = audioResources.poll();
        if (audio2Play == null) return;
        mp = MediaPlayer.create(rpApp, audio2Play);
        // The listener holds the same queue, so each completion continues from what is left.
        mp.setOnCompletionListener(new CompleteListener(audioResources,callback));
        mp.start();
        // Set after start so the completion listener and delayed runnable treat this playback as
        // active.
        isPlaying = true;
    }


    /**
     * Stop any audio playback
     */
    public void stopPlayback() {
        // Does nothing if no playback has started yet.
        if (mp == null) return;
        Log.d("stopPlayback()");
        try {
            // Detaching the listener first keeps release from leading into the next clip.
            mp.setOnCompletionListener(null);
            mp.release();
            // Cleared so a pending delayed runnable does not start another clip.
            isPlaying = false;
        } catch (RuntimeException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Complete listener for playback
     */
    private class CompleteListener implements MediaPlayer.OnCompletionListener {

        private final Queue<Integer> audioResources;
        private final WWDAudioCallback callback;

        CompleteListener(Queue<Integer> audioResources, final WWDAudioCallback callback) {
            this.audioResources = audioResources;
            this.callback = callback;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            // After stopPlayback() a late completion does nothing.
            if(!isPlaying) return;
            // The last clip finished: the player is released and the caller told playback is
            // complete.
            if (audioResources.size() == 0) {
                stopPlayback();
                if (callback != null) callback.onAudioPlaybackCompleted();
            } else {
                // Waits one second on the main thread before the next clip, for example between
                // the two plays of the "you" audio.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because stopPlayback() may have run during the delay.
                        if(!isPlaying) return;
                        beginAudioFilePlayback(audioResources, callback);
                    }
                }, 1000);
            }
        }
    }


    @Override
    public void update(java.util.Observable o, Object arg) {
        // Only notifications from this manager's feed count; each means the current post has
        // finished.
        if (o == observationFeed) {
            // Notifications may come from any thread, so queue handling runs on the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Stops the finished run before sending the next queued message.
                    observationFeed.stopFeed();
                    // An empty queue gives null, which sendMessage() ignores, leaving the feed
                    // stopped.
                    sendMessage(messages.poll());
                    Log.d("message queue size : " + messages.size());
                }
            });
        }
    }

    /**
     * Clean up after use
     */
    public void cleanUp() {
        stopPlayback();
        stopMonitoring();

        // Queued data is dropped rather than sent.
        messages.clear();

        // Lets a later init() run its setup again; the static SDK client is kept and reused.
        this.initialised = false;
        this.pendingPushMessage = null;
        if(wwdEnabledObservable != null) {
            // Without this, the enabled flag would keep calling into this manager after cleanup.
            wwdEnabledObservable.removeOnPropertyChangedCallback(onWwdEnabledCallback);
        }

        // The feed is stopped and detached so no later completion reaches update().
        if (observationFeed != null) {
            observationFeed.stopFeed();
            observationFeed.deleteObserver(this);
        }

        // Clears entries without removing this observer from the activities' lifecycles.
        backStack.clear();

        // Reset so the next ON_START counts from zero.
        activitiesStarted = 0;
    }
}
