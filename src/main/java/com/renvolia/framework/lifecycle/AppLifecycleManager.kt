/*
 * Singleton that receives Android activity callbacks and process start/stop events, records the
 * current activity and its state, and passes each event on to registered callbacks. Activity
 * counts and the foreground flag live in an AppLifecycleHelper. onActivityDestroyed queries it to
 * decide whether the app exited after a back press or by task removal, and then tells the
 * AppCloseBehaviour. Each AppCompatActivity gets its own FragmentLifecycleManager, seeded with a
 * copy of the fragment callbacks when the activity is created and dropped when it is destroyed.
 */
package com.renvolia.framework.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.renvolia.framework.base.core.AppCloseBehaviour
import com.renvolia.framework.base.core.lifecycle.AIMActivityLifecycleState
import com.renvolia.framework.base.core.lifecycle.AIMAppLifecycleManager
import com.renvolia.framework.base.core.lifecycle.AIMLifecycleCallbacks
import com.renvolia.framework.utils.logging.getLogFriendlyName
import com.renvolia.framework.utils.logging.i
import java.lang.ref.WeakReference

/**
 * Handler for observing the high level app Lifecycle eg entering the background and terminating
 *
 */
object AppLifecycleManager : AIMAppLifecycleManager, Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * App and activity callbacks, kept without duplicates and notified in registration order.
     */
    private val appCallbacks = ArrayList<AIMLifecycleCallbacks>()
    /**
     * Kept here so the fragment tracker of each newly created activity starts with the full set.
     */
    private val fragmentCallbacks = ArrayList<AIMLifecycleCallbacks>()

    // The open activity
    private var currentActivityWR: WeakReference<Activity>? = null

    /**
     * Null before any activity is created or resumed, and once the referenced activity has been
     * collected.
     */
    override val currentActivity: Activity?
        get() = currentActivityWR?.get()

    // The open activity state
    override var currentActivityLifecycleState = AIMActivityLifecycleState.UNKNOWN
        /**
         * Stop and destroy change this only for the current activity, so a previous activity
         * finishing does not overwrite the state of the new one.
         */
        private set

    // Fragment lifecycle trackers. There is one per AppCompatActivity.
    private var fragmentLifecycleManagers = HashMap<Activity?, FragmentLifecycleManager>()

    // The currently open fragment in the current activity.
    override val currentFragment: Fragment?
        get() = fragmentLifecycleManagers[currentActivity]?.getCurrentFragment()

    // Logic to keep track of foreground etc.
    private var helper = AppLifecycleHelper()
    /**
     * Null until setAppCloseBehaviour is called and again after clearDown; an exit is then still
     * detected, but nobody is told.
     */
    private var appCloseBehaviour: AppCloseBehaviour? = null

    override fun addActivityLifeCycleCallback(callback: AIMLifecycleCallbacks) {
        // Duplicate registrations are ignored, so each callback is notified once per event.
        if (appCallbacks.contains(callback)) return;
        appCallbacks.add(callback)
    }

    override fun removeActivityLifeCycleCallback(callback: AIMLifecycleCallbacks) {
        appCallbacks.remove(callback)
    }

    /**
     * Registers a callback for fragment events.
     * @param callback {AIMLifecycleCallbacks}
     */
    override fun addFragmentLifeCycleCallback(callback: AIMLifecycleCallbacks) {
        // If this is already registered, do nothing
        if (fragmentCallbacks.contains(callback)) return;

        // Add to the fragment callbacks.
        // This allows us to add/remove fragment callbacks and persist across activities.
        fragmentCallbacks.add(callback)

        // Additionally, we need to register this with the fragment tracker.
        val fragmentLifecycleManager = fragmentLifecycleManagers[currentActivity]
        // Only the current activity's tracker is updated. Trackers of other live activities keep
        // their old list, while activities created later get it from fragmentCallbacks.
        fragmentLifecycleManager?.addFragmentLifeCycleCallback(callback)
    }

    /**
     * Removes the callback for fragment events
     */
    override fun removeFragmentLifeCycleCallback(callback: AIMLifecycleCallbacks) {
        fragmentCallbacks.remove(callback)
        val fragmentLifecycleManager = fragmentLifecycleManagers[currentActivity]
        fragmentLifecycleManager?.removeFragmentLifeCycleCallback(callback)
    }

    // ProcessLifecycleOwner callbacks
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        i(this, "onMoveToForeground()")
        helper.setForeground(true)
        appCallbacks.forEach { it.appEnteredForeground() }
    }

    /**
     * The flag is cleared before the callbacks run, so they already see isAppInBackground as true.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        i(this, "onMoveToBackground()")
        helper.setForeground(false)
        appCallbacks.forEach { it.appEnteredBackground() }
    }

    // Activity callbakcs
    override fun onActivityPaused(activity: Activity) {
        i(this, "onActivityPaused : ${getLogFriendlyName(activity)}")
        currentActivityLifecycleState = AIMActivityLifecycleState.ON_PAUSE
        appCallbacks.forEach { it.onActivityPaused(activity) }
    }

    override fun onActivityResumed(activity: Activity) {
        i(this, "onActivityResumed : ${getLogFriendlyName(activity)}")
        currentActivityLifecycleState = AIMActivityLifecycleState.ON_RESUME
        // Resume makes this activity current even when it was not the last one created, for
        // example after returning to an earlier activity.
        currentActivityWR = WeakReference(activity)
        appCallbacks.forEach { it.onActivityResumed(activity) }
    }

    override fun onActivityStarted(activity: Activity) {
        i(this, "onActivityStarted : ${getLogFriendlyName(activity)}")
        currentActivityLifecycleState = AIMActivityLifecycleState.ON_START
        helper.activityStarted()
        appCallbacks.forEach { it.onActivityStarted(activity) }
    }

    override fun onActivityDestroyed(activity: Activity) {
        i(this, "onActivityDestroyed : ${getLogFriendlyName(activity)}")
        if (activity === currentActivity) currentActivityLifecycleState = AIMActivityLifecycleState.ON_DESTROY
        helper.activityDestroyed()
        appCallbacks.forEach { it.onActivityDestroyed(activity) }

        // Notify of app exit.
        if (helper.appDidExitFromBackPress()) {
            // Example: with one activity, back is pressed and then the activity is destroyed; the
            // count goes from 1 to 0 with the flag set, so this branch runs.
            appCloseBehaviour?.handleExitFromBackPress(activity)
        } else if (helper.appDidExit()) {
            // The count reached zero with no back press since the last creation, so this is
            // handled as a task removal.
            appCloseBehaviour?.handleExitFromTaskRemove()
        }

        // Clear down fragment lifecycle callbacks tracker.
        val fragmentLifecycleManager = fragmentLifecycleManagers[activity]
        // Runs for every destroyed activity; activities that are not AppCompat simply have no
        // tracker.
        fragmentLifecycleManager?.clearDown()
        fragmentLifecycleManagers.remove(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        i(this, "onActivitySaveInstanceState : ${getLogFriendlyName(activity)}")
        appCallbacks.forEach { it.onActivitySaveInstanceState(activity) }
    }

    override fun onActivityStopped(activity: Activity) {
        i(this, "onActivityStopped : ${getLogFriendlyName(activity)}")
        if (activity === currentActivity) currentActivityLifecycleState = AIMActivityLifecycleState.ON_STOP
        helper.activityStopped()
        appCallbacks.forEach { it.onActivityStopped(activity) }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        i(this, "onActivityCreated : ${getLogFriendlyName(activity)}")
        currentActivityLifecycleState = AIMActivityLifecycleState.ON_CREATE
        // Only an AppCompatActivity has a support FragmentManager to track. The tracker is keyed
        // by activity so that onActivityDestroyed can clear it, and it gets a copy of the list, so
        // later changes reach it only through the add and remove methods.
        if (activity is AppCompatActivity) {
            // Register callbacks for anything that happens with fragments on this activity.
            val fragmentLifecycleManager = FragmentLifecycleManager(ArrayList(fragmentCallbacks)).also {
                fragmentLifecycleManagers[activity] = it
            }
            // Passing true also reports events from nested child fragments.
            activity
                .supportFragmentManager
                .registerFragmentLifecycleCallbacks(fragmentLifecycleManager, true)
        }
        // This also clears any pending back-press flag, so an activity created after a back press
        // cancels the back-press exit case.
        helper.activityCreated()
        // The new activity becomes current before it resumes, so currentFragment can find its
        // tracker, which is already stored.
        currentActivityWR = WeakReference(activity)
        appCallbacks.forEach { it.onActivityCreated(activity) }
    }

    /**
     * This is not an ActivityLifecycleCallbacks event, so it arrives only when called from
     * outside; it sets the flag that onActivityDestroyed checks.
     */
    override fun onBackPressed() {
        i(this, "onBackPressed")
        helper.onBackPressed()
    }

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        i(this, "onActivityResult :- activity: ${getLogFriendlyName(activity)} requestCode: $requestCode resultCode: $resultCode data: $data")
        appCallbacks.forEach { it.onActivityResult(activity, requestCode, resultCode, data) }
    }

    override fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        i(this, "onRequestPermissionsResult:- activity: ${getLogFriendlyName(activity)} requestCode: $requestCode permissions: ${permissions.joinToString(",")} grantResults: ${grantResults.joinToString(",")}")
        appCallbacks.forEach { it.onRequestPermissionsResult(activity, requestCode, permissions, grantResults) }
    }

    override val isAppInBackground: Boolean
        get() = helper.isAppInBackground()

    override val isAppInForeground: Boolean
        get() = helper.isAppInForeground()

    /**
     * Register for notifications that indicate that the app has closed.
     * We can therefore handle any cleardown actions.
     */
    override fun setAppCloseBehaviour(appCloseBehaviour: AppCloseBehaviour) {
        AppLifecycleManager.appCloseBehaviour = appCloseBehaviour
    }

    override fun clearDown() {
        // The current activity, its state and the helper's counts and flags are left as they are,
        // so exit detection keeps counting after a clear down.
        appCloseBehaviour = null
        appCallbacks.clear()
        fragmentCallbacks.clear()
        fragmentLifecycleManagers.clear() // fragment managers will persist.
    }
}
