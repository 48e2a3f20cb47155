package com.renvolia.framework.base.video

import com.renvolia.framework.base.analytics.AIMAnalyticsType
import com.renvolia.framework.base.image.AIMImageRequestFactory

/**
 * The Video Configuration item used to configure [AIMVideoPlayerType]
 *
 * @property[videoPlayerViewProvider] the View Provider to use for the present [AIMVideoPlayerType]
 * @property[analytics] (Optional) The optional [AIMAnalyticsType] to use with the [AIMVideoPlayerType]
 * @property[seekForwardIntervalMs] The millisecond value to use for forward seek actions
 * @property[seekBackwardIntervalMs] The millisecond value to use for backward seek actions
 * @property[imageRequestFactory] The [AIMImageRequestFactory] reference that provides configured image requests for the image loading library implementation
 */
open class AIMVideoConfig(
    open val videoPlayerViewProvider: AIMVideoPlayerViewProvider<*>,
    open var analytics: AIMAnalyticsType? = null,
    open var seekForwardIntervalMs: Long = 10000,
    open var seekBackwardIntervalMs: Long = 10000,
    open var imageRequestFactory: AIMImageRequestFactory?
)
