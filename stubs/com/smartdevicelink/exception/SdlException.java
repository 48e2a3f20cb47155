// Stand-in for SmartDeviceLink's SdlException (the car head unit can't be had here; see SdlProxyALM).
package com.smartdevicelink.exception;

public class SdlException extends Exception {
    public SdlException(String message) {
        super(message);
    }
}
