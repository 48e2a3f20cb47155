// Stand-in for ExoPlayer 2.4-2.8 (not served in that API): the DASH chunk source interface.
package com.google.android.exoplayer2.source.dash;

public interface DashChunkSource {
    interface Factory {
    }
}
