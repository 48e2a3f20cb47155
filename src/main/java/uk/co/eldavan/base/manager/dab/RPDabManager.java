/*
 * Connects the app to a DAB radio service that runs as a started and bound Android service, and
 * wraps it in one shared manager. initialise stores config and starts and binds the service. Once
 * connected, the service gets the stored frequencies and timeout, call-time muting and audio focus
 * are set up, and a background scan timer begins. Most public methods forward to the service only
 * while it is bound, otherwise returning quietly or a default. Service callbacks become ScanStatus
 * or ServiceCheckStatus objects sent to Observers, or player states posted on the main thread to
 * the AudioServiceListener.
 */
package uk.co.eldavan.base.manager.dab;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.renvolia.framework.model.Settings;
import com.renvolia.framework.model.okhttp3.ConfigFeed;
import com.renvolia.framework.player.AudioFocusHelper;
import com.renvolia.framework.player.AudioServiceListener;
import com.renvolia.framework.player.MusicFocusable;
import com.renvolia.framework.player.StreamingApplication;
import com.renvolia.framework.utils.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Observable;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.BearerDAB;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.service.RadioplayerDABService;

/**
 * Extends Observable so screens can watch scan and channel-check results; observers receive either
 * ScanStatus or ServiceCheckStatus objects and must tell them apart by type. The service callback
 * interface and MusicFocusable let the bound service and AudioFocusHelper report back here.
 */
