// Stand-in for SmartDeviceLink's SdlDisconnectedReason (the car head unit can't be had here; see SdlProxyALM).
package com.smartdevicelink.proxy.rpc.enums;

public enum SdlDisconnectedReason {
    USER_EXIT, IGNITION_OFF, TRANSPORT_ERROR, LANGUAGE_CHANGE, APPLICATION_REQUESTED_DISCONNECT
}
