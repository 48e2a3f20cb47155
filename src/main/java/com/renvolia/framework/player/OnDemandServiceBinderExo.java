/*
 * Plays a playlist of on-demand audio items through ExoPlayer, keeping an active player and a
 * second, pending player that can preload the next item when gapless playback is enabled.
 * startStreaming either swaps in the pending player once it has reached READY, or builds a
 * MediaSource on a background thread and prepares the active player with it; both paths then queue
 * the following item into the pending player. The source is HLS or extractor-based, read through
 * OkHttp, ICY, raw-resource or local-file data sources. Two listeners split the work: the active
 * listener maps ExoPlayer states to PlayerState events, notifications and progress updates and
 * advances the playlist at STATE_ENDED, while the pending listener only sets
 * exoPlayerPendingReady. The starting and stopping flags cover the gap between a call and the
 * player's next state report.
 */
package com.renvolia.framework.player;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.renvolia.framework.R;
import com.renvolia.framework.model.MetaData;
import com.renvolia.framework.player.StreamingApplication.PlayerState;
import com.renvolia.framework.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import okhttp3.Interceptor;

/**
 * Implements AdaptiveMediaSourceEventListener because each HlsMediaSource built here names this
 * object as its event listener, and IcyMetadataCallback because the ICY data source factories are
 * handed this object and deliver stream titles through playerMetadata.
 */
