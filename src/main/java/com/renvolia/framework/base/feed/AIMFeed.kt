package com.renvolia.framework.base.feed

/**
 * Base class for to connect a [AIMFeedProviderType] to a [AIMFeedHandlerType] object for use in
 * [AIMFeedEngine]
 * @see AIMFeedProviderType
 * @see AIMFeedHandlerType
 * @see AIMFeedEngine
 */
abstract class AIMFeed<DataType>(open var feedConfig: AIMFeedConfig) : AIMFeedHandlerType<DataType>
