// Stand-in for SmartDeviceLink's SystemContext (the car head unit can't be had here; see SdlProxyALM).
package com.smartdevicelink.proxy.rpc.enums;

public enum SystemContext {
    SYSCTXT_MAIN, SYSCTXT_VRSESSION, SYSCTXT_MENU, SYSCTXT_HMI_OBSCURED, SYSCTXT_ALERT
}
