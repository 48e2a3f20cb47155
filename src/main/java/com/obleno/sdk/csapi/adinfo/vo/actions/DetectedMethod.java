/*
 * Action parsed from a JSON object. The superclass first reads the shared version, params,
 * tracking events and notifications, and then the "id" string is mapped to an InteractionType.
 */
package com.obleno.sdk.csapi.adinfo.vo.actions;

import com.obleno.sdk.csapi.adinfo.vo.interactive.types.InteractionType;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;

import org.json.JSONObject;

public final class DetectedMethod extends InteractiveAction {
    public InteractionType interactionType;

    /**
     * A missing "id" is logged and leaves interactionType null; an id that matches no
     * InteractionType also yields null, through fromValue.
     */
    DetectedMethod(JSONObject json) {
        super(json);
        try {
            this.interactionType = InteractionType.fromValue(json.getString("id"));
        } catch (Exception e) {
            Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", e.getClass().getSimpleName() + ": " + e.getMessage());
        }
    }

    /**
     * Called from the superclass constructor before this class's fields are set, so it returns a
     * constant; "detected" is the key for a single "notification" object.
     */
    @Override
    protected final String triggerName() {
        return "detected";
    }

}
