package com.renvolia.framework.base.core.lifecycle

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.renvolia.framework.base.core.AppCloseBehaviour

/**
 * Interface which app designers implement to handle the lifecycle of their application.
 */
interface AIMAppLifecycleManager {

    val isAppInForeground: Boolean

    val isAppInBackground: Boolean

    /**
     * Null when no activity is currently tracked, for example before the first one is created.
     */
    val currentActivity: Activity?

    val currentActivityLifecycleState: AIMActivityLifecycleState

    /**
     * Registered callbacks receive activity events until removed or until clearDown runs.
     */
    fun addActivityLifeCycleCallback(callback: AIMLifecycleCallbacks)

    fun removeActivityLifeCycleCallback(callback: AIMLifecycleCallbacks)

    fun addFragmentLifeCycleCallback(callback: AIMLifecycleCallbacks)

    fun removeFragmentLifeCycleCallback(callback: AIMLifecycleCallbacks)

    val currentFragment: Fragment?

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * Forwards permission results so registered callbacks can react without their own activity
     * hooks.
     */
    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray)

    /**
     * Set the application behaviour which dictates behaviour on onBackPressed/Task removal
     */
    fun setAppCloseBehaviour(appCloseBehaviour: AppCloseBehaviour)

    /**
     * Defers to the behaviour set by setAppCloseBehaviour, which decides whether the app exits.
     */
    fun onBackPressed()

    /**
     * Call this in order to clear down any references that may cause memory leaks.
     */
    fun clearDown()
}
