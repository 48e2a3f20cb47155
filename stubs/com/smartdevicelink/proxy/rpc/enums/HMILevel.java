// Stand-in for SmartDeviceLink's HMILevel (the car head unit can't be had here; see SdlProxyALM).
package com.smartdevicelink.proxy.rpc.enums;

public enum HMILevel {
    HMI_FULL, HMI_LIMITED, HMI_BACKGROUND, HMI_NONE
}
