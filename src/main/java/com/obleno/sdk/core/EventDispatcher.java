package com.obleno.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the app's activities for the interactive ads: the activity in front (where dialogs,
 * toasts and permission requests go) and the listener that has one to offer.
 */
public class EventDispatcher implements Application.ActivityLifecycleCallbacks {
    public Activity currentActivity;
    /** Set while an activity is resumed; null when there is none to show a dialog on. */
    public Activity listener;

    public EventDispatcher(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        listener = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (listener == activity) {
            listener = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
