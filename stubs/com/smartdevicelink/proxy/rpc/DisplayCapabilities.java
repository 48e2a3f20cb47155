// Stand-in for SmartDeviceLink's DisplayCapabilities (the car head unit can't be had here; see SdlProxyALM).
package com.smartdevicelink.proxy.rpc;

public class DisplayCapabilities {
    private Boolean graphicSupported;

    public Boolean getGraphicSupported() {
        return graphicSupported;
    }

    public void setGraphicSupported(Boolean graphicSupported) {
        this.graphicSupported = graphicSupported;
    }
}
