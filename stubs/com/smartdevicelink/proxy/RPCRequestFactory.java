// Stand-in for SmartDeviceLink's RPCRequestFactory (only the factory method the app calls).
package com.smartdevicelink.proxy;

import com.smartdevicelink.proxy.rpc.SetGlobalProperties;

public class RPCRequestFactory {
    public static SetGlobalProperties buildSetGlobalProperties(String helpPrompt, String timeoutPrompt, Integer correlationID) {
        SetGlobalProperties request = new SetGlobalProperties();
        request.setHelpPrompt(helpPrompt);
        request.setTimeoutPrompt(timeoutPrompt);
        request.setCorrelationID(correlationID);
        return request;
    }
}
