/*
 * Fragment helpers: a delegate fetching the navigator from the hosting activity, and tags built
 * from class name and arguments.
 */
@file:JvmName("NavigatorKt")

package com.renvolia.framework.base.core.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

inline fun <reified T : Navigator> Fragment.activityNavigatorController() : ReadOnlyProperty<Fragment, T> = object : ReadOnlyProperty<Fragment, T> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Throws IllegalStateException when the activity is null or not a Navigator.Controller.
        return (activity as? Navigator.Controller)?.navigator as T?
                ?: throw IllegalStateException("The hosting Activity is " + "not a Navigator Controller")
    }
}

val Bundle?.hashString: String
    get() {
        if (this == null) return ""
        // Values stand in for keys and nulls fall back to the key, so a=1, b=null gives "1-b".
        return keySet().joinToString("-") { key -> get(key)?.toString() ?: key }
    }

val Fragment.bundleTag: String
    get() = javaClass.name + "-" + arguments.hashString

val Fragment.navigatorTag: String
    get() {
        return if (this is Navigator.TagProvider) stableTag else bundleTag
    }
