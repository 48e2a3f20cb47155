/*
 * Pairs an event name with an optional AdStateInfo; the one-argument constructor leaves stateInfo
 * null, so code that reads it must handle null.
 */
package com.obleno.sdk.csapi.tracking;

public final class TrackingEvent {
    String name;
    AdStateInfo stateInfo;

    public TrackingEvent(String name){
        this.name = name;
        this.stateInfo = null;
    }

    public TrackingEvent(String name, AdStateInfo stateInfo){
        this.name = name;
        this.stateInfo = stateInfo;
    }
}
