// Stand-in for ExoPlayer 2.4-2.8 (not served in that API): a listener to data transfers of a data source.
package com.google.android.exoplayer2.upstream;

public interface TransferListener<S> {
    void onTransferStart(S source, DataSpec dataSpec);

    void onBytesTransferred(S source, int bytesTransferred);

    void onTransferEnd(S source);
}
