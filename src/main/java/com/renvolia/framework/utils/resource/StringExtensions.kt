/*
 * Looks up a raw resource id by name in the app's package; getIdentifier returns 0 when no
 * resource matches.
 */
package com.renvolia.framework.utils.resource

import android.content.Context

fun String.rawResourceId(context: Context): Int {

    return getRawResourceIdForName(context, this)

}

fun getRawResourceIdForName(context: Context, resourceName: String): Int {

    return context.resources.getIdentifier(resourceName, "raw", context.applicationContext.packageName)

}
