/*
 * Holds the settings a player is built with: load error limit, retry timeout, seek step sizes,
 * collaborators for images, analytics, provider routing, the equalizer, wearables and adverts, and
 * notification options. The class is open so player families can add their own fields. The
 * collaborator and limit fields are vars. The notification fields and dismissibleNotifications are
 * vals fixed at construction.
 */
package com.renvolia.framework.base.player

import com.renvolia.framework.base.advert.AIMAdConfig
import com.renvolia.framework.base.analytics.AIMAnalyticsType
import com.renvolia.framework.base.equalizer.AIMEqualizerManager
import com.renvolia.framework.base.image.AIMImageRequestFactory

/**
 * Four parameters have no default (imageRequestFactory, analytics, playerProviderRouter and
 * advertConfig), so every call site must supply them. Only playerProviderRouter rejects null.
 */
open class AIMPlayerConfig(
        var maxLoadErrors: Int = DEFAULT_MAX_LOAD_ERRORS,
        var retryTimeout: Long = DEFAULT_RETRY_TIMEOUT,
        var seekForwardIntervalMs: Long = DEFAULT_SEEK_INTERVAL,
        var seekBackwardIntervalMs: Long = DEFAULT_SEEK_INTERVAL,
        var imageRequestFactory: AIMImageRequestFactory?,
        var analytics: AIMAnalyticsType?,
        var playerProviderRouter: AIMPlayerProviderRouterType,
        var defaultPlayerNotificationDetailProvider: AIMDefaultPlayerNotificationDetailProvider? = null,
        var equalizerManager: AIMEqualizerManager<*>? = null,
        var wearableController: AIMWearableControllerType? = null,
        var advertConfig: AIMAdConfig?,
        val notifPendingIntentClass: Class<*>? = null,
        val notifColorStr: String? = null,
        val notifMediaButtonConfig: AIMMediaButtonConfig? = null,
        val dismissibleNotifications: Boolean = true) {
    // Player defaults
    companion object {

        const val DEFAULT_MAX_LOAD_ERRORS = 2
        const val DEFAULT_RETRY_TIMEOUT : Long = -1
        /**
         * Both seek directions default to this same step: 10000 ms, or 10 seconds each way.
         */
        const val DEFAULT_SEEK_INTERVAL : Long = 10000
    }
}
