package com.renvolia.framework.base.feed

/**
 * This is the config used to setup a AIMFeedProviderType
 * @see AIMFeedProviderType
 * @see AIMAnonymousFeedProvider
 */
abstract class AIMFeedProviderConfig(
        open var feedName: String = DEFAULT_FEED_NAME,
        open var version: Int = 0,
        open var url: String,
        open var res: Int,
        open var headerBuilder: AIMFeedProviderHeaderBuilder,
        open var method: HttpMethod,
        open var postData: String?,
        open var includeAppMetaDataInHeader: Boolean = true) {

    companion object {
        /**
         * This name is used when no feed name is given.
         */
        const val DEFAULT_FEED_NAME = "Unknown Feed"
    }
}
