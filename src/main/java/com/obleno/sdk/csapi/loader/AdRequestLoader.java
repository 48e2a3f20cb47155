/*
 * Builds ad-server request URLs from AdRequestParameters, fetches and parses the answer through an
 * AdInfoLoader on a new daemon thread, and turns each parsed ad into an OblenoAdResponse for
 * single- or multi-response handlers. A request flows from requestAd to dispatchRequest to
 * performAdRequest, which builds the URL and picks the session id, and then to requestAdFromUrl,
 * whose listener fills the shared adResponses field. The DFP variant takes a ready URL from its
 * parameters. Requests and parsing are serialized on one static lock because AdInfoLoader is set
 * up partly through static fields. The class also drives playback tracking: trackEvent maps event
 * names to tracker calls, and pause and resume reschedule the static pendingTasks list against the
 * time played so far.
 */
package com.obleno.sdk.csapi.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.obleno.sdk.AdData;
import com.obleno.sdk.OblenoAdEvent;
import com.obleno.sdk.OblenoSDK;
import com.obleno.sdk.OblenoSDKError;
import com.obleno.sdk.OblenoSDKServer;
import com.obleno.sdk.SdkConfig;
import com.obleno.sdk.core.AdEventListener;
import com.obleno.sdk.csapi.AdQueryComponent;
import com.obleno.sdk.csapi.AdRequestParameters;
import com.obleno.sdk.csapi.AdResponse;
import com.obleno.sdk.csapi.AdsLoader;
import com.obleno.sdk.csapi.OblenoAdResponse;
import com.obleno.sdk.csapi.DFPAdRequestParameters;
import com.obleno.sdk.csapi.PrefetchedAdRequestParameters;
import com.obleno.sdk.csapi.SdkGlobals;
import com.obleno.sdk.csapi.adinfo.AdInfoListener;
import com.obleno.sdk.csapi.adinfo.ad.data.AdInfoStore;
import com.obleno.sdk.csapi.adinfo.loader.AdInfoLoader;
import com.obleno.sdk.csapi.callback.DeferredCallback;
import com.obleno.sdk.csapi.handlers.AdMultiRequestHandlerInterface;
import com.obleno.sdk.csapi.handlers.AdRequestHandlerInterface;
import com.obleno.sdk.csapi.tracking.AdStateInfo;
import com.obleno.sdk.csapi.tracking.TrackingEvent;
import com.obleno.sdk.csapi.tracking.TrackingEvents;
import com.obleno.sdk.csapi.tracking.VideoEventTracker;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.util.InteractiveAdsUtils;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class AdRequestLoader implements AdsLoader {

    /**
     * Keys of the detail maps logged when a request starts and when it finishes.
     */
    String durationKey = "duration";
    String adsReceivedKey = "adsReceived";
    String dataLengthKey = "dataLength";
    String requestUrlKey = "requestURL";
    String errorKey = "error";
    /**
     * Default clickThru for an ad that has no ad ids.
     */
    private String emptyValue = "";
    /**
     * Overwritten on every URL-building request with either a fresh candidate or the stored id,
     * then appended as aw_0_1st.sessionid.
     */
    private String sessionId = "";
    /**
     * Static, so it is shared by all loaders; the constructor resets it and the first
     * performAdRequest afterwards sets it, which decides whether a stored session id is reused.
     */
    private static boolean sessionInitialized = false;

    /**
     * Media milliseconds per wall-clock millisecond; pause multiplies elapsed wall time by it and
     * resume divides remaining media time by it.
     */
    public float playbackSpeed = 1.0f;

    static final String logTag = "b";

    /**
     * Used for the files directory and for the two SharedPreferences stores that hold the session
     * id and its timestamp.
     */
    Context context;

    private AdEventListener adEventListener;

    /**
     * requestUrl, dataLength and requestDuration describe the latest request on this loader; each
     * request overwrites them, and they are read back for the finish log.
     */
    String requestUrl;
    int dataLength;
    long requestDuration;

    /**
     * Replaced by a new instance in every initAdInfo call, so it only ever reflects the current
     * request or parse.
     */
    private AdInfoLoader adInfoRequestManager;
    /**
     * Written by the AdInfoListener built in initAdInfo and read back by requestAdFromUrl and
     * parseAdResponses; it is null when there was an error or no ads.
     */
    private ArrayList<AdResponse> adResponses;
    private AdInfoStore adInfoStore;

    /**
     * Path of the obleno/podcastVast folder under the app files directory, created by the
     * constructor.
     */
    public String cacheDirectory;
    /** Scheduled tracking tasks, posted to the main handler when playback resumes */
    public static ArrayList<ScheduledTask> pendingTasks = new ArrayList<ScheduledTask>();

    /**
     * Main-thread handler on which resume posts scheduled tracking tasks and from which pause
     * removes them; also used as the lock around those calls.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Starts true, so nothing is scheduled until the first resume call.
     */
    public volatile boolean paused = true;

    //used to retrieve the elapsed time
    public long playStartTime;
    /**
     * Media time already played, in milliseconds, summed by pause; resume subtracts it from each
     * task's delay.
     */
    public long totalPlayedTime;

    /**
     * Holds only the most recently started request thread.
     */
    private Thread requestThread;

    /**
     * Creating a loader resets the static session flag, so the next request from any loader stores
     * a fresh session id. mkdirs has no effect when the folder already exists.
     */
    public AdRequestLoader(Context context, AdEventListener listener) {
        //reset sessionInitialized
        this.sessionInitialized = false;
        this.context = context;
        this.adEventListener = listener;

        File dir = new File(context.getFilesDir(), "obleno/podcastVast");
        dir.mkdirs();
        this.cacheDirectory = dir.getPath();
    }

    /**
     * Maps protocol type and version to the server path. VAST 4.0 gets a REST-style path with no
     * trailing "?", while VAST 2.0 and DAAST paths end in "?" so query parameters can follow
     * directly. Any other VAST version leaves the result null.
     */
    private static String buildRequestPath (AdRequestParameters.OblenoProtocolType protocolType, AdRequestParameters.ProtocolVersion protocolVersion) {
        String result = null;
        switch (protocolType) {
            case VAST:
                switch (protocolVersion) {
                    case V40:
                        result = "/vast/4.0/request";
                        break;
                    case V20:
                    case V20_COMPLIANT:
                        result = "/www/delivery/swfIndex.php?";
                        break;
                }
                break;
            case DAAST:
                result = "/daastIndex?";
                break;
        }
        return result;
    }


    /**
     * Returns the parsed ads, or null when validation fails, so dispatchRequest reports the
     * generic no-response error. Every optional parameter is appended as "name=value&" so the next
     * one can follow directly, and the cache buster comes last without a trailing "&". The String
     * fields checked with isEmpty are expected to be non-null; a NullPointerException here is
     * caught in dispatchRequest.onStart and becomes an error callback.
     */
    private ArrayList<AdResponse> performAdRequest(AdRequestParameters parameters) throws UnsupportedEncodingException {

        Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "requestAd");

        String requestUrl = null;
        AdData.AdType mAdType = AdData.AdType.CLIENT_SIDE;

        // Only the prefetched subclass can bypass URL building; any other parameters object goes
        // through validation.
        PrefetchedAdRequestParameters prefetchedParameters = parameters instanceof PrefetchedAdRequestParameters ? (PrefetchedAdRequestParameters) parameters : null;

        //a prefetched request with a value uses that value directly as the request url
        if(prefetchedParameters != null && prefetchedParameters.parameterValue != null && !prefetchedParameters.parameterValue.isEmpty()) {
            requestUrl = prefetchedParameters.parameterValue;
            mAdType = prefetchedParameters.adSource;
        } else {
            // we should have a valid referrer
            if( (parameters.referrer == null) || (  ((parameters.referrer.indexOf("http://") == -1) && (parameters.referrer.indexOf("https://") == -1)) ) ) {
                return null;
            }

            //we should have zoneId or zoneAlias or zone in the json
            if( ( (parameters.adQueryComponent == null) || (parameters.adQueryComponent.size() <= 0) )
                    &&
                    ( ( (parameters.zoneId == null) || (parameters.zoneId == "") )
                            &&
                            ( (parameters.zone_alias == null) || (parameters.zone_alias == "") )
                    )
                    ) { return null; }

            // The configured server supplies both the scheme and the host of the URL.
            OblenoSDKServer oblenoServer = OblenoSDK.getOblenoServer();

            // The server host must contain ".obleno.com"; any other host aborts the request.
            if( (  (oblenoServer.server == null) || (oblenoServer.server =="") ) || (oblenoServer.server.indexOf(".obleno.com") == -1 )  ) { return null; }
            requestUrl = oblenoServer.getProtocolString() + "://";
            AdRequestParameters.OblenoProtocolType oblenoProtocolType = parameters.oblenoProtocolType;
            String servername = oblenoServer.server;
            // True only for VAST with the protocolVersion string equal to V40's string form; VAST
            // 2.0 and DAAST both take the query-parameter branch below.
            boolean vast = ( parameters.oblenoProtocolType == AdRequestParameters.OblenoProtocolType.VAST ) && ( (parameters.protocolVersion.equals(AdRequestParameters.ProtocolVersion.V40.toString())) );

            // A non-null string built from the query components replaces parameters.zoneId on the
            // caller's object, so it takes precedence over any zoneId set directly.
            String zoneId = AdQueryComponent.toString(parameters.adQueryComponent);
            if ( zoneId != null) {
                parameters.zoneId = zoneId;
            }
            //Build final ad request url
            if(vast == true) {
                requestUrl += URLEncoder.encode(servername, "UTF-8");
                requestUrl += buildRequestPath(oblenoProtocolType, AdRequestParameters.ProtocolVersion.fromString(parameters.protocolVersion));
                if ( (parameters.zoneId != null) && (parameters.zoneId != "") ) {
                    boolean isNumber = false;
                    try {
                        // Only the success of the parse matters. A value outside the int range,
                        // such as "99999999999", throws and is treated as non-numeric.
                        Integer.parseInt(parameters.zoneId);
                        isNumber = true;
                    } catch (Throwable e) {
                    }
                    // With zoneId "1234" the URL becomes ".../vast/4.0/request/1234?". With
                    // "sports" it becomes ".../vast/4.0/request?adEvents=sports&".
                    if (isNumber) {
                        // numeric zone id: goes in the path
                        requestUrl += "/";
                        requestUrl += URLEncoder.encode(parameters.zoneId, "UTF-8");
                        requestUrl += "?";
                    } else {
                        // otherwise it is passed as adEvents
                        requestUrl += "?adEvents=";
                        requestUrl += URLEncoder.encode(parameters.zoneId, "UTF-8");
                        requestUrl += "&";
                    }
                } else {
                    requestUrl += "?";
                }
            } else {
                // The path here ends in "?", so the request type becomes the first query
                // parameter. For example, DAAST gives
                // "<scheme>://<host>/daastIndex?aw_0_1st.reqtype=AdRequest&aw_0_1st.protocolversion=...".
                requestUrl += URLEncoder.encode(servername, "UTF-8");
                requestUrl += buildRequestPath(oblenoProtocolType, AdRequestParameters.ProtocolVersion.fromString(parameters.protocolVersion));

                requestUrl += "aw_0_1st.reqtype=";
                String reqType = null;
                // VAST maps to AdsSetup and DAAST to AdRequest.
                if ( oblenoProtocolType == AdRequestParameters.OblenoProtocolType.VAST ) {
                    reqType = "AdsSetup";
                } else if ( oblenoProtocolType == AdRequestParameters.OblenoProtocolType.DAAST ) {
                    reqType = "AdRequest";
                }
                requestUrl += reqType;

                requestUrl += "&aw_0_1st.protocolversion=";
                requestUrl += parameters.protocolVersion.toString();

                //add version number of the sdk
                requestUrl += "&componentVersion=SDK_";
                // Tells the server which SDK build made the request, as
                // "componentVersion=SDK_<internal version>".
                requestUrl += URLEncoder.encode(OblenoSDK.getInternalVersion(), "UTF-8");

                // When both are present, zoneId wins and zone_alias is not sent.
                if ( (parameters.zoneId != null) && (parameters.zoneId != "") ) {
                    requestUrl += "&aw_0_1st.zoneid=";
                    requestUrl += URLEncoder.encode(parameters.zoneId, "UTF-8");
                    requestUrl += "&";
                } else if ( (parameters.zone_alias != null) && (parameters.zone_alias != "") ) {
                    requestUrl += "&aw_0_1st.zonealias=";
                    requestUrl += URLEncoder.encode(parameters.zone_alias, "UTF-8");
                    requestUrl += "&";
                }
            }


            // Param tagsArray: default value empty
            if ( !parameters.tagsArray.isEmpty() ) {
                requestUrl += "tagsArray=";
                requestUrl += URLEncoder.encode(parameters.tagsArray, "UTF-8");
                requestUrl += "&";
            }

            //Param maxDuration
            if(parameters.durationInMilliseconds != 0) {
                if (vast == true) {
                    requestUrl += "aw_0_1st.maxduration=";
                } else {
                    requestUrl += "aw_0_1st.duration=";
                }
                requestUrl += URLEncoder.encode(String.valueOf(parameters.durationInMilliseconds), "UTF-8");
                requestUrl += "&";
            }

            //Param protocolAnswer
            if ( (parameters.oblenoProtocolType == AdRequestParameters.OblenoProtocolType.DAAST) && (parameters.protocolAnswer != null) ) {
                // Sent only for DAAST, using the enum's string form.
                requestUrl += "&aw_0_1st.protocolanswer=";
                requestUrl += URLEncoder.encode(parameters.protocolAnswer.toString(), "UTF-8");
                requestUrl += "&";
            }

            //Param Session
            requestUrl += "aw_0_1st.sessionid=";

            // get a session
            // sessionInitialized is static so that a new session is not generated on every call
            SharedPreferences sharedPref;
            // One store holds the session id and a second holds the time it was last written or
            // refreshed.
            SharedPreferences sharedPref_sessionTime;
            // The candidate id is the current time in milliseconds followed directly by a random
            // number from 0 to 999. For example, a time of 5000 and a random value of 42 give
            // "500042".
            this.sessionId = "" + System.currentTimeMillis() + new Random().nextInt(1000);
            sharedPref = context.getSharedPreferences("OblenoSessionId", Context.MODE_PRIVATE);
            sharedPref_sessionTime = context.getSharedPreferences("OblenoTimeId", Context.MODE_PRIVATE);

            // When no time is stored, the default is now, which makes diff about 0. Both values
            // are only logged.
            long _sessionTime = sharedPref_sessionTime.getLong("OblenoTimeId", System.currentTimeMillis());

            long diff = System.currentTimeMillis() - _sessionTime;

            Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "_sessionTime="+_sessionTime);
            Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "diff="+diff);

            // This branch runs for the first request after a loader was constructed. It stores the
            // new candidate id and the current time, so later requests reuse this id.
            if(sessionInitialized == false) {
                Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "_sessionId generate new value");
                //save the new sessionId
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.remove("OblenoSessionId");
                editor.putString("OblenoSessionId", sessionId);
                editor.apply();
                //save the time stamp
                SharedPreferences.Editor editor_sessionTime = sharedPref_sessionTime.edit();
                editor_sessionTime.remove("OblenoTimeId");
                editor_sessionTime.putLong("OblenoTimeId", System.currentTimeMillis());
                editor_sessionTime.apply();
                //init to true
                sessionInitialized = true;
            } else {
                Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "_sessionId read last value");
                // read the stored sessionId; if it differs from the freshly generated one we reuse it, otherwise we store the new one
                String lastSessionId = sharedPref.getString("OblenoSessionId", sessionId);
                if (!lastSessionId.equals(sessionId)) {
                    // a sessionId already exists, we use it
                    sessionId = lastSessionId;
                    Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "we use the last sessionId:" + sessionId);
                    //update the time
                    long currentTimeMillis = System.currentTimeMillis();
                    Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "we update the currentTimeMillis:" + currentTimeMillis);
                    SharedPreferences.Editor editor_sessionTime = sharedPref_sessionTime.edit();
                    editor_sessionTime.remove("OblenoTimeId");
                    editor_sessionTime.putLong("OblenoTimeId", currentTimeMillis);
                    editor_sessionTime.apply();
                } else {
                    Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "_sessionId write new value");
                    //save the new sessionId
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.remove("OblenoSessionId");
                    editor.putString("OblenoSessionId", sessionId);
                    editor.apply();
                    //save the time stamp
                    SharedPreferences.Editor editor_sessionTime = sharedPref_sessionTime.edit();
                    editor_sessionTime.remove("OblenoTimeId");
                    editor_sessionTime.putLong("OblenoTimeId", System.currentTimeMillis());
                    editor_sessionTime.apply();
                }
            }

            // The id stays the same across requests until a loader constructor resets the static
            // flag.
            requestUrl += sessionId;
            requestUrl += "&";

            //Param companionZones
            if (!parameters.companionZones.isEmpty()) {
                // VAST 4.0 uses the plural parameter name. The companion zone alias is sent only
                // when companionZones is empty.
                if (vast == true) {
                    requestUrl += "aw_0_1st.companionzones";
                } else {
                    requestUrl += "aw_0_1st.companionzone";
                }
                requestUrl += "=";
                requestUrl += URLEncoder.encode(parameters.companionZones, "UTF-8");
                requestUrl += "&";
            } else if (!parameters.companionZonesAlias.isEmpty()) {
                requestUrl += "aw_0_1st.companionzonesalias=";
                requestUrl += URLEncoder.encode(parameters.companionZonesAlias, "UTF-8");
                requestUrl += "&";
            }

            //Param Referer: our sdk need a referrer
            requestUrl += "aw_0_1st.referrer=";
            // The referrer is always sent; validation above guarantees it is non-null.
            requestUrl += URLEncoder.encode(parameters.referrer, "UTF-8");
            requestUrl += "&";

            // If additionalCustomParameters is not null we just add its value at the end of the request with a & added at the end
                if ( (parameters.additionalCustomParameters != null) && (!parameters.additionalCustomParameters.isEmpty() == true) ) {
                    // Appended without URL encoding, so the caller must pass already-encoded
                    // "key=value" pairs. A trailing "&" is added for the next parameter.
                    requestUrl += parameters.additionalCustomParameters + "&";
            }

            //Param Max Ads
            if ( parameters.maxAds > 0 ) {
                // Numeric values such as maxAds and volume are appended as plain numbers without
                // encoding. A value of 0 or less sends nothing.
                requestUrl += "aw_0_1st.maxads=";
                requestUrl += parameters.maxAds;
                requestUrl += "&";
            }

            if(!parameters.profileId.isEmpty()) {
                requestUrl += "aw_0_enc.profileId=";
                requestUrl += URLEncoder.encode(parameters.profileId, "UTF-8");
                requestUrl += "&";
            }

            if(parameters.volume > 0) {
                requestUrl += "aw_0_enc.volume=";
                requestUrl += parameters.volume;
                requestUrl += "&";
            }

            // Each field from here to gender is sent only when non-empty, with its value
            // URL-encoded as UTF-8 and followed by "&".
            if ( !parameters.companionType.isEmpty() ) {
                requestUrl += "aw_0_1st.companionType=";
                requestUrl += URLEncoder.encode(parameters.companionType, "UTF-8");
                requestUrl += "&";
            }

            if ( !parameters.cat_exclude.isEmpty() ) {
                requestUrl += "aw_0_1st.bcat=";
                requestUrl += URLEncoder.encode(parameters.cat_exclude, "UTF-8");
                requestUrl += "&";
            }

            if ( !parameters.cat_include.isEmpty() == true ) {
                requestUrl += "aw_0_1st.icat=";
                requestUrl += URLEncoder.encode(parameters.cat_include, "UTF-8");
                requestUrl += "&";
            }

            if ( !parameters.userAgent.isEmpty() == true ) {
                requestUrl += "aw_0_1st.useragent=";
                requestUrl += URLEncoder.encode(parameters.userAgent, "UTF-8");
                requestUrl += "&";
            }

            if (!parameters.pageurl.isEmpty() ) {
                requestUrl += "aw_0_1st.pageurl=";
                requestUrl += URLEncoder.encode(parameters.pageurl, "UTF-8");
                requestUrl += "&";
            }

            if (!parameters.ip.isEmpty() ) {
                requestUrl += "aw_0_1st.ip=";
                requestUrl += URLEncoder.encode(parameters.ip, "UTF-8");
                requestUrl += "&";
            }

            if ( !parameters.region.isEmpty() == true ) {
                requestUrl += "aw_0_1st.region=";
                requestUrl += URLEncoder.encode(parameters.region, "UTF-8");
                requestUrl += "&";
            }

            if ( !parameters.city.isEmpty() == true ) {
                requestUrl += "aw_0_1st.city=";
                requestUrl += URLEncoder.encode(parameters.city, "UTF-8");
                requestUrl += "&";
            }

            if ( !parameters.postalCode.isEmpty() == true ) {
                requestUrl += "aw_0_1st.postalcode=";
                requestUrl += URLEncoder.encode(parameters.postalCode, "UTF-8");
                requestUrl += "&";
            }

            if ( !parameters.dma.isEmpty() == true ) {
                requestUrl += "aw_0_1st.dma=";
                requestUrl += URLEncoder.encode(parameters.dma, "UTF-8");
                requestUrl += "&";
            }

            if ( !parameters.areaCode.isEmpty() == true ) {
                requestUrl += "aw_0_1st.areaCode=";
                requestUrl += URLEncoder.encode(parameters.areaCode, "UTF-8");
                requestUrl += "&";
            }

            if ( !parameters.continent.isEmpty() == true ) {
                requestUrl += "aw_0_1st.continent=";
                requestUrl += URLEncoder.encode(parameters.continent, "UTF-8");
                requestUrl += "&";
            }

            if ( !parameters.subRegion.isEmpty() == true ) {
                requestUrl += "aw_0_1st.subregion=";
                requestUrl += URLEncoder.encode(parameters.subRegion, "UTF-8");
                requestUrl += "&";
            }

            if ( !parameters.country.isEmpty() == true ) {
                requestUrl += "aw_0_1st.country=";
                requestUrl += URLEncoder.encode(parameters.country, "UTF-8");
                requestUrl += "&";
            }

            if ( !parameters.age.isEmpty() == true ) {
                requestUrl += "aw_0_1st.age=";
                requestUrl += URLEncoder.encode(parameters.age, "UTF-8");
                requestUrl += "&";
            }

            if ( !parameters.gender.isEmpty() == true ) {
                requestUrl += "aw_0_1st.gender=";
                requestUrl += URLEncoder.encode(parameters.gender, "UTF-8");
                requestUrl += "&";
            }

            //cache buster at the end
            requestUrl += "aw_0_1st.cb=";
            // A fresh request id on every call keeps the URL unique, so caches do not return an
            // earlier response.
            requestUrl += InteractiveAdsUtils.generateRequestId();

            // The URL is logged and sent only after this decoration step, so the log shows the
            // final form.
            requestUrl = OblenoSDK.decorateURL(requestUrl);
            Logger.log(LoggingBehavior.INFORMATIONAL, logTag, OblenoSDK.getInternalVersion() + " ad Request requestUrl=" + requestUrl);

        }

        // A prefetched URL reaches this point unvalidated and with the ad type carried in its
        // parameters; built URLs use CLIENT_SIDE.
        return requestAdFromUrl(requestUrl, mAdType, parameters.timeout);

    }

    /**
     * Blocks the calling thread for the load and returns whatever the listener left in
     * adResponses. If load returns without calling the listener, the cleared field gives null.
     */
    private ArrayList<AdResponse> requestAdFromUrl(String url, AdData.AdType adType, int timeout) {
        // requests are serialized on the log tag
        synchronized (logTag) {
            Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "request ad url=" + url);
            // This is cleared first so that an earlier request's ads are never returned for this
            // one.
            this.adResponses = null;
            // A fresh AdInfoLoader, store and listener must exist before load is called, because
            // the listener closes over this request's store.
            initAdInfo(timeout);
            requestUrl = url;
            final AdData.AdType type = adType;
            Logger.log(LoggingBehavior.NETWORK_REQUESTS, logTag, "start-ad-req", Logger.Category.FETCHING_ADS, "Started ad request", new HashMap<String, Object>() {{
                put(requestUrlKey, requestUrl);
                put("type", type.toString());
            }});

            adInfoRequestManager.load(url, adType);
            // These are copied right after the load for the finish log in onStop.
            dataLength = adInfoRequestManager.contentLength;
            requestDuration = adInfoRequestManager.loadTimeMs;

            return adResponses;
        }
    }

    /**
     * Builds the listener that maps parsed ad infos to OblenoAdResponse objects, then installs a
     * new AdInfoLoader. The static compositeCount and timeoutMs are reset here, which is why
     * callers hold the shared lock.
     */
    private void initAdInfo(int timeout) {
        AdInfoListener listener = new AdInfoListener() {
            @Override
            public void onAdInfoReady() {

                //here we will convert info to adResponse
                AdRequestLoader.this.adResponses = null;
                // Neither a missing adInfo nor a null list produces a response list, so
                // adResponses stays null.
                if (adInfoRequestManager.adInfo != null && adInfoRequestManager.adInfo.getAdInfos(adInfoStore) != null) {

                    int length = adInfoRequestManager.adInfo.getAdInfos(adInfoStore).size();

                    // A list of zero ads also leaves adResponses null, so callers treat "no ads"
                    // the same as a failure. Any non-null result therefore holds at least one
                    // response.
                    if(length > 0) {

                        AdRequestLoader.this.adResponses = new ArrayList<AdResponse>();

                        for(int i = 0 ; i < length; i++) {
                            OblenoAdResponse response = new OblenoAdResponse();
                            Logger.log(LoggingBehavior.ERRORS, logTag, "adResponseCompleted() length: " + length);
                            response.mediaFiles = adInfoRequestManager.adInfo.getAdInfos(adInfoStore).get(i).linearAd.mediaFiles;

                            // The first media file becomes the default choice when there is at
                            // least one.
                            if ( (response.mediaFiles != null) && (response.mediaFiles.size() > 0) ) {
                                response.mediaFile = response.mediaFiles.get(0);
                            }
                            response.duration = adInfoRequestManager.adInfo.getAdInfos(adInfoStore).get(i).linearAd.duration;

                            // clickThru is the first ad id with newlines stripped, or the empty
                            // value when there are no ids.
                            response.clickThru = emptyValue;
                            if(adInfoRequestManager.adInfo.getAdInfos(adInfoStore).get(i).linearAd.adIds.size() > 0) {
                                response.clickThru = InteractiveAdsUtils.stripNewlines(adInfoRequestManager.adInfo.getAdInfos(adInfoStore).get(i).linearAd.adIds.get(0));
                            }

                            //set context
                            response.context = adInfoRequestManager.adInfo.getAdInfos(adInfoStore).get(i).clickThroughUrl;
                            //order
                            response.position = adInfoRequestManager.adInfo.getAdInfos(adInfoStore).get(i).priority;
                            //extensions
                            response.extensions = adInfoRequestManager.adInfo.getAdInfos(adInfoStore).get(i).interactiveEvents;

                            // Tracker lists are gathered per ad; the VideoEventTracker built below
                            // fires them when trackEvent is called.
                            TrackingEvents trackingEvents = new TrackingEvents();
                            trackingEvents.clickTrackers = adInfoRequestManager.adInfo.getAdInfos(adInfoStore).get(i).linearAd.clickTracking;
                            trackingEvents.trackers = adInfoRequestManager.adInfo.getAdInfos(adInfoStore).get(i).linearAd.impressions;
                            trackingEvents.customTrackers = adInfoRequestManager.adInfo.getAdInfos(adInfoStore).get(i).linearAd.clickTracking;
                            trackingEvents.customData = new HashMap<>();
                            trackingEvents.errorTrackers = adInfoRequestManager.adInfo.getAdInfos(adInfoStore).get(i).errorUrls;
                            trackingEvents.impressionTrackers = adInfoRequestManager.adInfo.getAdInfos(adInfoStore).get(i).trackingUrls;
                            trackingEvents.extras = adInfoRequestManager.adInfo.getAdInfos(adInfoStore).get(i).linearAd.extras;

                            // The custom tracking data comes only from the first interactive
                            // action, while response.trackers keeps all of them.
                            if(adInfoRequestManager.adInfo.getAdInfos(adInfoStore).get(i).interactiveActions.size() > 0) {
                                response.trackers = adInfoRequestManager.adInfo.getAdInfos(adInfoStore).get(i).interactiveActions;
                                trackingEvents.customData = adInfoRequestManager.adInfo.getAdInfos(adInfoStore).get(i).interactiveActions.get(0).getTrackingEvents();
                            }

                            response.adID = adInfoRequestManager.adInfo.getAdInfos(adInfoStore).get(i).adSystem;
                            response.adSystem = adInfoRequestManager.adInfo.getAdInfos(adInfoStore).get(i).adTitle;
                            response.adTitle = adInfoRequestManager.adInfo.getAdInfos(adInfoStore).get(i).description;

                            Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "The impression tracking url =" + trackingEvents.impressionTrackers);

                            // trackEvent later reads this field to fire the tracking URLs.
                            response.adInfo = new VideoEventTracker(trackingEvents);

                            AdRequestLoader.this.adResponses.add(response);
                        }


                    }
                }
            }

            @Override
            public void onAdInfoError(String error) {
                // A load error discards any partial result, so the caller gets null.
                AdRequestLoader.this.adResponses = null;
            }
        };
        // A fresh store per request keeps ad infos from earlier requests out of getAdInfos.
        adInfoStore = new AdInfoStore();

        // These static values apply to every AdInfoLoader instance. parseAdResponses passes a
        // timeout of 0.
        AdInfoLoader.compositeCount = 0;
        adInfoRequestManager = new AdInfoLoader();
        AdInfoLoader.timeoutMs = timeout;
        adInfoRequestManager.listener = listener;

    }
    /**
     * Wraps the request in a TaskLifecycle: onStart does the blocking work and onStop reports to
     * whichever handler is non-null. Both handlers may receive callbacks if both are passed.
     */
    private void dispatchRequest(final AdRequestParameters parameters, final AdMultiRequestHandlerInterface amrhi, final AdRequestHandlerInterface arhi){
        TaskLifecycle task = new TaskLifecycle(){
            ArrayList<AdResponse> responses;
            private OblenoSDKError error = null;
            @Override
            public void onStart() {
                // Any Throwable, including encoding errors and a NullPointerException from unset
                // parameter fields, becomes an OblenoSDKError instead of ending the thread.
                try {
                    responses = performAdRequest(parameters);
                } catch (Throwable e){
                    Logger.log(LoggingBehavior.ERRORS, logTag, "Exception type: " + e.getClass().getSimpleName() + " with message: "+ e.getMessage());
                    error = new OblenoSDKError(e.getClass().getSimpleName() + " e=" + e.getMessage());
                }
            }

            @Override
            public void onStop() {
                // A non-null list always holds at least one response (see onAdInfoReady), so
                // get(0) below is always valid.
                if(error == null && responses != null){
                    if(arhi != null) {
                        // A single-response handler gets only the first ad, even when the server
                        // returned several.
                        arhi.onResponseReady(responses.get(0));
                    }
                    if(amrhi != null) {
                        amrhi.onMultiResponseReady(responses);
                    }
                    Logger.log(LoggingBehavior.NETWORK_REQUESTS, logTag, "finished-ad-req", Logger.Category.FETCHING_ADS, "Finished ad request", new HashMap<String, Object>(){{
                        put(durationKey, requestDuration);
                        put(adsReceivedKey, responses.size());
                        put(dataLengthKey, dataLength);
                        put(requestUrlKey, requestUrl);
                    }});
                } else{
                // A null list without an exception covers failed validation, load errors and an
                // empty ad list; all of them get this generic error.
                if(error == null) {
                    error = new OblenoSDKError("no response from the ad request: the request timed out or host unreachable, etc");
                }
                if(arhi != null) {
                    arhi.onResponseError(error);
                }
                if(amrhi != null) {
                    amrhi.onResponseError(error);
                }
                    //obleno internal tracking
                Logger.log(LoggingBehavior.NETWORK_REQUESTS,logTag, "finished-ad-req-error", Logger.Category.FETCHING_ADS, "Finished ad request: no ad could be selected", new HashMap<String, Object>(){{
                    put(durationKey, requestDuration);
                    put(errorKey, "no ad could be selected");
                    put(requestUrlKey, requestUrl);
                }});
                }
            }
        };

        // The request thread is always started from the main thread; calls made from other threads
        // are first posted to the main looper.
        if(Looper.myLooper() == Looper.getMainLooper()){
            startRequestThread(task, "RequestWizz");
        } else{
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable(){
                @Override
                public void run() {
                    startRequestThread(task, "RequestWizz");
                }
            });
        }
    }

    /**
     * The synchronized modifier only covers dispatching. The network work runs on a new thread, so
     * two calls can still overlap until they reach the lock in requestAdFromUrl.
     */
    @Override
    public synchronized void requestAd(AdRequestParameters parameters, AdMultiRequestHandlerInterface amrhi) {
        dispatchRequest(parameters, amrhi, null);
    }

    @Override
    public synchronized void requestAd(AdRequestParameters parameters, AdRequestHandlerInterface arhi) {
        dispatchRequest(parameters, null, arhi);
    }

    /**
     * The host and port are also kept in SdkGlobals. They are set as JVM-wide system properties,
     * so the proxy applies to every plain HTTP connection in the process that relies on those
     * properties.
     */
    @Override
    public void setProxy(String proxyHost, int proxyPort) {
        SdkGlobals.cachedString = proxyHost;
        SdkGlobals.cachedIndex = proxyPort;
        String proxyPortString = Integer.toString(proxyPort);
        System.setProperty("http.proxyHost", proxyHost);
        System.setProperty("http.proxyPort", proxyPortString);
    }

    /**
     * Same thread and callback flow as dispatchRequest, but the URL comes ready-made from the DFP
     * parameters and only a multi-response handler is used.
     */
    @Override
    public synchronized void requestAd(DFPAdRequestParameters parameters, AdMultiRequestHandlerInterface multiHandler) {
        // When DFP is disabled, the error is delivered synchronously on the caller's thread before
        // any thread starts, so multiHandler must be non-null here.
        if (SdkConfig.getInstance().dfpEnabled == false) {
            String error = "DFP not enabled";
            Logger.log(LoggingBehavior.ERRORS, logTag, "dfp-csi-didFailWithError", Logger.Category.FETCHING_ADS, error);
            multiHandler.onResponseError(new OblenoSDKError("Could not execute ad request because DFP support is not enabled"));
            return;
        }
        // This is stored in the field before the thread starts, and onStart reads the field back.
        requestUrl = parameters.getDecoratedURL();
        TaskLifecycle task = new TaskLifecycle() {
            ArrayList<AdResponse> responses;
            private OblenoSDKError error = null;

            @Override
            public void onStart() {
                try {
                    responses = requestAdFromUrl(requestUrl, AdData.AdType.CLIENT_SIDE, parameters.timeout);
                } catch (Throwable e) {
                    Logger.log(LoggingBehavior.ERRORS, logTag, "Exception type: " + e.getClass().getSimpleName() + " with message: " + e.getMessage());
                    error = new OblenoSDKError(e.getClass().getSimpleName() + " e=" + e.toString());
                }
            }

            @Override
            public void onStop() {
                if (error == null && responses != null) {

                    if (multiHandler != null) {
                        multiHandler.onMultiResponseReady(responses);
                    }
                    Logger.log(LoggingBehavior.NETWORK_REQUESTS, logTag, "finished-ad-req", Logger.Category.FETCHING_ADS, "Finished ad request", new HashMap<String, Object>() {{
                        put(durationKey, requestDuration);
                        put(adsReceivedKey, responses.size());
                        put(dataLengthKey, dataLength);
                        put(requestUrlKey, requestUrl);
                    }});
                } else {
                    if (error == null) {
                        error = new OblenoSDKError("no response from the ad request: the request timed out or host unreachable, etc");
                    }
                    if (multiHandler != null) {
                        multiHandler.onResponseError(error);
                    }
                    //obleno internal tracking
                    Logger.log(LoggingBehavior.NETWORK_REQUESTS, logTag, "finished-ad-req-error", Logger.Category.FETCHING_ADS, "Finished ad request: no ad could be selected", new HashMap<String, Object>() {{
                        put(durationKey, requestDuration);
                        put(errorKey, "no ad could be selected");
                        put(requestUrlKey, requestUrl);
                    }});
                }
            }
        };

        if (Looper.myLooper() == Looper.getMainLooper()) {
            startRequestThread(task, "RequestWizz");
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    startRequestThread(task, "RequestWizz");
                }
            });
        }

    }

    /**
     * The response must be an OblenoAdResponse; unknown event names do nothing.
     */
    public static void trackEvent(AdResponse adResponse, String eventName) {
        Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "TRACK EVENT eventName=" + eventName);
        // The response must be an OblenoAdResponse, or the cast throws ClassCastException. Its
        // adInfo tracker comes from onAdInfoReady.
        VideoEventTracker adInfo = ((OblenoAdResponse) adResponse).adInfo;
        // The names are matched exactly and case-sensitively, and each check is independent.
        // AdImpression fires two trackers: creative view first, then impression.
        if (eventName.equals("AdImpression")) {
            adInfo.trackCreativeView(new TrackingEvent("AdImpression"));
            adInfo.trackImpression(new TrackingEvent("AdImpression"));
        }

        if (eventName.equals("AdClickTracking")) {
            adInfo.trackClick(new TrackingEvent("AdClickTracking", new AdStateInfo()));
        }

        if (eventName.equals("AdVideoStart")) {
            adInfo.trackVideoStart(new TrackingEvent("AdVideoStart"));
        }

        if (eventName.equals("AdVideoFirstQuartile")) {
            adInfo.trackFirstQuartile(new TrackingEvent("AdVideoFirstQuartile"));
        }

        if (eventName.equals("AdVideoMidpoint")) {
            adInfo.trackMidpoint(new TrackingEvent("AdVideoMidpoint"));
        }

        if (eventName.equals("AdVideoThirdQuartile")) {
            adInfo.trackThirdQuartile(new TrackingEvent("AdVideoThirdQuartile"));
        }

        if (eventName.equals("AdVideoComplete")) {
            adInfo.trackVideoComplete(new TrackingEvent("AdVideoComplete"));
        }

        // AdReport is the one name whose tracker method is named differently from the event.
        if (eventName.equals("AdReport")) {
            adInfo.trackFiveSeconds(new TrackingEvent("AdReport"));
        }

        // AdCustomClick fires trackClickThrough, while AdClickTracking above fires trackClick with
        // a fresh AdStateInfo.
        if (eventName.equals("AdCustomClick")) {
            adInfo.trackClickThrough(new TrackingEvent("AdCustomClick"));
        }
    }

    /**
     * Each call creates a new thread; DeferredCallback runs the TaskLifecycle.
     */
    private void startRequestThread(TaskLifecycle task, String name) {
        requestThread = new Thread(new DeferredCallback(task));
        // As a daemon thread, a request still in flight does not keep the process alive.
        requestThread.setDaemon(true);
        requestThread.setName(name);
        requestThread.start();
    }

    /**
     * Parses an already-fetched response stream without a network request, using the same listener
     * mapping. It holds the same lock because it resets the same static AdInfoLoader settings.
     */
    public final ArrayList<AdResponse> parseAdResponses(InputStream in, AdData.AdType adType) {

        synchronized (logTag) {
            adResponses = null;

            // Timeout 0 is passed because nothing is downloaded here.
            initAdInfo(0);
            adInfoRequestManager.parseResponse(in, adType);

            return adResponses;
        }
    }
    /**
     * Pauses the scheduled tracking tasks and accumulates the played time.
     */
    public final void pause() {
        // Calling pause twice is harmless; without this guard the second call would add the same
        // interval to totalPlayedTime again.
        if (paused) {
            return;
        }
        paused = true;
        synchronized (mainHandler) {
            // Removes every pending callback on the handler, but leaves the ScheduledTask entries
            // in pendingTasks so resume can post them again with shorter delays.
            mainHandler.removeCallbacksAndMessages(null);
        }

        // For example, 4000 ms of wall time at speed 1.5 adds 6000 ms of media time.
        totalPlayedTime += (System.currentTimeMillis() - playStartTime) * playbackSpeed;
        Logger.log(LoggingBehavior.INFORMATIONAL, "OblenoCSAPI", "xxxxxxxxxxxxxxxx <<<<<>>>>> AdTotalPlayedTime=" + this.totalPlayedTime);
    }

    /**
     * Forwards to the listener given to the constructor; the scheduled tracking tasks call this
     * after firing their trackers.
     */
    public final void onAdEvent(OblenoAdEvent.AdEventType eventType){
        this.adEventListener.onAdEventType(eventType);
    }
    /**
     * Resume a paused ad.
     */

    public final void resume() {

        // Returns early when already playing, so tasks are never posted twice.
        if (!paused) {
            return;
        }

        paused = false;

        //resume
        playStartTime = System.currentTimeMillis();

        // This lock is also taken by pause, so a removal cannot interleave with the posting loop.
        synchronized (mainHandler) {

            for (ScheduledTask mainTask : pendingTasks) {

                // A task's delay is its media-time offset from the start of the ad, so the
                // remaining media time is its delay minus the time already played.
                long delay = mainTask.delay - totalPlayedTime;

                // A task whose offset has already passed is not posted, but it stays in
                // pendingTasks.
                if(delay < 0) {
                    Logger.log(LoggingBehavior.INFORMATIONAL, "OblenoCSAPI", "Delay cannot be negative!");
                } else {
                    // For example, a task at 15000 ms with 6000 ms played at speed 1.5 leaves 9000
                    // ms of media, which is posted after 6000 ms of wall time.
                    mainHandler.postDelayed(mainTask.task, (long) (delay / playbackSpeed));
                }

            }
        }
    }
}
