/*
 * Plays a URL through ExoPlayer and reports lifecycle events and errors to the base class's
 * PlaybackListener. load() discards any existing player and builds a new one in initPlayer(),
 * which sets up the track selector, HTTP data source factory, event listener and stored
 * speed/pitch, and attaches a view if attachView() has supplied a container. createMediaSource()
 * then picks a DASH, SmoothStreaming, HLS or progressive source from the URI, and the player is
 * prepared with it. Other control and query methods create an unprepared player when none exists.
 * release() drops the player and view but keeps the container, click listener, user agent and
 * parameters.
 */
package com.obleno.sdk.player.render.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.player.OblenoMediaPlayer;
import com.obleno.sdk.player.PlaybackParameters;
import com.obleno.sdk.player.render.BasePlayerRender;
import com.obleno.sdk.player.datasource.ObleNoHttpDataSourceFactory;
import com.obleno.sdk.player.datasource.ExoPlayerEventListener;
import com.obleno.sdk.player.mediaplayer.UserAgentBuilder;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.dash.DashChunkSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

public class ExoPlayerRender extends BasePlayerRender {
    private static final String logTag = "a";
    /**
     * Shared by every instance and passed to both the data source factories and the adaptive track
     * selection, so all players report to and read from one meter.
     */
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    /**
     * Used as given when non-empty; otherwise createHttpDataSourceFactory() fills it with a built
     * default. It is read only when a player is created, so a change takes effect from the next
     * initPlayer().
     */
    private String userAgent;
    private DataSource.Factory dataSourceFactory;
    private ObleNoHttpDataSourceFactory httpDataSourceFactory;
    private SimpleExoPlayerView playerView;
    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    private ExoPlayerEventListener eventListener;
    /**
     * These three are saved by attachView() and reused whenever a new player gets a view,
     * including after release().
     */
    private boolean controllerAutoShow;
    private ViewGroup playerContainer;
    private View.OnClickListener clickListener;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept so that each new player starts with the last speed and pitch set; it starts as
     * PlaybackParameters.DEFAULT.
     */
    private PlaybackParameters playbackParameters;
    private String sourceUrl;
    private boolean playWhenReady;

    private ExoPlayerRender(Context context, OblenoMediaPlayer.PlaybackListener listener) {
        super(context, listener);
        this.playbackParameters = PlaybackParameters.DEFAULT;
    }

    /**
     * Replaces the private constructor: below API level 16 it logs and returns null, so callers
     * must check the result.
     */
    public static ExoPlayerRender create(Context context, OblenoMediaPlayer.PlaybackListener listener) {
        if (Build.VERSION.SDK_INT < 16) {
            Logger.log(LoggingBehavior.DEVELOPER_ERRORS, logTag, " API level 16 required to use ExoPlayerRender");
            return null;
        } else {
            return new ExoPlayerRender(context, listener);
        }
    }

    @Override
    public final void release() {
        // onStopped() fires only when a player existed, so repeated release() or stop() calls
        // notify only once.
        if (this.player != null) {
            this.player.release();
            this.player = null;
            this.listener.onStopped();
        }

        if (this.playerView != null) {
            // The view is removed from its parent, but playerContainer stays set so the next
            // initPlayer() attaches a new view.
            ViewGroup viewParent = (ViewGroup)this.playerView.getParent();
            if (viewParent != null) {
                viewParent.removeView(this.playerView);
            }

            this.playerView = null;
        }

        this.trackSelector = null;
        this.eventListener = null;
    }

    @Override
    public final void seekTo(long timeMs) {
        // With no player, an unprepared one is built first, so the seek applies to a player
        // without a source until load() is called.
        this.ensurePlayerInitialized();
        if (this.player != null) {
            this.player.seekTo(timeMs);
        }

    }

