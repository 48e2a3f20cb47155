/*
 * Collects app usage events and sends them to several analytics back ends: JSON bodies posted
 * through APIManager, session events on RPAmazonKinesisManager, the framework Analytics object,
 * and Firebase and HiAnalytics events built from a Bundle. One shared instance comes from
 * getInstance, and init must run before the event methods. init copies the Analytics and config
 * objects, reads the device ID and carrier name, applies the opt-out setting and records which
 * mobile service stacks exist. Playback timing is shared through streamStart and odStart: a start
 * call sets one, and a stop or pause reads and clears it to get seconds.
 */
package uk.co.eldavan.base.manager.analytics;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsTools;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.renvolia.framework.analytics.Analytics;
import com.renvolia.framework.chromecast.AimChromecast;
import com.renvolia.framework.model.okhttp3.ConfigFeed;
import com.renvolia.framework.utils.Log;
import com.renvolia.framework.utils.Utils;


import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.api.APIManager;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.RadioplayerAlarms;
import uk.co.eldavan.base.model.Services;

/**
 * Singleton whose constructor is protected, so instances come from getInstance or a subclass.
 */
public class RPAnalyticsManager
{
	/**
	 * Public page names that callers can pass to pageViewCar, which sends the value unchanged as
	 * the page parameter.
	 */
	public final static String PAGE_CAR_RECOMMENDED = "Recommended";
	public final static String PAGE_CAR_MY_STATIONS = "My Stations";
	public final static String PAGE_CAR_STATION_LIST = "Station List";
	public final static String PAGE_CAR_NOW_PLAYING = "Now Playing";
	/**
	 * Labels returned by getAudioOutput for the output parameter, one for each route it can
	 * detect.
	 */
	private static final String AUDIO_OUTPUT_SPEAKER = "Speaker";
	private static final String AUDIO_OUTPUT_HEADPHONES = "Headphones";
	private static final String AUDIO_OUTPUT_BLUETOOTH = "Bluetooth";
	private static final String AUDIO_OUTPUT_CAST = "Cast";
	private static final String AUDIO_OUTPUT_ANDROID_AUTO = "AndroidAuto";
    /**
     * Event names and parameter keys from here down are the literal strings sent to Firebase and
     * HiAnalytics, so renaming one changes what those back ends receive.
     */
    private static final String EVENT_RP_SEEK_FOWARD = "rp_show_seek_forward";
    private static final String EVENT_RP_SEEK_BACKWARD = "rp_show_seek_back";
    private static final String EVENT_RP_START_STREAM = "rp_stream_start";
    private static final String EVENT_RP_STOP_STREAM = "rp_stream_stop";
    private static final String PARAM_AUDIO_OUTPUT = "output";
	private static final String PARAM_SERVICE_ID = "rpid";
	private static final String EVENT_RP_SHOW_START = "rp_show_start";
	private static final String EVENT_RP_SHOW_END = "rp_show_end";
	private static final String PARAM_SERVICE_TYPE = "type";
	private static final String SERVICE_TYPE_LIVE = "Station";
	private static final String SERVICE_TYPE_OD = "OD";
	private static final String PARAM_OD_SERVICE_CRID = "crid";
	private static final String EVENT_RP_SHOW_RESUME = "rp_show_resume";
	private static final String EVENT_RP_SHOW_PAUSE = "rp_show_pause";
	private static final String EVENT_RP_SEARCH = "rp_search";
	private static final String PARAM_SEARCH_QUERY = "search_string";
	private static final String PARAM_STATION_RESULTS = "station_results";
	private static final String PARAM_OD_RESULTS = "od_results";
	private static final String PARAM_PLATFORM = "platform";
	private static final String EVENT_RP_SHARE = "rp_share";
	private static final String EVENT_RP_SLEEP_TIMER = "rp_sleep_timer";
	private static final String PARAM_TIMER_SETTING = "timer_setting";
	private static final String PARAM_DURATION = "duration";
	private static final String EVENT_RP_SLEEP_TIMER_CANCELLED = "rp_sleep_timer_cancelled";
	private static final String PARAM_PAGE = "page";
	private static final String PARAM_STATE = "state";
	private static final String PARAM_ALARM_TIME = "alarm_time";
	private static final String EVENT_RP_PLAYER_EXPANDED = "rp_player_expand";
	private static final String EVENT_RP_PLAYER_COLLAPSED = "rp_player_collapse";
	private static final String EVENT_RP_ALARM_SET = "rp_alarm_set";
	private static final String EVENT_RP_ALARM_FIRES = "rp_alarm_fires";
	private static final String EVENT_RP_WWD_ENABLED = "rp_wwd_enabled";
	private static final String EVENT_RP_WWD_DISABLED = "rp_wwd_disabled";
	private static final String EVENT_RP_ADD_FAVOURITE = "rp_add_favourite";
	private static final String EVENT_RP_REMOVE_FAVOURITE = "rp_remove_favourite";
	private static final String EVENT_RP_HQ_SWITCH_STATUS = "rp_hq_switch_status";
	private static final String PARAM_MOBILE_NETWORK = "mobile_network";
	private static final String PARAM_CONNECTION_CELL_OR_WIFI = "cell_wifi";
	private static final String EVENT_RP_CAR_PAGE_VIEW = "rp_car_page_view";
	/**
	 * Labels returned by getConnectionType; the empty string covers both no network and any
	 * network type other than Wi-Fi, mobile or Ethernet.
	 */
	private static final String CONNECTION_TYPE_WIFI = "WiFi";
	private static final String CONNECTION_TYPE_CELL = "Cell";
	private static final String CONNECTION_TYPE_LAN = "Lan";
	private static final String CONNECTION_TYPE_NONE = "";
    /**
     * Shared instance; getInstance checks and assigns it without any locking.
     */
    private static RPAnalyticsManager instance = null;
	/**
	 * Application object that supplies Analytics, config, the content resolver and system
	 * services.
	 */
	protected RPMainApplication rpApp;
	private Analytics analytics;
	private ConfigFeed config;
	/**
	 * Secure ANDROID_ID read in init and sent as clientId in the StreamBody posts.
	 */
	private String androidId;
	/**
	 * Wall-clock start in milliseconds of the timed live stream, set by startStreamFB and cleared
	 * by streamStopFB or cleanUp; null means no stream is being timed.
	 */
	private Long streamStart;
	/**
	 * Wall-clock start in milliseconds of the timed on-demand play, set by startODFB or resumeODFB
	 * and cleared by odStopFB, pauseODFB or cleanUp.
	 */
	private Long odStart;
	/**
	 * Set in init. Each Bundle event goes to Firebase only when this is true and to HiAnalytics
	 * only when hasHuaweiMobileServices is true, so a device with both stacks sends every event
	 * twice, once per back end, and a device with neither sends none.
	 */
	private boolean hasGooglePlayServices = false;
	private boolean hasHuaweiMobileServices = false;
	/**
	 * Network operator name read once in init, so every later event carries the carrier seen at
	 * that moment.
	 */
	private String carrierName;
    /**
     * Stays false unless the config has analytics/optOutSettingEnabled and that value parses as
     * true, ignoring case.
     */
    private boolean optOutOfAnalyticsAvailable;

