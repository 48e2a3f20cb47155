/*
 * Contract a location manager offers: add or remove listeners, start or cancel a request, and
 * clear down.
 */
package com.renvolia.framework.base.location

import android.app.Activity

/**
 * LocationManagerType Interface.
 */
interface AIMLocationManagerType {

    fun addLocationListener(listener: AIMLocationEventListener)
    fun removeLocationListener(listener: AIMLocationEventListener)

    /**
     * Overload with no arguments, leaving the request details to the implementation.
     */
    fun requestLocation()

    /**
     * activity is nullable, so a request can be made without one.
     */
    fun requestLocation(request: AIMLocationRequest, activity: Activity?)
    fun cancelRequest()

    fun clearDown()

}
