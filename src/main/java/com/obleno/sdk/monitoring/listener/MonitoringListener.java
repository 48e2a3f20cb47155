package com.obleno.sdk.monitoring.listener;

import java.util.Map;

/**
 * The Monitoring services that the SDK supports will be conforming to this protocol, allowing the SDK to listen
 * to events that are triggered by the Core Framework
 */
public interface MonitoringListener {
    /**
     * Invoked whenever an event happen to be reported.
     *
     * @param event the monitoring event
     */
    void onEvent(Map<String, Object> event);
}