public class RPDabManager extends Observable
        implements RadioplayerDABService.RadioplayerDABServiceInterface, MusicFocusable {

    /**
     * Shared instance created lazily by getInstance; the rpApp passed on any later call is
     * ignored.
     */
    private static RPDabManager instance;
    private CountDownTimer serviceSwitchCountDownTimer;
    /**
     * Counts DAB switches made by DelayedPlaybackRunnable in the current window; while nonzero it
     * blocks further switches until the switch timer's onFinish sets it back to zero.
     */
    private int serviceSwitchCount;
    private Context context;
    private RPMainApplication rpApp;
    private Settings settings;
    private ConfigFeed config;
    private Services.ServicePlaybackInterface playbackHandler;
    /**
     * Last state passed to updateAndPostState; initialise starts it at IDLE.
     */
    private StreamingApplication.PlayerState mPlaybackState;
    /**
     * Service last passed to setChannel or checkChannel; the playback callbacks update its signal
     * acceptability, and regaining focus retunes it.
     */
    private Services.Service currentService;
    private AudioServiceListener listener;
    private StreamingApplication.PlayerState lastState;

    /**
     * Null until onServiceConnected runs; nearly every public method returns early or a default
     * while it is null, so calls made between initialise and the connection are dropped.
     */
    private RadioplayerDABService mDABService;
    private boolean mServiceBound;
    private PhoneStateListener phoneStateListener;
    private TelephonyManager telephonyManager;

    /**
     * Tracked focus state; tryToGetAudioFocus and giveUpAudioFocus read it so the helper is only
     * asked when the state would change.
     */
    AudioFocus mAudioFocus = AudioFocus.NoFocusNoDuck;
    private AudioManager audioManager;
    AudioFocusHelper mAudioFocusHelper = null;
    /**
     * Set when focus is lost without ducking, so onGainedAudioFocus knows to retune
     * currentService.
     */
    private boolean restartOnGainedAudioFocus = false;
    private boolean isStopping;

    private ArrayList<String> frequencies;
    /**
     * Window in milliseconds over which serviceSwitchCount is counted; 60000 allows at most one
     * delayed DAB switch per minute once startServiceSwitchTimer has run.
     */
    private long switchingWindow = 60000L;
    /**
     * Delay in milliseconds before each background scan. With -1, ScanCycleRunnable's loop test 0
     * < -1 is false, so no scheduled scan happens unless initialise supplies a positive period.
     */
    private long scanCyclePeriod = -1;
    private DelayedPlaybackRunnable delayedPlaybackRunnable;
    private long scanChannelTimeout;

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mServiceBound = false;
        }

        // Runs on the main thread once the bind completes. The listener is set first so later
        // service callbacks reach this manager; frequencies and timeout come from the values
        // stored by initialise, which must run first. mServiceBound is raised only after the phone
        // listener, focus helper and scan timer are set up.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            RadioplayerDABService.RadioplayerDABServiceBinder serviceBinder = (RadioplayerDABService.RadioplayerDABServiceBinder)service;
            mDABService = serviceBinder.getService();
            mDABService.setListener(RPDabManager.this);
            mDABService.setFrequencies(frequencies);
            mDABService.setScanChannelTimeout(scanChannelTimeout);
            mDABService.repopulateChannelDBFromCache(context);
            initPhoneStateListener(mDABService);
            initAudioFocus(mDABService);
            scheduleNewScan();
            mServiceBound = true;
            mDABService.repopulateChannelDBFromCache(context);
        }
    };
    private ScanCycleRunnable scanCycleRunnable;

    private RPDabManager (final RPMainApplication rpApp) {
        this.rpApp = rpApp;
    }

    public void init(){

    }

    public long getScanCyclePeriod() {
        return scanCyclePeriod;
    }

    public void setScanCyclePeriod(long scanCyclePeriod) {
        this.scanCyclePeriod = scanCyclePeriod;
    }

    public long getScanChannelTimeout() {
        return scanChannelTimeout;
    }

    /**
     * The value is stored and forwarded only while the service is bound; before that the call is
     * ignored and the value from initialise stays.
     */
    public void setScanChannelTimeout(long scanChannelTimeout) {
        if (mDABService == null) return;
        this.scanChannelTimeout = scanChannelTimeout;
        mDABService.setScanChannelTimeout(scanChannelTimeout);
    }

    public int getMaxBadDAB() {
        if (mDABService == null) return 0;
        return mDABService.getMaxBadDAB();
    }

    public void setMaxBadDAB(int maxBadDAB) {
        if (mDABService == null) return;
        mDABService.setMaxBadDAB(maxBadDAB);
    }

    public int getMaxBadAntennaLevel() {
        if (mDABService == null) return 0;
        return mDABService.getMaxBadAntennaLevel();
    }

    public void setMaxBadAntennaLevel(int maxBadAntennaLevel) {
        if (mDABService == null) return;
        mDABService.setMaxBadAntennaLevel(maxBadAntennaLevel);
    }

    private void initAudioFocus(RadioplayerDABService dabService) {
        // The service is handed to AudioFocusHelper as its context; when no helper is created, the
        // request and abandon calls below do nothing.
        if (Build.VERSION.SDK_INT >= 8 && dabService != null) {
            mAudioFocusHelper = new AudioFocusHelper(dabService, this);
        } else {
            mAudioFocus = AudioFocus.Focused; // no focus feature, so we always "have" audio focus
        }
    }

    private void scheduleNewScan() {
        Log.d("scheduleNewScan()");
        // Only one scan timer thread runs at a time, so a call while one is counting is ignored.
        // Each thread triggers a single scan and ends, and scanComplete calls back here for the
        // next one, so scans repeat every scanCyclePeriod plus scan time.
        if (scanCycleRunnable == null || !scanCycleRunnable.isRunning){
            // Counts in 1000 ms steps, so the delay rounds up to the next whole second; a 2500 ms
            // period fires after 3000 ms.
            scanCycleRunnable = new ScanCycleRunnable(1000, scanCyclePeriod);
            new Thread(scanCycleRunnable).start();
        }
    }

    public static RPDabManager getInstance(RPMainApplication rpApp) {
        if (instance == null) {
            instance = new RPDabManager(rpApp);
        }
        return instance;
    }

    public void startServiceSwitchTimer() {
        // CountDownTimer needs a Looper thread to deliver its callbacks, so it is built and
        // started on the main thread whatever thread calls this.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                serviceSwitchCountDownTimer =
                        new CountDownTimer(switchingWindow,1000) {
                            @Override
                            public void onTick(long l) {
                            }

                            @Override
                            public void onFinish() {
                                serviceSwitchCount = 0;
                                // Restarting the same timer from onFinish makes the window repeat
                                // indefinitely, clearing the switch count every switchingWindow
                                // milliseconds.
                                serviceSwitchCountDownTimer.start();
                            }
                        };
                serviceSwitchCountDownTimer.start();
            }
        });
    }

    public long getServiceSwitchWindow() {
        return switchingWindow;
    }

    public void setServiceSwitchWindow(long switchingWindow) {
        this.switchingWindow = switchingWindow;
    }

    public void initialise(final RadioPlayerDABConfig rpDABConfig) {
        // Without the application object no config, settings or service are set up, and every
        // forwarding method stays inert.
        if (rpApp == null) return;
        config = rpApp.config;
        settings = rpApp.settings;
        context = rpDABConfig.context;
        playbackHandler = rpDABConfig.playbackHandler;
        listener = rpDABConfig.audioServiceListener;
        mPlaybackState = StreamingApplication.PlayerState.IDLE;
        frequencies = rpDABConfig.frequencies;
        scanCyclePeriod = rpDABConfig.scanCyclePeriod;
        scanChannelTimeout = rpDABConfig.scanChannelTimeout;
        // Starting the service before binding keeps it alive after this manager unbinds, and
        // BIND_AUTO_CREATE creates it if needed. Connection results arrive later in
        // mServiceConnection.
        Intent playIntent = new Intent(context, rpDABConfig.dabServiceClass);
        context.startService(playIntent);
        context.bindService(playIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public void startFullScan() {
        if (mDABService == null) return;
        mDABService.startFullScan(this);
    }

    public void setChannel(Services.Service service) {
        if (mDABService == null || service == null) return;
        final BearerDAB dabBearer = service.getDABBearer();
        if (dabBearer == null) return;
        currentService = service;
        // Focus is requested before tuning; if the request fails, tuning still goes ahead and
        // mAudioFocus is left unchanged.
        tryToGetAudioFocus();
        mDABService.setChannel(dabBearer.lgDABChannel);
    }

    /**
     * Unlike setChannel, requests no audio focus; the outcome comes back through
     * channelCheckSuccess or channelCheckFail.
     */
    public void checkChannel(Services.Service service) {
        if (mDABService == null || service == null) return;
        final BearerDAB dabBearer = service.getDABBearer();
        if (dabBearer == null) return;
        currentService = service;
        mDABService.checkChannel(dabBearer.lgDABChannel);
    }

    public void stopChannelCheck(boolean resetChannel) {
        if (mDABService == null) return;
        mDABService.stopChannelCheck(resetChannel);
    }

    public void mute() {
        if (mDABService == null) return;
        mDABService.setDMBVolume(0);
    }

    public void unMute() {
        if (mDABService == null) return;
        mDABService.setDMBVolume(1);
    }

    public void stopPlayback() {
        if (mDABService == null) return;
        // Focus is released before stopping; if focus was already lost, giveUpAudioFocus does
        // nothing.
        giveUpAudioFocus();
        mDABService.stopPlayback();
    }

    public void releaseDABPlayback() {
        if (mDABService == null) return;
        giveUpAudioFocus();
        mDABService.releaseDABPlayback();
    }

    public boolean isPlaying() {
        return mDABService != null && mDABService.isPlaying();
    }

    //  *********************************************
    //   INTERFACE CALLBACKS FROM DAB SERVICE
    //  *********************************************


    @Override
    public void scanStarted() {
        // Each event gets a fresh status object, and setChanged is required before every
        // notifyObservers or Observable skips the delivery.
        final ScanStatus scanStatus = new ScanStatus();
        scanStatus.status = ScanState.SCANNING;
        setChanged();
        notifyObservers(scanStatus);
    }

    @Override
    public void scanComplete(boolean interrupted, ArrayList<ChManagerDb> resultChannels) {
        final ScanStatus scanStatus = new ScanStatus();
        // Observers first get the result with its channel list, then a separate IDLE status; the
        // next background scan is then scheduled from here.
        scanStatus.status = interrupted ? ScanState.SCAN_INTERRUPTED : ScanState.SCAN_COMPLETE;
        scanStatus.channels = resultChannels;
        setChanged();
        notifyObservers(scanStatus);

        final ScanStatus baseStatus = new ScanStatus();
        baseStatus.status = ScanState.IDLE;
        setChanged();
        notifyObservers(baseStatus);

        scheduleNewScan();
    }


    @Override
    public void channelCheckSuccess() {
        final ServiceCheckStatus serviceCheckStatus = new ServiceCheckStatus();
        serviceCheckStatus.state = ServiceCheckState.SUCCESS;
        setChanged();
        notifyObservers(serviceCheckStatus);
    }

    @Override
    public void channelCheckFail() {
        final ServiceCheckStatus serviceCheckStatus = new ServiceCheckStatus();
        serviceCheckStatus.state = ServiceCheckState.FAIL;
        setChanged();
        notifyObservers(serviceCheckStatus);
    }

    public ArrayList<ChManagerDb> getChannels() {
        if (mDABService == null) return new ArrayList<>();
        // Returns the service's own list rather than a copy; an empty list stands in while
        // unbound.
        return mDABService.chMngrDbList;
    }

    @Override
    public void playbackStarted() {
        // Captured before the update so setSignalAcceptability is told whether this start turns a
        // rejected service back into an accepted one.
        boolean serviceWasNotAcceptable =
                (currentService != null && currentService.getSignalAcceptability() == 0);
        if(currentService != null) {
            currentService.setSignalAcceptability(1,
                    playbackHandler,
                    serviceWasNotAcceptable);
        }
        updateAndPostState(StreamingApplication.PlayerState.PLAYING, "");
    }

    @Override
    public void playbackEnded() {
        updateAndPostState(StreamingApplication.PlayerState.STOPPED, "");
    }

    @Override
    public void playbackError() {
        if(currentService != null) {
            // Marks the service as not acceptable, passing true as the third argument whatever its
            // previous value was.
            currentService.setSignalAcceptability(0,
                    playbackHandler,
                    true);
        }
        updateAndPostState(StreamingApplication.PlayerState.ERROR, "");
    }

    @Override
    public void establishingPlayback() {
        updateAndPostState(StreamingApplication.PlayerState.BUFFERING, "");
    }

    @Override
    public void cleanUp() {
        // The scan thread sees the cleared flag at its next one-second check and ends without
        // starting a scan.
        if (scanCycleRunnable != null) scanCycleRunnable.isRunning = false;
        scanCycleRunnable = null;
        phoneStateListener = null;
        if (mAudioFocusHelper != null) mAudioFocusHelper.destroy();
    }

    @Override
    public void scanError(String error) {
        final ScanStatus scanStatus = new ScanStatus();
        scanStatus.status = ScanState.SCAN_ERROR;
        scanStatus.error = error;
        setChanged();
        notifyObservers(scanStatus);
    }

    public boolean isNotificationShowing() {
        if (mDABService == null) return false;
        return mDABService.isNotificationShowing();
    }

    //  *********************************************
    //   NOTIFICATION
    //  *********************************************

    public void updateNotification(Boolean nowPlaying) {
        if (mDABService == null) return;
        mDABService.updateNotification(nowPlaying);
    }

    public void updateNotification(String title) {
        if (mDABService == null) return;
        mDABService.updateNotification(title);
    }

    public void updateNotification(int playState, Bitmap image) {
        if (mDABService == null) return;
        mDABService.updateNotification(playState, image);
    }

    public void updateNotification(int playState, Bitmap image, String title, String subtitle) {
        if (mDABService == null) return;
        mDABService.updateNotification(playState, image, title, subtitle);
    }

    public void updateNotification(int playState, String title, String subtitle, String scrollText) {
        if (mDABService == null) return;
        mDABService.updateNotification(playState, title, subtitle, scrollText);
    }

    public void updateNotification(int playState, String scrollText) {
        if (mDABService == null) return;
        mDABService.updateNotification(playState, scrollText);
    }

    public void updateNotification() {
        if (mDABService == null) return;
        mDABService.updateNotification();
    }

    public void initNotification(Class resultIntentClazz, String stationId, Object aimPid) {
        if (mDABService == null) return;
        mDABService.initNotification(resultIntentClazz, stationId, aimPid);
    }

    public void showNotification(String where) {
        if (mDABService == null) return;
        // When playback has already stopped, the request becomes a cancel, so a notification is
        // not left showing for a stopped player.
        if (mDABService.isPlaying()) { // show notification if still playing
            mDABService.showNotification(where);
        } else { // no need to show because the player has been stopped
            cancelNotification();
        }
    }

    private void cancelNotification() {
        if (mDABService == null) return;
        mDABService.cancelNotification();
    }

    public void hideNotification() {
        if (mDABService == null) return;
        cancelNotification();
    }

    private void updateAndPostState(final StreamingApplication.PlayerState state, final String logMsg) {
        mPlaybackState = state;
        // The notification is refreshed on the calling thread; only the listener update moves to
        // the main thread.
        updateNotification();
        if (rpApp == null) return;

        // A Handler on the application's main looper plus a blank message makes listener.setState
        // run on the main thread whichever thread reports the change. The state is captured from
        // the argument rather than read later from mPlaybackState.
        final Handler handler = new Handler(rpApp.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (listener != null) listener.setState(state);
            }
        };
        handler.obtainMessage().sendToTarget();
    }


    private void initPhoneStateListener(Context context) {
        Log.e("initPhoneStateListener ()");
        if( context != null ){
            // The bound service is the Context here, so both system services come from it.
            audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            phoneStateListener = new PhoneStateListener() {
                // Remembers whether this listener muted the music stream, so IDLE only undoes a
                // mute it applied itself, and repeated RINGING or OFFHOOK events do not mute
                // twice.
                private boolean musicMuted;

                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    if (mDABService == null) return;
                    switch (state) {
                        // Ringing and an active call both mute the whole music stream, not only
                        // the DAB output.
                        case TelephonyManager.CALL_STATE_RINGING:
                            if(audioManager != null && !musicMuted){
                                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                                musicMuted = true;
                            }
                            break;
                        case TelephonyManager.CALL_STATE_OFFHOOK:
                            if(audioManager != null && !musicMuted){
                                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                                musicMuted = true;
                            }
                            break;
                        case TelephonyManager.CALL_STATE_IDLE:
                            if(audioManager != null && musicMuted){
                                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                                musicMuted = false;
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Abandons audio focus if it is currently held.
     */
    private void giveUpAudioFocus() {
        // abandonFocus must report success for the state to drop; on failure mAudioFocus stays
        // Focused.
        if (mAudioFocus == AudioFocus.Focused && mAudioFocusHelper != null
                && mAudioFocusHelper.abandonFocus()) {
            mAudioFocus = AudioFocus.NoFocusNoDuck;
        }
    }

    private void tryToGetAudioFocus() {
        // Skips the request when focus is already held; requestFocus must succeed before the state
        // changes.
        if (mAudioFocus != AudioFocus.Focused && mAudioFocusHelper != null
                && mAudioFocusHelper.requestFocus())
            mAudioFocus = AudioFocus.Focused;
    }

    @Override
    public void onGainedAudioFocus() {
        mAudioFocus = AudioFocus.Focused;
        // resume the service that was stopped when focus was lost
        if (restartOnGainedAudioFocus) {
            if (currentService != null) {
                // Retuning through setChannel also calls tryToGetAudioFocus, which skips the
                // request because mAudioFocus was just set to Focused.
                setChannel(currentService);
            }
            restartOnGainedAudioFocus = false;
        }
    }

    @Override
    public void onLostAudioFocus(boolean canDuck, boolean wasDucked) {
        // When ducking is allowed, playback continues and only the state is recorded. Otherwise
        // stopPlayback runs while mAudioFocus is no longer Focused, so it abandons nothing, and
        // the restart flag waits for onGainedAudioFocus.
        mAudioFocus = canDuck ? AudioFocus.NoFocusCanDuck : AudioFocus.NoFocusNoDuck;

        // stop playback and resume it once focus comes back
        if (!canDuck) {
            stopPlayback();
            restartOnGainedAudioFocus = true;
        }
    }

    private class ScanCycleRunnable implements Runnable {
        /**
         * Cleared by cleanUp to stop the thread and by run when it ends, which lets
         * scheduleNewScan start a fresh thread.
         */
        boolean isRunning = true;
        private long interval;
        private long timeout;
        private long elapsed;

        ScanCycleRunnable(long interval, long timeout) {
            this.interval = interval;
            this.timeout = timeout;
        }


        @Override
        public void run() {
            long elapsed = 0;
            // Sleeps in interval steps until the total reaches timeout; an interrupted sleep is
            // logged and still counted as a full step.
            while (elapsed < timeout && isRunning) {
                try {
                    Thread.sleep(interval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                elapsed += interval;
                // The scan is started on the main thread; isRunning is checked again so a cleanUp
                // during the last sleep prevents it.
                if (elapsed >= timeout && isRunning) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("Starting scheduled scan");
                            startFullScan();
                        }
                    });
                }
            }

            this.isRunning = false;
        }
    }

    private class DelayedPlaybackRunnable implements Runnable {
        boolean isRunning = true;
        private final Services.Service service;
        private long timeout;
        private long elapsed;

        DelayedPlaybackRunnable(final Services.Service service, final long timeout) {
            this.service = service;
            this.timeout = timeout;

        }


        @Override
        public void run() {
            // Counts in 100 ms slices so a cancel takes effect within one slice.
            long elapsed = 0;
            long sliceSize = 100;
            while (elapsed < timeout && isRunning) {
                try {
                    Thread.sleep(sliceSize);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                elapsed += sliceSize;
                // With timeout 2000, slices 100 to 400 do nothing, 500 to 1900 each post a mute,
                // and at 2000 the switch is posted. A timeout that is not a multiple of 100, such
                // as 250, fires at the first slice at or past it, 300.
                if (elapsed >= timeout && isRunning) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Only the first switch per window goes ahead; later ones are logged
                            // and dropped until the switch timer resets the count. If
                            // startServiceSwitchTimer has not been called, nothing resets the
                            // count after the first switch.
                            if (serviceSwitchCount == 0) {
                                serviceSwitchCount++;
                                Log.d("Starting scheduled DAB playback");
                                // Streaming playback is stopped, the service is marked acceptable
                                // through the playback manager with false as the third argument,
                                // and the channel check ends with its channel reset.
                                rpApp.stopStreaming();
                                service.setSignalAcceptability(1,
                                        RPPlaybackManager.getInstance(rpApp),
                                        false);
                                stopChannelCheck(true);
                            } else {
                                Log.d( "Cannot start DAB Playback yet switched service too many times");
                            }
                        }
                    });
                } else if (elapsed >= sliceSize * 5) {
                    // Posted on every slice from 500 ms until the switch, keeping DAB output
                    // silent while the delay runs.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            mute();
                        }
                    });
                }

            }

            this.isRunning = false;
        }
    }


    public void playServiceAfter(Services.Service service, int timeout) {
        // Only one delayed switch can be pending, so a call while one runs is ignored and its
        // service dropped. The timeout is in milliseconds.
        if (delayedPlaybackRunnable == null || !delayedPlaybackRunnable.isRunning){
            delayedPlaybackRunnable = new DelayedPlaybackRunnable(service, timeout);
            new Thread(delayedPlaybackRunnable).start();
        }
    }

    public void cancelPendingServicePlayback() {
        if (delayedPlaybackRunnable != null) {
            // The worker stops at its next slice check; a switch already posted to the main thread
            // is not withdrawn.
            delayedPlaybackRunnable.isRunning = false;
        }
        delayedPlaybackRunnable = null;
    }

    public enum ScanState {
        IDLE,
        SCANNING,
        SCAN_COMPLETE,
        SCAN_INTERRUPTED,
        SCAN_ERROR;
    }

    /**
     * channels is set only for SCAN_COMPLETE and SCAN_INTERRUPTED, and error only for SCAN_ERROR;
     * the other fields stay null.
     */
    public class ScanStatus  {

        public ScanState status;
        public ArrayList<ChManagerDb> channels ;
        public String error;
    }

    public enum ServiceCheckState {
        FAIL, SUCCESS;
    }

    public class ServiceCheckStatus {
        public ServiceCheckState state;
    }

    // audio focus state of DAB playback:
    enum AudioFocus {
        NoFocusNoDuck,    // we don't have audio focus, and can't duck
        NoFocusCanDuck,   // we don't have focus, but can play at a low volume
        // ("ducking")
        Focused           // we have full audio focus
    }

    /**
     * Requires the user's DAB preference from the application as well as config and device
     * support.
     */
    public boolean isDABEnabled() {
        if (rpApp == null) return false;
        return rpApp.useDabWhenAvailable() && isDABCompatible();
    }

    public boolean isDABCompatible() {
        if (config == null) return false;
        // parseBoolean gives true only for the text "true" in any letter case, so a missing or
        // other value disables DAB.
        return Boolean.parseBoolean(config.getValue("dab", "enabled")) && isDeviceDABCompatible();
    }

    private boolean isDeviceDABCompatible() {
        if (config == null) return false;
        ArrayList<String> deviceModelList =
                new ArrayList<>(Arrays.asList(config.getArray("dab_supported_device_models", "model")));
        return deviceModelList.size() != 0 && deviceModelList.contains(Build.MODEL);
    }

}
