// Stand-in for SmartDeviceLink's OnRPCResponseListener: called with the response to the one request it is set on.
package com.smartdevicelink.proxy.rpc.listeners;

import com.smartdevicelink.proxy.RPCResponse;
import com.smartdevicelink.proxy.rpc.enums.Result;

public abstract class OnRPCResponseListener {
    private int listenerType;

    public void setListenerType(int listenerType) {
        this.listenerType = listenerType;
    }

    public abstract void onResponse(int correlationId, RPCResponse response);

    public void onError(int correlationId, Result resultCode, String info) {
    }
}
