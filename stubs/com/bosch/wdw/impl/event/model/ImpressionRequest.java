// Stand-in for the missing part of the wrong-way-driver (com.bosch.wdw) client: who an impression is from.
package com.bosch.wdw.impl.event.model;

public final class ImpressionRequest {
    public final String sessionData;
    public final String appId;
    public final String placementId;
    public final String deviceId;

    public ImpressionRequest(String sessionData, String appId, String placementId, String deviceId) {
        this.sessionData = sessionData;
        this.appId = appId;
        this.placementId = placementId;
        this.deviceId = deviceId;
    }
}
