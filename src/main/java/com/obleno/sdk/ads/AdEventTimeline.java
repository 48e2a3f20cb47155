/*
 * Turns a server-side ad XML stream into one timeline per ad, each holding the ad's start and
 * length in milliseconds and a map from absolute offset to the tracking URLs due then. Parsing
 * goes through the SDK's shared ads loader, which must be an AdRequestLoader. Impression and start
 * URLs share the start offset, while quartile and completion URLs are placed at fractions of the
 * duration after it.
 */
package com.obleno.sdk.ads;

import com.obleno.sdk.AdData;
import com.obleno.sdk.OblenoSDK;
import com.obleno.sdk.csapi.AdResponse;
import com.obleno.sdk.csapi.OblenoAdResponse;
import com.obleno.sdk.csapi.loader.AdRequestLoader;
import com.obleno.sdk.csapi.tracker.vast.VastTrackingEventTracker;
import com.obleno.sdk.csapi.tracking.Tracker;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracking URLs of a server side ad, grouped by playback offset in milliseconds.
 */

public final class AdEventTimeline {

    public static final class Parser {

        /**
         * Returns null, not an empty list, if any step throws, including the loader cast or a
         * tracker list cast; one bad ad discards the timelines of all the others.
         */
        public static List<AdEventTimeline> parse(InputStream xmlStream) {

            List<AdEventTimeline> adEventTimelineList;
            try {
                AdRequestLoader adRequestLoader = (AdRequestLoader) OblenoSDK.getAdsLoader();
                List<AdResponse> responses = adRequestLoader.parseAdResponses(xmlStream, AdData.AdType.SERVER_SIDE);
                adEventTimelineList = new ArrayList<AdEventTimeline>();
                for (AdResponse r : responses) {
                    Map<Long, List<String>> eventsMap = new HashMap<Long, List<String>>();

                    // Position and duration are multiplied by 1000 in int arithmetic; e.g.
                    // position 10 and duration 30 give start 10000 and length 30000.
                    int startMillis = r.position * 1000;
                    int durationMillis = r.duration * 1000;

                    List<String> impressionUrls = new ArrayList<String>();
                    for(Tracker impTracker: ((OblenoAdResponse)r).adInfo.trackingSource.impressionTrackers) {
                        impressionUrls.add(impTracker.getUrl());
                    }

                    for (Map.Entry<String, Object> entry : ((OblenoAdResponse)r).adInfo.trackingSource.extras.entrySet()) {
                        List<String> eventUrls = new ArrayList<String>();
                        // Keys are matched exactly in lower case; any other key, or the same word
                        // in another case, is ignored.
                        switch (entry.getKey()) {
                            case "start":
                                // start events are fired together with the impressions
                                for(VastTrackingEventTracker vte: (List<VastTrackingEventTracker>)entry.getValue()) {
                                    impressionUrls.add(vte.getUrl());
                                }
                                continue;
                            case "firstquartile":
                                for(VastTrackingEventTracker vte: (List<VastTrackingEventTracker>)entry.getValue()) {
                                    eventUrls.add(vte.getUrl());
                                }
                                // Offsets are absolute: with start 10000 and length 30000, first
                                // quartile is 17500, midpoint 25000, third quartile 32500 (3 *
                                // 30000 is divided by 4 after multiplying) and complete 40000.
                                eventsMap.put((long)(startMillis + durationMillis / 4), eventUrls); // gets called at first quartile
                                continue;
                            case "midpoint":
                                for(VastTrackingEventTracker vte: (List<VastTrackingEventTracker>)entry.getValue()) {
                                    eventUrls.add(vte.getUrl());
                                }
                                eventsMap.put((long)(startMillis + durationMillis / 2), eventUrls); // gets called at the midpoint
                                continue;
                            case "thirdquartile":
                                for(VastTrackingEventTracker vte: (List<VastTrackingEventTracker>)entry.getValue()) {
                                    eventUrls.add(vte.getUrl());
                                }
                                eventsMap.put((long)(startMillis + 3 * durationMillis / 4), eventUrls); // gets called at the third quartile
                                continue;
                            case "complete":
                                for(VastTrackingEventTracker vte: (List<VastTrackingEventTracker>)entry.getValue()) {
                                    eventUrls.add(vte.getUrl());
                                }
                                eventsMap.put((long)(startMillis + durationMillis), eventUrls); // gets called at the end
                                continue;
                            default:
                                continue;
                        }
                    }
                    // Impressions are stored after the loop, so with zero duration they replace
                    // the quartile and complete lists that share the start key.
                    eventsMap.put((long)startMillis, impressionUrls);
                    adEventTimelineList.add(new AdEventTimeline(startMillis, durationMillis, eventsMap));
                }

            } catch (Exception e) {
                adEventTimelineList = null;
            }

            return adEventTimelineList;
        }
    }

    private AdEventTimeline (int startMillis, int durationMillis, Map<Long, List<String>> eventsByOffset) {
        this.startMillis = startMillis;
        this.durationMillis = durationMillis;
        this.eventsByOffset = eventsByOffset;
    }

    public int startMillis;

    public int durationMillis;

    /**
     * Keys are absolute offsets, the ad's start plus a fraction of its duration, not offsets
     * relative to the ad.
     */
    public Map<Long, List<String>> eventsByOffset;
}