	protected RPAnalyticsManager(final RPMainApplication _rpApp)
	{
		rpApp = _rpApp;
	}

	public boolean isOptOutOfAnalyticsAvailable() {
        return optOutOfAnalyticsAvailable;
    }

	/**
	 * Creates the instance on the first call only; later calls ignore their argument, so the first
	 * caller's application object is kept for good.
	 */
	public static RPAnalyticsManager getInstance(final RPMainApplication _rpApp)
    {
        if(instance == null)
			instance = new RPAnalyticsManager(_rpApp);
		return instance;
	}

	public void init()
	{
        // Analytics and config stay null when rpApp is null, and the framework event methods then
        // return without sending.
        if (rpApp != null) {
            analytics = rpApp.analytics;
            config = rpApp.config;
        }
		androidId = Settings.Secure.getString(rpApp.getContentResolver(), Settings.Secure.ANDROID_ID);

		if (config != null)
		{
			// Example: a value of "TRUE" makes opting out available, while "yes", an empty value
			// or a missing key leaves it false.
			if (config.hasValue("analytics", "optOutSettingEnabled"))
            {
                final String optOutSettingEnabled = config.getValue("analytics", "optOutSettingEnabled");
                optOutOfAnalyticsAvailable = Boolean.parseBoolean(optOutSettingEnabled);
            }
		}

		final TelephonyManager manager = (TelephonyManager) rpApp.getSystemService(Context.TELEPHONY_SERVICE);
		carrierName = manager.getNetworkOperatorName();

        // Has to run after optOutOfAnalyticsAvailable is read above, because both the framework
        // flags and the Firebase collection flag depend on it.
        handleAnalyticsOptOut();

		// Starts a new RPAmazonKinesisManager session on every init call.
		RPAmazonKinesisManager.getInstance(rpApp).newSession();
		// Each check compares against its own library's SUCCESS code; any other status counts as
		// unavailable, and events for that back end are then skipped.
		hasGooglePlayServices = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(rpApp) ==  ConnectionResult.SUCCESS;
		hasHuaweiMobileServices = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(rpApp) ==  com.huawei.hms.api.ConnectionResult.SUCCESS;
		// HiAnalytics logging is enabled only when Huawei Mobile Services are present.
		if (hasHuaweiMobileServices)
		{
			HiAnalyticsTools.enableLog();
		}
	}

	/**
	 * Clearing both start times makes a following streamStopFB, odStopFB or pauseODFB return
	 * without sending. After that, the RPAmazonKinesisManager instance is cleaned up.
	 */
	public void cleanUp()
	{
		streamStart = null;
		odStart = null;
		RPAmazonKinesisManager.getInstance(rpApp).cleanUp();
	}

