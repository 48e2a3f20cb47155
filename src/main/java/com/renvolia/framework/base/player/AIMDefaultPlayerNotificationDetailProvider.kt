/*
 * Returns the notification detail to use for a service. It is given a current detail that may be
 * null and must always return a non-null one.
 */
package com.renvolia.framework.base.player

interface AIMDefaultPlayerNotificationDetailProvider {
    fun getDefaultNotificationDetailFor(service: AIMServiceType, detail: AIMPlayerNotificationDetail?): AIMPlayerNotificationDetail
}
