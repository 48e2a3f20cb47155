/*
 * Runs a bound Android service that drives a DAB tuner through a Dmb handle held in a static
 * field, and tracks its progress with the DABMode state plus the scanning and checkingChannel
 * flags. A full scan walks the frequencies list one entry at a time: findNextChannel asks the
 * tuner to find a frequency, the signal callback requests channel data, the data callback parses
 * that data into chMngrDbList and moves on, and a background timeout thread skips a frequency that
 * gives no answer. Playback and channel checks stop the tuner, reopen it after
 * DAB_STARTUP_THRESHOLD, select currentChannel and watch signal reports, and stop after too many
 * bad readings in a row. Results go to a single listener and are saved to the default shared
 * preferences as JSON. The service also mirrors its state in a media notification, a media session
 * and wearable messages.
 */
package uk.co.eldavan.base.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Rating;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.gson.Gson;
import com.lge.broadcast.tdmb.Dmb;
import com.renvolia.framework.notification.AimPlayerNotification;
import com.renvolia.framework.player.AudioEvent;
import com.renvolia.framework.player.AudioEventListener;
import com.renvolia.framework.player.MediaButtonConfig;
import com.renvolia.framework.player.StreamingApplication;
import com.renvolia.framework.utils.BitmapCacheManager;
import com.renvolia.framework.utils.Log;
import com.renvolia.utilsandroidwear.AimAndroidWear;
import com.renvolia.utilsandroidwear.AimAndroidWearPhone;
import com.renvolia.utilsandroidwear.async.SendMessageAsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.androidwear.GetCurrentStationHandler;
import uk.co.eldavan.base.manager.dab.ChManagerDb;
import uk.co.eldavan.base.manager.dab.ChSignalInfo;
import uk.co.eldavan.base.manager.dab.DabUtils;
import uk.co.eldavan.base.manager.notification.RPPlayerNotification;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.player.RadioplayerAudioService;

/**
 * DAB service base class for launching and using the library and notification
 * builders.
 */
public class RadioplayerDABService extends RadioplayerAudioService implements AudioEventListener {

    /**
     * Used only by the video and audio callback logs; every other log line goes through the
     * framework Log without a tag.
     */
    private static final String TAG = "RadioplayerDABService";

    /**
     * Every onBind returns this one binder, so every bound client reaches the same service
     * instance through getService.
     */
    private final IBinder myBinder = new RadioplayerDABServiceBinder();
    /**
     * the listener for scan functionality
     */
    private RadioplayerDABServiceInterface listener;
    /**
     * Handed to the notification builder in initNotification, so it must be set before that call
     * to have any effect.
     */
    private MediaButtonConfig mediaButtonConfig;
    /**
     * Set to true by ACTION_CLOSE while playing and to false by STOP; audioEventReceived reads it
     * when the player reports IDLE to decide whether to remove the notification.
     */
    private boolean cancelNotificationOnStop;


    /**
     * the scan channel timeout used for full scan
     */
    private long scanChannelTimeout;

    /**
     * Count of consecutive signal reports with dab_ok equal to 0 that ends playback or a channel
     * check.
     */
    public int getMaxBadDAB() {
        return maxBadDAB;
    }

    public void setMaxBadDAB(int maxBadDAB) {
        this.maxBadDAB = maxBadDAB;
    }

    /**
     * With the default of 1, the first report with dab_ok equal to 0 is enough to stop the tuner.
     */
    private int maxBadDAB = 1;

    public int getMaxBadAntennaLevel() {
        return maxBadAntennaLevel;
    }

    public void setMaxBadAntennaLevel(int maxBadAntennaLevel) {
        this.maxBadAntennaLevel = maxBadAntennaLevel;
    }

    /**
     * Example with the default of 3: reports with antenna_level 0 raise badAntennaLevel to 1, 2
     * and then 3, and 3 >= 3 stops the tuner. A non-zero level between them resets the count to 0.
     */
    private int maxBadAntennaLevel = 3;

    public long getScanChannelTimeout() {
        return scanChannelTimeout;
    }

    /**
     * Measured in milliseconds against a counter that grows in 300 ms steps. With 1000, the sleeps
     * reach 300, 600, 900 and then 1200, and 1200 > 1000 fires at about 1.2 s. With the default of
     * 0, the first step already times out.
     */
    public void setScanChannelTimeout(long scanChannelTimeout) {
        this.scanChannelTimeout = scanChannelTimeout;
    }

    /**
     * Without a builder, initNotification returns early and notify stays null, so every
     * updateNotification variant does nothing.
     */
    public void setNotificationBuilder(AimPlayerNotification.Builder notificationBuilder) {
        this.notificationBuilder = notificationBuilder;
    }

    private AimPlayerNotification.Builder notificationBuilder;

    public void setMediaButtonConfig(MediaButtonConfig mediaButtonConfig) {
        this.mediaButtonConfig = mediaButtonConfig;
    }

    /**
     * Most listener calls in this class are skipped while it is null, and onStartCommand ignores
     * every intent until a listener is set.
     */
    public void setListener(RadioplayerDABServiceInterface listener) {
        this.listener = listener;
    }

    public DABMode getDabMode() {
        return dabMode;
    }

    /**
     * Provides access to the service.
     */
    public class RadioplayerDABServiceBinder extends Binder {
        /**
         * Returns the outer instance, so bound clients call its methods directly in the same
         * process.
         */
        public RadioplayerDABService getService() {
            return RadioplayerDABService.this;
        }
    }

    /**
     * The player notification.
     */
    private RPPlayerNotification notify;


    // Bitmap caching
    private BitmapCacheManager bitmapCacheManager;

    /**
     * These four values are cached so that each updateNotification variant can resend all of them,
     * even when it changes only one.
     */
    private String notificationLine1;
    private String notificationLine2;
    private Bitmap notificationLargeImage;
    private int notificationSmallImageId;

    private long retryInterval = 1000;

    private long dabRetryTimeout = 3000;

    /**
     * Whether the DMB handle has been released.
     */
    private boolean released = true;


    /**
     *
     * DAB modes to determine what state the library is in to handle different state correctly
     *
     */
    public enum DABMode {
        /**
         * IDLE follows every stopDAB. SCAN is set while a frequency is being found.
         * ESTABLISHING_PLAYBACK is set by setChannel. PLAYBACK follows the service-OK event or a
         * successful check. PLAYBACK_MUTED is set by stopPlayback, which lowers the volume but
         * keeps the handle open.
         */
        IDLE,
        SCAN,
        ESTABLISHING_PLAYBACK,
        PLAYBACK,
        REESTABLISHING_PLAYBACK,
        PLAYBACK_MUTED}

