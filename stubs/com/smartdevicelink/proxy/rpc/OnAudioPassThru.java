// Stand-in for SmartDeviceLink's OnAudioPassThru (the car head unit can't be had here; see SdlProxyALM).
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCNotification;

public class OnAudioPassThru extends RPCNotification {
}
