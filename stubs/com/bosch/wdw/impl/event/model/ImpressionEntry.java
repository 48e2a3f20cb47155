// Stand-in for the missing part of the wrong-way-driver (com.bosch.wdw) client: one impression: when and where, with the radio scan beside it.
package com.bosch.wdw.impl.event.model;

import android.location.Location;

import com.bosch.wdw.impl.session.scan.model.ScanEntry;

import java.util.List;

public final class ImpressionEntry {
    public final String timestamp;
    public final int impressionCount;
    public final int numEntries;
    public final Location location;
    public final List<ScanEntry> cellEntries;
    public final List<ScanEntry> wifiEntries;

    public ImpressionEntry(String timestamp, int impressionCount, int numEntries, Location location,
                           List<ScanEntry> cellEntries, List<ScanEntry> wifiEntries) {
        this.timestamp = timestamp;
        this.impressionCount = impressionCount;
        this.numEntries = numEntries;
        this.location = location;
        this.cellEntries = cellEntries;
        this.wifiEntries = wifiEntries;
    }
}
