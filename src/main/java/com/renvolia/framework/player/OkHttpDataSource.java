package com.renvolia.framework.player;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads a stream over HTTP with OkHttp, sending the user agent and headers given and passing
 * each request through the stream interceptors (which may, for example, decorate the URL).
 */
public class OkHttpDataSource implements DataSource {

    public static class Factory implements DataSource.Factory {
        private final String userAgent;
        private final TransferListener<? super DataSource> listener;
        private final Map<String, String> headers;
        private final List<Interceptor> interceptors;

        public Factory(String userAgent, TransferListener<? super DataSource> listener, boolean isNetwork,
                       Map<String, String> headers, List<Interceptor> interceptors) {
            this.userAgent = userAgent;
            this.listener = listener;
            this.headers = headers;
            this.interceptors = interceptors;
        }

        @Override
        public DataSource createDataSource() {
            return new OkHttpDataSource(userAgent, listener, headers, interceptors);
        }
    }

    private final OkHttpClient client;
    private final String userAgent;
    private final TransferListener<? super DataSource> listener;
    private final Map<String, String> headers;
    private Response response;
    protected InputStream inputStream;
    private Uri uri;
    private DataSpec dataSpec;

    OkHttpDataSource(String userAgent, TransferListener<? super DataSource> listener, Map<String, String> headers,
                     List<Interceptor> interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS);
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) builder.addInterceptor(interceptor);
        }
        this.client = builder.build();
        this.userAgent = userAgent;
        this.listener = listener;
        this.headers = headers;
    }

    /** Extra request headers of a subclass. */
    protected void addRequestHeaders(Request.Builder builder) {
    }

    /** Lets a subclass wrap the response body (e.g. to take out in-stream metadata). */
    protected InputStream openBody(Response response) throws IOException {
        return response.body().byteStream();
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        close();
        this.dataSpec = dataSpec;
        uri = dataSpec.uri;
        Request.Builder builder = new Request.Builder().url(dataSpec.uri.toString());
        if (userAgent != null) builder.header("User-Agent", userAgent);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) builder.header(header.getKey(), header.getValue());
        }
        if (dataSpec.position > 0) builder.header("Range", "bytes=" + dataSpec.position + "-");
        addRequestHeaders(builder);
        response = client.newCall(builder.build()).execute();
        if (!response.isSuccessful()) {
            int code = response.code();
            response.close();
            response = null;
            throw new IOException("HTTP " + code + " for " + uri);
        }
        uri = Uri.parse(response.request().url().toString());
        inputStream = openBody(response);
        if (listener != null) listener.onTransferStart(this, dataSpec);
        long length = response.body().contentLength();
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
        if (response != null) {
            response.close();
            response = null;
            inputStream = null;
            if (listener != null) listener.onTransferEnd(this);
        }
    }
}
