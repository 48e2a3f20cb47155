/*
 * Builds the value object for a single ad from its AdXmlData and returns it in a one-element list.
 * Unlike CompositeAdInfo it caches nothing, so each getAdInfos call queries the XML again and
 * creates fresh objects. adXmlData must be set before the call.
 */
package com.obleno.sdk.csapi.adinfo;

import com.obleno.sdk.csapi.adinfo.ad.data.AdInfoStore;
import com.obleno.sdk.util.XmlUtils;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SimpleAdInfo extends AdInfo {


    protected AdXmlData adXmlData;

    @Override
    public final ArrayList<com.obleno.sdk.csapi.adinfo.vo.AdInfo> getAdInfos(AdInfoStore adStore) {


        com.obleno.sdk.csapi.adinfo.vo.AdInfo adInfo = new com.obleno.sdk.csapi.adinfo.vo.AdInfo();

        // Each of these two getters constructs an AdHolder on adStore when it has creatives to
        // convert.
        adInfo.extensions = adXmlData.getAdVoList(adStore);
        adInfo.linearAd = adXmlData.getAdInfoVo(adStore);
        adInfo.trackingUrls = adXmlData.getImpressions();
        adInfo.clickThroughUrl = adXmlData.getDescription();
        adInfo.priority = adXmlData.getWidth();
        adInfo.errorUrls = AdXmlData.getExternalImpressions();
        // getAdSystem may return null, and that null is added to clickUrls as it is.
        adInfo.clickUrls.add(adXmlData.getAdSystem());
        // The text of the first Extension element, or "" when there is none.
        NodeList extensions = adXmlData.getExtensions();
        adInfo.adType = XmlUtils.getNodeText(extensions != null ? (Element) extensions.item(0) : null);
        adInfo.creatives = adXmlData.getTrackers();
        adInfo.interactiveEvents = adXmlData.getInteractiveVo();
        adInfo.interactiveActions = adXmlData.getCompanionAds();
        adInfo.adSystem = adXmlData.getId();
        adInfo.adTitle = adXmlData.getAdSystem();
        adInfo.description = adXmlData.getAdTitle();


        ArrayList<com.obleno.sdk.csapi.adinfo.vo.AdInfo> result = new ArrayList<com.obleno.sdk.csapi.adinfo.vo.AdInfo>();
        result.add(adInfo);

        return result;
    }



}
