/*
 * Callback through which listeners receive calendar request events.
 */
package com.renvolia.framework.base.calendar

interface AIMCalendarListener {

    fun calendarRequestEventReceived(evt : AIMCalendarRequestEvent)

}
