package com.obleno.sdk.core;

import com.obleno.sdk.OblenoAdEvent;

/**
 * <p>
 * Listener interface to be implemented to receive ad events.
 * </p>
 */
public interface AdEventListener {

    /**
     * <p>
     * Called with the ad event.
     * </p>
     *
     * @param eventType The ad event.
     */
	public void onAdEventType(OblenoAdEvent.AdEventType eventType);

}
