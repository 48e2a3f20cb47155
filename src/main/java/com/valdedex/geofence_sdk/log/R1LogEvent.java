package com.valdedex.geofence_sdk.log;

/**
 * One entry of the geofence SDK's event log: its type, message and the geofence it concerns.
 */
public class R1LogEvent {
    public final String type;
    public final String message;
    public final String geofenceName;
    public final long time = System.currentTimeMillis();

    public R1LogEvent(String type, String message, String geofenceName) {
        this.type = type;
        this.message = message;
        this.geofenceName = geofenceName;
    }

    @Override
    public String toString() {
        return type + ": " + message + (geofenceName != null ? " " + geofenceName : "");
    }
}
