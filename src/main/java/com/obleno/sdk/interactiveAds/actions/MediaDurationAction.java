package com.obleno.sdk.interactiveAds.actions;

import android.content.Context;

import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveFinishedAction;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.interactiveAds.actions.base.InteractiveAction;
import com.obleno.sdk.util.InteractiveAdsUtils;

/**
 * Reports "extended" when the ad has a valid media file URL and a non-negative duration.
 */
public final class MediaDurationAction extends InteractiveAction {

    public MediaDurationAction(InteractiveFinishedAction aAdInteraction) {
        super(aAdInteraction);
    }

    /**
     * Reports the "extended" event when the ad has a media file and a valid duration
     */
    @Override
    public final void perform(Context aContext) {
        String mediaFileDuration = adInteraction.params.get("mediaFileDuration");
        // Short-circuit order keeps parseLong from seeing null. A non-numeric duration counts
        // as invalid, and zero counts as valid.
        if (!InteractiveAdsUtils.isValidUrl(adInteraction.params.get("mediaFile")) || mediaFileDuration == null || parseDuration(mediaFileDuration) < 0) {
            Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "mediaFile missing from Ad and/or mediaFileDuration invalid");
            failAndFinish();
        } else {
            reportEvent("extended");
        }
    }

    private static long parseDuration(String aDuration) {
        try {
            return Long.parseLong(aDuration);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
