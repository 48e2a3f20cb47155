package com.obleno.sdk.csapi.tracker.vast;

import com.obleno.sdk.csapi.tracking.Tracker;

/**
 * VastErrorTracker
 * Vast class for error tracker
 */
public final class VastErrorTracker
		extends Tracker {

	/**
	 * Delegates with a zero flag, so both constructors build the same tracker.
	 */
	public VastErrorTracker(String url, String id) {
		this(url, id, (byte) 0);
	}

	// the byte argument is not used
	public VastErrorTracker(String url, String id, byte flag) {
		super(url, id);
	}

	/**
	 * Label includes url and id for logging and debugging output.
	 */
	@Override
	public final String toString() {
		return "VastErrorTracker [" + url + " , " + id + "]";
	}
}
