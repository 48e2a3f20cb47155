/*
 * Holds the app's fixed values: limits and durations for feeds, schedules, live buffering, seeking
 * and retries, the key strings that saved settings are stored under, bundled page addresses, and
 * the element and attribute names read from the remote configuration. The class has no methods or
 * state, so other code reads these fields directly. The text of a key is what matches a saved or
 * remote value, so renaming a constant is harmless but changing its string stops old values being
 * found. Primitive and String constants are inlined into the classes that use them at compile
 * time, so those classes must be rebuilt after a change.
 */
package uk.co.eldavan.base;

/**
 * The Constants class is used for storing any static values required across the app.
 */
public class Constants {
    /**
     * Unlike its neighbours this is a boxed Integer rather than an int, so it is not a
     * compile-time constant and is unboxed wherever it is compared with an int.
     */
    public static final Integer MAX_FEED_LOAD_ERROR = 1;
    public static final int MAX_SUGGESTIONS = 6;
    /**
     * 1000 ms is a one-second gap.
     */
    public static final long SUGGESTION_FEED_DAMPENER_MS = 1000L;
    /**
     * Schedule paging sizes are counts of items per request: 64 for a normal page and 400 for a
     * catch-up page.
     */
    public static final int SCHEDULE_PAGE_SIZE = 64;
    public static final int SCHEDULE_CATCHUP_PAGE_SIZE = 400;
    public static final int CATCHUP_PAGE_SIZE = 30;

    public static final String TV_STATION_WEB_VIEW_URL = "file:///android_asset/tv/webview.html";
    /**
     * Settings key strings are stored alongside their values, so each one must stay unique and
     * keep its exact text, or previously saved choices read back as unset.
     */
    public static final String PREF_AUTO_PLAY_ON_STARTUP = "AutoPlay";
    public static final String PREF_FIRST_RUN = "first_run";
    public static final String SETTINGS_SAVED_LOCATION = "saved_location_object";
    public static final String SETTINGS_HAVE_SHOWN_CAST_TOOLTIP = "have_show_cast_tootip";
    public static final String SETTINGS_HAVE_SHOWN_MORE_FAVOURITES_STATION_PAGE = "haveShownMoreFavouriteStationsPage";
    public static final String SETTINGS_HAVE_ACCEPTED_PRIVACY_POLICY = "have_accepted_privacy_policy";
    public static final String SETTINGS_HAVE_PLAYED_SERVICE_4_0 = "have_played_service_4_0";
    public static final String SETTINGS_SAVED_RECENT_SEARCHES = "recent_searches";
    /**
     * The trailing underscore is part of the key text.
     */
    public static final String SETTINGS_HAVE_SHOWN_TOOLTIP ="have_shown_tool_tip_";
    public static final String SETTINGS_PLAYBAR_HAS_BEEN_EXPANDED = "playbar_has_been_expanded";


    public static final String SETTINGS_FAV_SHOWS_REORDER_TOOLTIP_DISMISSED = "fav_shows_reorder_tooltip_dismissed";
    public static final String SETTINGS_FAV_STATIONS_REORDER_TOOLTIP_DISMISSED = "fav_stations_reorder_tooltip_dismissed";

    /**
     * The key text ends in "hidden" even though the constant name ends in VISIBLE; lookups use the
     * text.
     */
    public static final String SETTINGS_WRONG_WAY_DRIVER_VISIBLE = "settings_wrong_way_driver_hidden";
    public static final String SETTINGS_WRONG_WAY_TOOLTIP_HANDLED = "settings_wrong_way_tooltip_handled";
    public static final String DAYS_SINCE_FIRST_LAUNCHED = "days_launched";
    public static final String FIRST_APP_LAUNCH = "last_day_app_lanch";
    public static final String NUM_APP_LAUNCHES = "num_app_launches";
    public static final String CONTEXTUAL_RATING_REMIND_AGAIN = "contextual_rating_remind_again";
    public static final String CONTEXTUAL_RATING_SETTINGS = "contextual_rating_settings";
    public static final String CONTEXTUAL_RATING_DONT_SHOW_AGAIN = "don_show_again";
    public static final String SETTINGS_LAST_MAX_MIND_LOOKUP = "last_max_mind_lookup_ms";
    public static final String SETTINGS_SHARED_STATIONS = "SharedStations";
    public static final int SERIES_EPISODES_PAGE_SIZE = 10;
    public static final String DAB_USE_WHEN_AVAILABLE = "dabEnabled";

