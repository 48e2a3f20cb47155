package com.renvolia.framework.controller;

import android.app.Activity;
import android.app.Application;
import android.app.UiModeManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.renvolia.framework.analytics.Analytics;
import com.renvolia.framework.chromecast.AimChromecast;
import com.renvolia.framework.model.Settings;
import com.renvolia.framework.model.okhttp3.ConfigFeed;
import com.renvolia.framework.notification.AimPlayerNotification;
import com.renvolia.framework.player.AudioEvent;
import com.renvolia.framework.player.AudioEventListener;
import com.renvolia.framework.player.AudioServiceListener;
import com.renvolia.framework.player.MediaButtonConfig;
import com.renvolia.framework.player.OnDemandInfo;
import com.renvolia.framework.player.OnDemandItem;
import com.renvolia.framework.player.OnDemandServiceBinder;
import com.renvolia.framework.player.StreamingApplication;
import com.renvolia.framework.player.StreamingServiceBinder;
import com.renvolia.framework.player.StreamingServiceBinderExo;
import com.renvolia.framework.utils.Log;
import com.renvolia.framework.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * The framework's application: it loads the settings and the config (initFramework), binds the
 * live and on-demand player services and fronts them for the app (initStream / startStreaming,
 * initOnDemand / startOnDemand, seeking, notifications), and tells whether the app is in the
 * background. Subclasses supply the service classes.
 */
public abstract class MainApplication extends Application implements AudioServiceListener, AudioEventListener {

    /**
     * How initFramework ended.
     */
    public enum InitStatus {
        STATUS_INITIALISED, STATUS_OTA_UPDATE_AVAILABLE, STATUS_NO_NETWORK, STATUS_NO_STATIONS, STATUS_NO_CONFIG,
        STATUS_UNEXPECTED_ERROR
    }

    /**
     * Told on the main thread once initFramework has ended; data is the config on success.
     */
    public interface FrameworkInitialisedListener {
        void onFrameworkInitialised(MainApplication.InitStatus status, Object data);
    }

    /**
     * The live stream last handed to initStream.
     */
    public static class Station {
        public String name;
        public String description;
        public String hqUrl;
        public String lqUrl;
        public String imageUrl;
        public String mimeType;
        public boolean highQuality;
        public boolean parseMetadata;

        public String getServiceName() {
            return name;
        }
    }

    private static MainApplication instance;
    private static int startedActivities;

    public ConfigFeed config;
    public Settings settings;
    public Analytics analytics;
    public Location currentLocation;
    public volatile boolean frameworkInitialised;
    public Handler handler;
    public OnDemandItem currentOnDemand;
    public Station currentStation;
    public StreamingServiceBinder streamingServiceBinder;
    public OnDemandServiceBinder onDemandServiceBinder;
    public Class introActivityClass;
    public String appName;

    protected String httpBasicAuthUsername;
    protected String httpBasicAuthPassword;
    protected JSONObject customChromecastData = new JSONObject();

    private Class streamingServiceClass;
    private Class onDemandServiceClass;
    private Class chromecastServiceClass;
    private Class remoteControlReceiverClass;
    private String configUrl;
    private int configResId;
    private boolean networkRequired = true;
    private boolean initialising;
    private boolean pendingStreamStart;
    private boolean pendingOnDemandStart;
    private int pendingOnDemandPosition;
    private final List<FrameworkInitialisedListener> initListeners = new ArrayList<>();
    private final List<AudioEventListener> audioEventListeners = new CopyOnWriteArrayList<>();
    private AudioServiceListener onDemandServiceListener;
    private volatile StreamingApplication.PlayerState playerState = StreamingApplication.PlayerState.IDLE;
    private WeakReference<AppCompatActivity> currentActivity;

    private String userAgent;
    private String liveMimeType;
    private String liveLowMimeType;
    private int highBitRate;
    private int lowBitRate;
    private int maxRetryCount = -1;
    private int forwardSeekDuration = -1;
    private int rewindSeekDuration = -1;
    private int[] buffer;
    private long[] bufferForPlayback;
    private int aacMetadataOffsetMs;
    private int ffmpegMetadataOffsetMs;
    private boolean foreground;
    private boolean applyImageToRemoteControl = true;
    private String liveNotificationColor;
    private String odNotificationColor;
    private String ccNotificationColor;
    private MediaButtonConfig liveMediaButtonConfig;
    private MediaButtonConfig odMediaButtonConfig;
    private MediaButtonConfig ccMediaButtonLiveConfig;
    private MediaButtonConfig ccMediaButtonODConfig;
    private AimPlayerNotification.Builder liveNotificationBuilder;
    private AimPlayerNotification.Builder odNotificationBuilder;

