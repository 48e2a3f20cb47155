/*
 * Custom click tracker for VAST ads: the URL and id go unchanged to Tracker, and the only addition
 * is a labelled toString for logs.
 */
package com.obleno.sdk.csapi.tracker.vast;

import com.obleno.sdk.csapi.tracking.Tracker;

/**
 * VastCustomClickTracker ( custom click tracker )
 */
public final class VastCustomClickTracker
		extends Tracker {

	public VastCustomClickTracker(String url, String id) {
		super(url, id);
	}

	@Override
	public final String toString() {
		return "VastCustomClickTracker [" + url + " , " + id + "]";
	}
}
