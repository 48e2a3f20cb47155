package com.obleno.sdk;

import android.location.Criteria;

/**
 * What the app hands to OblenoSDK.initialize: location, metrics and consent settings.
 */
public class OblenoSDKConfig {

    public enum GDPRConsent {
        NOT_ASKED, GRANTED, DENIED
    }

    /**
     * How often the SDK may read the location, and with which provider criteria; a negative
     * interval turns location off.
     */
    public static class LocationParameters {
        private final long updateInterval;
        private final Criteria criteria;

        public LocationParameters(long updateInterval, Criteria criteria) {
            this.updateInterval = updateInterval;
            this.criteria = criteria;
        }

        public long getUpdateInterval() {
            return updateInterval;
        }

        public Criteria getCriteria() {
            return criteria;
        }
    }

    public LocationParameters locationParameters;
    /** Seconds between metrics pings. */
    public int metricsPingInterval = 60;
    public boolean profileDataDisable;
    public GDPRConsent gdprConsentValue = GDPRConsent.NOT_ASKED;
}
