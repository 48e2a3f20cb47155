package com.renvolia.framework.base.player

/**
 * - Base element for playlist
 */
interface AIMPlaylistType {
    /**
     * Items to play, in playlist order.
     */
    fun getPlaylistItems(): List<AIMPlaylistItemType>
}