    /**
     * Does nothing before init has copied analytics. The framework flags are only ever cleared
     * here and never set back to true, so after they are cleared a later opt-in does not turn them
     * on again.
     */
    public void handleAnalyticsOptOut() {
        if (rpApp == null)
            return;

        if (analytics != null) {
            if (isOptOutOfAnalyticsAvailable() && !rpApp.isAnalyticsOptIn()) {
                if (analytics != null) {
                    analytics.useGoogleAnalytics = false;
                    analytics.useFlurryAnalytics = false;
                    analytics.useAimAnalytics = false;
                    analytics.useWebtrendsAnalytics = false;
                }
            }
            // Collection is on when opting out is unavailable or the user opted in. Example:
            // available true and opted in false gives false; available false gives true whatever
            // the user chose.
            FirebaseAnalytics.getInstance(rpApp).setAnalyticsCollectionEnabled(!isOptOutOfAnalyticsAvailable() || rpApp.isAnalyticsOptIn() ? true : false);
        }
    }

	// ------------------------------------------------------
	// API analytics calls
	// ------------------------------------------------------
	private class StreamBody
	{
		String timestamp;
		String initialSessionDuration;
		String clientId;
		String platformId;
		String sessionId;
		String rpId;
	}

	/**
	 * Posts a stream start event
	 */

	public void startStream(final String rpId, final String radioPlayerIdentifier, final String sessionId)
	{
		Log.d("Posting stream start RP");
		final StreamBody body = new StreamBody();
		// String concatenation turns a null radioPlayerIdentifier into the text "null" instead of
		// leaving the field out.
		body.initialSessionDuration = "" + radioPlayerIdentifier;
		body.rpId = rpId;
		body.platformId = "ANDROID";
		body.clientId = androidId;
		body.sessionId = sessionId;

		final Gson gson = new Gson();
		final String jsonInString = gson.toJson(body);
		final String baseUrl = APIManager.getAnalyticsBaseUrl();
		if (baseUrl != null)
			APIManager.sendHttpPostRequest(baseUrl + APIManager.getStreamStartUrl(), jsonInString);
		RPAmazonKinesisManager.getInstance(rpApp).liveStart(rpId);
	}

	/**
	 * Posts a stream stop event
	 */

	public void stopStream(final String rpId, final String sessionId)
	{
		Log.d("Posting stream stop to RP");
		final StreamBody body = new StreamBody();
		body.rpId = rpId;
		body.platformId = "ANDROID";
		body.clientId = androidId;
		body.sessionId = sessionId;

		final Gson gson = new Gson();
		final String jsonInString = gson.toJson(body);
		final String baseUrl = APIManager.getAnalyticsBaseUrl();
		if (baseUrl != null)
			APIManager.sendHttpPostRequest(baseUrl + APIManager.getStreamStopUrl(), jsonInString);
		RPAmazonKinesisManager.getInstance(rpApp).liveStop(rpId);
	}

	/**
	 * Goes only to RPAmazonKinesisManager; nothing is posted through APIManager for on-demand
	 * start or stop.
	 */
	public void startOD(String sessionId, String crId, String objectId, long currentPosition, long duration)
	{
		Log.d("Posting OD start RP");
		RPAmazonKinesisManager.getInstance(rpApp).odStartEvent(sessionId, crId, objectId, currentPosition, duration);
	}

	public void stopOD(String sessionId, String crId, String objectId, long currentPosition, long duration)
	{
		Log.d("Posting od stop to RP");
		RPAmazonKinesisManager.getInstance(rpApp).odStopEvent(sessionId, crId, objectId, currentPosition, duration);
	}

	/**
	 * Posts to log/live under the API URL, with radioplayerId as guid and stationId as rpId.
	 */
	public void logListeningStation(final String radioplayerId, final String stationId)
	{
		Log.d("Posting listening log to RP");
		APIManager.sendHttpPostRequest(APIManager.getApiUrl() + "log/live?guid=" + radioplayerId + "&rpId=" + stationId);
	}

	/**
	 * Same pattern for log/od, with objectId as id and broadcastId as rpId.
	 */
	public void logOnDemandEvent(final String radioplayerId, final String objectId, final String broadcastId)
	{
		Log.d("Posting on demand event log to RP");
		APIManager.sendHttpPostRequest(APIManager.getApiUrl() + "log/od?guid=" + radioplayerId + "&id=" + objectId + "&rpId=" + broadcastId);
	}

	// ------------------------------------------------------
	// Framework analytics calls
	// ------------------------------------------------------
	public void sendAnalyticsStreamStart()
	{
		if (analytics == null)
			return;

		analytics.sendAnalyticsStreamStart(RPPlaybackManager.getInstance(rpApp).getCurrentLiveServiceId());
	}

	/**
	 * Like sendAnalyticsStreamStart, it reads the current live service ID from RPPlaybackManager
	 * at the moment of the call.
	 */
	public void sendAnalyticsStreamStop()
	{
		if (analytics == null)
			return;

		analytics.sendAnalyticsStreamStop(RPPlaybackManager.getInstance(rpApp).getCurrentLiveServiceId());
	}

