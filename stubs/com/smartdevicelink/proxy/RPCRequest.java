// Stand-in for SmartDeviceLink's RPCRequest: what the app sends to the head unit.
package com.smartdevicelink.proxy;

import com.smartdevicelink.proxy.rpc.listeners.OnRPCResponseListener;

public class RPCRequest extends RPCMessage {
    private Integer correlationID;
    private OnRPCResponseListener onRPCResponseListener;

    public Integer getCorrelationID() {
        return correlationID;
    }

    public void setCorrelationID(Integer correlationID) {
        this.correlationID = correlationID;
    }

    public OnRPCResponseListener getOnRPCResponseListener() {
        return onRPCResponseListener;
    }

    public void setOnRPCResponseListener(OnRPCResponseListener listener) {
        this.onRPCResponseListener = listener;
    }
}
