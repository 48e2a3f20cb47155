/*
 * Contract one location provider offers, close to the manager's but with its own provider listener
 * and cleanUp.
 */
package com.renvolia.framework.base.location

import android.app.Activity

interface AIMLocationProviderType {

    /**
     * Receives pause, resume and not-supported notices, kept apart from location events.
     */
    fun setLocationProviderListener(listener: AIMProviderListener)

    fun addLocationListener(listener: AIMLocationEventListener)
    fun removeLocationListener(listener: AIMLocationEventListener)

    fun requestLocation(request: AIMLocationRequest, activity: Activity?)
    fun cancelRequest()

    fun cleanUp()

}
