package com.obleno.sdk.network.http;

/**
 * Network defaults of the SDK's own requests.
 */
public final class HttpSettings {
    /** Connect and read timeout, ms. */
    public static int defaultTimeout = 10000;

    private HttpSettings() {
    }
}
