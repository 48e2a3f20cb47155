/*
 * Starts navigation for an ad, either from a free-text "query" param or from latitude and
 * longitude with an optional label. The navigationApp param can pin the target to one app. If that
 * app cannot handle the intent, a fallbackUri param is tried with any app. The outcome is reported
 * as "started", "fallback" or "error" before the action finishes.
 */
package com.obleno.sdk.interactiveAds.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveFinishedAction;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.interactiveAds.actions.base.InteractiveAction;

public final class NavigationAction extends InteractiveAction {

    public NavigationAction(InteractiveFinishedAction aAdInteraction) {
        super(aAdInteraction);
    }

    /**
     * Navigates to address specified in the ad or the coordinates specified in the ad
     */
    @Override
    public final void perform(Context aContext) {
        String uri = null;
        // query wins when both a query and coordinates are given.
        if (adInteraction.params.containsKey("query") || (adInteraction.params.containsKey("latitude") && adInteraction.params.containsKey("longitude"))) {
            if (adInteraction.params.containsKey("query")) {
                uri = "";
                // The query value is used as the whole uri, so it must be a complete uri on its
                // own.
                uri += adInteraction.params.get("query");
            } else {
                String latitude = adInteraction.params.get("latitude");
                String longitude = adInteraction.params.get("longitude");
                if (latitude == null || latitude.isEmpty() || longitude == null || longitude.isEmpty()) {
                    Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "latitude or longitude are null or empty");
                    // uri stays null here, so the start logic below is skipped and the action just
                    // finishes after the "error" event.
                    reportEvent("error");
                } else {
                    String coord = latitude + "," + longitude;
                    // Example: latitude "52.1", longitude "4.3" and label "Main Square" give
                    // geo:0,0?q=52.1,4.3(Main%20Square). The label is encoded so that spaces and
                    // other reserved characters do not break the uri.
                    uri = "geo:0,0?q=" + coord;
                    String label = adInteraction.params.get("label");
                    if (label != null && !label.isEmpty()) {
                        uri += "(" + Uri.encode(label) + ")";
                    }
                }
            }
        } else {
            Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "latitude,longitude and/or query missing");
            failAndFinish();
            return;
        }

        if (uri != null && !uri.isEmpty()) {
            String packageName = null;
            String navigationAppName = adInteraction.params.get("navigationApp");
            // Unknown or absent names leave packageName null, so setPackage(null) lets any app
            // that handles the uri be chosen.
            if (navigationAppName != null) {
                if (navigationAppName.equalsIgnoreCase("here")) {
                    packageName = "com.here.app.maps";
                } else if (navigationAppName.equalsIgnoreCase("waze")) {
                    packageName = "com.waze";
                } else if (navigationAppName.equalsIgnoreCase("osm")) {
                    packageName = "net.osmand";
                } else if (navigationAppName.equalsIgnoreCase("gmaps")) {
                    packageName = "com.google.android.apps.maps";
                } else if (navigationAppName.equalsIgnoreCase("sygic")) {
                    packageName = "com.sygic.aura";
                } else if (navigationAppName.equalsIgnoreCase("igo")) {
                    packageName = "com.nng.igo.primong.igoworld";
                }
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.setPackage(packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (intent.resolveActivity(aContext.getPackageManager()) != null) {
                aContext.startActivity(intent);
                reportEvent("started");
            } else {
                Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "Requested navigation app missing. Fallback to default navigation app");
                String navigationFallback = adInteraction.params.get("fallbackUri");
                if (navigationFallback != null && !navigationFallback.isEmpty()) {
                    reportEvent("fallback");
                    // The package pin is dropped only when a fallbackUri is given; without one,
                    // the same pinned intent is resolved again below.
                    intent.setPackage(null);
                    intent.setData(Uri.parse(navigationFallback));
                }
                if (intent.resolveActivity(aContext.getPackageManager()) != null) {
                    aContext.startActivity(intent);
                } else {
                    Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "Error starting navigation intent");
                    reportEvent("error");
                }
            }
        }
        // Reached on every path except missing params, including the coordinate error.
        notifyFinished();
    }
}
