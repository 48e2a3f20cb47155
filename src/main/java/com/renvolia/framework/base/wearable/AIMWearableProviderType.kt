/*
 * Provider contract: set the listener for events and send provider messages.
 */
package com.renvolia.framework.base.wearable

interface AIMWearableProviderType {
    fun setListener(listener: AIMWearableProviderListener)
    fun sendMessage(message: AIMWearableProviderMessageType)
}
