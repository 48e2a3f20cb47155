// Stand-in for SmartDeviceLink's SoftButton (the car head unit can't be had here; see SdlProxyALM).
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.rpc.enums.SoftButtonType;

public class SoftButton {
    private Integer softButtonID;
    private String text;
    private SoftButtonType type;
    private Boolean isHighlighted;

    public Integer getSoftButtonID() {
        return softButtonID;
    }

    public void setSoftButtonID(Integer softButtonID) {
        this.softButtonID = softButtonID;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public SoftButtonType getType() {
        return type;
    }

    public void setType(SoftButtonType type) {
        this.type = type;
    }

    public Boolean getIsHighlighted() {
        return isHighlighted;
    }

    public void setIsHighlighted(Boolean isHighlighted) {
        this.isHighlighted = isHighlighted;
    }
}
