package com.obleno.sdk.monitoring;

import android.app.Application;

import com.obleno.sdk.monitoring.listener.MonitoringListener;
import com.obleno.sdk.monitoring.service.AmazonAnalyticsMonitor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The `MonitoringManager` has the responsibility of receiving monitoring events from the core Framework and
 * forwarding them to the necessary services
 */
public class MonitoringManager {
    private static final String TAG = "a";

    // region Properties

    private static List<MonitoringListener> services;
    private static List<String> categories;
    /**
     * All state is static and shared process-wide. Monitoring stays off until start() succeeds,
     * and reset() brings it back to this state.
     */
    private static int level = MonitoringLevel.None.value;

    /**
     * Defines the levels that monitoring might take
     */
    public enum MonitoringLevel {
        /// We should never have this level. It is merely used as a placeholder for an empty value
        Unknown(-1),
        /// We don't want any monitoring event to be reported
        None(0),
        /// Monitoring events that report errors
        Error(1),
        /// More like warning, info and error levels, these events only report additional information
        Debug(2),
        /// Communication between the SDK and interaction service should be reported
        Verbose(3);

        final int value;

        MonitoringLevel(int level) {
            value = level;
        }
    }

    // endregion

    // region Interface

    /**
     * @param application the application that calls this method
     * @param providers list of configured monitoring nodes
     */
    public static void start(final Application application, final NodeList providers) {
        try {
            // nothing to configure, or monitoring is already enabled
            if (providers == null || providers.getLength() <= 0 || isEnabled()) {
                return;
            }

            // get application level
            String levelValue = ((Element) providers.item(0)).getElementsByTagName("sdk-monitoring-level").item(0).getTextContent();
            // A non-numeric level throws, and the catch below then resets. If a later step fails,
            // the catch resets the level back to None.
            level = Integer.valueOf(levelValue);
            // when monitoring is disabled (value =  0, or unknown value means 0 or less )
            if (level <= MonitoringLevel.None.value) {
                reset();
                return;
            }

            // initiate monitoring
            NodeList items = ((Element) providers.item(0)).getElementsByTagName("sdk-monitoring-services");
            List<MonitoringListener> serviceProviders = new ArrayList<>();
            // get and initiate services
            NodeList services2 = ((Element) items.item(0)).getElementsByTagName("sdk-monitoring-service");
            // Services with an unrecognised name are skipped silently, and only
            // "Amazon-Mobile-Analytics" is built.
            for (int i = 0; i < services2.getLength(); i++) {
                String name = ((Element) services2.item(i)).getAttribute("name");
                MonitoringListener listener = null;
                switch (name) {
                    case "Amazon-Mobile-Analytics":
                        listener = AmazonAnalyticsMonitor.ConfigParser.create(application, services2.item(i));
                        break;
                }
                if (listener != null) {
                    serviceProviders.add(listener);
                }
            }

            services = serviceProviders;
            if (services.size() == 0) {
                reset();
                return;
            }

            // get and initiate categories for reporting events
            categories = new ArrayList<>();
            Node node = ((Element) providers.item(0)).getElementsByTagName("sdk-monitoring-categories").item(0);
            NodeList categoryList = node.getChildNodes();
            for (int i = 0; i < categoryList.getLength(); i++) {
                Node category = categoryList.item(i);
                // Only element children count as categories, so text nodes such as whitespace
                // between tags are ignored.
                if (category.getNodeType() == Node.ELEMENT_NODE) {
                    categories.add(category.getTextContent());
                }
            }

            // With no categories, isEnabled() is false even though services were configured, so
            // the state is cleared.
            if (categories.size() <= 0) {
                reset();
            }
        }
        catch (Exception ex) {
            reset();
        }
    }

    /**
     * Report an event to third-party services
     *
     * @param eventLevel the event level  which distinguished between an error or other type of reporting event
     * @param event the event to be reported
     */
    public static void report(MonitoringLevel eventLevel, Map<String, Object> event) {
        try {
            // level is none or event does not match the given level, or already reset. Do nothing

            if (isEnabled() == false || level < eventLevel.value
                    || (categories != null && categories.contains(event.get("category")) == false)) {
                return;
            }

            // report to the service provider
            for (MonitoringListener listener : services) {
                // Any exception is swallowed. If one listener throws, the listeners after it do
                // not receive the event.
                listener.onEvent(event);
            }
        }
        catch(Exception ex) {
            // do nothing
        }
    }

    // endregion

    // region Private

    public static boolean isEnabled() {
        // Enabled requires both a level above None and a non-empty category list. This is the
        // state that start() leaves only on success.
        return level > MonitoringLevel.None.value && categories != null && categories.size() > 0;
    }

    private static void reset() {
        services = null;
        categories = null;
        level = MonitoringLevel.None.value;
    }

    // endregion
}
