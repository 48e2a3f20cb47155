/*
 * A type that takes a Disposer handed to it through acquire.
 */
package com.renvolia.framework.utils.dispose

interface Disposable {
    fun acquire(disposer: Disposer)
}
