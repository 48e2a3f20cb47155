/*
 * Runs location requests on behalf of LocationManager while it is bound or started. Binding first
 * registers this service with LocationManager, then handles any action on the intent, and returns
 * LocationManager as the binder. A start command handles the intent in the same way, without
 * registering.
 */
package com.renvolia.framework.location

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.renvolia.framework.utils.logging.d

internal class LocationService : Service() {

    override fun onBind(intent: Intent?): IBinder {
        d("onServiceBound()")
        LocationManager.onServiceBound(this)
        enterForeground()
        locationManager = LocationManager
        handleAnyLocationActions(intent = intent)
        return LocationManager as IBinder
    }

    private var locationManager: LocationManager? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        d("onStartCommand()")
        super.onStartCommand(intent, flags, startId)
        // This must be set before handleAnyLocationActions, because the request goes through the
        // null-safe locationManager and would be silently skipped while it is null.
        locationManager = LocationManager
        handleAnyLocationActions(intent = intent)
        // Not restarted after being killed.
        return START_NOT_STICKY
    }

    private fun handleAnyLocationActions(intent: Intent?) {
        intent?.run {
            val action: String? = intent.action
            d("action: $action")
            if (action == null) return
            // The action must be the fully qualified class name plus the suffix, for example
            // com.renvolia.framework.location.LocationService.action.REQUEST_LOCATION. Any other
            // action is ignored.
            if (action == LocationService::class.java.name + ACTION_REQUEST_LOCATION) {
                locationManager?.requestLocation()
            }
        }
    }

    private fun enterForeground() {
        d("enterForeground()")
    }

    private fun stopForeground() {
        d("stopForeground()")
    }

    companion object {
        const val ACTION_REQUEST_LOCATION = ".action.REQUEST_LOCATION"
    }

}
