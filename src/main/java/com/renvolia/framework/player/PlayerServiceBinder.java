package com.renvolia.framework.player;

import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import com.renvolia.framework.model.MetaData;
import com.renvolia.framework.notification.AimPlayerNotification;
import com.renvolia.framework.notification.AimPlayerNotificationProtocol;
import com.renvolia.framework.utils.MediaSessionHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the live and on-demand player binders share: the service they live in, the notification,
 * the media session (remote controls), audio focus, wake and wifi locks, in-stream titles, the
 * pre-roll and the AudioEvents sent to every AudioEventListener.
 */
public abstract class PlayerServiceBinder extends Binder implements MusicFocusable {

    private static final String TAG = "PlayerServiceBinder";
    protected static final int NOTIFICATION_ID = 12345678;

    protected Context appContext;
    protected AudioManager audioManager;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected volatile Thread streamer;
    protected PowerManager.WakeLock wakeLock;
    protected WifiManager.WifiLock wifiLock;

    protected String preRollUrl;
    protected volatile boolean stopStreamDuringPreRoll;

    protected Service playerService;
    protected AimPlayerNotificationProtocol notify;
    protected AimPlayerNotification.Builder notificationBuilder;
    protected MediaButtonConfig mediaButtonConfig;
    protected Class<?> launchActivityClass;
    protected int notificationSmallImageId;
    protected Bitmap notificationLargeImage;
    protected String notificationLine1;
    protected String notificationLine2;
    protected boolean applyImageToRemoteControl = true;
    protected boolean restartOnGainedAudioFocus;

    protected final ArrayList<MetaData> metaDataList = new ArrayList<>();
    private final List<AudioEventListener> audioEventListeners = new CopyOnWriteArrayList<>();
    private AudioFocusHelper audioFocusHelper;

    /** Sends the oldest queued stream title. */
    protected final Runnable sendMetaDataTask = new Runnable() {
        @Override
        public void run() {
            if (!metaDataList.isEmpty()) sendMetaData(metaDataList.remove(0));
        }
    };

