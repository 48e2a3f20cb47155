package com.renvolia.framework.base.feed

/**
 * Where a feed is loaded from: the network, falling back to the copy on disk when it fails.
 */
enum class LoadingStrategy {
    NETWORK_FALLBACK_TO_DISK,
    NETWORK_ONLY,
    DISK_ONLY
}
