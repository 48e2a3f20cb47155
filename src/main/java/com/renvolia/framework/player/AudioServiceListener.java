package com.renvolia.framework.player;

import android.content.Context;

/**
 * Told by a player binder of its state and errors. The on-demand binder also reports its
 * progress, buffer and playlist position; listeners that have no use for those keep the no-op
 * defaults.
 */
public interface AudioServiceListener {
    Context getContext();

    void setState(StreamingApplication.PlayerState state);

    void setError(String errorMessage);

    default void setBufferPercent(int bufferPercent) {
    }

    default void setProgressPercent(int progressPercent) {
    }

    default void setPlaylistIdx(int playlistIdx) {
    }
}
