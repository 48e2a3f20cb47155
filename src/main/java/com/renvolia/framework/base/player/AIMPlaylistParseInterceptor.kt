package com.renvolia.framework.base.player

/**
 * - Call `parseForPlaylist` to generate custom [AIMPlaylistParserType] for supplied [bearer]
 */
interface AIMPlaylistParseInterceptor {
    /**
     * Lets a caller supply its own parser for a given bearer.
     */
    fun parseForPlaylist(bearer: AIMBearerIPType): AIMPlaylistParserType
}
