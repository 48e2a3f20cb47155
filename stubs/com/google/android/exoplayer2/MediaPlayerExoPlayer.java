// Stand-in for ExoPlayer 2.4-2.8 (not served in that API): the player itself. It hands the media
// to android.media.MediaPlayer (adaptive streams by URI, everything else through the media
// source's DataSource) and reports to its listeners, on the main looper, what the platform
// reports: buffering, ready, ended, errors, position, duration and buffered percentage.
package com.google.android.exoplayer2;

import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

final class MediaPlayerExoPlayer implements ExoPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private final LoadControl loadControl;

    private MediaPlayer mediaPlayer;
    private volatile int playbackState = STATE_IDLE;
    private volatile boolean playWhenReady;
    private volatile boolean prepared;
    private volatile int bufferedPercentage;
    private volatile float volume = 1f;
    private volatile Timeline timeline = Timeline.EMPTY;
    private int generation;

    MediaPlayerExoPlayer(LoadControl loadControl) {
        this.loadControl = loadControl;
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void prepare(final MediaSource mediaSource) {
        playbackState = STATE_BUFFERING;
        prepared = false;
        bufferedPercentage = 0;
        handler.post(new Runnable() {
            public void run() {
                final int current = ++generation;
                releasePlayer();
                final MediaPlayer player = new MediaPlayer();
                mediaPlayer = player;
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        if (current != generation) return;
                        prepared = true;
                        timeline = new SingleWindowTimeline(mp.getDuration());
                        player.setVolume(volume, volume);
                        for (EventListener l : listeners) l.onTimelineChanged(timeline, null);
                        if (playWhenReady) mp.start();
                        changeState(STATE_READY);
                    }
                });
                player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (current != generation) return false;
                        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) changeState(STATE_BUFFERING);
                        else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) changeState(STATE_READY);
                        return false;
                    }
                });
                player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        if (current != generation) return;
                        bufferedPercentage = percent;
                        if (loadControl != null) {
                            long duration = getDuration();
                            long bufferedMs = duration == C.TIME_UNSET ? 0 : Math.max(0, duration * percent / 100 - getCurrentPosition());
                            loadControl.shouldContinueLoading(bufferedMs * 1000);
                        }
                    }
                });
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        if (current != generation) return;
                        changeState(STATE_ENDED);
                    }
                });
                player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    public void onSeekComplete(MediaPlayer mp) {
                        if (current != generation) return;
                        for (EventListener l : listeners) l.onPositionDiscontinuity();
                    }
                });
                player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        if (current != generation) return true;
                        reportError(new ExoPlaybackException("MediaPlayer error " + what + "/" + extra, null));
                        return true;
                    }
                });
                try {
                    DataSource.Factory factory = mediaSource.getDataSourceFactory();
                    if (mediaSource.isAdaptive() || factory == null) {
                        player.setDataSource(mediaSource.getUri().toString());
                    } else {
                        player.setDataSource(new DataSourceReader(factory, mediaSource));
                    }
                    for (EventListener l : listeners) l.onLoadingChanged(true);
                    player.prepareAsync();
                    changeState(STATE_BUFFERING);
                } catch (IOException | RuntimeException e) {
                    reportError(new ExoPlaybackException(e.getMessage(), e));
                }
            }
        });
    }

    @Override
    public void setPlayWhenReady(final boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        handler.post(new Runnable() {
            public void run() {
                if (mediaPlayer == null || !prepared) return;
                if (playWhenReady && !mediaPlayer.isPlaying()) mediaPlayer.start();
                else if (!playWhenReady && mediaPlayer.isPlaying()) mediaPlayer.pause();
                for (EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, playbackState);
            }
        });
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(final long positionMs) {
        handler.post(new Runnable() {
            public void run() {
                if (mediaPlayer != null && prepared) mediaPlayer.seekTo((int) positionMs);
            }
        });
    }

    @Override
    public void stop() {
        playbackState = STATE_IDLE;
        prepared = false;
        handler.post(new Runnable() {
            public void run() {
                generation++;
                releasePlayer();
                timeline = Timeline.EMPTY;
                changeState(STATE_IDLE);
            }
        });
    }

    @Override
    public void release() {
        listeners.clear();
        stop();
    }

    @Override
    public void sendMessages(ExoPlayerMessage... messages) {
        for (ExoPlayerMessage message : messages) {
            try {
                message.target.handleMessage(message.messageType, message.message);
            } catch (ExoPlaybackException e) {
                reportError(e);
            }
            if (message.messageType == C.MSG_SET_VOLUME && message.target instanceof MediaCodecAudioRenderer) {
                volume = ((MediaCodecAudioRenderer) message.target).getVolume();
                handler.post(new Runnable() {
                    public void run() {
                        if (mediaPlayer != null) mediaPlayer.setVolume(volume, volume);
                    }
                });
            }
        }
    }

    @Override
    public Timeline getCurrentTimeline() {
        return timeline;
    }

    @Override
    public int getCurrentWindowIndex() {
        return 0;
    }

    @Override
    public long getDuration() {
        MediaPlayer player = mediaPlayer;
        if (!prepared || player == null) return C.TIME_UNSET;
        int duration = player.getDuration();
        return duration > 0 ? duration : C.TIME_UNSET;
    }

    @Override
    public long getCurrentPosition() {
        MediaPlayer player = mediaPlayer;
        if (!prepared || player == null) return 0;
        return player.getCurrentPosition();
    }

    @Override
    public int getBufferedPercentage() {
        return bufferedPercentage;
    }

    @Override
    public boolean isCurrentWindowDynamic() {
        if (timeline.isEmpty()) throw new IndexOutOfBoundsException();
        return timeline.getWindow(0, new Timeline.Window()).isDynamic;
    }

    @Override
    public boolean isCurrentWindowSeekable() {
        if (timeline.isEmpty()) throw new IndexOutOfBoundsException();
        return timeline.getWindow(0, new Timeline.Window()).isSeekable;
    }

    private void changeState(int state) {
        playbackState = state;
        for (EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
    }

    private void reportError(final ExoPlaybackException error) {
        handler.post(new Runnable() {
            public void run() {
                generation++;
                releasePlayer();
                playbackState = STATE_IDLE;
                for (EventListener l : listeners) l.onPlayerError(error);
            }
        });
    }

    private void releasePlayer() {
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /** The one window of what the platform player has open: live when it reports no duration. */
    private static final class SingleWindowTimeline extends Timeline {
        private final long durationMs;

        SingleWindowTimeline(long durationMs) {
            this.durationMs = durationMs;
        }

        @Override
        public int getWindowCount() {
            return 1;
        }

        @Override
        public int getPeriodCount() {
            return 1;
        }

        @Override
        public Window getWindow(int windowIndex, Window window) {
            if (windowIndex != 0) throw new IndexOutOfBoundsException();
            boolean live = durationMs <= 0;
            window.isDynamic = live;
            window.isSeekable = !live;
            window.durationUs = live ? C.TIME_UNSET : durationMs * 1000;
            window.windowStartTimeMs = live ? System.currentTimeMillis() : C.TIME_UNSET;
            window.presentationStartTimeMs = window.windowStartTimeMs;
            window.defaultPositionUs = 0;
            return window;
        }
    }

    /**
     * Feeds the platform player from a DataSource, which is read forward; the most recent bytes
     * are kept so the player can read back a little, and a read elsewhere opens the source again
     * at that position.
     */
    private static final class DataSourceReader extends MediaDataSource {
        private static final int KEPT = 512 * 1024;
        private final DataSource.Factory factory;
        private final MediaSource mediaSource;
        private final byte[] kept = new byte[KEPT];
        private DataSource source;
        private long length = -1;
        private long sourcePosition;
        private long keptCount;

        DataSourceReader(DataSource.Factory factory, MediaSource mediaSource) {
            this.factory = factory;
            this.mediaSource = mediaSource;
        }

        private void open(long position) throws IOException {
            close();
            source = factory.createDataSource();
            long opened = source.open(new DataSpec(mediaSource.getUri(), position));
            if (length < 0 && opened >= 0) length = position + opened;
            sourcePosition = position;
            keptCount = 0;
        }

        @Override
        public synchronized long getSize() throws IOException {
            if (source == null) open(0);
            return length;
        }

        @Override
        public synchronized int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
            if (length >= 0 && position >= length) return -1;
            if (source == null || position > sourcePosition + KEPT || position < sourcePosition - Math.min(keptCount, KEPT)) {
                open(position);
            }
            byte[] skip = new byte[8192];
            while (position > sourcePosition) {
                if (readSource(skip, 0, (int) Math.min(skip.length, position - sourcePosition)) < 0) return -1;
            }
            if (position < sourcePosition) {
                int n = (int) Math.min(size, sourcePosition - position);
                for (int i = 0; i < n; i++) buffer[offset + i] = kept[(int) ((position + i) % KEPT)];
                return n;
            }
            return readSource(buffer, offset, size);
        }

        private int readSource(byte[] buffer, int offset, int size) throws IOException {
            int read = source.read(buffer, offset, size);
            for (int i = 0; i < read; i++) kept[(int) ((sourcePosition + i) % KEPT)] = buffer[offset + i];
            if (read > 0) {
                sourcePosition += read;
                keptCount += read;
            }
            return read;
        }

        @Override
        public synchronized void close() throws IOException {
            if (source != null) {
                source.close();
                source = null;
            }
        }
    }
}
