/*
 * Custom tracking-event tracker for VAST ads: takes only a URL, passes a null id to Tracker, and
 * overrides toString with its own label.
 */
package com.obleno.sdk.csapi.tracker.vast;

import com.obleno.sdk.csapi.tracking.Tracker;

/**
 * VastCustomTrackingEventTracker (custom tracking event tracker)
 */
public final class VastCustomTrackingEventTracker
		extends Tracker {
	public VastCustomTrackingEventTracker(String url) {
		super(url, null);
	}

	@Override
	public final String toString() {
		return "VastCustomTrackingEventTracker [" + url + " , " + id + "]";
	}
}
