/*
 * Receives activity, fragment and whole-app foreground or background events from the lifecycle
 * manager, which registers it through its add and remove callback methods. Every method has an
 * empty default body, so an implementer overrides only the events it needs and ignores the rest.
 */
package com.renvolia.framework.base.core.lifecycle

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

interface AIMLifecycleCallbacks {
    fun onActivityCreated(activity: Activity) {}

    fun onActivityStarted(activity: Activity) {}

    fun onActivityResumed(activity: Activity) {}

    fun onActivityPaused(activity: Activity) {}

    fun onActivityStopped(activity: Activity) {}

    fun onActivitySaveInstanceState(activity: Activity) {}

    fun onActivityDestroyed(activity: Activity) {}

    /**
     * Mirrors the lifecycle manager's onActivityResult; data may be null when the result carries
     * no intent.
     */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {

    }

    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray){

    }

    fun onFragmentPreCreated(fragment: Fragment){

    }

    fun onFragmentPreAttached(fragment: Fragment){

    }

    fun onFragmentCreated(fragment: Fragment){

    }

    fun onFragmentActivityCreated(fragment: Fragment){

    }

    fun onFragmentViewCreated(fragment: Fragment){

    }

    fun onFragmentStarted(fragment: Fragment){

    }

    fun onFragmentResumed(fragment: Fragment){

    }

    fun onFragmentPaused(fragment: Fragment){

    }

    fun onFragmentStopped(fragment: Fragment){

    }

    fun onFragmentSaveInstanceState(fragment: Fragment){

    }

    fun onFragmentViewDestroyed(fragment: Fragment){

    }

    fun onFragmentDestroyed(fragment: Fragment){

    }

    fun onFragmentDetached(fragment: Fragment){

    }

    fun onFragmentAttached(fragment: Fragment){

    }

    /**
     * App-level transitions, separate from the per-activity and per-fragment events above.
     */
    fun appEnteredForeground() {}

    fun appEnteredBackground() {}

}
