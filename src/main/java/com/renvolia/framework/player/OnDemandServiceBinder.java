package com.renvolia.framework.player;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.support.v4.media.session.PlaybackStateCompat;

import java.util.List;

/**
 * The on-demand player as the on-demand service hands it to its clients: a playlist of
 * OnDemandItems played from an index (and a start position), with pause and resume, seeking,
 * next and previous; the position of each item is saved as it plays so it can resume later. A
 * subclass (OnDemandServiceBinderExo) plays the items.
 *
 * Clients: setPlaylist, then startStreaming (or startOnDemand(position)); state, progress and
 * errors reach the AudioServiceListener (setListener) and every AudioEventListener.
 */
public abstract class OnDemandServiceBinder extends PlayerServiceBinder {

    /** The notification stays (with a play button) after a stop instead of being hidden. */
    public static boolean useNewNotificationBehaviour = false;
    public static boolean showNewNotificationInForeground = true;

    protected Service onDemandService;
    protected AudioServiceListener onDemandServiceListener;
    protected OnDemandInfoManager infoManager;

    protected List<OnDemandItem> playlist;
    protected int playlistIdx;
    protected volatile StreamingApplication.PlayerState currentState = StreamingApplication.PlayerState.IDLE;
    protected volatile boolean prepared;
    protected volatile boolean paused;
    protected int seekAtStartPosition = -1;
    protected boolean minimalNotifications;
    protected boolean remoteControlRefreshEnabled = true;
    protected int forwardSeekDuration = 20000;
    protected int rewindSeekDuration = 20000;
    protected Bitmap mDummyAlbumArt;

