// Stand-in for ExoPlayer 2.4-2.8 (not served in that API): the track groups (only passed through in listener calls).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();
}
