package com.obleno.sdk.interactiveAds.actions;

import android.content.Context;

import com.obleno.sdk.ads.AdDataImpl;
import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveFinishedAction;
import com.obleno.sdk.interactiveAds.actions.base.InteractiveAction;

/**
 * An action that only reports its own id as the event (e.g. "skip", which the controller turns
 * into AD_SKIPPED) and ends.
 */
public final class InteractiveAdAction extends InteractiveAction {
    /** The ad the action was started for. */
    public AdDataImpl adData;

    public InteractiveAdAction(InteractiveFinishedAction definition) {
        super(definition);
    }

    @Override
    public final void perform(Context context) {
        if (actionType == null) {
            failAndFinish();
            return;
        }
        reportEvent(actionType == com.obleno.sdk.csapi.adinfo.vo.interactive.types.ActionType.SKIP_AD ? "skip" : actionType.name().toLowerCase(java.util.Locale.ROOT));
        notifyFinished();
    }
}
