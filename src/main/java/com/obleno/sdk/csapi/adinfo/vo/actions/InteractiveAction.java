/*
 * Base for parsed interactive actions. The constructor reads version, params, trackingEvents and
 * notifications from one JSON object, each in its own try block, so a missing or malformed part is
 * logged and affects only that field. Notifications come from two places: a single "notification"
 * object filed under the subclass's triggerName(), and a "notifications" object whose keys name
 * the type. getNotification reads them afterwards. Subclasses supply triggerName() and parse their
 * own extra fields after super(json) returns.
 */
package com.obleno.sdk.csapi.adinfo.vo.actions;

import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.util.InteractiveAdsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class InteractiveAction {

    /**
     * Stays null when "version" is missing from the JSON.
     */
    String version;
    /**
     * params and trackingEvents stay null if their parse fails, so readers must check for null.
     */
    public Map<String, String> params;
    // [[String: String]]
    public ArrayList<Map<String, String>> trackingEvents;

    private Map<String, Map<String, String>> notifications;

    InteractiveAction(JSONObject json) {
        try {
            this.version = json.getString("version");
        } catch (Exception e) {
            Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", e.getClass().getSimpleName() + ": " + e.getMessage());
        }
        try {
            JSONObject paramsObject = json.getJSONObject("params");
            Map<String, String> params = new HashMap<String, String>();
            for (Iterator<String> iter = paramsObject.keys(); iter.hasNext(); ) {
                String key = iter.next();
                String value = paramsObject.getString(key);
                params.put(key, value);
            }
            // Assigned only after the whole loop succeeds, so one unreadable entry leaves params
            // null rather than partly filled.
            this.params = params;
        } catch (Exception e) {
            Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", e.getClass().getSimpleName() + ": " + e.getMessage());
        }
        try {
            JSONArray trackingEventsObject = json.getJSONArray("trackingEvents");
            ArrayList<Map<String, String>> trackingEvents = new ArrayList<Map<String, String>>();
            for (int i = 0; i < trackingEventsObject.length(); i++) {
                JSONObject event = trackingEventsObject.getJSONObject(i);
                Map<String, String> map = new HashMap<String, String>();
                for (Iterator<String> iter = event.keys(); iter.hasNext(); ) {
                    String key = iter.next();
                    String value = event.getString(key);
                    map.put(key, value);
                }
                trackingEvents.add(map);
            }
            // As with params, a failure in any event drops the whole list, and trackingEvents
            // stays null.
            this.trackingEvents = trackingEvents;
        } catch (Exception e) {
            Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", e.getClass().getSimpleName() + ": " + e.getMessage());
        }
        // Created outside the try blocks and always assigned, so notifications is never null and
        // getNotification can call get on it directly.
        Map<String, Map<String, String>> resultingNotifications = new HashMap<String, Map<String, String>>();
        try {
            if (json.has("notification")) {
                Map<String, String> notification = InteractiveAdsUtils.jsonToMap(json.getJSONObject("notification"));
                // triggerName() is a virtual call made during construction, so an override must
                // not depend on subclass state.
                String notificationType = triggerName();
                resultingNotifications.put(notificationType, notification);
            }
        } catch (Exception e) {
            Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", e.getClass().getSimpleName() + ": " + e.getMessage());
        }
        try {
            // These entries are put after the single "notification", so a matching key replaces
            // it; e.g. for InteractiveFinishedAction, a "finished-android" entry overwrites the
            // "notification" entry stored under "finished".
            if (json.has("notifications")) {
                JSONObject notifications = json.getJSONObject("notifications");
                for (Iterator<String> iter = notifications.keys(); iter.hasNext(); ) {
                    String key = iter.next();
                    // Keys ending in "-ios" are skipped before their values are read, so a
                    // malformed iOS entry cannot throw.
                    if (key.endsWith("-ios")) {
                        continue;
                    }
                    Map<String, String> notification = InteractiveAdsUtils.jsonToMap(notifications.getJSONObject(key));
                    if (key.endsWith("-android")) {
                        // Strips the platform tag so lookups use the bare type, e.g.
                        // "shown-android" is stored as "shown"; untagged keys are stored as they
                        // are.
                        key = key.replace("-android", "");
                    }
                    resultingNotifications.put(key, notification);
                }
            }
        } catch (Exception e) {
            // Entries put before an exception are kept, because the map is filled in place rather
            // than assigned at the end.
            Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", e.getClass().getSimpleName() + ": " + e.getMessage());
        }
        this.notifications = resultingNotifications;
    }

    protected abstract String triggerName();

    /**
     * Returns null for a type that has no entry.
     */
    public final Map<String, String> getNotification(String notificationType) {
        return this.notifications.get(notificationType);
    }

}
