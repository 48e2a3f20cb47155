/*
 * Contract for one analytics destination: it reports its name and receives each event's name, its
 * type, its placeholder values and the mapped string parameters.
 */
package com.renvolia.framework.base.analytics

interface AIMAnalyticsProviderType {
    fun getName(): String
    fun sendEvent(eventName: String,
                  eventType: AIMAnalyticEvent.EventType,
                  values: java.util.HashMap<AIMAnalyticEvent.PlaceHolderType, String>,
                  mappedParams: java.util.HashMap<String, String>)
}
