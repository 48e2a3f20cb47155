package com.obleno.sdk.csapi.adinfo;

import com.obleno.sdk.csapi.adinfo.ad.data.AdInfoStore;
import com.obleno.sdk.util.XmlUtils;

import java.util.ArrayList;

import org.w3c.dom.Element;

public class SimpleAdInfo extends AdInfo {


    protected AdXmlData adXmlData;

    @Override
    public final ArrayList<com.obleno.sdk.csapi.adinfo.vo.AdInfo> getAdInfos(AdInfoStore adStore) {


        com.obleno.sdk.csapi.adinfo.vo.AdInfo adInfo = new com.obleno.sdk.csapi.adinfo.vo.AdInfo();

        adInfo.extensions = adXmlData.getAdVoList(adStore);
        adInfo.linearAd = adXmlData.getAdInfoVo(adStore);
        adInfo.trackingUrls = adXmlData.getImpressions();
        adInfo.clickThroughUrl = adXmlData.getDescription();
        adInfo.priority = adXmlData.getWidth();
        adInfo.errorUrls = AdXmlData.getExternalImpressions();
        adInfo.clickUrls.add(adXmlData.getAdSystem());
        // The NodeList is cast to Element; this holds only if the returned list is also an
        // Element.
        adInfo.adType = XmlUtils.getNodeText((Element) adXmlData.getExtensions());
        adInfo.creatives = adXmlData.getTrackers();
        adInfo.interactiveEvents = adXmlData.getInteractiveVo();
        adInfo.interactiveActions = adXmlData.getCompanionAds();
        // The fields are filled shifted: adSystem gets the id, adTitle the ad system, and
        // description the title.
        adInfo.adSystem = adXmlData.getId();
        adInfo.adTitle = adXmlData.getAdSystem();
        adInfo.description = adXmlData.getAdTitle();


        ArrayList<com.obleno.sdk.csapi.adinfo.vo.AdInfo> result = new ArrayList<com.obleno.sdk.csapi.adinfo.vo.AdInfo>();
        result.add(adInfo);

        return result;
    }



}
