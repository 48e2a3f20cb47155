/*
 * Base for feed providers that keeps the provider config as an open, mutable property and gathers
 * the header names, preference keys and system property name that providers share.
 */
package com.renvolia.framework.base.feed

/**
 * Base class for base use of a feed provider
 * @see AIMFeedProviderType
 * @see AIMFeedProviderConfig
 * @see AIMAnonymousFeedProvider <--- implementation e.g.
 */
abstract class AIMFeedProvider<PConfig : AIMFeedProviderConfig>(open var feedConfig: PConfig) : AIMFeedProviderType<PConfig> {

    companion object {
        const val ETAGS_PREF = "eTags"
        const val HEADER_APP_NAME = "AIM-App-Name"
        const val HEADER_APP_PLATFORM = "AIM-App-Platform"
        const val HEADER_APP_VERSION_NAME = "AIM-App-Version-Name"
        const val HEADER_APP_VERSION_CODE = "AIM-App-Version-Code"
        const val HEADER_AUTHORIZATION = "Authorization"
        const val HEADER_CONTENT_TYPE = "Content-Type"
        const val HEADER_CONTENT_TYPE_DEFAULT = "text/plain"
        /**
         * These are the standard HTTP conditional headers: If-Modified-Since carries a
         * last-modified date and If-None-Match carries an ETag.
         */
        const val HEADER_IF_MODIFIED_SINCE = "If-Modified-Since"
        const val HEADER_IF_NONE_MATCH = "If-None-Match"
        const val HEADER_USER_AGENT = "User-Agent"
        const val MODIFIED_DATES_PREF = "ModifiedDates"
        /**
         * AIMFeedProviderHeaderBuilder reads this system property for its default userAgent.
         */
        const val SYS_PROP_USER_AGENT = "http.agent"
    }
}
