package com.renvolia.framework.base.feed

import java.util.HashMap

/**
 * This is the base header builder to be handed to a [AIMFeedProviderType]
 * @see AIMFeedProviderType
 * @see AIMAnonymousFeedProviderHeaderBuilder <-- implementation e.g.
 */
abstract class AIMFeedProviderHeaderBuilder (open var userAgent: String? = System.getProperty(AIMFeedProvider.SYS_PROP_USER_AGENT),
                                             open var basicAuthUsername: String? = null,
                                             open var basicAuthPassword: String?= null,
                                             open var contentType: String? = null) {

    /**
     * Builds and returns a header [HashMap]
     */
    abstract fun build(): HashMap<String, String>
    /**
     * Adds a header by its key/ value
     */
    abstract fun addHeader(key: String, value: String)
    /**
     * Removes a header by its key
     */
    abstract fun removeHeader(key: String)
}
