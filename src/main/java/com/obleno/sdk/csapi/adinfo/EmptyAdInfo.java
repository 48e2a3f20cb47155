package com.obleno.sdk.csapi.adinfo;

import com.obleno.sdk.csapi.adinfo.ad.data.AdInfoStore;

import java.util.ArrayList;

/**
 * A no ad instance. Used when there was an error in receiving AdInfo from the server.
 */
public final class EmptyAdInfo extends AdInfo {

    @Override
    public final ArrayList<com.obleno.sdk.csapi.adinfo.vo.AdInfo> getAdInfos(AdInfoStore adinfoStore) {
        // A single placeholder entry is returned so callers can treat the empty case like a one-ad
        // response.
        com.obleno.sdk.csapi.adinfo.vo.AdInfo adInfoVo = new com.obleno.sdk.csapi.adinfo.vo.AdInfo();
        adInfoVo.displayMode = "empty";
        adInfoVo.trackingUrls = new ArrayList<>();
        adInfoVo.clickThroughUrl = "";

        adInfoVo.errorUrls = new ArrayList<>();

        adInfoVo.creatives = new ArrayList<>();
        // clickUrls is not created here, so it must already be non-null on a new vo.AdInfo, or this
        // throws.
        adInfoVo.clickUrls.add("");
        adInfoVo.linearAd = null;
        adInfoVo.extensions = null;

        ArrayList<com.obleno.sdk.csapi.adinfo.vo.AdInfo> ret = new ArrayList<com.obleno.sdk.csapi.adinfo.vo.AdInfo>();
        ret.add(adInfoVo);
        return ret;
    }
}
