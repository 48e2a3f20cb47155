/*
 * A received provider-level message, with a method to post a reply.
 */
package com.renvolia.framework.base.wearable

interface AIMWearableProviderMessageResponse {

    val message: AIMWearableProviderMessageType
    fun post(response: AIMWearableProviderMessageType)
}
