/*
 * Contract for posting, cancelling by id and releasing player notifications.
 */
package com.renvolia.framework.base.player

interface AIMPlayerNotificationType {
    fun postNotification(detail: AIMPlayerNotificationDetail)
    fun cancel(id: Int)
    fun cleanUp()
}
