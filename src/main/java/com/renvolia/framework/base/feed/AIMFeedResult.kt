package com.renvolia.framework.base.feed

/**
 * This is the base result from feed handling
 * @see AIMFeedProviderResult
 * @see AIMFeedHandlerResult
 */
open class AIMFeedResult(
        open var successful:Boolean? = null,
        open var responseCode:Int = -1,
        open var exception:Throwable? = null,
        open var httpServerOffset:Long = 0L,
        open var httpServerTime:Long? = null)
