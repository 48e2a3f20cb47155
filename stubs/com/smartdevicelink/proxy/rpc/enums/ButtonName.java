// Stand-in for SmartDeviceLink's ButtonName (the car head unit can't be had here; see SdlProxyALM).
package com.smartdevicelink.proxy.rpc.enums;

public enum ButtonName {
    OK, PLAY_PAUSE, SEEKLEFT, SEEKRIGHT, TUNEUP, TUNEDOWN, CUSTOM_BUTTON
}
