/*
 * Opens a pass file from the passFileURL param with an app registered for its passMimeType. When
 * no app matches, it falls back to downloading and showing fallbackImageURL through
 * ImageDownloadAction.
 */
package com.obleno.sdk.interactiveAds.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveFinishedAction;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.interactiveAds.actions.base.InteractiveAction;

public final class PassFileAction extends InteractiveAction {

    /**
     * Holds the fallback ImageDownloadAction, which is given this action's listener.
     */
    InteractiveAction fallbackAction;

    public PassFileAction(InteractiveFinishedAction aAdInteraction) {
        super(aAdInteraction);
    }

    /**
     * Starts an implicit intent with the passfile url
     * If no passFileApp is found it tries to download and display image from the fallbackImageUrl
     */
    @Override
    public final void perform(Context aContext) {
        if (!adInteraction.params.containsKey("passMimeType") || !adInteraction.params.containsKey("passFileURL")) {
            Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "passMimeType or passFileURL missing");
            failAndFinish();
            return;
        }
        String mimeType = adInteraction.params.get("passMimeType");
        Uri URI = Uri.parse(adInteraction.params.get("passFileURL"));

        // Create intent with type and data
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // CATEGORY_BROWSABLE limits resolution to activities that accept being opened from a link.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setDataAndType(URI, mimeType);

        if (intent.resolveActivity(aContext.getPackageManager()) != null) {
            aContext.startActivity(intent);
            reportEvent("presented");
        } else if (adInteraction.params.get("fallbackImageURL") != null) {
            reportEvent("fallback");
            Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "No passfile applications found");
            // ImageDownloadAction sees passFileURL in the same params and so downloads
            // fallbackImageURL rather than imageURL.
            fallbackAction = new ImageDownloadAction(adInteraction);
            fallbackAction.setListener(listener);
            fallbackAction.perform(aContext);
        } else {
            reportEvent("error");
            Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "No passfile applications found & no image fallback set");
        }
        // This runs on all three branches, and on the fallback branch it runs before the download
        // has completed.
        notifyFinished();
    }
}
