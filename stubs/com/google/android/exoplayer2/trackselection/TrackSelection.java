// Stand-in for ExoPlayer 2.4-2.8 (not served in that API): a track selection and its factory.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
