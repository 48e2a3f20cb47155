/*
 * Wraps one nonlinear element of the ad document. If the element's local name is NonLinear, the
 * constructor finds the first resource kind present. It keeps that resource's text for
 * getDescription and its tag name in adId. The sequence, AdID and id attributes always come from
 * the grandparent element. Display attributes go into an AdSource on the first getAdSource call
 * and are reused after that, and tracking events are parsed once and cached.
 */
package com.obleno.sdk.csapi.adinfo.c.companions;

import com.obleno.sdk.csapi.adinfo.NonLinearInfo;
import com.obleno.sdk.csapi.adinfo.vast.VastInlineAd;
import com.obleno.sdk.csapi.adinfo.c.companions.CompanionAd.ResourceType;
import com.obleno.sdk.csapi.adinfo.vo.AdSource;
import com.obleno.sdk.util.InteractiveAdsUtils;
import com.obleno.sdk.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;

public final class NonLinearAd extends NonLinearInfo {
    /**
     * Created in the constructor for a StaticResource; otherwise getAdSource creates it.
     */
    private AdSource nonLinearInfo;
    /**
     * Raw child text of the found resource, with newlines not stripped. It is null when no
     * resource was found or the local-name check failed.
     */
    private String resourceUrl;

    public NonLinearAd(Element res, String adId, Element insertionPoint) {
        this.adElement = res;
        this.id = adId;
        this.linearElement = insertionPoint;
        // getLocalName returns null for elements from a DOM that is not namespace-aware; in that
        // case no resource is looked up at all.
        if (!(res.getLocalName() == null || !(res.getLocalName().equalsIgnoreCase("NonLinear")))) {
            // Static is tried first here, unlike the HTML-first order in CompanionAd.
            ArrayList<ResourceType> types = new ArrayList<ResourceType>();
            types.add(ResourceType.STATIC_RESOURCE);
            types.add(ResourceType.IFRAME_RESOURCE);
            types.add(ResourceType.HTML_RESOURCE);
            for (int i = 0; i < types.size(); i++) {
                ResourceType aResourceType = types.get(i);
                this.resourceUrl = XmlUtils.getChildText(this.adElement, aResourceType.tagName);
                // Only null counts as absent, so an empty resource tag still wins.
                if (this.resourceUrl != null) {
                    if (aResourceType == ResourceType.STATIC_RESOURCE) {
                        this.nonLinearInfo = new AdSource();
                        this.nonLinearInfo.creativeType = XmlUtils.getAttributeOrLog((Element) this.adElement.getElementsByTagName("StaticResource").item(0), "creativeType", true);
                    }
                    // adId receives the tag name, for example StaticResource, not an identifier.
                    this.adId = aResourceType.tagName;
                    break;
                }
            }
        }
        // This overwrites the adId argument. All three attributes come from the grandparent,
        // whatever the local-name check found.
        this.id = XmlUtils.getAttributeValue((Element) res.getParentNode().getParentNode(), "AdID");
        this.type = XmlUtils.getAttributeValue((Element) res.getParentNode().getParentNode(), "sequence");
        this.url = XmlUtils.getAttributeValue((Element) res.getParentNode().getParentNode(), "id");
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
    public final String getVideoUrl() {
        // Read fresh on each call and returned without stripping newlines.
        return XmlUtils.getChildText(this.adElement, "NonLinearClickThrough");
    }

    @Override
    public final AdSource getAdSource() {
        if (this.nonLinearInfo == null) {
            this.nonLinearInfo = new AdSource();
        }
        // Attributes are read once, then cached
        if (!this.nonLinearInfo.initialized) {
            this.nonLinearInfo.apiFramework = XmlUtils.getAttributeValue(this.adElement, "apiFramework");
            this.nonLinearInfo.width = XmlUtils.parseIntSafe(XmlUtils.getAttributeOrLog(this.adElement, "width", true));
            this.nonLinearInfo.height = XmlUtils.parseIntSafe(XmlUtils.getAttributeOrLog(this.adElement, "height", true));
            this.nonLinearInfo.maintainAspectRatio = !"false".equals(XmlUtils.getAttributeValue(this.adElement, "maintainAspectRatio"));
            this.nonLinearInfo.scalable = !"false".equals(XmlUtils.getAttributeValue(this.adElement, "scalable"));
            this.nonLinearInfo.expandedHeight = XmlUtils.parseIntSafe(XmlUtils.getAttributeValue(this.adElement, "expandedHeight"));
            this.nonLinearInfo.expandedWidth = XmlUtils.parseIntSafe(XmlUtils.getAttributeValue(this.adElement, "expandedWidth"));
            // minSuggestedDuration is converted with the same time parser that LinearAd uses for
            // Duration.
            this.nonLinearInfo.minSuggestedDuration = InteractiveAdsUtils.parseTimeToSeconds(XmlUtils.getAttributeValue(this.adElement, "minSuggestedDuration"));
            this.nonLinearInfo.id = XmlUtils.getAttributeValue(this.adElement, "id");
            this.nonLinearInfo.initialized = true;
        }
        return this.nonLinearInfo;
    }

    @Override
    public final String getDescription() {
        return this.resourceUrl;
    }
}
