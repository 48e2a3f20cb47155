// Stand-in for the missing part of the wrong-way-driver (com.bosch.wdw) client: Availability. The warning service can't be had here (see impl/WdwMonitor).
package com.bosch.wdw;

/**
 * Whether warnings can reach this device: Available while monitoring runs.
 */
public enum Availability {
    Available,
    NotAvailable
}
