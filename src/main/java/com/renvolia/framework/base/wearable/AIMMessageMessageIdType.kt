package com.renvolia.framework.base.wearable

/**
 * The id (path) a wearable message is sent and registered under.
 */
interface AIMMessageMessageIdType {
    val messageId: String
}
