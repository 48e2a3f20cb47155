package com.valdedex.geofence_sdk.geofence;

import android.content.Context;
import android.location.Location;

import com.valdedex.geofence_sdk.R1GeofenceSDKManager;
import com.valdedex.geofence_sdk.event.R1Event;
import com.valdedex.geofence_sdk.event.R1EventManager;
import com.valdedex.geofence_sdk.log.R1LogEvent;
import com.valdedex.geofence_sdk.network.R1NetworkManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's geofences (loaded from the R1 server): circles checked against each location, beacon
 * regions handed to the beacon manager. Entering or leaving one is queued as an event, sent, shown
 * as a notification and told to the app's geofence listener.
 */
public class R1GeofenceManager {
    private static final R1GeofenceManager instance = new R1GeofenceManager();

    private final List<R1Geofence> geofences = new ArrayList<>();
    private final Set<String> inside = new HashSet<>();
    private Location lastLocation;

    public static R1GeofenceManager getInstance() {
        return instance;
    }

    public void initGeofenceManager(Context context) {
        R1NetworkManager.getInstance().loadGeofences();
    }

    /** Replaces the geofences with those the server sent. */
    public void setGeofences(List<R1Geofence> loaded) {
        ArrayList<R1Geofence> beacons;
        Location location;
        synchronized (this) {
            geofences.clear();
            geofences.addAll(loaded);
            inside.retainAll(ids());
            beacons = getBeaconList();
            location = lastLocation;
        }
        if (R1GeofenceSDKManager.getInstance().getR1GeofenceListener() != null) {
            R1GeofenceSDKManager.getInstance().getR1GeofenceListener().onR1GeofencesAdded(new ArrayList<>(loaded));
        }
        if (!beacons.isEmpty()) {
            R1BeaconManager.getInstance().bindConsumer();
        }
        if (location != null) {
            onLocationChanged(location);
        }
    }

    private Set<String> ids() {
        Set<String> ids = new HashSet<>();
        for (R1Geofence geofence : geofences) {
            ids.add(geofence.getId());
        }
        return ids;
    }

    public synchronized R1Geofence getR1Geofence(String id) {
        for (R1Geofence geofence : geofences) {
            if (geofence.getId() != null && geofence.getId().equals(id)) {
                return geofence;
            }
        }
        return null;
    }

    public synchronized ArrayList<R1Geofence> getBeaconList() {
        ArrayList<R1Geofence> beacons = new ArrayList<>();
        for (R1Geofence geofence : geofences) {
            if (geofence.getRegion() != null) {
                beacons.add(geofence);
            }
        }
        return beacons;
    }

    void onLocationChanged(Location location) {
        List<R1Geofence> entered = new ArrayList<>();
        List<R1Geofence> exited = new ArrayList<>();
        synchronized (this) {
            lastLocation = location;
            for (R1Geofence geofence : geofences) {
                if (geofence.getRegion() != null) {
                    continue;
                }
                float[] distance = new float[1];
                Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                        geofence.getLatitude(), geofence.getLongitude(), distance);
                boolean in = distance[0] <= geofence.getRadius();
                if (in && inside.add(geofence.getId())) {
                    entered.add(geofence);
                } else if (!in && inside.remove(geofence.getId())) {
                    exited.add(geofence);
                }
            }
        }
        for (R1Geofence geofence : entered) {
            transition(geofence, R1Event.EVENT_ENTER, location);
        }
        for (R1Geofence geofence : exited) {
            transition(geofence, R1Event.EVENT_EXIT, location);
        }
    }

    private void transition(R1Geofence geofence, String type, Location location) {
        R1GeofenceSDKManager sdk = R1GeofenceSDKManager.getInstance();
        sdk.getLogEventListener().onLogEventReceived(new R1LogEvent("Transition", type + " Fired:", geofence.getName()));
        R1EventManager.getInstance().addEventToList(type, geofence.getId(), location);
        R1NetworkManager.getInstance().processRequest();
        R1LocalNotification.getInstance().sendNotification(geofence.getId(), type, geofence.getName());
        if (sdk.getR1GeofenceListener() != null) {
            if (R1Event.EVENT_ENTER.equals(type)) {
                sdk.getR1GeofenceListener().onR1GeofenceEntry(geofence);
            } else {
                sdk.getR1GeofenceListener().onR1GeofenceExit(geofence);
            }
        }
    }

    public synchronized void cleanup() {
        geofences.clear();
        inside.clear();
        lastLocation = null;
    }
}
