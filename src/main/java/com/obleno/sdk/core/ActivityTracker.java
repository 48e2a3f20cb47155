/*
 * Keeps one process-wide record of whether an activity of the app is in the foreground by
 * registering itself for the Application's activity lifecycle callbacks. getInstance returns null
 * until register has run, and later register calls do nothing, so the first Application passed in
 * is the one observed. A pause clears the foreground flag, and a resume sets it and calls
 * onResumed on each non-null listener added through addListener.
 */
package com.obleno.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
	private static ActivityTracker instance;
	private List<Listener> listeners;
	public boolean foreground;

	private ActivityTracker() {
		this.listeners = new ArrayList<>();
		// Starts as true, so before the first pause callback the app counts as being in the
		// foreground.
		this.foreground = true;
	}
	
	public static ActivityTracker getInstance() {
		return instance;
	}
	
	public static void register(Application application) {
		// The null check makes registration happen once, so callbacks are never registered twice.
		if (instance == null) {
			instance = new ActivityTracker();
			application.registerActivityLifecycleCallbacks(instance);
		}
	}
	
	public final void addListener(Listener listener) {
		listeners.add(listener);
	}
	
	public final void removeListener(Listener listener) {
		listeners.remove(listener);
	}

	@Override
	public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public final void onActivityDestroyed(Activity activity) {
	}

	@Override
	public final void onActivityPaused(Activity activity) {
		this.foreground = false;
		
		for (Listener listener : this.listeners) {
		}
	}

	@Override
	public final void onActivityResumed(Activity activity) {
		this.foreground = true;
		
		for (Listener listener : this.listeners) {
			if (listener != null) {
				listener.onResumed();
			}
		}
	}

	@Override
	public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public final void onActivityStarted(Activity activity) {
	}

	@Override
	public final void onActivityStopped(Activity activity) {
	}
	
	public static interface Listener {
		void onResumed();
	}
}
