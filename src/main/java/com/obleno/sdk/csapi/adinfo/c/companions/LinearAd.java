/*
 * Reads a linear creative's clicks, tracking events, duration and media files from its DOM
 * element. Each getter parses on its first call and caches the result in inherited fields. Click
 * data comes from a VideoClicks child or, if there is none, an AudioInteractions child, so the
 * same code covers video and audio ads. Missing or empty values are logged rather than thrown, and
 * the affected list is left shorter or empty. The constructor only stores the elements and reads
 * the sequence attribute; all other parsing waits for the getters.
 */
package com.obleno.sdk.csapi.adinfo.c.companions;

import com.obleno.sdk.csapi.adinfo.MediaAd;
import com.obleno.sdk.csapi.adinfo.vast.VastInlineAd;
import com.obleno.sdk.csapi.adinfo.vo.MediaFile;
import com.obleno.sdk.csapi.tracker.vast.VastClickTracker;
import com.obleno.sdk.csapi.tracker.vast.VastCustomClickTracker;
import com.obleno.sdk.csapi.tracking.Tracker;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.util.InteractiveAdsUtils;
import com.obleno.sdk.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LinearAd extends MediaAd {
    private static final String LOG_TAG = "b";
    /**
     * Built once by getMediaFiles and holds only entries that had a usable URL.
     */
    private ArrayList<MediaFile> mediaFiles;

    public LinearAd(Element res, String adId, Element insertionPoint) {
        this.adElement = res;
        this.id = adId;
        this.linearElement = insertionPoint;
        // The sequence is read from the element's direct parent, not the grandparent that the
        // companion and nonlinear classes use.
        this.type = XmlUtils.getAttributeValue((Element) res.getParentNode(), "sequence");
    }

    @Override
    public final ArrayList<String> getTrackingUrls() {
        // The empty list is cached too, so a missing ClickThrough is logged only on the first
        // call.
        if (this.urls == null) {
            // Audio ads carry their clicks in AudioInteractions instead of VideoClicks
            Element videoClicks = XmlUtils.getFirstElement(this.adElement, "VideoClicks");
            if (videoClicks == null) {
                videoClicks = XmlUtils.getFirstElement(this.adElement, "AudioInteractions");
            }
            // The list holds at most one entry: the ClickThrough text, with newlines not stripped.
            this.urls = new ArrayList<String>();
            if (videoClicks != null) {
                String clickThrough = XmlUtils.getChildText(videoClicks, "ClickThrough");
                if (clickThrough == null || clickThrough.isEmpty()) {
                    Logger.log(LoggingBehavior.ERRORS, LOG_TAG, "No url for clickThrough!");
                } else {
                    this.urls.add(clickThrough);
                }
            }
        }
        return this.urls;
    }

    @Override
    public final ArrayList<Tracker> getClickTrackings() {
        // Each ClickTracking under the chosen container becomes a VastClickTracker built from its
        // text and its id attribute. With no container, the cached list stays empty and is not
        // rebuilt.
        if (this.clickTrackings == null) {
            this.clickTrackings = new ArrayList<Tracker>();
            Element videoClicks = XmlUtils.getFirstElement(this.adElement, "VideoClicks");
            if (videoClicks == null) {
                videoClicks = XmlUtils.getFirstElement(this.adElement, "AudioInteractions");
            }
            if (videoClicks != null) {
                NodeList trackings = XmlUtils.getElementsByTag(videoClicks, "ClickTracking");
                if (trackings != null) {
                    for (int i = 0; i < trackings.getLength(); i++) {
                        Element clickTracking = (Element) trackings.item(i);
                        if (InteractiveAdsUtils.isValidString(clickTracking.toString())) {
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
        // Built the same way as the click trackers, but from CustomClick elements wrapped in
        // VastCustomClickTracker.
        if (this.customClickTrackings == null) {
            Element videoClicks = XmlUtils.getFirstElement(this.adElement, "VideoClicks");
            if (videoClicks == null) {
                videoClicks = XmlUtils.getFirstElement(this.adElement, "AudioInteractions");
            }
            this.customClickTrackings = new ArrayList<Tracker>();
            if (videoClicks != null) {
                NodeList customClicks = XmlUtils.getElementsByTag(videoClicks, "CustomClick");
                if (customClicks != null) {
                    for (int i = 0; i < customClicks.getLength(); i++) {
                        Element customClick = (Element) customClicks.item(i);
                        if (InteractiveAdsUtils.isValidString(customClick.toString())) {
                            this.customClickTrackings.add(new VastCustomClickTracker(XmlUtils.getNodeText(customClick), customClick.getAttribute("id")));
                        } else {
                            Logger.log(LoggingBehavior.ERRORS, LOG_TAG, "No url for customClick");
                        }
                    }
                }
            }
        }
        // This log runs on every call, including calls that return the cached list.
        Logger.log(LoggingBehavior.INFORMATIONAL, LOG_TAG, "customClicks=" + this.customClickTrackings);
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

    @Override
    public final int getDuration() {
        // Zero means not yet parsed. A parsed duration of 0 is therefore parsed and logged again
        // on every call, while a negative result such as -1 is cached and logged once.
        if (this.duration == 0) {
            this.duration = InteractiveAdsUtils.parseTimeToSeconds(XmlUtils.getFirstTextByTag(this.adElement, "Duration"));
            if (this.duration <= 0) {
                Logger.log(LoggingBehavior.ERRORS, LOG_TAG, "Invalid duration!");
            }
        }
        return this.duration;
    }

    @Override
    public final ArrayList<MediaFile> getMediaFiles() {
        if (this.mediaFiles == null) {
            this.mediaFiles = new ArrayList<MediaFile>();
            Element media = XmlUtils.getFirstElement(this.adElement, "MediaFiles");
            if (media != null) {
                // getElementsByTagName matches MediaFile elements at any depth under MediaFiles,
                // in document order.
                NodeList mediaFileList = media.getElementsByTagName("MediaFile");
                if (mediaFileList.getLength() > 0) {
                    for (int i = 0; i < mediaFileList.getLength(); i++) {
                        // Only element nodes describe media files
                        if (mediaFileList.item(i).getNodeType() == Node.ELEMENT_NODE) {
                            MediaFile mediaFile = new MediaFile();
                            Element mediaFileElement = (Element) mediaFileList.item(i);
                            mediaFile.source = InteractiveAdsUtils.stripNewlines(XmlUtils.getNodeText(mediaFileElement));
                            Logger.log(LoggingBehavior.INFORMATIONAL, LOG_TAG, mediaFile.source);
                            // Entries with no usable URL are dropped, so the returned list can be
                            // shorter than the number of MediaFile tags.
                            if (mediaFile.source == null || !InteractiveAdsUtils.isValidString(mediaFile.source)) {
                                Logger.log(LoggingBehavior.ERRORS, LOG_TAG, "Mediafile's URL is empty");
                            } else {
                                mediaFile.type = XmlUtils.getAttributeOrLog(mediaFileElement, "type", true);
                                mediaFile.width = XmlUtils.parseIntSafe(XmlUtils.getAttributeOrLog(mediaFileElement, "width", true));
                                mediaFile.height = XmlUtils.parseIntSafe(XmlUtils.getAttributeOrLog(mediaFileElement, "height", true));
                                mediaFile.delivery = XmlUtils.getAttributeOrLog(mediaFileElement, "delivery", true);
                                // bitrate is the only attribute here read with false as the last
                                // argument of getAttributeOrLog.
                                mediaFile.bitrate = XmlUtils.parseIntSafe(XmlUtils.getAttributeOrLog(mediaFileElement, "bitrate", false));
                                mediaFile.apiFramework = XmlUtils.getAttributeValue(mediaFileElement, "apiFramework");
                                // Only the exact lowercase string false turns these flags off. A
                                // missing attribute, or the value FALSE, gives true.
                                mediaFile.maintainAspectRatio = !"false".equals(XmlUtils.getAttributeValue(mediaFileElement, "maintainAspectRatio"));
                                mediaFile.scalable = !"false".equals(XmlUtils.getAttributeValue(mediaFileElement, "scalable"));
                                mediaFile.id = XmlUtils.getAttributeValue(mediaFileElement, "id");
                                this.mediaFiles.add(mediaFile);
                            }
                        }
                    }
                }
            }
        }
        return this.mediaFiles;
    }
}
