// Stand-in for SmartDeviceLink's TextAlignment (the car head unit can't be had here; see SdlProxyALM).
package com.smartdevicelink.proxy.rpc.enums;

public enum TextAlignment {
    LEFT_ALIGNED, RIGHT_ALIGNED, CENTERED
}
