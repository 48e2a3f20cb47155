/*
 * Groups ad infos into a tree and loads them asynchronously. In its multi-ad form (adRequest null)
 * it holds the ads parsed from one response. On load it starts the loader of each composite child
 * and reports ready to its listener once no composite child remains incomplete. In its wrapper
 * form, setAdXmlData creates an AdInfoLoader for the wrapper URL, and the ad that loader fetches
 * becomes the child when its callback arrives. getAdInfos then flattens the children's results
 * once, merging this wrapper's own XML data into each one when adXmlData is set.
 */
package com.obleno.sdk.csapi.adinfo;

import com.obleno.sdk.AdData;
import com.obleno.sdk.csapi.adinfo.ad.data.AdInfoStore;
import com.obleno.sdk.csapi.adinfo.loader.AdInfoLoader;
import com.obleno.sdk.csapi.adinfo.vo.LinearAd;
import com.obleno.sdk.csapi.adinfo.vo.NonLinearAd;
import com.obleno.sdk.csapi.tracking.Tracker;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.util.InteractiveAdsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CompositeAdInfo extends AdInfo implements AdInfoListener {
    private static final String TAG2 = "c";
    /**
     * Filled only through addChild, which drops nulls; getAdInfos iterates the children in
     * insertion order.
     */
    protected ArrayList<AdInfo> children = new ArrayList<>();
    /**
     * Non-null only after setAdXmlData; its presence selects the wrapper path in both load and
     * onAdInfoReady.
     */
    public AdInfoLoader adRequest;
    public String wrapperUrl;

    public String label;
    /**
     * Receives the ready and error callbacks; a parent composite sets itself here before loading a
     * child.
     */
    public AdInfoListener listener;
    protected AdXmlData adXmlData;
    private int loadCount = 0;
    /**
     * Flattened result cached by the first getAdInfos call and returned unchanged on every later
     * call.
     */
    private ArrayList mergedAds;

    public CompositeAdInfo() {
        adType = "composite";
    }



    /**
     * Builds a new vo.AdInfo for one child ad and adds this wrapper's XML data to it. The
     * creatives list, the linearAd lists and the extensions list are not copied: they are changed
     * in place on the child's object and then shared by the result.
     */
    private com.obleno.sdk.csapi.adinfo.vo.AdInfo mergeAdInfo(com.obleno.sdk.csapi.adinfo.vo.AdInfo adInfo, AdInfoStore adstore) {
        com.obleno.sdk.csapi.adinfo.vo.AdInfo result = new com.obleno.sdk.csapi.adinfo.vo.AdInfo();

        result.trackingUrls = InteractiveAdsUtils.mergeLists(adXmlData.getImpressions(), adInfo.trackingUrls);
        result.errorUrls = InteractiveAdsUtils.mergeLists(AdXmlData.getExternalImpressions(), adInfo.errorUrls);
        ArrayList<String> arr = new ArrayList();
        arr.add(adXmlData.getAdSystem());
        result.clickUrls = InteractiveAdsUtils.mergeLists(adInfo.clickUrls, arr);
        // When Extensions exist, the NodeList's toString is appended to the child's adType.
        result.adType = adXmlData.getExtensions() != null ? adInfo.adType + adXmlData.getExtensions().toString() : adInfo.adType;


        if (adXmlData.getTrackers() != null) {
            for (int i = 0; i < adXmlData.getTrackers().size(); i++) {
                Tracker tracker = adXmlData.getTrackers().get(i);
                // Each wrapper tracker's counter grows by 1 when the child is "empty" or has no
                // creatives, and otherwise by the counter of the first creative, which must be a
                // Tracker. For example, counter 2 with a first creative at 3 becomes 5.
                if (adInfo.displayMode.equalsIgnoreCase("empty") || adInfo.creatives.size() <= 0) {
                    tracker.counter = tracker.counter + 1;
                } else {
                    tracker.counter = tracker.counter + ((Tracker) adInfo.creatives.get(0)).counter;
                }


            }
            // The wrapper trackers are appended to the child's own list, which the result keeps.
            result.creatives = adInfo.creatives;
            adInfo.creatives.addAll(adXmlData.getTrackers());
        } else {
            result.creatives = adInfo.creatives;
        }

        LinearAd ad = adXmlData.getAdInfoVo(adstore);


        // The wrapper's linear tracking lists are appended to the child's lists in place, and
        // extras are merged by key with the wrapper's entries first.
        if (adInfo.linearAd != null && ad != null) {
            adInfo.linearAd.adIds.addAll(ad.adIds);
            adInfo.linearAd.impressions.addAll(ad.impressions);
            adInfo.linearAd.clickTracking.addAll(ad.clickTracking);
            adInfo.linearAd.extras = mergeMaps(ad.extras, adInfo.linearAd.extras);
        }

        ArrayList<NonLinearAd> res = adXmlData.getAdVoList(adstore);


        if (res != null) {


            for (NonLinearAd nonLinear : res) {
                // Entries without a vastAdTagUri only add their extras to the tracking events of
                // each existing child extension, cast to NonLinearInfo. Other entries are appended
                // to the child's extensions, and the list is created if it is missing.
                if (nonLinear.vastAdTagUri == null) {

                    if (adInfo.extensions != null) {

                        for (NonLinearInfo nonLinearInfo : (ArrayList<NonLinearInfo>) adInfo.extensions) {
                            nonLinearInfo.setTrackingEvents(mergeMaps(nonLinear.extras, nonLinearInfo.getTrackingEvents()));
                        }

                    }

                } else {
                    if (adInfo.extensions == null) {
                        adInfo.extensions = new ArrayList<NonLinearAd>();
                    }
                    adInfo.extensions.add(nonLinear);

                }

            }
        }

        result.linearAd = adInfo.linearAd;
        result.extensions = adInfo.extensions;
        result.creativeId = adInfo.creativeId;


        // A child sequence of 0 or less is replaced by the wrapper's maximum non-linear duration.
        result.sequence = adInfo.sequence > 0 ? adInfo.sequence : adXmlData.getMaxNonLinearDuration();


        result.displayMode = adInfo.displayMode;
        result.companions = adInfo.companions;

        result.interactiveActions = adInfo.interactiveActions;
        result.adSystem = adInfo.adSystem;
        result.adTitle = adInfo.adTitle;
        result.description = adInfo.description;

        return result;
    }

    /**
     * For shared keys the result holds a merged list, first map's entries first; neither map's lists
     * are changed. Keys found in only one map are copied as they are.
     */
    private static HashMap<String, Object> mergeMaps(HashMap<String, Object> firstMap, HashMap<String, Object> secondMap) {
        HashMap<String, Object> result = new HashMap<>();


        // Example: {a:[1]} and {a:[2], b:[3]} give a merged list under a and the same [3] list
        // under b. Values under shared keys must be ArrayLists, and a null map throws
        // NullPointerException.
        for (Map.Entry<String, Object> entry : firstMap.entrySet()) {
            if (secondMap.get(entry.getKey()) != null) {
                result.put(entry.getKey(), InteractiveAdsUtils.mergeLists((ArrayList) entry.getValue(), (ArrayList) secondMap.get(entry.getKey())));

            } else {
                result.put(entry.getKey(), firstMap.get(entry.getKey()));

            }
        }

        for (Map.Entry<String, Object> entry : secondMap.entrySet()) {
            if (result.get(entry.getKey()) == null) {
                result.put(entry.getKey(), secondMap.get(entry.getKey()));
            }


        }

        return result;
    }

    @Override
    public final ArrayList<com.obleno.sdk.csapi.adinfo.vo.AdInfo> getAdInfos(AdInfoStore adstore) {

        // Built once, so children added or results changed after the first call are not reflected.
        // Call it after onAdInfoReady, when wrapper children have been added.
        if (mergedAds == null) {
            mergedAds = new ArrayList();

            for (AdInfo child : children) {
                // Each child must return a non-null list here for the loop to run.
                for (Object adNode : child.getAdInfos(adstore)) {
                    if (adXmlData != null) {
                        mergedAds.add(mergeAdInfo((com.obleno.sdk.csapi.adinfo.vo.AdInfo) adNode, adstore));
                    } else {
                        mergedAds.add((com.obleno.sdk.csapi.adinfo.vo.AdInfo) adNode);
                    }
                }
            }
        }
        return mergedAds;
    }

    @Override
    public final void onAdInfoReady() {
        Logger.log(LoggingBehavior.INFORMATIONAL, TAG2, "adRequestCompleted");
        // Multi-ad path: this is ready only when every composite child has completed; children
        // that are not composites count as done.
        if (adRequest == null) {
            Logger.log(LoggingBehavior.INFORMATIONAL, TAG2, "adrequest null");
            boolean childNotCompleted = false;

            for (int i = 0; i < children.size(); i++) {

                if (children.get(i) instanceof CompositeAdInfo && !((CompositeAdInfo) children.get(i)).completed) {
                    childNotCompleted = true;
                    break;
                }
            }

            if (!childNotCompleted) {
                completed = true;
                // listener is dereferenced without a check on this path, so it must be set before
                // load.
                listener.onAdInfoReady();
            }


        } else {
            Logger.log(LoggingBehavior.INFORMATIONAL, TAG2, "adRequest exists");
            // The ad the wrapper's loader fetched becomes this wrapper's child.
            addChild(adRequest.adInfo);
            completed = true;
            if (listener != null) {

                listener.onAdInfoReady();
            }
        }


    }

    /**
     * The ad type is forwarded unchanged to each loader's load call.
     */
    public final void load(AdData.AdType url) {
        Logger.log(LoggingBehavior.INFORMATIONAL, TAG2, "AdInfoComposite load");

        if (adRequest != null) {
            Logger.log(LoggingBehavior.INFORMATIONAL, TAG2, "have adRequest wrapperUrl=" +wrapperUrl);

            // Wrapper path: completion arrives later through onAdInfoReady, because setAdXmlData
            // made this object the loader's listener.
            adRequest.load(wrapperUrl, url);
        } else {
            Logger.log(LoggingBehavior.INFORMATIONAL, TAG2, "before multiple");
            Logger.log(LoggingBehavior.INFORMATIONAL, TAG2, "multiple children length="+children.size());


            for (int i = 0; i < children.size(); i++) {
                if (children.get(i) instanceof CompositeAdInfo) {
                    Logger.log(LoggingBehavior.INFORMATIONAL, TAG2, "AdInfoComposite");
                    CompositeAdInfo adInfoChild = (CompositeAdInfo) children.get(i);
                    // The child reports back to this composite, whose onAdInfoReady rechecks all
                    // children. The child must have had setAdXmlData called, or its adRequest is
                    // null.
                    adInfoChild.listener = this;
                    adInfoChild.adRequest.load(adInfoChild.wrapperUrl, url);

                }
            }
            // Called at once, so a composite without composite children reports ready
            // synchronously; otherwise the check leaves it waiting for the children's callbacks.
            onAdInfoReady();
        }


    }

    /**
     * Turns this composite into a wrapper: it stores the XML, takes the wrapper URL from
     * getMediaUrl and creates the loader whose callbacks come back here. It must run before load
     * for the wrapper path to be taken.
     */
    protected final void setAdXmlData(AdXmlData xml) {
        this.adXmlData = xml;
        wrapperUrl = xml.getMediaUrl();
        label = AdXmlData.getUnsetString();

        adRequest = new AdInfoLoader();
        adRequest.listener = this;
    }

    public final void addChild(AdInfo adInfo) {
        if (adInfo != null) {
            children.add(adInfo);
        }
    }

    @Override
    public final void onAdInfoError(String error) {
        if (listener != null) {

            listener.onAdInfoError(error);
        }

    }
}
