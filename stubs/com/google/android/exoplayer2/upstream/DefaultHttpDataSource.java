// Stand-in for ExoPlayer 2.4-2.8 (not served in that API): an HTTP data source over HttpURLConnection: sends the user
// agent and request properties, follows redirects (across http and https when allowed) and reads
// the body from the requested position.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class DefaultHttpDataSource implements HttpDataSource {
    private static final int MAX_REDIRECTS = 20;

    private final String userAgent;
    private final TransferListener<? super DefaultHttpDataSource> listener;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final boolean allowCrossProtocolRedirects;
    private final RequestProperties defaultRequestProperties;
    private final RequestProperties requestProperties = new RequestProperties();
    private HttpURLConnection connection;
    private InputStream inputStream;
    private DataSpec dataSpec;

    public DefaultHttpDataSource(String userAgent, java.util.function.Predicate<String> contentTypePredicate,
                                 TransferListener<? super DefaultHttpDataSource> listener, int connectTimeoutMillis,
                                 int readTimeoutMillis, boolean allowCrossProtocolRedirects,
                                 RequestProperties defaultRequestProperties) {
        this.userAgent = userAgent;
        this.listener = listener;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
        this.defaultRequestProperties = defaultRequestProperties;
    }

    @Override
    public void setRequestProperty(String name, String value) {
        requestProperties.set(name, value);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        this.dataSpec = dataSpec;
        URL url = new URL(dataSpec.uri.toString());
        for (int redirects = 0; ; redirects++) {
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(connectTimeoutMillis);
            connection.setReadTimeout(readTimeoutMillis);
            connection.setInstanceFollowRedirects(false);
            if (defaultRequestProperties != null) {
                for (Map.Entry<String, String> p : defaultRequestProperties.getSnapshot().entrySet()) {
                    connection.setRequestProperty(p.getKey(), p.getValue());
                }
            }
            for (Map.Entry<String, String> p : requestProperties.getSnapshot().entrySet()) {
                connection.setRequestProperty(p.getKey(), p.getValue());
            }
            connection.setRequestProperty("User-Agent", userAgent);
            if (dataSpec.position != 0) {
                connection.setRequestProperty("Range", "bytes=" + dataSpec.position + "-");
            }
            int code = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            if (code / 100 == 3 && location != null && redirects < MAX_REDIRECTS) {
                URL next = new URL(url, location);
                connection.disconnect();
                if (!allowCrossProtocolRedirects && !next.getProtocol().equals(url.getProtocol())) {
                    throw new IOException("Cross-protocol redirect to " + next);
                }
                url = next;
                continue;
            }
            if (code / 100 != 2) {
                connection.disconnect();
                throw new IOException("HTTP " + code + " for " + url);
            }
            break;
        }
        inputStream = connection.getInputStream();
        if (listener != null) {
            listener.onTransferStart(this, dataSpec);
        }
        long length = connection.getContentLength();
        return length >= 0 ? length : -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        int read = inputStream.read(buffer, offset, readLength);
        if (read > 0 && listener != null) {
            listener.onBytesTransferred(this, read);
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return connection != null ? Uri.parse(connection.getURL().toString()) : dataSpec != null ? dataSpec.uri : null;
    }

    @Override
    public void close() throws IOException {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } finally {
            inputStream = null;
            if (connection != null) {
                connection.disconnect();
                connection = null;
                if (listener != null) {
                    listener.onTransferEnd(this);
                }
            }
        }
    }
}
