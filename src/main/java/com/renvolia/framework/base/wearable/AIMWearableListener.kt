/*
 * Callbacks for sent, received and failed wearable messages; receiving returns a Boolean.
 */
package com.renvolia.framework.base.wearable

interface AIMWearableListener {
    fun onSent(message: AIMWearableMessageType)
    fun onReceive(response: AIMWearableMessageResponse): Boolean
    fun onError(message: AIMWearableMessageType)
}
