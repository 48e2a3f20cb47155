/*
 * Declares the full player contract on top of OblenoSimpleMediaPlayer: preparing a source from a
 * URL or ad response with a playback type, transport and seek control, state and buffering
 * queries, view attachment, and listener registration. It holds no state or logic of its own, so
 * implementations decide how calls and callbacks are ordered.
 */
package com.obleno.sdk.player;

import android.view.ViewGroup;

import com.obleno.sdk.OblenoPlaybackSessionConfiguration;
import com.obleno.sdk.MetadataItem;
import com.obleno.sdk.csapi.AdResponse;

import java.util.List;

public interface OblenoMediaPlayer extends OblenoSimpleMediaPlayer {
    String TAG = OblenoMediaPlayer.class.getSimpleName();

    /**
     * Passed to prepare to say what kind of source is loaded; the one-argument prepare takes none.
     */
    enum PlaybackType {
        OTHER,
        PODCAST,
        CLIENT_SIDE,
        SERVER_SIDE
    };


    enum PlayerState
    {
        IDLE,
        BUFFERING,
        READY,
        ENDED,
        PAUSED,
        PLAYING,
        UNKNOWN
    }
    void prepare( String audioResource);
    void prepare( String audioResource, PlaybackType playbackType);
    void prepare( AdResponse adResponse, PlaybackType playbackType);
    void setPlaybackParameters( PlaybackParameters params);
    void resume();

    void seekTo( long playbackPosition);

    void setUserAgent( String userAgent);
    String getMediaUrl();
    long getBufferedPosition();
    long getDuration();
    boolean getPlayWhenReady();
    void setPlayWhenReady( boolean playWhenReady);
    boolean isLoading();
    PlayerState getPlaybackState();
    boolean isPlaying();

    /**
     * Registered through addListener; onPlayerStateChanged pairs the play-when-ready flag with a
     * PlayerState value.
     */
    interface PlaybackListener {
        void onPlayerStateChanged(boolean playWhenReady, PlayerState playbackState);
        void onBuffering();
        void onStarted(String url );
        void onResumed();
        void onSeekProcessed();
        void onLoadingChanged(boolean isLoading);
        void onPlayerError(Exception error);
        void onStopped();
        void onPaused();
        void onEnded();
        void onMetadata(List<MetadataItem> metadata);
    }

    void release();

    void setView( ViewGroup viewGroup, boolean showControls, boolean fullscreen );

    void playStreamURL(String streamUrl);
    void playPodcast(String mediaUrl);
    void playAdResponse(AdResponse response);
    void playAISURL(String mediaUrl, OblenoPlaybackSessionConfiguration config);

    void addListener(PlaybackListener listener);

    void removeListener(PlaybackListener listener);

    void stop();

    void start();

    void pause();
}
