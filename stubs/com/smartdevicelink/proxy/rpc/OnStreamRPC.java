// Stand-in for SmartDeviceLink's OnStreamRPC (the car head unit can't be had here; see SdlProxyALM).
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCNotification;

public class OnStreamRPC extends RPCNotification {
}
