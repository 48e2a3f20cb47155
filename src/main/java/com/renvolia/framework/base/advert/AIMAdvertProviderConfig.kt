/*
 * Open, empty provider settings for subclassing; the empty companion allows companion extension
 * functions.
 */
package com.renvolia.framework.base.advert

open class AIMAdvertProviderConfig() {
    companion object
}