    private final ServiceConnection streamingConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            onStreamingServiceConnected(name, service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            streamingServiceBinder = null;
        }
    };

    private final ServiceConnection onDemandConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            onOnDemandServiceConnected(name, service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            onDemandServiceBinder = null;
        }
    };

    public static MainApplication getInstance() {
        return instance;
    }

    /**
     * True while no activity of the app is started.
     */
    public static boolean isBackground() {
        return startedActivities == 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        handler = new Handler(Looper.getMainLooper());
        appName = getApplicationInfo().loadLabel(getPackageManager()).toString();
        analytics = new Analytics(this);
        loadSettings();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities = Math.max(0, startedActivities - 1);
                if (startedActivities == 0) {
                    appGoingIntoBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    // ***********************************
    // Start-up
    // ***********************************

    protected void loadSettings() {
        settings = new Settings();
        settings.load(this, "Settings");
    }

    public void setConfigLocation(String configUrl, int configResId) {
        this.configUrl = configUrl;
        this.configResId = configResId;
    }

    /**
     * With network required, a start-up without a network ends with STATUS_NO_NETWORK.
     */
    public void setNetworkRequired(boolean networkRequired) {
        this.networkRequired = networkRequired;
    }

    public String getHttpAuthenticationUsername() {
        return httpBasicAuthUsername;
    }

    public String getHttpAuthenticationPassword() {
        return httpBasicAuthPassword;
    }

    /**
     * Loads the config (on a background thread: from the config URL, else the cached or bundled
     * copy; cached or bundled first when prioritiseCache), binds the player services and tells the
     * listener on the main thread. Once initialised, the listener is told straight away.
     */
    public void initFramework(FrameworkInitialisedListener listener, final boolean prioritiseCache) {
        if (frameworkInitialised) {
            if (listener != null) {
                handler.post(() -> listener.onFrameworkInitialised(InitStatus.STATUS_INITIALISED, config));
            }
            return;
        }
        synchronized (initListeners) {
            if (listener != null && !initListeners.contains(listener)) {
                initListeners.add(listener);
            }
            if (initialising) {
                return;
            }
            initialising = true;
        }
        new Thread(() -> {
            InitStatus status;
            try {
                final ConfigFeed feed = new ConfigFeed();
                feed.setHTTPAuthorization(getHttpAuthenticationUsername(), getHttpAuthenticationPassword());
                if (feed.load(MainApplication.this, configUrl, configResId, prioritiseCache)) {
                    config = feed;
                    status = networkRequired && !Utils.isNetworkConnected(MainApplication.this)
                            ? InitStatus.STATUS_NO_NETWORK : InitStatus.STATUS_INITIALISED;
                } else {
                    status = InitStatus.STATUS_NO_CONFIG;
                }
            } catch (RuntimeException e) {
                Log.e("initFramework failed", e);
                status = InitStatus.STATUS_UNEXPECTED_ERROR;
            }
            final InitStatus result = status;
            handler.post(() -> frameworkLoaded(result));
        }, "initFramework").start();
    }

    private void frameworkLoaded(InitStatus status) {
        if (status == InitStatus.STATUS_INITIALISED || status == InitStatus.STATUS_NO_NETWORK) {
            bindPlayerServices();
            checkChromecast();
            frameworkInitialised = true;
        }
        final List<FrameworkInitialisedListener> listeners;
        synchronized (initListeners) {
            initialising = false;
            listeners = new ArrayList<>(initListeners);
            initListeners.clear();
        }
        Log.i("Framework initialised: " + status);
        for (FrameworkInitialisedListener listener : listeners) {
            listener.onFrameworkInitialised(status, config);
        }
    }

    private void bindPlayerServices() {
        if (streamingServiceClass != null && streamingServiceBinder == null) {
            bindService(new Intent(this, streamingServiceClass), streamingConnection, BIND_AUTO_CREATE);
        }
        if (onDemandServiceClass != null && onDemandServiceBinder == null) {
            bindService(new Intent(this, onDemandServiceClass), onDemandConnection, BIND_AUTO_CREATE);
        }
    }

    /**
     * Casting is set up when the config enables it.
     */
    protected void checkChromecast() {
        if (config != null && Boolean.parseBoolean(config.getValue("app", "chromecastEnabled"))) {
            AimChromecast.getInstance().init(this);
        }
    }

    public void setStreamingService(Class streamingServiceClass) {
        this.streamingServiceClass = streamingServiceClass;
    }

    public void setOnDemandService(Class onDemandServiceClass) {
        this.onDemandServiceClass = onDemandServiceClass;
    }

    public void setChromecastServiceClass(Class chromecastServiceClass) {
        this.chromecastServiceClass = chromecastServiceClass;
    }

    public abstract Class getChromecastServiceClass();

    public void setIntroActivityClass(Class introActivityClass) {
        this.introActivityClass = introActivityClass;
    }

    /**
     * The receiver that media buttons are sent to.
     */
    public void setRemoteControl(Class receiverClass) {
        this.remoteControlReceiverClass = receiverClass;
    }

    protected void onStreamingServiceConnected(ComponentName name, IBinder service) {
        if (!(service instanceof StreamingServiceBinder)) {
            Log.w("Streaming service gave no player: " + name);
            return;
        }
        streamingServiceBinder = (StreamingServiceBinder) service;
        streamingServiceBinder.setListener(this);
        if (userAgent != null) {
            streamingServiceBinder.setUserAgent(userAgent);
        }
        if (maxRetryCount >= 0) {
            streamingServiceBinder.setMaxRetryCount(maxRetryCount);
        }
        if (liveMimeType != null || liveLowMimeType != null) {
            streamingServiceBinder.setMimeType(liveMimeType, liveLowMimeType);
        }
        if (buffer != null && streamingServiceBinder instanceof StreamingServiceBinderExo) {
            ((StreamingServiceBinderExo) streamingServiceBinder).initBuffer(buffer[0], buffer[1], bufferForPlayback[0], bufferForPlayback[1]);
        }
        streamingServiceBinder.setApplyImageToRemoteControl(applyImageToRemoteControl);
        if (liveMediaButtonConfig != null) {
            streamingServiceBinder.setMediaButtonConfig(liveMediaButtonConfig);
        }
        if (liveNotificationBuilder != null) {
            streamingServiceBinder.setNotificationBuilder(liveNotificationBuilder);
        }
        streamingServiceBinder.addAudioEventListener(this);
        for (AudioEventListener listener : audioEventListeners) {
            streamingServiceBinder.addAudioEventListener(listener);
        }
        if (currentStation != null) {
            selectStream();
        }
        if (pendingStreamStart) {
            pendingStreamStart = false;
            startStreaming();
        }
    }

    protected void onOnDemandServiceConnected(ComponentName name, IBinder service) {
        if (!(service instanceof OnDemandServiceBinder)) {
            Log.w("On-demand service gave no player: " + name);
            return;
        }
        onDemandServiceBinder = (OnDemandServiceBinder) service;
        if (onDemandServiceListener != null) {
            onDemandServiceBinder.setListener(onDemandServiceListener);
        }
        if (forwardSeekDuration >= 0) {
            onDemandServiceBinder.setForwardSeekDuration(forwardSeekDuration);
        }
        if (rewindSeekDuration >= 0) {
            onDemandServiceBinder.setRewindSeekDuration(rewindSeekDuration);
        }
        onDemandServiceBinder.setApplyImageToRemoteControl(applyImageToRemoteControl);
        if (odMediaButtonConfig != null) {
            onDemandServiceBinder.setMediaButtonConfig(odMediaButtonConfig);
        }
        if (odNotificationBuilder != null) {
            onDemandServiceBinder.setNotificationBuilder(odNotificationBuilder);
        }
        onDemandServiceBinder.addAudioEventListener(this);
        for (AudioEventListener listener : audioEventListeners) {
            onDemandServiceBinder.addAudioEventListener(listener);
        }
        if (pendingOnDemandStart) {
            pendingOnDemandStart = false;
            startOnDemand(pendingOnDemandPosition);
        }
    }

    // ***********************************
    // Listeners
    // ***********************************

    public void addAudioEventListener(AudioEventListener aListener) {
        if (aListener == null || audioEventListeners.contains(aListener)) {
            return;
        }
        audioEventListeners.add(aListener);
        if (streamingServiceBinder != null) {
            streamingServiceBinder.addAudioEventListener(aListener);
        }
        if (onDemandServiceBinder != null) {
            onDemandServiceBinder.addAudioEventListener(aListener);
        }
    }

    public void removeAudioEventListener(AudioEventListener aListener) {
        audioEventListeners.remove(aListener);
        if (streamingServiceBinder != null) {
            streamingServiceBinder.removeAudioEventListener(aListener);
        }
        if (onDemandServiceBinder != null) {
            onDemandServiceBinder.removeAudioEventListener(aListener);
        }
    }

    public void setOnDemandServiceListener(AudioServiceListener listener) {
        onDemandServiceListener = listener;
        if (onDemandServiceBinder != null && listener != null) {
            onDemandServiceBinder.setListener(listener);
        }
    }

    /**
     * The live player's states and pre-roll events, whoever holds its listener (setState).
     */
    @Override
    public void audioEventReceived(AudioEvent e) {
        if (e != null && e.type != AudioEvent.AudioType.ON_DEMAND && e.state != null && (e.state.isPlaybackState() || e.state.name().startsWith("PRE_ROLL"))) {
            playerState = e.state;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The live player's state, as the streaming binder reports it.
     */
    @Override
    public void setState(StreamingApplication.PlayerState state) {
        if (state != null && state != StreamingApplication.PlayerState.METADATA && state != StreamingApplication.PlayerState.PROGRESS) {
            playerState = state;
        }
    }

    @Override
    public void setError(String errorMessage) {
        Log.w("Player error: " + errorMessage);
        playerState = StreamingApplication.PlayerState.ERROR;
    }

    public StreamingApplication.PlayerState getPlayerState() {
        return playerState;
    }

    // ***********************************
    // Live streams
    // ***********************************

    /**
     * Chooses the live stream that startStreaming() plays.
     */
    public void initStream(String name, String description, String hqUrl, String lqUrl, boolean highQuality,
                           boolean parseMetadata, String imageUrl, String mimeType) {
        final Station station = new Station();
        station.name = name;
        station.description = description;
        station.hqUrl = hqUrl;
        station.lqUrl = lqUrl;
        station.highQuality = highQuality;
        station.parseMetadata = parseMetadata;
        station.imageUrl = imageUrl;
        station.mimeType = mimeType;
        currentStation = station;
        currentOnDemand = null;
        selectStream();
    }

    private void selectStream() {
        if (streamingServiceBinder != null && currentStation != null) {
            streamingServiceBinder.setSelectedStream(currentStation.hqUrl, currentStation.lqUrl, null,
                    currentStation.mimeType, currentStation.highQuality);
        }
    }

    public void setMimeType(String mimeTypeHighQuality, String mimeTypeLowQuality) {
        liveMimeType = mimeTypeHighQuality;
        liveLowMimeType = mimeTypeLowQuality;
        if (streamingServiceBinder != null) {
            streamingServiceBinder.setMimeType(mimeTypeHighQuality, mimeTypeLowQuality);
        }
    }

    public void setBitRate(int highBitRate, int lowBitRate) {
        this.highBitRate = highBitRate;
        this.lowBitRate = lowBitRate;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        if (streamingServiceBinder != null) {
            streamingServiceBinder.setUserAgent(userAgent);
        }
    }

    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
        if (streamingServiceBinder != null) {
            streamingServiceBinder.setMaxRetryCount(maxRetryCount);
        }
    }

    public void initBuffer(int minBufferMs, int maxBufferMs, long bufferForPlaybackMs, long bufferForPlaybackAfterRebufferMs) {
        buffer = new int[]{minBufferMs, maxBufferMs};
        bufferForPlayback = new long[]{bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs};
        if (streamingServiceBinder instanceof StreamingServiceBinderExo) {
            ((StreamingServiceBinderExo) streamingServiceBinder).initBuffer(minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs);
        }
    }

    /**
     * How late (ms) in-stream titles arrive behind the audio, per decoder.
     */
    public void setMetadataOffset(int aacDecoderOffsetMs, int ffmpegDecoderOffsetMs) {
        aacMetadataOffsetMs = aacDecoderOffsetMs;
        ffmpegMetadataOffsetMs = ffmpegDecoderOffsetMs;
    }

    /**
     * Plays the stream chosen with initStream, stopping any on-demand item first.
     */
    public void startStreaming() {
        if (currentStation == null) {
            return;
        }
        if (isOnDemandPlaying()) {
            stopOnDemand();
        }
        if (AimChromecast.getInstance().isConnected()) {
            // A cast session plays the station on the cast device instead of the phone.
            AimChromecast.getInstance().load(currentStation.hqUrl, currentStation.mimeType, currentStation.name, true);
            AimChromecast.getInstance().play();
            return;
        }
        if (streamingServiceBinder == null) {
            pendingStreamStart = true;
            bindPlayerServices();
            return;
        }
        selectStream();
        streamingServiceBinder.initNotification(introActivityClass);
        streamingServiceBinder.startStreaming(currentStation.parseMetadata);
        sendAnalyticsStreamStart();
    }

    public void stopStreaming() {
        pendingStreamStart = false;
        AimChromecast.getInstance().stop();
        if (streamingServiceBinder != null) {
            streamingServiceBinder.stopStreaming();
        }
        sendAnalyticsStreamStop();
    }

    public boolean isPlaying() {
        return streamingServiceBinder != null && streamingServiceBinder.isPlaying();
    }

    public boolean isPreRollPlaying() {
        return playerState == StreamingApplication.PlayerState.PRE_ROLL_STARTED
                || playerState == StreamingApplication.PlayerState.PRE_ROLL_1ST_QUARTILE
                || playerState == StreamingApplication.PlayerState.PRE_ROLL_3RD_QUARTILE;
    }

    public boolean isLivePaused() {
        return streamingServiceBinder != null && streamingServiceBinder.isPaused();
    }

    public void pauseResumeLive() {
        if (streamingServiceBinder != null) {
            streamingServiceBinder.pauseResumeStreaming();
        }
    }

    public void seekTo(int timeMs) {
        if (streamingServiceBinder != null) {
            streamingServiceBinder.seekTo(timeMs);
        }
    }

    public void forwardLive() {
        if (streamingServiceBinder != null) {
            streamingServiceBinder.forward();
        }
    }

    public void rewindLive() {
        if (streamingServiceBinder != null) {
            streamingServiceBinder.rewind();
        }
    }

    public void forwardToLive() {
        if (streamingServiceBinder != null) {
            streamingServiceBinder.forwardToLive();
        }
    }

    public long getStartTime() {
        return streamingServiceBinder != null ? streamingServiceBinder.getStartTime() : 0;
    }

    public long getPosition() {
        return streamingServiceBinder != null ? streamingServiceBinder.getPosition() : 0;
    }

    public long getDuration() {
        return streamingServiceBinder != null ? streamingServiceBinder.getDuration() : 0;
    }

    // ***********************************
    // On demand
    // ***********************************

    /**
     * Chooses the on-demand items (and the one to start at) that startOnDemand() plays.
     */
    public void initOnDemand(List<OnDemandItem> items, int index, boolean minimalNotifications) {
        if (items == null || items.isEmpty()) {
            return;
        }
        final int start = Math.max(0, Math.min(index, items.size() - 1));
        currentOnDemand = items.get(start);
        currentStation = null;
        pendingOnDemand = new ArrayList<>(items);
        pendingOnDemandIndex = start;
        pendingMinimal = minimalNotifications;
        if (onDemandServiceBinder != null) {
            onDemandServiceBinder.setMinimalNotifications(minimalNotifications);
            onDemandServiceBinder.setPlaylist(pendingOnDemand, start);
        }
    }

    private List<OnDemandItem> pendingOnDemand;
    private int pendingOnDemandIndex;
    private boolean pendingMinimal;

    public void startOnDemand() {
        startOnDemand(0);
    }

    /**
     * Plays the chosen on-demand item from position (ms), stopping the live stream first.
     */
    public void startOnDemand(int position) {
        if (isPlaying()) {
            stopStreaming();
        }
        if (onDemandServiceBinder == null) {
            pendingOnDemandStart = true;
            pendingOnDemandPosition = position;
            bindPlayerServices();
            return;
        }
        if (pendingOnDemand != null) {
            onDemandServiceBinder.setMinimalNotifications(pendingMinimal);
            onDemandServiceBinder.setPlaylist(pendingOnDemand, pendingOnDemandIndex);
        }
        onDemandServiceBinder.initNotification(introActivityClass);
        onDemandServiceBinder.startOnDemand(position);
    }

    public void stopOnDemand() {
        pendingOnDemandStart = false;
        if (onDemandServiceBinder != null) {
            onDemandServiceBinder.stopStreaming();
        }
    }

    public void pauseResumeOnDemand() {
        if (onDemandServiceBinder != null) {
            onDemandServiceBinder.pauseResumeStreaming();
        }
    }

    public boolean isOnDemandPlaying() {
        return onDemandServiceBinder != null && onDemandServiceBinder.isPlaying();
    }

    public boolean isOnDemandPaused() {
        return onDemandServiceBinder != null && onDemandServiceBinder.isPaused();
    }

    public boolean isOnDemandStopped() {
        final StreamingApplication.PlayerState state = getOnDemandState();
        return state == StreamingApplication.PlayerState.STOPPED || state == StreamingApplication.PlayerState.IDLE
                || state == StreamingApplication.PlayerState.COMPLETE;
    }

    public StreamingApplication.PlayerState getOnDemandState() {
        return onDemandServiceBinder != null ? onDemandServiceBinder.getState() : StreamingApplication.PlayerState.IDLE;
    }

    public OnDemandInfo getOnDemandInfo(String id) {
        return onDemandServiceBinder != null ? onDemandServiceBinder.getOnDemandInfo(id) : null;
    }

    public int getOnDemandPosition() {
        return onDemandServiceBinder != null ? onDemandServiceBinder.getPosition() : 0;
    }

    public int getOnDemandDuration() {
        return onDemandServiceBinder != null ? onDemandServiceBinder.getDuration() : 0;
    }

    public void seekOnDemand(int positionMs) {
        if (onDemandServiceBinder != null) {
            onDemandServiceBinder.seekTo(positionMs);
        }
    }

    public void forward() {
        if (onDemandServiceBinder != null) {
            onDemandServiceBinder.forward();
        }
    }

    public void rewind() {
        if (onDemandServiceBinder != null) {
            onDemandServiceBinder.rewind();
        }
    }

    public void setForwardSeekDuration(int durationMs) {
        forwardSeekDuration = durationMs;
        if (onDemandServiceBinder != null) {
            onDemandServiceBinder.setForwardSeekDuration(durationMs);
        }
    }

    public void setRewindSeekDuration(int durationMs) {
        rewindSeekDuration = durationMs;
        if (onDemandServiceBinder != null) {
            onDemandServiceBinder.setRewindSeekDuration(durationMs);
        }
    }

    // ***********************************
    // Notifications and remote controls
    // ***********************************

    public void setLiveNotificationBuilder(AimPlayerNotification.Builder builder) {
        liveNotificationBuilder = builder;
        if (builder != null && liveNotificationColor != null) {
            builder.setColor(liveNotificationColor);
        }
        if (streamingServiceBinder != null) {
            streamingServiceBinder.setNotificationBuilder(builder);
        }
    }

    public void setODNotificationBuilder(AimPlayerNotification.Builder builder) {
        odNotificationBuilder = builder;
        if (builder != null && odNotificationColor != null) {
            builder.setColor(odNotificationColor);
        }
        if (onDemandServiceBinder != null) {
            onDemandServiceBinder.setNotificationBuilder(builder);
        }
    }

    public void setLiveNotificationColor(String color) {
        liveNotificationColor = color;
    }

    public void setODNotificationColor(String color) {
        odNotificationColor = color;
    }

    public void setCCNotificationColor(String color) {
        ccNotificationColor = color;
    }

    public void setLiveMediaButtonConfig(MediaButtonConfig config) {
        liveMediaButtonConfig = config;
        if (streamingServiceBinder != null) {
            streamingServiceBinder.setMediaButtonConfig(config);
        }
    }

    public void setODMediaButtonConfig(MediaButtonConfig config) {
        odMediaButtonConfig = config;
        if (onDemandServiceBinder != null) {
            onDemandServiceBinder.setMediaButtonConfig(config);
        }
    }

    public void setCCMediaButtonLiveConfig(MediaButtonConfig config) {
        ccMediaButtonLiveConfig = config;
    }

    public void setCCMediaButtonODConfig(MediaButtonConfig config) {
        ccMediaButtonODConfig = config;
    }

    public void setApplyImageToRemoteControl(boolean apply) {
        applyImageToRemoteControl = apply;
        if (streamingServiceBinder != null) {
            streamingServiceBinder.setApplyImageToRemoteControl(apply);
        }
        if (onDemandServiceBinder != null) {
            onDemandServiceBinder.setApplyImageToRemoteControl(apply);
        }
    }

    public void updateStreamingNotification(int smallImageId, Bitmap largeImage, String line1, String line2) {
        final AimChromecast cast = AimChromecast.getInstance();
        if (cast.isConnected() && cast.getNotification() != null) {
            // While casting, the cast notification shows the station.
            cast.getNotification().updateNotification(12345678, smallImageId, largeImage, null, line1, line2, cast.isPlaying(), cast.isPaused());
            return;
        }
        if (streamingServiceBinder != null) {
            streamingServiceBinder.updateNotification(smallImageId, largeImage, line1, line2);
        }
    }

    public void updateOnDemandNotification(int smallImageId, Bitmap largeImage, String line1, String line2) {
        if (onDemandServiceBinder != null) {
            onDemandServiceBinder.updateNotification(smallImageId, largeImage, line1, line2);
        }
    }

    /**
     * The live remote controls' artwork (by URL: kept for the next notification update).
     */
    public void updateStreamingRemoteControl(String imageUrl) {
        if (currentStation != null) {
            currentStation.imageUrl = imageUrl;
        }
    }

    /**
     * The live remote controls' image, now-playing text and colour.
     */
    public void updateStreamingRemoteControl(Bitmap image, String nowPlaying, String colour) {
        if (streamingServiceBinder != null && currentStation != null) {
            streamingServiceBinder.updateNotification(0, image, currentStation.name, nowPlaying);
        }
    }

    public void updateOnDemandRemoteControl(String imageUrl) {
        if (currentOnDemand != null) {
            currentOnDemand.imageUrl = imageUrl;
        }
    }

    public void hideStreamingNotification() {
        if (streamingServiceBinder != null) {
            streamingServiceBinder.hideNotification();
        }
    }

    public void hideOnDemandNotification() {
        if (onDemandServiceBinder != null) {
            onDemandServiceBinder.hideNotification();
        }
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    // ***********************************
    // Devices
    // ***********************************

    public String getSelectedCastRoutName() {
        return AimChromecast.getInstance().getSelectedRouteName();
    }

    /**
     * Null where Google Play services can't tell it (as on this host).
     */
    public AdvertisingIdClient.Info getAndroidAdvertisingId() {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(this);
        } catch (Exception | LinkageError e) {
            Log.w("No advertising id: " + e);
            return null;
        }
    }

    /**
     * True while there is no network: cached and bundled content only.
     */
    public boolean isOfflineMode() {
        return !Utils.isNetworkConnected(this);
    }

    public boolean isAndroidAutoEnabled() {
        return true;
    }

    public boolean isTV() {
        final UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    // ***********************************
    // Life cycle
    // ***********************************

    public void registerLifeCycleManagement(WeakReference<AppCompatActivity> activity) {
        currentActivity = activity;
    }

    public void unRegisterLifeCycleManagement(WeakReference<AppCompatActivity> activity) {
        if (currentActivity != null && activity != null && currentActivity.get() == activity.get()) {
            currentActivity = null;
        }
    }

    /**
     * Called when the last started activity stops.
     */
    public void appGoingIntoBackground() {
    }

    protected void sendAnalyticsStreamStart() {
    }

    protected void sendAnalyticsStreamStop() {
    }

    /**
     * Stops both players and lets their services go.
     */
    public void clean() {
        if (streamingServiceBinder != null) {
            streamingServiceBinder.stopStreaming();
            streamingServiceBinder.hideNotification();
        }
        if (onDemandServiceBinder != null) {
            onDemandServiceBinder.stopStreaming();
            onDemandServiceBinder.hideNotification();
        }
        currentStation = null;
        currentOnDemand = null;
        playerState = StreamingApplication.PlayerState.STOPPED;
    }

    /**
     * Ends the session: players stopped, services unbound, the framework to be initialised again.
     */
    public void exit() {
        clean();
        try {
            if (streamingServiceBinder != null) {
                unbindService(streamingConnection);
            }
            if (onDemandServiceBinder != null) {
                unbindService(onDemandConnection);
            }
        } catch (IllegalArgumentException e) {
            Log.w("Service not bound: " + e);
        }
        streamingServiceBinder = null;
        onDemandServiceBinder = null;
        frameworkInitialised = false;
    }
}
