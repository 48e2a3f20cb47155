// Stand-in for SmartDeviceLink's Language (the car head unit can't be had here; see SdlProxyALM).
package com.smartdevicelink.proxy.rpc.enums;

public enum Language {
    EN_US, EN_GB, DE_DE, ES_ES, FR_CA, FR_FR, IT_IT, NO_NO
}
