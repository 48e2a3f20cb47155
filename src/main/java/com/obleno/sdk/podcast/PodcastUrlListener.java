package com.obleno.sdk.podcast;

/**
 * Receives a podcast URL decorated by the ad server, or the error that stopped it.
 */
public interface PodcastUrlListener {
    void onResult(String url);

    void onError(String error);
}
