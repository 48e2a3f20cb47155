/*
 * Requests permissions for an activity using one request object's details.
 */
package com.renvolia.framework.base.util.permission

import android.app.Activity

interface AIMPermissionManagerType {
    fun requestPermission(activity: Activity, permissionRequest: AIMPermissionRequest)
}