	/**
	 * Passes the four values straight to the framework Analytics object; does nothing before init
	 * or when the application has no Analytics object.
	 */
	public void sendAnalyticsEvent(final String event, final String subEvent1, final String subEvent2, final long subEvent3)
	{
		if (analytics == null)
			return;

		analytics.sendAnalyticsEvent(event, subEvent1, subEvent2, subEvent3);
	}

	/**
	 * Maps the type reported by Utils.getNetworkInfo to a label. Example: a mobile network gives
	 * "Cell", while a VPN or Bluetooth type falls to the default empty string.
	 */
	private String getConnectionType()
	{
		final NetworkInfo ni = Utils.getNetworkInfo(rpApp);
		if (ni == null)
		{
			return CONNECTION_TYPE_NONE;
		}
		else
		{
			switch (ni.getType())
			{
				case ConnectivityManager.TYPE_WIFI:
					return CONNECTION_TYPE_WIFI;
				case ConnectivityManager.TYPE_MOBILE:
					return CONNECTION_TYPE_CELL;
				case ConnectivityManager.TYPE_ETHERNET:
					return CONNECTION_TYPE_LAN;
				default:
					return CONNECTION_TYPE_NONE;
			}
		}
	}

	/**
	 * Sends the switch state as "ON" or "OFF" together with carrier and connection type.
	 */
	public void setUseHQAlways(final boolean enable)
	{
		final Bundle params = new Bundle();
		params.putString(PARAM_STATE, enable ? "ON" : "OFF");
		params.putString(PARAM_MOBILE_NETWORK, carrierName);
		params.putString(PARAM_CONNECTION_CELL_OR_WIFI, getConnectionType());

		if (hasGooglePlayServices)
		{
			FirebaseAnalytics.getInstance(rpApp).logEvent(EVENT_RP_HQ_SWITCH_STATUS, params);
		}

		if (hasHuaweiMobileServices)
		{
			HiAnalytics.getInstance(rpApp).onEvent(EVENT_RP_HQ_SWITCH_STATUS, params);
		}
	}

	/**
	 * A null service sends nothing. An OD service is identified by getOdRpId and labelled OD; any
	 * other service type uses getId and is labelled Station.
	 */
	public void addFavourite(final Services.Service service)
	{
		if (service == null)
			return;

		final Bundle params = new Bundle();
        params.putString(PARAM_SERVICE_ID, service.getServiceType() == Services.ServiceType.OD ? service.getOdRpId() : service.getId());
		params.putString(PARAM_SERVICE_TYPE, service.getServiceType() == Services.ServiceType.OD ? SERVICE_TYPE_OD : SERVICE_TYPE_LIVE);
		params.putString(PARAM_MOBILE_NETWORK, carrierName);
		params.putString(PARAM_CONNECTION_CELL_OR_WIFI, getConnectionType());

		if (hasGooglePlayServices)
		{
			FirebaseAnalytics.getInstance(rpApp).logEvent(EVENT_RP_ADD_FAVOURITE, params);
		}

		if (hasHuaweiMobileServices)
		{
			HiAnalytics.getInstance(rpApp).onEvent(EVENT_RP_ADD_FAVOURITE, params);
		}
	}

	/**
	 * Same parameters as addFavourite, sent under the remove event name.
	 */
	public void removeFavourite(final Services.Service service)
	{
		if (service == null)
			return;

		final Bundle params = new Bundle();
        params.putString(PARAM_SERVICE_ID, service.getServiceType() == Services.ServiceType.OD ? service.getOdRpId() : service.getId());
		params.putString(PARAM_SERVICE_TYPE, service.getServiceType() == Services.ServiceType.OD ? SERVICE_TYPE_OD : SERVICE_TYPE_LIVE);
		params.putString(PARAM_MOBILE_NETWORK, carrierName);
		params.putString(PARAM_CONNECTION_CELL_OR_WIFI, getConnectionType());

		if (hasGooglePlayServices)
		{
			FirebaseAnalytics.getInstance(rpApp).logEvent(EVENT_RP_REMOVE_FAVOURITE, params);
		}

		if (hasHuaweiMobileServices)
		{
			HiAnalytics.getInstance(rpApp).onEvent(EVENT_RP_REMOVE_FAVOURITE, params);
		}
	}


	/**
	 * Routes to one of two private senders that both attach only carrier and connection type and
	 * differ only in event name.
	 */
	public void setWrongWayDriverEnabled(final boolean enable)
	{
		if (enable)
			setWrongWayDriverEnabled();
		else
			setWrongWayDriverDisabled();
	}

	private void setWrongWayDriverEnabled()
	{
		final Bundle params = new Bundle();
		params.putString(PARAM_MOBILE_NETWORK, carrierName);
		params.putString(PARAM_CONNECTION_CELL_OR_WIFI, getConnectionType());

		if (hasGooglePlayServices)
		{
			FirebaseAnalytics.getInstance(rpApp).logEvent(EVENT_RP_WWD_ENABLED, params);
		}

		if (hasHuaweiMobileServices)
		{
			HiAnalytics.getInstance(rpApp).onEvent(EVENT_RP_WWD_ENABLED, params);
		}
	}

