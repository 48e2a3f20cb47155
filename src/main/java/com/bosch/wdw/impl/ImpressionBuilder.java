package com.bosch.wdw.impl;

import android.location.Location;

import com.bosch.wdw.impl.session.Session;
import com.bosch.wdw.impl.session.scan.model.ScanEntry;
import com.bosch.wdw.impl.session.scan.model.ScanResult;
import com.bosch.wdw.impl.event.model.EventType;
import com.bosch.wdw.impl.event.model.ImpressionEntry;
import com.bosch.wdw.impl.event.model.ImpressionEvent;
import com.bosch.wdw.impl.event.model.ImpressionRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class ImpressionBuilder {

    private final String appId;
    private final SimpleDateFormat dateFormat;
    private Session session;
    private String placementId;
    private String deviceId;
    private int impressionCount;
    private ScanResult scanResult;
    private ImpressionRequest request;

    ImpressionBuilder(String appId) {
        // Formats with a numeric zone offset, which buildImpression cuts off and replaces with
        // "Z".
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        this.appId = appId;
        // Fixing the formatter to UTC makes the offset always "+0000", so removing it loses no
        // information.
        this.dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Builds an impression event from the given scan result.
     * Returns null if no session has been started.
     */
    final ImpressionEvent buildImpression(ScanResult scanResult) {
        // All three session fields must be set, which only start() does; otherwise the method
        // returns null and the counter does not advance.
        if (session != null && placementId != null && deviceId != null) {
            // The first scan of a session becomes the reference point for all later timestamps
            // until start() or reset() clears it.
            if (this.scanResult == null) {
                this.scanResult = scanResult;
            }

            // Number of entries present in both lists.
            int numEntries = Math.min(scanResult.getWifiEntries().size(), scanResult.getCellEntries().size());

            List<ScanEntry> wifiEntries = new ArrayList<>();
            List<ScanEntry> cellEntries = new ArrayList<>();
            for (ScanEntry entry : scanResult.getWifiEntries()) {
                wifiEntries.add(entry);
            }
            for (ScanEntry entry : scanResult.getCellEntries()) {
                cellEntries.add(entry);
            }

            // Elapsed realtime is monotonic; for example, a scan 5,000,000,000 ns after the
            // reference yields an offset of 5000 ms.
            long scanResultOffsetMillis = TimeUnit.NANOSECONDS
                    .toMillis(scanResult.getLocation().getElapsedRealtimeNanos() - this.scanResult.getLocation().getElapsedRealtimeNanos());
            // Timestamp equals the reference fix's wall-clock time plus the monotonic offset, so
            // later scans keep steady spacing even if the device clock jumps.
            Date timestamp = new Date(this.scanResult.getLocation().getTime() + scanResultOffsetMillis);
            String timestampStr = dateFormat.format(timestamp);

            // Drop the zone offset, keeping millisecond precision, and mark the timestamp as UTC.
            timestampStr = timestampStr.substring(0, 23) + "Z";

            ImpressionEntry entry = new ImpressionEntry(timestampStr, impressionCount, numEntries, scanResult.getLocation(),
                    cellEntries, wifiEntries);

            String sessionData = session.getPayload().toString();
            request = new ImpressionRequest(sessionData, appId, placementId, deviceId);
            ImpressionEvent event = new ImpressionEvent(request, EventType.IMPRESSION, Arrays.asList(entry));
            // The counter increases only after a built event, so the first event of a session
            // carries 0.
            impressionCount++;
            return event;
        }

        return null;
    }

    /**
     * Starts a new session with the given data and resets the impression counter.
     */
    final void start(Session session, String placementId, String deviceId) {
        this.session = session;
        this.placementId = placementId;
        this.deviceId = deviceId;
        impressionCount = 0;
        // Clearing the reference scan makes the first scan of the new session its time base.
        scanResult = null;
    }

    final void reset() {
        impressionCount = 0;
        session = null;
        placementId = null;
        deviceId = null;
        scanResult = null;
    }
}