public class OnDemandServiceBinderExo
        extends OnDemandServiceBinder implements AdaptiveMediaSourceEventListener, IcyMetadataCallback {

    // *************************************************************************************************************//
    // Public Statics //*************************************************************************************************************//

    public static boolean useOkHttpIcyDataSource = true;

    private static final String TAG = "OnDemandServiceBdrExo";

    /**
     * Static, so it is shared by every instance and passed to every OkHttp-based factory built
     * here, including the ICY one; nothing in this class removes entries, so an interceptor added
     * once stays in the list for the life of the process.
     */
    private static ArrayList<Interceptor> streamInterceptors = new ArrayList<>();

    /**
     * Builds both players up front so that the active player and the pending player can later
     * trade roles without being recreated. The active player gets an adaptive track selector
     * driven by a bandwidth meter, while the pending player gets a default selector. Each player
     * has exactly one MediaCodecAudioRenderer, and both renderers are kept in fields because mute
     * and unMute address volume messages to a renderer directly.
     */
    public OnDemandServiceBinderExo() {
        Log.d(TAG, "OnDemandServiceBinderExo ()");
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        // The renderer is assigned inside the array initializer, so audioRenderer is the very
        // renderer that this player drives; the pairing must be kept whenever the players are
        // swapped.
        exoPlayer = ExoPlayerFactory.newInstance(
                new Renderer[] { audioRenderer = new MediaCodecAudioRenderer(MediaCodecSelector.DEFAULT) }, trackSelector,
                new ExoLoadControl());
        // The pending player is built the same way as the active one, so startStreaming can swap
        // the two without either side losing anything it relies on.
        DefaultTrackSelector trackSelectorPending = new DefaultTrackSelector();
        exoPlayerPending = ExoPlayerFactory.newInstance(
                new Renderer[] { audioRendererPending = new MediaCodecAudioRenderer(MediaCodecSelector.DEFAULT) },
                trackSelectorPending, new ExoLoadControl());
        // The handler is bound to the thread that runs this constructor, and HlsMediaSource posts
        // its load events through it; the no-argument Handler constructor requires that thread to
        // have a Looper.
        hlsEventHandler = new HLSOnDemandEventHandler();
    }

    /**
     * A null interceptor is ignored. Duplicates are not checked, so adding the same interceptor
     * twice makes it appear twice in the list.
     */
    public static void addStreamInterceptor(Interceptor streamInterceptor) {
        if (streamInterceptor == null) {
            return;
        }

        streamInterceptors.add(streamInterceptor);
    }

    // *************************************************************************************************************//
    // Public Methods //*************************************************************************************************************//

    public String getUserAgent() {
        // Falls back to the JVM property http.agent when no explicit userAgent has been set; every
        // HTTP data source factory built in this class reads its agent from here.
        return userAgent == null ? System.getProperty("http.agent") : userAgent;
    }

    @Override
    public void previous() {
        // The pending player holds the item after the current one, which is no longer the next
        // item once playback moves backwards. So it is stopped and marked not ready before the
        // superclass changes the index; otherwise the next startStreaming would swap in the wrong
        // track.
        if (enableGaplessPlayback) {
            exoPlayerPending.stop();
            exoPlayerPendingReady = false;
        }
        super.previous();
    }

    @Override
    public void setCurrentPlaylistIdx(int currentPlaylistIdx) {
        // Jumping to an arbitrary index makes the preloaded next item stale, so the pending player
        // is stopped and marked not ready before the index changes, which forces the following
        // startStreaming to buffer normally.
        if (enableGaplessPlayback) {
            exoPlayerPending.stop();
            exoPlayerPendingReady = false;
        }
        super.setCurrentPlaylistIdx(currentPlaylistIdx);
    }

    public void setGaplessAudioEnable(boolean gaplessEnable) {
        // Only flips the flag. A pending player that is already prepared is left as it is, and the
        // change takes effect at the next startStreaming or previous call.
        enableGaplessPlayback = gaplessEnable;
    }

    /**
     * Builds a source for the given item on its own thread and prepares the pending player with
     * playWhenReady false, so the item buffers silently. Readiness is not known here:
     * exoPlayerPendingReady becomes true only when exoPlayerPendingEventListener sees STATE_READY,
     * and startStreaming uses the pending player only after that has happened.
     */
    public void setupPendingStream(final OnDemandItem itemPending) {
        Log.d(TAG, "EXO setupPendingStream()");

        Runnable buffer = new Runnable() {
            public void run() {
                try {
                    // Get the correct stream quality for LTE or WiFi
                    String mediaURL = null;

                    // The low-quality URL wins only when one exists and the device is not on WiFi
                    // or LAN. For example, on a cellular network with lqUrl set, lqUrl is used; on
                    // the same network with lqUrl null, hqUrl is used; on WiFi, hqUrl is always
                    // used.
                    if (itemPending.lqUrl != null && !Utils.isNetworkWiFiOrLan(appContext)) {
                        Log.d(TAG, "EXO Selected low quality stream (" + itemPending.lqUrl + ")");
                        mediaURL = itemPending.lqUrl;
                    }
                    else {
                        Log.d(TAG, "EXO Selected high quality stream (" + itemPending.hqUrl + ")");
                        mediaURL = itemPending.hqUrl;
                    }
                    Log.d(TAG, "EXO mediaURL (" + mediaURL + ")");

                    Log.d(TAG, "EXO mimeType: " + itemPending.mimeType);

                    MediaSource mediaSource = null;

                    if (Utils.isHLS(itemPending.mimeType, mediaURL)) {
                        Log.d(TAG, "EXO HLS");

                        DataSource.Factory mediaDataSourceFactory;

                        // A prefix test for "http" covers both http and https URLs; anything else
                        // is treated as a local file path.
                        if (mediaURL.startsWith("http")) {
                            mediaDataSourceFactory = new OkHttpDataSource.Factory(getUserAgent(), null, true,
                                    headers, streamInterceptors);
                        }
                        else { // Local file
                            // The file source is opened here, before the player asks for it. An
                            // open failure is only printed, and construction continues with the
                            // unopened instance.
                            final FileDataSource dataSource = new FileDataSource();
                            final DataSpec dataSpec = new DataSpec(Uri.parse(mediaURL));
                            try {
                                dataSource.open(dataSpec);
                            }
                            catch (FileDataSource.FileDataSourceException e) {
                                e.printStackTrace();
                            }
                            // Create a DataSource.Factory which returns same DataSource instance.
                            mediaDataSourceFactory = new DataSource.Factory() {
                                @Override
                                public DataSource createDataSource() {
                                    return dataSource;
                                }
                            };
                        }

                        // The HlsMediaSource constructor takes 1000 as its minimum loadable retry
                        // count. Load events are posted on hlsEventHandler's thread to this
                        // object's onLoad* and format callbacks.
                        mediaSource = new HlsMediaSource(Uri.parse(mediaURL), mediaDataSourceFactory, 1000,
                                hlsEventHandler, OnDemandServiceBinderExo.this);
                    }
                    else { // Extractor
                        Log.d(TAG, "EXO Other (AAC+, MP3)");

                        DataSource.Factory mediaDataSourceFactory;

                        if (mediaURL.startsWith("http")) {
                            mediaDataSourceFactory = new OkHttpDataSource.Factory(getUserAgent(), null, true,
                                    headers, streamInterceptors);
                        }
                        else { // Local file
                            final FileDataSource dataSource = new FileDataSource();
                            final DataSpec dataSpec = new DataSpec(Uri.parse(mediaURL));
                            try {
                                dataSource.open(dataSpec);
                            }
                            catch (FileDataSource.FileDataSourceException e) {
                                e.printStackTrace();
                            }
                            // Create a DataSource.Factory which returns same DataSource instance.
                            mediaDataSourceFactory = new DataSource.Factory() {
                                @Override
                                public DataSource createDataSource() {
                                    return dataSource;
                                }
                            };
                        }

                        // This is the MediaSource representing the media
                        // to be played.
                        ExtractorsFactory extractorsFactory = new AimExtractorsFactory();

                        // Passing null for the event handler and listener means extractor loads
                        // report no events here; 1000 is again the minimum loadable retry count,
                        // and null is the custom cache key.
                        mediaSource = new ExtractorMediaSource(Uri.parse(mediaURL), mediaDataSourceFactory, extractorsFactory,
                                1000, null, null, null);
                    }

                    // The pending listener is attached so that reaching READY sets
                    // exoPlayerPendingReady; the active listener is not attached, so buffering or
                    // ending here triggers no notifications or playlist moves.
                    exoPlayerPending.addListener(exoPlayerPendingEventListener);
                    exoPlayerPending.setPlayWhenReady(false);
                    // With playWhenReady already false, prepare loads and buffers the item without
                    // producing audio.
                    exoPlayerPending.prepare(mediaSource);

                    // Readiness is reset only after prepare has been given the new source, and it
                    // returns to true only through the pending listener's STATE_READY case.
                    exoPlayerPendingReady = false;
                }
                catch (Exception ex) {
                    Log.e(TAG, "Exception: " + ex.getMessage());
                    ex.printStackTrace();
                }
            }
        };
        // The preload thread runs at minimum priority so it competes less with the active stream's
        // builder thread, which runs at maximum priority.
        streamerPending = new Thread(buffer);
        streamerPending.setPriority(Thread.MIN_PRIORITY);
        streamerPending.start();
    }

    @Override
    public void startStreaming() {
        // Uses the instance flag, which defaults to true, so the no-argument call reads ICY
        // metadata from HTTP extractor streams unless the flag has been changed.
        startStreaming(parseShoutcastMetaData);
    }

    public void startStreaming(final boolean parseShoutcastMetaData) {
        Log.d(TAG, "EXO startStreaming()");

        // With no playlist or an index at or past its end, the method returns before any state,
        // receiver or notification is touched.
        if (playlist == null || playlistIdx >= playlist.size()) {
            return;
        }
        final OnDemandItem item = playlist.get(playlistIdx);

        // The noisy-audio receiver registered just below is unregistered in stopStreaming, which
        // only runs its cleanup while isPlaying or isPaused reports true.
        super.startStreaming();
        updateRemoteControlClientCompat(item.title, item.description, mDummyAlbumArt);
        appContext.registerReceiver(noisyAudioStreamReceiver, intentFilter);
        tryToGetAudioFocus();
        paused = false;

        // The fast path applies only when gapless playback is on and the pending player has
        // reported READY; otherwise the item is built from scratch below.
        if (enableGaplessPlayback && exoPlayerPendingReady) {
            Log.d(TAG, "EXO Use pending audio track");

            // The active player, its builder thread and its renderer are held in temporaries so
            // the two trios can trade places rather than one of them being released.
            ExoPlayer exoPlayerTmp = exoPlayer;
            Thread streamerTmp = streamer;
            MediaCodecAudioRenderer audioRendererTmp = audioRenderer;

            exoPlayer = exoPlayerPending;
            // The new active player must report to the active listener. If it kept the pending
            // listener, its READY would only set a flag, and its ENDED would never advance the
            // playlist or update notifications.
            exoPlayer.removeListener(exoPlayerPendingEventListener);
            exoPlayer.addListener(exoPlayerEventListener);
            // This player is already prepared and buffered, so setting playWhenReady starts audio
            // at once without another prepare, which is what makes the transition gapless.
            exoPlayer.setPlayWhenReady(true);
            streamer = streamerPending;
            audioRenderer = audioRendererPending;

            // The old active player becomes the pending one and is silenced by
            // setPlayWhenReady(false); it is given its next source by the prepare call in
            // setupPendingStream.
            exoPlayerPending = exoPlayerTmp;
            exoPlayerPending.removeListener(exoPlayerEventListener);
            exoPlayerPending.addListener(exoPlayerPendingEventListener);
            exoPlayerPending.setPlayWhenReady(false);
            streamerPending = streamerTmp;
            audioRendererPending = audioRendererTmp;

            try {
                if (enableGaplessPlayback) {
                    // Any exception from looking up or preloading the next item is only logged, so
                    // it cannot undo the swap that has already started the current item.
                    final OnDemandItem itemNext = playlist.get(getOnDemandNextPlaylistIdx());
                    if (itemNext != null) {
                        setupPendingStream(itemNext);
                    }
                }
            }
            catch (Exception ex) {
                Log.e(TAG, "EXO Exception: " + ex.getMessage());
                ex.printStackTrace();
            }
        }
        else {
            Log.d(TAG, "EXO Buffer normally (enableGaplessPlayback == false || exoPlayerPendingReady == false)");

            // Interrupting the previous builder stops it at its isInterrupted check, so an older,
            // slower build cannot prepare the shared active player after this newer request.
            if (streamer != null) {
                streamer.interrupt();
                streamer = null;
            }

            // Makes isPlaying report true while the source is still being built, before the player
            // has reached BUFFERING; the first onPlayerStateChanged clears it.
            starting = true;

            Runnable buffer = new Runnable() {
                public void run() {
                    try {
                        // This buffering notification is sent from the builder thread, so it
                        // appears before the connecting notification that the calling thread sends
                        // below.
                        if (!minimalNotifications && notify != null) {
                            notify.createNotification(
                                    NOTIFICATION_ID,
                                    notificationSmallImageId,
                                    notificationLargeImage,
                                    appContext.getString(R.string.notification_buffering),
                                    item.title, item.description, isPlaying(), paused);
                        }

                        // Get the correct stream quality for LTE or WiFi
                        String mediaURL = null;

                        if (item.lqUrl != null && !Utils.isNetworkWiFiOrLan(appContext)) {
                            Log.d(TAG, "EXO Selected low quality stream (" + item.lqUrl + ")");
                            mediaURL = item.lqUrl;
                        }
                        else {
                            Log.d(TAG, "EXO Selected high quality stream (" + item.hqUrl + ")");
                            mediaURL = item.hqUrl;
                        }
                        Log.d(TAG, "EXO mediaURL (" + mediaURL + ")");

                        Log.d(TAG, "EXO mimeType: " + item.mimeType);

                        MediaSource mediaSource = null;

                        if (Utils.isHLS(item.mimeType, mediaURL)) {
                            Log.d(TAG, "EXO HLS");

                            DataSource.Factory mediaDataSourceFactory;

                            if (mediaURL.startsWith("http")) {
                                mediaDataSourceFactory = new OkHttpDataSource.Factory(getUserAgent(), null, true,
                                        headers, streamInterceptors);
                            }
                            else { // Local file
                                final FileDataSource dataSource = new FileDataSource();
                                final DataSpec dataSpec = new DataSpec(Uri.parse(mediaURL));
                                try {
                                    dataSource.open(dataSpec);
                                }
                                catch (FileDataSource.FileDataSourceException e) {
                                    e.printStackTrace();
                                }
                                // Create a DataSource.Factory which returns same DataSource instance.
                                mediaDataSourceFactory = new DataSource.Factory() {
                                    @Override
                                    public DataSource createDataSource() {
                                        return dataSource;
                                    }
                                };
                            }

                            mediaSource = new HlsMediaSource(Uri.parse(mediaURL), mediaDataSourceFactory, 1000,
                                    hlsEventHandler, OnDemandServiceBinderExo.this);
                        }
                        else { // Extractor
                            DataSource.Factory mediaDataSourceFactory;

                            if (mediaURL != null && mediaURL.startsWith("http")) {
                                Log.d(TAG, "EXO Other (AAC+, MP3)");

                                // With metadata parsing on, an ICY-aware source is used and given
                                // this object as its callback, so stream titles arrive through
                                // playerMetadata; useOkHttpIcyDataSource picks the OkHttp variant,
                                // which also receives the shared interceptors.
                                if (parseShoutcastMetaData) {
                                    if (useOkHttpIcyDataSource) {
                                        mediaDataSourceFactory = new IcyOkHttpDataSource.Factory(getUserAgent(), null, true,
                                                OnDemandServiceBinderExo.this, headers, streamInterceptors);
                                    }
                                    else {
                                        mediaDataSourceFactory = new IcyDataSource.Factory(getUserAgent(), null, OnDemandServiceBinderExo.this, headers);
                                    }
                                }
                                else {
                                    mediaDataSourceFactory = new OkHttpDataSource.Factory(getUserAgent(), null, true,
                                            headers, streamInterceptors);
                                }
                            }
                            else if (mediaURL != null && mediaURL.startsWith("rawresource")) {
                                final DataSpec dataSpec = new DataSpec(Uri.parse(mediaURL));
                                final RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(appContext);
                                rawResourceDataSource.open(dataSpec);
                                mediaDataSourceFactory = new DataSource.Factory() {

                                    @Override
                                    public DataSource createDataSource() {
                                        return rawResourceDataSource;
                                    }
                                };
                            }
                            else { // Local file
                                final FileDataSource dataSource = new FileDataSource();
                                final DataSpec dataSpec = new DataSpec(Uri.parse(mediaURL));
                                try {
                                    dataSource.open(dataSpec);
                                }
                                catch (FileDataSource.FileDataSourceException e) {
                                    e.printStackTrace();
                                }
                                // Create a DataSource.Factory which returns same DataSource instance.
                                mediaDataSourceFactory = new DataSource.Factory() {
                                    @Override
                                    public DataSource createDataSource() {
                                        return dataSource;
                                    }
                                };
                            }

                            // This is the MediaSource representing the media
                            // to be played.
                            ExtractorsFactory extractorsFactory = new AimExtractorsFactory();

                            mediaSource = new ExtractorMediaSource(Uri.parse(mediaURL), mediaDataSourceFactory, extractorsFactory,
                                    1000, null, null, null);
                        }

                        // When a pre-roll URL is set, it is started first. If the stream is to
                        // stay stopped during the pre-roll, the source just built is discarded and
                        // the active player is left untouched.
                        if (OnDemandServiceBinderExo.this.preRollUrl != null) {
                            startPreRoll();
                            if (stopStreamDuringPreRoll) {
                                return;
                            }
                        }

                        // If the item was stopped while the source was being built, don't start it
                        if (Thread.currentThread().isInterrupted()) {
                            return;
                        }

                        // The listener is attached before prepare so the player's first state
                        // reports, BUFFERING then READY, reach it.
                        exoPlayer.addListener(exoPlayerEventListener);
                        exoPlayer.setPlayWhenReady(true);
                        exoPlayer.prepare(mediaSource);
                    }
                    catch (Exception ex) {
                        Log.e(TAG, "EXO Exception: " + ex.getMessage());
                        ex.printStackTrace();
                        // Clearing stopping makes isPlaying read from the player's own state again
                        // after a failed build.
                        stopping = false;
                    }
                }
            };
            streamer = new Thread(buffer);
            // The builder for the item the user is waiting on runs at maximum priority, in
            // contrast to the minimum-priority preload thread.
            streamer.setPriority(Thread.MAX_PRIORITY);
            streamer.start();

            try {
                // The next item is queued for preloading right after the current build starts, so
                // the two threads run at the same time.
                if (enableGaplessPlayback) {
                    final OnDemandItem itemNext = playlist.get(getOnDemandNextPlaylistIdx());
                    if (itemNext != null) {
                        setupPendingStream(itemNext);
                    }
                }
            }
            catch (Exception ex) {
                Log.e(TAG, "EXO Exception: " + ex.getMessage());
                ex.printStackTrace();
            }

            // Like the calls in resume and pause, this notification call checks notify for null.
            if (notify != null) {
                // This notification uses notificationLine1 and notificationLine2 rather than the
                // item's title and description.
                notify.createNotification(
                        NOTIFICATION_ID, notificationSmallImageId, notificationLargeImage,
                        appContext.getString(R.string.notification_connecting),
                        notificationLine1, notificationLine2, isPlaying(), false);
            }

            // BUFFERING and the current index are reported right away, before the player reports
            // any state of its own.
            if (onDemandServiceListener != null) {
                onDemandServiceListener.setState(PlayerState.BUFFERING);
                onDemandServiceListener.setPlaylistIdx(playlistIdx);
            }
            fireAudioEvent(PlayerState.BUFFERING);
        }
    }

    @Override
    public void pauseResumeStreaming() {
        // The branch below reads the paused flag as it stands after the superclass call.
        super.pauseResumeStreaming();

        if (exoPlayer != null) {
            if (!paused) {
                pause();
            }
            else {
                resume();
            }
        }
    }

    @Override
    public void resume() {
        super.resume();

        tryToGetAudioFocus();

        // Resuming only sets playWhenReady; the player keeps its prepared source and position.
        exoPlayer.setPlayWhenReady(true);
        // currentState is set to PLAYING before the progress updater runs because the updater does
        // nothing, and stops rescheduling itself, unless the state is PLAYING.
        currentState = PlayerState.PLAYING;
        primarySeekBarProgressUpdater();
        if (onDemandServiceListener != null) {
            onDemandServiceListener.setState(PlayerState.PLAYING);
        }
        fireAudioEvent(PlayerState.PLAYING);
        paused = false;
        if (remoteControlRefreshEnabled) {
            updateRemoteControlPlayerState(PlayerState.PLAYING);
        }

        // The notification is refreshed only when an item exists at the current index, so an empty
        // or shortened playlist skips it.
        if (!minimalNotifications && notify != null && playlist != null && playlistIdx < playlist.size()) {
            final OnDemandItem item = playlist.get(playlistIdx);
            notify.createNotification(
                    NOTIFICATION_ID, notificationSmallImageId, notificationLargeImage,
                    appContext.getString(R.string.notification_buffering),
                    item.title, item.description, isPlaying(), paused);
        }
    }

    @Override
    public void pause() {
        super.pause();

        // The restart-on-focus flag is cleared before audio focus is given up.
        restartOnGainedAudioFocus = false;
        giveUpAudioFocus();

        exoPlayer.setPlayWhenReady(false);
        if (onDemandServiceListener != null) {
            onDemandServiceListener.setState(PlayerState.PAUSED);
        }
        // Setting PAUSED ends the self-rescheduling progress loop at its next tick, since that
        // loop requires PLAYING.
        currentState = PlayerState.PAUSED;
        fireAudioEvent(PlayerState.PAUSED);
        paused = true;
        if (remoteControlRefreshEnabled) {
            updateRemoteControlPlayerState(PlayerState.PAUSED);
        }

        if (!minimalNotifications && notify != null && playlist != null && playlistIdx < playlist.size()) {
            final OnDemandItem item = playlist.get(playlistIdx);
            notify.createNotification(
                    NOTIFICATION_ID, notificationSmallImageId, notificationLargeImage,
                    appContext.getString(R.string.notification_buffering),
                    item.title, item.description, isPlaying(), paused);
        }
    }

    @Override
    public void stopStreaming() {
        // Cleanup happens only while isPlaying or isPaused reports true. Because stopping is set
        // further down and makes isPlaying return false, a repeated call while nothing else has
        // changed state does nothing.
        if (isPlaying() || isPaused()) {
            try {
                // unregisterReceiver throws when the receiver is not registered; that exception is
                // swallowed so the rest of the cleanup still runs.
                appContext.unregisterReceiver(noisyAudioStreamReceiver);
            }
            catch (Exception ex) {
            }

            giveUpAudioFocus();

            if (remoteControlRefreshEnabled) {
                updateRemoteControlPlayerState(PlayerState.STOPPED);
            }

            lock(false);

            paused = false;
            prepared = false;

            // Interrupting a builder stops it only at its isInterrupted check, before prepare; a
            // player that has already been prepared is stopped by the exoPlayer.stop call below.
            if (streamer != null) {
                streamer.interrupt();
                streamer = null;
            }

            if (streamerPending != null) {
                streamerPending.interrupt();
                streamerPending = null;
            }

            if (exoPlayer != null) {
                // Only the active player is stopped. The pending player keeps its preloaded source
                // and exoPlayerPendingReady keeps its value, which lets the STATE_ENDED path call
                // stopStreaming and then startStreaming and still swap in the preloaded item.
                exoPlayer.stop();
            }

            // Forces isPlaying to return false immediately; the next onPlayerStateChanged from the
            // active player clears it again.
            stopping = true;

            if (onDemandServiceListener != null) {
                onDemandServiceListener.setState(PlayerState.STOPPED);
            }
            fireAudioEvent(PlayerState.STOPPED);

            restartOnGainedAudioFocus = false;
            lock(false);
            hideNotification();
        }
    }

    @Override
    public boolean isPlaying() {
        // stopping overrides everything else. Otherwise BUFFERING or READY counts as playing, and
        // so does the starting flag before the first state report. A paused player that is in
        // READY also reports true.
        if (stopping) {
            return false;
        }

        return (exoPlayer != null
                && (exoPlayer.getPlaybackState() == ExoPlayer.STATE_BUFFERING
                        || exoPlayer.getPlaybackState() == ExoPlayer.STATE_READY || starting));
    }

    @Override
    public int getDuration() {
        // prepared is set on READY and cleared on ENDED, on errors and in stopStreaming, so 0 is
        // returned whenever no prepared item is loaded; the long value is cast to int.
        if (prepared && exoPlayer != null) {
            return (int) exoPlayer.getDuration();
        }

        return 0;
    }

    @Override
    public int getPosition() {
        // Like getDuration, this returns 0 until the active player has reached READY for the
        // current item.
        if (prepared && exoPlayer != null) {
            return (int) exoPlayer.getCurrentPosition();
        }

        return 0;
    }

    @Override
    public void seekTo(int msec) {
        // The superclass is told first, then the seek is forwarded to the active player only; the
        // pending player is unaffected.
        super.seekTo(msec);

        if (exoPlayer != null) {
            exoPlayer.seekTo(msec);
        }
    }

    @Override
    public void clean() {
        Log.d(TAG, "clean ()");

        // Stopping first runs the normal cleanup of receiver, focus, locks, threads and
        // notification before both players are released. This binder cannot play again afterwards,
        // and the hosting service is stopped at the end.
        stopStreaming();

        if (exoPlayer != null) {
            exoPlayer.release();
        }

        if (exoPlayerPending != null) {
            exoPlayerPending.release();
        }

        lock(false);
        if (notify != null) {
            notify.cancel(NOTIFICATION_ID);
        }

        if (onDemandService != null) {
            onDemandService.stopSelf();
        }
    }

    @Override
    protected void lock(boolean lock) {
        // lock(false) releases whichever of the wake and WiFi locks is held; lock(true) acquires
        // each lock that is not held.
        Log.d(TAG, "lock(" + lock + ")");
        if (lock && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
        else if (wakeLock.isHeld()) {
            wakeLock.release();
        }

        if (lock && !wifiLock.isHeld()) {
            wifiLock.acquire();
        }
        else if (wifiLock.isHeld()) {
            wifiLock.release();
        }
    }

    // *************************************************************************************************************//
    // Private Methods //*************************************************************************************************************//

    // Setting progress updater
    private void primarySeekBarProgressUpdater() {
        try {
            // Runs only while the active player exists, currentState is PLAYING, no stop is in
            // progress and the playlist is non-empty; once any of these fails, no further tick is
            // scheduled.
            if (exoPlayer != null && currentState == PlayerState.PLAYING && !stopping && playlist != null && playlist.size() > 0) {
                final int duration = (int) exoPlayer.getDuration();
                // The progress percent is position over duration times 100, truncated. For
                // example, a position of 30000 ms in a 120000 ms item gives 0.25 × 100 = 25.
                final int percent = (int) (((float) exoPlayer.getCurrentPosition() / duration) * 100);
                final int bufferPercent = exoPlayer.getBufferedPercentage();

                Bundle args = new Bundle();
                args.putInt("bufferedPercent", bufferPercent);
                args.putInt("progressPercent", percent);
                args.putInt("progressMs", (int) exoPlayer.getCurrentPosition());
                args.putInt("durationMs", duration);
                fireAudioEvent(PlayerState.PROGRESS, args);

                if (onDemandServiceListener != null) {
                    onDemandServiceListener.setProgressPercent(percent);
                    onDemandServiceListener.setBufferPercent(bufferPercent);
                }

                Runnable notification = new Runnable() {
                    public void run() {
                        primarySeekBarProgressUpdater();
                    }
                };
                // The method schedules itself again after 1000 ms on the handler, which gives one
                // progress event per second while the conditions above hold.
                handler.postDelayed(notification, 1000);

                // Stored positions are keyed by the item id, or by hqUrl when the item has no id,
                // so two items that share an hqUrl and have no id share one entry.
                if (infoManager != null && playlistIdx < playlist.size()) {
                    final OnDemandItem item = playlist.get(playlistIdx);
                    infoManager.updateOnDemandInfo(
                            (item.id != null) ? item.id : item.hqUrl,
                            (int) exoPlayer.getCurrentPosition(),
                            (int) exoPlayer.getDuration());
                }
            }
        }
        catch (Exception ex) {
            Log.e(TAG, "Exception: " + ex.getMessage());
        }
    }

    @Override
    public void unMute() {
        if (exoPlayer != null) {
            // Volume is sent as a message to the active player's renderer, with 1f for full volume
            // and 0f for silence; this works only because audioRenderer is swapped together with
            // exoPlayer.
            exoPlayer.sendMessages(new ExoPlayer.ExoPlayerMessage(audioRenderer, C.MSG_SET_VOLUME, 1f));
        }
    }

    @Override
    public void mute() {
        if (exoPlayer != null) {
            exoPlayer.sendMessages(new ExoPlayer.ExoPlayerMessage(audioRenderer, C.MSG_SET_VOLUME, 0f));
        }
    }

    /**
     * Start and completion of HLS loads are ignored; cancellations, errors, discards and format
     * changes below are only logged, so none of these events changes the playback state.
     */
    @Override
    public void onLoadStarted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason,
            Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs) {
    }

    @Override
    public void onLoadCompleted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason,
            Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs,
            long bytesLoaded) {
    }

    @Override
    public void onLoadCanceled(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason,
            Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs,
            long bytesLoaded) {
        Log.e(TAG, "EXO HLS onLoadCanceled()");
    }

    @Override
    public void onLoadError(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason,
            Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs,
            long bytesLoaded, IOException error, boolean wasCanceled) {
        Log.e(TAG, "EXO HLS onLoadError()");
    }

    @Override
    public void onUpstreamDiscarded(int trackType, long mediaStartTimeMs, long mediaEndTimeMs) {
        Log.e(TAG, "EXO HLS onUpstreamDiscarded()");
    }

    @Override
    public void onDownstreamFormatChanged(int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData,
            long mediaTimeMs) {
        Log.d(TAG, "EXO HLS onDownstreamFormatChanged()");
    }

    @Override
    public void playerMetadata(String metadata) {
        // Metadata is stored with the current wall-clock time only when a listener is attached,
        // and the send task is posted to the handler only while isPlaying reports true.
        Log.d(TAG, "EXO playerMetadata (" + metadata + ")");
        if (onDemandServiceListener != null) {
            metaDataList.add(new MetaData(metadata, new Date().getTime()));
            if (isPlayingOnly()) {
                Log.d(TAG, "EXO metadataText: " + metadata);
                handler.post(sendMetaDataTask);
            }
        }
    }

    private boolean isPlayingOnly() {
        // Returns exactly what isPlaying returns, so it is also true while starting is set or
        // while a paused player sits in READY.
        return isPlaying();
    }

    // *************************************************************************************************************//
    // Protected instance variables //*************************************************************************************************************//

    protected volatile Thread streamerPending;
    /**
     * Extra request headers passed to every HTTP and ICY data source factory built here; they are
     * null unless set from outside this class.
     */
    protected Map<String, String> headers;
    /**
     * When null, getUserAgent supplies the system http.agent value instead.
     */
    protected String userAgent = null;

    // ExoPlayer
    private MediaCodecAudioRenderer audioRenderer;
    private MediaCodecAudioRenderer audioRendererPending;

    /**
     * Always the player that is producing audio; startStreaming swaps it with exoPlayerPending,
     * and builder threads read this field at the moment they call prepare.
     */
    private ExoPlayer exoPlayer;
    private ExoPlayer exoPlayerPending;

    /**
     * Set by startStreaming before a build; cleared by the next state change of the active player.
     */
    private boolean starting = false;
    /**
     * Set by stopStreaming and cleared by the next state change or by a failed build; while set,
     * isPlaying returns false.
     */
    private boolean stopping = false;

    /**
     * True only after the pending player reaches READY. It is reset by setupPendingStream, by
     * pending errors, by previous and by setCurrentPlaylistIdx.
     */
    private boolean exoPlayerPendingReady = false;
    private boolean enableGaplessPlayback = false;
    /**
     * Read by the no-argument startStreaming; nothing in this class changes it, so it stays true.
     */
    private boolean parseShoutcastMetaData = true;

    // *************************************************************************************************************//
    // Private instance variables //*************************************************************************************************************//

    private HLSOnDemandEventHandler hlsEventHandler;

    // *************************************************************************************************************//
    // Inner Classes //*************************************************************************************************************//

    private class HLSOnDemandEventHandler extends Handler {
        /**
         * Only logs the messages it receives; it exists to give HlsMediaSource a thread on which
         * to post its events.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.d(TAG, msg.toString());
        }
    }

    /**
     * Handles state reports from whichever player is currently active; startStreaming moves it
     * between the two players during a swap.
     */
    private ExoPlayer.EventListener exoPlayerEventListener = new ExoPlayer.EventListener() {
        @Override
        public void onPlayerError(ExoPlaybackException error) {
            Log.e(TAG, "EXO onPlayerError ()");

            Log.e(TAG, "EXO ExoPlaybackException: " + error.getMessage());
            error.printStackTrace();

            // After an error the item is no longer prepared and no stop is pending. The
            // notification is cancelled, the locks are released, and listeners get an empty error
            // string followed by STOPPED.
            stopping = false;
            prepared = false;

            if (notify != null) {
                notify.cancel(NOTIFICATION_ID);
            }

            lock(false);

            if (onDemandServiceListener != null) {
                onDemandServiceListener.setError("");
                onDemandServiceListener.setState(PlayerState.STOPPED);
                currentState = PlayerState.STOPPED;
            }
            fireAudioEvent(PlayerState.STOPPED);
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            Log.d(TAG, "BUFFER onPlayerStateChanged (" + playWhenReady + ", " + playbackState + ")");
            // Every state report ends both transitional flags, so isPlaying is then decided by the
            // player's own state.
            starting = stopping = false;
            switch (playbackState) {
                case ExoPlayer.STATE_IDLE:
                    Log.d(TAG, "EXO STATE_IDLE");
                    currentState = PlayerState.STOPPED;
                    break;
                case ExoPlayer.STATE_BUFFERING:
                    Log.d(TAG, "EXO STATE_BUFFERING");

                    if (onDemandServiceListener != null) {
                        onDemandServiceListener.setState(PlayerState.BUFFERING);
                    }
                    currentState = PlayerState.BUFFERING;
                    fireAudioEvent(PlayerState.BUFFERING);
                    break;
                case ExoPlayer.STATE_READY:
                    Log.d(TAG, "EXO STATE_READY");

                    prepared = true;

                    // A value of -1 means no start position is requested; any other value is
                    // applied once, at the first READY, then reset. For example, with 45000 set,
                    // the player seeks to 45 s and the value becomes -1.
                    if (seekAtStartPosition != -1) {
                        exoPlayer.seekTo(seekAtStartPosition);
                        seekAtStartPosition = -1;
                    }

                    // The same READY state is reported as PLAYING or as PAUSED depending on the
                    // paused flag; only the PLAYING case starts the progress loop.
                    if (!paused) {
                        if (onDemandServiceListener != null) {
                            onDemandServiceListener.setState(PlayerState.PLAYING);
                        }
                        currentState = PlayerState.PLAYING;
                        fireAudioEvent(PlayerState.PLAYING);
                        primarySeekBarProgressUpdater();
                    }
                    else {
                        if (onDemandServiceListener != null) {
                            onDemandServiceListener.setState(PlayerState.PAUSED);
                        }
                        fireAudioEvent(PlayerState.PAUSED);
                    }

                    if (notify != null && playlist != null && playlistIdx < playlist.size()) {
                        // The notification is shown while playing or paused and hidden otherwise.
                        // Minimal mode recreates it, while full mode updates the one created
                        // during buffering.
                        if (isPlaying() || paused) {
                            final OnDemandItem item = playlist.get(playlistIdx);
                            if (minimalNotifications) {
                                notify.createNotification(
                                        NOTIFICATION_ID, notificationSmallImageId, notificationLargeImage,
                                        appContext.getString(R.string.notification_playing).replace("#STREAM#", item.title),
                                        item.title, item.description, isPlaying(), paused);
                            }
                            else {
                                notify.updateNotification(
                                        NOTIFICATION_ID, notificationSmallImageId, notificationLargeImage,
                                        appContext.getString(R.string.notification_playing).replace("#STREAM#", item.title),
                                        item.title, item.description, isPlaying(), paused);
                            }
                        }
                        else {
                            hideNotification();
                        }
                    }
                    break;
                case ExoPlayer.STATE_ENDED:
                    Log.d(TAG, "EXO STATE_ENDED");
                    // At the end of an item, stopStreaming followed by startStreaming reuses the
                    // start logic. Because stopStreaming leaves the pending player untouched,
                    // startStreaming swaps in the preloaded next item when it is ready and builds
                    // it normally when it is not.
                    prepared = false;

                    // If we have any more songs in the playlist then move to the next one
                    final int nextPlaylistIdx = getOnDemandNextPlaylistIdx();
                    // -1 from getOnDemandNextPlaylistIdx means there is no next item, which leads
                    // to the completion path below.
                    if (nextPlaylistIdx > -1) {
                        playlistIdx = nextPlaylistIdx;
                        fireAudioEvent(PlayerState.NEXT);
                        stopStreaming();
                        startStreaming();
                    }
                    else {
                        if (notify != null) {
                            notify.cancel(NOTIFICATION_ID);
                        }

                        if (onDemandServiceListener != null) {
                            // Listeners get COMPLETE and then STOPPED, and the audio events follow
                            // the same order, with currentState ending as STOPPED.
                            onDemandServiceListener.setState(PlayerState.COMPLETE);
                            onDemandServiceListener.setState(PlayerState.STOPPED);
                        }
                        currentState = PlayerState.COMPLETE;
                        fireAudioEvent(PlayerState.COMPLETE);
                        currentState = PlayerState.STOPPED;
                        fireAudioEvent(PlayerState.STOPPED);
                        giveUpAudioFocus();
                    }
                    break;
                default:
                    break;
            }

            // The remote control is refreshed after every state report, including states this
            // switch ignores.
            refreshRemotControl();
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public void onPositionDiscontinuity() {
            Log.w(TAG, "EXO onPositionDiscontinuity()");
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }
    };

    /**
     * Tracks only whether the preloaded item is ready to swap in. It sends no notifications or
     * events and never moves the playlist, so an ended or idle pending player changes nothing.
     */
    private ExoPlayer.EventListener exoPlayerPendingEventListener = new ExoPlayer.EventListener() {
        @Override
        public void onPlayerError(ExoPlaybackException error) {
            Log.e(TAG, "EXO onPlayerError()");

            Log.e(TAG, "EXO Error: " + error.getMessage() + " [PENDING]");

            // A failed preload clears readiness, so the next startStreaming falls back to building
            // the item normally.
            exoPlayerPendingReady = false;
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            Log.d(TAG, "BUFFER onPlayerStateChanged (" + playWhenReady + ", " + playbackState + ") [PENDING]");
            switch (playbackState) {
                case ExoPlayer.STATE_IDLE:
                    Log.d(TAG, "EXO STATE_IDLE [PENDING]");
                    break;
                case ExoPlayer.STATE_BUFFERING:
                    Log.d(TAG, "EXO STATE_BUFFERING [PENDING]");
                    break;
                case ExoPlayer.STATE_READY:
                    Log.d(TAG, "EXO STATE_READY [PENDING]");

                    // This is the only place readiness becomes true; startStreaming reads it to
                    // choose the gapless swap.
                    exoPlayerPendingReady = true;
                    break;
                case ExoPlayer.STATE_ENDED:
                    Log.d(TAG, "EXO STATE_ENDED [PENDING]");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public void onPositionDiscontinuity() {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }
    };
}
