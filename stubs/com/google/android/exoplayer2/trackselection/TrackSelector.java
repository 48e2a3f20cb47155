// Stand-in for ExoPlayer 2.4-2.8 (not served in that API): the track selector base class.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
