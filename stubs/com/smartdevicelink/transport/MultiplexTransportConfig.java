// Stand-in for SmartDeviceLink's MultiplexTransportConfig: names the app and security level of the connection to the head unit.
package com.smartdevicelink.transport;

import android.content.Context;

public class MultiplexTransportConfig {
    public static final int FLAG_MULTI_SECURITY_OFF = 0x00;
    public static final int FLAG_MULTI_SECURITY_LOW = 0x10;
    public static final int FLAG_MULTI_SECURITY_MED = 0x20;
    public static final int FLAG_MULTI_SECURITY_HIGH = 0x30;

    private final Context context;
    private final String appId;
    private final int securityLevel;

    public MultiplexTransportConfig(Context context, String appId, int securityLevel) {
        this.context = context;
        this.appId = appId;
        this.securityLevel = securityLevel;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public int getSecurityLevel() {
        return securityLevel;
    }
}
