// Stand-in for the missing part of the wrong-way-driver (com.bosch.wdw) client: WDWClient. The warning service can't be had here (see impl/WdwMonitor).
package com.bosch.wdw;

import android.content.Context;

import com.bosch.wdw.impl.WdwConfig;
import com.bosch.wdw.impl.WdwMonitor;

/**
 * The app's handle on wrong-way-driver monitoring.
 */
public class WDWClient {
    private final WdwMonitor monitor;

    WDWClient(Context context, WdwConfig config) {
        this.monitor = new WdwMonitor(context, config);
    }

    /** Starts monitoring; problems are reported through WDWClientCallback.onErrorOccured. */
    public void startMonitoring() {
        monitor.start();
    }

    public void stopMonitoring() {
        monitor.stop();
    }

    public boolean isMonitoring() {
        return monitor.isRunning();
    }
}
