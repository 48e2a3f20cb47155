// Stand-in for the missing part of the wrong-way-driver (com.bosch.wdw) client: a scan: the location with the cells and wifi stations seen there.
package com.bosch.wdw.impl.session.scan.model;

import android.location.Location;

import java.util.List;

public final class ScanResult {
    private final Location location;
    private final List<ScanEntry> cellEntries;
    private final List<ScanEntry> wifiEntries;

    public ScanResult(Location location, List<ScanEntry> cellEntries, List<ScanEntry> wifiEntries) {
        this.location = location;
        this.cellEntries = cellEntries;
        this.wifiEntries = wifiEntries;
    }

    public Location getLocation() {
        return location;
    }

    public List<ScanEntry> getCellEntries() {
        return cellEntries;
    }

    public List<ScanEntry> getWifiEntries() {
        return wifiEntries;
    }
}
