// Stand-in for SmartDeviceLink's RPCNotification: what the head unit reports unasked.
package com.smartdevicelink.proxy;

public class RPCNotification extends RPCMessage {
}
