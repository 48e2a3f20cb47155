/*
 * Carries one location event from its source to listeners: the event type, plus an optional
 * Location and an optional Bundle of extras.
 */
package com.renvolia.framework.base.location

import android.location.Location
import android.os.Bundle

class AIMLocationEvent(
        val source: Any,
        val event: LocationEventType,
        val location: Location? = null,
        val data: Bundle? = null) {

    companion object {

        const val EXTRA_REQUEST_WAS_CANCELED = "gs_was_canceled"
        const val EXTRA_REQUEST_EXCEPTION = "gs_exception"

    }

    /**
     * Each type carries a fixed integer code from 0 to 4.
     */
    enum class LocationEventType(private val state: Int) {
        UPDATED(0),
        REQUEST_FAILED(1),
        PERMISSION_GRANTED(2),
        PERMISSION_DENIED(3),
        REQUEST_STARTED(4)
    }

    /**
     * Leaves out source, so the text shows only event, location and data.
     */
    override fun toString(): String = "AIMLocationEvent(event=$event, location=$location, data=$data)"

 }
