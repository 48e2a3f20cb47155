package com.renvolia.framework.base.feed

import java.io.InputStream

/**
 * Base interface for a AIM feed provider
 * @see AIMFeedProviderConfig
 * @see AIMAnonymousFeedProvider <--- Implementation e.g.
 */
interface AIMFeedProviderType<PConfig: AIMFeedProviderConfig> {
    val feedName: String
    /**
     * Config is mutable here. newInstance instead builds a separate provider from the config it is
     * handed.
     */
    var config: PConfig
    /**
     * Returns a new instance of the feed provider
     */
    fun newInstance(providerConfig: PConfig):AIMFeedProviderType<PConfig>
    /**
     * Starts the feed provider
     */
    fun start(feedHandler: AIMFeedHandlerType<*>):AIMFeedProviderResult
    /**
     * Releases/ clears any feed resources
     */
    fun release()
    /**
     * Returns a [InputStream] from the Android file system
     * @see InputStream
     */
    fun getInputStreamFromDisk():InputStream?
}
