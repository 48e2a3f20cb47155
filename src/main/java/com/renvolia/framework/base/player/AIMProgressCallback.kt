package com.renvolia.framework.base.player

/**
 * Told of the playback position as it moves.
 */
interface AIMProgressCallback {
    fun onProgress(positionMs: Long, durationMs: Long)
}
