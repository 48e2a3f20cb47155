// Stand-in for ExoPlayer 2.4-2.8 (not served in that API): the default bandwidth meter.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter {
}
