/*
 * Plain data holder that groups a named event's trackers by kind, with maps for custom data and
 * extras; it holds no logic.
 */
package com.obleno.sdk.csapi.tracking;

import java.util.ArrayList;
import java.util.HashMap;

public final class TrackingEvents {
    public String name;
    public ArrayList<Tracker> trackers;
    public ArrayList<Tracker> impressionTrackers;
    public ArrayList customTrackers;
    public ArrayList<Tracker> clickTrackers;
    public ArrayList<Tracker> errorTrackers;
    public HashMap<String, Object> customData;
    public HashMap<String, Object> extras;
}
