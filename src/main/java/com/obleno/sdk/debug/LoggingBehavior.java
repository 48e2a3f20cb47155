/*
 * Logging switches that Logger checks; toString gives each one's string value, which Logger sends
 * as the monitoring "behavior" field.
 */
package com.obleno.sdk.debug;

public enum LoggingBehavior {
    DEVELOPER_ERRORS("developer_errors"), INFORMATIONAL("informational"), ERRORS("obleno_sdk_errors"), NETWORK_REQUESTS("network_requests");

    private String value;

    private LoggingBehavior(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
