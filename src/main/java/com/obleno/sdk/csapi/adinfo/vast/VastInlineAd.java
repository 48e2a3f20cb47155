/*
 * Parses a VAST inline ad element into creatives, impression trackers and interactive parameters.
 * The constructor walks each Creative under the first Creatives element. It routes Linear and
 * Companion entries to AdCreative.create, appending to the inherited linears and companions lists,
 * and hands NonLinearAds to the overridable parseNonLinearAds hook. Impressions and interactive
 * events are built lazily on first request and cached in inherited fields. The static
 * parseTrackingEvents helper groups Tracking entries by event name.
 */
package com.obleno.sdk.csapi.adinfo.vast;

import com.obleno.sdk.csapi.adinfo.AdCreative;
import com.obleno.sdk.csapi.adinfo.AdXmlData;
import com.obleno.sdk.csapi.adinfo.c.companions.CompanionAd;
import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveEvents;
import com.obleno.sdk.csapi.tracking.Tracker;
import com.obleno.sdk.csapi.tracker.vast.VastImpressionTracker;
import com.obleno.sdk.csapi.tracker.vast.VastTrackingEventTracker;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.util.InteractiveAdsUtils;
import com.obleno.sdk.util.XmlUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class VastInlineAd extends AdXmlData {
    private static final String logTag = "a";

    public VastInlineAd(final Element xml) {
        this(xml, false);
    }

    /**
     * sizeLimit is passed to AdCreative.create only for linear and companion creatives; the
     * nonlinear hook does not receive it. Each Creative is classified by whichever of Linear,
     * NonLinearAds or CompanionAds the helper reports, and the if/else chain lets one Creative
     * produce at most one kind.
     */
    public VastInlineAd(final Element xml, final boolean sizeLimit) {
        super(xml);

        // Parse creatives section
        final Element e_creatives = XmlUtils.getFirstElementWithChild(this.xml, "Creatives", true);
        if (e_creatives != null) {
            final NodeList e_creative = XmlUtils.getElementsOrLog(e_creatives, "Creative", true);
            int creatives_ind = 0, creatives_count = 0;

            if (e_creative != null)
                creatives_count = e_creative.getLength();

            for (creatives_ind = 0; creatives_ind < creatives_count; creatives_ind++) {
                final Element creative = (Element) e_creative.item(creatives_ind);

                String creativeType = XmlUtils.findFirstChildTagOf3(creative, "Linear", "NonLinearAds", "CompanionAds");

                if (creativeType.equalsIgnoreCase("Linear")) {
                    final Element e_linear = XmlUtils.getFirstElement(creative, "Linear");
                    // getElementsByTagName searches all descendants, so this is the first
                    // Extensions element anywhere under the ad, or null when there is none.
                    final Element e_extension = this.xml.getElementsByTagName("Extensions").getLength() > 0 ? (Element) this.xml.getElementsByTagName("Extensions").item(0) : null;

                    if (e_linear != null)
                        linears.add(AdCreative.create(e_linear, "vast1linear", id, e_extension, sizeLimit));
                } else if (creativeType.equalsIgnoreCase("NonLinearAds")) {
                    final Element e_nonlinear = XmlUtils.getFirstElement(creative, "NonLinearAds");

                    // This is a virtual call from a constructor, so a subclass override runs
                    // before that subclass's own field initializers.
                    if (e_nonlinear != null)
                        parseNonLinearAds(e_nonlinear);
                } else if (creativeType.equalsIgnoreCase("CompanionAds")) {
                    final Element e_companionAds = XmlUtils.getFirstElement(creative, "CompanionAds");
                    final Element e_extension = this.xml.getElementsByTagName("Extensions").getLength() > 0 ? (Element) this.xml.getElementsByTagName("Extensions").item(0) : null;

                    if (e_companionAds != null) {
                        final NodeList e_company = e_companionAds.getElementsByTagName("Companion");

                        // Every Companion under this CompanionAds becomes one companion, in
                        // document order. The cast means any other type returned by create for
                        // vast2companion would throw ClassCastException.
                        for (int copyNumber = 0; copyNumber < e_company.getLength(); copyNumber++)
                            companions.add((CompanionAd) AdCreative.create((Element) e_company.item(copyNumber), "vast2companion", id, e_extension, sizeLimit));
                    }
                } else {
                    Logger.log(LoggingBehavior.ERRORS, logTag, "This type of creative is not accepted: [" + creativeType + "]");
                }
            }
        } else
            Logger.log(LoggingBehavior.ERRORS, logTag, "There is no creative in the inline ad!");
    }

    @Override
    public final ArrayList<Tracker> getImpressions() {
        // The list is cached even when empty, so a missing Impression is logged only once. Each
        // Impression text becomes one tracker, in document order.
        if (impressions == null) {
            impressions = new ArrayList<>();

            ArrayList<String> nodeContentList = XmlUtils.getTextList(this.xml, "Impression");

            if (nodeContentList != null && nodeContentList.size() > 0)
                for (int impressionNumber = 0; impressionNumber < nodeContentList.size(); impressionNumber++)
                    impressions.add(new VastImpressionTracker(nodeContentList.get(impressionNumber), ""));
            else
                Logger.log(LoggingBehavior.ERRORS, logTag, "There is no Impression!");
        }

        return impressions;
    }

    @Override
    public final InteractiveEvents getInteractiveVo() {
        // Only a successful decode is cached; when AdParameters is missing or decoding fails,
        // interactive stays null and later calls try again.
        if (interactive != null)
            return interactive;

        ArrayList<String> nodeContentList = XmlUtils.getTextList(this.xml, "AdParameters");

        if (nodeContentList != null && nodeContentList.size() > 0) {
            try {
                // Only the first AdParameters text is used, URL-decoded as UTF-8 before
                // InteractiveEvents reads it, so %3D becomes = and + becomes a space.
                interactive = new InteractiveEvents(URLDecoder.decode(nodeContentList.get(0), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Logger.log(LoggingBehavior.ERRORS, logTag, "AdParameters UnsupportedEncodingException e=" + e.toString());
            }
        } else
            Logger.log(LoggingBehavior.ERRORS, logTag, "There is no AdParameters!");

        return interactive;
    }

    /**
     * The base hook only logs; subclasses replace it to turn a NonLinearAds element into
     * creatives.
     */
    protected void parseNonLinearAds(Element xml) {
        Logger.log(LoggingBehavior.ERRORS, logTag, "133 Override");
    }

    /**
     * Returns a map, never null, from lower-cased event name to a list of trackers. For example,
     * Tracking elements with event Start and start both land in the start list, in document order.
     * Only the first TrackingEvents element below the given element is read, and a missing element
     * or one with no Tracking children yields an empty map.
     */
    public static HashMap<String, Object> parseTrackingEvents(Element xml) {
        final Element e_trackingEvents = XmlUtils.getFirstElement(xml, "TrackingEvents");

        HashMap<String, Object> trackingEvents = new HashMap<>();

        if (e_trackingEvents != null) {
            final NodeList e_tracking = e_trackingEvents.getElementsByTagName("Tracking");

            if (e_tracking.getLength() > 0) {
                for (int i = 0; i < e_tracking.getLength(); i++) {
                    final Element tracking = (Element) e_tracking.item(i);
                    final String event = tracking.getAttribute("event").toLowerCase(Locale.ROOT);

                    if (event == null || "".equals(event))
                        Logger.log(LoggingBehavior.ERRORS, logTag, XmlUtils.DEFAULT_VALUE + "NodeName: Tracking -> attribute: event");
                    else {
                        // The list is created the first time an event is seen, before the validity
                        // check, so an event with no accepted trackers can still map to an empty
                        // list.
                        if (trackingEvents.get(event) == null)
                            trackingEvents.put(event, new ArrayList<>());

                        if (InteractiveAdsUtils.isValidString(tracking.toString()))
                            ((ArrayList) trackingEvents.get(event)).add(new VastTrackingEventTracker(XmlUtils.getNodeText(tracking)));
                    }
                }
            } else
                Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "No Tracking tag in the TrackingEvents! Empty dictionary will be provided.");
        } else
            Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "No TrackingEvents tag! Empty dictionary will be provided.");

        return trackingEvents;
    }
}
