/*
 * Contract for a playback backend: loading a source URL, transport control, seeking, view
 * attachment, user-agent and speed/pitch settings, and buffered position, duration and source
 * queries.
 */
package com.obleno.sdk.player.render;

import android.view.View;
import android.view.ViewGroup;

import com.obleno.sdk.player.OblenoSimpleMediaPlayer;
import com.obleno.sdk.player.PlaybackParameters;

public interface PlayerRender extends OblenoSimpleMediaPlayer {
    void release();

    void seekTo(long timeMs);

    void attachView(ViewGroup playerContainer, boolean controllerAutoShow, View.OnClickListener clickListener);

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    void setUserAgent(String userAgent);

    void load(String sourceUrl, boolean playWhenReady);

    void play();

    void stop();

    void pause();

    void resume();

    boolean isLoading();

    long getBufferedPosition();

    long getDuration();

    String getSourceUrl();
}
