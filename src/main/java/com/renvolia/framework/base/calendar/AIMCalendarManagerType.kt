/*
 * Declares what a calendar manager must offer: checking whether an event is already present,
 * executing requests, observing a string-keyed metadata map through androidx lifecycle Observer
 * callbacks, registering request listeners, and clearDown.
 */
package com.renvolia.framework.base.calendar

import androidx.lifecycle.Observer

interface AIMCalendarManagerType {

    val metadata: Map<String, @JvmWildcard AIMCalendarEventMetaDataType>

    fun eventIsInCalendar(event: AIMCalendarEventType) : Boolean

    fun execute(request: AIMCalendarRequest)

    fun observeMetadata(observer: Observer<Map<String, AIMCalendarEventMetaDataType>>)
    fun stopObservingMetadata(observer: Observer<Map<String, AIMCalendarEventMetaDataType>>)

    fun addCalendarRequestListener(listener: AIMCalendarListener)
    fun removeCalendarRequestListener(listener: AIMCalendarListener)

    fun clearDown()
}
