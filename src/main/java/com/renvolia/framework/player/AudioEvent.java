package com.renvolia.framework.player;

import android.os.Bundle;

import java.util.EventObject;

/**
 * A change of player state, sent to every AudioEventListener. The source is the binder or
 * Chromecast player that sent it; data carries the extras of PROGRESS (bufferedPercent,
 * progressPercent, progressMs, durationMs) and METADATA (metadata) events.
 */
public class AudioEvent extends EventObject {

    public enum AudioType {
        LIVE, LIVE_SEEKABLE, ON_DEMAND
    }

    public StreamingApplication.PlayerState state;
    public Bundle data;
    public AudioType type;

    public AudioEvent(Object source, StreamingApplication.PlayerState state, Bundle data, AudioType type) {
        super(source);
        this.state = state;
        this.data = data;
        this.type = type;
    }
}
