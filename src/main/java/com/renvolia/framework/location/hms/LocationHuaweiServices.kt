/*
 * Process-wide singleton that keeps only a weak reference to a context, set by init.
 */
package com.renvolia.framework.location.hms

import android.content.Context
import com.renvolia.framework.utils.logging.d
import java.lang.ref.WeakReference

object LocationHuaweiServices {

    /**
     * Reading this before init runs throws UninitializedPropertyAccessException.
     */
    lateinit var context: WeakReference<Context>

    fun init(context: Context) {
        d(this, "init")

        this.context = WeakReference(context)
    }

}
