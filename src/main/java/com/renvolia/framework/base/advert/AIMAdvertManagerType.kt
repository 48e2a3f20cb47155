/*
 * Contract every advert manager fulfils, offering only a clearDown call.
 */
package com.renvolia.framework.base.advert

interface AIMAdvertManagerType {
    fun clearDown()
}
