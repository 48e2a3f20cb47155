/*
 * Front-end contract: newEvent builds events with the page defaulting to null, sendAnalyticEvent
 * sends them, sendPageView reports an Activity screen with values, and clearDown is also offered.
 */
package com.renvolia.framework.base.analytics

import android.app.Activity

interface AIMAnalyticsType {
    fun sendAnalyticEvent(event: AIMAnalyticEvent)
    fun sendPageView(clazz: Class<out Activity>, values: HashMap<AIMAnalyticEvent.PlaceHolderType, String>)
    fun clearDown()

    fun newEvent(eventType: AIMAnalyticEvent.EventType, page: Class<out Any>? = null): AIMAnalyticEvent
}
