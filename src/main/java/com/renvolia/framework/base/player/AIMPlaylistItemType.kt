package com.renvolia.framework.base.player

/**
 * - Base element for playlist items
 */
interface AIMPlaylistItemType : AIMBearerIPType {
    /**
     * Playlist items are IP bearers themselves, so each one can be handed to an IP provider
     * directly.
     */
    val title: String
    val length: Long
}
