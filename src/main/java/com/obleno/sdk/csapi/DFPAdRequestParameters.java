/*
 * Holds the settings for a video ad tag request as public fields and turns them into a query URL.
 * Callers set the fields directly and then call getDecoratedURL, which appends each non-empty
 * value under its fixed parameter name. The constructor fills in defaults for correlator,
 * environment, output and unviewed position start. That leaves ad unit and size as the only
 * required values still unset; without them the method logs a developer error and returns null.
 */
package com.obleno.sdk.csapi;

import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;

import java.net.URLEncoder;
import java.util.Random;

public class DFPAdRequestParameters {

    /**
     * Query parameter names paired with the public fields below. getDecoratedURL writes them in
     * the order it checks them, not the order listed here.
     */
    private final String correlatorKey = "correlator",
            descriptionUrlKey = "description_url",
            environmentKey = "env",
            gdfpReqKey = "gdfp_req",
            adUnitKey = "iu",
            outputKey = "output",
            sizeKey = "sz",
            unviewedPositionStartKey = "unviewed_position_start",
            urlKey = "url",
            adRuleKey = "ad_rule",
            companionSizeKey = "ciu_szs",
            contentSourceIdKey = "cmsid",
            videoIdKey = "vid",
            customParamsKey = "cust_params",
            languageKey = "hl",
            noFallbackKey = "nofb",
            ppKey = "pp",
            publisherProvidedIdentifierKey = "ppid",
            resettableDeviceIdentifierKey = "rdid",
            deviceTypeKey = "idtype",
            limitAdTrackingKey = "is_lat",
            slotSpecificCustomParametersKey = "scp",
            tagsForChildDirectedKey = "tfcd",
            exclCatKey = "excl_cat",
            lastPositionInPodKey = "lip",
            minAdDurationKey = "min_ad_duration",
            maxAdDurationKey = "max_ad_duration",
            midrollIndexKey = "mridx",
            maxAdsInPodKey = "pmad",
            podMinDurationKey = "pmnd",
            podMaxDurationKey = "pmxd",
            podKey = "pod",
            podPositionKey = "ppos",
            scorKey = "scor",
            vadTypeKey = "vad_type",
            videoPositionKey = "vpos";

    public final String TAG = DFPAdRequestParameters.class.getSimpleName();
    /**
     * Base endpoint that all built URLs start from; it is a mutable field, so a caller can point
     * requests elsewhere before building.
     */
    public String MASTER_TAG_URL = "https://pubads.g.doubleclick.net/gampad/ads";

    /**
     * For every field here, null and empty are treated alike: the parameter is left out, or the
     * build fails if it is required. Only customParams is URL-encoded; all other values are
     * appended exactly as stored.
     */
    public String environment, adUnit, videoAdSlotSize, url, correlator, descriptionURL, adRule,
            companionSize, contentSourceID, videoID, language, noFallback, pp,
            publisherProvidedIdentifier, customParams, resettableDeviceIdentifier, deviceType,
            limitAdTracking, slotSpecificCustomParameters, tagsForChildDirected, excl_cat,
            podPosition, videoPosition, midrollIndex, lastPositionInPod, podMinDuration,
            podMaxDuration, maxAdsInPod, minAdDuration, maxAdDuration, pod, scor, vad_type,
            additionalParameters, output;

    public int timeout;
    public boolean unviewedPositionStart;
    /**
     * Inverted into gdfp_req, so the default false sends 1 and true sends 0.
     */
    public boolean isGAMLegacy = false;
    public DFPAdRequestParameters() {
        this.timeout = 3000;
        // Current milliseconds with a random 0 to 99 appended as text, so 1000 and 7 give "10007";
        // the suffix is not zero-padded, so lengths vary.
        this.correlator =""+System.currentTimeMillis()+new Random().nextInt(100);
        this.environment = "vp";
        this.output = "xml_vast2";
        this.unviewedPositionStart = true;
    }

