package com.obleno.sdk;

/**
 * @hide
 * The audio player creates these events when an Ad is being played
 * Events are also a way for the App to request things like pause/resume of Ad
 *
 */
@SuppressWarnings("unused")
public interface OblenoAdEvent {

    /**
     * Events will be
     * Application would like to pause the Ad (AppEvent)
     * Application would like to resume the Ad (AppEvent)
     * The player has started to play the Ad
     * The player has logged an impression
     * The player has logged an click
     * The player has completed playing the Ad
     * The player has played 25 percent of the Ad
     * The player has played 50 percent of the Ad
     * The player has played 75 percent of the Ad
     * The creative has been tapped
     *
     */
    enum AdEventType {
        /**
         * PAUSED and RESUMED are requests from the application, while the constants after them are
         * reported by the player.
         */
        PAUSED,
        RESUMED,
        STARTED,
        IMPRESSION,
        CLICKED,
        COMPLETED,
        /**
         * The three quartile events mark 25, 50 and 75 percent of the ad's duration, so a 20000 ms
         * ad fires them at 5000, 10000 and 15000 ms.
         */
        FIRST_QUARTILE,
        MIDPOINT,
        THIRD_QUARTILE,
        TAPPED,
        LOADED,
        AD_BREAK_STARTED,
        AD_BREAK_ENDED,
        INTERACTION_DETECTED,
        SPEECH_RECORDING_STARTED,
        SPEECH_RECORDING_ENDED,
        AD_SKIPPED,
        INTERACTION_AD_EXTENDED,
        /**
         * The trailing comma after the last constant is legal Java, so a new constant can be
         * appended after it without editing this line.
         */
        INTERACTION_AD_EXTENDED_FINISHED,
    }

    /**
     * Receive notification when an OblenoAdEvent occurs. The current audio player transmits
     * these events when an ad is being played
     *
     */
    interface AdEventListener {
        /**
         * An OblenoAdEvent occurred.
         *
         * @param oblenoAdEvent The event which occurred
         */
        void onAdEvent(OblenoAdEvent oblenoAdEvent);
    }


    /**
     * Retrieve the AdData object associated with this OblenoAdEvent
     * The AdData object and all its public properties are immutable
     *
     * @return The AdData object associated with this OblenoAdEvent
     */
    AdData getAdData();

    /**
     * Retrive the type of this OblenoAdEvent
     *
     * @return AdEventType corresponding to the type of this OblenoAdEvent
     */

    AdEventType getType();

}
