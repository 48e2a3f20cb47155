// Stand-in for SmartDeviceLink's AddCommand (the car head unit can't be had here; see SdlProxyALM).
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCRequest;
import java.util.List;

public class AddCommand extends RPCRequest {
    private Integer cmdID;
    private MenuParams menuParams;
    private List<String> vrCommands;

    public Integer getCmdID() {
        return cmdID;
    }

    public void setCmdID(Integer cmdID) {
        this.cmdID = cmdID;
    }

    public MenuParams getMenuParams() {
        return menuParams;
    }

    public void setMenuParams(MenuParams menuParams) {
        this.menuParams = menuParams;
    }

    public List<String> getVrCommands() {
        return vrCommands;
    }

    public void setVrCommands(List<String> vrCommands) {
        this.vrCommands = vrCommands;
    }
}
