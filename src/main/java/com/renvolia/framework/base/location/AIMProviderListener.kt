/*
 * Lets a provider tell its owner to pause or resume a request, or that the provider is not
 * supported.
 */
package com.renvolia.framework.base.location

interface AIMProviderListener {

    fun onPauseRequest()
    fun onResumeRequest()

    fun onProviderNotSupported(provider: AIMLocationProviderType)

}
