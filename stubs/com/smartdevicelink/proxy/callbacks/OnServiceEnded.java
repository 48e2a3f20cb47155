// Stand-in for SmartDeviceLink's OnServiceEnded callback (the car head unit can't be had here; see SdlProxyALM).
package com.smartdevicelink.proxy.callbacks;

public class OnServiceEnded {
}
