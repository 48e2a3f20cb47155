/*
 * Registers LocationHuaweiServices with AndroidX App Startup and returns that same singleton after
 * initializing it.
 */
package com.renvolia.framework.location.hms

import android.content.Context
import androidx.startup.Initializer

class LocationHuaweiServicesInitializer : Initializer<LocationHuaweiServices> {

    override fun create(context: Context): LocationHuaweiServices {
        return LocationHuaweiServices.apply {
            // Uses the application context, so the stored reference outlives any shorter-lived
            // component.
            init(context.applicationContext)
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

}