    /**
     * Constant tags for accessing cached dab channel information.
     */
    private static final String PREF_CHAN_DB = "channel_db";
    /**
     * Holds the time of the last scan, written with System.currentTimeMillis only after a scan
     * that completes without interruption.
     */
    private static final String PREF_LAST_SCAN = "last_scan";
    /**
     * Delay in milliseconds between stopping the tuner and reopening it, used by startFullScan,
     * checkChannel and setChannel.
     */
    private static final long DAB_STARTUP_THRESHOLD = 1000;

    /**
     * the DAB Manager from the tDMB library used for initiation and other calls to the library
     */
    public static Dmb DmbManager;

    /**
     * the array of frequencies passed in to use for scan
     */
    private ArrayList<String> frequencies;

    /**
     * Cleared at the start of each scan and filled as channel data arrives. After an interrupted
     * scan it is replaced by a new list read from preferences. repopulateChannelDBFromCache never
     * leaves it null.
     */
    public ArrayList<ChManagerDb> chMngrDbList;
    /**
     * Set by setChannel and checkChannel and read by startPlayback for every tuning parameter. The
     * PLAY intent replays it.
     */
    private ChManagerDb currentChannel;

    private RPMainApplication app;

    /**
     * True from the delayed part of checkChannel until stopChannelCheck. While it is set, the
     * service-OK event does not start playback, signal errors are reported as check failures, and
     * scans are refused.
     */
    private boolean checkingChannel;
    private boolean serviceOk;

    /**
     * Every notification call passes this id, so updates replace the same notification and cancel
     * removes it.
     */
    protected static final int NOTIFICATION_ID = 12345678;
    /**
     * Compared case-insensitively with the current service id in updateWearableState, so station
     * data is sent to the wearable only when the station changes. It starts from the application's
     * current on-demand id when there is one.
     */
    private String lastKnownRadioStationId;

    /**
     * Callbacks passed to the library when selecting a channel
     */
    private final VideoCallback mVideoCallback = new VideoCallback();
    /**
     * Both callbacks are handed to the library on every select, and both only log.
     */
    private final AudioCallback mAudioCallback = new AudioCallback();

    /**
     * Current state of the DAB library and of the scan
     */
    private DABMode dabMode = DABMode.IDLE;
    /**
     * Set as soon as a scan is accepted, before the delayed open runs, so a second startFullScan
     * in that window is refused. Cleared only by scanComplete.
     */
    private boolean scanning = false;
    /**
     * Starts at -1 so that the first findNextChannel pre-increments it to index 0.
     */
    private int freqIndex = -1;
    private ScanChannelTimeoutRunnable scanChannelTimeoutRunnable;

    /**
     * Used to store Error data and retries when an error occurs
     */
    private int badDAB;
    /**
     * Counts of consecutive bad signal reports. resetSignalError zeroes both.
     */
    private int badAntennaLevel;

    private MediaSession mSession;
    private MediaController mController;

    /**
     * Runs on its own thread and polls in 300 ms steps. It is cancelled by clearing isRunning.
     * When the limit passes, it posts findNextChannel to the main looper once and ends, so a
     * frequency that never answers does not stall the scan.
     */
    private final class ScanChannelTimeoutRunnable implements Runnable {

        /**
         * Cleared by stopScanChannelTimeout to cancel the thread. startScanChannelTimeout reads it
         * to decide whether a new thread is needed.
         */
        public boolean isRunning = true;

        @Override
        public void run() {

            long sleep = 0;

            while (isRunning) {
                try {
                    // A cancel is noticed only after the current 300 ms sleep ends. An interrupt
                    // is logged and the loop keeps counting.
                    Thread.sleep(300);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                sleep += 300;

                // Checking isRunning again here stops a frequency that was cancelled during the
                // sleep from being skipped anyway.
                if (sleep > scanChannelTimeout && isRunning) {

                    // Posting to the main looper makes findNextChannel, and the scan state it
                    // changes, run on the main thread rather than on this worker.
                    android.os.Handler mainHandler = new android.os.Handler(
                            Looper.getMainLooper());

                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            findNextChannel();
                        }
                    };

                    mainHandler.post(myRunnable);

                    break;

                }

            }
            // Marks the runnable as finished, so the next startScanChannelTimeout creates a fresh
            // thread instead of relying on this one.
            isRunning = false;
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application singleton supplies the current on-demand and live service ids used for
        // wearable updates.
        app = RPMainApplication.getInstance();
        bitmapCacheManager = BitmapCacheManager.getInstance();
        if(app.currentOnDemand!=null){
            lastKnownRadioStationId=app.currentOnDemand.id;
        }else{
            lastKnownRadioStationId="";
        }

        initWearable();


    }

    /**
     * Connects to the wearable with no status callback. Later state messages open their own
     * connections.
     */
    private void initWearable() {

        //connect to the Wear
        AimAndroidWearPhone.connect(this,
                null);
    }


    /**
     * Action names are built from the package of the runtime class, so a subclass in another
     * package answers to its own package name. PLAY replays currentChannel through setChannel,
     * which returns early if no channel was ever set. STOP mutes. CLOSE stops and marks the
     * notification for removal once the player is idle, or removes it at once if nothing is
     * playing. START_NOT_STICKY means the system will not recreate the service after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("onStartCommand()");

        if (intent != null && listener != null ) {
            //API level media session controls
            if (mSession == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                initMediaSessions();
            }
            String action = intent.getAction();
            if(action!=null && listener!=null) {

                if (action.equals(getClass().getPackage().getName()+".action.PLAY")) {
                    setChannel(currentChannel);
                } else if (action.equals(getClass().getPackage().getName()+".action.STOP")) {
                    stopPlayback();
                    cancelNotificationOnStop = false;
                } else if (action.equals(getClass().getPackage().getName()+".action.ACTION_CLOSE")) {
                    if (isPlaying()) {
                        stopPlayback();
                        cancelNotificationOnStop = true;
                    } else {
                        cancelNotification();
                    }
                }
            }
            //API level media session controls
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The same intent is passed on to the media session handler after the direct
                // handling above, so PLAY also reaches the session transport controls.
                handleMediaSessionControls(intent);
            }
        }


        return START_NOT_STICKY;

    }

    /**
     * Most callbacks only log and refresh the notification. onStop only logs, and seek and rating
     * fall back to the base behaviour.
     */
    private void initMediaSessions() {
        Log.d("initMediaSessions()");
        mSession = new MediaSession(getApplicationContext(), "simple player session");
        // The controller is bound to the session token, so the transport commands sent in
        // handleMediaSessionControls arrive at this session's callback.
        mController = new MediaController(getApplicationContext(), mSession.getSessionToken());
        mSession.setCallback(new MediaSession.Callback() {
            @Override
            public void onPlay() {
                super.onPlay();
                android.util.Log.d("MediaPlayerService", "onPlay");
                updateNotification();
            }

            @Override
            public void onPause() {
                super.onPause();
                android.util.Log.d("MediaPlayerService", "onPause");
                updateNotification();
            }

            @Override
            public void onSkipToNext() {
                super.onSkipToNext();
                android.util.Log.d("MediaPlayerService", "onSkipToNext");
                updateNotification();
            }

            @Override
            public void onSkipToPrevious() {
                super.onSkipToPrevious();
                android.util.Log.d("MediaPlayerService", "onSkipToPrevious");
                updateNotification();
            }

            @Override
            public void onFastForward() {
                super.onFastForward();
                android.util.Log.d("MediaPlayerService", "onFastForward");
                updateNotification();
            }

            @Override
            public void onRewind() {
                super.onRewind();
                android.util.Log.d("MediaPlayerService", "onRewind");
                updateNotification();
            }

            @Override
            public void onStop() {
                super.onStop();
                android.util.Log.d("MediaPlayerService", "onStop");
            }

            @Override
            public void onSeekTo(long pos) {
                super.onSeekTo(pos);
            }

            @Override
            public void onSetRating(Rating rating) {
                super.onSetRating(rating);
            }
        });

    }

