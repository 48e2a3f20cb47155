package com.renvolia.framework.base.wearable

// Watch provider independent
interface AIMWearableMessageType {

    /**
     * Provider-independent id and string payload.
     */
    val messageId: Int
    val data: String
}