    /**
     * Live buffering values are in milliseconds: 500 ms to resume after a rebuffer, 1000 ms before
     * first playback.
     */
    public static final long LIVE_BUFFER_FOR_PLAYBACK_AFTER_RE_BUFFER_MS = 500L;
    public static final long LIVE_BUFFER_FOR_PLAYBACK_MS = 1000L;
    /**
     * 60_000 ms is one minute and 90_000 ms is a minute and a half; the minimum stays below the
     * maximum.
     */
    public static final int MIN_LIVE_BUFFER_MS = 60_000;
    public static final int MAX_LIVE_BUFFER_MS = 90_000;

    /**
     * 5 * 60 gives 300 seconds, which is five minutes.
     */
    public static final int DEFAULT_TOOLTIP_GAP_SECONDS = 5 * 60;
    /**
     * Both seek steps are 20_000 ms, which is 20 seconds.
     */
    public static final int DEFAULT_FORWARD_SEEK_MS = 20_000;
    public static final int DEFAULT_REWIND_SEEK_MS = 20_000;
    /**
     * A count of 3 attempts.
     */
    public static final int STREAM_MAX_RETRY_COUNT = 3;
    public static final int HOME_LM_PRE_FETCH_COUNT = 4;
    /**
     * When true, the locally cached configuration is loaded first on launch.
     */
    public static final boolean LOAD_FROM_CACHE_FIRST_ON_LAUNCH = true;

    public static final String OBLENO_USERNAME = "aim";
    public static final String OBLENO_PASSWORD = "YOUR_OBLENO_PASSWORD";
    /**
     * Attributes Found in Remote Config
     */

    public static final String PRIVACY_POLICY_DECLINE_URL = "file:///android_asset/gdprpage-decline.html";
    public static final String PRIVACY_POLICY_URL = "file:///android_asset/gdprpage.html";

    public static final String CONFIG_ATTR_WHATS_MY_IP_URL = "whatsMyIp";
    /**
     * The same key text "enabled" is used for the DAB setting as well, so which feature it refers
     * to depends only on the config element it is looked up under.
     */
    public static final String CONFIG_ATTR_WWD_ENABLED = "enabled";
    /**
     * Permission request codes are returned with the permission result, so these two distinct
     * values tell the general location request apart from the one for the wrong-way feature. Both
     * fit in 16 bits.
     */
    public static final int REQUEST_PERMISSION_FINE_LOCATION_APP = 3456;
    public static final int REQUEST_PERMISSION_FINE_LOCATION_WWD = 7890;


	/**
	 * Each token is wrapped in # characters and is matched by its exact spelling and case, so any
	 * text holding it must use the same form.
	 */
	public static final String LAT_PLACEHOLDER = "#LAT#";
	public static final String LON_PLACEHOLDER = "#LON#";
	public static final String LOCALITY_PH = "#LOCALITY#";
    /**
     * Names of the top-level sections of the remote configuration; each attribute key below is
     * read from within one of these sections.
     */
    public static final String CONFIG_ELEMENT_TEXT = "text";
    public static final String CONFIG_ELEMENT_URLS = "urls";
    public static final String CONFIG_ELEMENT_STREAMING = "streaming";
    public static final String CONFIG_ELEMENT_TOOLTIP = "tooltips";
    public static final String CONFIG_ELEMENT_APP = "app";
    public static final String CONFIG_ELEMENT_MISC = "misc";
    public static final String CONFIG_ELEMENT_FEEDS = "feeds";
    public static final String CONFIG_ELEMENT_ANALYTICS = "analytics";
    public static final String CONFIG_ELEMENT_ADS = "ads";
    public static final String CONFIG_ELEMENT_FIREHOSE_METRICS = "firehose_metrics";
    public static final String CONFIG_ARRAY_FREQUENCIES = "frequencies";
    public static final String CONFIG_ELEMENT_FREQUENCY = "freq";
    public static final String CONFIG_ELEMENT_DAB = "dab";
    public static final String CONFIG_ELEMENT_DAB_DEVICE_MODELS = "dab_supported_device_models";
    public static final String CONFIG_ELEMENT_CONTEXTUAL_RATING = "contextual_rating";
    public static final String CONFIG_ELEMENT_WWD = "wwd";


