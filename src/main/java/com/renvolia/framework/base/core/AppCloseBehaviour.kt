/*
 * Handles app exit triggered by back press or task removal.
 */
package com.renvolia.framework.base.core

import android.app.Activity

interface AppCloseBehaviour {
    fun handleExitFromBackPress(activity: Activity): Boolean
    fun handleExitFromTaskRemove()
}
