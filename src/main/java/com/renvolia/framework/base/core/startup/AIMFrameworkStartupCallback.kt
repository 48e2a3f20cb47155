/*
 * Reports how framework startup ended as a single Status value passed to onCompleteWithStatus, and
 * extends the generic startup callback typed on that enum.
 */
package com.renvolia.framework.base.core.startup

import com.renvolia.framework.base.startup.AIMStartupCallback

interface AIMFrameworkStartupCallback : AIMStartupCallback<AIMFrameworkStartupCallback.Status> {
    fun onCompleteWithStatus(status: Status)

    enum class Status {
        STATUS_NO_NETWORK,
        STATUS_NO_STATIONS,
        STATUS_NO_CONFIG,
        STATUS_OTA_UPDATE_AVAILABLE,
        STATUS_FORCE_UPDATE,
        STATUS_DISABLED,
        STATUS_INITIALISED,
        ALREADY_INITIALISED,
        STATUS_TIMEOUT,
        STATUS_UNEXPECTED_ERROR
    }
}
