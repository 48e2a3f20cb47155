// Stand-in for SmartDeviceLink's Result (the car head unit can't be had here; see SdlProxyALM).
package com.smartdevicelink.proxy.rpc.enums;

public enum Result {
    SUCCESS, INVALID_DATA, INVALID_ID, DUPLICATE_NAME, REJECTED, ABORTED, GENERIC_ERROR
}
