// Stand-in for ExoPlayer 2.4-2.8 (not served in that API): the load events of a media source.
package com.google.android.exoplayer2.source;

public interface MediaSourceEventListener extends AdaptiveMediaSourceEventListener {
}
