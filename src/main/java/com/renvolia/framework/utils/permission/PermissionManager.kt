package com.renvolia.framework.utils.permission

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.renvolia.framework.base.core.lifecycle.AIMLifecycleCallbacks
import com.renvolia.framework.base.util.permission.AIMPermissionCallback
import com.renvolia.framework.base.util.permission.AIMPermissionManagerType
import com.renvolia.framework.base.util.permission.AIMPermissionRequest
import com.renvolia.framework.base.util.permission.AIMPermissionsRationalText
import com.renvolia.framework.utils.R
import com.renvolia.framework.utils.logging.i

/**
 * Permission manager
 */
object PermissionManager: AIMPermissionManagerType, AIMLifecycleCallbacks {

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult ignores results
     * carrying any other requestCode.
     */
    private const val PERMISSIONS_REQUEST = 789

    /**
     * Only one request is held at a time; a new request that needs prompting replaces any request
     * still awaiting its result.
     */
    private var currentRequest: AIMPermissionRequest? = null

    override fun requestPermission(activity: Activity, permissionRequest: AIMPermissionRequest) {
        i("requestPermission $permissionRequest")
        // Registers this object for activity lifecycle callbacks on every call, including calls
        // made again from the rationale dialog.
        permissionRequest.appLifecycleManager.addActivityLifeCycleCallback(this)
        // When everything is already granted no system prompt is shown and the callback fires at
        // once with true, without touching currentRequest.
        if (!checkSelfPermissions(activity, permissionRequest.permissions)) {
            currentRequest = permissionRequest
            val list = permissionRequest.permissions.toTypedArray()
            ActivityCompat.requestPermissions(activity, list, PERMISSIONS_REQUEST)
        } else {
            permissionRequest.callback?.onPermissionRequestComplete(true)
        }
    }

    private fun checkSelfPermissions(context: Context, permissions: List<String>): Boolean {
        // True only when no permission is missing; an empty list counts as granted.
        return permissions.find { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED } == null
    }

    override fun onRequestPermissionsResult(activity: Activity , requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        i("onRequestPermissionsResult permissions :- ${permissions.joinToString(",")} results :- ${grantResults.joinToString(",")}")
        if (requestCode != PERMISSIONS_REQUEST) return
        // An empty grantResults means the request was cancelled, which is reported as not granted.
        if (grantResults.isEmpty()) {
            currentRequest?.callback?.onPermissionRequestComplete(false)
            currentRequest = null
            return
        }
        // Stops at the first denied result and reports once; later results are not examined. If
        // every entry is granted, the loop falls through to report success.
        grantResults.forEachIndexed { index, result ->
            currentRequest?.let { permissionRequest ->
                if (result != PackageManager.PERMISSION_GRANTED) {
                    val rational = permissionRequest.permissionsRational
                    // The rationale is shown only when the system says one is appropriate and text
                    // was supplied; otherwise the denial, including "don't ask again", is reported
                    // straight away.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                                    permissions[index]) && rational != null) {
                        showPermissionRationale(activity, rational, permissionRequest.callback, permissionRequest)
                    } else {
                        permissionRequest.callback?.onPermissionRequestComplete(false)
                    }
                    // Returns from onRequestPermissionsResult itself, so the success callback
                    // below is skipped.
                    currentRequest = null
                    return
                }
            }
        }
        // currentRequest is cleared first, so a later result delivery does not report to the
        // same callback again.
        val request = currentRequest
        currentRequest = null
        request?.callback?.onPermissionRequestComplete(true)
    }

    private fun showPermissionRationale(activity: Activity, rationalText: AIMPermissionsRationalText,
                                        callback: AIMPermissionCallback?, permissionRequest: AIMPermissionRequest) {
        i("showPermissionRationale $permissionRequest")
        val builder = AlertDialog.Builder(
                ContextThemeWrapper(
                        activity, com.renvolia.framework.utils.R.style.Theme_PermissionsDialog)
        )
        builder.setTitle(com.renvolia.framework.utils.R.string.app_name)
        // Not cancellable, so the user must pick a button and the callback always gets an outcome.
        builder.setCancelable(false)
        builder.setMessage(rationalText.permissionRational)
        // Positive: ask for the permissions again
        builder.setPositiveButton(rationalText.permissionRationalPositiveText) { _, _ ->
            requestPermission(activity, permissionRequest)
        }
        // Declining the rationale ends the request with false; currentRequest was already cleared.
        builder.setNegativeButton(rationalText.permissionRationalNegativeText) { _, _ ->
            callback?.onPermissionRequestComplete(false)
        }
        builder.create().show()
    }
}
