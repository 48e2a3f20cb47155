// Stand-in for SmartDeviceLink's SoftButtonType (the car head unit can't be had here; see SdlProxyALM).
package com.smartdevicelink.proxy.rpc.enums;

public enum SoftButtonType {
    SBT_TEXT, SBT_IMAGE, SBT_BOTH
}