	private void setWrongWayDriverDisabled()
	{
		final Bundle params = new Bundle();
		params.putString(PARAM_MOBILE_NETWORK, carrierName);
		params.putString(PARAM_CONNECTION_CELL_OR_WIFI, getConnectionType());

		if (hasGooglePlayServices)
		{
			FirebaseAnalytics.getInstance(rpApp).logEvent(EVENT_RP_WWD_DISABLED, params);
		}

		if (hasHuaweiMobileServices)
		{
			HiAnalytics.getInstance(rpApp).onEvent(EVENT_RP_WWD_DISABLED, params);
		}
	}

	/**
	 * Sends the alarm time string exactly as getTime returns it; a null alarm sends nothing.
	 */
	public void alarmSet(final RadioplayerAlarms.AlarmItem alarm)
	{
		if (alarm == null)
			return;

		final Bundle params = new Bundle();
		params.putString(PARAM_ALARM_TIME, alarm.getTime());
		params.putString(PARAM_MOBILE_NETWORK, carrierName);
		params.putString(PARAM_CONNECTION_CELL_OR_WIFI, getConnectionType());

		if (hasGooglePlayServices)
		{
			FirebaseAnalytics.getInstance(rpApp).logEvent(EVENT_RP_ALARM_SET, params);
		}

		if (hasHuaweiMobileServices)
		{
			HiAnalytics.getInstance(rpApp).onEvent(EVENT_RP_ALARM_SET, params);
		}
	}

	/**
	 * Same parameters as alarmSet, sent under the fires event name.
	 */
	public void alarmFired(final RadioplayerAlarms.AlarmItem alarm)
	{
		if (alarm == null)
			return;

		final Bundle params = new Bundle();
		params.putString(PARAM_ALARM_TIME, alarm.getTime());
		params.putString(PARAM_MOBILE_NETWORK, carrierName);
		params.putString(PARAM_CONNECTION_CELL_OR_WIFI, getConnectionType());

		if (hasGooglePlayServices)
		{
			FirebaseAnalytics.getInstance(rpApp).logEvent(EVENT_RP_ALARM_FIRES, params);
		}

		if (hasHuaweiMobileServices)
		{
			HiAnalytics.getInstance(rpApp).onEvent(EVENT_RP_ALARM_FIRES, params);
		}
	}

	/**
	 * Carries no screen or service detail, only carrier and connection type, as does
	 * playerCollapsed.
	 */
	public void playerExpanded()
	{
		final Bundle params = new Bundle();
		params.putString(PARAM_MOBILE_NETWORK, carrierName);
		params.putString(PARAM_CONNECTION_CELL_OR_WIFI, getConnectionType());

		if (hasGooglePlayServices)
		{
			FirebaseAnalytics.getInstance(rpApp).logEvent(EVENT_RP_PLAYER_EXPANDED, params);
		}

		if (hasHuaweiMobileServices)
		{
			HiAnalytics.getInstance(rpApp).onEvent(EVENT_RP_PLAYER_EXPANDED, params);
		}
	}

	public void playerCollapsed()
	{
		final Bundle params = new Bundle();
		params.putString(PARAM_MOBILE_NETWORK, carrierName);
		params.putString(PARAM_CONNECTION_CELL_OR_WIFI, getConnectionType());

		if (hasGooglePlayServices)
		{
			FirebaseAnalytics.getInstance(rpApp).logEvent(EVENT_RP_PLAYER_COLLAPSED, params);
		}

		if (hasHuaweiMobileServices)
		{
			HiAnalytics.getInstance(rpApp).onEvent(EVENT_RP_PLAYER_COLLAPSED, params);
		}
	}

	/**
	 * pageName is sent unchanged and may be any string, including one of the PAGE_CAR constants or
	 * null.
	 */
	public void pageViewCar(final String pageName)
	{
		final Bundle params = new Bundle();
		params.putString(PARAM_PAGE, pageName);
		params.putString(PARAM_MOBILE_NETWORK, carrierName);
		params.putString(PARAM_CONNECTION_CELL_OR_WIFI, getConnectionType());

		if (hasGooglePlayServices)
		{
			FirebaseAnalytics.getInstance(rpApp).logEvent(EVENT_RP_CAR_PAGE_VIEW, params);
		}

		if (hasHuaweiMobileServices)
		{
			HiAnalytics.getInstance(rpApp).onEvent(EVENT_RP_CAR_PAGE_VIEW, params);
		}

	}

