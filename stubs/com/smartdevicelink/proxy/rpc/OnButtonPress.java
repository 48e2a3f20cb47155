// Stand-in for SmartDeviceLink's OnButtonPress (the car head unit can't be had here; see SdlProxyALM).
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCNotification;
import com.smartdevicelink.proxy.rpc.enums.ButtonName;

public class OnButtonPress extends RPCNotification {
    private ButtonName buttonName;
    private Integer customButtonName;

    public ButtonName getButtonName() {
        return buttonName;
    }

    public void setButtonName(ButtonName buttonName) {
        this.buttonName = buttonName;
    }

    public Integer getCustomButtonName() {
        return customButtonName;
    }

    public void setCustomButtonName(Integer customButtonName) {
        this.customButtonName = customButtonName;
    }
}
