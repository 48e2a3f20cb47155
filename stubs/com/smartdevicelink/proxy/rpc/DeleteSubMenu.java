// Stand-in for SmartDeviceLink's DeleteSubMenu (the car head unit can't be had here; see SdlProxyALM).
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCRequest;

public class DeleteSubMenu extends RPCRequest {
    private Integer menuID;

    public Integer getMenuID() {
        return menuID;
    }

    public void setMenuID(Integer menuID) {
        this.menuID = menuID;
    }
}
