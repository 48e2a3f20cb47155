package com.obleno.sdk.interactiveAds.actions.base;

import android.content.Context;

import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveFinishedAction;
import com.obleno.sdk.csapi.adinfo.vo.interactive.types.ActionType;

import java.util.ArrayList;
import java.util.Map;

/**
 * Base of the actions an interactive ad runs (browse, call, download, ...): perform does the
 * work and reports its events to the listener; notifyFinished ends it.
 */
public abstract class InteractiveAction {

    protected final InteractiveFinishedAction adInteraction;
    public final Map<String, String> params;
    public final ArrayList<Map<String, String>> trackingEvents;
    public final ActionType actionType;
    protected Context appContext;
    protected ActionListener listener;
    private boolean finished;

    protected InteractiveAction(InteractiveFinishedAction definition) {
        this.params = definition.params;
        this.trackingEvents = definition.trackingEvents;
        this.actionType = definition.actionType;
        this.adInteraction = definition;
    }

    public abstract void perform(Context context);

    public final void start(Context context) {
        appContext = context.getApplicationContext();
        perform(context);
    }

    public void onResumed() {
    }

    public final InteractiveFinishedAction getDefinition() {
        return adInteraction;
    }

    public final void setListener(ActionListener listener) {
        this.listener = listener;
    }

    protected final void reportEvent(String event) {
        if (listener != null) {
            listener.onActionEvent(event, adInteraction);
        }
    }

    protected final void reportEvent(String event, Map<String, String> eventParams) {
        if (listener != null) {
            listener.onActionEventWithData(event, adInteraction, eventParams);
        }
    }

    /** Reports "error" and ends the action. */
    protected final void failAndFinish() {
        reportEvent("error");
        notifyFinished();
    }

    protected final void notifyFinished() {
        if (!finished) {
            finished = true;
            if (listener != null) {
                listener.onActionFinished(this);
            }
        }
    }
}
