package com.obleno.sdk.interactiveAds;

import java.net.URL;
import java.util.List;

/**
 * The interface to be implemented to provide data for Interactive Ads.
 */
public interface InteractiveAdData {

    /**
     * The media files to be played alongside the interactive ad.
     *
     * @return List of content URLs to play alongside the interactive ad.
     */
    List<URL> getMediaFilesURLsToPlay();

    /**
     * Used to select the correct media file URL to be played alongside the interactive ad.
     *
     * @return Selected index corresponding to media file URL to be played alongside the interactive ad.
     */
    int getSelectedIndexMediaFileURLToPlay();

    /**
     * The media file URL to be played alongside the interactive ad.
     *
     * @return Selected media file URL to be played alongside the interactive ad.
     */
    URL getSelectedMediaFileURLToPlay();

    /**
     * The amount of time before allowed skipping of the current interactive ad (the ad is skippable only when this amount of time has elapsed).
     *
     * @return skipOffset The time before allowed skipping.
     */
    long getSkipOffsetInMillis();

    /**
     * Indicator of whether the interactive ad is skippable.
     *
     * @return true if the ad is skippable and false otherwise.
     */
    boolean isSkippableAd();
}
