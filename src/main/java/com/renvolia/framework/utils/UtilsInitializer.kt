/*
 * Lets androidx.startup call Util.init with the application context at app start, with no other
 * initializers required first.
 */
package com.renvolia.framework.utils

import android.content.Context
import androidx.startup.Initializer

internal class UtilsInitializer : Initializer<Util> {

    override fun create(context: Context): Util {
        Util.init(context.applicationContext)
        return Util
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
