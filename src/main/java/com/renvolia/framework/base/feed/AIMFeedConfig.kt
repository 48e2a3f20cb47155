/*
 * Holds the mutable settings for one feed; only provider must be given, and the rest fall back to
 * defaults or, for the bundled resource, to null.
 */
package com.renvolia.framework.base.feed

import com.renvolia.framework.base.resource.AIMBundledResourceDescriptor

/**
 * This class is used to hold configuration details for a feed
 */
class AIMFeedConfig(
        var updateIntervalMs: Long = FEED_UPDATE_INTERVAL_NONE,
        var maxLoadErrors: Int = DEFAULT_MAX_LOAD_ERRORS,
        var loadingStrategy: LoadingStrategy = LoadingStrategy.NETWORK_FALLBACK_TO_DISK,
        var provider: AIMFeedProvider<*>,
        var bundledResourceDescriptor: AIMBundledResourceDescriptor? = null) {
    companion object {
        const val DEFAULT_MAX_LOAD_ERRORS = 2
        /**
         * Negative default for updateIntervalMs.
         */
        const val FEED_UPDATE_INTERVAL_NONE = -1L
    }
}