	/**
	 * The service ID is added only for a non-null service, and no type parameter is sent. Example:
	 * 30 minutes gives "T30", -1 gives "OFF", and any other negative such as -5 gives "T-5".
	 */
	public void setSleepTimer(final int minutes, final Services.Service service)
	{
		final Bundle params = new Bundle();
		if (service != null)
			params.putString(PARAM_SERVICE_ID, service.getServiceType() == Services.ServiceType.OD ? service.getOdRpId() : service.getId());
		params.putString(PARAM_TIMER_SETTING, minutes == -1 ? "OFF" : "T" + minutes);
		params.putString(PARAM_MOBILE_NETWORK, carrierName);
		params.putString(PARAM_CONNECTION_CELL_OR_WIFI, getConnectionType());

		if (hasGooglePlayServices)
		{
			FirebaseAnalytics.getInstance(rpApp).logEvent(EVENT_RP_SLEEP_TIMER, params);
		}

		if (hasHuaweiMobileServices)
		{
			HiAnalytics.getInstance(rpApp).onEvent(EVENT_RP_SLEEP_TIMER, params);
		}
	}

	/**
	 * Uses the same optional service ID as setSleepTimer but sends no timer setting.
	 */
	public void cancelSleepTimer(final Services.Service service)
	{
		final Bundle params = new Bundle();
		if (service != null)
			params.putString(PARAM_SERVICE_ID, service.getServiceType() == Services.ServiceType.OD ? service.getOdRpId() : service.getId());
		params.putString(PARAM_MOBILE_NETWORK, carrierName);
		params.putString(PARAM_CONNECTION_CELL_OR_WIFI, getConnectionType());

		if (hasGooglePlayServices)
		{
			FirebaseAnalytics.getInstance(rpApp).logEvent(EVENT_RP_SLEEP_TIMER_CANCELLED, params);
		}

		if (hasHuaweiMobileServices)
		{
			HiAnalytics.getInstance(rpApp).onEvent(EVENT_RP_SLEEP_TIMER_CANCELLED, params);
		}
	}

	/**
	 * The two result counts are the only int parameters in this class; every other parameter is a
	 * string or a long.
	 */
	public void search(final String query, final int liveResults, final int odResults)
	{
		final Bundle params = new Bundle();
		params.putString(PARAM_SEARCH_QUERY, query);
		params.putInt(PARAM_STATION_RESULTS, liveResults);
		params.putInt(PARAM_OD_RESULTS, odResults);
		params.putString(PARAM_MOBILE_NETWORK, carrierName);
		params.putString(PARAM_CONNECTION_CELL_OR_WIFI, getConnectionType());

		if (hasGooglePlayServices)
		{
			FirebaseAnalytics.getInstance(rpApp).logEvent(EVENT_RP_SEARCH, params);
		}

		if (hasHuaweiMobileServices)
		{
			HiAnalytics.getInstance(rpApp).onEvent(EVENT_RP_SEARCH, params);
		}
	}

	/**
	 * A null service sends nothing, while a null platform is still put in the Bundle and sent.
	 */
	public void share(final Services.Service service, String platform)
	{
		if (service == null)
			return;

		final Bundle params = new Bundle();
		params.putString(PARAM_PLATFORM, platform);
		params.putString(PARAM_SERVICE_ID, service.getServiceType() == Services.ServiceType.OD ? service.getOdRpId() : service.getId());
		params.putString(PARAM_SERVICE_TYPE, service.getServiceType() == Services.ServiceType.OD ? SERVICE_TYPE_OD : SERVICE_TYPE_LIVE);
		params.putString(PARAM_MOBILE_NETWORK, carrierName);
		params.putString(PARAM_CONNECTION_CELL_OR_WIFI, getConnectionType());

		if (hasGooglePlayServices)
		{
			FirebaseAnalytics.getInstance(rpApp).logEvent(EVENT_RP_SHARE, params);
		}

		if (hasHuaweiMobileServices)
		{
			HiAnalytics.getInstance(rpApp).onEvent(EVENT_RP_SHARE, params);
		}

	}

	/**
	 * Overwrites streamStart even when a stream is already being timed, so the next stop measures
	 * only from this call.
	 */
	public void startStreamFB(final String serviceID)
	{
		streamStart = System.currentTimeMillis();
		final Bundle params = new Bundle();
		params.putString(PARAM_AUDIO_OUTPUT, getAudioOutput());
		params.putString(PARAM_SERVICE_ID, serviceID);
		params.putString(PARAM_MOBILE_NETWORK, carrierName);
		params.putString(PARAM_CONNECTION_CELL_OR_WIFI, getConnectionType());

		if (hasGooglePlayServices)
		{
			FirebaseAnalytics.getInstance(rpApp).logEvent(EVENT_RP_START_STREAM, params);
		}

		if (hasHuaweiMobileServices)
		{
			HiAnalytics.getInstance(rpApp).onEvent(EVENT_RP_START_STREAM, params);
		}
	}

