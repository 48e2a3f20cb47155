/*
 * Bundles a calendar request: its type, the events, an optional selection with its arguments, and
 * permission rationale text that has a default.
 */
package com.renvolia.framework.base.calendar

import com.renvolia.framework.base.util.permission.AIMPermissionsRationalText

class AIMCalendarRequest(
        val type: RequestType,
        val events: List<AIMCalendarEventType>,
        val selection: String? = null,
        val selectionArgs: Array<String>? = null,
        val permissionRationalText : AIMPermissionsRationalText = AIMPermissionsRationalText("","","")
)
