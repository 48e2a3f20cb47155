/*
 * Plays audio streams through ExoPlayer and reports state, progress and metadata back through the
 * base streaming binder's listener, notification and audio-event hooks. startStreaming picks the
 * high or low quality URL and builds an HLS, DASH or progressive source on a background thread,
 * then prepares the player; from then on onPlayerStateChanged and onPlayerError turn player states
 * into listener states, retries and the buffering timer. Shoutcast titles from the Icy data source
 * and FLV cue points from a local broadcast are queued and sent after a delay equal to the current
 * buffer length, so they line up with the audio being heard. The stopping and starting flags are
 * shared by the start, stop and callback paths, and they decide what isPlaying reports around a
 * start or stop. Rewind, forward, seek and pause only act when the current window is dynamic,
 * seekable and longer than three minutes.
 */
package com.renvolia.framework.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.renvolia.framework.model.MetaData;
import com.renvolia.framework.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Interceptor;

/**
 * Serves as the Icy metadata sink, the player event listener, the HLS adaptive event listener and
 * the metadata renderer output, all at once; the constructor and startStreaming register this
 * instance in each of those roles.
 */
public class StreamingServiceBinderExo extends StreamingServiceBinder implements
        IcyMetadataCallback, 	// For non M3U8 streams with shoutcast metadata
        ExoPlayer.EventListener, 			// For playback events changes
        AdaptiveMediaSourceEventListener, // For hls stream events
        MetadataRenderer.Output
{

    private static final String TAG = "StreamingServiceBdrExo";
    /**
     * Created in the constructor; clean() releases it and sets it to null, so most methods below
     * treat null as "released" and return early or return -1.
     */
    private ExoPlayer exoPlayer;
    /**
     * Kept in a field so mute and unMute can send volume messages straight to this renderer.
     */
    private MediaCodecAudioRenderer audioRenderer;
    /**
     * Set by stopStreaming and cleared by any player state change or error; while it is true,
     * isPlaying returns false whatever the player state is.
     */
    private boolean stopping = false;
    /**
     * True from startStreaming until the first onPlayerStateChanged, so isPlaying reports true
     * while the source is still being built on the background thread.
     */
    private boolean starting = false;
    /**
     * Static, so it affects every instance; it is read only when a progressive stream with
     * shoutcast parsing is being built, to choose between the two Icy data source factories.
     */
    public static boolean useOkHttpIcyDataSource = true;
    /**
     * Static list shared by all instances and passed to every OkHttp-based data source factory
     * built here (HLS, DASH, and progressive with or without Icy).
     */
    private static ArrayList<Interceptor> streamInterceptors = new ArrayList<>();
    /**
     * Given to the player as its load control and also read by getBufferTime, which sets the delay
     * for sending metadata.
     */
    private ExoLoadControl exoLoadControl;

    /**
     * Null is ignored; adding the same interceptor twice keeps two entries, because the list does
     * no duplicate check.
     */
    public static void addStreamInterceptor(Interceptor interceptor) {
        if (interceptor == null) {
            return;
        }

        streamInterceptors.add(interceptor);
    }

    // Public Constructor
    public StreamingServiceBinderExo() {
        super();
        Log.d(TAG, "StreamingServiceBinderExo ()");

        // Create a default TrackSelector
        final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // Adaptive selection is driven by the bandwidth meter's estimates; the player only has
        // audio and metadata renderers, so the selector only chooses among those track types.
        final TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        final TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        audioRenderer = new MediaCodecAudioRenderer(MediaCodecSelector.DEFAULT);

        exoLoadControl = new ExoLoadControl();

        // The metadata renderer's output is this object on the main looper, so onMetadata would
        // run on the main thread; the load control passed here is the same one initBuffer and
        // getBufferTime use.
        exoPlayer = ExoPlayerFactory.newInstance(
                new Renderer[]{ audioRenderer,new MetadataRenderer( this, Looper.getMainLooper() )},
                trackSelector,
                exoLoadControl
        );

        // The no-argument Handler constructor binds to the looper of the constructing thread, so
        // this constructor must run on a thread that has a looper.
        hlsEventHandler = new HLSEventHandler();
    }

    /**
     * Forwards the buffer sizes to the load control; the values are passed through unchanged and
     * unchecked.
     */
    public void initBuffer(int minBuffer, int maxBuffer, long bufferForPlayback, long bufferForPlaybackAfterRebuffer) {
        if (exoLoadControl != null) {
            exoLoadControl.initBuffer(minBuffer, maxBuffer, bufferForPlayback, bufferForPlaybackAfterRebuffer);
        }
    }

    @Override
    public void setSelectedStream(String mediaUrlHighQuality, String mediaUrlLowQuality, String playlist, String type,
                                  boolean showHighQuality) {
        Log.d(TAG, "EXO setSelectedStream (" + mediaUrlHighQuality + ", " + mediaUrlLowQuality + ")");

        // All of the work, including storing the URLs, playlist and mime types later read by
        // startStreaming, is left to the superclass.
        super.setSelectedStream(mediaUrlHighQuality, mediaUrlLowQuality, playlist, type, showHighQuality);
    }

    @Override
    public synchronized void startStreaming() {
        // Uses the parseShoutcastMetaData value the superclass already holds, so a plain start
        // keeps the last metadata choice.
        startStreaming(parseShoutcastMetaData);
    }

    @Override
    public synchronized void startStreaming(final boolean parseShoutcastMetaData) {
        // The superclass runs before the guard below, so its part of the start happens even when
        // this method then returns early.
        super.startStreaming(parseShoutcastMetaData);

        Log.d(TAG, "EXO startStreaming (" + parseShoutcastMetaData + ")");

        // Returns when a streamer thread is still set (a start has not been followed by
        // stopStreaming) or when there is no context, as after clean().
        if (streamer != null || appContext == null) return;

        starting = true;
        isPaused = false;

        // Runs off the calling thread because resolving the stream URL and starting a pre-roll may
        // block; the caller returns at once after reporting BUFFERING.
        Runnable streamer_task = new Runnable() {
            public void run() {
                try {
                    String mediaURL;

                    // The low quality URL is used only when one exists and high quality is off;
                    // for example, highQuality false with no low URL still plays the high URL.
                    if (mediaUrlLowQuality != null && !highQuality) {
                        Log.d(TAG, "EXO Selected low quality stream (" + mediaUrlLowQuality + ")");
                        mediaURL = mediaUrlLowQuality;
                        // mimeType is set from the chosen quality before the HLS check, so the
                        // check and the source choice below see the type of the URL actually
                        // played.
                        mimeType = mimeTypeLowQuality;

                        // HLS URLs are played as given; any other URL is first resolved through
                        // getStreamingUrl with the current playlistIdx.
                        if (!Utils.isHLS(mimeType, mediaURL)) {
                            mediaURL = getStreamingUrl(mediaUrlLowQuality, playlistIdx, true);
                        }
                    } else {
                        Log.d(TAG, "EXO Selected high quality stream (" + mediaUrlHighQuality + ")");
                        mediaURL = mediaUrlHighQuality;
                        mimeType = mimeTypeHighQuality;

                        if (!Utils.isHLS(mimeType, mediaURL)) {
                            mediaURL = getStreamingUrl(mediaUrlHighQuality, playlistIdx, true);
                        }
                    }

                    Log.d(TAG, "EXO mediaURL (" + mediaURL + ")");
                    Log.d(TAG, "EXO mimeType: " + mimeType);

                    MediaSource mediaSource;
                    DataSource.Factory dataSourceFactory;
                    AimExtractorsFactory extractorsFactory;

                    // The HLS check wins over the DASH check; anything that is neither is played
                    // as a progressive stream through the extractor source.
                    if (Utils.isHLS(mimeType, mediaURL)) {
                        Log.d(TAG, "EXO HLS");

                        // HLS always uses the plain OkHttp source, so shoutcast metadata parsing
                        // is never applied to HLS even when it was requested.
                        dataSourceFactory = new OkHttpDataSource.Factory(
                                getUserAgent(), // userAgent
                                null, // transferListener
                                true, // isNetwork
                                headers,
                                streamInterceptors
                        );

                        Log.d(TAG, "EXO HLS");
                        // A minimum loadable retry count of 1000; load events go to
                        // hlsEventHandler and this object, and every adaptive callback below only
                        // logs.
                        mediaSource = new HlsMediaSource(
                                Uri.parse(mediaURL), // uri
                                dataSourceFactory, // dataSourceFactory
                                1000, // minLoadableRetryCount
                                hlsEventHandler, //eventHandler -
                                StreamingServiceBinderExo.this // eventListener
                        );
                    } else if (Utils.isDASHMimeType(mimeType)) {
                        DefaultDashChunkSource.Factory dashChunkSourceFactory;
                        dataSourceFactory = new OkHttpDataSource.Factory(
                                getUserAgent(), // userAgent
                                null, // transferListener
                                true, // isNetwork
                                headers,
                                streamInterceptors
                        );
                        // This is the MediaSource representing the media to be played.
                        dashChunkSourceFactory = new DefaultDashChunkSource.Factory(dataSourceFactory);
                        // DASH gets no event handler or listener, so the adaptive callbacks are
                        // never called for DASH streams.
                        mediaSource = new DashMediaSource(Uri.parse(mediaURL), dataSourceFactory, dashChunkSourceFactory, null, null);
                    } else {
                        Log.d(TAG, "EXO Other (AAC+, MP3)");

                        // With metadata parsing on, the Icy factories get this object as their
                        // callback, and stream titles then arrive in playerMetadata.
                        if (parseShoutcastMetaData) {
                            if (useOkHttpIcyDataSource) {
                                dataSourceFactory = new IcyOkHttpDataSource.Factory(
                                        getUserAgent(), // userAgent
                                        null, // transferListener
                                        true, // isNetwork
                                        StreamingServiceBinderExo.this,
                                        StreamingServiceBinderExo.this.headers,
                                        streamInterceptors
                                );
                            } else {
                                dataSourceFactory = new IcyDataSource.Factory(
                                        getUserAgent(), // userAgent
                                        null, // transferListener
                                        StreamingServiceBinderExo.this,
                                        StreamingServiceBinderExo.this.headers
                                );
                            }
                        } else {
                            dataSourceFactory = new OkHttpDataSource.Factory(
                                    getUserAgent(), // userAgent
                                    null, // transferListener
                                    true, // isNetwork
                                    headers,
                                    streamInterceptors
                            );
                        }

                        extractorsFactory = new AimExtractorsFactory();

                        // This is the MediaSource representing the media to be played.
                        mediaSource = new ExtractorMediaSource(
                                Uri.parse(mediaURL), // uri
                                dataSourceFactory, // dataSourceFactory
                                extractorsFactory, // extractorsFactory
                                1000, // minLoadableRetryCount
                                null, //eventHandler -
                                null, // eventListener -
                                null // listener -
                        );
                    }

                    // If we need to play the pre-roll, start it now.
                    if (preRollUrl != null) {
                        // This runs on the streamer thread; stopStreamDuringPreRoll is checked as
                        // soon as startPreRoll returns, so a stop made during the pre-roll keeps
                        // the main stream from starting.
                        startPreRoll();

                        // If we stopped the stream during pre-roll, then don't start the stream
                        if (stopStreamDuringPreRoll) {
                            return;
                        }
                    }

                    // If the stream was stopped while the source was being built, don't start it
                    if (Thread.currentThread().isInterrupted()) {
                        // stopStreaming interrupts this thread. This is the last point at which a
                        // stopped start can be dropped before the player is prepared;
                        // isInterrupted only reads the flag and does not clear it.
                        return;
                    }

                    // Prepare the player with the source.
                    exoPlayer.addListener(StreamingServiceBinderExo.this);
                    // playWhenReady is set before prepare, so playback begins as soon as the
                    // player reaches READY, without another call.
                    exoPlayer.setPlayWhenReady(true);
                    exoPlayer.prepare(mediaSource);
                } catch (Exception e) {
                    // Any failure while choosing the URL or building the source is logged and
                    // handed to retryOnError; stopping is cleared so isPlaying no longer reports
                    // false because of an earlier stop.
                    Log.e(TAG, "Exception: " + e.getMessage());
                    e.printStackTrace();
                    retryOnError();
                    stopping = false;
                }
            }
        };

        streamer = new Thread(streamer_task);
        // Priority 10 is Thread.MAX_PRIORITY.
        streamer.setPriority(10);
        streamer.start();

        // The notification shows the connecting text; stopping may still be true from an earlier
        // stop, because only a player callback clears it, so the isPlaying() passed here can be
        // false.
        if (notify != null)
            notify.createNotification(NOTIFICATION_ID, notificationSmallImageId, notificationLargeImage, appContext.getString(com.renvolia.framework.R.string.notification_connecting), notificationLine1, notificationLine2, isPlaying(), false);
        // BUFFERING is reported right away, before the background thread has built the source or
        // prepared the player.
        if (streamingServiceListener != null) streamingServiceListener.setState(StreamingApplication.PlayerState.BUFFERING);
        fireAudioEvent(StreamingApplication.PlayerState.BUFFERING);
        // The receiver is registered for the FLV cue point action on every successful start and
        // unregistered in stopStreaming.
        final IntentFilter flvFilter = new IntentFilter("com.renvolia.framework.player.extractor.flv");
        LocalBroadcastManager.getInstance(appContext).registerReceiver(flvCuePointReceiver, flvFilter);

        // Paired with lock(false) in stopStreaming and clean().
        lock(true);
    }

    @Override
    public void stopStreaming() {
        Log.d(TAG, "EXO stopStreaming ()");

        super.stopStreaming();

        // Unregistering here stops new FLV cue points from being queued after the stop.
        LocalBroadcastManager.getInstance(appContext).unregisterReceiver(flvCuePointReceiver);

        // Drops queued stream titles and any pending delayed send, so titles from the stopped
        // stream are not sent later.
        metaDataList.clear();

        handler.removeCallbacks(sendMetaDataTask);

        isPaused = false;

        // The streamer thread is interrupted so that the check before prepare abandons a start
        // still in progress; clearing the field lets the next startStreaming pass its guard.
        if (streamer != null) {
            streamer.interrupt();
            streamer = null;
        }

        if (exoPlayer != null)
            exoPlayer.stop();

        // Set after the player is stopped, so isPlaying returns false until the next player state
        // change or error clears it.
        stopping = true;

        // Listener state, remote controls and the notification are updated only when a listener is
        // attached; with the newer notification behaviour the notification is left shown.
        if (streamingServiceListener != null) {
            streamingServiceListener.setState(StreamingApplication.PlayerState.STOPPED);
            remoteControlUpdated = true;
            refreshRemoteControls();
            if (!useNewNotificationBehaviour) {
                hideNotification();
            }
        }

        fireAudioEvent(StreamingApplication.PlayerState.STOPPED);

        restartOnGainedAudioFocus = false;

        // Releases what lock(true) took in startStreaming.
        lock(false);
    }

    @Override
    public boolean isPlaying() {
        // Example: just after stopStreaming this returns false; during a start, before any player
        // callback, starting makes it true even while the player is idle; after that it is true in
        // BUFFERING or READY. READY while paused also counts as playing.
        if (stopping) {
            return false;
        } else {
            return ((exoPlayer != null) && ((exoPlayer.getPlaybackState() == ExoPlayer.STATE_BUFFERING) || (exoPlayer.getPlaybackState() == ExoPlayer.STATE_READY) || (starting)));
        }
    }

    @Override
    public boolean isPlayingOnly() {
        // No separate "playing only" check exists here, so this is the same as isPlaying.
        return isPlaying();
    }

    @Override
    public long getBufferTime() {
        // The current buffer length in milliseconds, used as the delay before queued metadata is
        // sent.
        return exoLoadControl.getCurrentBufferMs();
    }

    @Override
    public void clean() {
        // After clean() the context is null, so startStreaming returns early, and the player has
        // been released, so the null-guarded methods return -1 or do nothing.
        Log.d(TAG, "clean ()");

        if (notify != null)
            notify.cancel(NOTIFICATION_ID);
        notify = null;

        if (streamingService != null)
            streamingService.stopSelf();

        notificationLargeImage = null;
        audioManager = null;

        appContext = null;

        if (exoPlayer != null) {
            // The player is stopped only if it is still reported as playing, and it is always
            // released and set to null.
            if (isPlaying()) {
                exoPlayer.stop();
            }
            exoPlayer.release();
            exoPlayer = null;
        }
        // Cancelled here because no further player state change will arrive after release.
        cancelBufferingTimer();

        lock(false);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        Log.d(TAG, "EXO onTimelineChanged ()");
        Log.d(TAG, "EXO onTimelineChanged ()");


        // Nothing to report while there is no player or the timeline holds no windows yet.
        if (exoPlayer == null || timeline.isEmpty()) {
            return;
        }

        Log.d("MSP","Num Of windows : " + timeline.getWindowCount());
        Log.d("MSP","Num Of periods : " + timeline.getPeriodCount());
        Log.d("MSP","Current window idx : " + exoPlayer.getCurrentWindowIndex());

        // Reads the current window so the progress event can include its start time and default
        // position.
        Timeline.Window window = new Timeline.Window();
        timeline.getWindow(exoPlayer.getCurrentWindowIndex(), window);

        Log.d("MSP","Current window start time ms : " + window.windowStartTimeMs);
        Log.d("MSP","Current window default pos ms : " + window.getDefaultPositionMs());
        Log.d("MSP","Current window duration : " + window.getDurationMs());
        Log.d("MSP","Current window position : " + exoPlayer.getCurrentPosition());

        primarySeekBarProgressUpdater(window);

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log.d(TAG, "EXO onLoadingChanged (" + isLoading + ")");
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Log.d(TAG, "EXO onPlaybackParametersChanged (" + playbackParameters.toString() + ")");
    }

    /**
     * Output of the metadata renderer is ignored; shoutcast titles arrive through playerMetadata
     * instead.
     */
    @Override
    public void onMetadata(Metadata metadata) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Any state change ends both the startup window and the stop window used by isPlaying.
        Log.d(TAG, "BUFFER onPlayerStateChanged (" + playWhenReady + ", " + playbackState + ")");

        stopping = false;
        starting = false;

        switch (playbackState) {
            // For a stream, reaching the end is treated like a failure: STOPPED is reported and
            // then retryOnError tries again.
            case ExoPlayer.STATE_ENDED:
                Log.d(TAG, "EXO STATE_ENDED");
                if (streamingServiceListener != null)
                    streamingServiceListener.setState(StreamingApplication.PlayerState.STOPPED);
                fireAudioEvent(StreamingApplication.PlayerState.STOPPED);
                remoteControlUpdated = true;
                refreshRemoteControls();

                retryOnError();
                break;

            case ExoPlayer.STATE_BUFFERING:
                Log.d(TAG, "EXO STATE_BUFFERING");

                // Records when this buffering period started.
                bufferStartTime = System.currentTimeMillis();

                if (streamingServiceListener != null)
                    streamingServiceListener.setState(StreamingApplication.PlayerState.BUFFERING);
                fireAudioEvent(StreamingApplication.PlayerState.BUFFERING);
                remoteControlUpdated = true;
                refreshRemoteControls();
                break;

            case ExoPlayer.STATE_IDLE:
                Log.d(TAG, "EXO STATE_IDLE");
                break;

            case ExoPlayer.STATE_READY:
                Log.d(TAG, "EXO STATE_READY");


                // READY while paused is not reported as playing; pauseResumeStreaming has already
                // reported PAUSED in that case.
                if (!isPaused) {
                    onError = false;
                    // The first READY after a start or an error flushes the queued metadata and
                    // resets the retry counter, so later failures begin counting again from zero.
                    sendAllMetaData();

                    retryCount = 0;

                    if (streamingServiceListener != null)
                        streamingServiceListener.setState(StreamingApplication.PlayerState.PLAYING);
                    fireAudioEvent(StreamingApplication.PlayerState.PLAYING);
                    // Exceptions from the remote control refresh are swallowed so they cannot stop
                    // the state handling.
                    try {
                        remoteControlUpdated = true;
                        refreshRemoteControls();
                    } catch (Exception e) {
                    }
                }
                break;
        }

        // The buffering timer runs only while the state is BUFFERING; every other state, IDLE
        // included, cancels it.
        if (playbackState == ExoPlayer.STATE_BUFFERING) {
            startBufferingTimer();
        } else {
            cancelBufferingTimer();
        }

        // Runs for every state, including IDLE, where remoteControlUpdated is not set.
        refreshRemoteControls();
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        Log.e(TAG, "EXO onPlayerError ()");

        Log.e(TAG, "EXO ExoPlaybackException: " + e.getMessage());
        e.printStackTrace();
        // Every player error goes to the retry path, and stopping is cleared so isPlaying follows
        // the player state again.
        retryOnError();

        stopping = false;
    }

    @Override
    public void onPositionDiscontinuity() {
        Log.w(TAG, "EXO onPositionDiscontinuity()");
    }

    // ---------------------------------------------------------------
    // AdaptiveMediaSourceEventListener Listener

    @Override
    public void onLoadStarted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat,
                              int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs,
                              long elapsedRealtimeMs) {
        // Only the HLS source registers this listener, and each of these callbacks only logs.
        Log.d(TAG, "EXO HLS onLoadStarted()");
    }

    @Override
    public void onLoadCompleted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs,
                                long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
        Log.d(TAG, "EXO HLS onLoadCompleted()");
    }

    @Override
    public void onLoadCanceled(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs,
                               long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
        Log.d(TAG, "EXO HLS onLoadCanceled()");
    }

    @Override
    public void onLoadError(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs,
                            long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, IOException error, boolean wasCancelled) {
        Log.d(TAG, "EXO HLS onLoadError()");
    }

    @Override
    public void onUpstreamDiscarded(int trackType, long mediaStartTimeMs, long mediaEndTimeMs) {
        Log.d(TAG, "EXO HLS onUpstreamDiscarded()");
    }

    @Override
    public void onDownstreamFormatChanged(int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaTimeMs) {
        Log.d(TAG, "EXO HLS onDownstreamFormatChanged()");
    }

    // ---------------------------------------------------------------
    // IcyMetadataCallback

    @Override
    public void playerMetadata(String metadataText) {
        // Called by the Icy data source each time the stream sends a title.
        Log.d(TAG, "EXO playerMetadata (" + metadataText + ")");

        // With no listener attached the title is dropped and not queued.
        if (null != this.streamingServiceListener) {
            // Queued with the wall-clock time it arrived.
            metaDataList.add(new MetaData(metadataText, new Date().getTime()));

            // The send is delayed by the current buffer length so the title appears when its audio
            // is played; for example, with 8000 ms buffered it is sent about 8 seconds later.
            // While nothing is playing the title is only queued, and it is sent by sendAllMetaData
            // when the player reaches READY.
            if (isPlayingOnly()) {
                Log.d(TAG, "EXO metadataText: " + metadataText + " (sending in " + (getBufferTime() / 1000) + "secs)");
                handler.postDelayed(sendMetaDataTask, getBufferTime());
            }
        }
    }

    // ---------------------------------------------------------------
    // Public control methods

    @Override
    public void unMute() {
        super.unMute();

        // Volume 1.0 is sent as a player message to the audio renderer, so the mute state from the
        // superclass is also applied to the player.
        if (exoPlayer != null)
            exoPlayer.sendMessages(new ExoPlayer.ExoPlayerMessage(audioRenderer, C.MSG_SET_VOLUME, 1.0f));
    }

    @Override
    public void mute() {
        super.mute();

        // Volume 0.0 silences the audio renderer while the stream keeps loading.
        if (exoPlayer != null)
            exoPlayer.sendMessages(new ExoPlayer.ExoPlayerMessage(audioRenderer, C.MSG_SET_VOLUME, 0.0f));
    }

    @Override
    public void rewind() {
        // Acts only on a dynamic, seekable window longer than three minutes; otherwise the call
        // does nothing.
        if (exoPlayer != null && isDynamic() && isSeekable()) {
            Timeline currentTimeline = exoPlayer.getCurrentTimeline();
            Log.d("MSP", "Num Of windows : " + currentTimeline.getWindowCount());
            Log.d("MSP", "Num Of periods : " + currentTimeline.getPeriodCount());
            Log.d("MSP", "Current window idx : " + exoPlayer.getCurrentWindowIndex());

            Timeline.Window window = new Timeline.Window();
            currentTimeline.getWindow(exoPlayer.getCurrentWindowIndex(), window);

            Log.d("MSP", "Current window start time ms : " + window.windowStartTimeMs);
            Log.d("MSP", "Current window default pos us : " + window.defaultPositionUs);

            // Rewind 20000ms
            long currentPos = Math.max(getPosition() - 20000, 0);
            // Clamped at the window start; for example, a position of 15000 gives max(-5000, 0) =
            // 0, and 50000 gives 30000.
            exoPlayer.seekTo(currentPos);
            // Sends a progress event right away so the seek bar moves without waiting for the next
            // timeline change.
            primarySeekBarProgressUpdater(window);
        }
    }

    @Override
    public void forward() {
        // Same gate as rewind: a dynamic, seekable window longer than three minutes.
        if (exoPlayer != null && isDynamic() && isSeekable()) {
            Timeline currentTimeline = exoPlayer.getCurrentTimeline();
            Log.d("MSP", "Num Of windows : " + currentTimeline.getWindowCount());
            Log.d("MSP", "Num Of periods : " + currentTimeline.getPeriodCount());
            Log.d("MSP", "Current window idx : " + exoPlayer.getCurrentWindowIndex());

            Timeline.Window window = new Timeline.Window();
            currentTimeline.getWindow(exoPlayer.getCurrentWindowIndex(), window);

            Log.d("MSP", "Current window start time ms : " + window.windowStartTimeMs);
            Log.d("MSP", "Current window default pos us : " + window.defaultPositionUs);

            // Forward 20000ms
            long currentPos = Math.min(getPosition() + 20000, window.getDefaultPositionMs());
            // Capped at the window's default position; for example, with the position at 100000
            // and the default at 110000, this seeks to 110000, not 120000.
            exoPlayer.seekTo(currentPos);
            primarySeekBarProgressUpdater(window);
        }
    }

    @Override
    public void forwardToLive() {
        if (exoPlayer != null && isDynamic() && isSeekable()) {
            Timeline currentTimeline = exoPlayer.getCurrentTimeline();
            Log.d("MSP", "Num Of windows : " + currentTimeline.getWindowCount());
            Log.d("MSP", "Num Of periods : " + currentTimeline.getPeriodCount());
            Log.d("MSP", "Current window idx : " + exoPlayer.getCurrentWindowIndex());

            Timeline.Window window = new Timeline.Window();
            currentTimeline.getWindow(exoPlayer.getCurrentWindowIndex(), window);

            Log.d("MSP", "Current window start time ms : " + window.windowStartTimeMs);
            Log.d("MSP", "Current window default pos us : " + window.defaultPositionUs);

            // Forward to Live
            exoPlayer.seekTo(window.getDefaultPositionMs());
            // Seeks to the window's default position, the same cap that forward uses.
            primarySeekBarProgressUpdater(window);
        }
    }

    @Override
    public long getPosition() {
        // -1 means the player has been released.
        if (exoPlayer == null)
            return -1;

        return exoPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (exoPlayer == null)
            return -1;

        // Returns the player's duration unchanged, with -1 only when the player has been released.
        return exoPlayer.getDuration();
    }

    private void primarySeekBarProgressUpdater(Timeline.Window window) {
        try {
            // Progress is only sent while isPlaying is true; any exception here is logged and
            // swallowed, so a seek never fails because of progress reporting.
            if (isPlaying()) {
                long duration = exoPlayer.getDuration();
                // Example: a position of 30000 ms and a duration of 120000 ms give round(0.25 *
                // 100) = 25.
                int percent = Math.round(((float) exoPlayer.getCurrentPosition() / (float) getDuration()) * 100);
                int bufferedPercent = exoPlayer.getBufferedPercentage();
                Bundle bundle = new Bundle();
                bundle.putInt("bufferedPercent", bufferedPercent);
                bundle.putInt("progressPercent", percent);
                bundle.putLong("startTimeUTC",  (window != null ? window.presentationStartTimeMs : -1));
                bundle.putInt("progressMs", (int) exoPlayer.getCurrentPosition());
                bundle.putLong("durationMs", duration);
                bundle.putLong("defaultPosUs", window.defaultPositionUs);
                fireAudioEvent(StreamingApplication.PlayerState.PROGRESS, bundle);
            }

        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }

    // ---------------------------------------------------------------
    // Extra implemented methods

    private boolean isDynamic() {
        // An IndexOutOfBoundsException from the player is treated as not dynamic.
        if (exoPlayer == null) {
            return false;
        } else {
            boolean dynamic = false;
            try {
                dynamic = exoPlayer.isCurrentWindowDynamic();
            } catch (IndexOutOfBoundsException e) {
            }
            return dynamic;
        }
    }

    private boolean isSeekable() {
        if (exoPlayer == null) {
            return false;
        } else {
            boolean seekable = false;
            try {
                // Seekable here also needs a window longer than three minutes, so short live
                // windows cannot be seeked even when the player allows it.
                seekable = exoPlayer.isCurrentWindowSeekable() && isCurrentWindowLargeEnough();
            } catch (IndexOutOfBoundsException e) {
            }
            return seekable;
        }
    }

    private boolean isCurrentWindowLargeEnough() {
        boolean expression = false;
        // Requires a dynamic, seekable current window before looking at its length.
        if (exoPlayer != null && isDynamic() && exoPlayer.isCurrentWindowSeekable()) {
            Timeline currentTimeline = exoPlayer.getCurrentTimeline();
            if (currentTimeline == null) {
                return false;
            }
            Timeline.Window window = new Timeline.Window();
            currentTimeline.getWindow(exoPlayer.getCurrentWindowIndex(), window);
            // The limit is strict: a 120000 ms window gives false, exactly 180000 gives false, and
            // 300000 gives true.
            if (window.getDurationMs() > 180000) { // 3 minutes window is 3 * 60 * 1000
                expression = true;
            }
        }
        return expression;
    }

    @Override
    public long getStartTime() {
        if (exoPlayer == null)
            return -1;

        Timeline currentTimeline = exoPlayer.getCurrentTimeline();
        // -1 when there is no player or no window yet; otherwise the result is the current
        // window's start time in milliseconds.
        if (currentTimeline.isEmpty()) {
            return -1;
        }

        Timeline.Window window = new Timeline.Window();
        currentTimeline.getWindow(exoPlayer.getCurrentWindowIndex(), window);

        return window.windowStartTimeMs;
    }

    @Override
    public void seekTo(int timeMs) {
        // Ignored unless the window passes the same seek checks as rewind; an
        // IllegalArgumentException from the seek is printed and dropped.
        if (isSeekable() && isDynamic() && exoPlayer != null) {
            try {
                exoPlayer.seekTo(timeMs);
                Timeline currentTimeline = exoPlayer.getCurrentTimeline();
                Timeline.Window window = new Timeline.Window();
                currentTimeline.getWindow(exoPlayer.getCurrentWindowIndex(), window);
                primarySeekBarProgressUpdater(window);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void pauseResumeStreaming() {
        // Pause and resume only work for dynamic, seekable windows longer than three minutes; for
        // any other stream the call does nothing, and the superclass is not called either.
        if (isSeekable() && isDynamic() && exoPlayer != null) {
            super.pauseResumeStreaming();

            if (exoPlayer != null) {
                // Toggles on isPaused: pausing gives up audio focus and clears playWhenReady, and
                // resuming asks for focus again and sets it back, reporting PAUSED or PLAYING to
                // match.
                if (!isPaused) {
                    isPaused = true;
                    giveUpAudioFocus();
                    exoPlayer.setPlayWhenReady(false);
                    if (streamingServiceListener != null)
                        streamingServiceListener.setState(StreamingApplication.PlayerState.PAUSED);
                    fireAudioEvent(StreamingApplication.PlayerState.PAUSED);
                } else {
                    isPaused = false;
                    tryToGetAudioFocus();
                    exoPlayer.setPlayWhenReady(true);
                    if (streamingServiceListener != null)
                        streamingServiceListener.setState(StreamingApplication.PlayerState.PLAYING);
                    fireAudioEvent(StreamingApplication.PlayerState.PLAYING);
                }
            }
            refreshRemoteControls();
        }
    }

    /**
     * FIFO queue of FLV cue point extras; each broadcast adds one entry and posts one delayed
     * send, and each send removes the oldest entry, so the order of arrival is kept.
     */
    protected ArrayList<Bundle> flvMetaDataList = new ArrayList<>();

    protected Runnable sendFlvMetaDataTask = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "sendFlvMetaDataTask()");

            // Does nothing when the queue is empty; a null extras entry is removed but not sent.
            if (flvMetaDataList != null && flvMetaDataList.size() > 0) {
                Bundle b = flvMetaDataList.remove(0);
                if (b != null) {
                    fireMetadataAudioEvent(b);
                }
            }
        }
    };

    // ---------------------------------------------------------------
    // FLV Metadata Cuepoints

    public BroadcastReceiver flvCuePointReceiver = new BroadcastReceiver() {
        // Called on the main thread for each FLV cue point broadcast while a stream is running.
        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.d(TAG, "flvCuePointReceiver()");
            // getExtras() may return null; that entry is still queued, so the matching delayed
            // send removes it without sending.
            flvMetaDataList.add(intent.getExtras());

            // FLV Cue Points are generated whilst reading files (and the buffer is getting processed)
            // So we need to delay sending them by the getBufferTime()

            long currentBufferTime = getBufferTime();

            Log.d(TAG, "EXO FLV Metadata: currentBufferTime: " + currentBufferTime);
            Log.d(TAG, "EXO FLV Metadata: Sending in " + (currentBufferTime / 1000) + "secs");

            // Example: with 5000 ms buffered the cue point is sent about 5 seconds after it was
            // read.
            handler.postDelayed(sendFlvMetaDataTask, currentBufferTime);
        }
    };

    // ---------------------------------------------------------------
    // HLS Exo Events

    public class HLSEventHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Messages from the HLS source are only logged.
            super.handleMessage(msg);
            Log.d(TAG, msg.toString());
        }
    }

    /* HLS Event Handler */
    private HLSEventHandler hlsEventHandler;

    @Override
    protected AudioEvent.AudioType getCurrentAudioType() {
        // LIVE_SEEKABLE needs the same dynamic, seekable, longer-than-three-minutes window that
        // the seek controls need; every other stream is reported as LIVE.
        return (isDynamic() && isSeekable() ? AudioEvent.AudioType.LIVE_SEEKABLE : AudioEvent.AudioType.LIVE);
    }
}
