// Stand-in for ExoPlayer 2.4-2.8 (not served in that API): the player with its default renderers,
// here the stand-in player over android.media.MediaPlayer, with the extras this form offers:
// buffered position, loading state, playback parameters and the debug and metadata outputs.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements ExoPlayer {
    private final MediaPlayerExoPlayer player = new MediaPlayerExoPlayer(null);
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private PlaybackParameters playbackParameters = new PlaybackParameters(1f, 1f);
    private AudioRendererEventListener audioDebugListener;
    private VideoRendererEventListener videoDebugListener;
    private MetadataRenderer.Output metadataOutput;

    SimpleExoPlayer() {
    }

    public void setAudioDebugListener(AudioRendererEventListener listener) {
        this.audioDebugListener = listener;
    }

    public void setVideoDebugListener(VideoRendererEventListener listener) {
        this.videoDebugListener = listener;
    }

    /** Timed metadata of the stream; the platform player reads none, so the output gets none. */
    public void setMetadataOutput(MetadataRenderer.Output output) {
        this.metadataOutput = output;
    }

    public void setPlaybackParameters(PlaybackParameters parameters) {
        playbackParameters = parameters != null ? parameters : new PlaybackParameters(1f, 1f);
        for (EventListener l : listeners) {
            l.onPlaybackParametersChanged(playbackParameters);
        }
    }

    public boolean isLoading() {
        return player.getPlaybackState() == STATE_BUFFERING;
    }

    /** How far the media is buffered, from the platform player's buffered percentage. */
    public long getBufferedPosition() {
        long duration = player.getDuration();
        return duration == C.TIME_UNSET ? player.getCurrentPosition() : duration * player.getBufferedPercentage() / 100;
    }

    /** One period per window, so the period is the window's. */
    public int getCurrentPeriodIndex() {
        return player.getCurrentWindowIndex();
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
        player.addListener(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
        player.removeListener(listener);
    }

    @Override
    public int getPlaybackState() {
        return player.getPlaybackState();
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        player.prepare(mediaSource);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    @Override
    public boolean getPlayWhenReady() {
        return player.getPlayWhenReady();
    }

    @Override
    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void release() {
        listeners.clear();
        player.release();
    }

    @Override
    public void sendMessages(ExoPlayerMessage... messages) {
        player.sendMessages(messages);
    }

    @Override
    public Timeline getCurrentTimeline() {
        return player.getCurrentTimeline();
    }

    @Override
    public int getCurrentWindowIndex() {
        return player.getCurrentWindowIndex();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public int getBufferedPercentage() {
        return player.getBufferedPercentage();
    }

    @Override
    public boolean isCurrentWindowDynamic() {
        return player.isCurrentWindowDynamic();
    }

    @Override
    public boolean isCurrentWindowSeekable() {
        return player.isCurrentWindowSeekable();
    }
}
