// Stand-in for SmartDeviceLink's SetGlobalProperties (the car head unit can't be had here; see SdlProxyALM).
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCRequest;

public class SetGlobalProperties extends RPCRequest {
    private String helpPrompt;
    private String timeoutPrompt;

    public String getHelpPrompt() {
        return helpPrompt;
    }

    public void setHelpPrompt(String helpPrompt) {
        this.helpPrompt = helpPrompt;
    }

    public String getTimeoutPrompt() {
        return timeoutPrompt;
    }

    public void setTimeoutPrompt(String timeoutPrompt) {
        this.timeoutPrompt = timeoutPrompt;
    }
}
