/*
 * Supplies media session custom actions for rewind and fast forward, but only when the current
 * source reports that it can seek; subclasses can override getCustomActions to change this.
 */
package com.renvolia.framework.base.player

import android.content.Context
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat

import com.renvolia.framework.base.R

/**
 * - Default behaviour for media session controller around rewind and fast forward
 */
open class DefaultMediaSessionCustomActionProvider : AIMMediaSessionCustomActionProvider {
    override fun getCustomActions(
        context: Context,
        playbackState: AIMPlayerEvent.PlaybackState,
        positionMs: Long,
        playbackSpeed: Float,
        hasNext: Boolean,
        hasPrevious: Boolean,
        sourceType: AIMSourceType?
    ): List<PlaybackStateCompat.CustomAction> {
        val customActions: MutableList<PlaybackStateCompat.CustomAction> = ArrayList()
        // A null source counts as not seekable, so the result is then an empty list; playback
        // state, position, speed and the next and previous flags do not change the outcome.
        if (sourceType?.canSeek() == true) {
            // The same Bundle instance is attached as extras to both actions.
            val extras = Bundle()
            customActions.add(
                PlaybackStateCompat.CustomAction.Builder(
                    ".action.AIM_REWIND",
                    context.getString(R.string.media_session_custom_action_name_rewind),
                    R.drawable.rewind
                )
                    .setExtras(extras)
                    .build()
            )
            customActions.add(
                PlaybackStateCompat.CustomAction.Builder(
                    ".action.AIM_FAST_FORWARD",
                    context.getString(R.string.media_session_custom_action_name_fast_forward),
                    R.drawable.fast_forward
                )
                    .setExtras(extras)
                    .build()
            )
        }
        // The order is fixed: rewind first, fast forward second.
        return customActions
    }
}