    /**
     * "addSwizz" in the key text must match the remote config spelling exactly, not the OBLENO
     * spelling used elsewhere.
     */
    public static final String CONFIG_ATTR_AD_SWIZZ_PLAYER_ID = "addSwizzPlayerID";
    /**
     * The installation ID key uses the same "addSwizz" spelling as the player ID key above it.
     */
    public static final String CONFIG_ATTR_AD_SWIZZ_INSTALLATION_ID = "addSwizzInstallationID";
    public static final String CONFIG_ATTR_BROADCAST_URL = "broadcastUrl";
    public static final String CONFIG_ATTR_IOS_BUNDLE_ID = "iosBundleId";
    public static final String CONFIG_ATTR_INDEX_BASE_URL = "indexBaseUrl";
    public static final String CONFIG_ATTR_API_URL = "apiUrl";
    public static final String CONFIG_ATTR_API_V4_URL = "apiV4Url";
    public static final String CONFIG_ATTR_DEFAULT_WEB_URL = "defaultWebViewUrl";
    public static final String CONFIG_ATTR_MODEL = "model";
    public static final String CONFIG_ATTR_HAS_ABOUT_PAGE = "hasAboutPage";
    public static final String CONFIG_ATTR_ON_AIR_URL = "onAirUrl";
    public static final String CONFIG_ATTR_OBS_URL = "observationUrl";
    public static final String CONFIG_ATTR_METRICS_BASE_URL = "metricsBaseUrl";
    public static final String CONFIG_ATTR_OBS_API_KEY = "obsApiKey";
    /**
     * Licence, user ID and base URL are separate remote values that together configure the
     * location lookup service.
     */
    public static final String CONFIG_ATTR_MAX_MIND_LICENCE = "maxMindLicence";
    public static final String CONFIG_ATTR_MAX_MIND_USER_ID = "maxMindUserId";
    public static final String CONFIG_ATTR_MAX_MIND_LOCATION_URL = "maxMindLocationBaseUrl";
    public static final String CONFIG_ATTR_DYNAMIC_URI_PREFIX = "dynamicUriPrefix";
    public static final String CONFIG_ATTR_DYNAMIC_LINK_FALLBACK_URL = "dynamicLinkFallbackUrl";
    public static final String CONFIG_ATTR_HUAWEI_APP_URI_PREFIX = "huaweiAppLinkPrefix";
    public static final String CONFIG_ATTR_ABOUT_URL = "aboutUrl";
    public static final String CONFIG_ATTR_COVID19_URL = "covid19Url";
    /**
     * Interval keys ending in Secs hold seconds.
     */
    public static final String CONFIG_ATTR_ON_AIR_UPDATE_INTERVAL = "onAirFeedUpdateIntervalSecs";
	public static final String CONFIG_ATTR_FAQ_URL = "faqUrl";
	public static final String CONFIG_ATTR_ENABLE_IN_BACKGROUND = "enableInBackground";
    public static final String CONFIG_ATTR_DEBUG_ENABLED = "enableDebug";
    public static final String CONFIG_ATTR_MAX_FAV_ONDEMAND = "maxFavouriteOnDemand";
    public static final String CONFIG_ATTR_MAX_FAV_STATIONS = "maxFavouriteStations";
    /**
     * This key carries its interval in days.
     */
    public static final String CONFIG_ATTR_NEW_EPISODE_INTERVAL_DAYS = "newEpisodeTimeIntervalDays";

	public static final String CONFIG_ATTR_SCHEDULE_UPDATE_INTERVAL = "scheduleFeedUpdateIntervalSecs";
	public static final String CONFIG_ATTR_LATEST_OD_UPDATE_INTERVAL = "latestOnDemandFeedUpdateIntervalSecs";
	public static final String CONFIG_ATTR_RECOMMENDED_UPDATE_INTERVAL = "recommendedFeedUpdateIntervalSecs";
	/**
	 * Unlike its neighbours this key text names no unit.
	 */
	public static final String CONFIG_ATTR_SERIES_SUMMARY_UPDATE_INTERVAL = "seriesSummaryUpdateInterval";
    /**
     * This key holds minutes; it sits alongside the 180-minute DEFAULT_NOT_UPDATE_INTERVAL_MIN
     * defined at the end of the class.
     */
    public static final String CONFIG_ATTR_SERIES_NOTIF_UPDATE_INTERVAL_MIN = "series_notif_update_interval_min";

	public static final String CONFIG_ATTR_PUSH_SEVER_URL = "pushServerUrl";
	public static final String CONFIG_ATTR_PUSH_VARIANT_ID = "variantId";
	public static final String CONFIG_ATTR_PUSH_VARIANT_SECRET = "variantSecret";

	public static final String CONFIG_ATTR_DFP_AD_ID = "dfp_ad_id";
    public static final String CONFIG_ATTR_SDL_ENABLED = "fordSyncEnabled";
    public static final String CONFIG_ATTR_HMS_AD_ID = "hms_ad_id";

	public static final String CONFIG_ATTR_MANUAL_SCAN_ENABLED = "enableManualScan";

    public static final String CONFIG_ATTR_MIN_PLAYBACK_BEFORE_ADDED_TO_RECENTS = "minSecondsBeforeAddedToRecents";

