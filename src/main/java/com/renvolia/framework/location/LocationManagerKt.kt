/*
 * Holds the notification ID LocationManager uses when promoting its service to foreground.
 */
@file:JvmName("LocationManagerKt")

package com.renvolia.framework.location

internal const val LOCATION_FOREGROUND_SERVICE_ID = 111
