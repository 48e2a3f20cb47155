/*
 * Provider-level message that carries only a data string, with no message ID.
 */
package com.renvolia.framework.base.wearable

interface AIMWearableProviderMessageType {
    val data: String
}
