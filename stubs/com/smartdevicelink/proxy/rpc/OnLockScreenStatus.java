// Stand-in for SmartDeviceLink's OnLockScreenStatus (the car head unit can't be had here; see SdlProxyALM).
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCNotification;
import com.smartdevicelink.proxy.rpc.enums.HMILevel;
import com.smartdevicelink.proxy.rpc.enums.LockScreenStatus;

public class OnLockScreenStatus extends RPCNotification {
    private HMILevel hMILevel;
    private LockScreenStatus showLockScreen;

    public HMILevel getHMILevel() {
        return hMILevel;
    }

    public void setHMILevel(HMILevel hMILevel) {
        this.hMILevel = hMILevel;
    }

    public LockScreenStatus getShowLockScreen() {
        return showLockScreen;
    }

    public void setShowLockScreen(LockScreenStatus showLockScreen) {
        this.showLockScreen = showLockScreen;
    }
}
