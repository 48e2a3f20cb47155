package com.obleno.sdk.core;

import java.util.HashMap;

/**
 * Log parameters reporting that sonar is disabled.
 */
final class SonarDisabledParams extends HashMap<String, Object> {

    /**
     * Kept only as a link to the manager; the map holds a single flag.
     */
    final OblenoSessionManager manager;

    SonarDisabledParams(OblenoSessionManager manager) {
        this.manager = manager;
        // Value 0 reports sonar as disabled in the log.
        put("sonar_enabled", 0);
    }
}
