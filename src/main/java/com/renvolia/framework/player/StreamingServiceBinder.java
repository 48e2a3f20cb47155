package com.renvolia.framework.player;

import android.app.Service;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The live-stream player as the streaming service hands it to its clients. It keeps the chosen
 * stream (high and low quality URLs, their mime types, the playlist entry), reports its state,
 * retries after errors and stalls, and mutes for calls; a subclass (StreamingServiceBinderExo)
 * plays the stream.
 *
 * Clients: set the stream with setSelectedStream (and setMimeType, setHeaders, setUserAgent),
 * then startStreaming / stopStreaming; state reaches the AudioServiceListener (setListener) and
 * every AudioEventListener (addAudioEventListener) as AudioEvents.
 */
public abstract class StreamingServiceBinder extends PlayerServiceBinder {

    private static final String TAG = "StreamingServiceBinder";
    private static final long BUFFERING_TIMEOUT_MS = 20000;

    /** The notification stays (with a play button) after a stop instead of being hidden. */
    public static boolean useNewNotificationBehaviour = false;
    public static boolean showNewNotificationInForeground = true;
    public static boolean remoteControlRefreshEnabled = true;

    protected Service streamingService;

    protected String mediaUrlHighQuality;
    protected String mediaUrlLowQuality;
    protected String playlist;
    protected String mimeType;
    protected String mimeTypeHighQuality;
    protected String mimeTypeLowQuality;
    protected boolean highQuality = true;
    protected int playlistIdx;
    protected Map<String, String> headers = new HashMap<>();
    protected String userAgent;
    protected boolean parseShoutcastMetaData = true;

    protected boolean remoteControlUpdated;
    protected AudioServiceListener streamingServiceListener;

    protected volatile boolean isPaused;
    protected boolean muted;
    protected boolean onError;
    protected int retryCount;
    protected int maxRetryCount = 3;
    protected long bufferStartTime;

    private final Runnable bufferingTimeoutTask = new Runnable() {
        @Override
        public void run() {
            Log.w(TAG, "Buffering for " + (System.currentTimeMillis() - bufferStartTime) + " ms: retrying");
            retryOnError();
        }
    };

