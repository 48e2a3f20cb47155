/*
 * Acts as the process-wide Android Application for the radio player: onCreate sets up WebView,
 * logging, the audio library, typefaces, lifecycle observers and the location providers, and
 * stores the object in a static so any code can reach it. Most public methods are thin facades
 * that fetch a feature manager singleton with getInstance(this) and forward the call, so screens
 * talk to one object instead of many managers. Settings come from the inherited config object
 * through getValue lookups, with a null or unparsable value falling back to a fixed default. Share
 * links are built through Firebase Dynamic Links or Huawei AppLinking and reported through
 * DynamicLinkCallback. clean() tears the managers down in turn and then marks the player stopped.
 */
package uk.co.eldavan.base.controller;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.location.Location;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.firebase.messaging.RemoteMessage;
import com.huawei.agconnect.applinking.AppLinking;
import com.renvolia.framework.chromecast.AimChromecast;
import com.renvolia.framework.controller.MainApplication;
import com.renvolia.framework.lifecycle.AppLifecycleManager;
import com.renvolia.framework.location.LocationManager;
import com.renvolia.framework.location.LocationManagerConfig;
import com.renvolia.framework.location.android.LocationProviderAndroid;
import com.renvolia.framework.location.android.LocationProviderAndroidConfig;
import com.renvolia.framework.location.googleservices.LocationProviderGS;
import com.renvolia.framework.location.googleservices.LocationProviderGSConfig;
import com.renvolia.framework.location.hms.LocationProviderHMS;
import com.renvolia.framework.location.hms.LocationProviderHMSConfig;
import com.renvolia.framework.model.Settings;
import com.renvolia.framework.model.okhttp3.AimAdvertManager;
import com.renvolia.framework.player.AudioEventListener;
import com.renvolia.framework.player.AudioService;
import com.renvolia.framework.player.OnDemandService;
import com.renvolia.framework.player.StreamingApplication;
import com.renvolia.framework.player.StreamingService;
import com.renvolia.framework.utils.Log;
import com.renvolia.framework.utils.LogConfig;
import com.renvolia.framework.view.TypefaceManager;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Observer;

import okhttp3.Interceptor;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.activity.home.RPHomeActivity;
import uk.co.eldavan.base.fordsync.LockScreenActivity;
import uk.co.eldavan.base.manager.advert.RPAdvertManager;
import uk.co.eldavan.base.manager.analytics.RPAnalyticsManager;
import uk.co.eldavan.base.manager.androidwear.RPAndroidWearManager;
import uk.co.eldavan.base.manager.dab.RPDabManager;
import uk.co.eldavan.base.manager.deeplink.DeepLinkActionType;
import uk.co.eldavan.base.manager.deeplink.DeepLinkContentType;
import uk.co.eldavan.base.manager.devices.RPDevicesManager;
import uk.co.eldavan.base.manager.featuredcategories.FeaturedCategoriesManagerType;
import uk.co.eldavan.base.manager.featuredservices.FeaturedServicesManagerType;
import uk.co.eldavan.base.manager.location.RPLocationManager;
import uk.co.eldavan.base.manager.notification.RPNotificationManager;
import uk.co.eldavan.base.manager.odcategories.RPODCategoriesManager;
import uk.co.eldavan.base.manager.onair.RPOnAirManager;
import uk.co.eldavan.base.manager.onboarding.OnBoardingManagerType;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.manager.rating.RPRatingManager;
import uk.co.eldavan.base.manager.search.RPSearchManager;
import uk.co.eldavan.base.manager.section.RPSectionManager;
import uk.co.eldavan.base.manager.series.RPSeriesManager;
import uk.co.eldavan.base.manager.sleeptimer.RPSleepTimerManager;
import uk.co.eldavan.base.manager.startup.AppInitialisedListener;
import uk.co.eldavan.base.manager.startup.RPStartupManager;
import uk.co.eldavan.base.manager.tooltip.RPToolTipManager;
import uk.co.eldavan.base.manager.userinfo.RPUserInfoManager;
import uk.co.eldavan.base.manager.whatson.RPStationWhatsOnManager;
import uk.co.eldavan.base.manager.wrongwaydriver.RPWrongWayDriverManager;
import uk.co.eldavan.base.model.AudioStreamItem;
import uk.co.eldavan.base.model.BearerIP;
import uk.co.eldavan.base.model.RadioPlayerItem;
import uk.co.eldavan.base.model.RadioplayerAlarms;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.device.RPDevice;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.model.tooltip.RPToolTip;
import uk.co.eldavan.base.model.tooltip.RPToolTipPage;
import uk.co.eldavan.base.service.RadioPlayerLocationService;
import uk.co.eldavan.base.tv.activity.RPTVHomeActivity;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.view.RPAnimationDrawable;

/**
 * Abstract: a concrete app subclass supplies its identity, config source, languages, country and
 * the service and activity classes through the abstract getters, and may override the defaulted
 * hooks that return null, false or bundled asset pages.
 */
public abstract class RPMainApplication extends MainApplication {

	/**
	 * Assigned in onCreate, so getInstance() returns null for any caller that runs before the
	 * Application has been created.
	 */
	private static RPMainApplication instance;

	public RadioplayerAlarms.AlarmItem pendingAlarm;
	public Bundle alarmBundle;

	/**
	 * Null until loadSettings runs; it is then replaced by a fresh Settings object even if loading
	 * that object fails.
	 */
	public Settings settingsLegacy;

	/**
	 * Held in memory only and false on every process start, unlike hasPlayBarExpanded, which asks
	 * the user-info manager instead.
	 */
	private boolean playBarExpanded;

	public static RPMainApplication getInstance() {
		return instance;
	}

	/**
	 * Subclass contract starts here; each abstract getter must return a value for the concrete
	 * app, and the Class getters hand back the components the base framework starts or binds.
	 */
	public abstract String getAppId();

	public abstract String getConfigUrl();

	/**
	 * Defaults to allowing user-chosen locations; a subclass returns false to turn that off.
	 */
	public boolean allowUserDefinedLocations() {return true;}

	public abstract int getConfigResourceId();

	public abstract List<String> getSupportedLanguageCodes();

	public abstract String getISOCountryCode();

	public abstract Class getStreamingServiceClass();

	public abstract Class getOnDemandServiceClass();

	public abstract Class getStreamingIntentReceiverClass();

	@Override
	public abstract Class getChromecastServiceClass();

	public abstract Class getDABServiceClass();

	public abstract Class getIntroActivityClass();

	public abstract String getHttpAuthenticationUsername();

	public abstract String getHttpAuthenticationPassword();

	public String getPrivacyPolicyUrl() {
		return "file:///android_asset/gdprpage.html";
	}

	public String getPrivacyPolicyDeclineUrl() {
		return "file:///android_asset/gdprpage-decline.html";
	}

	public String getTVStationWebView() {
		return "file:///android_asset/tv/webview.html";
	}

	/**
	 * Null means no extra OkHttp interceptors are supplied; a subclass returns a list to add its
	 * own.
	 */
	public ArrayList<Interceptor> getGlideInterceptors() { return null;}

	public ArrayList<Interceptor> getGlideNetworkInterceptors() { return null;}

	/**
	 * Optional managers default to null, so a subclass that wants featured categories, featured
	 * services or onboarding must supply its own implementation.
	 */
	public FeaturedCategoriesManagerType getFeaturedCategoriesManager() { return null; }

	public FeaturedServicesManagerType getFeaturedServicesManager() { return null; }

	public OnBoardingManagerType getOnBoardingManager() { return null; }

	public Interceptor getNewInterceptor() {
		return null;
	}

	/**
	 * Onboarding is off unless a subclass overrides this.
	 */
	public boolean shouldDisplayOnBoarding() {
		return false;
	}

	/**
	 * The phone and TV home screens can be swapped by overriding these two getters.
	 */
	public Class<?> getHomeActivityClass() {
		return RPHomeActivity.class;
	}

	public Class<?> getHomeTVActivityClass() {
		return RPTVHomeActivity.class;
	}

	/**
	 * The order of steps matters: the singleton is published first, then the superclass runs, then
	 * logging, audio, typefaces, lifecycle hooks and location are set up before any activity
	 * starts.
	 */
	@Override
	public void onCreate() {
		// Set before super.onCreate so that any code reached from the superclass's onCreate that
		// calls getInstance() gets this object rather than null.
		instance = this;
		super.onCreate();
		// From Android P on, each process that uses WebView needs its own data directory, and the
		// suffix has to be set before WebView is first used in that process; the process name
		// keeps a secondary process from clashing with the main one.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			String processName = getProcessName(this);
			WebView.setDataDirectorySuffix(processName);
		}

		// The logging setup returns null for both mute sets and a level of 0; the meaning of these
		// values lies inside Log.
		Log.init(this, new LogConfig() {
			@Override
			public HashSet<String> getPackagesToMute() {
				return null;
			}
			@Override
			public HashSet<Class<?>> getClassesToMute() {
				return null;
			}
			@Override
			public byte getLogLevel() {
				return 0;
			}
		});

		// http authentication vars
		httpBasicAuthUsername = "YOUR_HTTP_BASIC_AUTH_USERNAME";
		httpBasicAuthPassword = "YOUR_HTTP_BASIC_AUTH_PASSWORD";

		// Both live streaming and on-demand services are set to the EXO audio library here, before
		// either service is bound, so every later playback uses the same engine.
		StreamingService.setAudioLibrary(AudioService.AudioLibrary.EXO);
		OnDemandService.setAudioLibrary(AudioService.AudioLibrary.EXO);
		// Fonts are registered by file name once per process, before any activity draws text.
		TypefaceManager.addTypeface(this, "Sintony-Bold.ttf");
		TypefaceManager.addTypeface(this, "Sintony-Regular.ttf");
		TypefaceManager.addTypeface(this, "GT-Eesti-Display-Bold.otf");
		TypefaceManager.addTypeface(this, "GT-Eesti-Display-Regular.otf");

