/*
 * Reads public static fields of a BuildConfig class by reflection: first from the class in the
 * app's own package, with a ".dev" or ".beta" suffix stripped, then from the fixed framework debug
 * BuildConfig. The typed wrappers cast the raw value with as?, so a missing field, a null field or
 * a field of another type all come back as null.
 */
package com.renvolia.framework.utils.buildconfig

import android.content.Context

// functions for getting BuildConfig fields

fun getBuildConfigBooleanValue(context: Context?, fieldName: String) : Boolean? {
    context ?: return null
    // An Int field read through this Boolean wrapper yields null rather than throwing.
    return getBuildConfigValue(context, fieldName) as? Boolean
}

fun getBuildConfigIntValue(context: Context?, fieldName: String) : Int? {
    context ?: return null
    return getBuildConfigValue(context, fieldName) as? Int
}

fun getBuildConfigStringValue(context: Context?, fieldName: String) : String? {
    context ?: return null
    return getBuildConfigValue(context, fieldName) as? String
}

fun getBuildConfigValue(context: Context?, fieldName: String): Any? {
    context ?: return null

    try {
        // e.g. return com.renvolia.app.blue.BuildConfig.BLAH (or null)
        val packageName = getNormalisedPackage(context)
        // The null receiver reads a static field; a missing class, a missing field or an
        // inaccessible field each falls back to the framework lookup below.
        return Class.forName("${packageName}.BuildConfig")?.getField(fieldName)?.get(null)
    }
    catch (e: ClassNotFoundException) {
        // call global path version
        return getBuildConfigValue(fieldName)
    }
    catch (e: NoSuchFieldException) {
        // call global path version
        return getBuildConfigValue(fieldName)
    }
    catch (e: IllegalAccessException) {
        // call global path version
        return getBuildConfigValue(fieldName)
    }
}

// remove any .dev or .beta suffixes from the package
internal fun getNormalisedPackage(context: Context) : String {
    val pkg     = context.packageName.removeSuffix(".dev")
    // Only one suffix is removed, ".dev" taking priority: "a.b.dev" gives "a.b", "a.b.beta" gives
    // "a.b", but "a.b.beta.dev" gives "a.b.beta".
    return if (pkg != context.packageName) pkg else pkg.removeSuffix(".beta")
}

internal fun getBuildConfigValue(fieldName: String): Any? {
    try {
        // e.g. return com.renvolia.framework.debug.BuildConfig.BLAH (or null)
        return Class.forName("com.renvolia.framework.debug.BuildConfig")?.getField(fieldName)
            ?.get(null)
    }
    catch (e: ClassNotFoundException) {
        // Failures are logged and returned as null, so callers cannot tell an absent field from a
        // field holding null.
        e.printStackTrace()
        return null
    }
    catch (e: NoSuchFieldException) {
        e.printStackTrace()
        return null
    }
    catch (e: IllegalAccessException) {
        e.printStackTrace()
        return null
    }
}
