/*
 * Describes serializable calendar event metadata whose start and end times may be null, with
 * string-keyed serializable extras.
 */
package com.renvolia.framework.base.calendar

import java.io.Serializable
import java.util.HashMap

interface AIMCalendarEventMetaDataType: Serializable {
    companion object {
        const val EXTRA_STORAGE_TYPE = "storage_type"
    }

    val ID: String
    val title: String
    val description: String
    val startTimeMs: Long?
    val endTimeMs: Long?

    val contentUri: String

    val extras: HashMap<String, Serializable>
}
