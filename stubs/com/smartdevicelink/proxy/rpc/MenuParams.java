// Stand-in for SmartDeviceLink's MenuParams (the car head unit can't be had here; see SdlProxyALM).
package com.smartdevicelink.proxy.rpc;

public class MenuParams {
    private Integer parentID;
    private Integer position;
    private String menuName;

    public Integer getParentID() {
        return parentID;
    }

    public void setParentID(Integer parentID) {
        this.parentID = parentID;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
