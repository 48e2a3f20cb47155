/*
 * Impression tracker for VAST ads: the URL and id go straight to Tracker, which does all the
 * sending; only a labelled toString is added here.
 */
package com.obleno.sdk.csapi.tracker.vast;

import com.obleno.sdk.csapi.tracking.Tracker;

/**
 * VastImpressionTracker
 * Vast class for impression tracker
 */
public final class VastImpressionTracker
		extends Tracker {

	public VastImpressionTracker(String url, String id) {
		super(url, id);
	}

	@Override
	public final String toString() {
		return "VastImpressionTracker [" + url + " , " + id + "]";
	}
}
