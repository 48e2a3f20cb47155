/*
 * Bundles the services an Android Auto integration is built from. The image factory and analytics
 * are var, so they can be swapped after construction; the other fields are fixed.
 */
package com.renvolia.framework.base.androidauto

import com.renvolia.framework.base.analytics.AIMAnalyticsType
import com.renvolia.framework.base.core.lifecycle.AIMAppLifecycleManager
import com.renvolia.framework.base.image.AIMImageRequestFactory
import com.renvolia.framework.base.player.AIMMediaSessionHandler
import com.renvolia.framework.base.player.AIMPlayer

open class AIMAndroidAutoConfig(
    val player: AIMPlayer<*>?,
    val mediaSessionHandler: AIMMediaSessionHandler?,
    var imageRequestFactory: AIMImageRequestFactory?,
    var analytics: AIMAnalyticsType?,
    val lifecycleManager: AIMAppLifecycleManager?,
    val lockAppWhenRunning: Boolean
) {
    /**
     * This companion is empty and serves as a hook for extension functions declared on the class.
     */
    companion object
}
