/*
 * Wraps one event object: an optional "method" object becomes a DetectedMethod and an optional
 * "actionType" object becomes an InteractiveFinishedAction, and a missing key leaves that field
 * null.
 */
package com.obleno.sdk.csapi.adinfo.vo.actions;

import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;

import org.json.JSONObject;

public final class InteractiveEvent {
    public DetectedMethod method;
    public InteractiveFinishedAction action;
    private final String eventType = "method";

    public InteractiveEvent(JSONObject json) {
        try {
            // Both parts share one try block, so if "method" is not an object the exception also
            // skips the actionType parse.
            if (json.has("method")) {
                this.method = new DetectedMethod(json.getJSONObject("method"));
            }
            if (json.has("actionType")) {
                this.action = new InteractiveFinishedAction((json.getJSONObject("actionType")));
            }
        } catch (Exception e) {
            Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", e.getClass().getSimpleName() + ": " + e.getMessage());
        }
    }
}
