/*
 * Holds the content of one player notification: display text, image sources with fallbacks,
 * playback state and which transport controls apply. Only id is fixed after construction; every
 * other field can be changed in place before posting.
 */
package com.renvolia.framework.base.player

import android.graphics.Bitmap

/**
 * - Base element for player notifications
 */
class AIMPlayerNotificationDetail(
    val id: Int? = DEFAULT_NOTIFICATION_ID,
    var icon: Int? = null,
    var largeImageUrl: String? = null,
    var largeImageErrorUrl: String? = null,
    var largeImageErrorRes: Int? = null,
    var largeImage: Bitmap? = null,
    var tickerText: String? = null,
    var subText: String? = null,
    var messageTitle: String? = null,
    var messageText: String? = null,
    var playbackState: AIMPlayerEvent.PlaybackState = AIMPlayerEvent.PlaybackState.UNKNOWN,
    var canPause: Boolean = false,
    var hasNext: Boolean = false,
    var hasPrevious: Boolean = false,
    var isRemoteConnection: Boolean = false
) {
    companion object {
        /**
         * Used for id only when the caller omits it; passing null explicitly still gives a null
         * id.
         */
        const val DEFAULT_NOTIFICATION_ID = 12345678
    }

    /**
     * Lists only id, icon, images, text and playback fields; subText, error image fields and the
     * next, previous and remote flags are left out.
     */
    override fun toString(): String {
        return "id=$id"
                .plus(", icon=$icon")
                .plus(", largeImage=$largeImage")
                .plus(", largeImageUrl=$largeImageUrl")
                .plus(", tickerText='$tickerText'")
                .plus(", messageTitle='$messageTitle'")
                .plus(", messageText='$messageText'")
                .plus(", playbackState=$playbackState")
                .plus(", canPause=$canPause")
    }
}
