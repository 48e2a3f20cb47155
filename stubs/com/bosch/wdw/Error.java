// Stand-in for the missing part of the wrong-way-driver (com.bosch.wdw) client: Error. The warning service can't be had here (see impl/WdwMonitor).
package com.bosch.wdw;

/**
 * Why monitoring can't run; handed to WDWClientCallback.onErrorOccured.
 */
public enum Error {
    MissingPermission,
    UnsupportedHardware,
    LocationServiceDisabled,
    PushNotAvailable
}
