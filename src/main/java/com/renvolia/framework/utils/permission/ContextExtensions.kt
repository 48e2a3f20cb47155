package com.renvolia.framework.utils.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

/**
 * @hasCoarseLocationPermission - does this application have coarse location access permission
 * @return
 */
fun Context.hasCoarseLocationPermission(): Boolean = hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)

/**
 * @hasFineLocationPermission - does this application have fine location access permission
 * @return
 */
fun Context.hasFineLocationPermission(): Boolean = hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)

/**
 * @hasRecordAudioPermission - does this application have record audio permission
 * @return
 */
fun Context.hasRecordAudioPermission(): Boolean = hasPermission(this, Manifest.permission.RECORD_AUDIO)

/**
 * @hasWriteExtStoragePermission - does this application have write external storage permission
 * @return
 */
fun Context.hasWriteExtStoragePermission(): Boolean = hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)

/**
 * @hasReadExtAudioPermission - does this application have read external storage permission
 * @return
 */
fun Context.hasReadExtAudioPermission(): Boolean = hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)

/**
 * @hasPermission - determines if [context] has been granted [permission]
 * @param permission
 * @return
 */
fun hasPermission(context: Context, permission: String): Boolean = PackageManager.PERMISSION_GRANTED ==
        ContextCompat.checkSelfPermission(context, permission)


/**
 * @coarseLocationPermissionExistsInManifest - checks if coarse location permission exists within the manifest
 * @return
 */
fun Context.coarseLocationPermissionExistsInManifest() = permissionExistsInManifest(this, Manifest.permission.ACCESS_COARSE_LOCATION)

/**
 * @fineLocationPermissionExistsInManifest - checks if fine location permission exists within the manifest
 * @return
 */
fun Context.fineLocationPermissionExistsInManifest() = permissionExistsInManifest(this, Manifest.permission.ACCESS_FINE_LOCATION)

/**
 * @recordAudioPermissionExistsInManifest - checks if record audio permission exists within the manifest
 * @return
 */
fun Context.recordAudioPermissionExistsInManifest() = permissionExistsInManifest(this, Manifest.permission.RECORD_AUDIO)

/**
 * @writeExtStoragePermissionExistsInManifest - checks if write external storage permission exists within the manifest
 * @return
 */
fun Context.writeExtStoragePermissionExistsInManifest() = permissionExistsInManifest(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)

/**
 * @readExtAudioPermissionExistsInManifest - checks if read external storage permission exists within the manifest
 * @return
 */
fun Context.readExtAudioPermissionExistsInManifest() = permissionExistsInManifest(this, Manifest.permission.READ_EXTERNAL_STORAGE)

/**
 * @permissionExistsInManifest - checks if permission exists within the manifest
 * @return
 */
fun permissionExistsInManifest(context: Context, permission: String): Boolean {
    val pm = context.packageManager
    try {
        // GET_PERMISSIONS is needed, otherwise requestedPermissions is never filled in and every
        // check would report false.
        val packageInfo = pm.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        val requestedPermissions = packageInfo.requestedPermissions
        // requestedPermissions is null when the manifest declares no uses-permission entries,
        // which counts as not declared.
        return requestedPermissions?.contains(permission) ?: false
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        return false
    }
}