    /** Called by the player service once created: the player lives as long as the service. */
    protected void attach(Service service, String lockTag) {
        playerService = service;
        appContext = service.getApplicationContext();
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        audioFocusHelper = new AudioFocusHelper(appContext, this);
        PowerManager powerManager = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "aim:" + lockTag);
        wakeLock.setReferenceCounted(false);
        WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "aim:" + lockTag);
        wifiLock.setReferenceCounted(false);
    }

    public abstract boolean isPlaying();

    protected abstract AudioEvent.AudioType getCurrentAudioType();

    protected abstract boolean isOnDemand();

    public void addAudioEventListener(AudioEventListener listener) {
        if (listener != null && !audioEventListeners.contains(listener)) audioEventListeners.add(listener);
    }

    public void removeAudioEventListener(AudioEventListener listener) {
        audioEventListeners.remove(listener);
    }

    public void setPreRollUrl(String preRollUrl) {
        this.preRollUrl = preRollUrl;
    }

    // ---------------------------------------------------------------
    // Notification

    public AimPlayerNotificationProtocol getNotify() {
        return notify;
    }

    public void setNotificationBuilder(AimPlayerNotification.Builder notificationBuilder) {
        this.notificationBuilder = notificationBuilder;
    }

    public void setMediaButtonConfig(MediaButtonConfig mediaButtonConfig) {
        this.mediaButtonConfig = mediaButtonConfig;
        if (notify != null) notify.setMediaButtons(mediaButtonConfig);
    }

    public void setApplyImageToRemoteControl(boolean applyImageToRemoteControl) {
        this.applyImageToRemoteControl = applyImageToRemoteControl;
    }

    /** Builds the notification (once) from the builder (a plain one if none is set); launchActivityClass opens on a tap. */
    public void initNotification(Class<?> launchActivityClass, boolean useNewNotificationBehaviour,
                                 boolean showNewNotificationInForeground) {
        this.launchActivityClass = launchActivityClass;
        if (notify != null || playerService == null) return;
        if (notificationBuilder == null) notificationBuilder = new AimPlayerNotification.Builder();
        notify = notificationBuilder.setService(playerService)
                .setMediaButtonConfig(mediaButtonConfig)
                .setUseNewNotificationBehaviour(useNewNotificationBehaviour)
                .setShowNewNotificationInForeground(showNewNotificationInForeground)
                .build(playerService, launchActivityClass);
        notify.setOnDemand(isOnDemand());
    }

    /** New texts and images for the notification (if it is up) and the remote controls. */
    public void updateNotification(int smallImageId, Bitmap largeImage, String line1, String line2) {
        if (smallImageId != 0) notificationSmallImageId = smallImageId;
        notificationLargeImage = largeImage;
        notificationLine1 = line1;
        notificationLine2 = line2;
        if (notify != null && (isPlaying() || notify.isShowing())) {
            notify.updateNotification(NOTIFICATION_ID, notificationSmallImageId, notificationLargeImage, null,
                    notificationLine1, notificationLine2, isPlaying(), isPausedState());
        }
        publishRemoteControls(isPlaying() ? PlaybackStateCompat.STATE_PLAYING
                : isPausedState() ? PlaybackStateCompat.STATE_PAUSED : PlaybackStateCompat.STATE_STOPPED, -1);
    }

    protected abstract boolean isPausedState();

    public void hideNotification() {
        if (notify != null) notify.cancel(NOTIFICATION_ID);
    }

    /** Publishes the playback state and the now-playing texts to the media session. */
    protected void publishRemoteControls(final int state, final long position) {
        if (appContext == null) return;
        final String line1 = notificationLine1, line2 = notificationLine2;
        final Bitmap art = notificationLargeImage;
        final boolean onDemand = isOnDemand();
        handler.post(new Runnable() {
            public void run() {
                if (appContext == null) return;
                MediaSessionHandler session = MediaSessionHandler.getInstance(appContext);
                session.setActive();
                long actions = PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_STOP
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
                if (onDemand) {
                    actions |= PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_SEEK_TO
                            | PlaybackStateCompat.ACTION_FAST_FORWARD | PlaybackStateCompat.ACTION_REWIND;
                }
                session.setPlaybackState(new PlaybackStateCompat.Builder()
                        .setState(state, position, 1f, SystemClock.elapsedRealtime())
                        .setActions(actions)
                        .build());
                MediaMetadataCompat.Builder metadata = new MediaMetadataCompat.Builder()
                        .putString(MediaMetadata.METADATA_KEY_TITLE, line1 == null ? "-" : line1)
                        .putString(MediaMetadata.METADATA_KEY_ARTIST, line2 == null ? "-" : line2);
                if (applyImageToRemoteControl && art != null && !art.isRecycled()) {
                    metadata.putBitmap(MediaMetadata.METADATA_KEY_ART, art);
                }
                session.setMetadata(metadata.build());
            }
        });
    }

    // ---------------------------------------------------------------
    // Events

    protected void fireAudioEvent(StreamingApplication.PlayerState state) {
        fireAudioEvent(state, null);
    }

    /** Sends the event to every listener, on the main thread. */
    protected void fireAudioEvent(StreamingApplication.PlayerState state, Bundle data) {
        final AudioEvent event = new AudioEvent(this, state, data, getCurrentAudioType());
        Runnable send = new Runnable() {
            public void run() {
                for (AudioEventListener listener : audioEventListeners) listener.audioEventReceived(event);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) send.run();
        else handler.post(send);
    }

    protected void fireMetadataAudioEvent(Bundle metadata) {
        fireAudioEvent(StreamingApplication.PlayerState.METADATA, metadata);
    }

    private void sendMetaData(MetaData metaData) {
        Bundle bundle = new Bundle();
        bundle.putString("metadata", metaData.metadata);
        bundle.putLong("timestamp", metaData.timestamp);
        fireMetadataAudioEvent(bundle);
    }

    /** Sends every queued title at once (playback has just started: none is early). */
    protected void sendAllMetaData() {
        handler.removeCallbacks(sendMetaDataTask);
        while (!metaDataList.isEmpty()) sendMetaData(metaDataList.remove(0));
    }

    // ---------------------------------------------------------------
    // Audio focus

    protected void tryToGetAudioFocus() {
        if (audioFocusHelper != null) audioFocusHelper.requestFocus();
    }

    protected void giveUpAudioFocus() {
        if (audioFocusHelper != null) audioFocusHelper.abandonFocus();
    }

    // ---------------------------------------------------------------
    // Pre-roll

    /**
     * Plays the pre-roll (on the calling worker thread) to its end, reporting its start,
     * quartiles and end; a stop during it (stopStreamDuringPreRoll) ends it.
     */
    protected void startPreRoll() {
        String url = preRollUrl;
        preRollUrl = null;
        if (url == null) return;
        MediaPlayer preRoll = new MediaPlayer();
        try {
            preRoll.setDataSource(url);
            preRoll.prepare();
            preRoll.start();
            fireAudioEvent(StreamingApplication.PlayerState.PRE_ROLL_STARTED);
            int duration = Math.max(preRoll.getDuration(), 1);
            boolean first = false, third = false;
            while (preRoll.isPlaying() && !stopStreamDuringPreRoll) {
                int position = preRoll.getCurrentPosition();
                if (!first && position >= duration / 4) {
                    first = true;
                    fireAudioEvent(StreamingApplication.PlayerState.PRE_ROLL_1ST_QUARTILE);
                }
                if (!third && position >= duration * 3 / 4) {
                    third = true;
                    fireAudioEvent(StreamingApplication.PlayerState.PRE_ROLL_3RD_QUARTILE);
                }
                SystemClock.sleep(200);
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Pre-roll " + url + ": " + e.getMessage());
        } finally {
            preRoll.release();
        }
        fireAudioEvent(StreamingApplication.PlayerState.PRE_ROLL_COMPLETE);
    }
}
