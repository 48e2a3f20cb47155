package com.obleno.sdk.interactiveAds.detectors.base;

import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveEvent;
import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveFinishedAction;

/**
 * A running detector of one interactive event, as the controller holds it: started, stopped and
 * released by the controller, reporting to its listener.
 */
public abstract class InteractiveAdInstance {
    protected DetectorListener listener;
    /** The action chosen by the detection; the event's own action when none was chosen. */
    public InteractiveFinishedAction selectedAction;

    public abstract void start();

    public abstract void stop();

    public void release() {
        stop();
    }

    public abstract InteractiveEvent getInteractiveAd();

    public InteractiveFinishedAction getAction() {
        if (selectedAction != null) {
            return selectedAction;
        }
        InteractiveEvent event = getInteractiveAd();
        return event != null ? event.action : null;
    }

    public void setListener(DetectorListener listener) {
        this.listener = listener;
    }
}