    @Override
    public final void attachView(ViewGroup playerContainer, boolean controllerAutoShow, View.OnClickListener clickListener) {
        this.playerContainer = playerContainer;
        this.controllerAutoShow = controllerAutoShow;
        this.clickListener = clickListener;
        // Without a player the arguments are only stored; initPlayer() does the attachment once a
        // player exists.
        if (this.player != null) {
            this.attachPlayerView(this.playerContainer);
        }

    }

    @Override
    public final void setPlaybackParameters(PlaybackParameters playbackParameters) {
        this.playbackParameters = playbackParameters;
        if (this.player != null) {
            this.player.setPlaybackParameters(new com.google.android.exoplayer2.PlaybackParameters(playbackParameters.speed, playbackParameters.pitch));
        }

    }

    @Override
    public final void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public final void load(String sourceUrl, boolean playWhenReady) {
        this.sourceUrl = sourceUrl;
        this.playWhenReady = playWhenReady;
        // Held under the same lock as ensurePlayerInitialized(), so a lazy init cannot run between
        // the release and the new initPlayer().
        synchronized(this) {
            this.release();
            this.initPlayer();
        }

        // player is null here only when initPlayer() failed before creating it, and that failure
        // was already reported through onPlayerError().
        if (this.player != null) {
            this.player.setPlayWhenReady(this.playWhenReady);
            // A null source means no builder matched the type or its module failed, so the case is
            // reported as a player error instead of being prepared.
            MediaSource sampleSource = this.createMediaSource(Uri.parse(sourceUrl));
            if (sampleSource != null) {
                this.player.prepare(sampleSource);
            } else {
                this.listener.onPlayerError(new Exception("Unable to create media source"));
            }
        }

    }

    @Override
    public final void play() {
        this.ensurePlayerInitialized();
        if (this.player != null) {
            this.player.setPlayWhenReady(true);
        }

    }

    @Override
    public final void stop() {
        // A full release: a later play() creates a new, unprepared player, so load() is needed to
        // play again.
        this.release();
    }

    @Override
    public final void pause() {
        this.ensurePlayerInitialized();
        if (this.player != null) {
            this.player.setPlayWhenReady(false);
        }

    }

    @Override
    public final void resume() {
        this.ensurePlayerInitialized();
        if (this.player != null) {
            this.player.setPlayWhenReady(true);
        }

    }

    @Override
    public final boolean isLoading() {
        // Like the other queries, this creates a player when none exists; false is returned only
        // when that creation failed.
        this.ensurePlayerInitialized();
        return this.player != null ? this.player.isLoading() : false;
    }

    @Override
    public final long getBufferedPosition() {
        this.ensurePlayerInitialized();
        if (this.player != null) {
            long bufferedPosition = this.player.getBufferedPosition();
            Timeline currentTimeline = this.player.getCurrentTimeline();
            // Subtracts the current period's offset within its window: a buffered position of 8000
            // ms with an offset of 2000 ms returns 6000 ms. With an empty timeline the raw value
            // is returned.
            if (!currentTimeline.isEmpty()) {
                bufferedPosition -= currentTimeline.getPeriod(this.player.getCurrentPeriodIndex(), new Timeline.Period()).getPositionInWindowMs();
            }

            return bufferedPosition;
        } else {
            return -1L;
        }
    }

    @Override
    public long getCurrentPosition() {
        this.ensurePlayerInitialized();
        if (this.player != null) {
            long currentPosition = this.player.getCurrentPosition();
            Timeline currentTimeline = this.player.getCurrentTimeline();
            if (!currentTimeline.isEmpty()) {
                currentPosition -= currentTimeline.getPeriod(this.player.getCurrentPeriodIndex(), new Timeline.Period()).getPositionInWindowMs();
            }

            return currentPosition;
        } else {
            return -1L;
        }
    }

    @Override
    public final long getDuration() {
        this.ensurePlayerInitialized();
        // ExoPlayer's duration is returned unchanged and is C.TIME_UNSET while unknown; -1 means
        // no player could be created.
        return this.player != null ? this.player.getDuration() : -1L;
    }

