/*
 * Opens an ad-supplied url in whatever app handles a view intent, reports "started" or "error",
 * and then finishes. A missing url fails the action instead.
 */
package com.obleno.sdk.interactiveAds.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveFinishedAction;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.interactiveAds.actions.base.InteractiveAction;

public final class BrowserAction extends InteractiveAction {

    public BrowserAction(InteractiveFinishedAction aAdInteraction) {
        super(aAdInteraction);
    }

    /**
     * Opens the url with a view intent (browser app)
     */
    @Override
    public final void perform(Context aContext) {
        if (adInteraction.params.containsKey("url")) {
            String url = adInteraction.params.get("url");
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // NEW_TASK is needed because aContext may not be an Activity, and starting an
                // activity from a non-Activity context without this flag throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                aContext.startActivity(intent);
                reportEvent("started");
            } catch (Exception e) {
                Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "Browser app missing or scheme missing from url");
                reportEvent("error");
            }
            // Reached after both a successful start and a caught failure, so either outcome ends
            // the action here.
            notifyFinished();
        } else {
            Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "url missing");
            failAndFinish();
        }
    }
}
