/*
 * Stores the context passed to init only as a weak reference, so this object never keeps that
 * context alive.
 */
package com.renvolia.framework.location.android

import android.content.Context

import com.renvolia.framework.utils.logging.d

import java.lang.ref.WeakReference

object LocationAndroid {

    lateinit var context: WeakReference<Context>

    fun init(context: Context) {
        d("init")
        LocationAndroid.context = WeakReference(context)
    }

}
