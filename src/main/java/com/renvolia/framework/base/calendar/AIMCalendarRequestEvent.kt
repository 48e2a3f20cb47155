/*
 * Carries a calendar request result to listeners: its source, the request if there is one, an
 * event type, and optional events, metadata and Bundle data.
 */
package com.renvolia.framework.base.calendar

import android.os.Bundle

class AIMCalendarRequestEvent(
        val source: Any,
        val request: AIMCalendarRequest?,
        val type: CalendarRequestEvent,
        val events: List<AIMCalendarEventType>? = null,
        val metadata: List<AIMCalendarEventMetaDataType>? = null,
        val data: Bundle? = null
) {

    companion object {
        /**
         * Key under which an error message may be stored in data.
         */
        const val KEY_ERROR_MESSAGE = "error_message"
    }

    enum class CalendarRequestEvent(private val state: Int) {
        REQUEST_FAILED(0),
        PERMISSION_GRANTED(1),
        PERMISSION_DENIED(2),
        META_DATA_UPDATED(3)
    }

    override fun toString(): String {
        return "AIMCalendarRequestEvent(event=$type, data=$data)"
    }
}
