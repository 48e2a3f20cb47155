/*
 * Gives an Activity's display width and height, in raw pixels or in density-independent units
 * (dp). Each property builds a new DisplayMetrics on every read. On API 30 and later it fills them
 * from the activity's own display with getRealMetrics, which reports the full physical size. Older
 * versions use the deprecated default display's getMetrics, which can report a smaller area when
 * system bars take space.
 */
package com.renvolia.framework.utils.display

import android.app.Activity
import android.os.Build.VERSION.SDK_INT
import android.util.DisplayMetrics
import kotlin.math.roundToInt

val Activity.displayWidthDp: Int get() = getWidthDp()
val Activity.displayHeightDp: Int get() = getHeightDp()
val Activity.displayWidth: Int get() = getWidth()
val Activity.displayHeight: Int get() = getHeight()

/**
 * The safe call on display means that when the activity has no display, the metrics keep the
 * values of a fresh DisplayMetrics.
 */
private fun Activity.getWidth() =
    if (SDK_INT >= 30) {
        val displayMetrics = DisplayMetrics().also { display?.getRealMetrics(it) }
        displayMetrics.widthPixels
    } else {
        @Suppress("DEPRECATION")
        val displayMetrics = DisplayMetrics().also { windowManager.defaultDisplay.getMetrics(it) }
        displayMetrics.widthPixels
    }

private fun Activity.getHeight() =
    if (SDK_INT >= 30) {
        val displayMetrics = DisplayMetrics().also { display?.getRealMetrics(it) }
        displayMetrics.heightPixels
    } else {
        @Suppress("DEPRECATION")
        val displayMetrics = DisplayMetrics().also { windowManager.defaultDisplay.getMetrics(it) }
        displayMetrics.heightPixels
    }

/**
 * Divides the pixel count by the density scale and rounds to the nearest whole number, e.g. 1080
 * px at density 2.625 gives 411.43, which rounds to 411 dp.
 */
private fun Activity.getWidthDp(): Int =
    if (SDK_INT >= 30) {
        val displayMetrics = DisplayMetrics().also { display?.getRealMetrics(it) }
        (displayMetrics.widthPixels / displayMetrics.density).roundToInt()
    } else {
        @Suppress("DEPRECATION")
        val displayMetrics = DisplayMetrics().also { windowManager.defaultDisplay.getMetrics(it) }
        (displayMetrics.widthPixels / displayMetrics.density).roundToInt()
    }

/**
 * Converts the same way as width, e.g. 2340 px at density 2.625 gives 891.43, which rounds to 891
 * dp.
 */
private fun Activity.getHeightDp(): Int =
    if (SDK_INT >= 30) {
        val displayMetrics = DisplayMetrics().also { display?.getRealMetrics(it) }
        (displayMetrics.heightPixels / displayMetrics.density).roundToInt()
    } else {
        @Suppress("DEPRECATION")
        val displayMetrics = DisplayMetrics().also { windowManager.defaultDisplay.getMetrics(it) }
        (displayMetrics.heightPixels / displayMetrics.density).roundToInt()
    }
