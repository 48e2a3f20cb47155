package com.obleno.sdk.csapi.adinfo;

import com.obleno.sdk.csapi.adinfo.c.companions.CompanionAd;
import com.obleno.sdk.csapi.adinfo.c.companions.LinearAd;
import com.obleno.sdk.csapi.adinfo.c.companions.NonLinearAd;
import com.obleno.sdk.csapi.adinfo.c.companions.VideoClicksAd;
import com.obleno.sdk.csapi.tracker.vast.VastCustomTrackingEventTracker;
import com.obleno.sdk.csapi.tracking.Tracker;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Defines a common interface for a leaf node of an {@link AdInfo} graph.
 * <p/>
 * The accessors of this base class only log an error and return null; concrete creatives override them.
 */
public class AdCreative {
    private static final String logTag = "f";
    public String url;
    public String id;
    public String type;
    protected String adId;
    protected ArrayList<String> urls;
    protected HashMap<String, Object> trackingEvents;
    protected ArrayList<Tracker> clickTrackings;
    protected ArrayList<Tracker> customClickTrackings;
    protected Element linearElement;
    protected Element adElement;
    protected int duration;
    protected CompanionAd.ResourceType creativeData;

    /**
     * factory method
     *
     * @param creativeElement [a DOM element containing the contents of the
     *                        creative node]
     * @param type            [a type of the creative, "vast1linear" or
     *                        "vast2nonLinear" or "vast2companion"]
     * @param creativeId      [creative id]
     * @param adElement       [a DOM element containing the contents of the ad
     *                        node]
     * @return an inheriting concrete instance of AdCreative, or null for an unknown type
     */
    public static AdCreative create(Element creativeElement, String type, String creativeId, Element adElement) {
        return create(creativeElement, type, creativeId, adElement, false);
    }

    /**
     * @param isVideoCompanion selects the alternative linear creative for "vast1linear"
     */
    public static AdCreative create(Element creativeElement, String type, String creativeId, Element adElement,
            boolean isVideoCompanion) {

        // The type match ignores case, so "VAST1LINEAR" selects the same creative; any other
        // string, including an empty one, yields null, and a null type throws
        // NullPointerException.
        if (type.equalsIgnoreCase("vast1linear")) {
            // For a linear type the flag picks VideoClicksAd over LinearAd; the flag is ignored
            // for the other two types.
            return isVideoCompanion ? new VideoClicksAd(creativeElement, creativeId, adElement)
                    : new LinearAd(creativeElement, creativeId, adElement);
        } else if (type.equalsIgnoreCase("vast2nonLinear")) {
            return new NonLinearAd(creativeElement, creativeId, adElement);
        } else if (type.equalsIgnoreCase("vast2companion")) {
            return new CompanionAd(creativeElement, creativeId, adElement);
        } else {
            return null;
        }
    }

    /**
     * @return visitor cookie
     */
    public static String getVisitorCookie() {

        // These static accessors are shared by every creative and cannot be overridden, so callers
        // always get null after an error log.
        Logger.log(LoggingBehavior.ERRORS, logTag, "Non obleno creative vas asked for visitor cookie!");
        return null;
    }

    /**
     * @return zone for adSource
     */
    public static String getZone() {

        Logger.log(LoggingBehavior.ERRORS, logTag, "Non obleno creative was asked for zone");
        return null;
    }

    /**
     * @return sessionId String
     */
    public static String getSessionId() {

        Logger.log(LoggingBehavior.ERRORS, logTag, "Non obleno creative was asked for sessionId");
        return null;
    }

    /**
     * @return tracking urls of the creative
     */
    public ArrayList<String> getTrackingUrls() {

        // Subclasses are expected to override this; the base version only logs and returns null.
        Logger.log(LoggingBehavior.ERRORS, logTag, "82 Override");
        return null;
    }

    public final void setTrackingEvents(HashMap<String, Object> trackingEvents) {

        // The map is stored by reference, so later changes by the caller show up here.
        this.trackingEvents = trackingEvents;
    }

    /**
     * @return array list with the click trackers
     */
    public ArrayList<Tracker> getClickTrackings() {

        Logger.log(LoggingBehavior.ERRORS, logTag, "88 Override");
        return null;
    }

