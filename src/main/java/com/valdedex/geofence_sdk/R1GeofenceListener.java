/*
 * Callbacks for geofence entry and exit, geofences added or removed, location updates and their
 * disconnect. The manager's onStart registers a context that implements them, and onStop drops it.
 */
package com.valdedex.geofence_sdk;

import android.location.Location;

import com.valdedex.geofence_sdk.geofence.R1Geofence;

import java.util.ArrayList;

public interface R1GeofenceListener {
	public void onR1GeofenceEntry(R1Geofence entranceGeofence);

	public void onR1GeofenceExit(R1Geofence exitGeofence);

	public void onR1GeofencesAdded(ArrayList<R1Geofence> addedGeofences);

	public void onR1GeofencesRemoved(ArrayList<R1Geofence> removedGeofences);

	public void onR1LocationUpdate(Location location);

	public void onLocationUpdateDisconnect();
	
}
