package com.obleno.sdk.player.datasource;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.obleno.sdk.MetadataItem;
import com.obleno.sdk.player.OblenoMediaPlayer;
import com.obleno.sdk.player.render.exoplayer.ExoPlayerRender;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns what the ExoPlayer render's player reports into the SDK player's playback events:
 * started, paused, resumed, buffering, ended, seeks, loading, errors and stream metadata
 * ("key=value" entries).
 */
public class ExoPlayerEventListener implements ExoPlayer.EventListener, ExtractorMediaSource.EventListener,
        MetadataRenderer.Output, AudioRendererEventListener, VideoRendererEventListener {
    private final ExoPlayerRender render;
    private final DefaultTrackSelector trackSelector;
    private final OblenoMediaPlayer.PlaybackListener listener;
    private boolean started;
    private boolean playing;

    public ExoPlayerEventListener(ExoPlayerRender render, DefaultTrackSelector trackSelector, OblenoMediaPlayer.PlaybackListener listener) {
        this.render = render;
        this.trackSelector = trackSelector;
        this.listener = listener;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        OblenoMediaPlayer.PlayerState state;
        switch (playbackState) {
            case ExoPlayer.STATE_BUFFERING:
                state = OblenoMediaPlayer.PlayerState.BUFFERING;
                listener.onBuffering();
                break;
            case ExoPlayer.STATE_READY:
                state = playWhenReady ? OblenoMediaPlayer.PlayerState.PLAYING : OblenoMediaPlayer.PlayerState.PAUSED;
                if (playWhenReady && !started) {
                    started = true;
                    listener.onStarted(render.getSourceUrl());
                } else if (playWhenReady && !playing) {
                    listener.onResumed();
                } else if (!playWhenReady && playing) {
                    listener.onPaused();
                }
                playing = playWhenReady;
                break;
            case ExoPlayer.STATE_ENDED:
                state = OblenoMediaPlayer.PlayerState.ENDED;
                playing = false;
                listener.onEnded();
                break;
            default:
                state = OblenoMediaPlayer.PlayerState.IDLE;
        }
        listener.onPlayerStateChanged(playWhenReady, state);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        listener.onLoadingChanged(isLoading);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        listener.onPlayerError(error);
    }

    @Override
    public void onLoadError(IOException error) {
        listener.onPlayerError(error);
    }

    @Override
    public void onPositionDiscontinuity() {
        listener.onSeekProcessed();
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onMetadata(Metadata metadata) {
        List<MetadataItem> items = new ArrayList<>();
        for (int i = 0; i < metadata.length(); i++) {
            String entry = String.valueOf(metadata.get(i));
            int eq = entry.indexOf('=');
            items.add(eq > 0 ? new MetadataItem(entry.substring(0, eq), entry.substring(eq + 1)) : new MetadataItem(null, entry));
        }
        listener.onMetadata(items);
    }
}
