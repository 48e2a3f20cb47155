/*
 * Manager contract: create or send messages from an ID and a data string, route chosen request IDs
 * to a listener, unregister by ID alone, and clear down.
 */
package com.renvolia.framework.base.wearable

interface AIMWearableManagerType {

    fun sendMessage(messageId: AIMMessageMessageIdType, data: String)
    fun newMessage(request: AIMMessageMessageIdType, data: String): AIMWearableMessageType
    fun registerForRequests(listener: AIMWearableListener, vararg requests: AIMMessageMessageIdType)
    fun unRegisterForRequests(vararg requests: AIMMessageMessageIdType)
    fun clearDown()
}
