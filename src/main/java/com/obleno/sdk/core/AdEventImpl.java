/*
 * Pairs an ad event type with the ad data it concerns; both are set only by the constructor and
 * are read back through the OblenoAdEvent getters.
 */
package com.obleno.sdk.core;

import com.obleno.sdk.AdData;
import com.obleno.sdk.OblenoAdEvent;

public final class AdEventImpl implements OblenoAdEvent {
    private AdEventType type;
    private AdData adData;

    public AdEventImpl(AdEventType type, AdData adData) {
        this.type = type;
        this.adData = adData;
    }

	@Override
	public final AdData getAdData() {
		return adData;
	}

    @Override
	public final AdEventType getType() {
        return type;
    }

    @Override
    public final String toString() {
        // Null ad data is printed as the text null rather than failing.
        return super.toString() + "\n" +
                "AdEventType: " + type.toString() + "\n" +
                "AdData: " + ((adData != null) ? adData.toString() : null);
    }
}