    /** Headphones unplugged: pause rather than play out of the speaker. */
    protected final BroadcastReceiver noisyAudioStreamReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction()) && isPlaying() && !paused) {
                pause();
            }
        }
    };
    protected final IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

    /** Called by the on-demand service once created. */
    public void setOnDemandService(Service service) {
        onDemandService = service;
        attach(service, "ondemand");
        infoManager = new OnDemandInfoManager(appContext);
        mDummyAlbumArt = BitmapFactory.decodeResource(appContext.getResources(), appContext.getApplicationInfo().icon);
    }

    public void setListener(AudioServiceListener listener) {
        onDemandServiceListener = listener;
    }

    /** The items to play, starting at index. */
    public void setPlaylist(List<OnDemandItem> playlist, int index) {
        this.playlist = playlist;
        this.playlistIdx = index;
    }

    public List<OnDemandItem> getPlaylist() {
        return playlist;
    }

    public int getPlaylistIdx() {
        return playlistIdx;
    }

    public void setMinimalNotifications(boolean minimalNotifications) {
        this.minimalNotifications = minimalNotifications;
    }

    public void setForwardSeekDuration(int forwardSeekDuration) {
        this.forwardSeekDuration = forwardSeekDuration;
    }

    public void setRewindSeekDuration(int rewindSeekDuration) {
        this.rewindSeekDuration = rewindSeekDuration;
    }

    /** The saved position and duration of an item (by its id, or URL), or null. */
    public OnDemandInfo getOnDemandInfo(String id) {
        return infoManager == null ? null : infoManager.getOnDemandInfo(id);
    }

    public StreamingApplication.PlayerState getState() {
        return currentState;
    }

    public void initNotification(Class<?> launchActivityClass) {
        initNotification(launchActivityClass, useNewNotificationBehaviour, showNewNotificationInForeground);
    }

    @Override
    protected boolean isOnDemand() {
        return true;
    }

    @Override
    protected boolean isPausedState() {
        return paused;
    }

    @Override
    protected AudioEvent.AudioType getCurrentAudioType() {
        return AudioEvent.AudioType.ON_DEMAND;
    }

    // ---------------------------------------------------------------
    // Playback

    /** Plays the current item from position (ms). */
    public void startOnDemand(int position) {
        seekAtStartPosition = position > 0 ? position : -1;
        startStreaming();
    }

    /** Common start work; the subclass then starts its player. */
    public void startStreaming() {
        stopStreamDuringPreRoll = false;
        if (notify == null) initNotification(launchActivityClass);
        if (playlist != null && playlistIdx < playlist.size()) {
            OnDemandItem item = playlist.get(playlistIdx);
            notificationLine1 = item.title;
            notificationLine2 = item.description;
        }
    }

    public abstract void stopStreaming();

    public void pauseResumeStreaming() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public boolean isPaused() {
        return paused;
    }

    public abstract int getDuration();

    public abstract int getPosition();

    public abstract void mute();

    public abstract void unMute();

    public abstract void clean();

    protected abstract void lock(boolean lock);

    /** Reports the direction of the seek; the subclass moves its player. */
    public void seekTo(int msec) {
        fireAudioEvent(msec >= getPosition() ? StreamingApplication.PlayerState.SEEK_FORWARD
                : StreamingApplication.PlayerState.SEEK_BACKWARD);
    }

    public void forward() {
        int duration = getDuration();
        int target = getPosition() + forwardSeekDuration;
        seekTo(duration > 0 ? Math.min(target, duration) : target);
    }

    public void rewind() {
        seekTo(Math.max(getPosition() - rewindSeekDuration, 0));
    }

    /** The next item, or -1 at the end of the playlist. */
    protected int getOnDemandNextPlaylistIdx() {
        if (playlist == null || playlistIdx + 1 >= playlist.size()) return -1;
        return playlistIdx + 1;
    }

    public void next() {
        int next = getOnDemandNextPlaylistIdx();
        if (next < 0) return;
        setCurrentPlaylistIdx(next);
        fireAudioEvent(StreamingApplication.PlayerState.NEXT);
    }

    /** Goes back one item (staying on the first) and plays it from the start. */
    public void previous() {
        if (playlist == null || playlist.isEmpty()) return;
        setCurrentPlaylistIdx(Math.max(playlistIdx - 1, 0));
    }

    /** Moves to the item at index and plays it. */
    public void setCurrentPlaylistIdx(int currentPlaylistIdx) {
        if (playlist == null || currentPlaylistIdx < 0 || currentPlaylistIdx >= playlist.size()) return;
        stopStreaming();
        playlistIdx = currentPlaylistIdx;
        startStreaming();
    }

    // ---------------------------------------------------------------
    // Audio focus

    @Override
    public void onGainedAudioFocus() {
        if (restartOnGainedAudioFocus && paused) {
            restartOnGainedAudioFocus = false;
            resume();
        }
    }

    /** Another player or a call pauses the item; it resumes when focus comes back. */
    @Override
    public void onLostAudioFocus(boolean canDuck, boolean wasDucked) {
        if (canDuck || !isPlaying() || paused) return;
        pause();
        restartOnGainedAudioFocus = true;
    }

    // ---------------------------------------------------------------
    // Remote controls

    protected void updateRemoteControlClientCompat(String title, String description, Bitmap albumArt) {
        notificationLine1 = title;
        notificationLine2 = description;
        if (notificationLargeImage == null) notificationLargeImage = albumArt;
        refreshRemotControl();
    }

    protected void updateRemoteControlPlayerState(StreamingApplication.PlayerState state) {
        int platformState;
        switch (state) {
            case PLAYING:
                platformState = PlaybackStateCompat.STATE_PLAYING;
                break;
            case PAUSED:
                platformState = PlaybackStateCompat.STATE_PAUSED;
                break;
            case BUFFERING:
                platformState = PlaybackStateCompat.STATE_BUFFERING;
                break;
            default:
                platformState = PlaybackStateCompat.STATE_STOPPED;
                break;
        }
        publishRemoteControls(platformState, prepared ? getPosition() : -1);
    }

    /** Publishes the current state and item to the remote controls. */
    protected void refreshRemotControl() {
        if (!remoteControlRefreshEnabled) return;
        updateRemoteControlPlayerState(paused ? StreamingApplication.PlayerState.PAUSED : currentState);
    }
}
