/*
 * Wraps one library-specific transform object of type T, passed to setTransform or
 * setErrorTransform.
 */
package com.renvolia.framework.base.image

interface AIMTransform<T> {

    var transform: T

}
