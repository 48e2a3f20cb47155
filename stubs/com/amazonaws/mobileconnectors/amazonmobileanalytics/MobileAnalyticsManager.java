// Stand-in for AWS Mobile Analytics' MobileAnalyticsManager (aws-android-sdk-mobileanalytics is not
// served here): one manager per app id, holding its event and session clients.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.content.Context;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Regions;

import java.util.HashMap;
import java.util.Map;

public class MobileAnalyticsManager {
    private static final Map<String, MobileAnalyticsManager> instances = new HashMap<>();

    private final EventClient eventClient = new EventClient();
    private final SessionClient sessionClient = new SessionClient();
    private final AnalyticsConfig config;

    private MobileAnalyticsManager(AnalyticsConfig config) {
        this.config = config;
    }

    public static synchronized MobileAnalyticsManager getOrCreateInstance(Context context, String appId, Regions region,
                                                                          AWSCredentialsProvider credentialsProvider,
                                                                          AnalyticsConfig config, Object callback) {
        if (context == null || appId == null || credentialsProvider == null) {
            throw new IllegalArgumentException("context, app id and credentials are required");
        }
        MobileAnalyticsManager manager = instances.get(appId);
        if (manager == null) {
            manager = new MobileAnalyticsManager(config != null ? config : new AnalyticsConfig());
            instances.put(appId, manager);
        }
        return manager;
    }

    public EventClient getEventClient() {
        return eventClient;
    }

    public SessionClient getSessionClient() {
        return sessionClient;
    }
}
