/*
 * Describes media reached through a URL string, with its MIME type. Playlist production is on by
 * default.
 */
package com.renvolia.framework.base.player

interface AIMBearerIPType : AIMBearerType {
    fun getMediaUrl() : String
    fun getMimeType() : String
    fun shouldProducePlaylist() : Boolean = true
}
