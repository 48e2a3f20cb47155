// Stand-in for SmartDeviceLink's DialNumberResponse (the car head unit can't be had here; see SdlProxyALM).
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCResponse;

public class DialNumberResponse extends RPCResponse {
}
