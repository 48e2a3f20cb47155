// Stand-in for ExoPlayer 2.4-2.8 (not served in that API): a renderer, which here only receives player messages.
package com.google.android.exoplayer2;

public interface Renderer extends ExoPlayer.ExoPlayerComponent {
}
