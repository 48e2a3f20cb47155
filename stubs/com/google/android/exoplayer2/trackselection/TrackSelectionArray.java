// Stand-in for ExoPlayer 2.4-2.8 (not served in that API): the selected tracks (only passed through in listener calls).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
