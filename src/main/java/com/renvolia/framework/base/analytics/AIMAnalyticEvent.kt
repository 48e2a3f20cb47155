/*
 * Models one analytics event as a kind, an optional page class, and a map of string values keyed
 * by placeholder. Callers create an event, chain putValue calls to fill the map, then hand it to
 * AIMAnalyticsType.sendAnalyticEvent. The EventType and PlaceHolderType interfaces let other enums
 * add kinds and keys beyond the built-in Event and PlaceHolder sets.
 * AIMAnalyticsProviderType.sendEvent accepts a map of this same key and value type.
 */
package com.renvolia.framework.base.analytics

/**
 * Both fields are var, so the kind and the page can be changed after construction; page defaults
 * to null.
 */
class AIMAnalyticEvent(var eventType: EventType,
                       var page: Class<out Any>? = null) {

    /**
     * Starts empty for each event and, being a var, can be replaced whole; enum keys compare by
     * identity, so two different key types sharing a name stay as separate entries.
     */
    var values = HashMap<PlaceHolderType, String>()

    /**
     * Writes into values, replacing any earlier value under the same key, and returns this same
     * event so calls chain; for example, putValue(APP_NAME, "a").putValue(APP_NAME, "b") leaves a
     * single entry, "b".
     */
    fun putValue(key: PlaceHolderType, value: String): AIMAnalyticEvent {
        values[key] = value
        return this
    }

    /**
     * Extension point: any type that returns a name can act as an event kind, so callers are not
     * limited to the Event enum.
     */
    interface EventType {
        fun getEventName(): String
    }

    /**
     * Extension point for value keys; for the PlaceHolder constants, getPlaceHolderName returns
     * the constant's name wrapped in hash signs.
     */
    interface PlaceHolderType {
        fun getPlaceHolderName(): String
    }

    /**
     * Built-in event kinds; each constant returns a lower-case, underscore-separated name that
     * does not always match the constant, for example OPEN_APPLICATION gives session_start and
     * PAGE_VIEW gives screen_view.
     */
    enum class Event: EventType {

        OPEN_APPLICATION        { override fun getEventName(): String { return "session_start" } },
        CLOSE_APPLICATION       { override fun getEventName(): String { return "session_stop" } },

        LOCATION_ENABLED        { override fun getEventName(): String { return "location_enabled" } },

        /**
         * The stream, podcast and YouTube video groups each use the same five suffixes: start,
         * pause, resume, stop and error.
         */
        STREAM_START            { override fun getEventName(): String { return "stream_start" } },
        STREAM_PAUSE            { override fun getEventName(): String { return "stream_pause" } },
        STREAM_RESUME           { override fun getEventName(): String { return "stream_resume" } },
        STREAM_STOP             { override fun getEventName(): String { return "stream_stop" } },
        STREAM_ERROR            { override fun getEventName(): String { return "stream_error" } },

        PODCAST_START           { override fun getEventName(): String { return "podcast_start" } },
        PODCAST_PAUSE           { override fun getEventName(): String { return "podcast_pause" } },
        PODCAST_RESUME          { override fun getEventName(): String { return "podcast_resume" } },
        PODCAST_STOP            { override fun getEventName(): String { return "podcast_stop" } },
        PODCAST_ERROR           { override fun getEventName(): String { return "podcast_error" } },

        YOUTUBE_VIDEO_START     { override fun getEventName(): String { return "youtube_video_start" } },
        YOUTUBE_VIDEO_PAUSE     { override fun getEventName(): String { return "youtube_video_pause" } },
        YOUTUBE_VIDEO_RESUME    { override fun getEventName(): String { return "youtube_video_resume" } },
        YOUTUBE_VIDEO_STOP      { override fun getEventName(): String { return "youtube_video_stop" } },
        YOUTUBE_VIDEO_ERROR     { override fun getEventName(): String { return "youtube_video_error" } },

        PAGE_VIEW               { override fun getEventName(): String { return "screen_view" } },

        /**
         * These names leave out the word item, so PODCAST_ITEM_DOWNLOAD_STARTED gives
         * podcast_download_started.
         */
        PODCAST_ITEM_DOWNLOAD_STARTED { override fun getEventName(): String { return "podcast_download_started" } },
        PODCAST_ITEM_DOWNLOAD_COMPLETE { override fun getEventName(): String { return "podcast_download_complete" } },

        /**
         * The name ends in changed, not change.
         */
        NETWORK_CONNECTION_CHANGE    { override fun getEventName(): String { return "network_connection_changed" } },

        CAR_DIRECTORY_NAVIGATION    { override fun getEventName(): String { return "car_directory_navigation" } },
        CAR_DIRECTORY_ITEM_SELECTED    { override fun getEventName(): String { return "car_directory_item_selected" } },

        CHROMECAST_SESSION_START    { override fun getEventName(): String { return "chromecast_session_start" } },
        CHROMECAST_SESSION_END      { override fun getEventName(): String { return "chromecast_session_end" } }
    }

    /**
     * Built-in value keys; each name is the constant itself wrapped in hash signs, so SCREEN_NAME
     * gives #SCREEN_NAME#, unlike Event, which renames its constants and puts them in lower case.
     */
    enum class PlaceHolder: PlaceHolderType {

        SCREEN_NAME                 { override fun getPlaceHolderName(): String { return "#SCREEN_NAME#" } },
        APP_NAME                    { override fun getPlaceHolderName(): String { return "#APP_NAME#" } },
        VERSION_NUMBER              { override fun getPlaceHolderName(): String { return "#VERSION_NUMBER#" } },

        NOW_PLAYING_STATION_ID      { override fun getPlaceHolderName(): String { return "#NOW_PLAYING_STATION_ID#" } },
        NOW_PLAYING_STATION_NAME    { override fun getPlaceHolderName(): String { return "#NOW_PLAYING_STATION_NAME#" } },
        AUDIO_ROOT                  { override fun getPlaceHolderName(): String { return "#AUDIO_ROOT#" } },
        /**
         * Stream and podcast each have a listening-duration key plus a TOTAL variant.
         */
        STREAM_LISTENING_DURATION   { override fun getPlaceHolderName(): String { return "#STREAM_LISTENING_DURATION#" } },
        STREAM_TOTAL_LISTENING_DURATION   { override fun getPlaceHolderName(): String { return "#STREAM_TOTAL_LISTENING_DURATION#" } },

        NOW_PLAYING_PODCAST_ID      { override fun getPlaceHolderName(): String { return "#NOW_PLAYING_PODCAST_ID#" } },
        NOW_PLAYING_PODCAST_TITLE   { override fun getPlaceHolderName(): String { return "#NOW_PLAYING_PODCAST_TITLE#" } },
        PODCAST_LISTENING_DURATION  { override fun getPlaceHolderName(): String { return "#PODCAST_LISTENING_DURATION#" } },
        PODCAST_TOTAL_LISTENING_DURATION  { override fun getPlaceHolderName(): String { return "#PODCAST_TOTAL_LISTENING_DURATION#" } },
        PODCAST_POSITION            { override fun getPlaceHolderName(): String { return "#PODCAST_POSITION#" } },
        PODCAST_DURATION            { override fun getPlaceHolderName(): String { return "#PODCAST_DURATION#" } },

        /**
         * Shares its constant name with Event.LOCATION_ENABLED, but the two have different types:
         * this one is a value key and that one is an event kind.
         */
        LOCATION_ENABLED            { override fun getPlaceHolderName(): String { return "#LOCATION_ENABLED#" } },

        NETWORK_CONNECTION_TYPE           { override fun getPlaceHolderName(): String { return "#NETWORK_CONNECTION_TYPE#" } },
        NETWORK_CARRIER_NAME           { override fun getPlaceHolderName(): String { return "#NETWORK_CARRIER_NAME#" } },

        PLATFORM        { override fun getPlaceHolderName(): String { return "#PLATFORM#" } },
        ERROR_DESCRIPTION        { override fun getPlaceHolderName(): String { return "#ERROR_DESCRIPTION#" } },

        CHROMECAST_CONNECTION_NAME        { override fun getPlaceHolderName(): String { return "#CHROMECAST_CONNECTION_NAME#" } },

        CAR_DIRECTORY_NAME        { override fun getPlaceHolderName(): String { return "#CAR_DIRECTORY_NAME#" } },
        CAR_PLATFORM        { override fun getPlaceHolderName(): String { return "#CAR_PLATFORM#" } },
        CAR_ITEM_NAME        { override fun getPlaceHolderName(): String { return "#CAR_ITEM_NAME#" } }
    }
}
