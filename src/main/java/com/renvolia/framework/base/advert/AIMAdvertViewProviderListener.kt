/*
 * Callback receiving each AIMAdEvent, such as LOADED or CLICKED, from an advert view.
 */
package com.renvolia.framework.base.advert

interface AIMAdvertViewProviderListener {
    fun onAdvertEvent(event: AIMAdEvent)
}
