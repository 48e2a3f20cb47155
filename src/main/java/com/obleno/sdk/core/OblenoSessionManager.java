/*
 * Keeps the state of one playback session and routes it among the ad break timer, companion ads,
 * the client-side ad loader, interactive ads, location, sonar monitoring and metrics pings. The
 * constructor wires the ad break listener so that break start and end reach the companion manager
 * and the client listener. init_impl loads cached settings from preferences, fetches the
 * advertising id and starts a config load whose callback runs completeInit. decorateURL_impl
 * builds the stream URL and stores the session configuration, which onPlay_impl then reads to
 * start metadata long polling and the ping timer. onStop_impl tears these down again. Client ad
 * events are posted to the main looper through a weakly held listener.
 */
package com.obleno.sdk.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.obleno.sdk.AdData;
import com.obleno.sdk.OblenoAdEvent;
import com.obleno.sdk.OblenoPlaybackSessionConfiguration;
import com.obleno.sdk.OblenoSDK;
import com.obleno.sdk.OblenoSDKConfig;
import com.obleno.sdk.OblenoSDKServer;
import com.obleno.sdk.ConfigLoadTask;
import com.obleno.sdk.MetadataConnectionListener;
import com.obleno.sdk.MetadataItem;
import com.obleno.sdk.MetricsRequestParameters;
import com.obleno.sdk.SdkConfig;
import com.obleno.sdk.nodes.NodeManager;
import com.obleno.sdk.sonar.MonitoringManager;
import com.obleno.sdk.sonar.SonarUploadTask;
import com.obleno.sdk.sonar.DataFormat;
import com.obleno.sdk.sonar.data.PermissionsInfo;
import com.obleno.sdk.csapi.AdResponse;
import com.obleno.sdk.csapi.AdsLoader;
import com.obleno.sdk.csapi.loader.AdRequestLoader;
import com.obleno.sdk.csapi.loader.ImpressionStartTask;
import com.obleno.sdk.csapi.loader.CompleteTask;
import com.obleno.sdk.csapi.loader.FirstQuartileTask;
import com.obleno.sdk.csapi.loader.MidpointTask;
import com.obleno.sdk.csapi.loader.ScheduledTask;
import com.obleno.sdk.csapi.loader.ThirdQuartileTask;
import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveFinishedAction;
import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveEvents;
import com.obleno.sdk.csapi.adinfo.vo.interactive.types.ActionType;
import com.obleno.sdk.ads.AdDataImpl;
import com.obleno.sdk.ads2.AdBreakManager;
import com.obleno.sdk.ads2.CompanionAdManager;
import com.obleno.sdk.ads2.MetadataPoller;
import com.obleno.sdk.ads2.PollTask;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.interactiveAds.InteractiveAdsController;
import com.obleno.sdk.interactiveAds.MetadataListener;
import com.obleno.sdk.interactiveAds.actions.InteractiveAdAction;
import com.obleno.sdk.interactiveAds.detectors.base.InteractiveAdInstance;
import com.obleno.sdk.util.InteractiveAdsUtils;
import com.obleno.sdk.player.OblenoMediaPlayer;
import com.obleno.sdk.player.OblenoSimpleMediaPlayer;
import com.obleno.sdk.player.mediaplayer.PlaybackMediaPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * Manager class for preserving variables throughout the playback session.
 */
public class OblenoSessionManager extends SdkConstants implements OblenoAdEvent.AdEventListener, OblenoLocationListener, AdEventListener, AdDataProvider, InteractiveAdsController.InteractiveAdListener {

    /**
     * Current ad: set when a break starts or stream metadata carries ad data, cleared by
     * onAdFinished, and read by getOblenoAdData and the interactive event path.
     */
    protected AdDataImpl adData;
    /**
     * Stream URL passed to onPlay_impl; its query string is copied into each metrics ping URL
     * until a redirect supplies pingUrl.
     */
    protected String playbackUrl;

    /**
     * Stays null until a ping redirect carries a listeningSessionID; after that every ping goes
     * straight to the redirect location. onPlay_impl resets it to null when metrics are enabled.
     */
    protected URL pingUrl;
    /**
     * Session id parsed from the last ping redirect's Location header; null until a redirect
     * carries one.
     */
    protected String listeningSessionId;
    /**
     * Only one ping timer exists at a time; startPinging cancels any previous one before making a
     * new one.
     */
    protected Timer pingTimer;
    /**
     * True from onPlay_impl until onStop_impl; it blocks a second onPlay_impl, and when false the
     * next timer tick cancels the timer.
     */
    protected boolean pinging;
    /**
     * Elapsed-realtime milliseconds of the last ping round; 0 means no ping has been sent yet, so
     * the next tick sends at once.
     */
    protected long lastPingTime;
    /**
     * Guards the pause and resume calls so that repeated pause or resume callbacks change nothing
     * after the first one.
     */
    protected boolean adPlaying;
    protected long playStartTime;

    /**
     * Every use in this class casts it to AdRequestLoader, so it must hold one before the playback
     * and ad callbacks run.
     */
    public AdsLoader mAdsLoader;
    /**
     * Ping period in seconds; it is multiplied by 1000 both for the timer period and for the
     * throttle in onPlay_impl.
     */
    public int mPingInterval;
    public boolean mIsProfileDataDisabled;
    public com.obleno.sdk.ads2.CompanionAdManager mCompanionAdManager;
    public AdBreakManager mAdBreakManager;

    /**
     * Per-session values such as listener id, location and player id, read when the stream URL is
     * decorated.
     */
    public SessionData mData;

    /**
     * Created once by startLocationManagerIfNeeded and released by stopLocationManager.
     */
    private LocationTracker locationTracker;

    /**
     * Leaves mData, context and all managers null.
     */
    protected OblenoSessionManager() {
    }

    private Application application;

    /**
     * Sets up the per-session state and the managers. It does not read preferences or start pings;
     * init_impl and onPlay_impl do that.
     */
    protected OblenoSessionManager(Application application, OblenoSDKConfig config) {
        this.application = application;
        this.context = application.getApplicationContext();
        mData = new SessionData();
        // Location starts as not in use; decorateURL_impl and the location methods later change it
        // to LOC_OK or LOC_NOE.
        mData.locationStatus = "LOC_NOI";
        pinging = false;
        adPlaying = false;
        playbackUrl = null;
        pingUrl = null;
        listeningSessionId = null;
        pingTimer = null;
        lastPingTime = 0;

        // A missing config is replaced with a default one so the fields below can always be read.
        if (config == null) {
            config = new OblenoSDKConfig();
        }

        // The values are copied once here, so later changes to the config object have no effect on
        // this session.
        mLocationParameters = config.locationParameters;
        mPingInterval = config.metricsPingInterval;
        mIsProfileDataDisabled = config.profileDataDisable;
        gdprConsentValue = config.gdprConsentValue;

        mCompanionAdManager = new CompanionAdManager();

        mAdBreakManager = new AdBreakManager();

        // Ties the break timer to the companion display and to the client events, so both follow
        // the same start and end of each ad.
        mAdBreakManager.addListener(new AdBreakManager.AdBreakListener() {
            @Override
            public final void onAdStarted(AdDataImpl ad) {
                adData = ad;
                mCompanionAdManager.showCompanion(ad, null);
                fireAdEvent(OblenoAdEvent.AdEventType.AD_BREAK_STARTED, adData);
            }

            @Override
            public final void onAdFinished(boolean showCompanion) {
                mCompanionAdManager.scheduleHide(showCompanion);
                // Keeps the finished ad for the events but clears the field first, so
                // getOblenoAdData returns null once the break is over.
                AdDataImpl ad = adData;
                adData = null;

                // The flag is set by extendAdBreak, so an extended break reports the extension's
                // end before the break's end.
                if (mAdBreakManager.adBreakPending) {
                    fireAdEvent(OblenoAdEvent.AdEventType.INTERACTION_AD_EXTENDED_FINISHED, ad);
                }
                fireAdEvent(OblenoAdEvent.AdEventType.AD_BREAK_ENDED, ad);
            }
        });

        // Needs the context assigned above, so it must come after that assignment.
        mInteractiveAdsManager = new InteractiveAdsController(context, this, this, new LocationProvider(application));
        // Shared singleton; init_impl and the config load write its fields, and this session reads
        // them.
        mZcSettings = SdkConfig.getInstance();
    }

