// Stand-in for ExoPlayer 2.4-2.8 (not served in that API): the default bandwidth meter.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener<Object> {
    private long bytesTransferred;

    @Override
    public synchronized void onTransferStart(Object source, DataSpec dataSpec) {
    }

    @Override
    public synchronized void onBytesTransferred(Object source, int bytes) {
        bytesTransferred += bytes;
    }

    @Override
    public synchronized void onTransferEnd(Object source) {
    }
}
