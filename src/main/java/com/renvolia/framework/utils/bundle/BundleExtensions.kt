package com.renvolia.framework.utils.bundle

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Providing property delegation to any class we like, as long as we can tell this property delegate
 * how to get and set a bundle from this instance of the class
 * Class must have a getter and setter for a mutable bundle and use the property name as the key
 */
inline fun <F, reified T> bundleDelegate(
    crossinline bundleProvider: (F) -> Bundle
) = object: ReadWriteProperty<F,T> {

    override fun getValue(thisRef: F, property:KProperty<*>) : T {
        // An unchecked cast: a missing key gives null even for a non-null T, and a value of the
        // wrong type fails at the caller.
        return bundleProvider(thisRef).get(property.name) as T
    }

    override fun setValue(thisRef: F, property:KProperty<*>, value: T) {
        // bundleOf is used so any type it supports is stored under the property name, replacing an
        // earlier value.
        bundleProvider(thisRef).putAll(bundleOf(property.name to value))
    }
}

/**
 * Providing property delegation of Fragment arguments
 * Force non null getter
 */
inline fun <reified T> Fragment.args() = object : ReadWriteProperty<Fragment, T> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>) : T {
        // Creates an empty arguments bundle on first access so requireArguments below can't throw.
        if (arguments == null) {
            arguments = Bundle()
        }
        val args = requireArguments()
        // A missing argument returns null despite the non-null T, failing only where the value is
        // used.
        return args.get(property.name) as T
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T){
        if (arguments == null) {
            arguments = Bundle()
        }
        val args = requireArguments()
        args.putAll(bundleOf(property.name to value))
    }
}
