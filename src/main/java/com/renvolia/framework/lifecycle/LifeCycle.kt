/*
 * Stores a weak reference to the context given to init, so holding it does not keep that context
 * alive.
 */
package com.renvolia.framework.lifecycle

import android.content.Context
import com.renvolia.framework.utils.logging.d
import java.lang.ref.WeakReference

object LifeCycle {
    private var context: WeakReference<Context>? = null
    fun init(context: Context) {
        d(this, "init")
        LifeCycle.context = WeakReference(context)
    }
}
