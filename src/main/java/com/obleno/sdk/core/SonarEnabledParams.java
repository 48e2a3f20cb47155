package com.obleno.sdk.core;

import java.util.HashMap;

/**
 * Log parameters reporting that sonar is enabled.
 */
final class SonarEnabledParams extends HashMap<String, Object> {

    final OblenoSessionManager manager;

    SonarEnabledParams(OblenoSessionManager manager) {
        this.manager = manager;
        // Value 1 reports sonar as enabled in the log.
        put("sonar_enabled", 1);
    }
}
