/*
 * Adapts VAST inline parsing to an ad whose NonLinear creatives, error tracker, description and
 * position come from the ad element and its extensions. Description and position are read lazily
 * through findExtensionValue, which searches AdServer-typed Extension entries. Both results, along
 * with the tracker list, are cached in fields so later calls skip the DOM walk.
 */
package com.obleno.sdk.csapi.adinfo.vast;

import com.obleno.sdk.csapi.adinfo.AdCreative;
import com.obleno.sdk.csapi.tracking.Tracker;
import com.obleno.sdk.csapi.tracker.vast.VastErrorTracker;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.util.InteractiveAdsUtils;
import com.obleno.sdk.util.XmlUtils;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class VastAdUnit extends VastInlineAd {

    private static final String logTag2 = "d";

    public VastAdUnit(final Element xml) {
        super(xml);
    }

    /**
     * The VastInlineAd constructor calls this for each NonLinearAds element before this class's
     * field initializers have run, so it must not depend on fields such as s_position. Each
     * NonLinear descendant becomes one creative that shares the ad id and the ad's first
     * Extensions element. The parameter shadows the field, so extensions are found across the
     * whole ad through this.xml.
     */
    @Override
    protected final void parseNonLinearAds(Element xml) {
        final NodeList nonLinearTag = xml.getElementsByTagName("NonLinear");

        if (nonLinearTag.getLength() > 0) {
            for (int i = 0; i < nonLinearTag.getLength(); i++) {
                Element e_nonLinear = (Element) nonLinearTag.item(i);
                final Element e_extension = this.xml.getElementsByTagName("Extensions").getLength() > 0 ? (Element) this.xml.getElementsByTagName("Extensions").item(0) : null;

                linears.add(AdCreative.create(e_nonLinear, "vast2nonLinear", id, e_extension));
            }
        } else
            Logger.log(LoggingBehavior.ERRORS, logTag2, "NonLinear ad has to present for Inline Vast2 NonLinearAds tag");
    }

    /**
     * The list is built once: a non-empty Error child text adds a single error tracker, and
     * otherwise the cached list stays empty.
     */
    @Override
    public final ArrayList<Tracker> getTrackers() {
        if (trackers == null) {
            trackers = new ArrayList<>();

            String errorTag = XmlUtils.getChildText(this.xml, "Error");

            if (errorTag != null && !errorTag.equals(""))
                trackers.add(new VastErrorTracker(errorTag, ""));
        }

        return trackers;
    }

    @Override
    public final String getDescription() {
        // A missing AdContext is stored as the empty string, so the extension search runs only
        // once.
        if (description == null) {
            description = findExtensionValue("AdContext");
            if (description == null)
                description = "";
        }

        return description;
    }

    /**
     * -1 means not yet found; a missing Position leaves it at -1, so the search repeats on every
     * call.
     */
    int s_position =  -1;

    @Override
    public final int getWidth() {
        if (s_position == -1) {
            String timeString = findExtensionValue("Position");
            if (timeString != null)
                s_position = InteractiveAdsUtils.parseTimeToSeconds(timeString);
        }

        return s_position;
    }

    // Reads the given child value from the first AdServer-typed extension that has it
    private String findExtensionValue(String extensionKey) {
        final Element e_extensions;

        if (xml.getElementsByTagName("Extensions") == null || xml.getElementsByTagName("Extensions").getLength() <= 0) {
            Logger.log(LoggingBehavior.ERRORS, logTag2, "No Extensions tag!");
            return null;
        }

        e_extensions = (Element) xml.getElementsByTagName("Extensions").item(0);
        final NodeList extensionTags = XmlUtils.getElementsOrLog(e_extensions, "Extension", true);

        if (extensionTags == null) {
            Logger.log(LoggingBehavior.ERRORS, logTag2, "No extensions were found!");
            return null;
        }

        // The first AdServer extension that has the key wins: with two AdServer extensions where
        // only the second holds Position, the second one's text is returned, and extensions of
        // other types are skipped.
        for (int i = 0; i < extensionTags.getLength(); i++) {
            final Element e_extension = (Element) extensionTags.item(i);
            // When an OblenoExtension is nested inside, its first one replaces the Extension when
            // checking the type and reading the value.
            final NodeList oblenoExtensions = e_extension.getElementsByTagName("OblenoExtension");
            Element extension = e_extension;

            if (oblenoExtensions != null && oblenoExtensions.getLength() != 0)
                try {
                    extension = (Element) oblenoExtensions.item(0);
                } catch (Exception e) {
                    Logger.log(LoggingBehavior.ERRORS, logTag2, "Error getting OblenoExtension element");
                }

            if (extension.getAttribute("type").equalsIgnoreCase("AdServer")) {
                final String childText = XmlUtils.getChildText(extension, extensionKey);

                if (childText != null)
                    return childText;
            }
        }

        Logger.log(LoggingBehavior.ERRORS, logTag2, "No Adserver tag or attribute was found for the context");
        return null;
    }
}
