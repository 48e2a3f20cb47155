package com.obleno.sdk.monitoring.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.obleno.sdk.monitoring.listener.MonitoringListener;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.AnalyticsConfig;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.AnalyticsEvent;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.amazonaws.regions.Regions;

import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This AmazonAnalytics service captures all monitoring events forwarded by the manager. The config to populate
 * this service will contain any additional identifier that is provided by Amazon, in order to allow for proper
 * recording of the events
 */
public class AmazonAnalyticsMonitor implements MonitoringListener {
    // region Preperties

    private final String eventIdKey = "id";

    /**
     * This is the fallback when regionName is invalid, and the log message below relies on it
     * keeping this value.
     */
    private Regions region = Regions.US_EAST_1;
    private MobileAnalyticsManager analyticsManager;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public final void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
        }

        @Override
        public final void onActivityPaused(Activity activity) {
            // The manager stays null when construction failed, so these callbacks do nothing in
            // that case. Events are submitted on pause so that queued events are sent while the
            // app is in the background.
            if (analyticsManager != null) {
                analyticsManager.getSessionClient().pauseSession();
                analyticsManager.getEventClient().submitEvents();
            }
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            if (analyticsManager != null) {
                analyticsManager.getSessionClient().resumeSession();
            }
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public final void onActivityStarted(Activity activity) {
        }

        @Override
        public final void onActivityStopped(Activity activity) {
        }
    };

    // endregion

    // region MonitoringListener

    /**
     * Forwards monitoring event to Amazon service if it was configured properly
     *
     * @param event event to be reported to Amazon service
     */
    @Override
    public final void onEvent(Map<String, Object> event) {
        if (analyticsManager == null) {
            return;
        }

        // A missing "id" gives a null event name, which is passed to createEvent as it is.
        String eventName = (String)event.get(eventIdKey);
        AnalyticsEvent amazonEvent  = analyticsManager.getEventClient().createEvent(eventName);

        for (Map.Entry<String, Object> prop : event.entrySet()) {
            // Number values become metrics, parsed from toString(), so an Integer 5 becomes 5.0.
            // Any other value, including null, becomes a string attribute ("null" for null). The
            // id key is excluded from the attributes, although a numeric id would still be added
            // as a metric.
            if (prop.getValue() != null && prop.getValue() instanceof Number) {
                amazonEvent.addMetric(prop.getKey(), Double.valueOf(prop.getValue().toString()));
            }
            else if (eventIdKey.equalsIgnoreCase(prop.getKey()) == false) {
                amazonEvent.addAttribute(prop.getKey(), String.valueOf(prop.getValue()));
            }
        }
        analyticsManager.getEventClient().recordEvent(amazonEvent);
    }

    // endregion

    // region AmazonAnalyticsMonitor

    /**
     * Creates a Monitor object that is in charge of reporting events to Amazon service
     *
     * @param application the application that calls this method
     * @param appId      the app id
     * @param regionName the name of region and default is ‘us-east-1’
     * @param allowsWanDelivery if set to true means emptying queue and sending events to amazon server.
     */
    public AmazonAnalyticsMonitor(Application application, String appId, String identityPoolId, String regionName, boolean allowsWanDelivery) {
        try {
            // A null or unknown region name throws. The catch keeps the US_EAST_1 default.
            region = Regions.fromName(regionName);
        }
        catch (Throwable ex) {
            // just log it
            Logger.log(LoggingBehavior.ERRORS, AmazonAnalyticsMonitor.class.getSimpleName(),
                    "Invalid region for " + AmazonAnalyticsMonitor.class.getSimpleName() + ": " + ex.getMessage() + ". Switching to default region: " + region.getName());
        }

        try {
            // create AWS analytics manager
            Context context = application.getApplicationContext();
            // If this call throws, the manager stays null and the lifecycle callbacks are never
            // registered, so onEvent and the callbacks do nothing.
            analyticsManager =
                    MobileAnalyticsManager.getOrCreateInstance(
                            context,
                            appId,
                            region,
                            new CognitoCachingCredentialsProvider(context, identityPoolId, region),
                            new AnalyticsConfig().withAllowsWANDelivery(allowsWanDelivery),
                            null);

            // stop/start session with apps life cycle
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        catch (Throwable ex) {
            // do not throw anything. just log the error
            Logger.log(LoggingBehavior.ERRORS, AmazonAnalyticsMonitor.class.getSimpleName(),
                    "Could not start " + AmazonAnalyticsMonitor.class.getSimpleName() + " with reason: " + ex.getMessage());
        }
    }

    // endregion

    // region Config Parser

    /**
     * Parser for the necessary configurations to instantiate a monitoring service
     */
    public static final class ConfigParser {
        /**
         * Gets the configuration node that corresponds to Amazon parameters, in order to return
         * the appropriate object to start reporting events correctly. @return the service instance to be used by the manager
         *
         * @param application the application that calls this method
         * @param node     the node for AmazonAnalyticsMonitor service
         */
        public static AmazonAnalyticsMonitor create(final Application application, Node node) {
            if (application == null) {
                return null;
            }

            AmazonAnalyticsMonitor monitor = null;
            try {
                Element node2 = (Element)node;
                // A missing app-id or identity-pool-id throws here, and the outer catch returns
                // null.
                String appId = node2.getElementsByTagName("app-id").item(0).getTextContent();
                String identityPoolId = node2.getElementsByTagName("identity-pool-id").item(0).getTextContent();
                String region = null;
                boolean allowsWanDelivery = false;
                try {
                    // These two elements are optional. A missing region leaves null, which the
                    // constructor replaces with US_EAST_1, and a missing WAN flag leaves false.
                    region = node2.getElementsByTagName("region-type").item(0).getTextContent();
                }
                catch (Throwable ex) {
                    // just use default
                }
                try {
                    allowsWanDelivery = Boolean.parseBoolean(node2.getElementsByTagName("allows-wan-delivery").item(0).getTextContent());
                }
                catch (Throwable ex) {
                    // just use default
                }

                // The constructor catches its own failures, so a monitor is returned even when the
                // manager could not be started. Such a monitor ignores every event.
                monitor = new AmazonAnalyticsMonitor(application, appId, identityPoolId, region, allowsWanDelivery);
            }
            catch (final Throwable ex) {
                // incomplete configuration: no monitor is created
            }

            return monitor;
        }
    }

    // endregion
}
