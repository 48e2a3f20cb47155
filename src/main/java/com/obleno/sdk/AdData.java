package com.obleno.sdk;

import com.obleno.sdk.csapi.AdResponse;
import com.obleno.sdk.interactiveAds.InteractiveAdData;

/**
 * @hide
 */

public interface AdData {
    /**
     * Gets the String identifier of Ad.
     *
     * @return String identifier in UUIDString format
     */
    String getAdID();

    /**
     * Gets the duration in milliseconds of the Ad.
     *
     * @return integer value of duration in milliseconds
     */
    long getDurationMilliseconds();

    /**
     * Indicates if an interactive ad follows this one.
     *
     * @return true if an ad follows.
     */
    boolean isInteractiveAd();

    /**
     * Gets the data for the interactive ad if there is pending one.
     *
     * @return InteractiveAdData
     */
    InteractiveAdData getInteractiveAdData();

    /**
     * Types that AdData Enum can represent.
     */
    enum AdType {
        /**
         * CLIENT_SIDE and SERVER_SIDE are the only two values, so a switch over AdType needs just
         * these two cases. Adding a constant means every such switch and every ordinal-based check
         * must be revisited.
         */
        CLIENT_SIDE,
        /**
         * Keep this as the last constant, since reordering the constants changes their ordinal
         * values for any code that stores or compares them.
         */
        SERVER_SIDE
    }

    /**
     * Gets the type of Ad.
     *
     * @return the Ad type
     * @see AdType
     */
    AdType getAdType();

    /**
     * Gets the value of custom context associated with Ad.
     *
     * @return String identifier in UUIDString format
     */
    String getOblenoContext();

    /**
     * Gets the ID of the Companion Zone associated with the play (if any).
     *
     * @return origin zone ID
     */
    String getCompanionZoneId();

    /**
     * Gets whether there is an associated banner for companion ad
     */
    boolean hasCompanionBanner();

    /**
     * Gets AdResponse if an Ad Response exists
     */
    AdResponse getAdResponse();
}
