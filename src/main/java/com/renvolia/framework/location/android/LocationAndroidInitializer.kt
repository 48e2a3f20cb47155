package com.renvolia.framework.location.android

import android.content.Context

import androidx.annotation.Keep
import androidx.startup.Initializer

/**
 * This will literally run on app start and inject the
 * application context to LocationAndroid object
 */
@Keep
internal class LocationAndroidInitializer :
    Initializer<LocationAndroid> {

    override fun create(context: Context): LocationAndroid {
        // Passing the application context keeps the stored reference valid for the whole process.
        LocationAndroid.init(context.applicationContext)
        return LocationAndroid
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // No other initializers need to run first.
        return emptyList()
    }

}
