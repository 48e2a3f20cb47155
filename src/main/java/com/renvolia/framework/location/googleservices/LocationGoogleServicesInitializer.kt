/*
 * Registers LocationGoogleServices with AndroidX App Startup and returns that same singleton after
 * initializing it.
 */
package com.renvolia.framework.location.googleservices

import android.content.Context
import androidx.startup.Initializer

class LocationGoogleServicesInitializer : Initializer<LocationGoogleServices> {

    override fun create(context: Context): LocationGoogleServices {
        return LocationGoogleServices.apply {
            // Uses the application context, so the stored reference outlives any shorter-lived
            // component.
            init(context.applicationContext)
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

}
