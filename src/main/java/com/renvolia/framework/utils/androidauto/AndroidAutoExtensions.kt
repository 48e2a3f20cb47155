package com.renvolia.framework.utils.androidauto

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import java.io.File

/**
 * Generate content uri for a file
 *
 * @param context Application context
 * @return Uri The url of the file
 */
fun File.asImageContentURI(context: Context): Uri = Uri.Builder().scheme("content")
        .authority("${context.applicationContext.packageName}.androidauto.AlbumArtContentProvider")
        .appendPath(this.path)
        .build()

/**
 * Generate content uri for a resource item
 *
 * @param context application context
 */
fun Int.asResourceContentURI(context: Context): Uri = context.resources.let { resources ->
    Uri.Builder().scheme("android.resource")
            .authority(resources.getResourcePackageName(this))
            .appendPath(resources.getResourceTypeName(this))
            .appendPath(resources.getResourceEntryName(this))
            .build()
}

/**
 * Is the application being displayed combined with android auto
 *
 * @return Boolean True indicates that we are using android auto
 */
val Context.isAndroidAutoConnected: Boolean get() = isCarUiMode(this)

/**
 * Is this running on an automotive device
 *
 * @return Boolean True indicates that we are running on an automotive device
 */
val Context.isAndroidAutomotiveDevice: Boolean
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        /**
         * The automotive feature is only queried from API 23 up; earlier devices report false.
         */
        this.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)
    else
        false

/**
 * Determine whether in android auto mode
 *
 * @param c The context
 * @return boolean True indicates that we are using android auto
 */
fun isCarUiMode(c: Context): Boolean {
    // Reflects the current UI mode, so the result can change while the app runs as a car connects
    // or disconnects.
    val manager = c.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
    return manager.currentModeType == Configuration.UI_MODE_TYPE_CAR
}
