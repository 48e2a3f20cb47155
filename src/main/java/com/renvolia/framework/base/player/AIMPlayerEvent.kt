/*
 * An event a player sends to AIMPlayerEventListener. It carries the sender, the kind of event, the
 * playback state, a source type and an optional Bundle whose entries use the KEY_ constants. Each
 * enum pairs its names with integer codes. Only PlaybackState exposes its code.
 */
package com.renvolia.framework.base.player

import android.os.Bundle

class AIMPlayerEvent(
        val source: Any,
        val event: AIMPlayerEvent.PlayerEvent = AIMPlayerEvent.PlayerEvent.UNKNOWN,
        val playbackState: AIMPlayerEvent.PlaybackState = AIMPlayerEvent.PlaybackState.UNKNOWN,
        val sourceType: SourceType = SourceType.UNKNOWN,
        val data: Bundle? = null) {

    /**
     * A var copy of sourceType. sourceType stays fixed, but type can be reassigned later, and
     * toString prints type, so logs show any reassignment.
     */
    var type = sourceType

    /**
     * The state code is public. It runs from -1 for UNKNOWN up to 3 for PLAYING.
     */
    enum class PlaybackState(val state: Int) {

        UNKNOWN(-1),
        STOPPED(0),
        PAUSED(1),
        BUFFERING(2),
        PLAYING(3)
    }

    /**
     * The code is private, so outside this enum only the name and ordinal can be read. Codes equal
     * ordinal minus one: PLAYBACK has ordinal 1 and code 0.
     */
    enum class PlayerEvent constructor(private val event: Int) {

        UNKNOWN(-1),
        PLAYBACK(0),
        ERROR(1),
        NEXT(2),
        PROGRESS(3),
        COMPLETE(4),
        PRE_ROLL_STARTED(5),
        PRE_ROLL_PLAYING(6),
        PRE_ROLL_PAUSED(7),
        PRE_ROLL_STOPPED(8),
        PRE_ROLL_COMPLETE(9),
        PREVIOUS(10),
        METADATA(11),
        UNMUTE(12),
        MUTE(13),
        CHROMECAST_HIJACK(14),
        CAST_DEVICES_PRESENT(15),
        NO_CAST_DEVICES_PRESENT(16),
        CAST_DEVICE_CONNECTED(17),
        CAST_DEVICE_DISCONNECTED(18),
        NEW_AUDIO_SESSION_ID(19)
    }

    /**
     * The code is private here too. The names cover plain text, ICY, ID3 and Bundle metadata.
     */
    enum class MetaDataType constructor(private val type: Int) {
        UNKNOWN(-1),
        PLAIN_TEXT(0),
        ICY(1),
        ID3(2),
        BUNDLE(3)
    }

    override fun toString(): String {
        // For example: "AudioEvent : PLAYBACK, SourceType : UNKNOWN, PlaybackState PLAYING, Data :
        // null".
        return "AudioEvent : ${event.name}, SourceType : ${type.name}, PlaybackState $playbackState, Data : $data"
    }

    companion object {
        /**
         * Keys for entries in data. Nothing in this class ties a key to a particular event kind.
         */
        const val KEY_PROGRESS = "progress"
        const val KEY_BUFFER_PROGRESS = "buffer_progress"
        const val KEY_META_DATA = "metadata"
        const val KEY_META_DATA_URL = "metadata_url"
        const val KEY_META_DATA_TITLE = "metadata_title"
        const val KEY_META_DATA_ID = "metadata_id"
        const val KEY_META_DATA_TYPE = "metatdata_type"
        const val KEY_ERROR_CODE = "error_code"
        const val KEY_ERROR_MESSAGE = "error_message"
        const val KEY_AUDIO_SESSION_ID = "audio_session_id"
    }
}
