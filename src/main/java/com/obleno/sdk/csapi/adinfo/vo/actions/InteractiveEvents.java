/*
 * Parses a JSON string holding an "events" array into InteractiveEvent objects, one per element,
 * in array order.
 */
package com.obleno.sdk.csapi.adinfo.vo.actions;

import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class InteractiveEvents {
    public List<InteractiveEvent> events;

    public InteractiveEvents(String json) {
        // The list is built before parsing and always assigned, so events is never null; malformed
        // JSON or a missing "events" key gives an empty list.
        List<InteractiveEvent> events = new ArrayList<InteractiveEvent>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("events")) {
                JSONArray eventsObject = jsonObject.getJSONArray("events");
                for (int i = 0; i < eventsObject.length(); i++) {
                    // The cast throws if an element is not an object; events already added are
                    // kept and the rest of the array is skipped.
                    JSONObject eventObject = (JSONObject) eventsObject.get(i);
                    InteractiveEvent event = new InteractiveEvent(eventObject);
                    events.add(event);
                }
            }
        } catch (Exception e) {
            Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", e.getClass().getSimpleName() + ": " + e.getMessage());
        }
        this.events = events;
    }
}
