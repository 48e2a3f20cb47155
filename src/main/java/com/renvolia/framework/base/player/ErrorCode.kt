/*
 * Maps player errors to integers; fromInt(502) returns PLAYLIST_PARSE_ERROR, and an unlisted value
 * such as 504 returns null.
 */
package com.renvolia.framework.base.player

/**
 * - Player error codes
 */
enum class ErrorCode(val value: Int) {
    UNKNOWN_ERROR(500),
    CONNECTION_ERROR(501),
    PLAYLIST_PARSE_ERROR(502),
    PLAYBACK_ERROR(503);

    companion object {
        private val map = values().associateBy(ErrorCode::value)
        fun fromInt(type: Int) = map[type]
    }
}
