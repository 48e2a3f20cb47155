package com.renvolia.framework.base.player

/**
 * The kind of source a service plays from.
 */
enum class SourceType {
    UNKNOWN,
    IP,
    FILE,
    PLAYLIST
}
