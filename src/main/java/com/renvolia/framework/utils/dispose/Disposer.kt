/*
 * A single callback, dispose, that takes no arguments and returns nothing.
 */
package com.renvolia.framework.utils.dispose

interface Disposer {
    fun dispose()
}
