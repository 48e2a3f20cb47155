/*
 * Tracking-event tracker for VAST ads: takes only a URL, passes a null id to Tracker, and
 * overrides toString so logs show its label.
 */
package com.obleno.sdk.csapi.tracker.vast;

import com.obleno.sdk.csapi.tracking.Tracker;

/**
 * VastTrackingEventTracker
 * Vast class for a tracking event
 */
public final class VastTrackingEventTracker
		extends Tracker {

	public VastTrackingEventTracker(String url) {
		super(url, null);
	}

	@Override
	public final String toString() {
		return "VastTrackingEventTracker [" + url + " , " + id + "]";
	}
}
