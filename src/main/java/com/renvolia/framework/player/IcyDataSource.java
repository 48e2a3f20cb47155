package com.renvolia.framework.player;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A stream source over HttpURLConnection that asks a Shoutcast/Icecast server for in-stream
 * metadata, takes it out of the audio and passes each stream title to the IcyMetadataCallback.
 */
public class IcyDataSource implements DataSource {

    public static class Factory implements DataSource.Factory {
        private final String userAgent;
        private final TransferListener<? super DataSource> listener;
        private final IcyMetadataCallback callback;
        private final Map<String, String> headers;

        public Factory(String userAgent, TransferListener<? super DataSource> listener, IcyMetadataCallback callback,
                       Map<String, String> headers) {
            this.userAgent = userAgent;
            this.listener = listener;
            this.callback = callback;
            this.headers = headers;
        }

        @Override
        public DataSource createDataSource() {
            return new IcyDataSource(userAgent, listener, callback, headers);
        }
    }

    private static final Pattern STREAM_TITLE = Pattern.compile("StreamTitle='(.*?)';", Pattern.DOTALL);

    private final String userAgent;
    private final TransferListener<? super DataSource> listener;
    private final IcyMetadataCallback callback;
    private final Map<String, String> headers;
    private HttpURLConnection connection;
    private InputStream inputStream;
    private Uri uri;
    private boolean transferStarted;

    IcyDataSource(String userAgent, TransferListener<? super DataSource> listener, IcyMetadataCallback callback,
                  Map<String, String> headers) {
        this.userAgent = userAgent;
        this.listener = listener;
        this.callback = callback;
        this.headers = headers;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        close();
        uri = dataSpec.uri;
        connection = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
        if (userAgent != null) connection.setRequestProperty("User-Agent", userAgent);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) connection.setRequestProperty(header.getKey(), header.getValue());
        }
        connection.setRequestProperty("Icy-MetaData", "1");
        if (dataSpec.position > 0) connection.setRequestProperty("Range", "bytes=" + dataSpec.position + "-");
        int code = connection.getResponseCode();
        if (code < 200 || code > 299) {
            close();
            throw new IOException("HTTP " + code + " for " + uri);
        }
        inputStream = wrap(connection.getInputStream(), connection.getHeaderField("icy-metaint"), callback);
        if (listener != null) listener.onTransferStart(this, dataSpec);
        transferStarted = true;
        long length = connection.getContentLengthLong();
        return length >= 0 ? length : -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        int read = inputStream.read(buffer, offset, readLength);
        if (read > 0 && listener != null) listener.onBytesTransferred(this, read);
        return read;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        if (connection != null) {
            try {
                if (inputStream != null) inputStream.close();
            } finally {
                connection.disconnect();
                connection = null;
                inputStream = null;
                if (transferStarted && listener != null) listener.onTransferEnd(this);
                transferStarted = false;
            }
        }
    }

    /**
     * Wraps an ICY body: every metaInterval audio bytes come a length byte (times 16) and that
     * many bytes of metadata. With no interval (the server sends none) the body is passed through.
     */
    static InputStream wrap(InputStream body, String metaInterval, IcyMetadataCallback callback) {
        int interval;
        try {
            interval = metaInterval == null ? 0 : Integer.parseInt(metaInterval.trim());
        } catch (NumberFormatException e) {
            interval = 0;
        }
        return interval > 0 ? new IcyInputStream(body, interval, callback) : body;
    }

    private static final class IcyInputStream extends FilterInputStream {
        private final int interval;
        private final IcyMetadataCallback callback;
        private int untilMetadata;

        IcyInputStream(InputStream in, int interval, IcyMetadataCallback callback) {
            super(in);
            this.interval = interval;
            this.callback = callback;
            this.untilMetadata = interval;
        }

        @Override
        public int read() throws IOException {
            byte[] one = new byte[1];
            return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            if (untilMetadata == 0) {
                readMetadata();
                untilMetadata = interval;
            }
            int read = in.read(buffer, offset, Math.min(length, untilMetadata));
            if (read > 0) untilMetadata -= read;
            return read;
        }

        private void readMetadata() throws IOException {
            int size = in.read() * 16;
            if (size <= 0) return;
            byte[] metadata = new byte[size];
            int done = 0;
            while (done < size) {
                int read = in.read(metadata, done, size - done);
                if (read < 0) throw new IOException("Stream ended inside its metadata");
                done += read;
            }
            Matcher matcher = STREAM_TITLE.matcher(new String(metadata, StandardCharsets.UTF_8).trim());
            if (matcher.find() && callback != null) {
                callback.playerMetadata(matcher.group(1));
            }
        }
    }
}
