// Stand-in for ExoPlayer 2.4-2.8 (not served in that API): the bandwidth meter interface.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