    /**
     * @param intent
     *
     * Handling controls from the MediaSession
     * Play, Rewind, FF, Stop etc
     */
    private void handleMediaSessionControls(Intent intent) {
        // Matches actions case-insensitively and forwards each to the controller, which dispatches
        // to the session callback and so refreshes the notification. It needs mController, which
        // onStartCommand creates under the same API-level check before calling this method.
        Log.d("handleMediaSessionControls(Intent intent)");
        if(intent!=null) {

            if (intent != null && intent.getAction() != null) {

                String action = intent.getAction();
                if (action.equalsIgnoreCase(getClass().getPackage().getName()+".action.PLAY")) {
                    mController.getTransportControls().play();
                } else if (action.equalsIgnoreCase(getClass().getPackage().getName()+".action.PREVIOUS")) {
                    mController.getTransportControls().skipToPrevious();
                } else if (action.equalsIgnoreCase(getClass().getPackage().getName()+".action.NEXT")) {
                    mController.getTransportControls().skipToNext();
                } else if (action.equalsIgnoreCase(getClass().getPackage().getName()+".action.STOP")) {
                    mController.getTransportControls().stop();
                } else if (action.equalsIgnoreCase(getClass().getPackage().getName()+".action.STOP")) {
                    if (listener != null) {
                        if (isPlaying()) {
                            mController.getTransportControls().play();
                        } else {
                            mController.getTransportControls().stop();
                        }
                    }
                }
            }
        }

    }

    /**
     * The Boolean is unboxed, so callers must pass a non-null value.
     */
    public void updateNotification(Boolean isFavouriteODService) {
        Log.d("updateNotification(Boolean isFavouriteODService)");
        if (notify != null) {
            notify.updateNotification(isFavouriteODService.booleanValue());
        }
    }

    /** Updates set of data to be shown in the notification.
     *
     * @param notificationTitle  the notification title.
     */

    public void updateNotification(String notificationTitle) {
        Log.d("updateNotification(String text)");
        // The title is stored even when notify or listener is null, so a later update still shows
        // it.
        notificationLine1 = notificationTitle;

        if(notify !=null) {
            if(listener!=null)
                notify.updateNotification(NOTIFICATION_ID,  notificationSmallImageId, notificationLargeImage, null, notificationLine1, notificationLine2, isPlaying(), false /*isNoisyNotification*/);
        }
    }

    /** Updates set of data to be shown in the notification.
     *
     * @param radioStationImageId id a drawable that represents station logo, can be passed in to sent to display the logo (or default logo) in the notification. The station name and the show name are not displayed, unless user of the library provides meaningful data instead. For example title of the currently playing file instead of station/show names.
     * @param largeImage large image to be displayed.
     */
    public void updateNotification(int radioStationImageId, Bitmap largeImage){
        Log.d("updateNotification(int smallImageId, Bitmap largeImage)");
        // The ids and image are cached before the guard for the same reason, so they reach the
        // next update that does post.
        notificationSmallImageId = radioStationImageId;
        notificationLargeImage = largeImage;

        if(notify !=null) {
            if(listener!=null)
                notify.updateNotification(NOTIFICATION_ID,  notificationSmallImageId, notificationLargeImage, null, notificationLine1, notificationLine2, isPlaying(), false /*isNoisyNotification*/);
        }
    }

    /** Updates set of data to be shown in the notification.
     *
     * @param radioStationImageId id a drawable that represents station logo, can be passed in to sent to display the logo (or default logo) in the notification.
     * @param largeImage large image to be displayed.
     * @param notificationLine1  the notification title.
     * @param notificationLine2  the second line of the notification.
     */
    public void updateNotification(int radioStationImageId, Bitmap largeImage, String notificationLine1, String notificationLine2){
        Log.d("updateNotification(int smallImageId, Bitmap largeImage, String line1, String line2)");

        // All four values are replaced together. A null line clears that line in every later
        // update until it is set again.
        notificationSmallImageId = radioStationImageId;
        notificationLargeImage = largeImage;
        this.notificationLine1 = notificationLine1;
        this.notificationLine2 = notificationLine2;

        if(notify !=null) {
            if(listener!=null)
                notify.updateNotification(NOTIFICATION_ID,  notificationSmallImageId, notificationLargeImage, null, this.notificationLine1, this.notificationLine2, isPlaying(), false );
        }
    }

    /** Updates set of data to be shown in the notification.
     *
     * @param radioStationImageId id a drawable that represents station logo, can be passed in to sent to display the logo (or default logo) in the notification.
     * @param largeImageUrl large image to be displayed.
     * @param notificationLine1  the notification title.
     * @param notificationLine2  the second line of the notification.
     */
    public void updateNotification(int radioStationImageId, String largeImageUrl, String notificationLine1, String notificationLine2){
        Log.d("(int smallImageId, String largeImageUrl, String line1, String\n" +
                "            line2)");

        // On a cache hit the image is only stored and appears at the next notification update. On
        // a miss the download task stores it through updateNotification(Bitmap), which also posts
        // the notification.
        notificationSmallImageId = radioStationImageId;
        this.notificationLine1 = notificationLine1;
        this.notificationLine2 = notificationLine2;

        // Check the cache for the bitmap in case it's current
        Bitmap cachedBitmap = bitmapCacheManager.getBitmapFromMemCache(largeImageUrl);
        if(cachedBitmap != null){
            notificationLargeImage = cachedBitmap;
        }else{
            // Load the bitmap from the URL
            new SetNotificationLargeBitmapFromUrlTask().execute(largeImageUrl);
        }
    }

    /** Updates set of data to be shown in the notification.
     *
     * @param radioStationImageId id a drawable that represents station logo, can be passed in to sent to display the logo (or default logo) in the notification.
     * @param largeImageUrl large image to be displayed.
     */
    public void updateNotification(int radioStationImageId, String largeImageUrl){
        Log.d("updateNotification(int smallImageId, String largeImageUrl)");

        // The text lines are left unchanged here; only the small image id and the large image are
        // replaced.
        notificationSmallImageId = radioStationImageId;


        // Check the cache for the bitmap in case it's current
        Bitmap cachedBitmap = bitmapCacheManager.getBitmapFromMemCache(largeImageUrl);
        if(cachedBitmap != null){
            notificationLargeImage = cachedBitmap;
        }else{
            // Load the bitmap from the URL
            new SetNotificationLargeBitmapFromUrlTask().execute(largeImageUrl);
        }
    }

