package com.renvolia.framework.player;

import com.google.android.exoplayer2.LoadControl;

/**
 * The buffering policy of the binders' players: playback starts once bufferForPlaybackMs (after
 * a stall: bufferForPlaybackAfterRebufferMs) is buffered, and loading goes on up to maxBufferMs.
 * It keeps the last buffered duration the player reported, which the streaming binder uses to
 * delay in-stream titles until the audio they belong to is heard.
 */
public class ExoLoadControl implements LoadControl {

    private long minBufferUs = 15000 * 1000L;
    private long maxBufferUs = 30000 * 1000L;
    private long bufferForPlaybackUs = 2500 * 1000L;
    private long bufferForPlaybackAfterRebufferUs = 5000 * 1000L;
    private volatile long currentBufferUs;
    private boolean loading;

    public ExoLoadControl() {
    }

    public void initBuffer(int minBufferMs, int maxBufferMs, long bufferForPlaybackMs, long bufferForPlaybackAfterRebufferMs) {
        minBufferUs = minBufferMs * 1000L;
        maxBufferUs = maxBufferMs * 1000L;
        bufferForPlaybackUs = bufferForPlaybackMs * 1000L;
        bufferForPlaybackAfterRebufferUs = bufferForPlaybackAfterRebufferMs * 1000L;
    }

    public long getCurrentBufferMs() {
        return currentBufferUs / 1000;
    }

    @Override
    public boolean shouldStartPlayback(long bufferedDurationUs, boolean rebuffering) {
        currentBufferUs = bufferedDurationUs;
        return bufferedDurationUs >= (rebuffering ? bufferForPlaybackAfterRebufferUs : bufferForPlaybackUs);
    }

    @Override
    public boolean shouldContinueLoading(long bufferedDurationUs) {
        currentBufferUs = bufferedDurationUs;
        // Loads until the buffer is full, then waits until it has drained below the minimum.
        loading = bufferedDurationUs < minBufferUs || (bufferedDurationUs < maxBufferUs && loading);
        return loading;
    }
}
