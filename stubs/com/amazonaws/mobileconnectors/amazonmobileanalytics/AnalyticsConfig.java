// Stand-in for AWS Mobile Analytics' AnalyticsConfig (aws-android-sdk-mobileanalytics is not served here).
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

public class AnalyticsConfig {
    private boolean allowsWANDelivery = true;

    public AnalyticsConfig withAllowsWANDelivery(boolean allowsWANDelivery) {
        this.allowsWANDelivery = allowsWANDelivery;
        return this;
    }

    public boolean getAllowsWANDelivery() {
        return allowsWANDelivery;
    }
}
