/*
 * Wraps one companion element of the ad document and reads its display data from the DOM. The
 * constructor looks for the first resource kind with text content and records it as creativeData.
 * It also reads the sequence and id of the element two levels up, and the ad id from further up
 * the tree. Tracking events are parsed once and cached. The click-through and the size attributes
 * are read from the element again on every call.
 */
package com.obleno.sdk.csapi.adinfo.c.companions;

import com.obleno.sdk.csapi.adinfo.AdCreative;
import com.obleno.sdk.csapi.adinfo.vast.VastInlineAd;
import com.obleno.sdk.csapi.adinfo.vo.Companion;
import com.obleno.sdk.util.InteractiveAdsUtils;
import com.obleno.sdk.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;

public final class CompanionAd extends AdCreative {
    /**
     * Holds the newline-stripped text of the last resource tag looked up in the constructor. When
     * no kind has content, it keeps the result of the IFrameResource lookup.
     */
    public String resourceUrl;
    /**
     * Created in the constructor only for a StaticResource; otherwise getCompanionInfo creates it
     * on first use.
     */
    private Companion companionInfo;

    public enum ResourceType {
        STATIC_RESOURCE("StaticResource"),
        HTML_RESOURCE("HTMLResource"),
        IFRAME_RESOURCE("IFrameResource");
        String tagName;

        ResourceType(String tagName) {
            this.tagName = tagName;
        }
    }

    public CompanionAd(Element res, String adId2, Element insertionPoint) {
        this.adElement = res;
        this.id = adId2;
        this.linearElement = insertionPoint;
        // The list order settles ties: a companion with both HTMLResource and StaticResource text
        // is treated as HTML.
        ArrayList<ResourceType> types = new ArrayList<ResourceType>();
        types.add(ResourceType.HTML_RESOURCE);
        types.add(ResourceType.STATIC_RESOURCE);
        types.add(ResourceType.IFRAME_RESOURCE);
        // Grandparent of the companion element; its sequence and id attributes are read at the end
        // of the constructor.
        Element companions = (Element) this.adElement.getParentNode().getParentNode();
        // The first resource type with non-empty content wins
        for (int i = 0; i < types.size(); i++) {
            ResourceType aResourceType = types.get(i);
            this.resourceUrl = InteractiveAdsUtils.stripNewlines(XmlUtils.getChildText(this.adElement, aResourceType.tagName));
            if (XmlUtils.getChildText(this.adElement, aResourceType.tagName) != null && !XmlUtils.getChildText(this.adElement, aResourceType.tagName).equals(""))
            {
                this.creativeData = aResourceType;
                if (this.creativeData == ResourceType.STATIC_RESOURCE) {
                    this.companionInfo = new Companion();
                    // For a static resource, the creativeType attribute of the first
                    // StaticResource descendant is what gets stored in companionInfo.resourceUrl.
                    this.companionInfo.resourceUrl = XmlUtils.getAttributeOrLog((Element)
                                    this.adElement.getElementsByTagName(aResourceType.tagName).item(0)
                            , "creativeType", true);
                }
                break;
            }
        }
        // The ad id sits on the enclosing Ad element, further up the tree
        this.id = XmlUtils.getAttributeValue((Element) companions.getParentNode().getParentNode().getParentNode(), "id");
        this.type = XmlUtils.getAttributeValue(companions, "sequence");
        this.url = XmlUtils.getAttributeOrLog(companions, "id", true);
    }

    @Override
    public final HashMap<String, Object> getTrackingEvents() {
        // The parsed events are cached, so later calls skip both parsing and merging.
        if (this.trackingEvents == null) {
            this.trackingEvents = VastInlineAd.parseTrackingEvents(this.adElement);
            this.trackingEvents = mergeCustomTrackingEvents(this.trackingEvents);
        }
        return this.trackingEvents;
    }

    public final ResourceType getResourceType() {
        return this.creativeData;
    }

    public final String getClickThrough() {
        return InteractiveAdsUtils.stripNewlines(XmlUtils.getChildText(this.adElement, "CompanionClickThrough"));
    }

    /**
     * Every call re-reads the attributes into one shared Companion instance, and callers all get
     * that same object.
     */
    public final Companion getCompanionInfo() {
        if (this.companionInfo == null) {
            this.companionInfo = new Companion();
        }
        // clickUrl is filled from the apiFramework attribute; the CompanionClickThrough text is
        // available through getClickThrough.
        this.companionInfo.clickUrl = XmlUtils.getAttributeValue(this.adElement, "apiFramework");
        this.companionInfo.width = XmlUtils.parseIntSafe(XmlUtils.getAttributeOrLog(this.adElement, "width", true));
        this.companionInfo.height = XmlUtils.parseIntSafe(XmlUtils.getAttributeOrLog(this.adElement, "height", true));
        this.companionInfo.contentHeight = XmlUtils.parseIntSafe(XmlUtils.getAttributeValue(this.adElement, "expandedHeight"));
        this.companionInfo.contentWidth = XmlUtils.parseIntSafe(XmlUtils.getAttributeValue(this.adElement, "expandedWidth"));
        return this.companionInfo;
    }
}
