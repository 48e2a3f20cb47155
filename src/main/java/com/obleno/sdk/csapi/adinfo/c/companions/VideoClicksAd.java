/*
 * A reduced media ad that only reads click trackers, from a VideoClicks child. Its tracking URLs
 * and custom clicks are always empty lists. Unlike LinearAd, it has no AudioInteractions fallback
 * and sets no sequence type. Tracking events are parsed from the element once and cached, with
 * custom events merged in.
 */
package com.obleno.sdk.csapi.adinfo.c.companions;

import com.obleno.sdk.csapi.adinfo.MediaAd;
import com.obleno.sdk.csapi.adinfo.vast.VastInlineAd;
import com.obleno.sdk.csapi.tracker.vast.VastClickTracker;
import com.obleno.sdk.csapi.tracking.Tracker;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.util.InteractiveAdsUtils;
import com.obleno.sdk.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class VideoClicksAd extends MediaAd {
    private static final String LOG_TAG = "d";

    /**
     * Stores the elements and id only; nothing is parsed until a getter runs.
     */
    public VideoClicksAd(Element res, String adId, Element insertionPoint) {
        this.adElement = res;
        this.linearElement = insertionPoint;
        this.id = adId;
    }

    @Override
    public final ArrayList<String> getTrackingUrls() {
        // Kept as a cached empty list so callers never receive null.
        if (this.urls == null) {
            this.urls = new ArrayList<String>();
        }
        return this.urls;
    }

    @Override
    public final ArrayList<Tracker> getClickTrackings() {
        // Without a VideoClicks child the list stays empty and is not rebuilt later.
        if (this.clickTrackings == null) {
            this.clickTrackings = new ArrayList<Tracker>();
            Element videoClicks = XmlUtils.getFirstElement(this.adElement, "VideoClicks");
            if (videoClicks != null) {
                NodeList trackings = XmlUtils.getElementsByTag(videoClicks, "ClickTracking");
                if (trackings != null) {
                    for (int i = 0; i < trackings.getLength(); i++) {
                        Element clickTracking = (Element) trackings.item(i);
                        if (InteractiveAdsUtils.isValidString(clickTracking.toString())) {
                            // Each tracker takes the element's text as its URL, plus the id
                            // attribute, which is an empty string when the attribute is absent.
                            this.clickTrackings.add(new VastClickTracker(XmlUtils.getNodeText(clickTracking), clickTracking.getAttribute("id")));
                        } else {
                            Logger.log(LoggingBehavior.ERRORS, LOG_TAG, "No url for clicktracking");
                        }
                    }
                }
            }
        }
        return this.clickTrackings;
    }

    @Override
    public final ArrayList<Tracker> getCustomClicks() {
        // Never filled, so this always returns the same empty list.
        if (this.customClickTrackings == null) {
            this.customClickTrackings = new ArrayList<Tracker>();
        }
        return this.customClickTrackings;
    }

    @Override
    public final HashMap<String, Object> getTrackingEvents() {
        if (this.trackingEvents == null) {
            this.trackingEvents = VastInlineAd.parseTrackingEvents(this.adElement);
            this.trackingEvents = mergeCustomTrackingEvents(this.trackingEvents);
        }
        return this.trackingEvents;
    }
}
