// Stand-in for SmartDeviceLink's RPCMessage: a request, response or notification, named by its function.
package com.smartdevicelink.proxy;

public abstract class RPCMessage {
    public String getFunctionName() {
        return getClass().getSimpleName().replaceFirst("Response$", "");
    }

    @Override
    public String toString() {
        return getFunctionName();
    }
}
