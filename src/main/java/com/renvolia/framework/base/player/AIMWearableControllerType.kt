/*
 * Receives playback state and notification metadata to mirror on a wearable controller, through
 * two separate calls.
 */
package com.renvolia.framework.base.player

interface AIMWearableControllerType {
    fun setPlaybackState(
        playbackState: AIMPlayerEvent.PlaybackState,
        positionMs: Long,
        playbackSpeed: Float,
        hasNext: Boolean,
        hasPrevious: Boolean,
        source: AIMSourceType?
    )

    fun setMetaData(detail: AIMPlayerNotificationDetail)
}
