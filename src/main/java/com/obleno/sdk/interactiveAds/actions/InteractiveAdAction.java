package com.obleno.sdk.interactiveAds.actions;

import android.content.Context;

import com.obleno.sdk.ads.AdDataImpl;
import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveFinishedAction;
import com.obleno.sdk.csapi.adinfo.vo.interactive.types.ActionType;
import com.obleno.sdk.interactiveAds.actions.base.InteractiveAction;

/**
 * The skip action: reports "skip", which the controller turns into AD_SKIPPED, and ends.
 */
public final class InteractiveAdAction extends InteractiveAction {
    /** The ad the action was started for. */
    public AdDataImpl adData;

    public InteractiveAdAction(InteractiveFinishedAction definition) {
        super(definition);
    }

    @Override
    public final void perform(Context context) {
        if (actionType != ActionType.SKIP_AD) {
            failAndFinish();
            return;
        }
        reportEvent("skip");
        notifyFinished();
    }
}
