// Stand-in for SmartDeviceLink's LockScreenStatus (the car head unit can't be had here; see SdlProxyALM).
package com.smartdevicelink.proxy.rpc.enums;

public enum LockScreenStatus {
    REQUIRED, OPTIONAL, OFF
}
