/*
 * Runs at app startup through AndroidX App Startup, initialising the LocationManager singleton
 * with the application context and depending on no other initializers.
 */
package com.renvolia.framework.location

import android.content.Context
import androidx.startup.Initializer

class LocationInitializer : Initializer<LocationManager> {

    override fun create(context: Context): LocationManager {
        LocationManager.init(context.applicationContext)
        return LocationManager
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }

}
