/*
 * Callback for a load that receives either the loaded Drawable or the Exception, each returning a
 * Boolean.
 */
package com.renvolia.framework.base.image

import android.graphics.drawable.Drawable

interface AIMImageTarget {

    fun onResourceReady(resource: Drawable): Boolean
    fun onException(e: Exception): Boolean

}
