// Stand-in for the missing part of the wrong-way-driver (com.bosch.wdw) client: one cell or wifi station seen in a scan.
package com.bosch.wdw.impl.session.scan.model;

public final class ScanEntry {
    public final String id;
    public final int signalStrength;

    public ScanEntry(String id, int signalStrength) {
        this.id = id;
        this.signalStrength = signalStrength;
    }
}
