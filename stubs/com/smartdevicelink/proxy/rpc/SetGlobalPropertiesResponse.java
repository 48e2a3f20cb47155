// Stand-in for SmartDeviceLink's SetGlobalPropertiesResponse (the car head unit can't be had here; see SdlProxyALM).
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCResponse;

public class SetGlobalPropertiesResponse extends RPCResponse {
}
