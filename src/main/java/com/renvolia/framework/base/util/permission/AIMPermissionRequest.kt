/*
 * Holds a permission request's inputs; the rationale defaults to null, while the nullable callback
 * must still be passed.
 */
package com.renvolia.framework.base.util.permission

import com.renvolia.framework.base.core.lifecycle.AIMAppLifecycleManager

data class AIMPermissionRequest(
    val appLifecycleManager: AIMAppLifecycleManager,
    val permissions: List<String>,
    val permissionsRational: AIMPermissionsRationalText? = null,
    val callback: AIMPermissionCallback?
)
