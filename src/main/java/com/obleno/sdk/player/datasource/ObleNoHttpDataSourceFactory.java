/*
 * Builds ExoPlayer HTTP data sources that share a user agent, a transfer listener, one default
 * timeout for both connecting and reading, and cross-protocol redirects. The inherited base
 * factory passes its default request properties into createDataSourceInternal, which makes a fresh
 * source on each call, adds a player header and stores the source in a field.
 */
package com.obleno.sdk.player.datasource;

import com.obleno.sdk.player.mediaplayer.PlaybackMediaPlayer;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public final class ObleNoHttpDataSourceFactory extends HttpDataSource.BaseFactory {

    private final boolean allowCrossProtocolRedirects;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final TransferListener transferListener;
    private final String userAgent;

    public ObleNoHttpDataSourceFactory(String userAgent, TransferListener transferListener) {
        this(userAgent, transferListener, PlaybackMediaPlayer.DEFAULT_TIMEOUT_MS, PlaybackMediaPlayer.DEFAULT_TIMEOUT_MS);
    }

    private ObleNoHttpDataSourceFactory(String userAgent, TransferListener transferListener, int connectTimeoutMillis, int readTimeoutMillis) {
        this.userAgent = userAgent;
        this.transferListener = transferListener;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        // Redirects between http and https are followed, and no constructor lets callers turn this
        // off.
        this.allowCrossProtocolRedirects = true;
    }

    /**
     * Holds only the most recently created source, because each createDataSourceInternal call
     * overwrites it.
     */
    private DefaultHttpDataSource dataSource;

    // Every created data source identifies the player through a request header.
    @Override
    protected final HttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        dataSource = new DefaultHttpDataSource(this.userAgent, null,
                this.transferListener, this.connectTimeoutMillis, this.readTimeoutMillis, this.allowCrossProtocolRedirects, defaultRequestProperties);
        // The header is set on this one source after it is built, so the shared default properties
        // passed in are left unchanged.
        dataSource.setRequestProperty("X-ObleNo-Player", "6.9.5");
        return dataSource;
    }
}
