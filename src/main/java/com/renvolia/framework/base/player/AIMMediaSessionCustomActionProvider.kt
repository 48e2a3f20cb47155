/*
 * Builds media session custom actions from a snapshot of playback state. Its parameters and
 * defaults match AIMMediaSessionHandler.setMediaSessionPlaybackState, so a handler can pass the
 * same values straight through.
 */
package com.renvolia.framework.base.player

import android.content.Context
import android.support.v4.media.session.PlaybackStateCompat

interface AIMMediaSessionCustomActionProvider {
    fun getCustomActions(context: Context, playbackState: AIMPlayerEvent.PlaybackState, positionMs: Long, playbackSpeed: Float = 1.0f, hasNext: Boolean = false, hasPrevious: Boolean = false, sourceType: AIMSourceType? = null): List<PlaybackStateCompat.CustomAction>
}
