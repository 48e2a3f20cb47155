package com.renvolia.framework.base.feed

/**
 * Holds the parsed data by a feed handler [AIMFeedHandlerType]
 * @see AIMFeedResult
 * @see AIMFeedHandlerType
 */
class AIMFeedHandlerResult<DataType>(
        var data: DataType? = null,
        successful:Boolean? = null,
        responseCode:Int = -1,
        exception:Throwable? = null,
        httpServerOffset:Long = 0L,
        httpServerTime:Long? = null): AIMFeedResult(
        successful,
        responseCode,
        exception,
        httpServerOffset,
        httpServerTime) {

    /**
     * Alternate constructor using a [AIMFeedProviderResult] as one of its params
     * @param result [AIMFeedProviderResult]
     */
    constructor (result: AIMFeedProviderResult) : this() {
        // Only the status fields are copied. Data stays null until parsing fills it, and the
        // provider's input stream is not carried over.
        successful = result.successful
        responseCode = result.responseCode
        httpServerOffset = result.httpServerOffset
        exception = result.exception
        httpServerTime = result.httpServerTime
    }

    /**
     * Clears the [AIMFeedHandlerResult] object back to its initial values
     */
    fun clear() {
        // These values match the constructor defaults, so a cleared result looks the same as a
        // freshly built one and can be reused.
        data = null
        successful = null
        responseCode = -1
        exception = null
        httpServerOffset = 0L
        httpServerTime = null
    }
}
