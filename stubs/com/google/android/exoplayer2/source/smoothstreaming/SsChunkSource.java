// Stand-in for ExoPlayer 2.4-2.8 (not served in that API): the SmoothStreaming chunk source interface.
package com.google.android.exoplayer2.source.smoothstreaming;

public interface SsChunkSource {
    interface Factory {
    }
}
