package com.renvolia.framework.base.util.permission

/**
 * Told once a permission request has finished, granted or not.
 */
interface AIMPermissionCallback {
    fun onPermissionRequestComplete(granted: Boolean)
}
