// Stand-in for SmartDeviceLink's DeleteCommand (the car head unit can't be had here; see SdlProxyALM).
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCRequest;

public class DeleteCommand extends RPCRequest {
    private Integer cmdID;

    public Integer getCmdID() {
        return cmdID;
    }

    public void setCmdID(Integer cmdID) {
        this.cmdID = cmdID;
    }
}