	public void streamStopFB(final String serviceID)
	{
		// Without an earlier startStreamFB, or after cleanUp or a previous stop, nothing is sent,
		// so a second stop for one start is ignored.
		if (streamStart == null)
			return;

		// Whole seconds, truncated. Example: a start at 10000 ms and a stop at 73999 ms gives
		// 63999 / 1000 = 63.
		final long duration = (System.currentTimeMillis() - streamStart) / 1000;
		// Cleared before sending, so each start produces at most one timed stop.
		streamStart = null;

		final Bundle params = new Bundle();
		params.putString(PARAM_AUDIO_OUTPUT, getAudioOutput());
		params.putString(PARAM_SERVICE_ID, serviceID);
		params.putLong(PARAM_DURATION, duration);
		params.putString(PARAM_MOBILE_NETWORK, carrierName);
		params.putString(PARAM_CONNECTION_CELL_OR_WIFI, getConnectionType());

		if (hasGooglePlayServices)
		{
			FirebaseAnalytics.getInstance(rpApp).logEvent(EVENT_RP_STOP_STREAM, params);
		}

		if (hasHuaweiMobileServices)
		{
			HiAnalytics.getInstance(rpApp).onEvent(EVENT_RP_STOP_STREAM, params);
		}

	}

	/**
	 * Sends under the same event name as streamStopFB, but without a duration and without touching
	 * streamStart, so a later streamStopFB still measures from the original start.
	 */
	public void errorWithStreamFB(final String serviceID)
	{
		final Bundle params = new Bundle();
		params.putString(PARAM_AUDIO_OUTPUT, getAudioOutput());
		params.putString(PARAM_SERVICE_ID, serviceID);
		params.putString(PARAM_MOBILE_NETWORK, carrierName);
		params.putString(PARAM_CONNECTION_CELL_OR_WIFI, getConnectionType());

		if (hasGooglePlayServices)
		{
			FirebaseAnalytics.getInstance(rpApp).logEvent(EVENT_RP_STOP_STREAM, params);
		}

		if (hasHuaweiMobileServices)
		{
			HiAnalytics.getInstance(rpApp).onEvent(EVENT_RP_STOP_STREAM, params);
		}

	}

	/**
	 * Starts the clock read by odStopFB and pauseODFB; calling it again before either of those
	 * resets the start time.
	 */
	public void startODFB(final String crid)
	{
		odStart = System.currentTimeMillis();
		final Bundle params = new Bundle();
		params.putString(PARAM_AUDIO_OUTPUT, getAudioOutput());
		params.putString(PARAM_OD_SERVICE_CRID, crid);
		params.putString(PARAM_MOBILE_NETWORK, carrierName);
		params.putString(PARAM_CONNECTION_CELL_OR_WIFI, getConnectionType());

		if (hasGooglePlayServices)
		{
			FirebaseAnalytics.getInstance(rpApp).logEvent(EVENT_RP_SHOW_START, params);
		}

		if (hasHuaweiMobileServices)
		{
			HiAnalytics.getInstance(rpApp).onEvent(EVENT_RP_SHOW_START, params);
		}
	}

	/**
	 * Follows the same timing rule as streamStopFB but uses odStart, and identifies the item by
	 * crid.
	 */
	public void odStopFB(final String crid)
	{
		if (odStart == null)
			return;

		final long duration = (System.currentTimeMillis() - odStart) / 1000;
		odStart = null;

		final Bundle params = new Bundle();
		params.putString(PARAM_AUDIO_OUTPUT, getAudioOutput());
		params.putString(PARAM_OD_SERVICE_CRID, crid);
		params.putLong(PARAM_DURATION, duration);
		params.putString(PARAM_MOBILE_NETWORK, carrierName);
		params.putString(PARAM_CONNECTION_CELL_OR_WIFI, getConnectionType());

		if (hasGooglePlayServices)
		{
			FirebaseAnalytics.getInstance(rpApp).logEvent(EVENT_RP_SHOW_END, params);
		}

		if (hasHuaweiMobileServices)
		{
			HiAnalytics.getInstance(rpApp).onEvent(EVENT_RP_SHOW_END, params);
		}
	}

	/**
	 * Reports time since the last start or resume, then clears odStart, so a stop right after a
	 * pause sends nothing. Example: start, 40 s, pause sends 40; resume, 20 s, stop sends 20.
	 */
	public void pauseODFB(final String crid)
	{
		if (odStart == null)
			return;

		final long duration = (System.currentTimeMillis() - odStart) / 1000;
		odStart = null;

		final Bundle params = new Bundle();
		params.putString(PARAM_AUDIO_OUTPUT, getAudioOutput());
		params.putLong(PARAM_DURATION, duration);
		params.putString(PARAM_OD_SERVICE_CRID, crid);
		params.putString(PARAM_MOBILE_NETWORK, carrierName);
		params.putString(PARAM_CONNECTION_CELL_OR_WIFI, getConnectionType());

		if (hasGooglePlayServices)
		{
			FirebaseAnalytics.getInstance(rpApp).logEvent(EVENT_RP_SHOW_PAUSE, params);
		}

		if (hasHuaweiMobileServices)
		{
			HiAnalytics.getInstance(rpApp).onEvent(EVENT_RP_SHOW_PAUSE, params);
		}
	}

