package com.renvolia.framework.base.androidauto

/**
 * Told when a car head unit connects or disconnects.
 */
interface AIMAndroidAutoConnectionCallback {
    fun onConnectionChanged(connected: Boolean)
}
