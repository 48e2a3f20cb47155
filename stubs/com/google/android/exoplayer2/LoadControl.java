// Stand-in for ExoPlayer 2.4-2.8 (not served in that API): the buffering policy; the stand-in player reports the buffered duration to it.
package com.google.android.exoplayer2;

public interface LoadControl {
    boolean shouldStartPlayback(long bufferedDurationUs, boolean rebuffering);

    boolean shouldContinueLoading(long bufferedDurationUs);
}