    /**
     * @param trackingEvents
     * @return merge custom events to the existing trackingEvents
     */
    protected final HashMap<String, Object> mergeCustomTrackingEvents(HashMap<String, Object> trackingEvents) {

        // Custom events are read from the CustomTracking extensions of linearElement, so a
        // creative without that element has none to merge.
        HashMap<String, Object> trackingEventsCustom = getCustomTrackingEvents();

        Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "trackingEvents=" + trackingEvents);
        Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "customTrackingEvents=" + trackingEventsCustom);

        if (trackingEventsCustom != null) {
            for (Map.Entry<String, Object> entry : trackingEventsCustom.entrySet()) {
                String eventType = entry.getKey();

                // A custom event type missing from the standard map gets an empty list first, so
                // custom trackers can be appended to it.
                if (trackingEvents.get(eventType) == null) {
                    trackingEvents.put(eventType, new ArrayList<Tracker>());
                }

                // Values in trackingEvents must be ArrayList<Tracker> and custom values
                // ArrayList<String>; any other value type fails with ClassCastException here.
                ArrayList<Tracker> trackingEntries = (ArrayList<Tracker>) trackingEvents.get(eventType);
                ArrayList<String> eventTrackingEntries = (ArrayList<String>) entry.getValue();

                for (int i = 0; i < eventTrackingEntries.size(); i++) {
                    String entryUrl = eventTrackingEntries.get(i);
                    // Each custom URL becomes its own tracker, so a URL listed twice is tracked
                    // twice; e.g. two "start" URLs add two trackers to the "start" list.
                    trackingEntries.add(new VastCustomTrackingEventTracker(entryUrl));
                }
            }
        }

        Logger.log(LoggingBehavior.INFORMATIONAL, logTag,
                "trackingEvents size=" + trackingEvents.size() + " trackingEvents=" + trackingEvents);

        // The argument map is changed in place and returned; a null map throws
        // NullPointerException as soon as custom events exist.
        return trackingEvents;
    }

    /**
     * @return custom clicks tracking urls specified with custom tracking events of vast
     */
    public ArrayList<Tracker> getCustomClicks() {

        Logger.log(LoggingBehavior.ERRORS, logTag, "Custom clicks Override");
        return null;
    }

    /**
     * @return tracking events of vast
     */
    public HashMap<String, Object> getTrackingEvents() {

        Logger.log(LoggingBehavior.ERRORS, logTag, "Tracking events Override");
        return null;
    }

    /**
     * @return duration of the ad in seconds
     */
    public int getDuration() {

        Logger.log(LoggingBehavior.ERRORS, logTag, "Non obleno non linear is checking for this");
        // -1 marks a creative that has no duration.
        return -1;
    }

    /**
     * @return text of the AdParameters child of the ad element
     */
    public final String getAdParameters() {

        return XmlUtils.getChildText(this.adElement, "AdParameters");
    }

    /**
     * @return custom events to do tracking specified with custom tracking events of vast, otherwise null
     */
    protected final HashMap<String, Object> getCustomTrackingEvents() {
        // custom events
        // contains key - event type and content - list with one url or more urls
        HashMap<String, Object> trackingEventsCustom = null;

        // The list is only allocated when at least one extension node exists, so the loop below
        // never runs against a null map.
        ArrayList<Element> customTrackingNodes = new ArrayList<>();
        for (org.w3c.dom.Node node : XmlUtils.getExtensionNodes(linearElement, "CustomTracking")) customTrackingNodes.add((Element) node);

        if (customTrackingNodes.size() > 0) {
            trackingEventsCustom = new HashMap<>();
        }

        for (Element customTrackingNode : customTrackingNodes) {
            if (null != customTrackingNode) {

                // custom tracking events
                NodeList customTrackingEventsNodes = customTrackingNode.getElementsByTagName("TrackingEvents");
                if (customTrackingEventsNodes.getLength() > 0) {
                    for (int i = 0; i < customTrackingEventsNodes.getLength(); i++) {

                        Element customTrackingEventsNode = (Element) customTrackingEventsNodes.item(i);
                        NodeList customTrackingNodeList = customTrackingEventsNode.getElementsByTagName("Tracking");

                        for (int j = 0; j < customTrackingNodeList.getLength(); j++) {
                            // Tracking nodes sharing an event attribute collect into one list in
                            // document order; a missing attribute gives the empty-string key.
                            if (trackingEventsCustom.get(
                                    ((Element) customTrackingNodeList.item(j)).getAttribute("event")) == null) {
                                trackingEventsCustom.put(
                                        ((Element) customTrackingNodeList.item(j)).getAttribute("event"),
                                        new ArrayList<String>());
                            }

                            ((ArrayList<String>) trackingEventsCustom.get(
                                    ((Element) customTrackingNodeList.item(j)).getAttribute("event")))
                                    .add(XmlUtils.getNodeText((Element) customTrackingNodeList.item(j)));

                            Logger.log(LoggingBehavior.INFORMATIONAL, logTag,
                                    "~custom event: " + ((Element) customTrackingNodeList.item(j)).getAttribute(
                                            "event") + "->" + XmlUtils.getNodeText(
                                            (Element) customTrackingNodeList.item(j)));
                        }
                    }
                }
            }
        }

        if (trackingEventsCustom != null) {
            return trackingEventsCustom;
        }

        // An empty result returns null rather than an empty map, so callers must check for null.
        Logger.log(LoggingBehavior.ERRORS, logTag, "No Custom events for Custom Trackings");
        return null;
    }
}
