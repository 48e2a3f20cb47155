/*
 * Counts live and started activities and keeps foreground and back-press flags. Callers use these
 * to tell whether the app is in the background or has exited. Decrements stop at zero, so an
 * unmatched stop or destroy never makes a count negative.
 */
package com.renvolia.framework.lifecycle

/**
 * Helper to track app lifecycle events
 *
 */
class AppLifecycleHelper {

    private var activities = 0
    private var activitiesStarted = 0
    private var foreground = false

    private var backButtonWasPressed = false


    fun activityStarted() {
        activitiesStarted++
    }

    fun activityStopped() {
        if (activitiesStarted > 0) {
            activitiesStarted--
        }
    }

    fun activityCreated() {
        // A new activity means the earlier back press did not close the app, so the flag is reset.
        backButtonWasPressed = false
        activities++
    }

    fun activityDestroyed() {
        if (activities > 0) {
            activities--
        }
    }

    fun onBackPressed() {
        backButtonWasPressed = true
    }

    fun appDidExitFromBackPress(): Boolean {
        // True only when the last activity is gone and no activity has been created since the back
        // press.
        return activities == 0 && backButtonWasPressed
    }

    fun appDidExit(): Boolean {
        return activities == 0
    }

    fun isAppInBackground(): Boolean {
        return !foreground
    }

    fun isAppInForeground(): Boolean {
        return foreground
    }

    fun setForeground(value: Boolean) {
        foreground = value
    }
}