    @Override
    public final String getSourceUrl() {
        return this.sourceUrl;
    }

    /**
     * Creates a player lazily for calls made before load() or after release(); the lock stops it
     * from overlapping with load()'s rebuild.
     */
    private void ensurePlayerInitialized() {
        synchronized(this) {
            if (this.player == null) {
                this.initPlayer();
            }

        }
    }

    private void initPlayer() {
        try {
            DefaultBandwidthMeter bandwidthMeter = ExoPlayerRender.bandwidthMeter;
            this.dataSourceFactory = this.createDataSourceFactory(bandwidthMeter);
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            this.trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            // The listener gets this render, the track selector and the PlaybackListener, and is
            // registered below for player, audio, video and metadata callbacks.
            this.eventListener = new ExoPlayerEventListener(this, this.trackSelector, this.listener);
            this.player = ExoPlayerFactory.newSimpleInstance(this.context, this.trackSelector);
            this.player.addListener(this.eventListener);
            this.player.setAudioDebugListener(this.eventListener);
            this.player.setVideoDebugListener(this.eventListener);
            this.player.setMetadataOutput(this.eventListener);
            // Applies the stored speed and pitch, so values set before load() or before a rebuild
            // take effect.
            com.google.android.exoplayer2.PlaybackParameters exoPlaybackParameters = new com.google.android.exoplayer2.PlaybackParameters(this.playbackParameters.speed, this.playbackParameters.pitch);
            this.player.setPlaybackParameters(exoPlaybackParameters);
            if (this.playerContainer != null) {
                this.attachPlayerView(this.playerContainer);
            }
        } catch (Throwable e) {
            Logger.log(LoggingBehavior.ERRORS, logTag, " Error initializing ExoPlayerRender. Exception: " + e.getClass().getSimpleName() + " : " + e.getLocalizedMessage());
            this.listener.onPlayerError(new Exception(e));
            return;
        }
    }

    private void attachPlayerView(ViewGroup playerContainer) {
        try {
            // Clears every child of the container, including a view left by an earlier player,
            // before the new view is added.
            playerContainer.removeAllViews();
            this.playerView = new SimpleExoPlayerView(playerContainer.getContext());
            // A non-positive timeout stops the controller from hiding on a timer.
            this.playerView.setControllerShowTimeoutMs(-1);
            this.playerView.setControllerAutoShow(this.controllerAutoShow);
            // -1 is MATCH_PARENT, so the view fills the container in both directions.
            this.playerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            playerContainer.addView(this.playerView);
            this.playerView.setPlayer(this.player);
            this.playerView.getVideoSurfaceView().setOnClickListener(this.clickListener);
        } catch (NoClassDefFoundError e) {
            Logger.log(LoggingBehavior.DEVELOPER_ERRORS, logTag, " Error setting a PlayerView. Missing implementation 'com.google.android.exoplayer:exoplayer-ui' from gradle. Exception: " + e.getClass().getSimpleName() + " : " + e.getLocalizedMessage());
        } catch (Throwable e) {
            Logger.log(LoggingBehavior.ERRORS, logTag, " Error setting a PlayerView with reason: " + e.getClass().getSimpleName() + ": " + e.getMessage());
        }

    }

