package com.obleno.sdk.core;

import android.location.Location;

/**
 * Receives each location the SDK's tracker gets.
 */
public interface OblenoLocationListener {
    void onLocationChanged(Location location);
}
