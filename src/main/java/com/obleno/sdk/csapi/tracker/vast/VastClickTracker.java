/*
 * Click tracker for VAST ads: hands the URL and id straight to Tracker, which sends them, and only
 * adds a labelled toString.
 */
package com.obleno.sdk.csapi.tracker.vast;

import com.obleno.sdk.csapi.tracking.Tracker;

/**
 * VastClickTracker
 * Vast class for click tracker
 */
public final class VastClickTracker
		extends Tracker {

	public VastClickTracker(String url, String id) {
		super(url, id);
	}

	@Override
	public final String toString() {
		return "VastClickTracker [" + url + " , " + id + "]";
	}
}