    /** Updates set of data to be shown in the notification.
     *
     * @param largeImage large image to be displayed.
     */
    public void updateNotification(Bitmap largeImage){
        Log.d("updateNotification(Bitmap largeImage)");
        // Unlike the other variants this one does not require a listener, which lets the download
        // task post its result at any time.
        notificationLargeImage = largeImage;

        if(notify !=null)
            notify.updateNotification(NOTIFICATION_ID,  notificationSmallImageId, notificationLargeImage, null, notificationLine1, notificationLine2, isPlaying(), false /*isNoisyNotification*/);
    }

    /**
     * The ticker is passed to this one update only and is not cached for later ones.
     */
    public void updateNotificationWithTicker(String ticker){

        Log.d("updateNotification()");

        if(notify !=null) {
            notify.updateNotification(NOTIFICATION_ID,  notificationSmallImageId, notificationLargeImage, ticker, notificationLine1, notificationLine2, isPlaying(), false /*isNoisyNotification*/);
        }
    }

    public void updateNotification() {
        Log.d("updateNotification()");


        if(notify !=null) {
            notify.updateNotification(NOTIFICATION_ID,  notificationSmallImageId, notificationLargeImage, null, notificationLine1, notificationLine2, isPlaying(), false );
        }
    }

    /**
     * Initializes notification.
     *
     * @param launchActivityClass : Activity to launch when user clicks on the notification.
     */
    public void initNotification( Class launchActivityClass, String artistNameReplacement, Object appIcon ){
        // The builder result is cast to RPPlayerNotification, so the builder must produce that
        // type. The service and the media button config are handed to it before build.
        Log.d("initNotification(Class introActivityClass, String appName, Object o)");

        if(notificationBuilder == null)
            return;

        notify = (RPPlayerNotification) notificationBuilder.setService(this).setMediaButtonConfig(mediaButtonConfig).build(this, launchActivityClass);


    }


    /**
     * Displays already initialized notification
     *
     * @param tickerText : TickerText to use in the notification (if it accepts tickerText, depending on Android version)
     */
    public void showNotification(String tickerText){
        // Does nothing until initNotification has built the notification.
        Log.d("showNotification(String tickerText)");

        if(notify == null)
            return;

        notify.setTickerText(tickerText);
        notify.showNotification();
    }

    /**
     * Cancels the notification if it was initialized and is shown.
     */
    public void cancelNotification(){
        Log.d("cancelNotification()");
        if (notify !=  null)
            notify.cancel(NOTIFICATION_ID);
    }


    /**
     * Whether the notification is currently showing
     * @return true if showing, false otherwise
     */
    public boolean isNotificationShowing(){
        // Reports false, rather than failing, when the notification was never built.
        if(notify == null)
            return false;
        else
            return  notify.isShowing();
    }



    /**
     * Cancels the notification once the player goes idle after a close request.
     */
    @Override
    public void audioEventReceived(AudioEvent audioEvent) {
        // Only the IDLE state matters here, and only after a CLOSE request that arrived during
        // playback.
        if (audioEvent.state == StreamingApplication.PlayerState.IDLE ) {
            if(cancelNotificationOnStop)
                cancelNotification();
        }

    }

    @Override
    public void onDestroy() {
        // The timeout thread is stopped first so it cannot post findNextChannel after the tuner
        // has been released.
        stopScanChannelTimeout();
        stopDAB();
        if (mSession != null) {
            mSession.release();
            mSession = null;
        }
        super.onDestroy();

    }

