// Stand-in for SmartDeviceLink's ImageType (the car head unit can't be had here; see SdlProxyALM).
package com.smartdevicelink.proxy.rpc.enums;

public enum ImageType {
    STATIC, DYNAMIC
}
