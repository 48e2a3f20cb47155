// Stand-in for ExoPlayer 2.4-2.8 (not served in that API): codec choice; the platform player chooses its own codecs.
package com.google.android.exoplayer2.mediacodec;

public interface MediaCodecSelector {
    MediaCodecSelector DEFAULT = new MediaCodecSelector() {
    };
}
