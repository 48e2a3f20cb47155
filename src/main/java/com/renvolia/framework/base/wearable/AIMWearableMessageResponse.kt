/*
 * A received wearable message, with a way to post a reply message.
 */
package com.renvolia.framework.base.wearable

interface AIMWearableMessageResponse {

    val message: AIMWearableMessageType
    fun post(response: AIMWearableMessageType)
}