    /**
     * Mutable session values written by the location, id and init code and read when the stream
     * URL is decorated.
     */
    public static final class SessionData {
        public String locationStatus;
        public boolean limitAdTracking;
        public String configName;
        public String playerId;
        /**
         * Double.MAX_VALUE marks an unknown coordinate; decorateURL_impl adds GPS parameters only
         * when neither coordinate still holds it.
         */
        public double latitude = Double.MAX_VALUE;
        public double longitude = Double.MAX_VALUE;
        /**
         * Atomic because obtainListenerId2 may write it on a pool thread while decorateURL_impl
         * reads it. It starts empty, so no listener id parameter is sent until the lookup has
         * finished.
         */
        public AtomicReference<String> listenerId = new AtomicReference<>("");

        protected SessionData() {
        }
    }

    /**
     * Goes through onAdEvent, so the event reaches the client on the main thread.
     */
    private void fireAdEvent(OblenoAdEvent.AdEventType eventType, AdData adData) {
        onAdEvent(new AdEventImpl(eventType, adData));
    }

    /**
     * Takes the current time in seconds, XORs it with a fixed constant, writes the result as a
     * decimal string and Base64-encodes its UTF-8 bytes without line breaks. It returns null only
     * if the UTF-8 encoding is refused.
     */
    protected static String getBase64XorTimestamp() {
        String base64s = null;
        long ts = InteractiveAdsUtils.currentTimeSeconds() ^ 0xCE598F0DL;
        try {
            base64s = Base64.encodeToString(Long.toString(ts).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            Logger.log(LoggingBehavior.ERRORS,
                    "getBase64XORTimestamp", "error: " + e);
        }
        return base64s;
    }

    /**
     * Get the Ads Listener. It stores weak reference to avoid memory leaks.
     *
     * @return OblenoAdEvent.AdEventListener
     */
    private OblenoAdEvent.AdEventListener getOblenoAdEventListener() {
        // Null when no listener was set or the listener has been garbage-collected.
        return mOblenoAdEventListener != null ? mOblenoAdEventListener.get() : null;
    }

    /**
     * Looks up the advertising id and the tracking setting. Any Throwable is caught and logged, so
     * a lookup failure leaves listenerId empty and limitAdTracking false. If the id is read but
     * the tracking check throws, the id is kept and the flag keeps its previous value.
     */
    final void obtainListenerId2() {
        try {
            mData.listenerId.set(AdvertisingIdHelper.getAdvertisingId(context));
            // The stored flag is the inverse of the tracking setting: enabled tracking gives
            // false.
            mData.limitAdTracking = !AdvertisingIdHelper.isTrackingEnabled(context);
        } catch (Throwable e) {
            Logger.log(LoggingBehavior.ERRORS,
                    "OblenoSDK", "obtainListenerId() exception=" + e.toString());
        }
    }

    /**
     * Null, or a negative update interval, turns location off for the session; see
     * isLocationDisabled.
     */
    public OblenoSDKConfig.LocationParameters mLocationParameters;

    /**
     * Check if sonar is disabled
     *
     * @return True if it is disabled, false otherwise
     */
    private boolean isSonarDisabled() {
        // Either a client opt-out or the sonar setting being off disables sonar.
        return mIsProfileDataDisabled || !mZcSettings.sonarEnabled;
    }

    /**
     * Check if location is disabled
     *
     * @return True if it is disabled, false otherwise
     */
    private boolean isLocationDisabled() {
        // Location is off when the parameters are missing, when the interval is negative, or when
        // the geolocation setting is off. An interval of 0 with geolocation on counts as enabled.
        return mLocationParameters == null || mLocationParameters.getUpdateInterval() < 0 ? true : !mZcSettings.geolocationEnabled;

    }

    /**
     * Starts the periodic metrics ping timer.
     */
    private void startPinging() {
        // Cancelling first keeps a second call from leaving two timers pinging at once.
        if (pingTimer != null) {
            pingTimer.cancel();
            pingTimer = null;
        }

        // Set before scheduling so that the first tick does not see false and cancel the timer.
        pinging = true;
        pingTimer = new Timer();

        // The first tick comes after 100 ms and later ticks come every mPingInterval seconds on
        // the Timer thread; for example, 30 gives a 30000 ms period.
        pingTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                onPingTimer();
            }
        }, 100, mPingInterval * 1000);
    }

    /**
     * These are fields, not locals, so each ping on the Timer thread reuses and overwrites them.
     */
    HttpURLConnection connection;
    /**
     * In-memory cookie jar that accepts all cookies; onPlay_impl replaces it, so each play starts
     * with no ping cookies.
     */
    CookieManager cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

    InputStream responseStream = null;

    /**
     * Method for sending the ping request.
     *
     * @return False if the request has to be repeated (a redirect was received or the URL is invalid), true otherwise.
     */
    private boolean sendPingRequest() {
        // A missing value is only logged; the ping is still sent, just without the content and
        // download type parameters.
        if (mMetricsRequestParams == null) {
            Logger.log(LoggingBehavior.DEVELOPER_ERRORS,
                    "OblenoSDK", "Call OblenoSDK.setMetricsRequestParameters() in order to use metrics properly.");
        }
        boolean redirected = false;
        try {
            URL pUrl = pingUrl;

            // No ping url -> create it
            if (pUrl == null) {
                String mUrl = mZcSettings.metricsUrl;
                String urlstr;
                if (mUrl.contains("?")) {
                    urlstr = mUrl
                            .concat("&")
                            .concat(playbackUrl.substring(playbackUrl.indexOf("?") + 1));
                } else {
                    urlstr = mUrl
                            .concat("?")
                            .concat(playbackUrl.substring(playbackUrl.indexOf("?") + 1));
                }
                if (mMetricsRequestParams != null) {
                    // '&' is added only when the URL does not already end with one, so two
                    // separators never appear in a row.
                    urlstr = urlstr + (urlstr.charAt(urlstr.length() - 1) != '&' ? "&" : "") + "aw_0_1st.contenttype=" + mMetricsRequestParams.contentType.getValue() + "&"+ "aw_0_1st.downloadtype=" + mMetricsRequestParams.downloadType.getValue();
                }

                pUrl = new URL(urlstr);

                Logger.log(LoggingBehavior.INFORMATIONAL,
                        "OblenoSDK", "urlstr: " + urlstr);
            }

            // Returning false makes onPingTimer try again, up to its limit of five attempts.
            if (pUrl.toString().contains(" ")) {
                Logger.log(LoggingBehavior.INFORMATIONAL,
                        "OblenoSDK", "Ping URL contains whitespaces, cancelling request");
                return false;
            }

            connection = (HttpURLConnection) pUrl.openConnection();
            // Cookies
            Map<String, List<String>> headers = cookieManager.get(pUrl.toURI(), new TreeMap<>());
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                StringBuilder buffer = new StringBuilder();
                for (String value : header.getValue()) {
                    if (buffer.length() > 0) buffer.append(';');
                    buffer.append(value);
                }
                connection.addRequestProperty(header.getKey(),
                        buffer.toString());
            }
            connection.setRequestProperty("connection", "close");

            connection.addRequestProperty("User-Agent",
                    USER_AGENT);
            connection.setReadTimeout(10000);

            // Redirects are not followed automatically, so a 3xx response and its Location header
            // can be read here to pick up the session id.
            connection.setInstanceFollowRedirects(false);

            connection.connect();
            // Stores any Set-Cookie values from this response so the next ping sends them back.
            cookieManager.put(pUrl.toURI(), connection.getHeaderFields());

            int responseCode = connection.getResponseCode();
            String location = connection.getHeaderField("Location");


            Logger.log(LoggingBehavior.INFORMATIONAL,
                    "OblenoSDK", location == null ? "Null Location header" : "Location header is " + location);

            // A 301, 302 or 303 with a Location header counts as a redirect. If the location
            // carries listeningSessionID, later pings go to it. Either way the method returns
            // false, so onPingTimer sends again at once, now to the new pingUrl if one was stored.
            if ((responseCode == HttpURLConnection.HTTP_MOVED_TEMP ||
                    responseCode == HttpURLConnection.HTTP_MOVED_PERM ||
                    responseCode == HttpURLConnection.HTTP_SEE_OTHER) &&
                    location != null) {
                listeningSessionId = Uri.parse(location).getQueryParameter("listeningSessionID");
                if (listeningSessionId != null) {
                    pingUrl = new URL(location);
                    Logger.log(LoggingBehavior.INFORMATIONAL,
                            "OblenoSDK", "New listeningSessionID is " + listeningSessionId);
                } else {
                    Logger.log(LoggingBehavior.INFORMATIONAL,
                            "OblenoSDK", "Null received listeningSessionID");
                }
                redirected = true;
            }
            // For an error status this throws, and the exception is caught and logged below like
            // any other failure.
            responseStream = connection.getInputStream();
            Logger.log(LoggingBehavior.INFORMATIONAL,
                    "OblenoSDK", "HTTP connection response: " + responseCode);

        } catch (Exception e) {
            Logger.log(LoggingBehavior.ERRORS,
                    "OblenoSDK", e.getClass().getSimpleName() + ": " + e.getMessage());
        } finally {
            // Runs on success and on failure, so the stream and the connection are released after
            // every attempt.
            if (responseStream != null) {
                try {
                    responseStream.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null)
                connection.disconnect();
        }

        return !redirected;
    }

    /**
     * Called on each timer tick. A round is sent only on the first tick or after more than
     * (interval - 1) seconds; for example, with 30 more than 29000 ms must have passed, which
     * skips catch-up ticks from fixed-rate scheduling. A round sends up to five requests; a
     * redirect followed by a 200 uses two.
     */
    protected final void onPingTimer() {
        if (pinging) {
            if (lastPingTime == 0 || (SystemClock.elapsedRealtime() - lastPingTime) > (mPingInterval - 1) * 1000) {
                int tryCounter = 0;

                while (tryCounter < 5 && !sendPingRequest()) {
                    tryCounter++;
                }
                Logger.log(LoggingBehavior.INFORMATIONAL,
                        "OblenoSDK", "PING REQUEST: " + pingUrl);
                // Recorded after the round whether or not it succeeded, so a failed round also
                // waits a full interval.
                lastPingTime = SystemClock.elapsedRealtime();
            }
        } else {
            // Once onStop_impl has cleared pinging, the next tick stops the timer.
            if (pingTimer != null) {
                pingTimer.cancel();
            }
            pingTimer = null;
        }
    }

    /**
     * Provides the OblenoAdData holding information about the specific Ad. Check OblenoAdData object for details.
     *
     * @return The OblenoAdData holding ad data information.
     */
    @Override
    public AdDataImpl getOblenoAdData() {
        return adData;
    }

    /**
     * Passing null also clears any session configuration stored by an earlier call.
     */
    public final String decorateURL_impl(String url) {
        return decorateURL_impl(url, null);
    }

    /**
     * Set by each decorateURL_impl call and read by onPlay_impl and onSkipImpl.
     */
    private OblenoPlaybackSessionConfiguration sessionConfig;
    /**
     * Metadata poller started by onPlay_impl and stopped and cleared by onStop_impl; canSkipImpl
     * checks its queue.
     */
    private MetadataPoller liveReporter;

    /**
     * Appends the session parameters to the stream URL, each followed by '&': version, optional
     * repo key, timestamp, ids, GPS, consent, companion, and then sonar. The sonar encoder may
     * replace the whole URL. After that come the interactive capability flags and the status pair,
     * so these are never encoded. The last '&' is removed at the end.
     */
    public final String decorateURL_impl(String url, OblenoPlaybackSessionConfiguration configuration) {
        sessionConfig = configuration;
        // onPlay_impl later reads the AISSessionId cookie from the default CookieManager, so one
        // is installed when polling may be needed. An existing default handler is kept.
        if (sessionConfig != null && (sessionConfig.listener != null || sessionConfig.enableLiveReporting)) {
            if (CookieHandler.getDefault() == null) {
                CookieHandler.setDefault(new CookieManager());
            }
        }
        if (mInteractiveAdsManager != null) {
            mInteractiveAdsManager.playbackConfiguration = sessionConfig;
        }
        String urlstr = null;
        try {
            urlstr = url;
            if (!urlstr.contains("?"))
                urlstr += "?";

            if (!urlstr.endsWith("?"))
                urlstr += "&";

            urlstr += "aw_0_1st.version=" + URLEncoder.encode(OblenoSDK.getInternalVersion(), "UTF-8") + "&";
            if (sessionConfig != null && sessionConfig.enableLiveReporting)
                urlstr += "repokey=" + URLEncoder.encode(OblenoSDK.getRepoKey(), "UTF-8") + "&";
            urlstr += "aw_0_1st.ts=" + URLEncoder.encode("" + InteractiveAdsUtils.currentTimeSeconds(), "UTF-8") + "&";

            // player id
            if (mData.playerId != null && !mData.playerId.isEmpty())
                urlstr += "aw_0_1st.playerid=" + URLEncoder.encode(mData.playerId, "UTF-8") + "&";

            // listener id
            if (mData.listenerId != null && !mData.listenerId.get().isEmpty()) {

                // Only sent once the advertising id lookup has stored a non-empty value; a call
                // made before obtainListenerId2 finishes leaves it out.
                urlstr += "aw_0_awz.listenerid=" + URLEncoder.encode(mData.listenerId.get(), "UTF-8") + "&";
                // The lmt value is "1" when limit ad tracking is on and "0" when it is off.
                urlstr += "aw_0_req.lmt=" + (mData.limitAdTracking ? "1" : "0") + "&";
            }


            // GPS
            if (!isLocationDisabled()) {
                // get location, this may return null
                if (LocationTracker.hasLocationPermission(context)) {
                    // Refreshes mData from the last fix the device holds, if there is one; the
                    // coordinates checked below may also come from an earlier update.
                    Location location = LocationTracker.getLastKnownLocation(context);
                    if (location != null) {
                        setLocationInternal(location);
                    }
                } else {
                    // no location permissions
                    mData.locationStatus = "LOC_NOE";
                }

                // Coordinates are rounded to gpsDecimalNumbers places, 4 by default, before
                // encoding.
                if (mData.latitude != Double.MAX_VALUE && mData.longitude != Double.MAX_VALUE) {
                    int decimalsNo = mZcSettings.gpsDecimalNumbers;
                    urlstr += "aw_0_1st.gpslat=" + URLEncoder.encode(InteractiveAdsUtils.formatDouble(mData.latitude, decimalsNo), "UTF-8") + "&";
                    urlstr += "aw_0_1st.gpslong=" + URLEncoder.encode(InteractiveAdsUtils.formatDouble(mData.longitude, decimalsNo), "UTF-8") + "&";
                } else {
                    Logger.log(LoggingBehavior.INFORMATIONAL,
                            "OblenoSDK", "GPS location unknown, skipping parameters");
                }
            }

            // GDPR consent
            if (SdkConstants.isGDPRConsentAsked()) {
                urlstr += SdkConstants.getGDPRQueryItem() + "&";
            }

            // Companion zone
            final CompanionAdManager mgr = mCompanionAdManager;
            // Companion ads are requested only when a zone is set and at least one view is
            // registered to show them.
            if (mgr.getZoneId() != null && mgr.companionViews.size() > 0) {
                urlstr += "companionAds=true&";
            }

            // Sonar
            String sonarStatus = "SON_NOI";
            if (!isSonarDisabled()) {
                sonarStatus = "SON_NOA";

                final MonitoringManager sonar = MonitoringManager.getInstance();
                // A result that is not null replaces the whole URL built so far.
                String sonarResult = sonar.encoder != null && sonar.encoder.enabled ? sonar.encoder.encode(urlstr) : null;
                if (sonarResult != null) {
                    sonarStatus = "SON_OK";
                    urlstr = sonarResult;
                }
            }

            // Interactive Ads
            if (mZcSettings.interactiveAdsEnabled) {
                InteractiveAdsController controller = mInteractiveAdsManager;
                // Makes sure there is a separator, since the sonar encoder may have returned a URL
                // without a trailing '&'.
                String params = (!urlstr.endsWith("&") ? urlstr + "&" : urlstr) + "sdkiad=1&";
                TelephonyManager telephonyManager = (TelephonyManager) controller.context.getSystemService(Context.TELEPHONY_SERVICE);
                // call=1 only when the device has a telephony radio.
                if (telephonyManager != null && telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
                    params += "call=1&";
                }
                // checks whether a pass file can be opened on the device
                Intent intent = new Intent();
                // The intent is only resolved, never started.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // The intent is built only to ask whether some installed app can view a pkpass
                // file.
                intent.setDataAndType(Uri.parse("http://0.0.0.0/0.pkpass"), "application/vnd.apple.pkpass");
                if (intent.resolveActivity(controller.context.getPackageManager()) != null) {
                    params += "pkpass=1&";
                }
                if (controller.inAppNotifications.handler != null) {
                    params += "inAppNotif=1&";
                }
                // 0 is PackageManager.PERMISSION_GRANTED; one record-audio grant sets both the mic
                // and speech flags.
                if (controller.context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    params += "wrt_ext_storage=1&";
                }
                if (controller.context.checkCallingOrSelfPermission("android.permission.RECORD_AUDIO") == 0) {
                    params += "mic=1&speech=1&";
                }
                // params holds the full URL plus the flags, so it replaces urlstr here.
                urlstr = params + "aw_0_req.permissions=" + PermissionsInfo.getPermissions(controller.context) + "&";
            }

            // Joins location and sonar status with '-', for example "LOC_OK-SON_NOA".
            urlstr += "aw_0_1st.suppstatus=" + URLEncoder.encode(mData.locationStatus, "UTF-8") + "-" + URLEncoder.encode(sonarStatus, "UTF-8") + "&";
            urlstr += "aw0_req.uiMode=" + InteractiveAdsUtils.getUiModeType(context) + "&";


        } catch (Exception e) {
            // Any failure keeps whatever URL was built up to that point.
            Logger.log(LoggingBehavior.ERRORS,
                    "OblenoSDK", "Could not decorate url with reason:" + e.getMessage());
        }

        // remove last &
        final int strLen = urlstr.length();
        // Removes the separator left by the last appended parameter; for example "...&x=1&"
        // becomes "...&x=1".
        if (urlstr.charAt(strLen - 1) == '&') {
            urlstr = urlstr.substring(0, strLen - 1);
        }

        // The self-declared sonar upload runs once per MonitoringManager. The flag is set before
        // the task is queued, so a second decoration does not queue another upload, and the task
        // gets the final decorated URL.
        if (!isSonarDisabled() && mZcSettings.sonarSelfDeclaredEnabled) {
            final MonitoringManager sonar = MonitoringManager.getInstance();
            if (sonar.enabled && !sonar.uploadStarted) {
                sonar.uploadStarted = true;
                OblenoSDK.OBLENO_SONAR_POOL_EXECUTOR.execute(new SonarUploadTask(sonar, urlstr));
            }
        }

        Logger.log(LoggingBehavior.INFORMATIONAL,
                "OblenoSDK", "decorateURL: " + urlstr);
        return urlstr;
    }

    /**
     * The advertising id lookup blocks, so on the main thread it runs on the pool; on other
     * threads it runs inline. Cached settings are then loaded from preferences, with defaults used
     * on first run. These remain in effect until the config load finishes.
     */
    public final void init_impl() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            OblenoSDK.OBLENO_MAX_PRIORITY_POOL_EXECUTOR.execute(new ListenerIdTask(this));
        } else {
            obtainListenerId2();
        }

        final SdkConfig settings = mZcSettings;
        // Mode 0 is Context.MODE_PRIVATE.
        settings.preferences = context.getSharedPreferences("OblenoSDKPrefs", 0);
        settings.interactiveAdsEnabled = settings.preferences.getBoolean("sdk-interactive-ads-enabled", true);
        settings.nativeShakeGrServiceEnabled = settings.preferences.getBoolean("sdk-interactive-ads-grservice-enabled-for-native-shake", false);
        settings.geolocationEnabled = settings.preferences.getBoolean("sdk-geolocation-enabled", true);
        settings.metricsEnabled = settings.preferences.getBoolean("sdk-metrics-enabled", false);
        settings.metricsUrl = settings.preferences.getString("sdk-metrics-url",
                "http://metricsupdater.example/metrics/sdk_update");
        settings.fallbackRefreshInterval = settings.preferences.getInt("sdk-fallback-refresh-interval", 30000);
        settings.companionRequestTimeout = settings.preferences.getInt("sdk-timeout-companion-request", 5000);
        settings.impressionRequestsTimeout = settings.preferences.getInt("sdk-impression-requests-timeout", 5000);
        settings.uniqueHostImpressionRequestInterval = settings.preferences.getInt("sdk-unique-host-impression-request-interval-ms", 30000);
        settings.impressionRequestsMaxInterval = settings.preferences.getInt("sdk-impression-requests-max-interval-ms", 100000);
        settings.impressionRequestsQueueByteSize = settings.preferences.getInt("sdk-impression-requests-queue-byte-size", 5000000);
        settings.impressionRequestsMaxAgeHours = settings.preferences.getInt("sdk-impression-requests-max-age-hours", 720);
        settings.sonarEnabled = settings.preferences.getBoolean("sdk-sonar-enabled", false);
        settings.sonarBaseUrl = settings.preferences.getString("sdk-sonar-base-url", "https://sonar.example");
        settings.sonarProfileEnabled = settings.preferences.getBoolean("sdk-sonar-profile-enabled", true);
        settings.sonarDynamicUploadInterval = settings.preferences.getLong("sdk-sonar-dynamic-upload-interval", 30000L);
        settings.sonarPollingInterval = settings.preferences.getLong("sdk-sonar-polling-interval", 120000L);
        settings.sonarPollingAdBreakInterval = settings.preferences.getLong("sdk-sonar-polling-ad-break-interval", 5000L);
        settings.sonarDynamicCollectTime = settings.preferences.getLong("sdk-sonar-dynamic-collect-time", 120000L);
        settings.sonarDynamicCheckInterval = settings.preferences.getLong("sdk-sonar-dynamic-check-interval", 3600000L);
        settings.sonarSelfDeclaredEnabled = settings.preferences.getBoolean("sdk-sonar-self-declared-enabled", true);
        settings.sonarTrackingEnabled = settings.preferences.getBoolean("sdk-sonar-tracking-enabled", true);
        settings.sonarGlobalDataFormat = DataFormat.fromString(settings.preferences.getString("sdk-sonar-global-data-format",
                DataFormat.JSON.toString()));
        settings.sonarDynamicDataFormat = DataFormat.fromString(settings.preferences.getString("sdk-sonar-dynamic-data-format", null));
        settings.sonarAppListCollection = settings.preferences.getBoolean("sdk-sonar-applist-collection", false);
        settings.sonarTrackingInterval = settings.preferences.getLong("sdk-sonar-tracking-interval", 600000L);
        settings.maxWrapperRedirects = settings.preferences.getInt("sdk-max-wrapper-redirects", 100);
        settings.gpsDecimalNumbers = settings.preferences.getInt("sdk-gps-decimal-numbers", 4);
        settings.dfpSupportEnabled = settings.preferences.getBoolean("sdk-enable-dfp-support", false);
        settings.gpsUpdateInterval = settings.preferences.getLong("sdk-gps-update-interval", 86400000L);
        // Clears any override from an earlier init so that only the preferences and the config
        // load apply.
        settings.overrideConfig = null;
        settings.overrideSource = null;
        settings.applySettings();
        // Nodes are set up from the cached settings now and again in completeInit after the config
        // has loaded.
        NodeManager.setup(application, mZcSettings.getNodeList());

        // The config file name comes from the configName in mData.
        final String cfgName = mData.configName + ".xml";
        // Both outcomes call completeInit, so initialization finishes even if loading the config
        // fails.
        SdkConfig.ConfigListener listener = new SdkConfig.ConfigListener() {
            @Override
            public final void onConfigLoaded() {
                completeInit();
            }

            @Override
            public final void onConfigError() {
                completeInit();
            }
        };
        OblenoSDK.OBLENO_MAX_PRIORITY_POOL_EXECUTOR.execute(new ConfigLoadTask(mZcSettings, cfgName, listener));
    }

    /**
     * Runs after the config load succeeds or fails, and applies the settings that may have
     * changed: the companion timeouts, the sonar levels, location and the node list.
     */
    private void completeInit() {
        // -1 only marks missing location parameters in the log line.
        long gps_update_interval = mLocationParameters != null ? mLocationParameters.getUpdateInterval() : -1;
        Logger.log(LoggingBehavior.INFORMATIONAL,
                "OblenoSDK", "Init called: GpsUpdateInterval=" + gps_update_interval + ", pingInterval=" + mPingInterval + ", metricsURL=" + mZcSettings.metricsUrl);

        CompanionAdManager.setDefaultTimeout(mZcSettings.companionRequestTimeout);
        mCompanionAdManager.refreshInterval = mZcSettings.fallbackRefreshInterval;

        if (isSonarDisabled()) {
            Logger.log(LoggingBehavior.INFORMATIONAL, "OblenoSDK",
                    "sonar_init", Logger.Category.APP_LIFE_CYCLE,
                    "sonar is disabled", new SonarDisabledParams(this));
        } else {
            final MonitoringManager sonar = MonitoringManager.getInstance();
            final MonitoringManager.MonitoringLevel level = sonar.new MonitoringLevel();
            level.profile = mZcSettings.sonarProfileEnabled;
            // A positive interval turns the level on; 0 or a negative value turns it off.
            level.dynamic = mZcSettings.sonarDynamicUploadInterval > 0;
            level.polling = mZcSettings.sonarPollingInterval > 0;
            level.tracking = mZcSettings.sonarTrackingEnabled;
            Logger.log(LoggingBehavior.INFORMATIONAL, "OblenoSDK",
                    "sonar_init", Logger.Category.APP_LIFE_CYCLE,
                    "'/profile' is " + (level.profile ? "enabled" : "disabled ") +
                            ", '/dynamic' is " + (level.dynamic ? "enabled" : "disabled ") +
                            ", '/tracking' is " + (level.tracking ? "enabled" : "disabled ") +
                            ", '/train' is " + (mZcSettings.sonarSelfDeclaredEnabled ? "enabled" : "disabled ") +
                            ", '/pooling' is " + (mZcSettings.sonarPollingInterval <= 0 ? "disabled " : "enabled")
                    , new SonarEnabledParams(this));
            // Sonar receives the ad break manager so its work can follow ad breaks.
            sonar.start(context, mAdBreakManager, level);
        }

        startLocationManagerIfNeeded();
        NodeManager.setup(application, mZcSettings.getNodeList());
    }

    /**
     * Returns null when the player cannot be built. A NoClassDefFoundError from a missing
     * ExoPlayer dependency is reported as a developer error, and anything else is logged as an
     * error.
     */
    public OblenoMediaPlayer newOblenoMediaPlayerImpl() {
        OblenoMediaPlayer mp = null;
        try {
            mp = new PlaybackMediaPlayer(context);
        } catch (NoClassDefFoundError e) {
            Logger.log(LoggingBehavior.DEVELOPER_ERRORS,
                    "OblenoSDK", "Could not create " + OblenoMediaPlayer.class.getSimpleName()
                            + ". Missing implementation 'com.google.android.exoplayer:exoplayer-core' from gradle. Exception: " + e.getClass().getSimpleName() + " : " + e.getLocalizedMessage());
        } catch (Throwable e) {
            Logger.log(LoggingBehavior.ERRORS,
                    "OblenoSDK", "Could not create " + OblenoMediaPlayer.class.getSimpleName()
                            + " with reason: " + e.getClass().getSimpleName() + " : " + e.getLocalizedMessage());
        }
        return mp;
    }

    @Override
    public void onAdEvent(final OblenoAdEvent event) {
        // Posts nothing when no listener is set.
        if (getOblenoAdEventListener() != null) {
            // The listener is read again on the main thread because the weak reference may be
            // cleared or replaced before the post runs.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    OblenoAdEvent.AdEventListener listener = getOblenoAdEventListener();
                    if (listener != null) {
                        try {
                            listener.onAdEvent(event);
                        } catch (Throwable e) {
                            // errors thrown by the client listener are ignored
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onAdEventType(OblenoAdEvent.AdEventType eventType) {
        // The event carries the ad current at this moment, which is null outside a break.
        fireAdEvent(eventType, adData);
    }

    @Override
    public void onInteractiveAdEvent(final OblenoAdEvent.AdEventType type, final Map data, final InteractiveEvents events) {
        if (type == OblenoAdEvent.AdEventType.INTERACTION_AD_EXTENDED && data != null) {
            long duration = Long.parseLong((String)data.get("mediaFileDuration"));
            extendAdBreak(duration);
            AdDataImpl adData = this.adData;
            URL url = null;
            try {
                // A missing or malformed media file URL is ignored and leaves the selected media
                // unchanged.
                url = new URL((String)data.get("mediaFile"));
            } catch (Exception ignored) {
            }
            if (url != null)
                syncPlayerWithAdExtensionSegment(adData, url);
        }

        // This post happens even when no listener is set, because the interactive data must still
        // be built on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                OblenoAdEvent.AdEventListener listener = getOblenoAdEventListener();
                if (listener != null) {
                    try {
                        // adData here is the field, read when the runnable runs, not the local
                        // declared in the block above.
                        listener.onAdEvent(new AdEventImpl(type, adData));
                    } catch (Throwable e) {
                        // errors thrown by the client listener are ignored
                    }
                }
                if (type == OblenoAdEvent.AdEventType.INTERACTION_AD_EXTENDED && data != null) {
                    // Builds the interactive data after the client has been notified.
                    adData.buildInteractiveData(events);
                }
            }
        });
    }

    /**
     * Sets the break length to played time plus the extension, for example 15000 + 10000 = 25000
     * ms. The pause and resume reschedule the finish timer, and adBreakPending makes onAdFinished
     * report the extension's end.
     */
    private void extendAdBreak(long duration) {
        AdBreakManager manager = mAdBreakManager;
        manager.adBreakPending = true;
        manager.pause();
        manager.durationMillis = manager.playedMillis + duration;
        manager.resume();
    }

    /**
     * Selects the extension media by its position in the ad's play list; if the URL is not in the
     * list, the selection stays unchanged.
     */
    private void syncPlayerWithAdExtensionSegment(AdDataImpl adData, URL mediaFileUrl) {
        List<URL> mediaFilesURLS = adData.interactiveData.getMediaFilesURLsToPlay();
        if (mediaFilesURLS.contains(mediaFileUrl)) {
            int index = mediaFilesURLS.indexOf(mediaFileUrl);
            adData.interactiveData.selectedIndex = index;
        }
    }

    /**
     * Null when no player was set or the player has been garbage-collected.
     */
    public OblenoSimpleMediaPlayer getMediaPlayerImpl() {
        return mediaPlayerRef != null ? mediaPlayerRef.get() : null;
    }

    /**
     * Held weakly so the session does not keep the client's player alive.
     */
    public void setMediaPlayerImpl(OblenoSimpleMediaPlayer player) {
        mediaPlayerRef = new WeakReference<>(player);
    }

    /**
     * Synchronized so the latitude and longitude pair and the status are written together. Updates
     * come from the location tracker, from URL decoration and from starting location. A null
     * location is only logged, so the previous coordinates and status stay.
     */
    public final synchronized void setLocationInternal(Location location) {
        if (location != null) {
            int decimalsNo = mZcSettings.gpsDecimalNumbers;
            Logger.log(LoggingBehavior.INFORMATIONAL,
                    "OblenoSDK", "got_location", Logger.Category.APP_LIFE_CYCLE, "PROVIDER = " + location.getProvider() + " LON = " + InteractiveAdsUtils.formatDouble(location.getLongitude(), decimalsNo) + " LAT = " + InteractiveAdsUtils.formatDouble(location.getLatitude(), decimalsNo) + " ALT = " + location.getAltitude() + " SPD = " + location.getSpeed() + " BRG = " + location.getBearing() + " ACC = " + location.getAccuracy(), null);
            mData.locationStatus = "LOC_OK";
            mData.longitude = location.getLongitude();
            mData.latitude = location.getLatitude();
            if (mLocationListener != null) {
                // The client listener is told after the session fields are updated.
                mLocationListener.onLocationChanged(location);
            }
        } else {
            Logger.log(LoggingBehavior.ERRORS,
                    "OblenoSDK", "location_error", Logger.Category.APP_LIFE_CYCLE, "error getting location");
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        setLocationInternal(location);
    }

    /**
     * Takes ad data out of a stream metadata item. If the value contains "adwData=", the text
     * after its last occurrence is the ad data and the value keeps only the part before it. For
     * example, "T='x' adwData=id=5" yields "id=5" and leaves "T='x' ". Otherwise, if the key
     * contains "adwData", the trimmed value is the ad data and the value becomes "". The same item
     * is changed in place and returned.
     */
    public final MetadataItem onMetadata_impl(MetadataItem metadataItem) {
        try {
            String key = "adwData";
            int index = -1;
            if (metadataItem.value != null){
                index = metadataItem.value.lastIndexOf(key + "=");
            }

            int keyIndex = -1;
            if (metadataItem.key != null){
                keyIndex = metadataItem.key.lastIndexOf(key);
            }
            if (index >= 0 || keyIndex >= 0) {
                String adwStringData = "";
                if (index >= 0) {
                    adwStringData = metadataItem.value.substring(index + key.length() + 1, metadataItem.value.length());
                } else  {
                    if (metadataItem.value != null){
                        adwStringData = metadataItem.value.trim();
                    }
                }
                Logger.log(LoggingBehavior.INFORMATIONAL,
                        "adwStringData", adwStringData);

                // Parsing and starting the break come before the item is changed, so an exception
                // here leaves the item unchanged.
                adData = AdDataImpl.fromKeyValues(adwStringData);
                mAdBreakManager.startAd(adData);

                if (mZcSettings.interactiveAdsEnabled) {
                    mInteractiveAdsManager.handleAdData(adData);
                }

                if (index >= 0) {
                    metadataItem.value = metadataItem.value.substring(0, index);
                } else {
                    metadataItem.value = "";
                }
            }
        } catch (Exception e) {
            Logger.log(LoggingBehavior.ERRORS,
                    "OblenoSDK", "onMetadata exception e=" + e.toString());
        }

        return metadataItem;
    }

    /**
     * Returns a new list in the same order, holding the same items changed in place.
     */
    public final List<MetadataItem> onMetadata_impl(List<MetadataItem> metadataItem) {
        List<MetadataItem> items = new ArrayList<>(metadataItem.size());
        for (MetadataItem item : metadataItem) {
            items.add(onMetadata_impl(item));
        }
        return items;
    }

    /**
     * Only the first call after an ad starts or resumes has any effect: it pauses the break timer
     * and the loader's tracking timers.
     */
    public final void onPauseOrOnStopPlayingAd_impl() {
        if (!adPlaying) {
            return;
        }

        adPlaying = false;
        mAdBreakManager.pause();
        ((AdRequestLoader) mAdsLoader).pause();
        if (mZcSettings.interactiveAdsEnabled) {
            mInteractiveAdsManager.refresh();
        }
    }

    /**
     * Starts the session's background work: long polling when a listener or live reporting was
     * configured, metric pings when enabled, and the companion refresh. The pinging flag makes
     * later calls return until onStop_impl.
     */
    public final void onPlay_impl(String playbackUrl) {
        if (pinging) {
            return;
        }
        pinging = true;
        // The configuration is the one stored by the last decorateURL_impl call.
        if (sessionConfig != null && (sessionConfig.listener != null || sessionConfig.enableLiveReporting)) {
            MetadataPoller poller = new MetadataPoller();
            liveReporter = poller;
            OblenoPlaybackSessionConfiguration config = sessionConfig;
            if (config.player == null && config.enableLiveReporting) {
                Logger.log(LoggingBehavior.DEVELOPER_ERRORS, MetadataPoller.TAG,
                        MetadataPoller.TAG + ": player can not be null for Live Reporting");
            }
            if (playbackUrl != null && !playbackUrl.isEmpty()) {
                // The decorated stream request must have left a non-empty AISSessionId cookie for
                // this URL in the default CookieManager, or no polling starts.
                if (CookieHandler.getDefault() != null) {
                    boolean hasSessionCookie = false;
                    for (HttpCookie cookie : ((CookieManager) CookieHandler.getDefault()).getCookieStore()
                            .get(URI.create(playbackUrl))) {
                        if ("AISSessionId".equals(cookie.getName()) && cookie.getValue() != null
                                && !cookie.getValue().isEmpty()) {
                            hasSessionCookie = true;
                            break;
                        }
                    }
                    if (!hasSessionCookie) {
                        Logger.log(LoggingBehavior.DEVELOPER_ERRORS, MetadataPoller.TAG,
                                MetadataPoller.TAG + ": AISSessionId can not be null or empty ");
                    } else {
                        poller.stopped = false;
                        poller.player = config.player;
                        poller.liveReportingEnabled = config.enableLiveReporting;
                        poller.listeners.add(new WeakReference(config.listener));
                        String[] parts = playbackUrl.split("/");
                        if (parts.length < 3) {
                            Logger.log(LoggingBehavior.DEVELOPER_ERRORS, MetadataPoller.TAG,
                                    MetadataPoller.TAG + ": urlString has invalid format");
                        } else {
                            // scheme + host of the playback url
                            String pollUrl = parts[0] + "//" + parts[2]
                                    + "/metadata?type=json&aw_0_1st.cb=" + InteractiveAdsUtils.cacheBuster()
                                    + "&longPolling=true" + (poller.liveReportingEnabled ? "&liveReporting=true" : "");
                            poller.pollThread = new Thread(new PollTask(poller, pollUrl));
                            // 10 is Thread.MAX_PRIORITY.
                            poller.pollThread.setPriority(10);
                            poller.pollThread.setName("com.obleno.MetadataLongPolling");
                            poller.pollThread.start();
                        }
                    }
                } else {
                    Logger.log(LoggingBehavior.DEVELOPER_ERRORS, MetadataPoller.TAG,
                            MetadataPoller.TAG + ": default Cookie Handler is not set ");
                }
            } else {
                Logger.log(LoggingBehavior.DEVELOPER_ERRORS, MetadataPoller.TAG,
                        MetadataPoller.TAG + ": url can not be null or empty ");
            }
            // The interactive metadata listener is registered even when the poll thread was not
            // started.
            if (mInteractiveAdsManager.metadataListener == null) {
                mInteractiveAdsManager.metadataListener = new MetadataListener(mInteractiveAdsManager);
            }
            MetadataConnectionListener metadataListener = mInteractiveAdsManager.metadataListener;
            liveReporter.listeners.add(new WeakReference(metadataListener));
        }
        playStartTime = System.currentTimeMillis();
        this.playbackUrl = playbackUrl;
        // Pings start fresh for each play, with no session URL or id, the throttle cleared and an
        // empty cookie jar.
        if (mZcSettings.metricsEnabled) {
            this.pingUrl = null;
            this.listeningSessionId = null;
            lastPingTime = 0;
            cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
            startPinging();
        } else {
            Logger.log(LoggingBehavior.INFORMATIONAL,
                    "OblenoSDK", "Metrics disabled, pings are not sent.");
        }
        final CompanionAdManager mgr = mCompanionAdManager;
        // Drops pending companion callbacks and, when a fallback zone exists, schedules a refresh
        // in 5000 ms.
        if (mgr.canDisplay()) {
            mgr.handler.removeCallbacksAndMessages(null);
            if (mgr.hasFallbackZone()) {
                mgr.handler.postDelayed(mgr.refreshRunnable, 5000L);
            }
        }
        MonitoringManager.getInstance().reset();
    }

    /**
     * Handles a seek. Any running timers are paused and resumed around the new position so they
     * are rescheduled from it. Start times are back-dated by the position; for example, pos 10000
     * sets the start to now minus 10000 ms.
     */
    public void onPositionChangeImpl(long pos) {
        AdRequestLoader loader = (AdRequestLoader) mAdsLoader;
        if (AdRequestLoader.pendingTasks.size() > 0) {
            if (!loader.paused) {
                loader.pause();
                loader.totalPlayedTime = pos;
                loader.resume();
            } else {
                loader.totalPlayedTime = pos;
            }
            loader.playStartTime = System.currentTimeMillis() - pos;
        }

        AdBreakManager breakManager = mAdBreakManager;
        if (breakManager.adPlaying) {
            if (!breakManager.paused) {
                breakManager.pause();
                breakManager.playedMillis = pos;
                breakManager.resume();
            } else {
                breakManager.playedMillis = pos;
            }
            breakManager.startTime = System.currentTimeMillis() - pos;
        }

        if (mZcSettings.interactiveAdsEnabled) {
            mInteractiveAdsManager.refresh();
        }
    }

    /**
     * Only the first call after a pause has any effect; it resumes both timers and resets
     * monitoring.
     */
    public final void onResumePlayingAd_impl() {
        if (adPlaying) {
            return;
        }
        adPlaying = true;
        mAdBreakManager.resume();
        ((AdRequestLoader)mAdsLoader).resume();
        MonitoringManager.getInstance().reset();
    }

    public final void onResume_impl() {
        if (pinging) {
            return;
        }
        // restarting the pings on resume is disabled
        if (listeningSessionId != null && false) {
            startPinging();
        }
    }

    /**
     * With a metadata poller, skipping is possible while it has queued items; without one, it
     * depends on whether the current ad's interactive data marks it as skippable.
     */
    public boolean canSkipImpl() {
        return liveReporter != null ?
                liveReporter.pendingItems.size() > 0 :
                adData != null && adData.getInteractiveData() != null && adData.getInteractiveData().isSkippableAd();

    }

    /**
     * Skipping needs a player, either the SDK's or the session configuration's. A SKIP_AD action
     * already defined by the ad's detectors is preferred. Otherwise a finished action with id
     * "skip" is built, registered with the controller and started; a failure to start is only
     * logged.
     */
    public void onSkipImpl() {
        if (mInteractiveAdsManager != null && canSkipImpl()) {
            if (OblenoSDK.getMediaPlayer() == null && (sessionConfig == null || sessionConfig.player == null)) {
                return;
            }

            InteractiveAdsController controller = mInteractiveAdsManager;
            AdDataImpl currentAd = adData;
            // prefer a skip action already defined by the ad
            for (InteractiveAdInstance instance : controller.detectors) {
                if (instance.getAction() != null && instance.getAction().actionType == ActionType.SKIP_AD) {
                    controller.startAction(instance.getAction());
                    return;
                }
            }
            JSONObject object = new JSONObject();
            try {
                object.put("id", "skip");
            } catch (Exception ignored) {
            }
            InteractiveFinishedAction definition = new InteractiveFinishedAction(object);
            InteractiveAdAction action = new InteractiveAdAction(definition);
            action.setListener(controller);
            action.adData = currentAd;
            controller.actions.add(action);
            try {
                action.start(controller.context);
            } catch (Exception e) {
                Logger.log(LoggingBehavior.ERRORS, "InteractiveAds",
                        "Action " + action.getClass().getSimpleName() + " failed to start with reason: " + e.getMessage());
            }
        }
    }

    /**
     * Stops pings, polling and the ad break at once. Clearing pinging lets a later onPlay_impl
     * start again.
     */
    public final void onStop_impl() {
        pinging = false;
        if (pingTimer != null) {
            pingTimer.cancel();
            pingTimer = null;
        }

        final CompanionAdManager mgr = mCompanionAdManager;
        if (mgr.canDisplay()) {
            mgr.handler.removeCallbacksAndMessages(null);
            mgr.stopRefresh();
            mgr.handler.removeCallbacks(mgr.outOfContextRunnable);
            // The out-of-context companion is shown after the extra exposure time plus 2000 ms.
            mgr.postDelayedIfActive(mgr.outOfContextRunnable, mgr.requestParameters.extraExposureTime + 2000L);
        }

        if (mAdBreakManager.adPlaying) {
            mAdBreakManager.handler.removeCallbacks(mAdBreakManager.finishRunnable);
            // The argument asks for the companion to stay shown when the break is cut short.
            mAdBreakManager.finishAd(true);
        }

        if (liveReporter != null) {
            liveReporter.stop();
            liveReporter = null;
        }

        if (mZcSettings.interactiveAdsEnabled) {
            mInteractiveAdsManager.refresh();
        }
    }

    /**
     * Any ad that is still playing is paused first, and the new ad is then marked as playing.
     * Tracking events are scheduled from the ad's duration in seconds. For example, 20 gives 20000
     * ms and delays of 0, 5000, 10000, 15000 and 19500, and at speed 2.0 these are halved to 0,
     * 2500, 5000, 7500 and 9750. A zero or negative duration schedules no tracking.
     */
    public final AdData onStartPlayingAd_impl(AdResponse response) {
        onPauseOrOnStopPlayingAd_impl();
        adPlaying = true;

        AdDataImpl data = AdDataImpl.fromAdResponse(response);
        data.companionZoneId = mCompanionAdManager.getZoneId();
        mAdBreakManager.startAd(data);

        AdRequestLoader loader = (AdRequestLoader) mAdsLoader;
        loader.paused = false;

        AdResponse data2 = data.getAdResponse();
        int mDuration = data2.duration * 1000;
            if (mDuration <= 0) {
                Logger.log(LoggingBehavior.ERRORS,
                        "OblenoCSAPI", "Ad duration should not be zero or negative!");
            } else {
                Logger.log(LoggingBehavior.INFORMATIONAL,
                        "OblenoCSAPI", "aData.getDurationMiliseconds()=" + data.getDurationMilliseconds());

                ImpressionStartTask startRunnable = new ImpressionStartTask(loader, loader, data2);
                FirstQuartileTask firstQuartileRunnable = new FirstQuartileTask(loader, loader, data2);
                MidpointTask midPointRunnable = new MidpointTask(loader, loader, data2);
                ThirdQuartileTask thirdQuartileRunnable = new ThirdQuartileTask(loader, loader, data2);
                CompleteTask completeRunnable = new CompleteTask(loader, loader, data2);

                // Callbacks and pending tasks from the previous ad are cleared first so that its
                // quartiles cannot fire during this ad.
                synchronized (loader.mainHandler) {
                    loader.mainHandler.removeCallbacksAndMessages(null);
                }
                if (AdRequestLoader.pendingTasks != null) {
                    AdRequestLoader.pendingTasks.clear();
                }
                loader.totalPlayedTime = 0;
                loader.playStartTime = System.currentTimeMillis();

                ScheduledTask t1start = new ScheduledTask(startRunnable, 0);
                ScheduledTask t2firstq = new ScheduledTask(firstQuartileRunnable, mDuration / 4);
                ScheduledTask t3mid = new ScheduledTask(midPointRunnable, mDuration / 2);
                ScheduledTask t4thirdq = new ScheduledTask(thirdQuartileRunnable, mDuration * 3 / 4);
                // Completion is reported 500 ms before the nominal end.
                ScheduledTask t5complete = new ScheduledTask(completeRunnable, mDuration - 500);
                AdRequestLoader.pendingTasks.add(t1start);
                AdRequestLoader.pendingTasks.add(t2firstq);
                AdRequestLoader.pendingTasks.add(t3mid);
                AdRequestLoader.pendingTasks.add(t4thirdq);
                AdRequestLoader.pendingTasks.add(t5complete);
                loader.mainHandler.postDelayed(t1start.task, (long) (t1start.delay / loader.playbackSpeed));
                loader.mainHandler.postDelayed(t2firstq.task, (long) (t2firstq.delay / loader.playbackSpeed));
                loader.mainHandler.postDelayed(t3mid.task, (long) (t3mid.delay / loader.playbackSpeed));
                loader.mainHandler.postDelayed(t4thirdq.task, (long) (t4thirdq.delay / loader.playbackSpeed));
                loader.mainHandler.postDelayed(t5complete.task, (long) (t5complete.delay / loader.playbackSpeed));
            }

        // Interactive handling runs only at normal playback speed.
        if (mZcSettings.interactiveAdsEnabled && playbackSpeed == 1.0f) {
            mInteractiveAdsManager.handleAdData(data);

        }
        MonitoringManager.getInstance().reset();
        return data;
    }

    private Context context;
    public InteractiveAdsController mInteractiveAdsManager;
    /**
     * Session playback speed; interactive ads start only while it is exactly 1.0.
     */
    private float playbackSpeed = 1.0f;

    /**
     * Running timers are paused and resumed so they are rescheduled at the new speed. Paused ones
     * only store it, and the speed is used when they resume.
     */
    public void setPlaybackSpeedImpl(float speed) {
        playbackSpeed = speed;
        AdRequestLoader loader = (AdRequestLoader) mAdsLoader;
        if (!loader.paused) {
            loader.pause();
            loader.playbackSpeed = speed;
            loader.resume();
        } else {
            loader.playbackSpeed = speed;
        }

        AdBreakManager breakManager = mAdBreakManager;
        if (!breakManager.paused) {
            breakManager.pause();
            breakManager.speed = speed;
            breakManager.resume();
        } else {
            breakManager.speed = speed;
        }

        if (mZcSettings.interactiveAdsEnabled) {
            mInteractiveAdsManager.refresh();
        }
    }

    /**
     * Sets the location status and starts tracking. When location is disabled the status is
     * LOC_NOI and nothing starts. Without permission the status is LOC_NOE, but the tracker is
     * still created.
     */
    public final void startLocationManagerIfNeeded() {
        if (isLocationDisabled()) {
            mData.locationStatus = "LOC_NOI";
            Logger.log(LoggingBehavior.INFORMATIONAL, "OblenoSDK", "location_status", Logger.Category.APP_LIFE_CYCLE,
                    "loc is disabled", new HashMap<String, Object>() {
                        {
                            put("location_enabled", 0);
                        }
                    });
            return;
        }
        Logger.log(LoggingBehavior.INFORMATIONAL, "OblenoSDK", "location_status", Logger.Category.APP_LIFE_CYCLE,
                "loc is enabled", new HashMap<String, Object>() {
                    {
                        put("location_enabled", 1);
                    }
                });
        if (LocationTracker.hasLocationPermission(context)) {
            Location location = LocationTracker.getLastKnownLocation(context);
            if (location != null) {
                setLocationInternal(location);
            }
        } else {
            mData.locationStatus = "LOC_NOE";
        }
        if (locationTracker == null) {
            // The shorter interval wins; for example, client 60000 and setting 86400000 give 60000
            // ms.
            long interval = Math.min(mLocationParameters.getUpdateInterval(), mZcSettings.gpsUpdateInterval);
            locationTracker = new LocationTracker(context, this, interval, mLocationParameters.getCriteria());
        }
    }

    /**
     * The tracker is released even if removing updates throws SecurityException, and the status
     * goes back to LOC_NOI.
     */
    public final void stopLocationManager() {
        LocationTracker tracker = locationTracker;
        if (tracker != null) {
            if (tracker.timer != null) {
                tracker.timer.cancel();
                tracker.timer = null;
            }
            try {
                if (tracker.locationManager != null) {
                    tracker.locationManager.removeUpdates(tracker);
                }
                tracker.locationManager = null;
                Logger.log(LoggingBehavior.INFORMATIONAL, LocationTracker.TAG, "stopGettingLocation", Logger.Category.APP_LIFE_CYCLE);
            } catch (SecurityException e) {
                Logger.log(LoggingBehavior.ERRORS, LocationTracker.TAG, "Exception stopping location updates: " + e.getMessage());
            }
            locationTracker = null;
        }
        mData.locationStatus = "LOC_NOI";
    }

    /**
     * The reference is weakly held to avoid memory leaks.
     */
    public WeakReference<OblenoAdEvent.AdEventListener> mOblenoAdEventListener = null;

    /**
     * The SDK initialised metrics request parameters.
     */
    public MetricsRequestParameters mMetricsRequestParams = null;

    /**
     * The SDK Server initialised to be able to cast the ad.
     */
    public OblenoSDKServer mOblenoServer = null;
    /**
     * Client listener told of each non-null location after the session fields are updated.
     */
    public OblenoLocationListener mLocationListener;

    /**
     * Weak reference holding the media player
     */
    private WeakReference<OblenoSimpleMediaPlayer> mediaPlayerRef;

    /**
     * Flag to check if the client has enabled custom foreground logic.
     */
    public boolean mUseClientForegroundLogic = false;

    /**
     * Flag to check if the app is in foreground or in background.
     */
    public boolean mClientIsForeground = true;

    /**
     * Shared settings singleton, filled from preferences by init_impl and updated by the config
     * load.
     */
    public SdkConfig mZcSettings;
}
