package com.renvolia.framework.lifecycle

import android.content.Context
import androidx.startup.Initializer

/**
 * Initialises LifeCycle with the application context at app startup via androidx.startup.
 */

class LifecycleInitializer : Initializer<LifeCycle> {
    override fun create(context: Context): LifeCycle {
        // The application context is passed so no activity context is retained.
        LifeCycle.init(context = context.applicationContext)
        return LifeCycle
    }

    /**
     * No dependencies on other libraries.
     */

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // Runs without waiting for any other initializer.
        return emptyList()
    }
}
