@file:Suppress("DEPRECATION_ERROR") // BroadcastChannel: the served kotlinx-coroutines (1.10) marks it an error; it still ships

package com.renvolia.framework.base.feed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel

/**
 * Base interface to handle a AIM feed
 * @see AIMFeedProviderType
 * @see AIMFeedHandler <--- implementation example
 */
interface AIMFeedHandlerType<DataType> {

    /**
     * The current result of this feed handler
     */
    val handlerResult: AIMFeedHandlerResult<DataType>

    /**
     * Starts the feed loading asynchronously, results are sent on the returned [BroadcastChannel]
     */
    suspend fun startFeedAsync(parentScope: CoroutineScope): BroadcastChannel<AIMFeedHandlerResult<DataType>>

    /**
     * Starts the feed loading synchronously
     */
    suspend fun startFeedSync(parentScope: CoroutineScope): AIMFeedHandlerResult<DataType>

    /**
     * Stops the feed loading process
     */
    fun stopFeed()

    /**
     * Returns the date of a feed by its URL
     */
    fun getModifiedDateFor(md5Url: String):String?

    /**
     * Sets the date of a feed by its URL as md5 [String]
     */
    fun setLastModifiedFor(md5Url: String, httpLastModified: String)

    /**
     * Returns the ETag for a feed by its URL as md5 [String]
     */
    fun getEtagFor(md5Url: String):String?

    /**
     * Sets the ETag date of a feed by its URL as md5 [String]
     */
    fun setEtagFor(md5Url: String, eTag: String)

    /**
     * Handles the parsing of the feed data, returns a [AIMFeedHandlerResult]
     * @param providerResult [AIMFeedProviderResult] holding the [InputStream]
     * @return [AIMFeedHandlerResult]
     */
    fun onParseData(providerResult: AIMFeedProviderResult, handlerResult: AIMFeedHandlerResult<DataType>):AIMFeedHandlerResult<DataType>
}