    private final Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            if (!onError) return;
            Thread old = streamer;
            streamer = null;
            if (old != null) old.interrupt();
            startStreaming();
        }
    };

    // ---------------------------------------------------------------
    // Set up

    /** Called by the streaming service once created. */
    public void setStreamingService(Service service) {
        streamingService = service;
        attach(service, "streaming");
    }

    public void setListener(AudioServiceListener listener) {
        streamingServiceListener = listener;
    }

    public void setSelectedStream(String mediaUrlHighQuality, String mediaUrlLowQuality, String playlist, String type,
                                  boolean showHighQuality) {
        this.mediaUrlHighQuality = mediaUrlHighQuality;
        this.mediaUrlLowQuality = mediaUrlLowQuality;
        this.playlist = playlist;
        this.highQuality = showHighQuality;
        if (type != null) mimeTypeHighQuality = type;
        this.mimeType = showHighQuality || mediaUrlLowQuality == null ? mimeTypeHighQuality : mimeTypeLowQuality;
        this.playlistIdx = 0;
    }

    public void setMimeType(String mimeTypeHighQuality, String mimeTypeLowQuality) {
        this.mimeTypeHighQuality = mimeTypeHighQuality;
        this.mimeTypeLowQuality = mimeTypeLowQuality;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers != null ? headers : new HashMap<String, String>();
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent == null ? System.getProperty("http.agent") : userAgent;
    }

    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    /** The URL of the stream chosen now (the low quality one only when high quality is off). */
    public String getMediaUrl() {
        return (mediaUrlLowQuality != null && !highQuality) ? mediaUrlLowQuality : mediaUrlHighQuality;
    }

    public void initNotification(Class<?> launchActivityClass) {
        initNotification(launchActivityClass, useNewNotificationBehaviour, showNewNotificationInForeground);
    }

    @Override
    protected boolean isOnDemand() {
        return false;
    }

    @Override
    protected boolean isPausedState() {
        return isPaused;
    }

    // ---------------------------------------------------------------
    // Playback

    public void startStreaming() {
        startStreaming(parseShoutcastMetaData);
    }

    /** Common start work; the subclass then starts its player. */
    public void startStreaming(boolean parseShoutcastMetaData) {
        this.parseShoutcastMetaData = parseShoutcastMetaData;
        stopStreamDuringPreRoll = false;
        if (notify == null) initNotification(launchActivityClass);
        tryToGetAudioFocus();
    }

    /** Common stop work; the subclass stops its player first. */
    public void stopStreaming() {
        stopStreamDuringPreRoll = true;
        onError = false;
        handler.removeCallbacks(retryTask);
        cancelBufferingTimer();
        giveUpAudioFocus();
    }

    public void pauseResumeStreaming() {
    }

    public boolean isPlayingOnly() {
        return isPlaying();
    }

    public boolean isPaused() {
        return isPaused;
    }

    public void mute() {
        muted = true;
    }

    public void unMute() {
        muted = false;
    }

    public abstract long getPosition();

    public abstract long getDuration();

    public abstract long getStartTime();

    public abstract long getBufferTime();

    public abstract void seekTo(int timeMs);

    public abstract void rewind();

    public abstract void forward();

    public abstract void forwardToLive();

    public abstract void clean();

    /**
     * The address to play for a stream URL: a playlist (.pls, .m3u) is read and its entry at
     * index (wrapping round) is taken; anything else is played as it is.
     */
    protected String getStreamingUrl(String url, int index, boolean resolvePlaylist) {
        if (url == null || !resolvePlaylist) return url;
        String path = url.toLowerCase().split("\\?")[0];
        boolean pls = path.endsWith(".pls") || "audio/x-scpls".equals(mimeType);
        boolean m3u = path.endsWith(".m3u") || "audio/x-mpegurl".equals(mimeType);
        if (!pls && !m3u) return url;
        List<String> entries = new ArrayList<>();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty("User-Agent", getUserAgent());
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (pls && line.toLowerCase().startsWith("file") && line.contains("=")) {
                    entries.add(line.substring(line.indexOf('=') + 1).trim());
                } else if (m3u && !line.isEmpty() && !line.startsWith("#")) {
                    entries.add(line);
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "Playlist " + url + ": " + e.getMessage());
        } finally {
            if (connection != null) connection.disconnect();
        }
        if (entries.isEmpty()) return url;
        return entries.get(Math.abs(index) % entries.size());
    }

    /**
     * After a failure the stream is started again, up to maxRetryCount times (the wait growing by
     * a second each time); then the player stops and reports ERROR.
     */
    protected void retryOnError() {
        cancelBufferingTimer();
        if (retryCount < maxRetryCount) {
            retryCount++;
            onError = true;
            Log.w(TAG, "Retry " + retryCount + " of " + maxRetryCount);
            handler.removeCallbacks(retryTask);
            handler.postDelayed(retryTask, 1000L * retryCount);
        } else {
            retryCount = 0;
            stopStreaming();
            onError = false;
            if (streamingServiceListener != null) {
                streamingServiceListener.setError("");
                streamingServiceListener.setState(StreamingApplication.PlayerState.ERROR);
            }
            fireAudioEvent(StreamingApplication.PlayerState.ERROR);
        }
    }

    protected void startBufferingTimer() {
        handler.removeCallbacks(bufferingTimeoutTask);
        handler.postDelayed(bufferingTimeoutTask, BUFFERING_TIMEOUT_MS);
    }

    protected void cancelBufferingTimer() {
        handler.removeCallbacks(bufferingTimeoutTask);
    }

    protected void lock(boolean lock) {
        if (wakeLock == null || wifiLock == null) return;
        if (lock) {
            wakeLock.acquire(4 * 60 * 60 * 1000L);
            wifiLock.acquire();
        } else {
            if (wakeLock.isHeld()) wakeLock.release();
            if (wifiLock.isHeld()) wifiLock.release();
        }
    }

    // ---------------------------------------------------------------
    // Audio focus

    @Override
    public void onGainedAudioFocus() {
        if (muted) {
            unMute();
            fireAudioEvent(StreamingApplication.PlayerState.UNMUTE_CALL_END);
        } else if (restartOnGainedAudioFocus && !isPlaying()) {
            restartOnGainedAudioFocus = false;
            startStreaming();
        }
    }

    /** A call mutes the stream until it ends; losing focus to another player stops it. */
    @Override
    public void onLostAudioFocus(boolean canDuck, boolean wasDucked) {
        if (!isPlaying() || canDuck) return;
        if (audioManager != null && audioManager.getMode() != android.media.AudioManager.MODE_NORMAL) {
            mute();
            fireAudioEvent(StreamingApplication.PlayerState.MUTE_FOR_CALL);
        } else {
            stopStreaming();
            restartOnGainedAudioFocus = true;
        }
    }

    // ---------------------------------------------------------------
    // Remote controls

    /** Publishes the state and texts to the media session, after a change was flagged. */
    protected void refreshRemoteControls() {
        if (!remoteControlRefreshEnabled || !remoteControlUpdated) return;
        remoteControlUpdated = false;
        publishRemoteControls(isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_STOPPED, -1);
    }
}
