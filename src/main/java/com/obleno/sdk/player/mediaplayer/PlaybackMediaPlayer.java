/*
 * Adapts a PlayerRender, created in the constructor, into an OblenoMediaPlayer. The play and
 * prepare methods record a playbackType and a mediaSource (a URL string or an AdResponse) and ask
 * the render to load it, while an internal PlaybackListener receives the render's events. Each
 * event updates playerState, is relayed to every registered listener and, when sdkCallbacksEnabled
 * is true and the SDK is initialized, is reported to OblenoSDK in the form that matches
 * playbackType. The seekProcessed flag links a finished seek to the next start, and stored
 * playback parameters are re-applied on each start. A click listener on the attached view reports
 * ad clicks and may open the ad's click-through URL.
 */
package com.obleno.sdk.player.mediaplayer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.obleno.sdk.OblenoPlaybackSessionConfiguration;
import com.obleno.sdk.OblenoSDK;
import com.obleno.sdk.MetadataItem;
import com.obleno.sdk.csapi.AdResponse;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.interactiveAds.InteractiveAdsController;
import com.obleno.sdk.player.OblenoMediaPlayer;
import com.obleno.sdk.player.PlaybackParameters;
import com.obleno.sdk.player.render.PlayerRender;
import com.obleno.sdk.player.render.exoplayer.ExoPlayerRender;

import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Wraps a PlayerRender, mirrors its events into playerState, fans them out to registered
 * listeners, then reports them to OblenoSDK according to playbackType; SDK reports are sent only
 * while sdkCallbacksEnabled is true and the SDK is initialized.
 */
public final class PlaybackMediaPlayer implements OblenoMediaPlayer {
    public static int DEFAULT_TIMEOUT_MS = 8000;
    private Context context;
    private PlayerRender player;
    /**
     * Chooses which OblenoSDK reports each event triggers; it stays OTHER until a prepare call
     * succeeds, and no switch below has an OTHER case, so OTHER playback is never reported.
     */
    private PlaybackType playbackType = PlaybackType.OTHER;
    /**
     * Holds a String URL or an AdResponse; the SDK reports cast it according to playbackType, so
     * prepare always sets the two together.
     */
    private Object mediaSource;
    /**
     * Set to true by playAISURL when the session configuration carries a listener; while it is
     * true, metadata is not forwarded to OblenoSDK.onMetadata, and nothing in this class sets it
     * back to false.
     */
    private boolean hasListener;
    /**
     * Becomes true when a seek completes, so the next onStarted skips the podcast start report;
     * onStopped, onEnded and onPlayerError clear it.
     */
    private boolean seekProcessed;
    private boolean clickThroughEnabled = false;
    /**
     * Checked before each OblenoSDK report made by the internal listener and by
     * applyPlaybackParameters; the click listener does not check it.
     */
    private boolean sdkCallbacksEnabled = true;
    /**
     * The last value passed to setPlaybackParameters, kept so that onStarted can send the speed to
     * the SDK again and so that an unchanged value is not applied twice.
     */
    private PlaybackParameters playbackParameters;

    /**
     * Handed to the render in setView. Only an AdResponse source has any effect: the click is
     * reported whenever the SDK is initialized, and the click-through URL is opened only if it is
     * non-empty and setView enabled click-through.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (OblenoSDK.isInitialized() && mediaSource instanceof AdResponse) {
                OblenoSDK.onClickAd((AdResponse) mediaSource);

                if (!((AdResponse) mediaSource).clickThru.isEmpty() && clickThroughEnabled) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((AdResponse) mediaSource).clickThru));
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the view's
                        // context is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        view.getContext().startActivity(intent);
                    } catch (Exception e) {
                        Logger.log(LoggingBehavior.ERRORS, TAG, "Could not launch intent with reason: " + e.getMessage());
                    }
                }
            }
        }
    };

    /**
     * Field initializers run before this constructor body, so internalListener is already assigned
     * here even though it is declared further down.
     */
    public PlaybackMediaPlayer(Context context) {
        this.context = context;
        this.player = ExoPlayerRender.create(context, internalListener);
    }

