/*
 * Context extensions that read this app's own PackageInfo and give its version name and code,
 * returning an empty string or 0 when the lookup fails.
 */
package com.renvolia.framework.utils.buildconfig

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

/**
 * Convenience method to get [PackageInfo]
 */
fun Context.getPackageInfo(): PackageInfo? {
    return try {
        this.packageManager.getPackageInfo(this.packageName, 0)
    }
    catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        null
    }
}

/**
 * Convenience method to get versionName
 */
fun Context.getVersionName(): String {
    return this.getPackageInfo()?.versionName ?: ""
}

/**
 * Convenience method to get versionCode
 */
fun Context.getVersionCode(): Long {
    return this.getPackageInfo()?.let {
        // longVersionCode exists from API 28; earlier releases widen the int versionCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.longVersionCode else it.versionCode.toLong()
    } ?: 0
}
