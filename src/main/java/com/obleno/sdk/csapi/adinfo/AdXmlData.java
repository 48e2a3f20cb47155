/*
 * Holds one Ad XML element and turns the creatives read from it into the value objects that
 * SimpleAdInfo and CompositeAdInfo return. The constructor records only the element and its id.
 * The linears, nonLinears and companions lists start empty and are read by getAdInfoVo,
 * getAdVoList and getCompanionAds. Getters such as getAdSystem, getAdTitle and getExtensions query
 * the stored element on every call. Many other getters log and return null, -1 or an empty value
 * unless a subclass overrides them, and CompositeAdInfo's merge uses whatever they return.
 */
package com.obleno.sdk.csapi.adinfo;

import com.obleno.sdk.csapi.adinfo.ad.AdHolder;
import com.obleno.sdk.csapi.adinfo.ad.data.AdInfoStore;
import com.obleno.sdk.csapi.adinfo.vast.VastAdUnit;
import com.obleno.sdk.csapi.adinfo.c.companions.CompanionAd;
import com.obleno.sdk.csapi.adinfo.vo.LinearAd;
import com.obleno.sdk.csapi.adinfo.vo.NonLinearAd;
import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveEvents;
import com.obleno.sdk.csapi.ids.counters.Counters;
import com.obleno.sdk.csapi.tracking.Tracker;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.util.InteractiveAdsUtils;
import com.obleno.sdk.util.XmlUtils;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AdXmlData {
    private static final String TAG = "a";
    /**
     * The Ad element the XML getters query; getExtensions dereferences it directly and throws
     * NullPointerException if the constructor received null.
     */
    protected Element xml;
    /*** The "id" attribute of the ad element, or "-" when it is missing or empty. **/
    protected String id;
    protected String description;
    protected int duration;
    /**
     * Entries are read back as MediaAd (linears) and NonLinearInfo (nonLinears), so anything added
     * must be of those types or the casts fail with ClassCastException.
     */
    protected ArrayList<AdCreative> linears = new ArrayList<>();
    protected ArrayList<AdCreative> nonLinears = new ArrayList<>();
    protected ArrayList<CompanionAd> companions = new ArrayList<>();
    /**
     * Nothing in this class assigns impressions, trackers or interactive; their getters return
     * whatever a subclass stored, null by default.
     */
    protected ArrayList<Tracker> impressions;
    protected ArrayList<Tracker> trackers;

    protected InteractiveEvents interactive;

    public AdXmlData(Element adXml) {
        xml = adXml;
        if (xml != null) {
            String tempXmlId = xml.getAttribute("id");

            if (tempXmlId == null || tempXmlId.equals(""))
                id = "-";
            else
                id = tempXmlId;

        } else {
            Logger.log(LoggingBehavior.ERRORS, TAG, "adXml is null");
        }


    }

    /**
     * Static, and always returns a new empty list, so the errorUrls merge in both AdInfo builders
     * gains no entries from it.
     */
    public static ArrayList<Tracker> getExternalImpressions() {
        Logger.log(LoggingBehavior.ERRORS, TAG, "External tag impression requested from an ad (VAST) which is not implementing it");

        return new ArrayList<>();
    }

    /**
     * Returns null, which setAdXmlData stores as the composite's label.
     */
    public static String getUnsetString() {
        Logger.log(LoggingBehavior.ERRORS, TAG, "265 Override!");
        return null;
    }

    /**
     * Only the first linear creative is used; an empty list yields null, which mergeAdInfo treats
     * as nothing to merge.
     */
    public final LinearAd getAdInfoVo(AdInfoStore adStore) {
        if (linears.size() > 0) {
            LinearAd linearAd = new LinearAd();

            // constructed for its side effects only
            new AdHolder(adStore);

            MediaAd ad = (MediaAd) linears.get(0);
            // Media files are copied only when the list is non-empty; otherwise mediaFiles keeps
            // whatever LinearAd starts with, and that decides skippable below.
            if (ad.getMediaFiles() != null && ad.getMediaFiles().size() > 0) {
                linearAd.mediaFiles = ad.getMediaFiles();
            }

            linearAd.url = ad.getAdParameters();

            linearAd.adIds = ad.getTrackingUrls();

            linearAd.impressions = ad.getClickTrackings();

            linearAd.clickTracking = ad.getCustomClicks();

            linearAd.duration = ad.getDuration();

            // description, adId and title come from static MediaAd getters, so every LinearAd
            // built here gets the same values rather than ones read from this creative.
            linearAd.description = MediaAd.getSessionId();

            linearAd.extras = ad.getTrackingEvents();
            linearAd.adId = MediaAd.getVisitorCookie();
            linearAd.title = MediaAd.getZone();
            linearAd.skippable = linearAd.mediaFiles != null;
            linearAd.adParameters = ad.id;

            return linearAd;
        } else {
            return null;
        }
    }

    /**
     * Returns null when no Extensions element exists; otherwise it reads item(0), the first
     * match.
     */
    public final NodeList getExtensions() {
        if (xml.getElementsByTagName("Extensions") == null || xml.getElementsByTagName("Extensions").getLength() <= 0)
            return null;
        return XmlUtils.getElementsOrLog((Element) xml.getElementsByTagName("Extensions").item(0), "Extension", true);
    }

    public final String getId() {
        return id;
    }

    /**
     * Returns one NonLinearAd per entry in nonLinears, in list order, or null when the list is
     * empty.
     */
    public final ArrayList<NonLinearAd> getAdVoList(AdInfoStore adStore) {
        if (nonLinears.size() > 0) {

            // constructed for its side effects only
            new AdHolder(adStore);
            ArrayList<AdCreative> ads = nonLinears;
            if (ads.size() == 0) {
                int selectedAdIndex = 0;
                int selectedValue = 100000;
                if (this instanceof VastAdUnit) {
                    // pick the creative with the smallest positive difference
                    for (int i = 0; i < nonLinears.size(); i++) {

                        int diff = ((NonLinearInfo) nonLinears.get(i)).getAdSource().minSuggestedDuration - Math.round(Counters.value / 5);
                        if (diff < selectedValue && diff > 0) {
                            selectedValue = diff;
                            selectedAdIndex = i;

                        }


                    }
                }
                ads = new ArrayList<>();
                ads.add(nonLinears.get(selectedAdIndex));
            }

            ArrayList<NonLinearAd> nonLinearAds = new ArrayList<NonLinearAd>();

            for (int i = 0; i < ads.size(); i++) {

                NonLinearAd nonLinear = new NonLinearAd();

                // Each entry is cast to NonLinearInfo for every field read below.
                nonLinear.adParameters = ((NonLinearInfo) ads.get(i)).id;

                nonLinear.url = ((NonLinearInfo) ads.get(i)).getAdParameters();

                nonLinear.adIds = ((NonLinearInfo) ads.get(i)).getTrackingUrls();

                nonLinear.impressions = ((NonLinearInfo) ads.get(i)).getClickTrackings();

                nonLinear.clickTracking = ((NonLinearInfo) ads.get(i)).getCustomClicks();

                nonLinear.duration = ((NonLinearInfo) ads.get(i)).getDuration();

                nonLinear.description = NonLinearInfo.getSessionId();

                nonLinear.extras = ((NonLinearInfo) ads.get(i)).getCustomTrackingEvents();
                nonLinear.adId = NonLinearInfo.getVisitorCookie();
                nonLinear.title = NonLinearInfo.getZone();

                nonLinear.adVerification = ((NonLinearInfo) ads.get(i)).getAdSource();
                // vastAdTagUri holds the creative's description. mergeAdInfo appends entries with
                // a non-null value to the child's extensions; entries where it is null are used
                // only to merge tracking events.
                nonLinear.vastAdTagUri = ((NonLinearInfo) ads.get(i)).getDescription();
                nonLinear.adSystemName = ((NonLinearInfo) ads.get(i)).getVideoUrl();
                nonLinear.vastVersion = ((NonLinearInfo) ads.get(i)).getVideoUrl();
                // True only when both description and ad source are present; for example, a
                // creative with a description but no ad source gives false.
                nonLinear.skippable = ((NonLinearInfo) ads.get(i)).getDescription() != null && ((NonLinearInfo) ads.get(i)).getAdSource() != null;

                nonLinearAds.add(nonLinear);
            }


            return nonLinearAds;
        } else {
            return null;
        }
    }

    /**
     * Returns the live list, not a copy, so a caller that modifies it changes this object's
     * companions.
     */
    public final ArrayList<CompanionAd> getCompanionAds() {
        return companions;
    }

    public ArrayList<Tracker> getImpressions() {
        Logger.log(LoggingBehavior.ERRORS, TAG, "229 Override! impressions has to be present");
        return impressions;
    }

    public final String getAdSystem() {
        // getFirstTextByTag serves only as a presence and validity check; the returned text is
        // read again from the first AdSystem descendant.
        String adSystem = XmlUtils.getFirstTextByTag(xml, "AdSystem");
        if (adSystem != null && InteractiveAdsUtils.isValidString(adSystem)) {
            return xml.getElementsByTagName("AdSystem").item(0).getTextContent();
        } else {
            Logger.log(LoggingBehavior.ERRORS, TAG, "There is no AdSystem!");
            return null;
        }

    }

    public final String getAdTitle() {
        String adTitle = XmlUtils.getFirstTextByTag(xml, "AdTitle");
        if (adTitle != null && InteractiveAdsUtils.isValidString(adTitle)) {
            return xml.getElementsByTagName("AdTitle").item(0).getTextContent();
        } else {
            Logger.log(LoggingBehavior.ERRORS, TAG, "There is no AdSystem!");
            return null;
        }
    }


    /**
     * The -1 default is what mergeAdInfo uses as sequence when a child's own sequence is not
     * positive.
     */
    public int getMaxNonLinearDuration() {
        Logger.log(LoggingBehavior.ERRORS, TAG, "252 Override! maxNonLinearDuration was requested from an ad which is not implementing it");
        return -1;
    }

    public ArrayList<Tracker> getTrackers() {
        Logger.log(LoggingBehavior.ERRORS, TAG, "259 Override!");
        return null;
    }

    public String getMediaUrl() {
        Logger.log(LoggingBehavior.ERRORS, TAG, "279 Override!");
        return null;
    }

    public String getDescription() {
        Logger.log(LoggingBehavior.ERRORS, TAG, "286 Override!");
        return "";
    }

    public int getWidth() {
        Logger.log(LoggingBehavior.ERRORS, TAG, "286 Override!");
        return -1;
    }

    public InteractiveEvents getInteractiveVo() {
        Logger.log(LoggingBehavior.ERRORS, TAG, "229 Override! interactive has to be present");
        return interactive;
    }
}
