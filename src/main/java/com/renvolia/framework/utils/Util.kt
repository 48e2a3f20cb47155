/*
 * Keeps the app context as a weak reference, set once by init, and passes that same reference to
 * NetworkMonitor.
 */
package com.renvolia.framework.utils

import android.content.Context
import com.renvolia.framework.base.debug.log.AIMLogType
import com.renvolia.framework.utils.connectivity.NetworkMonitor
import com.renvolia.framework.utils.logging.d
import java.lang.ref.WeakReference

object Util {

    /**
     * Reading this before init runs throws, because the lateinit field is still unset.
     */
    lateinit var context: WeakReference<Context>

    var logger: AIMLogType? = null

    fun init(context: Context) {
        d(this, "init")
        this.context = WeakReference(context)
        NetworkMonitor.init(this.context)
    }

}
