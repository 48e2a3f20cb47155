/*
 * Mutable record for one ad. The constructor gives the companion, error, click and tracking lists
 * fresh empty instances and sets the click-through URL and creative id to empty strings. Callers
 * can add to those lists without null checks, while creatives, extensions, linearAd and the string
 * fields stay null.
 */
package com.obleno.sdk.csapi.adinfo.vo;

import com.obleno.sdk.csapi.adinfo.c.companions.CompanionAd;
import com.obleno.sdk.csapi.tracking.Tracker;

import java.util.ArrayList;

public final class AdInfo {
    public ArrayList companions;
    public String adSystem;
    public String adTitle;
    public int sequence;
    public String adType;
    public LinearAd linearAd;
    public ArrayList creatives;
    public ArrayList extensions;

    /**
     * Both interactive fields start null and are not set by the constructor, so readers must check
     * them before use.
     */
    public ArrayList<CompanionAd> interactiveActions = null;
    public com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveEvents interactiveEvents = null;
    public String description;
    /**
     * displayMode defaults to "normal"; priority and creativeId also get explicit defaults below.
     */
    public String displayMode = "normal";
    public ArrayList <Tracker> trackingUrls;
    public ArrayList errorUrls;
    public ArrayList clickUrls;
    public String clickThroughUrl;
    public int priority = -1;
    public String creativeId;

    public AdInfo() {
        this.companions = new ArrayList();
        this.errorUrls = new ArrayList();
        this.clickUrls = new ArrayList();
        this.trackingUrls = new ArrayList<>();
        this.clickThroughUrl = "";
        this.priority = -1;
        this.creativeId = "";
    }

}
