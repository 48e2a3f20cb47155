package com.renvolia.framework.base.video

import android.content.Context

/**
 * The Video Player View Provider type definition
 */
interface AIMVideoPlayerViewProviderType {

    /**
     * Clear down the Video Player View Provider, clearing any data to ensure memory leaks do not occur
     */
    fun clearDown()

    /**
     * Get the [AIMProviderVideoView] to use when creating the [AIMVideoPlayerType]
     * for the specified [Context] and [AIMVideoConfig]
     */
    fun getVideoViewFor(
        context: Context, config: AIMVideoConfig
    ): AIMProviderVideoView
}