    // ----------------------------------------------------------------------------------------------------------------------
    // PlaybackListener
    // ----------------------------------------------------------------------------------------------------------------------
    private PlaybackListener internalListener = new PlaybackListener() {
        @Override
        public void onStarted(String url) {
            playerState = PlayerState.PLAYING;
            for (PlaybackListener l : listeners) {
                l.onStarted(url);
            }

            // The stored speed is sent to the SDK again on every start, because
            // applyPlaybackParameters reports it according to the playbackType of the item that is
            // now playing.
            if (playbackParameters != null) {
                applyPlaybackParameters(playbackParameters);
            }

            if (sdkCallbacksEnabled && OblenoSDK.isInitialized()) {
                switch (playbackType) {
                    case SERVER_SIDE:
                        OblenoSDK.onPlay((String) mediaSource);
                        break;
                    case PODCAST:
                        // A start that follows a seek is not reported as a new podcast start; the
                        // flag is cleared only by stop, end or error.
                        if (!seekProcessed) {
                            OblenoSDK.getPodcastManager().onStartPlayingPodcast((String) mediaSource);
                        }
                        break;
                    case CLIENT_SIDE:
                        // The player is registered with the SDK before the ad start is reported.
                        OblenoSDK.setMediaPlayer(PlaybackMediaPlayer.this);
                        OblenoSDK.onStartPlayingAd((AdResponse) mediaSource);
                        break;
                }
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, PlayerState playbackState) {
            playerState = playbackState;
            for (PlaybackListener l : listeners) {
                l.onPlayerStateChanged(playWhenReady, playbackState);
            }

            Logger.log(LoggingBehavior.INFORMATIONAL, TAG, "onPlayerStateChanged", Logger.Category.AUDIO_STREAM_ACCESS, playbackState.toString());
        }

        @Override
        public void onPlayerError(final Exception error) {
            // Clearing the flag means the next podcast start after an error is reported as a new
            // start.
            seekProcessed = false;
            playerState = PlayerState.UNKNOWN;
            for (PlaybackListener l : listeners) {
                l.onPlayerError(error);
            }

            if (sdkCallbacksEnabled && OblenoSDK.isInitialized()) {
                switch (playbackType) {
                    case SERVER_SIDE:
                        OblenoSDK.onStop();
                        break;
                    case PODCAST:
                        OblenoSDK.getPodcastManager().onStopPlayingPodcast();
                        break;
                    case CLIENT_SIDE:
                        OblenoSDK.onPauseOrOnStopPlayingAd();
                        break;
                }
            }
            Logger.log(LoggingBehavior.ERRORS, TAG, "onPlayerError", Logger.Category.AUDIO_STREAM_ACCESS, error.getMessage());
        }

        @Override
        public void onLoadingChanged(final boolean isLoading) {
            for (PlaybackListener l : listeners)
                l.onLoadingChanged(isLoading);

            // Double-brace initialization builds an anonymous HashMap subclass that holds the flag
            // as 1 or 0.
            Logger.log(LoggingBehavior.INFORMATIONAL, TAG, "onLoadingChanged", Logger.Category.AUDIO_STREAM_ACCESS, new HashMap<String, Object>() {{
                put("isLoading", isLoading ? 1 : 0);
            }});
        }

        @Override
        public void onSeekProcessed() {
            // Listeners are not told about seeks, and playerState is unchanged; only PODCAST and
            // CLIENT_SIDE send the new position to the SDK.
            seekProcessed = true;

            if (sdkCallbacksEnabled && OblenoSDK.isInitialized()) {
                switch (playbackType) {
                    case PODCAST:
                        OblenoSDK.getPodcastManager().onPodcastPositionChange(player.getCurrentPosition());
                        break;
                    case CLIENT_SIDE:
                        OblenoSDK.onAdPositionChange(player.getCurrentPosition());
                        break;
                }
            }
        }

        @Override
        public void onBuffering() {
            playerState = PlayerState.BUFFERING;
            for (PlaybackListener l : listeners) {
                l.onBuffering();
            }

            Logger.log(LoggingBehavior.INFORMATIONAL, TAG, "onBuffering", Logger.Category.AUDIO_STREAM_ACCESS);
        }

        @Override
        public void onPaused() {
            playerState = PlayerState.PAUSED;
            for (PlaybackListener l : listeners)
                l.onPaused();

            if (sdkCallbacksEnabled && OblenoSDK.isInitialized()) {
                switch (playbackType) {
                    case SERVER_SIDE:
                        OblenoSDK.onStop();
                        break;
                    case PODCAST:
                        // Podcast pause and resume reports carry the render's current position at
                        // the time of the callback.
                        OblenoSDK.getPodcastManager().onPausePlayingPodcast(player.getCurrentPosition());
                        break;
                    case CLIENT_SIDE:
                        OblenoSDK.onPauseOrOnStopPlayingAd();
                        break;
                }
            }
        }

        @Override
        public void onMetadata(List<MetadataItem> metadata) {
            // This check does not depend on playbackType: the SDK receives the metadata first
            // unless a session listener was supplied through playAISURL; registered listeners
            // receive it in every case.
            if (sdkCallbacksEnabled && OblenoSDK.isInitialized() && !hasListener) {
                OblenoSDK.onMetadata(metadata);
            }
            for (PlaybackListener l : listeners) {
                l.onMetadata(metadata);
            }
        }

        @Override
        public void onResumed() {
            playerState = PlayerState.PLAYING;
            for (PlaybackListener l : listeners) {
                l.onResumed();
            }

            if (sdkCallbacksEnabled && OblenoSDK.isInitialized()) {
                switch (playbackType) {
                    case SERVER_SIDE:
                        OblenoSDK.onResume();
                        break;
                    case PODCAST:
                        OblenoSDK.getPodcastManager().onResumePlayingPodcast(player.getCurrentPosition());
                        break;
                    case CLIENT_SIDE:
                        OblenoSDK.onResumePlayingAd();
                        break;
                }
            }
        }

        @Override
        public void onStopped() {
            seekProcessed = false;
            playerState = PlayerState.ENDED;
            for (PlaybackListener l : listeners)
                l.onStopped();

            if (sdkCallbacksEnabled && OblenoSDK.isInitialized()) {
                switch (playbackType) {
                    case SERVER_SIDE:
                        OblenoSDK.onStop();
                        break;
                    case PODCAST:
                        OblenoSDK.getPodcastManager().onStopPlayingPodcast();
                        break;
                    case CLIENT_SIDE:
                        // A CLIENT_SIDE stop is not reported when the interactive ad data holds a
                        // selected media file index of 0 or more. Any failure along the cast and
                        // getter chain leaves hasClickToPlay false, so the stop is reported.
                        boolean hasClickToPlay = false;
                        try {
                            hasClickToPlay = ((InteractiveAdsController) OblenoSDK.getInteractiveAdsManager()).getAdData().getInteractiveData().getSelectedIndexMediaFileURLToPlay() >= 0;
                        } catch (Exception e) {
                            // Ignore. Best effort basis
                        }
                        if (!hasClickToPlay) {
                            OblenoSDK.onPauseOrOnStopPlayingAd();
                        }
                        break;
                }
            }
        }

        @Override
        public void onEnded() {
            seekProcessed = false;
            playerState = PlayerState.ENDED;
            for (PlaybackListener l : listeners)
                l.onEnded();

            if (sdkCallbacksEnabled && OblenoSDK.isInitialized()) {
                switch (playbackType) {
                    case SERVER_SIDE:
                        OblenoSDK.onStop();
                        break;
                    case PODCAST:
                        OblenoSDK.getPodcastManager().onStopPlayingPodcast();
                        break;
                    // Unlike onStopped, an ended ad is always reported, with no click-to-play
                    // check.
                    case CLIENT_SIDE:
                        OblenoSDK.onPauseOrOnStopPlayingAd();
                        break;
                }
            }
        }
    };

    // ----------------------------------------------------------------------------------------------------------------------
    // MediaPlayer
    // ----------------------------------------------------------------------------------------------------------------------
    @Override
    public long getBufferedPosition() {
        return player.getBufferedPosition();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public String getMediaUrl() {
        return player.getSourceUrl();
    }

    // ----------------------------------------------------------------------------------------------------------------------
    // OblenoMediaPlayer
    // ----------------------------------------------------------------------------------------------------------------------
    private boolean playWhenReady = false;
    /**
     * Mirrors the last event from the render instead of querying it; it starts as IDLE and becomes
     * UNKNOWN after an error.
     */
    private PlayerState playerState = PlayerState.IDLE;
    /**
     * CopyOnWriteArraySet lets the callbacks iterate over a snapshot while listeners are added or
     * removed, and it ignores duplicate registrations.
     */
    private final Set<PlaybackListener> listeners = new CopyOnWriteArraySet<>();

    @Override
    public boolean isPlaying() {
        // Buffering, paused, ended and unknown states all read as not playing.
        return playerState == PlayerState.PLAYING;
    }

    @Override
    public boolean isLoading() {
        return player.isLoading();
    }

    @Override
    public PlayerState getPlaybackState() {
        return playerState;
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        // Only stored here; the value takes effect at the next prepare, which passes it to load,
        // and does not affect the current item.
        this.playWhenReady = playWhenReady;
    }

    @Override
    public void playAdResponse(AdResponse adResponse) {
        // Ad and podcast playback always set playWhenReady to true before loading, overriding any
        // earlier setPlayWhenReady(false).
        this.playWhenReady = true;
        prepare(adResponse, PlaybackType.CLIENT_SIDE);
    }

    @Override
    public void playPodcast(String podcastEpisodeUrl) {
        this.playWhenReady = true;
        prepare(podcastEpisodeUrl, PlaybackType.PODCAST);
    }

    @Override
    public void playAISURL(String AISURL, OblenoPlaybackSessionConfiguration config) {
        // A null config is replaced by a default one, and a missing player is filled in with this
        // instance before the URL is decorated.
        if (config == null) {
            config = new OblenoPlaybackSessionConfiguration();
        }

        if (config.player == null) {
            config.player = this;
        }

        if (config.listener != null) {
            hasListener = true;
        }

        // The decorated URL becomes mediaSource, so it is also the string passed to
        // OblenoSDK.onPlay in SERVER_SIDE starts.
        String decoratedAISURL = OblenoSDK.decorateURL(AISURL, config);
        prepareAndPlay(decoratedAISURL, PlaybackType.SERVER_SIDE);
    }

    @Override
    public void playStreamURL(String URL) {
        prepareAndPlay(URL, PlaybackType.OTHER);
    }

    @Override
    public void prepare(AdResponse adResponse, PlaybackType playbackType) {
        // A null ad or a null or empty mediaFiles list is logged and ignored, which leaves the
        // previous playbackType, mediaSource and loaded item in place.
        if (adResponse == null || adResponse.mediaFiles == null || adResponse.mediaFiles.size() <= 0) {
            Logger.log(LoggingBehavior.ERRORS, TAG, "Could not prepare with invalid " + AdResponse.class.getSimpleName());
            return;
        }

        this.playbackType = playbackType;
        this.mediaSource = adResponse;
        player.load(adResponse.mediaFile.source, playWhenReady);
    }

    @Override
    public void prepare(String mediaUrl) {
        prepare(mediaUrl, PlaybackType.OTHER);
    }

    @Override
    public void prepare(String mediaUrl, PlaybackType playbackType) {
        // A null or empty URL is logged and ignored without changing the current item.
        if (mediaUrl == null || mediaUrl.isEmpty()) {
            Logger.log(LoggingBehavior.ERRORS, TAG, "Could not prepare with invalid media url");
            return;
        }

        // Type and source are stored before load, so any event raised during or after the load is
        // reported for the new item.
        this.playbackType = playbackType;
        this.mediaSource = mediaUrl;
        player.load(mediaUrl, playWhenReady);
    }

    @Override
    public void start() {
        // These controls only forward to the render; playerState and the SDK reports change only
        // when the render calls back into internalListener.
        player.play();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void resume() {
        player.resume();
    }

    @Override
    public void seekTo(long position) {
        player.seekTo(position);
    }

    @Override
    public void setView(ViewGroup container, boolean useController, boolean clickThroughEnabled) {
        // Existing children are removed first, so repeated calls do not stack views.
        // clickThroughEnabled is read at click time, so setting it after attachView still applies
        // to the first click.
        container.removeAllViews();
        player.attachView(container, useController, this.clickListener);
        this.clickThroughEnabled = clickThroughEnabled;
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public void setUserAgent(String userAgent) {
        player.setUserAgent(userAgent);
    }

    @Override
    public synchronized void addListener(PlaybackListener listener) {
        listeners.add(listener);
    }

    @Override
    public synchronized void removeListener(PlaybackListener listener) {
        listeners.remove(listener);
    }

    /**
     * Only PODCAST and CLIENT_SIDE forward the speed to the SDK. A failure in the podcast manager
     * is logged, while a failure in the CLIENT_SIDE call propagates to the caller.
     */
    private void applyPlaybackParameters(PlaybackParameters playbackParameters) {
        if (sdkCallbacksEnabled && OblenoSDK.isInitialized()) {
            switch (playbackType) {
                case PODCAST:
                    try {
                        OblenoSDK.getPodcastManager().setPlaybackSpeed(playbackParameters.speed);
                    } catch (Exception e) {
                        Logger.log(LoggingBehavior.ERRORS, TAG, "Could not set PlaybackSpeed with reason: " + e.getClass().getSimpleName() + " - " + e.getMessage());
                    }
                    break;
                case CLIENT_SIDE:
                    OblenoSDK.setPlaybackSpeed(playbackParameters.speed);
                    break;
            }
        }
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        // Example: the first call with speed 1.5 has no stored value, so the value goes to both
        // the render and the SDK; a second call with an equal value only stores it again. Equality
        // depends on PlaybackParameters.equals.
        boolean changed = this.playbackParameters == null || !this.playbackParameters.equals(playbackParameters);
        if (changed) {
            player.setPlaybackParameters(playbackParameters);
            applyPlaybackParameters(playbackParameters);
        }
        // The new value is stored even when it is unchanged, so onStarted always re-applies the
        // latest value.
        this.playbackParameters = playbackParameters;
    }

    //region Private Methods
    private void prepareAndPlay(String mediaUrl, PlaybackType playbackType) {
        // Unlike prepare, this always forces playback to begin as soon as the item has loaded.
        this.playWhenReady = true;
        prepare(mediaUrl, playbackType);
    }
    //endregion
}
