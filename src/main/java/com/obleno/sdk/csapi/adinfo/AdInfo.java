/*
 * Turns a parsed ad response element into an ad-info tree and supplies the defaults its subclasses
 * override. parse reads the root tag, plus the VAST version attribute, to pick a protocol. For
 * client-side DAAST it fires the first Error URL. It then counts Ad elements: several go into a
 * CompositeAdInfo holding one VastWrapperAd or VastAdContainer per Ad, one becomes a single such
 * object, and none gives null. The adType and completed fields are the state subclasses set;
 * CompositeAdInfo reads completed on its children to decide when a whole tree has loaded.
 */
package com.obleno.sdk.csapi.adinfo;

import com.obleno.sdk.AdData;
import com.obleno.sdk.csapi.AdRequestParameters;
import com.obleno.sdk.csapi.adinfo.ad.data.AdInfoStore;
import com.obleno.sdk.csapi.adinfo.vast.VastAdContainer;
import com.obleno.sdk.csapi.adinfo.vast.VastWrapperAd;
import com.obleno.sdk.csapi.adinfo.vo.KeyValue;
import com.obleno.sdk.csapi.tracking.Tracker;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.util.XmlUtils;

import java.util.ArrayList;
import java.util.Locale;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AdInfo implements AdInfoListener {
    private static final String TAG = "b";

    /**
     * Kind tag for this ad info; empty here, and CompositeAdInfo's constructor sets it to
     * "composite".
     */
    public String adType = "";

    /**
     * Set to true by CompositeAdInfo when its own loading has finished; a parent composite keeps
     * waiting while any composite child still has it false.
     */
    protected boolean completed = false;

    /**
     * Chooses the protocol from the root tag name; "template" maps to VAST 1.1, and unknown tags
     * to the OBLENO protocol, which is not parsed further and yields null.
     */
    public static AdInfo parse(Element elAd, AdData.AdType adSource) {
        AdInfo adInfo = null;
        KeyValue protocol = null;

        if (elAd.getTagName().equalsIgnoreCase("template")) {
            // The "template" root is fixed to version 1.1, which the Ad-parsing checks below do
            // not accept. Such a response therefore ends as a composite with no children (several
            // Ads) or as null (one or no Ad).
            protocol = new KeyValue(AdRequestParameters.OblenoProtocolType.VAST.toString(), AdRequestParameters.ProtocolVersion.V11.toString());
        } else if (elAd.getTagName().equalsIgnoreCase(AdRequestParameters.OblenoProtocolType.VAST.toString())) {
            // Only "3.0" and "4.0" are told apart; any other value is treated as 2.0, including a
            // missing attribute, which DOM returns as an empty string.
            switch (elAd.getAttribute("version")) {
                case "3.0":
                    protocol = new KeyValue(AdRequestParameters.OblenoProtocolType.VAST.toString(), AdRequestParameters.ProtocolVersion.V30.toString());
                    break;
                case "4.0":
                    protocol = new KeyValue(AdRequestParameters.OblenoProtocolType.VAST.toString(), AdRequestParameters.ProtocolVersion.V40.toString());
                    break;
                default:
                    protocol = new KeyValue(AdRequestParameters.OblenoProtocolType.VAST.toString(), AdRequestParameters.ProtocolVersion.V20.toString());
                    break;
            }
        } else if (elAd.getTagName().equalsIgnoreCase(AdRequestParameters.OblenoProtocolType.DAAST.toString())) {
            protocol = new KeyValue(AdRequestParameters.OblenoProtocolType.DAAST.toString(), AdRequestParameters.ProtocolVersion.V10.toString());
        } else {
            protocol = new KeyValue(AdRequestParameters.OblenoProtocolType.OBLENO.toString(), AdRequestParameters.ProtocolVersion.V16.toString());
        }

        if (protocol.key.equalsIgnoreCase(AdRequestParameters.OblenoProtocolType.VAST.toString())
                || protocol.key.equalsIgnoreCase(AdRequestParameters.OblenoProtocolType.DAAST.toString())) {
            // For a client-side DAAST response that contains Error elements, the text of the first
            // one is fired asynchronously before any Ad is parsed, whatever parsing later yields.
            if (protocol.key.equalsIgnoreCase(AdRequestParameters.OblenoProtocolType.DAAST.toString()) && adSource == AdData.AdType.CLIENT_SIDE) {
                // getElementsByTagName searches every descendant, so an Error element nested
                // inside an Ad also counts here.
                NodeList errorTagsList = elAd.getElementsByTagName("Error");
                String errorUrl = null;
                if (errorTagsList != null && errorTagsList.getLength() > 0) {
                    try {
                        // If reading the text throws, errorUrl stays null and that null is still
                        // passed to fireUrlAsync.
                        errorUrl = errorTagsList.item(0).getTextContent();
                    } catch (Exception e) {
                        Logger.log(LoggingBehavior.ERRORS, TAG, "Error getting error tag ");
                    }
                    Tracker.fireUrlAsync(errorUrl);
                }
            }
            // More than one Ad in the same response: collect them all in a composite
            int numberOfAds = elAd.getElementsByTagName("Ad").getLength();
            Logger.log(LoggingBehavior.INFORMATIONAL, TAG, "numberOfAds="+numberOfAds);
            // Ad elements are counted at any depth under the root, so two or more anywhere take
            // the composite branch and exactly one takes the single-ad branch below.
            if (numberOfAds > 1) {
                // The composite is returned even when the protocol check below fails; in that case
                // it has no children.
                CompositeAdInfo composite = new CompositeAdInfo();
                adInfo = composite;
                if (protocol.key.equalsIgnoreCase(AdRequestParameters.OblenoProtocolType.DAAST.toString().toLowerCase(Locale.ROOT))
                        || (protocol.key.equalsIgnoreCase(AdRequestParameters.OblenoProtocolType.VAST.toString().toLowerCase(Locale.ROOT)) && (
                        protocol.value.equals(AdRequestParameters.ProtocolVersion.V40.toString()) ||
                                protocol.value.equals(AdRequestParameters.ProtocolVersion.V30.toString()) ||
                                protocol.value.equals(AdRequestParameters.ProtocolVersion.V20.toString())
                )
                )
                ) {
                    NodeList adList = elAd.getElementsByTagName("Ad");
                    for (int y = 0; y < adList.getLength(); y++) {
                        Element el = (Element) adList.item(y);
                        AdInfo child;
                        // Each Ad is classified by the tag name findFirstChildTag reports;
                        // anything other than "Wrapper" is built as an inline VastAdContainer.
                        if (XmlUtils.findFirstChildTag(el, "Wrapper", "InLine").equalsIgnoreCase("Wrapper")) {
                            child = new VastWrapperAd(el);
                        } else {
                            child = new VastAdContainer(el);
                        }
                        composite.addChild(child);
                    }
                }
            } else if (numberOfAds > 0) {
                // elAd is replaced by the located Ad element, so the checks and constructors below
                // read that Ad rather than the response root.
                elAd = XmlUtils.getFirstElementWithChild(elAd, "Ad", true);
                Logger.log(LoggingBehavior.INFORMATIONAL, TAG, "adXML="+elAd);
                if (protocol.key.equalsIgnoreCase(AdRequestParameters.OblenoProtocolType.DAAST.toString().toLowerCase(Locale.ROOT))
                        || (protocol.key.equalsIgnoreCase(AdRequestParameters.OblenoProtocolType.VAST.toString().toLowerCase(Locale.ROOT)) && (
                        protocol.value.equals(AdRequestParameters.ProtocolVersion.V40.toString()) ||
                                protocol.value.equals(AdRequestParameters.ProtocolVersion.V30.toString()) ||
                                protocol.value.equals(AdRequestParameters.ProtocolVersion.V20.toString())
                )
                )
                ) {
                    if (XmlUtils.findFirstChildTag(elAd, "Wrapper", "InLine").equalsIgnoreCase("Wrapper")) {
                        Logger.log(LoggingBehavior.INFORMATIONAL, TAG, "Wrapper ad");
                        adInfo = new VastWrapperAd(elAd);
                    } else {
                        Logger.log(LoggingBehavior.INFORMATIONAL, TAG, "InLine ad");
                        // A NullPointerException from the inline constructor is logged and turned
                        // into a null result instead of propagating to the caller.
                        try {
                            adInfo = new VastAdContainer(elAd);
                        } catch (NullPointerException e) {
                            Logger.log(LoggingBehavior.ERRORS, TAG, e.getClass().getSimpleName() + ": " + e.getMessage());
                            adInfo = null;
                        }
                    }
                }
            } else {

                Logger.log(LoggingBehavior.ERRORS, TAG, "No Ad tag found in the vast xml response!");
            }
        }
        return adInfo;

    }

    /**
     * The base version logs and returns null. CompositeAdInfo iterates a child's result directly,
     * so every child it holds must be a type whose override returns a list.
     */
    public ArrayList<com.obleno.sdk.csapi.adinfo.vo.AdInfo> getAdInfos(AdInfoStore adStore) {
        Logger.log(LoggingBehavior.ERRORS, TAG, "46 Override");
        return null;
    }

    /**
     * Both listener callbacks here only log; CompositeAdInfo overrides them to track loading.
     */
    @Override
    public void onAdInfoReady() {
        Logger.log(LoggingBehavior.ERRORS, TAG, "Override 213");
    }

    @Override
    public void onAdInfoError(String error) {
        Logger.log(LoggingBehavior.ERRORS, TAG, "Override 219");
    }
}
