/*
 * Abstract base holding the Android context and playback listener that concrete renders use to
 * create players and report playback events.
 */
package com.obleno.sdk.player.render;

import android.content.Context;

import com.obleno.sdk.player.OblenoMediaPlayer;

public abstract class BasePlayerRender implements PlayerRender {
    protected Context context;
    protected OblenoMediaPlayer.PlaybackListener listener;

    public BasePlayerRender(Context context, OblenoMediaPlayer.PlaybackListener listener) {
        this.context = context;
        this.listener = listener;
    }
}
