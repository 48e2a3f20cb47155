package com.renvolia.framework.base.calendar

/**
 * What an AIMCalendarRequest does with its events.
 */
enum class RequestType {
    ADD_EVENTS,
    REMOVE_EVENTS,
    QUERY_EVENTS
}
