/*
 * Action for the finishing step. The superclass parses the shared fields, and then the "id" string
 * is mapped to an ActionType.
 */
package com.obleno.sdk.csapi.adinfo.vo.actions;

import com.obleno.sdk.csapi.adinfo.vo.interactive.types.ActionType;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;

import org.json.JSONObject;

public final class InteractiveFinishedAction extends InteractiveAction {
    public ActionType actionType;

    /**
     * A missing "id" is logged and leaves actionType null; an empty id also gives null, and an
     * unrecognised one gives UNKNOWN.
     */
    public InteractiveFinishedAction(JSONObject json) {
        super(json);
        try {
            this.actionType = ActionType.fromValue(json.getString("id"));
        } catch (Exception e) {
            Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", e.getClass().getSimpleName() + ": " + e.getMessage());
        }
    }

    /**
     * Runs during superclass construction, so it returns a constant; "finished" is the key for a
     * single "notification" object.
     */
    @Override
    protected final String triggerName() {
        return "finished";
    }

}
