package com.renvolia.framework.player;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An OkHttp stream source that asks a Shoutcast/Icecast server for in-stream metadata, takes it
 * out of the audio and passes each stream title to the IcyMetadataCallback.
 */
public class IcyOkHttpDataSource extends OkHttpDataSource {

    public static class Factory implements DataSource.Factory {
        private final String userAgent;
        private final TransferListener<? super DataSource> listener;
        private final IcyMetadataCallback callback;
        private final Map<String, String> headers;
        private final List<Interceptor> interceptors;

        public Factory(String userAgent, TransferListener<? super DataSource> listener, boolean isNetwork,
                       IcyMetadataCallback callback, Map<String, String> headers, List<Interceptor> interceptors) {
            this.userAgent = userAgent;
            this.listener = listener;
            this.callback = callback;
            this.headers = headers;
            this.interceptors = interceptors;
        }

        @Override
        public DataSource createDataSource() {
            return new IcyOkHttpDataSource(userAgent, listener, callback, headers, interceptors);
        }
    }

    private final IcyMetadataCallback callback;

    IcyOkHttpDataSource(String userAgent, TransferListener<? super DataSource> listener, IcyMetadataCallback callback,
                        Map<String, String> headers, List<Interceptor> interceptors) {
        super(userAgent, listener, headers, interceptors);
        this.callback = callback;
    }

    @Override
    protected void addRequestHeaders(Request.Builder builder) {
        builder.header("Icy-MetaData", "1");
    }

    @Override
    protected InputStream openBody(Response response) throws IOException {
        return IcyDataSource.wrap(response.body().byteStream(), response.header("icy-metaint"), callback);
    }
}
