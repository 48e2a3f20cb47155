package com.valdedex.geofence_sdk.geofence;

/**
 * Limits of the geofence event queue: how many events it keeps and how many one request sends.
 */
public class R1GeofencePolicy {
    private static final R1GeofencePolicy instance = new R1GeofencePolicy();

    public static R1GeofencePolicy getInstance() {
        return instance;
    }

    public int getMaxQueueSize() {
        return 100;
    }

    public int getMaxBatchSize() {
        return 20;
    }
}