    @Override
    public IBinder onBind(Intent intent) {
        return myBinder;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {

        // The listener is told to clean up before any teardown. The timeout thread is then
        // cancelled, the notification and tuner are released, the wearable is told playback
        // stopped, and the service stops itself.
        if (listener != null) {
            listener.cleanUp();
        }

        if (scanChannelTimeoutRunnable != null)
            scanChannelTimeoutRunnable.isRunning = false;

        cancelNotification();
        scanChannelTimeoutRunnable = null;
        releaseDMB();
        exitDMB();
        dabMode = DABMode.IDLE;
        updateWearableState(StreamingApplication.PlayerState.STOPPED);
        stopSelf();


        super.onTaskRemoved(rootIntent);

    }

    //************************************************************************************************
    //************************************************************************************************
    //******************************* START DAB LIBRARY **********************************************
    //************************************************************************************************
    //************************************************************************************************

    public void openDMB() {
        // Replaces the static handle, which every instance shares, and clears released so the
        // guarded calls below reach the library again.
        Log.d("openDMB");
        DmbManager = Dmb.open();
        released = false;
    }

    public void initDMB(int mode, int option, Dmb.EventCallback initEventCallback) {
        // Does nothing unless a handle is open and not released. Mode 6, marked as scan mode,
        // exits the handle before init. The other arguments are passed through unchanged.
        Log.d("initDMB");

        if (DmbManager != null && !released) {

            // scan mode
            if (mode == 6) {
                DmbManager.exit();
            }
            DmbManager.init(mode, option, 1, initEventCallback);

        }
    }

    /**
     * One callback instance handles the init events of scans, checks and playback alike.
     */
    private EventCallback mInitEventCallback = new EventCallback();

    private final class EventCallback implements Dmb.EventCallback {

        @Override
        public void onEvent(int event, Dmb tdmb) {
            // Each event has one of three outcomes: it is ignored, it is handled and returns, or
            // it breaks out of the switch into the fatal handling below. The event logged as
            // DMB_SRV_OK is ignored during a channel check, because the caller decides that
            // through stopChannelCheck; otherwise it marks playback as started. The set-channel
            // error reports a check failure during a check, and in every case ends in the fatal
            // path. The auto-search error skips to the next frequency. Event -32 goes straight to
            // the fatal path.
            Log.i("EventCallback, event = " + event);

            switch (event) {
                case 2049:
                    Log.i("DMB_SRV_OK");

                    if (checkingChannel) {
                        return;

                    } else {
                        serviceOk = true;
                        dabMode = DABMode.PLAYBACK;
                        if (listener != null)
                            listener.playbackStarted();
                        updateWearableState(StreamingApplication.PlayerState.PLAYING);

                    }
                    return;

                case 3073:
                    Log.i("DMB_ERROR_SET_CHANNEL");
                    if (checkingChannel) {

                        if (listener != null)
                            listener.channelCheckFail();


                    } else {
                        serviceOk = false;
                    }
                    break;
                case 3085:
                    Log.i("DMB_ERROR_SET_AUTO_SEARCHING");
                    findNextChannel();
                    return;

                case -32:
                    break;

                default:
                    return;
            }

            Log.e("DMB_FATAL_ERROR");
            // The tuner is released before anything is reported. A running scan ends as
            // interrupted and the saved list is reloaded; otherwise the error is routed by whether
            // a channel check is active.
            stopDAB();

            if (scanning) {
                scanComplete(true);
            } else {

                handleDMBPlaybackError();

            }
            return;
        }
    }


    /**
     * The channel number is a frequency entry parsed by findNextChannel. The result arrives in the
     * given signal callback.
     */
    public void findDMB(int channel, Dmb.SignalCallback signalCallback) {
        Log.d("findDMB, freq : " + channel);
        if (DmbManager != null && !released)
            DmbManager.find(channel, signalCallback);
    }


    /**
     * An onOff of 1 starts delivery of a data type to the callback and 0 stops it, as
     * processChannelSignalReceived does once channel data has arrived.
     */
    public void dataDMB(int dataType, int onOff, Dmb.DataCallback dataCallback) {
        Log.d("dataDMB() has called..dataType = " + dataType + ", onOff : " + onOff);

        if (DmbManager != null && !released) {

            DmbManager.data(dataType, onOff, dataCallback);

        }
    }

    /**
     * A dscTy of -1 selects with the shorter overload, which omits dscTy, subchSize and fecScheme.
     */
    public void selectDMB(int op_mode, int freqNo, int subchid, int dscTy, int subchSize, int fecScheme, Dmb.VideoCallback videoCallback, Dmb.AudioCallback audioCallback) {
        Log.d("selectDMB() " + op_mode + " " + freqNo + " " + subchid + " " + dscTy + " " + subchSize);
        if (DmbManager != null && !released) {

            if (dscTy == -1) {
                DmbManager.select(op_mode, freqNo, subchid, videoCallback, audioCallback);
            } else {

                DmbManager.select(op_mode, freqNo, subchid, dscTy, subchSize, fecScheme, videoCallback, audioCallback);
            }
        }
    }

    /**
     * Mutes the player.
     */
    public void stopPlayback() {
        // Mutes by setting the volume to 0 but keeps the handle open. A later setChannel then sees
        // a non-idle mode and resumes by raising the volume and selecting again, without the
        // startup delay. In SCAN and IDLE it does nothing.
        Log.d("stopPlayback()");

        if (dabMode == DABMode.SCAN || dabMode == DABMode.IDLE) {
            return;
        }
        setDMBVolume(0);

        dabMode = DABMode.PLAYBACK_MUTED;
        listener.playbackEnded();
        updateWearableState(StreamingApplication.PlayerState.STOPPED);

    }

    /**
     * Determines whether it is currently playing.
     *
     * @return true if it is currently playing, otherwise false.
     */
    public boolean isPlaying(){
        Log.d("isPlaying()");

        // ESTABLISHING and REESTABLISHING count as playing, so the notification and the signal
        // checks treat startup as playback. PLAYBACK_MUTED does not.
        return (dabMode == DABMode.PLAYBACK
                || dabMode == DABMode.ESTABLISHING_PLAYBACK
                || dabMode == DABMode.REESTABLISHING_PLAYBACK);

    }

    /**
     * The static handle is nulled whether or not it was released here, so openDMB must run before
     * any further library call.
     */
    public void releaseDMB() {
        Log.d("releaseDMB()");
        if (DmbManager != null && !released) {
            released = true;
            DmbManager.release();
        }
        DmbManager = null;
    }

    public void exitDMB() {
        Log.d("exitDMB()");
        if (DmbManager != null)
            DmbManager.exit();
    }

    /**
     * Video events are only logged; the callback exists because the select calls take one.
     */
    private final class VideoCallback implements Dmb.VideoCallback {

        @Override
        public void onVideo(int event, int length, Dmb tdmb) {
            android.util.Log.v(TAG, "VideoCallback has received, event = ");


        }
    }

    private final class AudioCallback implements Dmb.AudioCallback {

        @Override
        public void onAudio(int event, int length, Dmb dmb) {
            android.util.Log.v(TAG, "AudioCallback has received, event = ");

        }
    }

    /**
     * The code calls this with 0 to mute and 1 to play. A RuntimeException from the library is
     * logged as a warning and does not reach the caller.
     */
    public void setDMBVolume(int volume) {

        Log.d("DMB setAudioVolume = " + volume);

        try {

            if (DmbManager != null && !released)
                DmbManager.setAudio(volume, 0);
        } catch (RuntimeException e) {

            Log.w(android.util.Log.getStackTraceString(e));
        }
    }

    /**
     * Guarded like the other forwards and does nothing without an open, unreleased handle.
     */
    public void getFic(int freqNo) {
        Log.d("getFic(), freq : " + freqNo);

        if (DmbManager != null && !released)
            DmbManager.getFic(freqNo);
    }

    public void getDataType(int freqNo) {
        Log.d("getDataType(int type)");

        if (DmbManager != null && !released)
            DmbManager.getDataGroup(freqNo);
    }


    /**
     * Each entry is parsed as an integer frequency number by findNextChannel. Null entries are
     * skipped, and a non-numeric entry throws NumberFormatException there. While this is null, a
     * scan ends as soon as it starts.
     */
    public void setFrequencies(ArrayList<String> frequencies) {
        this.frequencies = frequencies;
    }


    /**
     * Stores the whole list as one JSON array under PREF_CHAN_DB, replacing what was saved before.
     * Any exception is printed and the old value stays.
     */
    public void saveChannelDB() {
        Log.d("saveChannelDB()");

        if (chMngrDbList == null) {
            return;
        }

        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = sp.edit();
            Gson gson = new Gson();
            String s = gson.toJson(chMngrDbList);
            editor.putString(PREF_CHAN_DB, s);
            editor.apply();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * A parse failure is caught, and a null or empty result is replaced with a new empty list, so
     * callers can always add to chMngrDbList.
     */
    public void repopulateChannelDBFromCache(Context context) {
        Log.d("repopulateChannelDBFromCache(Context context)");

        try {
            String savedData = PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_CHAN_DB, "");
            chMngrDbList = stringToList(savedData, ChManagerDb[].class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (chMngrDbList == null || chMngrDbList.size() == 0) {
            chMngrDbList = new ArrayList<>();
        }
    }

    /**
     * Gson parses the JSON as an array of the given type, which is then copied into a mutable
     * ArrayList. For example, a two-element JSON array with ChManagerDb[].class gives a list of
     * two. A null parse result gives an empty list.
     */
    public static <T> ArrayList<T> stringToList(String s, Class<T[]> a) {
        Log.d("stringToList(String s, Class<T[]> clazz)");

        Gson gson = new Gson();
        T[] temp = gson.fromJson(s, a);
        if (temp == null) {
            return new ArrayList<T>();
        } else {
            return new ArrayList<T>(Arrays.asList(temp));
        }
    }

    /**
     * Start full scan and sends information as it becomes available.
     *
     * @param listener the listener to use for full scan callbacks
     */
    public void startFullScan(final RadioplayerDABServiceInterface listener) {
        // The listener is replaced even when the scan is then refused. During playback or a
        // channel check, the scan is refused with an error, an interrupted completion and a toast.
        // If a scan is already running, only a toast is shown. Otherwise the tuner is stopped, and
        // after DAB_STARTUP_THRESHOLD it is opened, the list is cleared, init runs in mode 6, and
        // the frequency walk begins.
        Log.d("startFullScan(final RadioplayerDABServiceInterface listener)");
        this.listener = listener;

        // Reset before the checks, so even a refused call restarts a later walk from the first
        // frequency.
        freqIndex = -1;

        if (dabMode == DABMode.PLAYBACK || dabMode == DABMode.ESTABLISHING_PLAYBACK
                || dabMode == DABMode.REESTABLISHING_PLAYBACK || checkingChannel) {
            if (listener != null) {
                listener
                        .scanError(getString(R.string.cannot_start_scan_during_dab_playback));
            }
            // A refused scan is still reported as an interrupted completion. This reloads the
            // saved list from preferences.
            scanComplete(true);
            Log.d("Cannot perform scan during playback");
            // Toasts are posted to the main looper so this method can be called from a thread that
            // has none.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(RadioplayerDABService.this,
                            getString(R.string.cannot_start_scan_during_dab_playback),
                            Toast.LENGTH_SHORT).show();
                }
            });

            return;
        }

