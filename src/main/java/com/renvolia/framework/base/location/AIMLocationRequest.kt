/*
 * Immutable options for one location request; with the defaults it is a single request with a
 * ten-second timeout.
 */
package com.renvolia.framework.base.location

import android.os.Bundle

import com.renvolia.framework.base.util.permission.AIMPermissionsRationalText

class AIMLocationRequest(
        val type: RequestType,
        val providerRequestParameters:Bundle,
        val notificationMessageText:String,
        val permissionRationalText: AIMPermissionsRationalText? = null,
        val useFineLocationWhereAvailable: Boolean,
        val numberOfRequests: Int = DEFAULT_NUM_REQUESTS,
        val timeoutSeconds: Int = DEFAULT_TIMEOUT_SECONDS
) {

    companion object {
        const val DEFAULT_NUM_REQUESTS:Int = 1 //Single request by default
        const val DEFAULT_TIMEOUT_SECONDS:Int = 10 // 10 seconds to timeout
    }

    /**
     * Omits permissionRationalText, so that value never appears in the text.
     */
    override fun toString(): String = "AIMLocationRequest(type=$type, providerRequestParameters=$providerRequestParameters, notificationMessageText='$notificationMessageText', useFineLocationWhereAvailable=$useFineLocationWhereAvailable, numberOfRequests=$numberOfRequests, timeoutSeconds=$timeoutSeconds)"
}
