/*
 * Callback registered through addAdvertProviderListener and notified through onInitialised.
 */
package com.renvolia.framework.base.advert

interface AIMAdvertProviderListener {
    fun onInitialised()
}
