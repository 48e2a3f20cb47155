package com.renvolia.framework.base.feed

import java.io.InputStream

/**
 * Holds the feed data for a AIM feed
 * @see AIMFeedResult
 */
class AIMFeedProviderResult(
        var inputStream: InputStream? = null,
        override var successful: Boolean? = false,
        override var responseCode: Int = -1,
        override var exception: Throwable? = null,
        override var httpServerOffset: Long = 0L,
        override var httpServerTime: Long? = null) :
        AIMFeedResult(successful, responseCode, exception, httpServerOffset, httpServerTime)
