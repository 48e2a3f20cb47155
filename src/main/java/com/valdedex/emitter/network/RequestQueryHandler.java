package com.valdedex.emitter.network;

import android.content.Context;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Runs the push server requests one after another on one HTTP client.
 */
public class RequestQueryHandler {
    private static RequestQueryHandler handler;

    private HttpClient httpClient;

    public static synchronized RequestQueryHandler getRequestHandler() {
        if (handler == null) {
            handler = new RequestQueryHandler();
        }
        return handler;
    }

    public synchronized void send(Context context, Request request, OnRequestFinishListener listener) {
        if (httpClient == null) {
            httpClient = new DefaultHttpClient();
        }
        request.setOnRequestFinishListener(listener);
        request.executeAsync(httpClient);
    }
}