    private DataSource.Factory createDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultDataSourceFactory(this.context, bandwidthMeter, this.createHttpDataSourceFactory(bandwidthMeter));
    }

    private HttpDataSource.Factory createHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // A null or empty user agent is replaced by one built from the context, the
        // OblenoMediaPlayer class name and the ExoPlayer library tag, and is kept for later
        // players.
        if (this.userAgent == null || this.userAgent.isEmpty()) {
            this.userAgent = UserAgentBuilder.buildUserAgent(this.context, OblenoMediaPlayer.class.getSimpleName(), "ExoPlayerLib/2.9.0");
        }

        this.httpDataSourceFactory = new ObleNoHttpDataSourceFactory(this.userAgent, bandwidthMeter);
        return this.httpDataSourceFactory;
    }

    private MediaSource createMediaSource(Uri uri) {
        MediaSource mediaSource = null;
        // TextUtils.isEmpty(null) is true, so the type always comes from the URI; for example, a
        // path ending in .m3u8 gives C.TYPE_HLS.
        int contentType = TextUtils.isEmpty((CharSequence)null) ? Util.inferContentType(uri) : Util.inferContentType("." + (String)null);
        switch(contentType) {
            case C.TYPE_DASH:
                try {
                    // The manifest loads through a newly built factory, while chunks use the
                    // factory from initPlayer(); the new build also replaces
                    // httpDataSourceFactory.
                    mediaSource = new DashMediaSource(uri, this.createDataSourceFactory(bandwidthMeter), (DashChunkSource.Factory)(new DefaultDashChunkSource.Factory(this.dataSourceFactory)), this.handler, (MediaSourceEventListener)null);
                } catch (NoClassDefFoundError e) {
                    Logger.log(LoggingBehavior.DEVELOPER_ERRORS, logTag, "Error playing dash. Missing implementation 'com.google.android.exoplayer:exoplayer-dash' from gradle. Exception: " + e.getClass().getSimpleName() + " : " + e.getLocalizedMessage());
                } catch (Throwable e) {
                    Logger.log(LoggingBehavior.ERRORS, logTag, " Error playing dash with reason: " + e.getClass().getSimpleName() + ": " + e.getMessage());
                }
                break;
            case C.TYPE_SS:
                try {
                    mediaSource = new SsMediaSource(uri, this.createDataSourceFactory(bandwidthMeter), new DefaultSsChunkSource.Factory(this.dataSourceFactory), this.handler, (MediaSourceEventListener)null);
                } catch (NoClassDefFoundError e) {
                    Logger.log(LoggingBehavior.DEVELOPER_ERRORS, logTag, "Error playing smoothstreaming. Missing implementation 'com.google.android.exoplayer:exoplayer-smoothstreaming' from gradle. Exception: " + e.getClass().getSimpleName() + " : " + e.getLocalizedMessage());
                } catch (Throwable e) {
                    Logger.log(LoggingBehavior.ERRORS, logTag, " Error playing smoothstreaming with reason: " + e.getClass().getSimpleName() + ": " + e.getMessage());
                }
                break;
            case C.TYPE_HLS:
                try {
                    mediaSource = new HlsMediaSource(uri, this.dataSourceFactory, this.handler, (MediaSourceEventListener)null);
                } catch (NoClassDefFoundError e) {
                    Logger.log(LoggingBehavior.DEVELOPER_ERRORS, logTag, "Error playing hls. Missing implementation 'com.google.android.exoplayer:exoplayer-hls' from gradle. Exception: " + e.getClass().getSimpleName() + " : " + e.getLocalizedMessage());
                } catch (Throwable e) {
                    Logger.log(LoggingBehavior.ERRORS, logTag, " Error playing hls with reason: " + e.getClass().getSimpleName() + ": " + e.getMessage());
                }
                break;
            case C.TYPE_OTHER:
                try {
                    // Progressive files use the default extractors, and unlike the adaptive cases
                    // their source events go to eventListener.
                    mediaSource = new ExtractorMediaSource(uri, this.dataSourceFactory, new DefaultExtractorsFactory(), this.handler, this.eventListener);
                } catch (Throwable e) {
                    Logger.log(LoggingBehavior.ERRORS, logTag, " Error playing media with reason: " + e.getClass().getSimpleName() + ": " + e.getMessage());
                }
                break;
            default:
                // Reached for any type other than the four handled constants; load() reports the
                // resulting null source.
                Logger.log(LoggingBehavior.ERRORS, logTag, "Unsupported type");
        }

        return mediaSource;
    }
}
