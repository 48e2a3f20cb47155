/*
 * Contract for asynchronously turning an input string into a playlist, given quality, default MIME
 * type and a parent coroutine scope.
 */
package com.renvolia.framework.base.player

import kotlinx.coroutines.CoroutineScope

/**
 * - Base element for playlist parsing
 */
interface AIMPlaylistParserType {
    suspend fun parseFromUrl(
        isHQ: Boolean,
        input: String,
        defaultMimeType: String,
        shouldPersistPlaybackPosition: Boolean,
        parentScope: CoroutineScope
    ): AIMPlaylistType
}
