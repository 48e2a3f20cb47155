/*
 * Holds one interactive ad's skip settings and its candidate media URLs, all fixed at
 * construction, plus a public selectedIndex that callers write to choose which URL
 * getSelectedMediaFileURLToPlay returns. Until a caller sets it, the index stays -1 and no URL is
 * selected.
 */
package com.obleno.sdk.interactiveAds;

import java.net.URL;
import java.util.List;

public final class InteractiveAdDataImpl implements InteractiveAdData {

    private long skipOffsetInMillis;
    private boolean skippable;
    /**
     * Callers write this directly; only values from 0 to mediaFileURLs.size() - 1 select a URL.
     */
    public int selectedIndex;
    private List<URL> mediaFileURLs;

    private InteractiveAdDataImpl(long skipOffsetInMillis, boolean isSkippableAd) {
        this.skipOffsetInMillis = skipOffsetInMillis;
        skippable = isSkippableAd;
        selectedIndex = -1;
    }

    public InteractiveAdDataImpl(long skipOffsetInMillis, boolean isSkippableAd, List<URL> mediaFileURLs) {
        this(skipOffsetInMillis, isSkippableAd);
        this.mediaFileURLs = mediaFileURLs;
    }

    @Override
    public final List<URL> getMediaFilesURLsToPlay() {
        return mediaFileURLs;
    }

    @Override
    public final int getSelectedIndexMediaFileURLToPlay() {
        return selectedIndex;
    }

    @Override
    public final URL getSelectedMediaFileURLToPlay() {
        // With two URLs, for example, the initial -1 or an index of 2 both give null instead of an
        // out-of-range exception.
        if (selectedIndex < 0 || selectedIndex >= mediaFileURLs.size()) {
            return null;
        }
        return mediaFileURLs.get(selectedIndex);
    }

    @Override
    public final long getSkipOffsetInMillis() {
        return skipOffsetInMillis;
    }

    @Override
    public final boolean isSkippableAd() {
        return skippable;
    }
}
