package com.obleno.sdk.companionView;

/**
 * How companion ads are requested: the zone, the zone used when it has none, whether to show an
 * ad even outside a break, and how long (ms) it stays after the break.
 */
public class CompanionViewRequestParameters {
    public String zoneId;
    public String fallbackZoneId;
    public boolean alwaysDisplayAds;
    public long extraExposureTime;
}
