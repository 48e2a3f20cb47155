/*
 * Gives the seven core Application.ActivityLifecycleCallbacks methods empty bodies, so an
 * implementer overrides only the events it needs.
 */
package com.renvolia.framework.utils.activitylifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Interface allowing simple override of the [Application.ActivityLifecycleCallbacks] interface
 */
interface SimpleActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    /**
     * outState is non-null here, unlike savedInstanceState in onActivityCreated, which is null
     * when the activity is first created.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
