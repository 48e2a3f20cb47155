package com.renvolia.framework.utils.activity

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import androidx.core.view.ViewCompat

/**
 * Return the root view of the activity
 */
val Activity.rootView: View get() = this.window.decorView.rootView

/**
 * Set the status bar color appropriately depending on whether the background is light coloured
 *
 * @param color The color to set the status bar to
 * @param lightStatusBar Is the status bar colored light or dark
 */
fun Activity.setStatusBarColor(color: Int, lightStatusBar: Boolean) {
    window?.also { w ->
        when {
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) -> {
                rootView.also { root ->
                    when {
                        // The insets controller is only reliably applied to a laid-out view;
                        // otherwise the appearance is deferred until the next layout pass.
                        ViewCompat.isLaidOut(root) && !root.isLayoutRequested -> {
                            when {
                                // The mask limits the change to the light-status-bar bit; passing
                                // 0 as the value clears just that bit.
                                lightStatusBar -> root.windowInsetsController?.setSystemBarsAppearance(APPEARANCE_LIGHT_STATUS_BARS, APPEARANCE_LIGHT_STATUS_BARS)
                                else -> root.windowInsetsController?.setSystemBarsAppearance(0, APPEARANCE_LIGHT_STATUS_BARS)
                            }
                        }
                        else -> {
                            root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                                    // Removed first so the appearance is applied once, not on
                                    // every later layout.
                                    v.removeOnLayoutChangeListener(this)
                                    when {
                                        lightStatusBar -> v.windowInsetsController?.setSystemBarsAppearance(APPEARANCE_LIGHT_STATUS_BARS, APPEARANCE_LIGHT_STATUS_BARS)
                                        else -> v.windowInsetsController?.setSystemBarsAppearance(0, APPEARANCE_LIGHT_STATUS_BARS)
                                    }
                                }
                            })
                        }
                    }
                }
            }
            Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> {
                // Pre-R path: setting or clearing light changes only that bit and keeps
                // every other system UI flag.
                w.decorView.systemUiVisibility = when {
                    lightStatusBar -> w.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    else -> w.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
            }
        }
        // Applied on every API level after the appearance is chosen.
        w.statusBarColor = color
    }
}