        if (scanning) {
            Log.d("Already performring scan...");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(RadioplayerDABService.this,
                            R.string.already_perfomring_scan, Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }


        stopDAB();
        scanning = true;
        // new Handler() binds to the calling thread's looper, so startFullScan must be called on a
        // looper thread such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                openDMB();

                // Cleared only after the delay, so partial results from an earlier interrupted
                // scan have already been replaced by the reload in scanComplete.
                chMngrDbList.clear();
                listener.scanStarted();
                Log.d("Started new full scan");

                RadioplayerDABService.this.initDMB(6, 1, mInitEventCallback);

                findNextChannel();
            }

        }, DAB_STARTUP_THRESHOLD);
    }

    /**
     * Called when the timeout fires, when a find fails, after channel data is parsed and on the
     * auto-search error. Example with three frequencies: the index moves through 0, 1 and 2. At 2,
     * 2 + 1 equals 3, so the index becomes 3 and the scan completes. Later calls fall through both
     * branches and do nothing, as do all calls once scanning is false.
     */
    public void findNextChannel() {

        Log.d("findNextChannel()");

        if (frequencies == null) {
            scanComplete(false);
            return;
        }

        // The previous frequency's timeout is cancelled before anything else, so each frequency
        // gets at most one live timer.
        stopScanChannelTimeout();


        if (freqIndex + 1 < frequencies.size() && scanning) {
            String freq = frequencies.get(++freqIndex);
            if (freq == null) {
                // A null entry is skipped by recursing to the next index.
                findNextChannel();
            } else {
                // The mode is set before the find, so isPlaying is false and signal reports are
                // ignored during the scan.
                dabMode = DABMode.SCAN;
                startScanChannelTimeout();
                findDMB(Integer.parseInt(freq), mFindSignalCallback);
            }
        } else if (freqIndex + 1 == frequencies.size() && scanning) {
            freqIndex = frequencies.size();

            //scan complete
            scanComplete(false);
        }
    }

    private void startScanChannelTimeout() {

        // A new thread starts only when no runnable is alive. Because findNextChannel cancels
        // first, each frequency gets a fresh count from zero.
        if (scanChannelTimeoutRunnable == null || !scanChannelTimeoutRunnable.isRunning) {

            scanChannelTimeoutRunnable = new ScanChannelTimeoutRunnable();
            new Thread(scanChannelTimeoutRunnable).start();

        }

    }

    private void stopScanChannelTimeout() {
        if (scanChannelTimeoutRunnable != null) {
            // The thread is not interrupted; it notices the flag at its next 300 ms step and exits
            // without posting.
            scanChannelTimeoutRunnable.isRunning = false;
            scanChannelTimeoutRunnable = null;
        }
    }

    private final SignalCallback mFindSignalCallback = new SignalCallback();

    /**
     * An event of 257, logged as TDMB_EVENT_SET_AUTOCH_OK, asks for channel data with type 4100,
     * and the scan advances once that data arrives. Any other event skips straight to the next
     * frequency.
     */
    private final class SignalCallback implements Dmb.SignalCallback {

        @Override
        public void onSignal(int event, Dmb tdmb) {
            Log.v("find->SignalCallback has received, lock = " + event);

            if (event == 257) {
                Log.v("TDMB_EVENT_SET_AUTOCH_OK");
                dataDMB(4100, 1, mDataCallback);
            } else {
                Log.v("TDMB_EVENT_ERR_SET_AUTOCH");

                findNextChannel();
            }

        }
    }

    /**
     * Check the channel and send back information
     *
     * @param data the configuration data for the channel to be checked.
     */
    public void checkChannel(final ChManagerDb data) {
        // Tries a channel without putting the service into playback: the tuner is stopped, any
        // scan is interrupted, the counters are reset, and after the delay the handle is opened
        // with checkingChannel set, initialised in mode 1, tuned, and asked for signal reports of
        // type 4112. The mode stays IDLE, so the outcome comes from signal errors or from the
        // caller's stopChannelCheck.
        Log.d("checkChannel(final ChManagerDb chMngrDb)");
        if (data == null)
            return;

        currentChannel = data;


        stopDAB();
        if (scanning) {
            scanComplete(true);
        }

        resetSignalError();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {

                openDMB();

                checkingChannel = true;

                RadioplayerDABService.this.initDMB(1, 1, mInitEventCallback);

                startPlayback();

                dataDMB(4112, 1, mDataCallback);

            }

        }, DAB_STARTUP_THRESHOLD);
    }

    /**
     * Cleans up after a channel check.
     *
     * @param success whether the channel check was successful
     */
    public void stopChannelCheck(boolean success) {
        // On success the muted check becomes playback by raising the volume and moving to
        // PLAYBACK. On failure the tuner is released. Either way, checkingChannel is cleared first
        // so the init callback behaves normally again.
        checkingChannel = false;
        if (success) {
            setDMBVolume(1);
            dabMode = DABMode.PLAYBACK;
            if (listener != null) {
                listener.playbackStarted();
            }
            updateWearableState(StreamingApplication.PlayerState.PLAYING);
        } else {

            stopDAB();
        }

    }

    /**
     * Stops the scan and sets the correct flag.
     *
     * @param interrupted whether the scan was interrupted
     */
    private void scanComplete(boolean interrupted) {
        Log.d("scanComplete(boolean interrupted)");


        // Cleared first, so a findNextChannel still pending from the timeout thread or a callback
        // no longer advances.
        scanning = false;

        // A complete scan is saved before the listener sees the list, so the stored and reported
        // lists match. An interrupted scan is not saved.
        if (!interrupted) {
            saveChannelDB();
        }

        if (listener != null) {
            listener.scanComplete(interrupted, chMngrDbList);
        }

        // Only a complete scan updates the last-scan time. An interrupted one reloads the
        // previously saved list in place of the partial results.
        if (!interrupted) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong(PREF_LAST_SCAN, System.currentTimeMillis());
            editor.apply();
        } else {
            Log.d("scan interrupted");
            repopulateChannelDBFromCache(this);
        }

    }

    /**
     * For interacting with the embedded dab service.
     */
    public interface RadioplayerDABServiceInterface {
        abstract void playbackStarted();

        abstract void playbackError();

        abstract void playbackEnded();

        abstract void establishingPlayback();

        abstract void channelCheckSuccess();

        abstract void channelCheckFail();

        abstract void scanStarted();

        abstract void scanError(String errorString);

        /**
         * userCancelled receives scanComplete's interrupted flag, which is also true for refused
         * scans and for scans ended by errors. The list passed is the current one; after an
         * interrupted scan the field is replaced by a new list, so the listener's reference keeps
         * the partial results.
         */
        abstract void scanComplete(boolean userCancelled, ArrayList<ChManagerDb> chMngrDbList);

        /**
         * Called from onTaskRemoved before the service tears itself down.
         */
        abstract void cleanUp();

    }

    /**
     * Setup a channel to be used for playback
     *
     * @param data the data for the channel
     */
    public void setChannel(final ChManagerDb data) {
        // When the tuner is idle or scanning, it is stopped, then after the delay opened,
        // initialised in mode 1, tuned and asked for signal reports. When it is already active or
        // muted, it is unmuted and retuned at once on the open handle. The final branch reads
        // dabMode after the earlier steps; a channel check leaves the mode IDLE, so leaving a
        // check always takes the delayed path.
        Log.d("setChannel(final ChManagerDb chMngrDb)");

        if (data == null) {
            return;
        }

        currentChannel = data;


        if (dabMode == DABMode.SCAN || dabMode == DABMode.IDLE) {
            stopDAB();
        }
        if (scanning) {
            scanComplete(true);
        }

        if (checkingChannel) {
            stopChannelCheck(false);
        }


        // Counters are zeroed so bad readings from the previous channel do not count against the
        // new one.
        resetSignalError();

        if (listener != null)
            listener.establishingPlayback();


        if (dabMode != DABMode.SCAN && dabMode != DABMode.IDLE) {
            setDMBVolume(1);
            startPlayback();
        } else {


            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {

                    openDMB();
                    RadioplayerDABService.this.initDMB(1, 1, mInitEventCallback);
                    startPlayback();
                    dataDMB(4112, 1, mDataCallback);

                    return;
                }

            }, DAB_STARTUP_THRESHOLD);


        }

        // Set synchronously, before the delayed open runs. A second call within the delay finds
        // the handle released, so its volume and select calls are skipped. The pending runnable
        // then tunes whatever currentChannel holds when it fires. PLAYBACK is set later by the
        // service-OK event.
        dabMode = DABMode.ESTABLISHING_PLAYBACK;

    }

    public void startPlayback() {
        // Every tuning value comes from currentChannel, so a channel must have been set before
        // this is called.
        selectDMB(currentChannel.GetOpMode(), currentChannel.GetFreqNo(), currentChannel.GetSubchid(), currentChannel.GetDSCTy(), currentChannel.GetSubchSize(), currentChannel.GetFecScheme(), mVideoCallback, mAudioCallback);
    }

    /**
     * Releases dab playback
     */

    public void releaseDABPlayback() {
        // Releases the tuner only when it is tuned or muted; idle or scanning states are left as
        // they are.
        if (dabMode != DABMode.IDLE && dabMode != DABMode.SCAN) {
            stopDAB();
        }
    }

    /**
     * Release the dab
     */
    public void stopDAB() {
        // Releases and exits the handle, zeroes the counters and sets IDLE. The scanning and
        // checkingChannel flags are left to the callers to clear.
        Log.d("stopDAB()");

        releaseDMB();
        exitDMB();

        resetSignalError();

        dabMode = DABMode.IDLE;
    }

    /**
     * Error occurred that can't be recovered from.
     */
    private void playbackError() {

        // The listener hears about the error before the tuner is released, and the wearable is
        // told the player is in the error state.
        if (listener != null)
            listener.playbackError();

        updateWearableState(StreamingApplication.PlayerState.ERROR);
        stopDAB();
    }

    /**
     * Error occurred that can't be recovered from.
     */
    private void handleDMBPlaybackError() {


        // During a check, the check is ended as failed and the listener is told. Otherwise the
        // error is treated as a playback error.
        if (checkingChannel) {
            Log.d("Error with DAB or antenna during channel check");
            stopChannelCheck(false);

            if (listener != null)
                listener.channelCheckFail();

        } else {
            Log.d("Error with DAB or antenna during normal playback");
            serviceOk = false;
            playbackError();
        }

    }

    private void resetSignalError() {
        badDAB = 0;
        badAntennaLevel = 0;
    }

    private ChSignalInfo signalInfo;

    /**
     * Reads little-endian values: twelve 4-byte ints followed by a 2-byte char for rssi, 12 × 4 +
     * 2 = 50 bytes in all. A shorter array throws BufferUnderflowException. The rewind returns to
     * position 0 after the put, and the byte order affects only the reads.
     */
    private ChSignalInfo getChannelSignalInfo(byte[] data) {
        ByteBuffer bufferData = ByteBuffer.allocate(data.length);
        bufferData.put(data);
        bufferData.order(ByteOrder.LITTLE_ENDIAN);
        bufferData.rewind();

        ChSignalInfo chSignalInfo = new ChSignalInfo();

        chSignalInfo.dab_ok = bufferData.getInt();
        chSignalInfo.msc_ber = bufferData.getInt();
        chSignalInfo.sync_lock = bufferData.getInt();
        chSignalInfo.afc_ok = bufferData.getInt();
        chSignalInfo.cir = bufferData.getInt();
        chSignalInfo.fic_ber = bufferData.getInt();
        chSignalInfo.tp_lock = bufferData.getInt();
        chSignalInfo.sch_ber = bufferData.getInt();
        chSignalInfo.tp_err_cnt = bufferData.getInt();
        chSignalInfo.va_ber = bufferData.getInt();
        chSignalInfo.srv_state_flag = bufferData.getInt();
        chSignalInfo.antenna_level = bufferData.getInt();
        chSignalInfo.rssi = bufferData.getChar();

        Log.d("Signal Info: " + chSignalInfo.toString());

        return chSignalInfo;
    }

    /**
     * Callback for receiveing signal information from the library
     */
    private final DataCallback mDataCallback = new DataCallback();

    /**
     * Event 4100 carries channel data during a scan. Event 4112 carries signal reports during
     * playback or a check. Any other event resets the bad-signal counters.
     */
    private final class DataCallback implements Dmb.DataCallback {

        @Override
        public void onData(int event, int length, byte[] bytes, Dmb tdmb) {

            if (event == 4100) {
                Log.d("DMB_CHANNEL_SIGNAL_RECEIVED");

                processChannelSignalReceived(length, bytes);
                // After the data is parsed, the scan moves on to the next frequency, which also
                // cancels its timeout.
                findNextChannel();

            } else if (event == 4112) {

                // Reports that arrive while muted, idle or scanning are ignored and the counters
                // stay as they are.
                if (isPlaying() || checkingChannel) {

                    ChSignalInfo chSignalInfo = getChannelSignalInfo(bytes);

                    if (chSignalInfo.dab_ok == 0) {
                        Log.d("Bad DAB");
                        badDAB++;
                    } else {
                        badDAB = 0;
                    }

                    if (chSignalInfo.antenna_level == 0) {
                        Log.d("Bad antenna level");
                        badAntennaLevel++;
                    } else {
                        badAntennaLevel = 0;
                    }

                    // The two counters are independent. With the defaults, one report with dab_ok
                    // equal to 0 ends playback at once, while antenna_level must be 0 in three
                    // reports in a row.
                    if (badDAB >= maxBadDAB || badAntennaLevel >= maxBadAntennaLevel) {

                        // The tuner is released before the error is routed. During a check, the
                        // routing ends the check as failed and tells the listener.
                        stopDAB();
                        resetSignalError();
                        handleDMBPlaybackError();

                    }
                }

            } else {
                resetSignalError();
            }

        }
    }


    /**
     * To process a full scan
     *
     * @param length the length of the data received
     * @param bytes  the channel information data
     */
    public void processChannelSignalReceived(int length, byte[] bytes) {
        // Splits the data into fixed records of DabUtils.sCHDATA_SIZE bytes, and integer division
        // drops any shorter tail. For example, a length of two and a half records yields two. Only
        // records with op_mode 1 are appended, with no check for duplicates. Delivery of data type
        // 4100 is then switched off.
        Log.d("processChannelSignalReceived()");

        ChManagerDb ch = new ChManagerDb();

        int receiveChNum = length / DabUtils.sCHDATA_SIZE;
        Log.d("receiveChNum = " + receiveChNum);
        for (int i = 0; i < receiveChNum; i++)
        {
            byte[] tmp = new byte[DabUtils.sCHDATA_SIZE];
            System.arraycopy(bytes, i * DabUtils.sCHDATA_SIZE, tmp, 0, DabUtils.sCHDATA_SIZE);
            ch = ChManagerDb.getChDbFromData(tmp);

            if(ch.op_mode == 1)
            {
                chMngrDbList.add(ch);
            }
        }

        // stop receiving channel data
        dataDMB(4100, 0, mDataCallback);



    }

    /**
     * Async task that downloads the notification's large image
     */
    class SetNotificationLargeBitmapFromUrlTask extends AsyncTask<String, Void, Bitmap> {
        public SetNotificationLargeBitmapFromUrlTask(){}

        @Override
        protected Bitmap doInBackground(String[] params) {

            try {
                HttpURLConnection connection;
                URL url;
                url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                Bitmap myBitmap = BitmapFactory.decodeStream(input);

                if(myBitmap != null){
                    bitmapCacheManager.addBitmapToMemoryCache(params[0], myBitmap);
                }

                return myBitmap;

            } catch (IOException e) {
                return null;
            } catch(Error e){
                System.gc();
                return null;
            }

        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Runs on the main thread. A null result reaches updateNotification(Bitmap) as well,
            // which clears the large image.
            updateNotification(result);
        }
    }

    /**
     * Always sends the player state. Station data is sent only when a current service exists and
     * its id differs from the last known id, case-insensitively, and that id is then recorded.
     */
    private void updateWearableState(final StreamingApplication.PlayerState state){

        setWearableState(state);
        Services.Service currentService = app.getCurrentService();

        if (currentService!=null && !lastKnownRadioStationId.equalsIgnoreCase(currentService.id)){
            sendNewStationData();
            lastKnownRadioStationId=currentService.id;
        }

    }



    /**
     * Opens its own wearable connection each time. Once connected, it hands an empty bundle and
     * the reply path to GetCurrentStationHandler. Connection failure and suspension are ignored.
     */
    private void sendNewStationData(){
        final Context context = getApplicationContext();
        if(app.getCurrentService()==null){return;}

        AimAndroidWearPhone.connect(getApplicationContext(),
                new AimAndroidWear.AimAndroidWearConnectionStatusCallback() {
                    @Override
                    public void onConnected(AimAndroidWear aimAndroidWear) {

                        AimAndroidWearPhone  aimAndroidWearPhone = (AimAndroidWearPhone) aimAndroidWear;
                        new GetCurrentStationHandler().handle(context, new Bundle(),aimAndroidWearPhone, "/no_original_message");
                    }

                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {

                    }

                    @Override
                    public void onConnectionSuspended(int i) {

                    }
                });

    }

    /**
     * PLAYING, PAUSED and BUFFERING each send their own path. Every other state, including STOPPED
     * and ERROR, sends the pause path.
     */
    private void setWearableState(final StreamingApplication.PlayerState state){

        AimAndroidWearPhone.connect(getApplicationContext(),
                new AimAndroidWear.AimAndroidWearConnectionStatusCallback() {
                    @Override
                    public void onConnected(AimAndroidWear aimAndroidWear) {
                        AimAndroidWearPhone  aimAndroidWearPhone = (AimAndroidWearPhone) aimAndroidWear;
                        if(state == StreamingApplication.PlayerState.PLAYING){
                            sendWearableMessage(aimAndroidWearPhone, "/media_playing");
                        }else if(state == StreamingApplication.PlayerState.PAUSED){
                            sendWearableMessage(aimAndroidWearPhone,"/media_pause");
                        }else if(state == StreamingApplication.PlayerState.BUFFERING){
                            sendWearableMessage(aimAndroidWearPhone,"/media_buffering");
                        }else{
                            sendWearableMessage(aimAndroidWearPhone,"/media_pause");
                        }
                    }

                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {

                    }

                    @Override
                    public void onConnectionSuspended(int i) {

                    }
                });

    }



    /**
     * Fire and forget: the send result is ignored and the last argument is passed as null.
     */
    private void sendWearableMessage(AimAndroidWearPhone aimAndroidWearPhone, String message){
        aimAndroidWearPhone.sendMessage(message,
                new SendMessageAsyncTask.OnSendMessageResultListener() {
                    public void onSendMessageComplete(boolean b) {
                    }
                },null
        );
    }
}
