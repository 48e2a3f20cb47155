package com.obleno.sdk.core;

import com.obleno.sdk.ads.AdDataImpl;

/**
 * An internal interface for classes which can provide ad data.
 *
 */
public interface AdDataProvider {
    /**
     * Get the ad data impl.
     *
     * @return The ad data impl or null.
     */
	public AdDataImpl getOblenoAdData();
}