	/**
	 * Restarts odStart from now, so any later pause or stop reports only the time since this
	 * resume.
	 */
	public void resumeODFB(final String crid)
	{
		odStart = System.currentTimeMillis();
		final Bundle params = new Bundle();
		params.putString(PARAM_AUDIO_OUTPUT, getAudioOutput());
		params.putString(PARAM_OD_SERVICE_CRID, crid);
		params.putString(PARAM_MOBILE_NETWORK, carrierName);
		params.putString(PARAM_CONNECTION_CELL_OR_WIFI, getConnectionType());

		if (hasGooglePlayServices)
		{
			FirebaseAnalytics.getInstance(rpApp).logEvent(EVENT_RP_SHOW_RESUME, params);
		}

		if (hasHuaweiMobileServices)
		{
			HiAnalytics.getInstance(rpApp).onEvent(EVENT_RP_SHOW_RESUME, params);
		}
	}

	/**
	 * Sends no position or seek offset, only the crid, audio output and network details.
	 */
	public void seekForward(final String crid)
	{
		final Bundle params = new Bundle();
		params.putString(PARAM_AUDIO_OUTPUT, getAudioOutput());
		params.putString(PARAM_OD_SERVICE_CRID, crid);
		params.putString(PARAM_MOBILE_NETWORK, carrierName);
		params.putString(PARAM_CONNECTION_CELL_OR_WIFI, getConnectionType());

		if (hasGooglePlayServices)
		{
			FirebaseAnalytics.getInstance(rpApp).logEvent(EVENT_RP_SEEK_FOWARD, params);
		}

		if (hasHuaweiMobileServices)
		{
			HiAnalytics.getInstance(rpApp).onEvent(EVENT_RP_SEEK_FOWARD, params);
		}
	}

	/**
	 * Same parameters as seekForward, sent under the backward event name.
	 */
	public void seekBackward(final String crid)
	{
		final Bundle params = new Bundle();
		params.putString(PARAM_AUDIO_OUTPUT, getAudioOutput());
		params.putString(PARAM_OD_SERVICE_CRID, crid);
		params.putString(PARAM_MOBILE_NETWORK, carrierName);
		params.putString(PARAM_CONNECTION_CELL_OR_WIFI, getConnectionType());

		if (hasGooglePlayServices)
		{
			FirebaseAnalytics.getInstance(rpApp).logEvent(EVENT_RP_SEEK_BACKWARD, params);
		}

		if (hasHuaweiMobileServices)
		{
			HiAnalytics.getInstance(rpApp).onEvent(EVENT_RP_SEEK_BACKWARD, params);
		}
	}

	/**
	 * Checks routes in a fixed order: cast session, Android Auto, Bluetooth, wired headphones,
	 * then speaker. Example: with Bluetooth and wired headphones both connected it returns
	 * "Bluetooth".
	 */
	private String getAudioOutput()
	{
		if (isChromecastConnected())
			return AUDIO_OUTPUT_CAST;
		else if (isAndroidAutoConnected())
			return AUDIO_OUTPUT_ANDROID_AUTO;
		else if (isBluetoothConnected(rpApp))
			return AUDIO_OUTPUT_BLUETOOTH;
		else if (isHeadphonesPlugged(rpApp))
			return AUDIO_OUTPUT_HEADPHONES;
		else
			return AUDIO_OUTPUT_SPEAKER;
	}

	/**
	 * On API 23 and later it scans all audio devices, inputs as well as outputs, for wired
	 * headphones or a wired headset; older versions use isWiredHeadsetOn.
	 */
	private boolean isHeadphonesPlugged(final Context context)
	{
		if (context == null)
			return false;
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		if (am == null)
			return false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			AudioDeviceInfo[] audioDevices = am.getDevices(AudioManager.GET_DEVICES_ALL);
			if (audioDevices == null)
			{
				return false;
			}
			else
			{
				for (AudioDeviceInfo deviceInfo : audioDevices)
				{
					if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
							deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET)
					{
						return true;
					}
				}
				return false;
			}
		}
		else
		{
			return am.isWiredHeadsetOn();
		}
	}

	/**
	 * Asks the AimChromecast singleton whether it is connected.
	 */
	private boolean isChromecastConnected()
	{
		return AimChromecast.getInstance().isConnected();
	}

	/**
	 * Any exception from the Bluetooth calls, such as a SecurityException when the Bluetooth
	 * permission is missing, is printed and treated as not connected.
	 */
	@SuppressLint("MissingPermission")
	private boolean isBluetoothConnected(final Context context)
	{
		if (context == null)
			return false;
		final BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		if (bluetoothManager == null)
			return false;
		try
		{
			// The adapter reports whether any device is connected on the A2DP or HEADSET profile.
			final BluetoothAdapter adapter = bluetoothManager.getAdapter();
			if (adapter != null && (adapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED
					|| adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED))
			{
				return true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Reads the flag through RPMainApplication.getInstance() instead of the rpApp field.
	 */
	private boolean isAndroidAutoConnected()
	{
		return RPMainApplication.getInstance().isAndroidAutoEnabled();
	}
}
