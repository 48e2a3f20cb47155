/*
 * Parses a VAST ad built with sizeLimit set, through the nonlinear path. Each NonLinearAds element
 * produces creatives, an Error text produces a tracker, and the media URL and maximum nonlinear
 * duration come straight from the ad element. Trackers are cached in an inherited field, while the
 * media URL is looked up again on every call.
 */
package com.obleno.sdk.csapi.adinfo.vast;

import com.obleno.sdk.csapi.adinfo.AdCreative;
import com.obleno.sdk.csapi.tracker.vast.VastErrorTracker;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.util.XmlUtils;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class VastNonLinearAd extends VastInlineAd {
    private static final String logTag = "e";

    public VastNonLinearAd(final Element xml) {
        super(xml, true);
    }

    /**
     * A NonLinearAds element may hold NonLinear creatives or TrackingEvents, but not both; when
     * both appear, nothing is added. With no NonLinear children, the NonLinearAds element itself
     * becomes the single creative, so it always adds at least one entry in that case.
     */
    @Override
    protected final void parseNonLinearAds(Element xml) {
        final NodeList nonLinearTag = xml.getElementsByTagName("NonLinear");
        final NodeList trackingEventTag = xml.getElementsByTagName("TrackingEvents");

        if (nonLinearTag.getLength() > 0 && trackingEventTag.getLength() > 0) {
            Logger.log(LoggingBehavior.ERRORS, logTag, "Cannot have tracking events and nonLinear creative under the same NonLinearAds tag!");
            return;
        }

        Element e_extension;

        if (nonLinearTag.getLength() > 0) {
            for (int i = 0; i < nonLinearTag.getLength(); i++) {
                final Element e_linear = (Element) nonLinearTag.item(i);

                e_extension = this.xml.getElementsByTagName("Extensions").getLength() > 0 ? (Element) this.xml.getElementsByTagName("Extensions").item(0) : null;

                linears.add(AdCreative.create(e_linear, "vast2nonLinear", id, e_extension));
            }
        } else {
            e_extension = this.xml.getElementsByTagName("Extensions").getLength() > 0 ? (Element) this.xml.getElementsByTagName("Extensions").item(0) : null;
            linears.add(AdCreative.create(xml, "vast2nonLinear", id, e_extension));
        }
    }

    @Override
    public final int getMaxNonLinearDuration() {
        if (duration != 0) {
            if (xml.getElementsByTagName("Extensions") == null || xml.getElementsByTagName("Extensions").getLength() <= 0) {
                Logger.log(LoggingBehavior.ERRORS, logTag, "No Extenstions tag!");
                duration = -1;
            } else {
                final Element e_extensions = (Element) xml.getElementsByTagName("Extensions").item(0);
                final NodeList e_extension = XmlUtils.getElementsOrLog(e_extensions, "Extension", true);

                if (e_extension != null) {
                    for (int i = 0; i < e_extension.getLength(); i++) {
                        final Element item = (Element) e_extension.item(i);

                        if (item.getAttribute("type").equalsIgnoreCase("AdServer")) {
                            String timeString  = XmlUtils.getChildText(item, "MaxNonLinearDuration");

                            duration = XmlUtils.parseIntSafe(timeString);
                        } else
                            Logger.log(LoggingBehavior.ERRORS, logTag, "No AdServer typed Extension tag was found!");
                    }
                } else
                    Logger.log(LoggingBehavior.ERRORS, logTag, "No Extension tags were found!");
            }
        }

        return duration;
    }

    @Override
    public final ArrayList getTrackers() {
        if (trackers == null) {
            trackers = new ArrayList();
            // The list is built once, and only a non-empty Error text adds a tracker.
            final String errorTag = XmlUtils.getChildText(xml, "Error");

            if (errorTag != null && !errorTag.equals(""))
                trackers.add(new VastErrorTracker(errorTag, "", (byte) 0));
        }

        return trackers;
    }

    @Override
    public final String getMediaUrl() {
        // VASTAdTagURI is preferred and DAASTAdTagURI is the fallback; null is returned when
        // neither exists.
        String mediaUrl = XmlUtils.getFirstTextByTag(xml, "VASTAdTagURI");
        if (mediaUrl == null)
            mediaUrl = XmlUtils.getFirstTextByTag(xml, "DAASTAdTagURI");

        return mediaUrl;
    }
}
