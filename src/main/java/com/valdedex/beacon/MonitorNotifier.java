package com.valdedex.beacon;

/**
 * Told when the device enters or leaves a monitored beacon region.
 */
public interface MonitorNotifier {
    int INSIDE = 1;
    int OUTSIDE = 0;

    void didEnterRegion(Region region);

    void didExitRegion(Region region);

    void didDetermineStateForRegion(int state, Region region);
}
