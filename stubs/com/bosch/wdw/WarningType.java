// Stand-in for the missing part of the wrong-way-driver (com.bosch.wdw) client: WarningType. The warning service can't be had here (see impl/WdwMonitor).
package com.bosch.wdw;

/**
 * What a warning says: no wrong-way driver, one ahead of this driver, or this driver is one.
 */
public enum WarningType {
    NoWWD,
    WWDInFront,
    IAmWWD
}
