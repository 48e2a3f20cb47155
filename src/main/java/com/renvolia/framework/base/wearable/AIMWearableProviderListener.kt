/*
 * Provider-level callbacks for sent, received and failed messages; AIMWearableManager implements
 * them.
 */
package com.renvolia.framework.base.wearable

interface AIMWearableProviderListener {
    fun onSent(message: AIMWearableProviderMessageType)
    fun onReceive(response: AIMWearableProviderMessageResponse): Boolean
    fun onError(message: AIMWearableProviderMessageType)
}
