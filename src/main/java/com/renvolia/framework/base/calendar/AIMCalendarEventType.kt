/*
 * Describes a calendar event with non-null start and end times in milliseconds and a time zone
 * string; the content Uri is its only writable member.
 */
package com.renvolia.framework.base.calendar

import android.content.ContentValues
import android.net.Uri

import java.io.Serializable
import java.util.HashMap

interface AIMCalendarEventType {
    val eventID : String
    val eventTitle : String
    val eventDescription : String
    val eventStartTimeMs : Long
    val eventEndTimeMs : Long
    val eventTimeZone : String

    var eventContentUri : Uri

    /**
     * Both of these defaults return null unless an implementer overrides them.
     */
    val additionalEventContentValues : ContentValues?
        get() = null

    val extras : HashMap<String, Serializable>?
        get() = null
}
