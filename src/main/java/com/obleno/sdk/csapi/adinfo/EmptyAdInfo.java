package com.obleno.sdk.csapi.adinfo;

import com.obleno.sdk.csapi.adinfo.ad.data.AdInfoStore;
import com.obleno.sdk.csapi.adinfo.vo.AdInfoVo;

import java.util.ArrayList;

/**
 * A no ad instance. Used when there was an error in receiving AdInfo from the server.
 */
public final class EmptyAdInfo extends AdInfo {

    @Override
    public final ArrayList<AdInfoVo> getAdVos(AdInfoStore adinfoStore) {
        // A single placeholder entry is returned so callers can treat the empty case like a one-ad
        // response.
        AdInfoVo adInfoVo = new AdInfoVo();
        adInfoVo.displayMode = "empty";
        adInfoVo.trackingUrls = new ArrayList<>();
        adInfoVo.clickThroughUrl = "";

        adInfoVo.errorUrls = new ArrayList<>();

        adInfoVo.creatives = new ArrayList<>();
        // clickUrls is not created here, so it must already be non-null on a new AdInfoVo, or this
        // throws.
        adInfoVo.clickUrls.add("");
        adInfoVo.linearAd = null;
        adInfoVo.extensions = null;

        ArrayList<AdInfoVo> ret = new ArrayList<AdInfoVo>();
        ret.add(adInfoVo);
        return ret;
    }
}