		// LockScreenActivity registers its own activity lifecycle callbacks against this
		// Application.
		LockScreenActivity.registerActivityLifecycle(this);
		// Remote WebView debugging is enabled only when the FLAG_DEBUGGABLE bit is set in the
		// application flags, so a release build without that bit keeps it off.
		WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
		// AppLifecycleManager observes both the whole-process lifecycle through
		// ProcessLifecycleOwner and each activity's callbacks, which are registered next.
		ProcessLifecycleOwner.get().getLifecycle().addObserver(AppLifecycleManager.INSTANCE);

		registerActivityLifecycleCallbacks(AppLifecycleManager.INSTANCE);
		// Three location providers, Google Play services, Huawei and plain Android, are each given
		// the same lifecycle manager; how LocationManager picks between them is decided inside
		// LocationManagerConfig.
		LocationProviderGS locationProviderGS = new LocationProviderGS(new LocationProviderGSConfig(AppLifecycleManager.INSTANCE));
		LocationProviderHMS locationProviderHMS = new LocationProviderHMS(new LocationProviderHMSConfig(AppLifecycleManager.INSTANCE));
		LocationProviderAndroid locationProviderAndroid = new LocationProviderAndroid(new LocationProviderAndroidConfig(AppLifecycleManager.INSTANCE));
		// Raw list; the order of adding, Google services then Huawei then Android, is the order
		// handed to LocationManagerConfig.
		ArrayList providers = new ArrayList<>();
		providers.add(locationProviderGS);
		providers.add(locationProviderHMS);
		providers.add(locationProviderAndroid);
		LocationManager.INSTANCE.setConfig(new LocationManagerConfig(AppLifecycleManager.INSTANCE, providers));
	}

	/**
	 * Finds this process's name by matching the current pid against the running app processes.
	 * Returns null when ActivityManager is unavailable or no entry has a matching pid. For
	 * example, with pid 4321 and entries for pids 4300 and 4321, the loop returns the name of the
	 * second entry.
	 */
	public static String getProcessName(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (manager == null) {
			return null;
		}

		int myPid = android.os.Process.myPid();

		for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
			if (process.pid == myPid) {
				return process.processName;
			}
		}

		return null;
	}

	// ***********************************
	// Initialise App totally
	// ***********************************
	public void initApp(AppInitialisedListener aCallback, boolean startApp) {
		// Start-up is owned by RPStartupManager; the callback and the startApp flag are passed
		// through unchanged, and isAppInitialised and isAppInitialising read that manager's state.
		RPStartupManager.getInstance(this).initApp(aCallback, startApp);
	}

	public boolean isAppInitialised() {
		return RPStartupManager.getInstance(this).isAppInitialised();
	}

	public boolean isAppInitialising() {
		return RPStartupManager.getInstance(this).isAppInitialising();
	}

	@Override
	protected void onStreamingServiceConnected(ComponentName name, IBinder service) {
		super.onStreamingServiceConnected(name, service);
		RPPlaybackManager.getInstance(this).configureStreamingService();
	}

	@Override
	protected void onOnDemandServiceConnected(ComponentName name, IBinder service) {
		// The on-demand connection also ends in configureStreamingService, so both bindings go
		// through the same playback setup.
		super.onOnDemandServiceConnected(name, service);
		RPPlaybackManager.getInstance(this).configureStreamingService();
	}

	// ***********************************
	// Playback
	// ***********************************
	public void addPlaybackObserver(Observer obs) {
		// Playback observers use java.util.Observer; the playback manager keeps the list, and
		// removePlaybackObserver must be given the same object to detach it.
		RPPlaybackManager.getInstance(this).addObserver(obs);
	}

	public void removePlaybackObserver(Observer obs) {
		RPPlaybackManager.getInstance(this).deleteObserver(obs);
	}

	/**
	 * A DAB switch and its release both run through the playback manager, which decides when the
	 * switch is acceptable.
	 */
	public void switchToDABWhenAcceptable(Services.Service dabService) {
		RPPlaybackManager.getInstance(this).switchToDABWhenAcceptable(dabService);
	}

	public void releaseDABPlayback() {
		RPPlaybackManager.getInstance(this).releaseDABPlayback();
	}

	public int getServiceProgress(Services.Service service){
		return RPPlaybackManager.getInstance(this).getServiceProgress(service);
	}

	public int getServiceDuration(Services.Service service){
		return RPPlaybackManager.getInstance(this).getServiceDuration(service);
	}

	/**
	 * Station lookups go to the start-up manager, which holds the station data, not to the
	 * playback manager.
	 */
	public RadioPlayerItem getStationById(String stationId) {
		return RPStartupManager.getInstance(this).getStationById(stationId);
	}

	public JSONObject getStationJSONById(String stationId) {
		return RPStartupManager.getInstance(this).getStationJSONById(stationId);
	}

	public BearerIP[] getStationItems() {
		return RPStartupManager.getInstance(this).getStationItems();
	}

	public void setCurrentService(Services.Service service) {
		RPPlaybackManager.getInstance(this).setCurrentService(service);
	}

	public Services.Service getCurrentService() {
		return RPPlaybackManager.getInstance(this).getCurrentService();
	}

	/**
	 * Hands out the manager's own ObservableField, so callers can attach property callbacks and
	 * see every change of the current service.
	 */
	public ObservableField<Services.Service> getCurrentServiceObserver() {
		return RPPlaybackManager.getInstance(this).currentService;
	}

	public BearerIP getCurrentIpBearer() {
		return RPPlaybackManager.getInstance(this).getCurrentIpBearer();
	}

	public ObservableArrayList<String> getAZListForStations() {
		return RPStartupManager.getInstance(this).getAZListForStations();
	}

	@Override
	public void addAudioEventListener(AudioEventListener aListener) {
		AimChromecast.getInstance().addAudioEventListener(aListener);
		super.addAudioEventListener(aListener);
	}

	@Override
	public void removeAudioEventListener(AudioEventListener aListener) {
		AimChromecast.getInstance().removeAudioEventListener(aListener);
		super.removeAudioEventListener(aListener);
	}

	// ***********************************
	// Audio stream items
	// ***********************************
	public AudioStreamItem getCurrentLiveAudioStream() {
		return RPPlaybackManager.getInstance(this).getCurrentLiveAudioStream();
	}

	public String getCurrentLiveServiceUrl() {
		return RPPlaybackManager.getInstance(this).getCurrentLiveServiceUrl();
	}

	public String getCurrentLiveServiceMimeType() {
		return RPPlaybackManager.getInstance(this).getCurrentLiveServiceMimeType();
	}

	public AudioStreamItem getCurrentODAudioStream() {
		return RPPlaybackManager.getInstance(this).getCurrentODAudioStream();
	}

	public String getCurrentODServiceUrl() {
		return RPPlaybackManager.getInstance(this).getCurrentODServiceUrl();
	}

	public String getCurrentLiveODMimeType() {
		return RPPlaybackManager.getInstance(this).getCurrentLiveODMimeType();
	}

	public String getCurrentServiceImage() {
		return RPPlaybackManager.getInstance(this).getCurrentServiceImage();
	}

	// ***********************************
	// On Demand
	// ***********************************
	public ObservableArrayList<String> getODCategories() {
		// On-demand categories come from the start-up manager, while the services and A-Z lists
		// for a single category come from the categories manager.
		return RPStartupManager.getInstance(this).getODCategories();
	}

	public ObservableArrayList<Services.Service> getServicesForCategory(String idx) {
		return RPODCategoriesManager.getInstance(this).getServicesForCategory(idx);
	}

	public ObservableArrayList<String> getAZListForCategory(String category) {
		return RPODCategoriesManager.getInstance(this).getAZListForCategory(category);
	}

	/**
	 * Starts the feed for the category at this href; the results later fill the list returned by
	 * getServicesForCategory.
	 */
	public void startCategoryOnDemandFeed(String categoryHref) {
		RPODCategoriesManager.getInstance(this).startCategoryOnDemandFeed(categoryHref);
	}

	/**
	 * getCategoryIdx and getCategoryHref map a category key to an index and an index to an href
	 * through the start-up manager.
	 */
	public int getCategoryIdx(String key) {
		return RPStartupManager.getInstance(this).getCategoryIdx(key);
	}

	public String getCategoryHref(int categoryIdx) {
		return RPStartupManager.getInstance(this).getCategoryHref(categoryIdx);
	}

	// ***********************************
	// Search
	// ***********************************
	public ObservableArrayList<String> getKeywordSuggestions() {
		return RPSearchManager.getInstance(this).getKeywordSuggestionItems();
	}

	public ObservableArrayList<Services.Service> getSearchStationSuggestions() {
		return RPSearchManager.getInstance(this).getSearchStationSuggestions();
	}

	public ObservableArrayList<Services.Service> getSearchShowSuggestions() {
		return RPSearchManager.getInstance(this).getSearchShowSuggestions();
	}

	public String getSearchQuery() {
		return RPSearchManager.getInstance(this).getSearchQuery();
	}

	/**
	 * Passes the query text and a caller-supplied id to the search manager, whose result is
	 * returned as is.
	 */
	public boolean setSuggestionQuery(String query, long aID) {
		return RPSearchManager.getInstance(this).setSuggestionQuery(query, aID);
	}

	public void stopRunningSuggestionQuery() {
		RPSearchManager.getInstance(this).stopRunningSuggestionQuery();
	}

	public void clearSearchSuggestions() {
		RPSearchManager.getInstance(this).clearSearchSuggestions();
	}

	public void searchForQuery(String query) {
		// Search results are scoped with the current live service id; the analytics event passes
		// the query as its label and -1 as its value.
		RPSearchManager.getInstance(this).searchForQuery(query, getCurrentLiveServiceId());
		sendAnalyticsEvent("Search", "Execute Search", query, -1);
	}

	public ObservableArrayList<Services.Service> getLiveSearchResults() {
		return RPSearchManager.getInstance(this).getLiveSearchResults();
	}

	public ObservableArrayList<Services.Service> getODSearchResults() {
		return RPSearchManager.getInstance(this).getODSearchResults();
	}

	public void clearSearchResults() {
		RPSearchManager.getInstance(this).clearSearchResults();
	}

	public ObservableArrayList<String> getRecentSearches() {
		return RPSearchManager.getInstance(this).getRecentSearches();
	}

	// ***********************************
	// On Air Settings
	// ***********************************
	public int getOnAirUpdateInterval() {
		// Seconds between on-air feed refreshes, read from the config by key through RPUtils.
		return RPUtils.getFeedUpdateIntervalFromConfig(config, "onAirFeedUpdateIntervalSecs");
	}

	// ***********************************
	// Listening Info
	// ***********************************

	public Settings getListeningInfoSettings() {
		// Listening info comes from the playback manager both as Settings and as JSON.
		return RPPlaybackManager.getInstance(this).getListeningInfoSettings();
	}

	public JSONObject getListeningInfo() {
		return RPPlaybackManager.getInstance(this).getListeningInfo();
	}

	private String getCurrentLiveServiceId() {
		return RPPlaybackManager.getInstance(this).getCurrentLiveServiceId();
	}

	public ObservableField<Boolean> getIsContentSeekableObserver() {
		return RPPlaybackManager.getInstance(this).isSeekable;
	}

	/**
	 * Returns null when the manager's field is null or holds no value, so callers must treat null
	 * apart from false.
	 */
	public Boolean isContentSeekable() {
		final ObservableField<Boolean> observableBoolean = getIsContentSeekableObserver();
		return observableBoolean != null ? observableBoolean.get() : null;
	}

	/**
	 * The playback manager's own list is returned, not a copy, so changes made by a caller reach
	 * the manager.
	 */
	public List<Services.Service> getCurrentPlaylist() {
		return RPPlaybackManager.getInstance(this).currentPlaylist;
	}

	// ***********************************
	// DAB
	// ***********************************

	public boolean isDABDebugEnabled() {
		// DAB availability flags come from the start-up manager, while scan and timing parameters
		// live in the DAB manager.
		return RPStartupManager.getInstance(this).isDABDebugEnabled();
	}

	/**
	 * Starts a full DAB scan; the scan results are read later from the playback manager through
	 * getDABScanResults.
	 */
	public void startManualDABScan() {
		RPDabManager.getInstance(this).startFullScan();
	}

	public long getScanCyclePeriod() {
		return RPDabManager.getInstance(this).getScanCyclePeriod();
	}

	public void setScanCyclePeriod(long scanCyclePeriod) {
		RPDabManager.getInstance(this).setScanCyclePeriod(scanCyclePeriod);
	}

	public long getScanChannelTimeout() {
		return RPDabManager.getInstance(this).getScanChannelTimeout();
	}

	public ArrayList<Services.Service> getDABScanResults() {
		return RPPlaybackManager.getInstance(this).getDABScanResults();
	}

	public void setScanChannelTimeout(long scanChannelTimeout) {
		RPDabManager.getInstance(this).setScanChannelTimeout(scanChannelTimeout);
	}

	/**
	 * The signal accept period and the maximum switch attempts are held by the playback manager
	 * rather than the DAB manager.
	 */
	public int getDABSignalAcceptPeriod() {
		return RPPlaybackManager.getInstance(this).getDABSignalAcceptPeriod();
	}

	public void setDABSignalAcceptPeriod(int aPeriod) {
		RPPlaybackManager.getInstance(this).setDABSignalAcceptPeriod(aPeriod);
	}

	public long getServiceSwitchWindow() {
		return RPDabManager.getInstance(this).getServiceSwitchWindow();
	}

	public void setServiceSwitchWindow(long swichWindow) {
		RPDabManager.getInstance(this).setServiceSwitchWindow(swichWindow);
	}

	/**
	 * The setters for these limits take an int while the getters return a long.
	 */
	public long getMaxBadDAB() {
		return RPDabManager.getInstance(this).getMaxBadDAB();
	}

	public void setMaxBadDAB(int maxBadDAB) {
		RPDabManager.getInstance(this).setMaxBadDAB(maxBadDAB);
	}

	public long getMaxBadAntennaLevel() {
		return RPDabManager.getInstance(this).getMaxBadAntennaLevel();
	}

	public void setMaxBadAntennaLevel(int maxBadAntennaLevel) {
		RPDabManager.getInstance(this).setMaxBadAntennaLevel(maxBadAntennaLevel);
	}

	public long getMaxDABSwitchAttempts() {
		return RPPlaybackManager.getInstance(this).getMaxDABSwitchAttempts();
	}

	public void setMaxDABSwitchAttempts(int maxDABSwitchAttempts) {
		RPPlaybackManager.getInstance(this).setMaxDABSwitchAttempts(maxDABSwitchAttempts);
	}

	public boolean isDABCompatible() {
		return RPStartupManager.getInstance(this).isDABCompatible();
	}

	public boolean canManuallyScanForDAB() {
		return RPStartupManager.getInstance(this).canManuallyScanForDAB();
	}

	public boolean isDabPlaying() {
		return RPDabManager.getInstance(this).isPlaying();
	}

	// ***********************************
	// Ads - Aim Framework
	// ***********************************
	public void startStreamingWithPreRoll() {
		// Pre-roll playback is handed to the Aim advert manager, which decides when the stream
		// starts.
		AimAdvertManager.getInstance().startStreamingWithPreRoll();
	}

	@Override
	public void startStreaming() {
		if (currentStation == null) {
			final Services.Service currentService = getCurrentService();
			if (currentService != null) {
				currentService.play(RPPlaybackManager.getInstance(this));
			}
		} else {
			super.startStreaming();
		}
	}

	// ***********************************
	// Analytics
	// ***********************************
	public void sendAnalyticsEvent(String category, String action, String label, long aValue) {
	}

	@Override
	protected void sendAnalyticsStreamStart() {
		RPAnalyticsManager.getInstance(this).sendAnalyticsStreamStart();
	}

	@Override
	protected void sendAnalyticsStreamStop() {
		RPAnalyticsManager.getInstance(this).sendAnalyticsStreamStop();
	}

	// ***********************************
	// Chromecast / TV
	// ***********************************
	@Override
	protected void checkChromecast() {
		// The Chromecast check is skipped when the is_tv resource flag is true; this is a build
		// resource, separate from isTV(), which asks the devices manager.
		if (!getResources().getBoolean(R.bool.is_tv)) {
			super.checkChromecast();
		}
	}

	/**
	 * Does nothing when there is no Chromecast custom data object. Otherwise it replaces the rpId
	 * entry; with Android's JSONObject, putting a null value removes the key, so
	 * setChromecastCustomData(null) leaves no rpId. A JSONException is ignored and leaves the
	 * object unchanged.
	 */
	public void setChromecastCustomData(String rpId) {
		if (customChromecastData == null) {
			return;
		}

		try {
			if (customChromecastData.has("rpId")) {
				customChromecastData.remove("rpId");
			}
			customChromecastData.put("rpId", rpId);
		} catch (JSONException e) {
		}
	}

	// ***********************************
	// Services - live, favs
	// ***********************************
	public ObservableArrayList<Services.Service> getLiveServices() {
		// The live list is the Services singleton's own field, shared with every other reader.
		return Services.getInstance().services;
	}

	public Services.Service getLiveServiceForId(String id) {
		return Services.getInstance().getLiveServiceById(id);
	}

	public Services.Service getODServiceById(String id) {
		return Services.getInstance().getODServiceById(id);
	}

	public ObservableArrayList<Services.Service> getFavouriteStations() {
		return RPUserInfoManager.getInstance(this).getFavouriteStations();
	}

	public ObservableArrayList<Services.Service> getFavouriteOnDemands() {
		return RPUserInfoManager.getInstance(this).getFavouriteOnDemand();
	}

	/**
	 * Sends a LIVE service to the station toggle and an OD service to the show toggle; a null
	 * service or any other type is ignored.
	 */
	public void addRemoveFavouriteService(Services.Service service) {
		if (service == null) return;

		if (service.getServiceType() == Services.ServiceType.LIVE) {
			addRemoveFavouriteStation(service);
		} else if (service.getServiceType() == Services.ServiceType.OD) {
			addRemoveFavouriteOD(service);
		}
	}

	public void addRemoveFavouriteStation(Services.Service service) {
		// Toggle chosen by the current favourite state; whichever branch runs, the
		// recommended-request body is rebuilt afterwards so the recommendations follow the
		// favourites.
		if (isFavourite(service)) {
			// remove favourite
			removeFavouriteStation(service);
		} else {
			// add favourite
			addFavouriteStation(service);
		}
		updateRecommendedPostBody();
	}

	public void addRemoveFavouriteOD(Services.Service service) {
		// Same toggle for shows; the body is rebuilt after the change either way.
		if (isFavourite(service)) {
			// remove favourite
			removeFavouriteOD(service);
		} else {
			// add favourite
			addFavouriteOD(service);
		}
		updateRecommendedPostBody();
	}

	private void removeFavouriteOD(Services.Service service) {
		// Analytics are sent only when the user-info manager reports that the favourite was
		// removed.
		if (service == null) return;

		if (RPUserInfoManager.getInstance(this).deleteFavouriteOnDemand(service)) {
			// The label joins both ids, for example rpId=abc&id=s1 for a show with odRpId abc on
			// live service s1.
			String serviceRpId = String.format("rpId=%s&id=%s", service.getOdRpId(), service.getLiveServiceId());
			sendAnalyticsEvent("Favourite", "Remove Favourite Show", serviceRpId, -1);
			RPAnalyticsManager.getInstance(this).removeFavourite(service);
		}
	}

	private void addFavouriteOD(Services.Service service) {
		if (service == null) return;

		// Analytics run only when the user-info manager reports that the show was added.
		if (RPUserInfoManager.getInstance(this).addFavouriteOnDemand(service)) {
			String serviceRpId = String.format("rpId=%s&id=%s", service.getOdRpId(), service.getLiveServiceId());
			sendAnalyticsEvent("Favourite", "Add Favourite Show", serviceRpId, -1);
			RPAnalyticsManager.getInstance(this).addFavourite(service);
		}
	}

	public boolean isFavourite(Services.Service service) {
		return RPUserInfoManager.getInstance(this).isFavouriteODService(service);
	}

	public void addFavouriteStation(Services.Service service) {
		// The manager receives the service before any null check; analytics run only when it
		// reports a change and the service is non-null.
		if (RPUserInfoManager.getInstance(this).addFavouriteStation(service)) {
			if (service != null) {
				sendAnalyticsEvent("Favourite", "Add Favourite Station", "rpId=" + service.getLiveServiceId(), -1);
				RPAnalyticsManager.getInstance(this).addFavourite(service);
			}
		}
	}

	public void removeFavouriteStation(Services.Service service) {
		// Same pattern as adding: the manager is asked first and analytics follow only after a
		// deletion it reports.
		if (RPUserInfoManager.getInstance(this).deleteFavouriteStation(service)) {
			if (service != null) {
				sendAnalyticsEvent("Favourite", "Remove Favourite Station", "rpId=" + service.getLiveServiceId(), -1);
				RPAnalyticsManager.getInstance(this).removeFavourite(service);
			}
		}
	}

	public void toastMaxFavouritesReached() {
		// Short toast that the favourite station limit has been reached; the limit itself is kept
		// outside this class.
		Toast.makeText(this, R.string.add_favouritestation_toomany, Toast.LENGTH_SHORT).show();
	}

	public long getNewEpisodeInterval() {
		// A config value in days that sets how far back an episode still counts as new.
		return RPUtils.getMiscIntegerValueFromConfig(config, "newEpisodeTimeIntervalDays");
	}

	public ObservableField<Boolean> newEpisodesAvailableFoFavouriteShows() {
		return RPSeriesManager.getInstance(this).newEpisodesAvailableFoFavouriteShows();
	}

	// ***********************************
	// Recommendations
	// ***********************************
	public ObservableArrayList<Services.Service> getRecommendedStations() {
		return RPStartupManager.getInstance(this).getRecommendedStations();
	}

	public ObservableArrayList<Services.Service> getRecommended() {
		// Alias of getRecommendedStations; no on-demand items are included.
		return getRecommendedStations();
	}

	public ObservableArrayList<Services.Service> getRecommendedOnDemand() {
		return RPStartupManager.getInstance(this).getRecommendedOnDemand();
	}

	public int getRecommendedUpdateInterval() {
		return RPUtils.getFeedUpdateIntervalFromConfig(config, "recommendedFeedUpdateIntervalSecs");
	}

	public ObservableArrayList<String> getAlphabet() {
		return RPStartupManager.getInstance(this).getAlphabet();
	}

	/**
	 * Asks the start-up manager for a fresh recommendations request; updateRecommendedPostBody
	 * only rebuilds the body it sends.
	 */
	public void requestRecommendedServices() {
		RPStartupManager.getInstance(this).requestRecommendedServices();
	}

	public void updateRecommendedPostBody() {
		RPStartupManager.getInstance(this).updateRecommendedPostBody();
	}

	public void updateCovid19Url(Location location) {
		RPStartupManager.getInstance(this).updateCovid19Url(location);
	}

	// ***********************************
	// TrendingStations
	// ***********************************
	public ObservableArrayList<Services.Service> getTrendingStations() {
		return RPStartupManager.getInstance(this).getTrendingStations();
	}

	// ***********************************
	// Schedule
	// ***********************************
	public int getScheduleFeedUpdateInterval() {
		// Config interval, in seconds, for the schedule feed.
		return RPUtils.getFeedUpdateIntervalFromConfig(config, "scheduleFeedUpdateIntervalSecs");
	}

	// ***********************************
	// Latest
	// ***********************************
	public ObservableArrayList<Services.Service> getLatestShows() {
		return RPStartupManager.getInstance(this).getLatestODServices();
	}

	public void requestLatestShows() {
		RPStartupManager.getInstance(this).requestLatestODServices();
	}

	public int getLatestOnDemandUpdateInterval() {
		return RPUtils.getFeedUpdateIntervalFromConfig(config, "latestOnDemandFeedUpdateIntervalSecs");
	}

	// ***********************************
	// Series
	// ***********************************
	public int getSeriesSummaryUpdateInterval() {
		return RPUtils.getFeedUpdateIntervalFromConfig(config, "seriesSummaryUpdateInterval");
	}

	public void requestSeriesSummaryForShows(ObservableArrayList<Services.Service> aShows) {
		// Series data goes through the series manager; nextPage is passed on for paging and the
		// interval sets how often the feed refreshes.
		RPSeriesManager.getInstance(this).startSeriesSummaryFeed(aShows);
	}

	public void startEpisodesFeed(String seriesId, String nextPage, int seriesUpdateInterval) {
		RPSeriesManager.getInstance(this).startEpisodesFeed(seriesId, nextPage, seriesUpdateInterval);
	}

	public void startEpisodeFeedAllEpisodes(String nextPage, String seriesId) {
		RPSeriesManager.getInstance(this).startEpisodesFeedAllEpisodes(nextPage, seriesId);
	}

	public ObservableArrayList<Services.Service> getEpisodesForSeries(String seriesId) {
		return RPSeriesManager.getInstance(this).getEpisodesForSeries(seriesId);
	}

	// ***********************************
	// Recent
	// ***********************************
	public void addRecent(Services.Service aService) {
		// Adding or removing a recent service also rebuilds the recommended-request body, as
		// favourite changes do.
		RPUserInfoManager.getInstance(this).addRecentService(aService);
		updateRecommendedPostBody();
	}

	public void removeRecent(Services.Service aService) {
		RPUserInfoManager.getInstance(this).deleteRecentService(aService);
		updateRecommendedPostBody();
	}

	public ObservableArrayList<Services.Service> getRecentServices() {
		return RPUserInfoManager.getInstance(this).getRecentServices();
	}

	public Services.Service getMostRecentService() {
		return RPUserInfoManager.getInstance(this).getMostRecentService();
	}

	public int getMinSecondsBeforeAddedToRecents() {
		// Minimum listening time, in seconds from config, before a service enters the recents
		// list.
		return RPUtils.getMiscIntegerValueFromConfig(config, "minSecondsBeforeAddedToRecents");
	}

	// ***********************************
	// Rating
	// ***********************************
	public void checkContextualRating(Activity aActivity) {
		// Rating prompts, the do-not-show flag and the remind-again flag are all kept by the
		// rating manager.
		RPRatingManager.getInstance(this).checkContextualRating(aActivity);
	}

	public void setRatingDontShowAgain() {
		RPRatingManager.getInstance(this).setRatingDontShowAgain();
	}

	public void rateApp(Context aActivity) {
		RPRatingManager.getInstance(this).rateApp(aActivity);
	}

	public void setRatingRemindAgain() {
		RPRatingManager.getInstance(this).setRatingRemindAgain();
	}

	// ***********************************
	// Location
	// ***********************************
	public void startLocationService(ServiceConnection aServiceConnection) {
		// Binding happens only with location permission. stopLocationService ignores a connection
		// whose bind was skipped.
		if (RPUtils.hasLocationPermission(this) == true) {
			// BIND_AUTO_CREATE starts the location service if it is not running; the given
			// connection receives the binder.
			bindService(new Intent(this, RadioPlayerLocationService.class), aServiceConnection, BIND_AUTO_CREATE);
		}
	}

	public void stopLocationService(ServiceConnection aServiceConnection) {
		// The same permission gate as binding. If permission was granted only after
		// startLocationService skipped the bind, unbindService throws IllegalArgumentException for
		// the unknown connection, and that is caught and logged here.
		if (RPUtils.hasLocationPermission(this) == true) {
			try {
				unbindService(aServiceConnection);
			} catch (IllegalArgumentException e) {
				Log.w(android.util.Log.getStackTraceString(e));
			}
		}
	}

	public void stopLocationUpdates() {
		RPLocationManager.getInstance(this).stopLocationUpdates();
	}

	public void startLocationUpdates(boolean aForce) {
		// aForce is passed through to the location manager, which decides what a forced start
		// does.
		RPLocationManager.getInstance(this).startLocationUpdates(aForce);
	}

	public ObservableArrayList<Services.Service> getNearbyStations() {
		// Same list as getNearByStations below; both names return the manager's nearby stations.
		return RPLocationManager.getInstance(this).getNearByStations();
	}

	public String getCurrentLocationName() {
		return RPLocationManager.getInstance(this).getCurrentLocationName();
	}

	/**
	 * Callers register a property callback on the tracked location name and must pass the same
	 * callback to stop observing it.
	 */
	public void startObservingTrackedLocationName(Observable.OnPropertyChangedCallback callBack) {
		RPLocationManager.getInstance(this).startObservingTrackedLocationName(callBack);
	}

	public void stopObservingTrackedLocationName(Observable.OnPropertyChangedCallback callBack) {
		RPLocationManager.getInstance(this).stopObservingTrackedLocationName(callBack);
	}

	public String getTrackedLocationName() {
		return RPLocationManager.getInstance(this).getTrackedLocationName();
	}

	public ObservableField<String> getTrackedLocationNameObs() {
		return RPLocationManager.getInstance(this).getTrackedLocationNameObs();
	}

	public void getStationsBasedOnTrackedLocation() {
		RPLocationManager.getInstance(this).getStationsBasedOnTrackedLocation();
	}

	/**
	 * Two overloads, one for a place name and one for a Location; both ask the location manager to
	 * load services for that place.
	 */
	public void getServicesForLocation(String location) {
		RPLocationManager.getInstance(this).getServicesForLocation(location);
	}

	public void getServicesForLocation(Location loc) {
		RPLocationManager.getInstance(this).getServicesForLocation(loc);
	}

	public void setCustomLocationName(String aLocationName) {
		RPLocationManager.getInstance(this).setCustomLocationName(aLocationName);
	}

	/**
	 * Custom locations, saved locations and tracked locations are cleared separately;
	 * clearAllLocationData is private and only reached through resetApp.
	 */
	public void setCustomLocation(Location loc) {
		RPLocationManager.getInstance(this).setCustomLocation(loc);
	}

	public void clearCustomLocation() {
		RPLocationManager.getInstance(this).clearCustomLocation();
	}

	public ObservableArrayList<Services.Service> getNearByStations() {
		return RPLocationManager.getInstance(this).getNearByStations();
	}

	public void clearSavedLocation() {
		RPLocationManager.getInstance(this).clearSavedLocation();
	}

	private void clearAllLocationData() {
		RPLocationManager.getInstance(this).clearAllLocationData();
	}

	public void clearTrackedLocation() {
		RPLocationManager.getInstance(this).clearTrackedLocation();
	}

	public void clearCurrentLocationName() {
		RPLocationManager.getInstance(this).clearCurrentLocationName();
	}

	public boolean userHasSetCustomLocation() {
		return RPLocationManager.getInstance(this).userHasSetCustomLocation();
	}

	public void setCurrentLocation(Location currentLocation) {
		// Stores the location in the inherited field, then rebuilds the recommended body and hands
		// the same location to the Covid-19 URL update.
		this.currentLocation = currentLocation;
		updateRecommendedPostBody();
		updateCovid19Url(currentLocation);
	}

	public void withPermissionStartMonitoringLocation(boolean aForce) {
		RPStartupManager.getInstance(this).withPermissionStartMonitoringLocation(aForce);
	}

	// ***********************************
	// Now Playing
	// ***********************************
	public String getNowPlayingText(String currentService) {
		// The String parameter is passed as the second argument beside the current service; the
		// no-argument version below passes the service description, or null when no service is
		// current.
		return RPOnAirManager.getInstance(this).getNowPlayingText(getCurrentService(), currentService);
	}

	public String getNowPlayingText() {
		Services.Service currentService = getCurrentService();
		return RPOnAirManager.getInstance(this).getNowPlayingText(currentService, currentService != null ? currentService.getServiceDescription() : null);
	}

	/**
	 * Returns the on-air manager's list of now-playing services.
	 */
	public ObservableArrayList<Services.Service> getNowPlayingService() {
		return RPOnAirManager.getInstance(this).getNowPlayingService();
	}

	// ***********************************
	// Analytics
	// ***********************************

	public boolean isAnalyticsOptIn() {
		return RPUserInfoManager.getInstance(this).isOptInAnalytics();
	}

	public void setAnalyticsOptIn(boolean enabled) {
		// The preference is stored first so the analytics manager's opt-out handling sees the new
		// value.
		RPUserInfoManager.getInstance(this).setOptInAnalytics(enabled);
		RPAnalyticsManager.getInstance(this).handleAnalyticsOptOut();
	}

	public boolean isAnalyticsOptOutAvailable() {
		return RPAnalyticsManager.getInstance(this).isOptOutOfAnalyticsAvailable();
	}

	// ***********************************
	// Sections
	// ***********************************
	public LinkedHashMap<RPSection.SectionType, RPSection> getHomeSections() {
		// Each section getter returns the section manager's ordered map, keyed by section type.
		return RPSectionManager.getInstance(this).getHomeSections();
	}

	public LinkedHashMap<RPSection.SectionType, RPSection> getHomeHeaderSections() {
		return RPSectionManager.getInstance(this).getHomeHeaderSections();
	}

	public LinkedHashMap<RPSection.SectionType, RPSection> getCatchupHeaderSections() {
		return RPSectionManager.getInstance(this).getCatchupHeaderSections();
	}

	public LinkedHashMap<RPSection.SectionType, RPSection> getHomeTVSections() {
		return RPSectionManager.getInstance(this).getHomeTVSections();
	}

	public LinkedHashMap<RPSection.SectionType, RPSection> getTVSearchSections() {
		return RPSectionManager.getInstance(this).getTVSearchSections();
	}

	public LinkedHashMap<RPSection.SectionType, RPSection> getSearchSections() {
		return RPSectionManager.getInstance(this).getSearchSections();
	}

	public LinkedHashMap<RPSection.SectionType, RPSection> getDiscoverSections() {
		// Discover sections are the catch-up sections.
		return RPSectionManager.getInstance(this).getCatchupSections();
	}

	public LinkedHashMap<RPSection.SectionType, RPSection> getCovid19Sections() {
		return RPSectionManager.getInstance(this).getCovid19Sections();
	}

	public void updateLocationSectionSubTitle() {
		RPSectionManager.getInstance(this).updateLocationSectionTitle();
	}

	public LinkedHashMap<RPSection.SectionType, RPSection> getWhatsOnSections() {
		return RPSectionManager.getInstance(this).getWhatsOnSections();
	}

	/**
	 * Sleep timer values are observables from the sleep timer manager, in seconds.
	 */
	public ObservableField<Integer> getSleepTimerSecondsTotal() {
		return RPSleepTimerManager.getInstance(this).getSleepTimerSecondsTotal();
	}

	public ObservableField<Integer> getSleepTimerSecondsRemaining() {
		return RPSleepTimerManager.getInstance(this).getSleepTimerSecondsRemaining();
	}

	public void setSleepTimer(int seconds) {
		RPSleepTimerManager.getInstance(this).setSleepTimer(seconds);
	}

	public void cancelSleepTimer() {
		RPSleepTimerManager.getInstance(this).cancelSleepTimer();
	}

	public ObservableList<RPDevice> getDevices() {
		// Devices and orientation go through the devices manager, which also sets the current
		// device configuration.
		return RPDevicesManager.getInstance(this).getDevices();
	}

	public void setDeviceOrientation(int orientation) {
		RPDevicesManager.getInstance(this).setDeviceOrientation(orientation);
	}

	public ObservableField<Integer> getDeviceOrientation() {
		return RPDevicesManager.getInstance(this).getPhoneDeviceOrientation();
	}

	public RPDevicesManager.DeviceConfiguration getDeviceConfiguration() {
		return RPDevicesManager.getInstance(this).getDeviceConfiguration();
	}

	public ObservableField<RPDevicesManager.DeviceConfiguration> getDeviceConfigurationObservable() {
		return RPDevicesManager.getInstance(this).getDeviceConfigurationObservable();
	}

	public RPDevice getDeviceByType(RPDevice.DeviceType aDeviceType) {
		return RPDevicesManager.getInstance(this).getDeviceByType(aDeviceType);
	}

	@Override
	public boolean isTV() {
		// True only when the devices manager reports the TV configuration.
		return RPDevicesManager.getInstance(this).getDeviceConfiguration() == RPDevicesManager.DeviceConfiguration.TV;
	}

	// ***********************************
	// User reference
	// ***********************************

	public boolean haveShownMoreFavouriteStationsPage() {
		// Stored user flags and preferences below are read and written through the user-info
		// manager.
		return RPUserInfoManager.getInstance(this).haveShownMoreFavouriteStationsPage();
	}

	public boolean hasPlayBarExpanded() {
		return RPUserInfoManager.getInstance(this).hasPlayBarBeenExpanded();
	}

	public boolean havePlayedServiceIn4_0() {
		return RPUserInfoManager.getInstance(this).havePlayedServiceIn4_0();
	}

	public void setHavePlayedServiceIn4_0() {
		RPUserInfoManager.getInstance(this).setHavePlayedServiceIn4_0();
	}

	public boolean isOpenWearableAppOnStartup() {
		return RPUserInfoManager.getInstance(this).isOpenWearableAppOnStartup();
	}

	public void setOpenWearableAppOnStartup(boolean aState) {
		RPUserInfoManager.getInstance(this).setOpenWearableAppOnStartup(aState);
	}

	public void setShowRemindersEnabled(boolean aState) {
		RPUserInfoManager.getInstance(this).setShowRemindersEnabled(aState);
	}

	public boolean isShowRemindersEnabled() {
		return RPUserInfoManager.getInstance(this).isShowRemindersEnabled();
	}

	public ObservableBoolean getShowRemindersEnabledObservable() {
		return RPUserInfoManager.getInstance(this).getShowRemindersEnabledObservable();
	}

	public boolean isFirstRun() {
		return RPUserInfoManager.getInstance(this).isFirstRun();
	}

	public void setUseHQAlways(boolean useHQAlways) {
		// The high-quality choice is both saved and reported to the analytics manager.
		RPUserInfoManager.getInstance(this).setUseHQAlways(useHQAlways);
		RPAnalyticsManager.getInstance(this).setUseHQAlways(useHQAlways);
	}

	public void setAutoPlayOnStartUp(boolean aState) {
		RPUserInfoManager.getInstance(this).setAutoPlayOnStartUp(aState);
	}

	public boolean isUsingHQAlways() {
		return RPUserInfoManager.getInstance(this).isUsingHQAlways();
	}

	public boolean isAutoPlayingOnStartup() {
		return RPUserInfoManager.getInstance(this).isAutoPlayingOnStartup();
	}

	public boolean haveShownCastToolTip() {
		return RPUserInfoManager.getInstance(this).haveShownCastToolTip();
	}


	public boolean hasAcceptedPrivacyPolicy() {
		return RPUserInfoManager.getInstance(this).hasAcceptedPrivacyPolicy();
	}

	public void setHaveAcceptedPrivacyPolicy() {
		RPUserInfoManager.getInstance(this).setHaveAcceptedPrivacyPolicy();
	}

	public void setUseDabWhenAvailable(boolean value) {
		RPUserInfoManager.getInstance(this).setUseDabWhenAvailable(value);
	}

	public boolean useDabWhenAvailable() {
		return RPUserInfoManager.getInstance(this).useDabWhenAvailable();
	}

	// ***********************************
	// ToolTips
	// ***********************************

	public RPToolTip getCastToolTip(RPToolTipPage.PageType aPageType) {
		// Tooltip lookups are per page type and are resolved by the tooltip manager.
		return RPToolTipManager.getInstance(this).getCastToolTip(aPageType);
	}

	public RPToolTip getPlayBarBottomToolTip(RPToolTipPage.PageType aPageType) {
		return RPToolTipManager.getInstance(this).getPlayBarToolTip(aPageType);
	}

	public RPToolTip getFavouritesMoreToolTip(RPToolTipPage.PageType aPageType) {
		return RPToolTipManager.getInstance(this).getFavouritesMoreToolTip(aPageType);
	}

	public RPToolTip getFavouritesToolTip(RPToolTipPage.PageType aPageType) {
		return RPToolTipManager.getInstance(this).getFavouritesToolTip(aPageType);
	}

	public RPToolTip getRecommendedTooTip(RPToolTipPage.PageType aPageType) {
		return RPToolTipManager.getInstance(this).getRecommendedTooTip(aPageType);
	}

	public RPToolTip getPlayBarShareToolTip(RPToolTipPage.PageType aPageType) {
		return RPToolTipManager.getInstance(this).getPlayBarShareToolTip(aPageType);
	}

	public RPToolTip getMyRadioDotToolTip(RPToolTipPage.PageType aPageType) {
		return RPToolTipManager.getInstance(this).getMyRadioDotToolTip(aPageType);
	}

	public RPToolTip getToolTipFor(RPToolTipPage.PageType aPageType, RPToolTip.ToolTipType aToolTip) {
		return RPToolTipManager.getInstance(this).getToolTipFor(aPageType, aToolTip);
	}

	/**
	 * Registers the callback for the listed tooltip types on a page and returns a tooltip from the
	 * manager; unRegisterForToolTips needs the same page type and callback.
	 */
	public RPToolTip registerForToolTips(RPToolTipPage.PageType aPageType, Observable.OnPropertyChangedCallback callBack, RPToolTip.ToolTipType...aToolTips) {
		return RPToolTipManager.getInstance(this).registerForToolTips(aPageType, callBack, aToolTips);
	}

	public void unRegisterForToolTips(RPToolTipPage.PageType aPageType, Observable.OnPropertyChangedCallback callBack) {
		RPToolTipManager.getInstance(this).unRegisterForToolTips(aPageType, callBack);
	}

	public void setHaveShownToolTip(RPToolTip.ToolTipType aToolTipType, RPToolTipPage.PageType aPageType) {
		// Marks a tooltip as shown for that page.
		RPToolTipManager.getInstance(this).setHaveShownToolTip(aToolTipType, aPageType);
	}

	// ***********************************
	// SDL
	// ***********************************

	public boolean isSDLEnabled() {
		// SDL availability is decided by the start-up manager.
		return RPStartupManager.getInstance(this).isSDLEnabled();
	}

	// ***********************************
	// DFP Adverts
	// ***********************************

	public boolean dfpAdHasLoaded() {
		// DFP advert state and callbacks are held by the advert manager; callbacks added must be
		// removed with the same object.
		return RPAdvertManager.getInstance(this).dfpAdHasLoaded();
	}

	public void showDfpAd() {
		RPAdvertManager.getInstance(this).showDfpAd();
	}

	public void addDfpAdCallback (RPAdvertManager.RPDfpAdCallback aCallback) {
		RPAdvertManager.getInstance(this).addDfpAdCallback(aCallback);
	}

	public void removeDfpAdCallback(RPAdvertManager.RPDfpAdCallback aCallback) {
		RPAdvertManager.getInstance(this).removeDfpAdCallback(aCallback);
	}

	// ***********************************
	// Covid19
	// ***********************************

	public ObservableArrayList<Services.Service> getCovid19LiveItems() {
		// Covid-19 live and on-demand lists come from the start-up manager.
		return RPStartupManager.getInstance(this).getCovid19LiveItems();
	}

	public ObservableArrayList<Services.Service> getCovid19ODItems() {
		return RPStartupManager.getInstance(this).getCovid19ODItems();
	}

	// *************************************
	// Discover
	// *************************************

	public ObservableArrayList<String> getDiscoverCategories() {
		// Discover categories are the on-demand categories.
		return getODCategories();
	}

	// ***********************************
	// Screen size
	// ***********************************

	public boolean isLargeScreen() {
		// Read from the isLargeScreen boolean resource, which varies with the device's resource
		// qualifiers.
		return getResources().getBoolean(R.bool.isLargeScreen);
	}

	// ***********************************
	// Clean up
	// ***********************************
	@Override
	public void clean() {
		super.clean();
		// The exception is created only to capture the current call stack for the debug log; it is
		// never thrown.
		Log.d("Clean : " + android.util.Log.getStackTraceString(new Exception()));

		RPStartupManager.getInstance(this).cleanUp();
		RPLocationManager.getInstance(this).cleanUp();
		RPOnAirManager.getInstance(this).cleanUp();
		RPUserInfoManager.getInstance(this).cleanUp();
		RPPlaybackManager.getInstance(this).cleanUp();
		RPSearchManager.getInstance(this).cleanUp();
		RPSectionManager.getInstance(this).cleanUp();
		RPStationWhatsOnManager.getInstance(this).cleanUp();
		RPODCategoriesManager.getInstance(this).cleanUp();
		RPSeriesManager.getInstance(this).cleanUp();
		RPRatingManager.getInstance(this).cleanUp();
		RPAdvertManager.getInstance(this).cleanUp();
		RPAnalyticsManager.getInstance(this).cleanUp();
		RPAndroidWearManager.getInstance(this).cleanUp();
		RPNotificationManager.getInstance(this).cleanUp();
		RPDevicesManager.getInstance(this).cleanUp();
		RPToolTipManager.getInstance(this).cleanUp();
		RPWrongWayDriverManager.getInstance(this).cleanUp();

		Services.getInstance().cleanUp();

		// Set last, once every manager has been cleaned up.
		setState(StreamingApplication.PlayerState.STOPPED);
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}

	public String getDefaultServiceWebUrl() {
		// Config-backed getters return null while config has not been loaded.
		if(config == null) {
			return null;
		}
		return config.getValue("urls", "defaultWebViewUrl");
	}

	public String getWebViewUserAgent() {
		if(config == null) {
			return null;
		}
		return config.getValue("misc", "webViewUserAgent");
	}

	public String getWebViewReferrer() {
		if (config == null) {
			return null;
		}
		return config.getValue("analytics", "referrer");
	}

	/**
	 * Interval in minutes. Missing config or a missing key gives 180, that is 3 hours; a value
	 * that fails to parse gives 180 as well. For example "90" returns 90 and "abc" returns 180.
	 */
	public int getSeriesNotificationUpdateInterval() {
		if (config != null && config.hasValue("misc", "series_notif_update_interval_min")) {
			String minIntervalStr = config.getValue("misc", "series_notif_update_interval_min");
			int minIntervalMins;
			try {
				minIntervalMins = Integer.parseInt(minIntervalStr);
			} catch (Exception any) {
				minIntervalMins = 3 * 60;
			}
			return minIntervalMins;
		}
		return 3 * 60; // default is 3 hours
	}

	/**
	 * The callback reports success and a URL; after an early failure success is false and the URL
	 * is null.
	 */
	public static interface DynamicLinkCallback {
		void onComplete(boolean success, String url);
	}

	/**
	 * Builds a Huawei AppLinking share link for a service: it checks the inputs, builds the deep
	 * link, shows a blocking dialog, requests the short link and reports a URL through the
	 * callback.
	 */
	public void getHuaweiAppLink(Activity aActivity, Services.Service aService, boolean isSeries, DynamicLinkCallback aCallback) {
		if (aActivity == null || aService == null) {
			if (aCallback != null) {
				aCallback.onComplete(false, null);
			}
			return;
		}

		// The deep link itself is built on the Firebase dynamic prefix, while the short link is
		// hosted under the Huawei prefix. Without either prefix the callback reports failure at
		// once, with a null url.
		String uriPrefix = getHuaweiAppLinkUriPrefix();
		String deepLinkUriPrefix = getDynamicUriPrefix();

		if (RPUtils.isEmpty(uriPrefix) || RPUtils.isEmpty(deepLinkUriPrefix)) {
			if (aCallback != null) {
				aCallback.onComplete(false, null);
			}
			return;
		}


		Uri deepLink;
		// Show links carry the whole service JSON, UTF-8 encoded and then URL-safe Base64 encoded,
		// in the json query parameter; a series gets the OD_SERIES path with DISPLAY, a single
		// show gets OD with DISPLAY_AND_PLAY. Any other type is linked as a station to PLAY with
		// rpId set to the service id.
		if (aService.getServiceType() == Services.ServiceType.OD) {
			final byte[] data = aService.getJSON().getBytes(StandardCharsets.UTF_8);
			deepLink = Uri.parse(deepLinkUriPrefix).buildUpon()
					.appendEncodedPath(isSeries ? DeepLinkContentType.OD_SERIES.toString() : DeepLinkContentType.OD.toString())
					.appendEncodedPath(isSeries ? DeepLinkActionType.DISPLAY.toString() : DeepLinkActionType.DISPLAY_AND_PLAY.toString())
					.appendQueryParameter("json", Base64.encodeToString(data, Base64.URL_SAFE))
					.build();
		} else {
			deepLink = Uri.parse(deepLinkUriPrefix).buildUpon()
					.appendEncodedPath(DeepLinkContentType.STATION.toString())
					.appendEncodedPath(DeepLinkActionType.PLAY.toString())
					.appendQueryParameter("rpId", aService.id).build();
		}

		// The iOS bundle id and the fallback URL are read from config and may be null.
		final String bundleId = getIOSBundleID();
		final String fallbackUrl = getDynamicLinkFallbackUrl();

		final AppLinking.Builder builder =
				AppLinking.newBuilder()
				.setUriPrefix("https://" + uriPrefix)
				.setDeepLink(deepLink)
				.setAndroidLinkInfo(
						AppLinking.AndroidLinkInfo.newBuilder()
								.setFallbackUrl(fallbackUrl)
								.build())
				.setIOSLinkInfo(AppLinking.IOSLinkInfo.newBuilder()
						.setBundleId(bundleId)
						.setFallbackUrl(fallbackUrl)
						.build())
				.setPreviewType(AppLinking.LinkingPreviewType.AppInfo);

		// Indeterminate and not cancelable, so the user waits until a listener closes it.
		final ProgressDialog dialog = ProgressDialog.show(aActivity, getString(R.string.dynamic_link_please_wait),
				getString(R.string.dynamic_link_processing), true, false);

		// Closes the dialog whatever the outcome. A missing short URL, or a failure, sends the
		// long link from buildAppLinking with success true.
		builder.buildShortAppLinking().addOnSuccessListener(shortAppLinking -> {
			Uri shortUrl = shortAppLinking.getShortUrl();
			dialog.cancel();
			if (shortUrl != null) {
				if (aCallback != null) {
					aCallback.onComplete(true, shortUrl.toString());
				}
			} else {
				if (aCallback != null) {
					aCallback.onComplete(true, builder.buildAppLinking().getUri().toString());
				}
			}
		}).addOnFailureListener(e -> {
			e.printStackTrace();

			dialog.cancel();

			if (aCallback != null) {
				aCallback.onComplete(true, builder.buildAppLinking().getUri().toString());
			}
		});
	}

	/**
	 * Builds a Firebase Dynamic Link for a service in the same way as the Huawei version: a deep
	 * link under the configured prefix, then a long link, then a request for a short link, shown
	 * with a blocking dialog.
	 */
	public void getDynamicLink(final Activity aActivity, final Services.Service aService, final boolean isSeries, final DynamicLinkCallback aCallback) {
		if (aActivity == null || aService == null) {
			if (aCallback != null) {
				aCallback.onComplete(false, null);
			}
			return;
		}

		String uriPrefix = getDynamicUriPrefix();

		if (RPUtils.isEmpty(uriPrefix)) {
			if (aCallback != null) {
				aCallback.onComplete(false, null);
			}
			return;
		}

		Uri deepLink;
		// Same deep-link layout as the Huawei path: the service JSON in Base64 for shows, or the
		// rpId for stations.
		if (aService.getServiceType() == Services.ServiceType.OD) {
			final byte[] data = aService.getJSON().getBytes(StandardCharsets.UTF_8);
			deepLink = Uri.parse(uriPrefix).buildUpon()
					.appendEncodedPath(isSeries ? DeepLinkContentType.OD_SERIES.toString() : DeepLinkContentType.OD.toString())
					.appendEncodedPath(isSeries ? DeepLinkActionType.DISPLAY.toString() : DeepLinkActionType.DISPLAY_AND_PLAY.toString())
					.appendQueryParameter("json", Base64.encodeToString(data, Base64.URL_SAFE))
					.build();
		} else {
			deepLink = Uri.parse(uriPrefix).buildUpon()
					.appendEncodedPath(DeepLinkContentType.STATION.toString())
					.appendEncodedPath(DeepLinkActionType.PLAY.toString())
					.appendQueryParameter("rpId", aService.id).build();
		}

		final String bundleId = getIOSBundleID();
		final String fallbackUrl = getDynamicLinkFallbackUrl();

		// Android parameters always use this app's package name.
		final DynamicLink.Builder builder =
				FirebaseDynamicLinks.getInstance().createDynamicLink()
				.setLink(deepLink)
				.setDomainUriPrefix(uriPrefix)
				.setAndroidParameters(new DynamicLink.AndroidParameters.Builder(getPackageName()).build());
		// iOS parameters are added only when a bundle id is configured.
		if (!RPUtils.isEmpty(bundleId)) {
		  builder.setIosParameters(new DynamicLink.IosParameters.Builder(bundleId).build());
		}
		final DynamicLink longLink = builder.buildDynamicLink();

		// The fallback URL is added to the long link as the ofl query parameter; without one, the
		// long link is used as built.
		final Uri.Builder uriBuilder = longLink.getUri().buildUpon();
		final Uri uri;
		if (!RPUtils.isEmpty(fallbackUrl)) {
			uriBuilder.appendQueryParameter("ofl", fallbackUrl);
			uri = Uri.parse(uriBuilder.build().toString());
		} else {
			uri = Uri.parse(uriBuilder.build().toString());
		}

		final ProgressDialog dialog = ProgressDialog.show(aActivity, getString(R.string.dynamic_link_please_wait),
				getString(R.string.dynamic_link_processing), true, false);

		// The long link is sent to be shortened. Passing the activity makes the listener
		// activity-scoped, as the Tasks API provides.
		FirebaseDynamicLinks.getInstance().createDynamicLink().setLongLink(uri)
				.buildShortDynamicLink()
				.addOnCompleteListener(aActivity, new OnCompleteListener<ShortDynamicLink>() {
					@Override
					public void onComplete(Task<ShortDynamicLink> task) {
						dialog.cancel();
						// A short link is used only when the task succeeded and returned a
						// non-null link; any other outcome sends the long link with success true.
						if (task.isSuccessful() && task.getResult() != null) {
							Uri shortLinkUri = task.getResult().getShortLink();
							if(shortLinkUri != null) {
								if (aCallback != null) {
									aCallback.onComplete(true, shortLinkUri.toString());
								}
								return;
							}
						}

						if(aCallback != null) {
							aCallback.onComplete(true, uri.toString());
						}
					}
				});
	}

	public String getFacebookName() {
		if(config == null) {
			return null;
		}
		return config.getValue("text", "facebookName");
	}

	public String getFacebookMessage() {
		if(config == null) {
			return null;
		}
		return config.getValue("text", "facebookMessage");
	}

	private String getDynamicLinkFallbackUrl() {
		if(config == null) {
			return null;
		}
		return config.getValue("misc", "dynamicLinkFallbackUrl");
	}

	private String getIOSBundleID() {
		if(config == null) {
			return null;
		}
		return config.getValue("misc", "iosBundleId");
	}

	private String getDynamicUriPrefix() {
		if(config == null) {
			return null;
		}
		return config.getValue("misc", "dynamicUriPrefix");
	}

	private String getHuaweiAppLinkUriPrefix() {
		if(config == null) {
			return null;
		}
		return config.getValue("misc", "huaweiAppLinkPrefix");
	}

	/**
	 * Resets user info, clears recent searches and clears all location data; unlike clean(), the
	 * managers are not torn down.
	 */
	public void resetApp() {
		RPUserInfoManager.getInstance(this).reset();
		RPSearchManager.getInstance(this).clearRecentSearches();
		clearAllLocationData();
	}

	public String getMediaUrl() {
		// Null until the streaming service is bound and the inherited binder is set.
		if(streamingServiceBinder == null) {
			return null;
		}
		return streamingServiceBinder.getMediaUrl();
	}

	/**
	 * Returns 0 when no AudioManager is available, so a volume slider built from it has no range.
	 */
	public int getMaxVolume() {
		final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		return audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 0;
	}

	public void setAppVolume(int position) {
		final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		if(audioManager == null) {
			return;
		}
		// Sets the music stream volume; flags 0 means no system volume UI is shown.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, position,0);
	}

	public String getInitialStreamDuration() {
		return RPStartupManager.getInstance(this).getInitialStreamDuration();
	}

	public void startAndroidWearApp() {
		RPAndroidWearManager.getInstance(this).startPairedApp();
	}

	public String getAboutUrl() {
		if (config == null) {
			return null;
		}
		return config.getValue("urls", "aboutUrl");
	}

	public boolean hasAboutPage() {
		if (config == null) {
			return false;
		}
		// Boolean.valueOf gives true only for "true" in any case; a missing key returns null from
		// getValue, which gives false.
		return Boolean.valueOf(config.getValue("misc", "hasAboutPage"));
	}

	@Override
	protected void loadSettings() {
		// The superclass settings load first; the legacy Settings object is then created and
		// loaded, and a missing resource is only printed, which leaves an unloaded object in
		// place.
		super.loadSettings();
		settingsLegacy = new Settings();
		try {
			settingsLegacy.load(getApplicationContext(), null);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Buffer sizes are in milliseconds. A missing key reaches parseInt as null, which throws
	 * NumberFormatException and so returns the 60000 default; "45000" returns 45000.
	 */
	public int getMinLiveStreamBuffer() {
		if(config == null) {
			return 60000;
		}
		try {
			final String value = config.getValue("streaming", "minLiveBufferMs");
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			Log.w(android.util.Log.getStackTraceString(e));
		}
		return 60000;
	}

	/**
	 * Default is 90000 ms, with the same fallback on a missing or bad value.
	 */
	public int getMaxLiveStreamBuffer() {
		if(config == null) {
			return 90000;
		}
		try {
			final String value = config.getValue("streaming", "maxLiveBufferMs");
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			Log.w(android.util.Log.getStackTraceString(e));
		}
		return 90000;
	}

	/**
	 * Long values, with a 1000 ms default for the first start of playback and 500 ms after
	 * rebuffering.
	 */
	public long getMinLiveStreamBufferForPlaybackStart() {
		if(config == null) {
			return 1000;
		}
		try {
			final String value = config.getValue("streaming", "liveBufferForPlaybackMs");
			return Long.parseLong(value);
		} catch (NumberFormatException e) {
			Log.w(android.util.Log.getStackTraceString(e));
		}
		return 1000;
	}

	public long getMinLiveStreamBufferForPlaybackReStart() {
		if(config == null) {
			return 500;
		}
		try {
			final String value = config.getValue("streaming", "liveBufferForPlaybackAfterRebufferMs");
			return Long.parseLong(value);
		} catch (NumberFormatException e) {
			Log.w(android.util.Log.getStackTraceString(e));
		}
		return 500;
	}

	/**
	 * Boolean.parseBoolean never throws and is true only for "true" in any case, so a missing or
	 * other value gives false.
	 */
	public boolean isGDPREnabled() {
		if(config == null) {
			return false;
		}
		try {
			final String value = config.getValue("misc", "gdprEnabled");
			return Boolean.parseBoolean(value);
		} catch (NumberFormatException e) {
			Log.w(android.util.Log.getStackTraceString(e));
		}
		return false;
	}

	public String getMaxMindLocationBaseUrl() {
		if(config == null) {
			return null;
		}
		return config.getValue("urls", "maxMindLocationBaseUrl");
	}

	public String getMaxMindUserId() {
		if(config == null) {
			return null;
		}
		return config.getValue("app", "maxMindUserId");
	}

	public String getMaxMindLicence() {
		if(config == null) {
			return null;
		}
		return config.getValue("app", "maxMindLicence");
	}

	public String getWhatsMyIpUrl() {
		if(config == null) {
			return null;
		}
		return config.getValue("urls", "whatsMyIp");
	}

	/**
	 * Days between location lookups, with 7 as the default when the value is missing or
	 * unparsable.
	 */
	public int getMaxMindLookupRefreshInterval() {
		if(config == null) {
			return 7;
		}

		try {
			final String value = config.getValue("misc", "max_mind_lookup_interval_days");
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			Log.w(android.util.Log.getStackTraceString(e));
		}
		return 7;
	}

	/**
	 * Seconds between tooltips, with 300 as the default when the value is missing or unparsable.
	 */
	public int getMinimumTooltipGap() {
		if(config == null) {
			return 300;
		}
		try {
			final String value = config.getValue("tooltips", "minimumGapSeconds");
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			Log.w(android.util.Log.getStackTraceString(e));
		}
		return 300;
	}

	public String getIndexBaseUrl() {
		if (config == null) {
			return null;
		}
		return config.getValue("misc", "indexBaseUrl");
	}

	public RPAnimationDrawable getFavouriteAddAnimationDrawable() {
		return RPStartupManager.getInstance(this).getFavouriteAddAnimationDrawable();
	}

	public RPAnimationDrawable getFavouriteRemoveAnimationDrawable() {
		return RPStartupManager.getInstance(this).getFavouriteRemoveAnimationDrawable();
	}

	public String getDeviceId_2() {
		// Reads the platform ANDROID_ID for this device from the secure settings.
		return android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
	}

	public void setPlayBarExpanded(boolean playBarExpanded) {
		this.playBarExpanded = playBarExpanded;
	}

	public boolean isPlayBarExpanded() {
		return playBarExpanded;
	}

	public boolean hasFavStationsReorderToolTipBeenDismissed() {
		return RPUserInfoManager.getInstance(this).hasFavStationsReorderToolTipBeenDismissed();
	}

	public void setFavStationsReorderToolTipDismissed() {
		RPUserInfoManager.getInstance(this).setFavStationsReorderToolTipBeenDismissed();
	}

	public boolean hasFavShowsReorderToolTipBeenDismissed() {
		return RPUserInfoManager.getInstance(this).hasFavShowsReorderToolTipBeenDismissed();
	}

	public void setFavShowsReorderToolTipDismissed() {
		RPUserInfoManager.getInstance(this).setFavShowsReorderToolTipDismissed();
	}

	/**
	 * In memory only; null until a caller sets it and lost when the process ends.
	 */
	private String appLinkLiveServiceId;
	public void setAppLinkLiveServiceId(String id) {
		appLinkLiveServiceId = id;
	}

	public String getAppLinkLiveServiceId() {
		return appLinkLiveServiceId;
	}

	// ***********************************
	// Wrong Way Driver
	// ***********************************
	public boolean isWrongWayDriverEnabledInConfig() {
		// Needs both the config flag and Google Play services reporting SUCCESS. The availability
		// check runs even when the flag is false, and a missing flag parses as false.
		if(config == null) {
			return false;
		}
		final boolean isGooglePlayServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
		try {
			return Boolean.parseBoolean(config.getValue("wwd", "enabled")) && isGooglePlayServicesAvailable;
		} catch (NumberFormatException e) {
			Log.w(android.util.Log.getStackTraceString(e));
		}
		return false;
	}

	public void onWrongWayDriverMessageReceived(RemoteMessage remoteMessage) {
		RPWrongWayDriverManager.getInstance(this).wrongWayDriverPushMessageReceived(remoteMessage);
	}

	public void beginWarningForRole(RPWrongWayDriverManager.RoleType role) {
		RPWrongWayDriverManager.getInstance(this).beginWarningForRole(role);
	}

	@Override
	public void registerLifeCycleManagement(WeakReference<AppCompatActivity> activity) {
		// The superclass registers the activity first, then the wrong-way-driver manager does;
		// unregistering follows the same order.
		super.registerLifeCycleManagement(activity);
		RPWrongWayDriverManager.getInstance(this).registerLifeCycleManagement(activity);
	}

	@Override
	public void unRegisterLifeCycleManagement(WeakReference<AppCompatActivity> activity) {
		super.unRegisterLifeCycleManagement(activity);
		RPWrongWayDriverManager.getInstance(this).unRegisterLifeCycleManagement(activity);
	}

	

	/**
	 * Warning audio and its callbacks are handled by the wrong-way-driver manager;
	 * stopAudioWrongWayDriver stops it.
	 */
	public void playAudioWrongWayDriverYou(RPWrongWayDriverManager.WWDAudioCallback callback) {
		RPWrongWayDriverManager.getInstance(this).playAudioWrongWayDriverYou(callback);
	}

	public void playAudioWrongWayDriverNotYou(RPWrongWayDriverManager.WWDAudioCallback callback) {
		RPWrongWayDriverManager.getInstance(this).playAudioWrongWayDriverNotYou(callback);
	}

	public void stopAudioWrongWayDriver() {
		RPWrongWayDriverManager.getInstance(this).stopPlayback();
	}

	public String getWrongWayDriverFAQUrl() {
		return RPWrongWayDriverManager.getInstance(this).getWrongWayDriverFAQUrl();
	}


	// ***********************************
	// Settings screen
	// ***********************************

	public ObservableBoolean getWrongWayDriverEnabledObservable() {
		return RPUserInfoManager.getInstance(this).getWrongWayDriverEnabledObservable();
	}

	public boolean isWrongWayDriverEnabled() {
		// The user's setting alone is not enough: the config and Play services check must also
		// pass.
		return RPUserInfoManager.getInstance(this).isWrongWayDriverEnabled() && isWrongWayDriverEnabledInConfig();
	}

	public void setWrongWayDriverEnabled(boolean enabled) {
		// The choice is saved and reported to analytics together.
		RPUserInfoManager.getInstance(this).setWrongWayDriverEnabled(enabled);
		RPAnalyticsManager.getInstance(this).setWrongWayDriverEnabled(enabled);
	}

	public void setWWDToolTipHandled() {
		RPUserInfoManager.getInstance(this).setWWDToolTipHandled();
	}

	public boolean isWWDToolTipHandled() {
		return RPUserInfoManager.getInstance(this).isWWDToolTipHandled();
	}

	@Override
	public void appGoingIntoBackground() {
		stopLocationUpdates();
	}

	public String getDidomiKey() {
		if(config == null) {
			return null;
		}
		return config.getValue("misc", "didomiKey");
	}

	public String getDidomiLanguageCode() {
		if(config == null) {
			return null;
		}
		return config.getValue("misc", "didmoiLanguageCode");
	}
}
