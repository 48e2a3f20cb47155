// Stand-in for the missing part of the wrong-way-driver (com.bosch.wdw) client: PushConfig. The warning service can't be had here (see impl/WdwMonitor).
package com.bosch.wdw;

import java.net.URI;

/**
 * Where the warning service's pushes come from: the push server and this app's variant on it.
 */
public class PushConfig {
    private final URI pushServerUrl;
    private final String variantId;
    private final String variantSecret;

    public PushConfig(URI pushServerUrl, String variantId, String variantSecret) {
        this.pushServerUrl = pushServerUrl;
        this.variantId = variantId;
        this.variantSecret = variantSecret;
    }

    public URI getPushServerUrl() {
        return pushServerUrl;
    }

    public String getVariantId() {
        return variantId;
    }

    public String getVariantSecret() {
        return variantSecret;
    }

    @Override
    public String toString() {
        // The secret is not logged.
        return "PushConfig{pushServerUrl=" + pushServerUrl + ", variantId=" + variantId + "}";
    }
}
