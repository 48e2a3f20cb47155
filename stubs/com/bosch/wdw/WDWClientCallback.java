// Stand-in for the missing part of the wrong-way-driver (com.bosch.wdw) client: WDWClientCallback. The warning service can't be had here (see impl/WdwMonitor).
package com.bosch.wdw;

/**
 * What the client reports to the app.
 */
public interface WDWClientCallback {
    void onAreaEntered();

    void onAreaLeft();

    void onAvailabilityChanged(Availability availability);

    void onDataCollected(String data);

    void onErrorOccured(Error error);

    void onWarningReceived(WarningEvent warningEvent);
}