    public static final String CONFIG_ATTR_MAX_MIND_LOOKUP_INTERVAL_DAYS = "max_mind_lookup_interval_days";
    /**
     * The default of 7 means a weekly location lookup interval.
     */
    public static final int DEFAULT_MAX_MIND_LOOKUP_INTERVAL_DAYS = 7;
	/**
	 * Remote keys for the same live buffering and seek quantities that have local values above, in
	 * the same units: milliseconds, except minimumGapSeconds, which is in seconds.
	 */
	public static final String CONFIG_ATTR_LIVE_BUFFER_FOR_PLAYBACK_MS = "liveBufferForPlaybackMs";
	public static final String CONFIG_ATTR_LIVE_BUFFER_FOR_PLAYBACK_AFTER_RE_BUFFER_MS = "liveBufferForPlaybackAfterRebufferMs";
	public static final String CONFIG_ATTR_MIN_LIVE_BUFFER_MS = "minLiveBufferMs";
	public static final String CONFIG_ATTR_MAX_LIVE_BUFFER_MS = "maxLiveBufferMs";
	public static final String CONFIG_ATTR_TOOLTIP_GAP_SECONDS = "minimumGapSeconds";
	public static final String CONFIG_ATTR_FORWARD_SEEK_DURATION_MS = "forward_seek_duration_ms";
    public static final String CONFIG_ATTR_REWIND_SEEK_DURATION_MS = "rewind_seek_duration_ms";

    // GDPR Attributes
    public static final String CONFIG_ATTR_GDPR_ENABLED = "gdprEnabled";
    public static final String CONFIG_ATTR_DIDOMI_KEY = "didomiKey";
    /**
     * The key text is matched exactly against the remote config, so it must keep the spelling
     * shown.
     */
    public static final String CONFIG_ATTR_DIDOMI_LANGUAGE_CODE = "didmoiLanguageCode";
    public static final String CONFIG_ATTR_ANLYT_OPT_OUT = "optOutSettingEnabled";

    // Share Strings
    public static final String CONFIG_ATRR_FACEBOOK_LINK = "facebookLink";
    public static final String CONFIG_ATRR_FACEBOOK_MESSAGE = "facebookMessage";
    public static final String CONFIG_ATRR_FACEBOOK_NAME = "facebookName";

	// DAB
    public static final String CONFIG_ATTR_DAB_ENABLED = "enabled";

    // WebView
    public static final String AMAZON = "Amazon";
    /**
     * A system feature name string, kept beside the manufacturer name used for the same device
     * check.
     */
    public static final String AMAZON_FEATURE_FIRE_TV = "amazon.hardware.fire_tv";
    public static final String CONFIG_ATTR_WEB_VIEW_REFERRER = "referrer";
    public static final String CONFIG_ATTR_WEB_VIEW_USER_AGENT = "webViewUserAgent";

    //ContextualRating
    public static final String CONFIG_ATTR_CONTEXTUAL_RATING_LAUNCHED = "launched";
    /**
     * Contextual rating thresholds are read from the contextual_rating section: a launch count, a
     * day count, a favourites count and the days before reminding again.
     */
    public static final String CONFIG_ATTR_CONTEXTUAL_RATING_DAYS = "days";
    public static final String CONFIG_ATTR_CONTEXTUAL_RATING_FAVOURITES = "favourites";
    public static final String CONFIG_ATTR_CONTEXTUAL_RATING_REMIND_DAYS = "remind_days";

    // Streamings Modes
    public static final String PREF_USE_HQ_ALWAYS = "hq";
    public static final String SETTINGS_SHOW_REMINDERS_ENABLED = "showRemindersEnabled";

    public static final String SETTINGS_OPEN_WEARABLE_APP_ON_STARTUP = "WearableAutoStart";
    public static final String SETTINGS_LISTENING_INFO = "ListeningInfo";
    public static final String SETTINGS_SAVED_CUSTOM_LOCATION = "saved_custom_location_object";
    public static final String SETTINGS_SAVED_LOCATION_NAME = "saved_location";
    /**
     * 3 * 60 gives 180 minutes, which is three hours.
     */
    public static final int DEFAULT_NOT_UPDATE_INTERVAL_MIN = 3 * 60;
    public static final String ANLYT_OPT_OUT_SETTING = "anlytOptOut";
    /**
     * This enabled flag has its own key text, separate from the one ending in "hidden" used for
     * the visibility setting.
     */
    public static final String SETTINGS_WRONG_WAY_DRIVER_ENABLED = "wrong_way_driver_enabled";
}