    /**
     * Builds the URL, or returns null as soon as environment, adUnit, output or videoAdSlotSize is
     * blank. With defaults, adUnit "/1/x" and size "640x480", the result is
     * base?correlator=C&env=vp&iu=/1/x&output=xml_vast2&sz=640x480&unviewed_position_start=1&gdfp_req=1.
     */
    public String getDecoratedURL() {
        StringBuilder requestURL = new StringBuilder();
        String baseURL = MASTER_TAG_URL + "?";

        // A blank correlator is regenerated and written back to the field, so later calls reuse
        // it. This happens before the required checks, so it still occurs when the method goes on
        // to return null.
        if(correlator ==null || correlator.isEmpty()){
            this.correlator =""+System.currentTimeMillis()+new Random().nextInt(100);
        }
        // The correlator is always present, so it is the only parameter joined with "?"; every
        // later parameter is prefixed with "&".
        requestURL.append(baseURL + correlatorKey + "=" + this.correlator);

        // This and the next three checks are the required parameters, and each failure discards
        // the partly built URL.
        if (environment != null && !environment.isEmpty()) {
            requestURL.append("&" + environmentKey + "=" + this.environment);
        } else {
            Logger.log(LoggingBehavior.DEVELOPER_ERRORS, TAG, "Environment can't be null or empty");
            return null;
        }


        if (adUnit != null && !adUnit.isEmpty()) {
            requestURL.append("&" + adUnitKey + "=" + this.adUnit);
        } else {
            Logger.log(LoggingBehavior.DEVELOPER_ERRORS, TAG, "AdUnit can't be null or empty");
            return null;
        }

        if (output != null && !output.isEmpty()) {
            requestURL.append("&" + outputKey + "=" + this.output);
        } else {
            Logger.log(LoggingBehavior.DEVELOPER_ERRORS, TAG, "Output can't be null or empty");
            return null;
        }

        if (videoAdSlotSize != null && !videoAdSlotSize.isEmpty()) {
            requestURL.append("&" + sizeKey + "=" + this.videoAdSlotSize);
        } else {
            Logger.log(LoggingBehavior.DEVELOPER_ERRORS, TAG, "Size can't be null or empty");
            return null;
        }

        if (descriptionURL != null && !descriptionURL.isEmpty()) {
            requestURL.append("&" + descriptionUrlKey + "=" + this.descriptionURL);
        }

        // Always sent, as 1 or 0, because a boolean has no empty state to skip.
        requestURL.append("&" + unviewedPositionStartKey + "=" + (this.unviewedPositionStart ? "1" : "0"));
        requestURL.append("&" + gdfpReqKey + "=" +( this.isGAMLegacy ? "0":"1"));

        if (url != null && !url.isEmpty()) {
            requestURL.append("&" + urlKey + "=" + this.url);
        }

        if (adRule != null && !adRule.isEmpty()) {
            requestURL.append("&" + adRuleKey + "=" + this.adRule);
        }

        if (companionSize != null && !companionSize.isEmpty()) {
            requestURL.append("&" + companionSizeKey + "=" + this.companionSize);
        }

        if (contentSourceID != null && !contentSourceID.isEmpty()) {
            requestURL.append("&" + contentSourceIdKey + "=" + this.contentSourceID);
        }

        if (videoID != null && !videoID.isEmpty()) {
            requestURL.append("&" + videoIdKey + "=" + this.videoID);
        }

        if (language != null && !language.isEmpty()) {
            requestURL.append("&" + languageKey + "=" + this.language);
        }

        if (noFallback != null && !noFallback.isEmpty()) {
            requestURL.append("&" + noFallbackKey + "=" + this.noFallback);
        }

        if (pp != null && !pp.isEmpty()) {
            requestURL.append("&" + ppKey + "=" + this.pp);
        }

        if (publisherProvidedIdentifier != null && !publisherProvidedIdentifier.isEmpty()) {
            requestURL.append("&" + publisherProvidedIdentifierKey + "=" + this.publisherProvidedIdentifier);
        }

        // The only value passed through URLEncoder, so "a=1&b=2" becomes "a%3D1%26b%3D2" and its
        // own = and & do not split the outer query.
        if (customParams != null && !customParams.isEmpty()) {
            try {
                String customParamsEncoded = URLEncoder.encode(this.customParams, "UTF-8");
                requestURL.append("&" + customParamsKey + "=" + customParamsEncoded);
            } catch (Exception localException) {}
        }

        if (resettableDeviceIdentifier != null && !resettableDeviceIdentifier.isEmpty()) {
            requestURL.append("&" + resettableDeviceIdentifierKey + "=" + this.resettableDeviceIdentifier);
        }

        if (deviceType != null && !deviceType.isEmpty()) {
            requestURL.append("&" + deviceTypeKey + "=" + this.deviceType);
        }

        if (limitAdTracking != null && !limitAdTracking.isEmpty()) {
            requestURL.append("&" + limitAdTrackingKey + "=" + this.limitAdTracking);
        }

        if (slotSpecificCustomParameters != null && !slotSpecificCustomParameters.isEmpty()) {
            requestURL.append("&" + slotSpecificCustomParametersKey + "=" + this.slotSpecificCustomParameters);
        }

        if (tagsForChildDirected != null && !tagsForChildDirected.isEmpty()) {
            requestURL.append("&" + tagsForChildDirectedKey + "=" + this.tagsForChildDirected);
        }

        if (pod != null && !pod.isEmpty()) {
            requestURL.append("&" + podKey + "=" + this.pod);
        }

        if (podPosition != null && !podPosition.isEmpty()) {
            requestURL.append("&" + podPositionKey + "=" + this.podPosition);
        }

        if (videoPosition != null && !videoPosition.isEmpty()) {
            requestURL.append("&" + videoPositionKey + "=" + this.videoPosition);
        }

        if (midrollIndex != null && !midrollIndex.isEmpty()) {
            requestURL.append("&" + midrollIndexKey + "=" + this.midrollIndex);
        }

        if (lastPositionInPod != null && !lastPositionInPod.isEmpty()) {
            requestURL.append("&" + lastPositionInPodKey + "=" + this.lastPositionInPod);
        }

        if (minAdDuration != null && !minAdDuration.isEmpty()) {
            requestURL.append("&" + minAdDurationKey + "=" + this.minAdDuration);
        }

        if (maxAdDuration != null && !maxAdDuration.isEmpty()) {
            requestURL.append("&" + maxAdDurationKey + "=" + this.maxAdDuration);
        }

        if (podMinDuration != null && !podMinDuration.isEmpty()) {
            requestURL.append("&" + podMinDurationKey + "=" + this.podMinDuration);
        }

        if (podMaxDuration != null && !podMaxDuration.isEmpty()) {
            requestURL.append("&" + podMaxDurationKey + "=" + this.podMaxDuration);
        }

        if (maxAdsInPod != null && !maxAdsInPod.isEmpty()) {
            requestURL.append("&" + maxAdsInPodKey + "=" + this.maxAdsInPod);
        }

        if (scor != null && !scor.isEmpty()) {
            requestURL.append("&" + scorKey + "=" + this.scor);
        }

        if (vad_type != null && !vad_type.isEmpty()) {
            requestURL.append("&" + vadTypeKey + "=" + this.vad_type);
        }

        if (excl_cat != null && !excl_cat.isEmpty()) {
            requestURL.append("&" + exclCatKey + "=" + this.excl_cat);
        }

        // Appended raw after "&", so it must already be one or more key=value pairs joined by "&".
        if (additionalParameters != null && !additionalParameters.isEmpty()) {
            requestURL.append("&" + this.additionalParameters);
        }

        return requestURL.toString();
    }
}
