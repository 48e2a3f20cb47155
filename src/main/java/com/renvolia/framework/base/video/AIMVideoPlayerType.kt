/*
 * Specialises the player contract for video by giving the notification, service-change-listener
 * and remote-disconnect members empty bodies, and the two getters null results.
 */
package com.renvolia.framework.base.video

import com.renvolia.framework.base.player.AIMPlayerNotificationDetail
import com.renvolia.framework.base.player.AIMPlayerType
import com.renvolia.framework.base.player.AIMServiceChangeListener
import com.renvolia.framework.base.player.AIMServiceType

/**
 * The Video Player type definition
 */
interface AIMVideoPlayerType : AIMPlayerType {
    override fun setDefaultNotification(notificationDetail: AIMPlayerNotificationDetail) {}
    override fun updateNotification(detail: AIMPlayerNotificationDetail) {}
    override fun addServiceChangeListener(listener: AIMServiceChangeListener) {}
    override fun removeServiceChangeListener(listener: AIMServiceChangeListener) {}
    /**
     * Callers must handle null here, since a video player reports no service unless an implementer
     * overrides this.
     */
    override fun getLastKnownService(): AIMServiceType? = null
    override fun getNotificationDetail(): AIMPlayerNotificationDetail? = null

    override fun disconnectRemote() {}
}
