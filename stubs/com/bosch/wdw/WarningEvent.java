// Stand-in for the missing part of the wrong-way-driver (com.bosch.wdw) client: WarningEvent. The warning service can't be had here (see impl/WdwMonitor).
package com.bosch.wdw;

/**
 * A warning received from the warning service.
 */
public class WarningEvent {
    private final WarningType currentWarningType;

    public WarningEvent(WarningType currentWarningType) {
        this.currentWarningType = currentWarningType;
    }

    public WarningType getCurrentWarningType() {
        return currentWarningType;
    }
}
