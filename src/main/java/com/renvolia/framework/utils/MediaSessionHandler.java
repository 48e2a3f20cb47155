package com.renvolia.framework.utils;

import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import java.util.List;

/**
 * The app's one media session: the players publish their state and now-playing metadata to it,
 * and the system (lock screen, Bluetooth, Android Auto) reads them and sends its commands to the
 * session's callback.
 */
public class MediaSessionHandler {

    private static MediaSessionHandler instance;
    private final MediaSessionCompat mediaSession;

    private MediaSessionHandler(Context context) {
        mediaSession = new MediaSessionCompat(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                "AimMediaSession");
    }

    public static synchronized MediaSessionHandler getInstance(Context context) {
        if (instance == null) {
            instance = new MediaSessionHandler(context);
        }
        return instance;
    }

    public MediaSessionCompat getMediaSession() {
        return mediaSession;
    }

    public MediaSessionCompat.Token getSessionToken() {
        return mediaSession.getSessionToken();
    }

    public void setCallback(MediaSessionCompat.Callback callback) {
        mediaSession.setCallback(callback);
    }

    public void setQueue(List<MediaSessionCompat.QueueItem> queue) {
        mediaSession.setQueue(queue);
    }

    public void setPlaybackState(PlaybackStateCompat state) {
        mediaSession.setPlaybackState(state);
    }

    public void setMetadata(MediaMetadataCompat metadata) {
        mediaSession.setMetadata(metadata);
    }

    public void setActive() {
        mediaSession.setActive(true);
    }

    public void setInactive() {
        mediaSession.setActive(false);
    }
}
