package com.obleno.sdk.podcast;

/**
 * Podcast ads: decorates a podcast URL through the ad server and follows the podcast's playback so
 * its ad breaks are tracked.
 */
public interface PodcastManager {
    void decoratePodcastURL(String url, PodcastUrlListener listener);

    void onStartPlayingPodcast(String podcastFilePath);

    void onPausePlayingPodcast(long positionMillis);

    void onResumePlayingPodcast(long positionMillis);

    void onStopPlayingPodcast();

    void onPodcastPositionChange(long positionMillis);

    void removePodcast(String filePath);

    void setPlaybackSpeed(float speed);
}
