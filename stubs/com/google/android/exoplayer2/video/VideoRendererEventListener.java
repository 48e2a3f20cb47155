// Stand-in for ExoPlayer 2.4-2.8 (not served in that API): the video renderer's debug events. The platform player
// reports none of its decoder's, so nothing is called on it here.
package com.google.android.exoplayer2.video;

public interface VideoRendererEventListener {
}
