// Stand-in for SmartDeviceLink's ListFiles (the car head unit can't be had here; see SdlProxyALM).
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCRequest;

public class ListFiles extends RPCRequest {
}
