/*
 * Runs the app's startup sequence and keeps the shared station and on-demand lists current after
 * it. initApp initialises the managers and builds startUpFeeds from config, and beginStartupFeeds
 * starts each feed on its own thread, loading it from cache first when asked. Each feed reports
 * back through update, which marks it loaded. When every entry is true, checkIfStartupComplete
 * starts adverts and consent, and the consent callback runs completeStartup: it maps services,
 * fills the observable lists and notifies the listeners once. After that, update sends each feed
 * refresh to the matching populate method and re-notifies this class's own observers. Most methods
 * read fields that initApp creates, so initApp comes first.
 */
package uk.co.eldavan.base.manager.startup;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.databinding.ObservableArrayList;

import com.renvolia.framework.model.okhttp3.Feed;
import com.renvolia.framework.utils.Log;
import com.renvolia.framework.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import org.json.JSONObject;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.advert.RPAdvertManager;
import uk.co.eldavan.base.manager.analytics.RPAnalyticsManager;
import uk.co.eldavan.base.manager.androidwear.RPAndroidWearManager;
import uk.co.eldavan.base.manager.api.APIManager;
import uk.co.eldavan.base.manager.devices.RPDevicesManager;
import uk.co.eldavan.base.manager.didomi.CMPInitCallback;
import uk.co.eldavan.base.manager.didomi.DidomiManager;
import uk.co.eldavan.base.manager.featuredcategories.FeaturedCategoriesManagerType;
import uk.co.eldavan.base.manager.featuredservices.FeaturedServicesManagerType;
import uk.co.eldavan.base.manager.location.RPLocationManager;
import uk.co.eldavan.base.manager.notification.RPNotificationManager;
import uk.co.eldavan.base.manager.onair.RPOnAirManager;
import uk.co.eldavan.base.manager.onboarding.OnBoardingManagerType;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.manager.rating.RPRatingManager;
import uk.co.eldavan.base.manager.search.RPSearchManager;
import uk.co.eldavan.base.manager.section.RPSectionManager;
import uk.co.eldavan.base.manager.series.RPSeriesManager;
import uk.co.eldavan.base.manager.showreminders.ShowRemindersManager;
import uk.co.eldavan.base.manager.tooltip.RPToolTipManager;
import uk.co.eldavan.base.manager.userinfo.RPUserInfoManager;
import uk.co.eldavan.base.manager.wrongwaydriver.RPWrongWayDriverManager;
import uk.co.eldavan.base.model.BearerIP;
import uk.co.eldavan.base.model.BroadcastJSONFeed;
import uk.co.eldavan.base.model.CategoriesJSONFeed;
import uk.co.eldavan.base.model.Covid19Feed;
import uk.co.eldavan.base.model.FeaturedCategoriesFeedType;
import uk.co.eldavan.base.model.FeaturedServicesFeedType;
import uk.co.eldavan.base.model.FirehoseMetricCredFeed;
import uk.co.eldavan.base.model.LatestOnDemandJSONFeed;
import uk.co.eldavan.base.model.OnBoardingFeed;
import uk.co.eldavan.base.model.RadioPlayerItem;
import uk.co.eldavan.base.model.RecommendedItem;
import uk.co.eldavan.base.model.RecommendedJSONFeed;
import uk.co.eldavan.base.model.RecommendedSeriesOnDemandFeed;
import uk.co.eldavan.base.model.SeriesOnDemandFeed;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.StationsJSONFeed;
import uk.co.eldavan.base.utils.RPFeedUtils;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.utils.RPViewUtils;
import uk.co.eldavan.base.view.RPAnimationDrawable;

/**
 * Observer of the feeds it starts, and Observable so other code can watch for refreshed feeds; the
 * changed feed is passed as the notification argument.
 */
public class RPStartupManager extends Observable implements Observer {

    /**
     * Created lazily by getInstance with the first context given; later calls return this object
     * and ignore their argument.
     */
    private static RPStartupManager instance;

    /**
     * True from the start of the initApp sequence until completeStartup finishes; it is the only
     * guard against starting a second startup run.
     */
    private boolean appInitialising = false;
    /**
     * Set by completeStartup and reset by cleanUp. update uses it to choose between the startup
     * branch and the refresh branches.
     */
    private boolean appInitialised = false;

    /**
     * Listeners waiting for startup; each is called once by completeStartup and then removed.
     */
    private ArrayList<AppInitialisedListener> appInitialisedListeners;
    /**
     * Feed types served from disk cache or a bundled file during a cache-first start;
     * completeStartup fetches them again from the network so the cache is fresh for the next
     * launch. Worker threads change it while holding its own lock.
     */
    private ArrayList<RPFeedUtils.RPFeedType> startupFeedsLoadedFromCache;
    /**
     * Maps each startup feed to whether it has reported; it stays null until initialiseFeeds runs
     * and is emptied once every value is true.
     */
    private HashMap<RPFeedUtils.RPFeedType, Boolean> startUpFeeds;
    /**
     * Feed objects created by the init methods below. update compares the notifying object against
     * these references by identity to route refreshes, and cleanUp nulls most of them.
     */
    private StationsJSONFeed stationsFeed;
    private BroadcastJSONFeed broadcastFeed;
    private LatestOnDemandJSONFeed latestOnDemandFeed;
    private CategoriesJSONFeed categoriesOnDemandFeed;
    private RecommendedJSONFeed recommendedFeed;
    private RecommendedSeriesOnDemandFeed recommendedSeriesFeed;
    private Covid19Feed covid19Feed;
    private FirehoseMetricCredFeed firehoseMetricCredFeed;

    /**
     * Filled from the alphabet string array resource at the start of initApp and emptied by
     * cleanUp.
     */
    private ObservableArrayList<String> alphabet;

    /**
     * List instances handed out to callers; they are never replaced, only cleared and refilled, so
     * anything bound to them sees each update.
     */
    private ObservableArrayList<Services.Service> recommendedStations, recommendedOnDemand, trendingStations, latestODItems, covid19LiveItems, covid19ODItems;
    /**
     * Snapshot array of the latest on-demand feed's bearers, taken in completeStartup for mapping
     * on-demand sources onto services.
     */
    private BearerIP[] latestODBearers;

    private RPMainApplication rpApp;
    /**
     * Bound to the main looper; populate methods post their list changes through it so the
     * observable lists change on the main thread.
     */
    private final Handler handler;
    /**
     * Template drawables built once in completeStartup; the getFavourite*AnimationDrawable methods
     * copy them instead of handing them out.
     */
    private AnimationDrawable animationDrawableAddFavourite;
    private AnimationDrawable animationDrawableRemoveFavourite;

    /**
     * Start time of initApp in milliseconds, used only for the elapsed-time log in
     * completeStartup.
     */
    private long appStart;

    /**
     * Allocates the lists and the main-thread handler; the feed map and feed objects are not
     * created until initApp calls initialiseFeeds.
     */
    private RPStartupManager(RPMainApplication context) {

        appInitialisedListeners = new ArrayList<>();

        recommendedStations = new ObservableArrayList<>();
        recommendedOnDemand = new ObservableArrayList<>();
        trendingStations = new ObservableArrayList<>();
        latestODItems = new ObservableArrayList<>();
        covid19ODItems = new ObservableArrayList<>();
        covid19LiveItems = new ObservableArrayList<>();
        startupFeedsLoadedFromCache = new ArrayList<>();
        alphabet = new ObservableArrayList<>();

        rpApp = context;
        handler = new Handler(Looper.getMainLooper());
    }

    public boolean isAppInitialised() {
        return appInitialised;
    }

    public boolean isAppInitialising() {
        return appInitialising;
    }

    public ObservableArrayList<String> getAlphabet() {
        return alphabet;
    }

    /**
     * Splits an animation drawable into parallel lists, where index f in frames matches index f in
     * durations; a three-frame animation gives two lists of size three. Returns null when there is
     * no app context or the resource resolves to nothing. The cast requires the resource to be an
     * animation-list drawable.
     */
    private Pair<List<Drawable>, List<Integer>> getAnimationFrames(int animation) {
        List<Drawable> frames = new ArrayList<>();
        List<Integer> durations = new ArrayList<>();
        Pair<List<Drawable>, List<Integer>> result = new Pair<>(frames, durations);
        if (rpApp == null) return null;
        final AnimationDrawable animationDrawable = (AnimationDrawable) ContextCompat.getDrawable(rpApp, animation);
        if (animationDrawable == null) return null;

        int numberOfFrames = animationDrawable.getNumberOfFrames();
        for (int f = 0; f < numberOfFrames; f++) {
            frames.add(animationDrawable.getFrame(f));
            durations.add(animationDrawable.getDuration(f));
        }

        return result;
    }

    /**
     * Returns the singleton, creating it on the first call.
     */
    public static RPStartupManager getInstance(RPMainApplication context) {
        if (instance == null)
            instance = new RPStartupManager(context);

        return instance;
    }

    /**
     * Registers the listener even when a startup run is already under way, so later callers are
     * notified by the same run. Only a call made while appInitialising is false runs the sequence
     * below. Order matters: the feeds and URLs are set up before the location manager, the
     * location work and the feed downloads, and DAB scanning starts last.
     */
    public void initApp(AppInitialisedListener listener, boolean prioritiseCache) {
        if (rpApp == null) return;
        Log.i("App_Init_Started");
        appStart = System.currentTimeMillis();

        // Add this listener to be notified once app has initialised
        if (!appInitialisedListeners.contains(listener))
            appInitialisedListeners.add(listener);

        // If the app is currently initialising, return here to avoid duplication of startup process
        if (appInitialising)
            return;

        // Populate AZ list immediately
        final String[] azTemp = rpApp.getResources().getStringArray(R.array.alphabet);
        // Appends to the existing list; cleanUp is what empties it.
        alphabet.addAll(Arrays.asList(azTemp));

        // Set the startup app flag for this method call
        appInitialising = true;

        // Set language based on locale
        APIManager.setLanguageCode(RPUtils.getLanguageCode());

        // Init managers and set default values
        RPPlaybackManager.getInstance(rpApp).init();
        // Each manager is initialised on the calling thread, before any startup feed is started.
        RPAndroidWearManager.getInstance(rpApp).init();
        RPDevicesManager.getInstance(rpApp).init();
        // Seeds the devices manager with the orientation current at launch.
        RPDevicesManager.getInstance(rpApp).setDeviceOrientation(rpApp.getResources().getConfiguration().orientation);
        RPOnAirManager.getInstance(rpApp).init();
        RPUserInfoManager.getInstance(rpApp).init();
        RPToolTipManager.getInstance(rpApp).init();
        // The onboarding manager is optional; when present, generateStartupFeeds also adds its
        // feeds to the startup set, and completeStartup asks it to map favourite stations.
        OnBoardingManagerType onBoardingManager = rpApp.getOnBoardingManager();
        if (onBoardingManager != null) {
            onBoardingManager.init();
        }

        // Initialise the startup feeds data structure based on build flags for app features
        initialiseFeeds();

        // As the feeds need to be initialised first, then initialise the user location and fetch station services
        RPLocationManager.getInstance(rpApp).init();

        // Init location updates with permission
        withPermissionStartMonitoringLocation(true);

        // Download the feeds required to start the app
        beginStartupFeeds(prioritiseCache);

        RPLocationManager.getInstance(rpApp);
        // DAB playback is set up and a scan started only when both the config flag and the device
        // model list allow it.
        if (isDABCompatible()) {
            RPPlaybackManager.getInstance(rpApp).initDAB();
            RPPlaybackManager.getInstance(rpApp).startScan();
        }

        RPWrongWayDriverManager.getInstance(rpApp).init();

    }

    /**
     * Called under the startUpFeeds lock each time a startup feed reports. With eight feeds of
     * which seven are true, the map still contains false, so nothing happens. The size check stops
     * an empty map from counting as complete. Because the map is cleared inside, the block runs at
     * most once per filled map.
     */
    private void checkIfStartupComplete() {
        if (rpApp == null) return;
        // Check if all the startup feeds have been completed
        final Collection<Boolean> startupComplete = startUpFeeds.values();
        if (startUpFeeds.size() > 0 && !startupComplete.contains(false)) {
            // Clearing here makes any later call see size 0 and return, so adverts and consent
            // start only once.
            startUpFeeds.clear();

            // Begin loading adverts from network
            RPAdvertManager.getInstance(rpApp).init();
            //Start observing adverts
            RPAdvertManager.getInstance(rpApp).addObserver(this);

            String didomiApiKey = rpApp.getDidomiKey();
            String didomiLanguageCode = rpApp.getDidomiLanguageCode();
            // completeStartup is deferred to the consent manager's completion callback, so startup
            // finishes only when consent initialisation calls onComplete.
            DidomiManager.getInstance(rpApp).init(didomiApiKey, didomiLanguageCode, new CMPInitCallback() {
                @Override
                public void onComplete() {
                    completeStartup();
                }
            });
        }
    }

    /**
     * Finishes startup once every startup feed has reported. It maps bearer sources onto services
     * before filling the lists, because the populate methods look services up from Services. It
     * sets the flags before notifying listeners, then starts the featured feeds and refreshes the
     * feeds that came from cache.
     */
    private void completeStartup() {

        RPNotificationManager.getInstance(rpApp).initNotifications();
        RPRatingManager.getInstance(rpApp).init();
        RPRatingManager.getInstance(rpApp).updatedLaunchStats();
        RPSearchManager.getInstance(rpApp).init();

        rpApp.setRemoteControl(rpApp.getStreamingIntentReceiverClass());
        // Elapsed time since initApp; an appStart of 1000 and a current time of 3500 log "2500ms".
        Log.i("App_Initialised :- " + (System.currentTimeMillis() - appStart) + "ms");
        // Must come before the on-demand bearer mapping below, which reads the snapshot this
        // fills.
        populateLatestODBearers();

        // Once both feeds have loaded, map the services
        if (isDABCompatible()) {
            // On DAB devices the live services come from the broadcast feed first, so the IP
            // bearer mapping that follows has services to attach to.
            Services.getInstance().setLiveServices(getBroadcastServices());
        }

        // Uses the stations feed items; getStationItems returns null if the stations feed has been
        // cleared.
        Services.getInstance().mapIpBearerSourcesToServices(getStationItems());
        Services.getInstance().mapIpODBearerSourcesToServices(getLatestODBearers());

        if (isDABCompatible()) {
            // Only on the DAB path are services that received no IP source dropped after mapping.
            Services.getInstance().removeServicesWithoutIpSource();
        }

        // These read services back by id from Services, so they run after the mapping above.
        populateRecommendedStations();
        populateRecommendedOnDemand();
        populateTrendingStations();
        populateLatestOD();
        populateCovid19();

        if (rpApp.settings != null) {
            // First run means the settings hold no "first_run" key; when settings is null,
            // setFirstRun is not called.
            boolean firstRun = !rpApp.settings.contains("first_run");
            RPUserInfoManager.getInstance(rpApp).setFirstRun(firstRun);
        }
        RPUserInfoManager.getInstance(rpApp).openDb();
        // Builds the POST bodies for both recommended feeds from the current listening settings
        // and location.
        updateRecommendedPostBody();

        // Flipped before listeners are called, so a listener that checks isAppInitialised sees
        // true and update switches to the refresh branches.
        appInitialising = false;
        appInitialised = true;

        RPAndroidWearManager.getInstance(rpApp).sendAppReady();

        // getFavouriteAddAnimationDrawable and getFavouriteRemoveAnimationDrawable dereference the
        // fields these set, so those getters need completeStartup to have run.
        generateFavouriteAddAnimationFrames();
        generateFavouriteRemoveAnimationFrames();
        generateMediaRouterDrawable();
        generatePlayBarBufferAnimationDrawable();
        generatePlayingAnimationDrawable();


        initShowReminders();
        // Featured category feeds are observed here; update passes their results to this manager
        // through the instanceof check.
        FeaturedCategoriesManagerType featuredCategoriesManagerType = rpApp.getFeaturedCategoriesManager();
        if (featuredCategoriesManagerType != null) {
            featuredCategoriesManagerType.init();

            final List<RPFeedUtils.RPFeedType> feedTypes = featuredCategoriesManagerType.getFeeds();
            if (!Utils.isEmpty(feedTypes)) {
                for (RPFeedUtils.RPFeedType feedType : feedTypes) {
                    feedType.getFeed().addObserver(this);
                    feedType.getFeed().startFeed();
                }
            }
        }

        // Featured services feeds are handled the same way, but update does not re-notify this
        // class's observers for them.
        FeaturedServicesManagerType featuredServicesManagerType = rpApp.getFeaturedServicesManager();
        if (featuredServicesManagerType != null) {
            featuredServicesManagerType.init();

            final List<RPFeedUtils.RPFeedType> feedTypes = featuredServicesManagerType.getFeeds();
            if (!Utils.isEmpty(feedTypes)) {
                for (RPFeedUtils.RPFeedType feedType : feedTypes) {
                    feedType.getFeed().addObserver(this);
                    feedType.getFeed().startFeed();
                }
            }
        }

        // Onboarding favourites are mapped now that services exist.
        OnBoardingManagerType onBoardingManager = rpApp.getOnBoardingManager();
        if (onBoardingManager != null) {
            onBoardingManager.mapFavouriteStations();
        }
        RPLocationManager localityManager = RPLocationManager.getInstance(rpApp);
        // Resolves the saved nearby service ids to service objects, which is only possible after
        // the mapping earlier in this method.
        localityManager.setNearByStations(localityManager.getServicesForIds(localityManager.nearByServiceIds));


        // Notify the relevant listeners that the app has now initialised
        if (appInitialisedListeners != null) {
            // Each notified listener is removed, and a-- keeps the index on the element that
            // shifted into its place. With [A, B]: at a=0 A is called and removed, a becomes -1
            // and then 0, so B is called next. Null entries are skipped and stay in the list.
            for (int a = 0; a < appInitialisedListeners.size(); a++) {
                final AppInitialisedListener listener = appInitialisedListeners.get(a);
                if (listener != null) {
                    listener.onAppInitialised();
                    appInitialisedListeners.remove(listener);
                    // The next listener has shifted into this index
                    a--;
                }
            }
        }

        // Set up analytics on app startup
        RPAnalyticsManager.getInstance(rpApp).init();
        // Starts new-episode monitoring for the user's favourite on-demand items.
        RPSeriesManager.getInstance(rpApp).beginMonitoringShowsForNewEpisodes(rpApp.getFavouriteOnDemands());
        RPSectionManager.getInstance(rpApp).init();

        // Each feed served from cache at startup is observed again and fetched from the network.
        // Because startUpFeeds is now empty and appInitialised is true, its result reaches the
        // refresh branches of update.
        if (startupFeedsLoadedFromCache != null) {
            for (int i = 0; i < startupFeedsLoadedFromCache.size(); i++) {
                RPFeedUtils.RPFeedType rpFeedType = startupFeedsLoadedFromCache.get(i);
                if (rpFeedType != null) {
                    Log.d("Prioritise cache : loading " + rpFeedType.getClass().getSimpleName() + " for cache in preparation for the next launch");
                    Feed feed = rpFeedType.getFeed();
                    feed.addObserver(this);
                    feed.startFeed();
                }
            }
        }
    }

    /**
     * Kept separate so completeStartup reads as a sequence of steps.
     */
    private void initShowReminders() {
        ShowRemindersManager.getInstance(rpApp).init();
    }

    /**
     * First fetches services for a known location: a saved custom location wins; the last tracked
     * location is used only when no location name is saved. With no custom location and a saved
     * name, nothing is fetched. Location updates then start only if the refreshed permission
     * status is GRANTED, and forceOff is passed straight to startLocationUpdates.
     */
    public void withPermissionStartMonitoringLocation(boolean forceOff) {

        String locationNameStored = RPLocationManager.getInstance(rpApp).getSavedLocationName();
        Location savedCustomLocation = RPLocationManager.getInstance(rpApp).getCustomLocation();
        Location lastTrackedLocation = RPLocationManager.getInstance(rpApp).getCurrentTrackedLocation();
        if (savedCustomLocation != null ||
                (locationNameStored == null && lastTrackedLocation != null)) {
            Location location = savedCustomLocation != null ? savedCustomLocation : lastTrackedLocation;
            RPLocationManager.getInstance(rpApp).getServicesForLocation(location);
        }
        RPLocationManager.getInstance(rpApp).updateLocationPermissionStatus();
        RPLocationManager.LocationPermissionStatus permissionStatus = RPLocationManager.locationPermissionStatusObs.get();
        if (permissionStatus != RPLocationManager.LocationPermissionStatus.GRANTED) {
            return;
        }
        RPLocationManager.getInstance(rpApp).startLocationUpdates(forceOff);

    }

    /**
     * Starts one worker thread per startup feed, in the map's insertion order; completion order
     * depends on the threads. The observer and the interceptor are attached before the thread
     * starts, so no result can arrive unobserved.
     */
    private void beginStartupFeeds(boolean prioritiseCache) {
        if (rpApp == null) return;
        final Set<RPFeedUtils.RPFeedType> feedEntries = startUpFeeds.keySet();
        for (final RPFeedUtils.RPFeedType key : feedEntries) {
            final Feed feed = key.getFeed();
            if (feed != null) {
                feed.addObserver(this);
                feed.addInterceptor(rpApp.getNewInterceptor());
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // In cache mode the feed is recorded first and removed again only if
                        // neither the disk cache nor a bundled file could serve it.
                        if (prioritiseCache) {
                            Log.d("Prioritise cache : loading:- " + key.getClass().getSimpleName());
                            // Several worker threads change this list at once, so every change
                            // takes its lock.
                            synchronized (startupFeedsLoadedFromCache) {
                                startupFeedsLoadedFromCache.add(key);
                            }
                            boolean success = loadFeedFromCache(key);
                            if (success) {
                                Log.d("Prioritise cache : loaded from cache:- " + key.getClass().getSimpleName());
                            } else {
                                Log.d("Prioritise cache : failed loading from network:- " + key.getClass().getSimpleName());
                                synchronized (startupFeedsLoadedFromCache) {
                                    startupFeedsLoadedFromCache.remove(key);
                                }
                                // Falls back to the network; since the key was removed,
                                // completeStartup will not fetch this feed a second time.
                                feed.startFeed();
                            }

                        } else {
                            Log.d("Load from network : loading:- " + key.getClass().getSimpleName());
                            feed.startFeed();
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Returns true when the disk cache load succeeds. Otherwise it loads the bundled resource if
     * its id is positive and returns true without checking that load's outcome. A resource id of 0
     * or less gives false, as does a missing app, type or feed.
     */
    private boolean loadFeedFromCache(RPFeedUtils.RPFeedType rpFeedType) {
        if (rpApp == null) return false;
        if (rpFeedType == null) return false;
        final Feed feed = rpFeedType.getFeed();
        if (feed == null) return false;

        boolean canLoadFromFile = feed.loadFromCache(true, true);
        if (canLoadFromFile) {
            return true;
        } else {
            Log.d("Prioritise cache : couldn't find in disk cache loading from bundled file:- " + rpFeedType.getClass().getSimpleName());
            final int bundledFileResId = rpFeedType.getBundledResource();
            if (bundledFileResId > 0) {
                feed.loadFromResourceSingleThread(rpApp, bundledFileResId);
                return true;
            }
        }
        return false;
    }

    /**
     * The API URLs must be set from the "urls" config section before the feeds are generated,
     * because generateStartupFeeds decides whether to include the COVID-19 feed from the URL set
     * here. Calling it again replaces startUpFeeds with a new map of new feed instances.
     */
    public void initialiseFeeds() {

        APIManager.setAnalyticsBaseUrl(rpApp.config.getValue("urls", "metricsBaseUrl"));
        APIManager.setApiUrl(rpApp.config.getValue("urls", "apiUrl"));
        APIManager.setApiV4Url(rpApp.config.getValue("urls", "apiV4Url"));
        APIManager.setOnAirUrl(rpApp.config.getValue("urls", "onAirUrl"));
        APIManager.setCOVID19Url(rpApp.config.getValue("urls", "covid19Url"));

        // Generate feeds for the app startup process
        startUpFeeds = generateStartupFeeds();
    }

    /**
     * The LinkedHashMap keeps insertion order for beginStartupFeeds' iteration. Each value starts
     * false. The COVID-19 feed is added only when its URL for the current location is non-empty,
     * and the broadcast feed only on DAB-compatible devices. An onboarding feed equal to a key
     * already present collapses into that one entry.
     */
    private HashMap<RPFeedUtils.RPFeedType, Boolean> generateStartupFeeds() {
        HashMap<RPFeedUtils.RPFeedType, Boolean> feeds = new LinkedHashMap<>();

        // Stations feed will work on all devices
        feeds.put(initStationsFeed(), false);
        feeds.put(initCategoriesODFeed(), false);
        feeds.put(initRecommendedFeed(), false);
        feeds.put(initLatestODFeed(), false);
        feeds.put(initRecommendedSeriesFeed(), false);
        if (!Utils.isEmpty(APIManager.getCOVID19Url(rpApp.currentLocation))) {
            feeds.put(initCOVID19Feed(), false);
        }

        // Don't request broadcasts on non-compatible devices
        if (isDABCompatible()) {
            feeds.put(initBroadcastFeed(), false);
        }
        feeds.put(initFirehoseMetricCredFeed(), false);

        OnBoardingManagerType onBoardingManager = rpApp.getOnBoardingManager();
        if (onBoardingManager != null) {
            final List<RPFeedUtils.RPFeedType> feedTypes = onBoardingManager.getFeeds();
            if (!Utils.isEmpty(feedTypes)) {
                for (RPFeedUtils.RPFeedType feedType : feedTypes) {
                    feeds.put(feedType, false);
                }
            }

        }

        return feeds;
    }

    /**
     * Each init method creates a feed, stores it in its field for identity checks in update and
     * returns it as a map key.
     */
    private RPFeedUtils.RPFeedType initRecommendedSeriesFeed() {
        // Get the generated recommended series feed object
        recommendedSeriesFeed = RecommendedSeriesOnDemandFeed.newInstance(rpApp);
        return recommendedSeriesFeed;
    }

    private RPFeedUtils.RPFeedType initCOVID19Feed() {
        // Get the generated covid19 feed object
        covid19Feed = Covid19Feed.newInstance(rpApp);
        return covid19Feed;
    }

    private RPFeedUtils.RPFeedType initRecommendedFeed() {

        // Get the generated recommended feed object
        recommendedFeed = RecommendedJSONFeed.newInstance(rpApp);

        return recommendedFeed;
    }

    private RPFeedUtils.RPFeedType initLatestODFeed() {

        // Get the generated latest on demand feed object
        latestOnDemandFeed = LatestOnDemandJSONFeed.newInstance(rpApp);

        return latestOnDemandFeed;
    }

    private RPFeedUtils.RPFeedType initCategoriesODFeed() {

        // Get the generated on demand categories feed object
        categoriesOnDemandFeed = CategoriesJSONFeed.newInstance(rpApp);

        return categoriesOnDemandFeed;
    }

    private RPFeedUtils.RPFeedType initBroadcastFeed() {

        // Get the generated broadcast feed object
        broadcastFeed = BroadcastJSONFeed.newInstance(rpApp);

        return broadcastFeed;
    }

    private RPFeedUtils.RPFeedType initStationsFeed() {

        // Get the generated stations feed object
        stationsFeed = StationsJSONFeed.newInstance(rpApp);
        return stationsFeed;
    }

    /**
     * After startup, update has no identity branch for this feed, so only its startup notification
     * is acted on.
     */
    private RPFeedUtils.RPFeedType initFirehoseMetricCredFeed() {
        firehoseMetricCredFeed = FirehoseMetricCredFeed.newInstance(rpApp);
        return firehoseMetricCredFeed;
    }

    /**
     * The startup branch and the identity branches are exclusive. The instanceof checks after them
     * run independently, so an onboarding or featured feed can also pass through the startup
     * branch on the same call.
     */
    @Override
    public void update(Observable observable, Object data) {

        // Once the stations have been loaded into the stations feed object,
        // this class will be notified and can continue the startup of the application
        Log.d("Startup feeds : " + startUpFeeds.toString());
        Log.d("Loaded : " + observable.toString());
        Log.d("appInitialised : " + appInitialised);

        // The first containsKey is a quick check outside the lock. It is repeated inside because
        // the map may have been cleared between the two checks by a completed startup or by
        // cleanUp.
        if (!appInitialised && startUpFeeds.containsKey(observable)) {
            synchronized (startUpFeeds) {
                if (startUpFeeds.containsKey(observable)) {
                    // The startup registration is dropped, so this class hears nothing more from
                    // the feed until something re-adds it, as the request methods and the cache
                    // refresh do.
                    observable.deleteObserver(this);
                    startUpFeeds.put((RPFeedUtils.RPFeedType) observable, true);
                    checkIfStartupComplete();
                }
            }
        } else if (observable == stationsFeed) {
            // A stations refresh re-maps IP bearer sources onto the existing services.
            Services.getInstance().mapIpBearerSourcesToServices(getStationItems());
            // A refresh's stations take their DAB and FM ids from the broadcast feed, whichever
            // of the two refreshes comes last.
            Services.getInstance().mapBroadcastIdsToServices(getBroadcastServices());
        } else if (observable == broadcastFeed) {
            // A broadcast refresh only re-maps DAB and FM ids; the stations mapping is left as it
            // is.
            Services.getInstance().mapBroadcastIdsToServices(getBroadcastServices());
        } else if (observable == recommendedFeed) {
            // Recommended and trending lists both come from the recommended feed. setChanged is
            // required because Observable only notifies after it, and the feed is passed so
            // observers can tell which source changed.
            populateRecommendedStations();
            populateTrendingStations();
            setChanged();
            notifyObservers(recommendedFeed);
        } else if (observable == recommendedSeriesFeed) {
            // Recommended series refresh the on-demand recommendations list.
            populateRecommendedOnDemand();
            setChanged();
            notifyObservers(recommendedSeriesFeed);
        } else if (observable == latestOnDemandFeed) {
            // Latest on-demand refresh rebuilds the latest list; the bearer snapshot array is not
            // refreshed here.
            populateLatestOD();
            setChanged();
            notifyObservers(latestOnDemandFeed);
        } else if (observable == covid19Feed) {
            // COVID-19 refresh rebuilds both the live and on-demand COVID-19 lists.
            populateCovid19();
            setChanged();
            notifyObservers(covid19Feed);
        }
        if (observable instanceof OnBoardingFeed) {
            if (rpApp != null) {
                OnBoardingManagerType onBoardingManager = rpApp.getOnBoardingManager();
                if (onBoardingManager != null) {
                    // Onboarding feed results go to the onboarding manager, then to this class's
                    // own observers.
                    onBoardingManager.update(observable, data);
                }
            }
            setChanged();
            notifyObservers(observable);

        }
        if (observable instanceof FeaturedCategoriesFeedType) {
            if (rpApp != null) {
                FeaturedCategoriesManagerType featuredCategoriesManagerType = rpApp.getFeaturedCategoriesManager();
                if (featuredCategoriesManagerType != null) {
                    // Featured category results go to their manager and are re-broadcast with the
                    // feed as argument.
                    featuredCategoriesManagerType.update(observable, data);
                }
            }
            setChanged();
            notifyObservers(observable);
        }
        if (observable instanceof FeaturedServicesFeedType) {
            if (rpApp != null) {
                FeaturedServicesManagerType featuredServicesManagerType = rpApp.getFeaturedServicesManager();
                if (featuredServicesManagerType != null) {
                    // Featured services results go only to their manager; no re-notification
                    // follows.
                    featuredServicesManagerType.update(observable, data);
                }
            }
        }

    }

    /**
     * Widens Observable's protected setChanged to public so code outside this class can mark it
     * changed.
     */
    @Override
    public void setChanged() {
        super.setChanged();
    }

    /*
     * Task to determine 'true' DAB compatibility even if the user has enabled DAB
     */

    private boolean isDeviceDABCompatible() {
        // True only when the config's supported-model list contains Build.MODEL exactly, with a
        // case-sensitive match. An empty list or a missing config gives false.
        if (rpApp.config == null)
            return false;

        boolean deviceDABSupported = false;

        final List<String> deviceArray = new ArrayList<>(Arrays.asList(rpApp.config.getArray("dab_supported_device_models", "model")));
        if (deviceArray.size() != 0)
            deviceDABSupported = deviceArray.contains(Build.MODEL);

        return deviceDABSupported;
    }

    public boolean isDABCompatible() {
        if (rpApp.config == null)
            return false;

        // Boolean.parseBoolean gives true only for "true" in any case; a missing value or any
        // other text counts as disabled.
        final boolean dabEnabled = Boolean.parseBoolean(rpApp.config.getValue("dab", "enabled"));
        final boolean isDeviceDABCompatible = isDeviceDABCompatible();

        // Confirm app level DAB and device DAB flags have been set to 'true'
        return dabEnabled && isDeviceDABCompatible;
    }

    public boolean isDABDebugEnabled() {
        if (rpApp.config == null)
            return false;
        // Same parsing rule: only "true", in any case, enables DAB debugging.
        return Boolean.parseBoolean(rpApp.config.getValue("dab", "enableDebug"));
    }

    public boolean canManuallyScanForDAB() {
        if (rpApp.config == null)
            return false;

        // Manual DAB scanning is allowed only when this config value reads "true".
        return Boolean.parseBoolean(rpApp.config.getValue("dab", "enableManualScan"));
    }

    public RadioPlayerItem getStationById(String id) {
        // Returns null before the stations feed exists, after cleanUp, or for a null id.
        if (stationsFeed == null || id == null) return null;
        return stationsFeed.getStationById(id);
    }

    public ObservableArrayList<String> getAZListForStations() {
        if (stationsFeed == null) return null;
        // Returns the stations feed's A to Z list, or null when there is no stations feed.
        return stationsFeed.getAZListForStations();
    }

    public JSONObject getStationJSONById(String id) {
        if (stationsFeed == null) return null;
        // Null before the stations feed is created or after cleanUp.
        return stationsFeed.getStationJSONById(id);
    }

    public BearerIP[] getStationItems() {
        if (stationsFeed == null) return null;
        // Source of the IP bearers used by the mapping in completeStartup and on a stations
        // refresh.
        return stationsFeed.getItems();
    }

    /**
     * Copies the contents into the held list instead of replacing the field, so existing observers
     * of the list see the change. A null argument leaves the list untouched; an empty one clears
     * it.
     */
    private synchronized void setRecommendedOnDemand(ObservableArrayList<Services.Service> recommendedOnDemand) {
        if (recommendedOnDemand == null)
            return;
        this.recommendedOnDemand.clear();
        this.recommendedOnDemand.addAll(recommendedOnDemand);
    }

    /**
     * Same copy-in-place rule, under the instance lock shared with the getters.
     */
    private synchronized void setRecommendedStations(ObservableArrayList<Services.Service> recommendedStations) {
        if (recommendedStations == null)
            return;
        this.recommendedStations.clear();
        this.recommendedStations.addAll(recommendedStations);
    }

    /**
     * Skips null and on-demand items and keeps only ids that resolve to a live service, keeping
     * ids parallel to the services. For items [A live, B on-demand, C unknown] the result is [A]
     * with ids [A]. Tags are written onto the shared Service object.
     */
    private void populateRecommendedStations() {

        if (recommendedFeed == null) return;

        RecommendedItem[] recommendedItems = recommendedFeed.getItems();

        final ObservableArrayList<Services.Service> arrayList = new ObservableArrayList<>();
        final List<String> ids = new ArrayList<>();
        if (recommendedItems != null) {
            for (RecommendedItem ri : recommendedItems) {
                if (ri == null) continue;
                if (ri.onDemand) continue;
                Services.Service liveService = Services.getInstance().getLiveServiceById(ri.id);
                if (liveService != null) {
                    liveService.setTags(getExpandedTags(ri));
                    arrayList.add(liveService);
                    ids.add(ri.id);
                }
            }
        }

        // The list and the on-air id list change together on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                setRecommendedStations(arrayList);
                RPOnAirManager.getInstance(rpApp).setRecommendedStationIds(ids);
            }
        });
    }

    /**
     * A null series list posts nothing, so the previous recommendations stay. Favourite flags are
     * set on the new services before they are published.
     */
    private void populateRecommendedOnDemand() {
        if (recommendedSeriesFeed == null) return;
        final List<SeriesOnDemandFeed.Series> series = recommendedSeriesFeed.getSeries();
        if (series != null) {
            final ObservableArrayList<Services.Service> services = new ObservableArrayList<>();
            services.addAll(SeriesOnDemandFeed.seriesToServiceList(series));
            for (Services.Service service : services) {
                service.setFavourite(rpApp.isFavourite(service));
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setRecommendedOnDemand(services);
                }
            });
        }
    }

    /**
     * No factors give an empty string, and one factor gives that factor's full description.
     * Several factors give the prefix plus short tags joined by ", ": for ["Geo", "Trending"] that
     * is prefix, a space, the local tag, ", " and the trending tag. An unknown factor adds an
     * empty segment.
     */
    private String getExpandedTags(RecommendedItem item) {

        if (RPUtils.isEmpty(item.factors)) {
            return "";
        }
        int len = item.factors.size();
        if (len == 1) {
            return getSingleTag(item.factors.get(0));
        }
        StringBuilder facs = new StringBuilder();
        facs.append(rpApp.getString(R.string.recommended_tag_multiple_description_prefix));
        facs.append(" ");
        facs.append(getMultiTagTag(item.factors.get(0)));
        for (int i = 1; i < item.factors.size(); i++) {
            String factor = item.factors.get(i);
            if (i < item.factors.size()) {
                facs.append(", ").append(getMultiTagTag(factor));
            }
        }
        String tagsExpanded = facs.toString();
        Log.d(tagsExpanded);
        return tagsExpanded;
    }

    /**
     * Case-insensitive match to the short tag strings used in multi-factor text; null or an
     * unrecognised factor gives an empty string.
     */
    private String getMultiTagTag(String tag) {
        if (tag == null) return "";
        if (tag.equalsIgnoreCase("Affinity"))
            return rpApp.getString(R.string.recommended_tag_history);
        else if (tag.equalsIgnoreCase("Geo"))
            return rpApp.getString(R.string.recommended_tag_local);
        else if (tag.equalsIgnoreCase("Musicmatch"))
            return rpApp.getString(R.string.recommended_tag_music);
        else if (tag.equalsIgnoreCase("OnDemand"))
            return rpApp.getString(R.string.recommended_tag_catchup);
        else if (tag.equalsIgnoreCase("Trending"))
            return rpApp.getString(R.string.recommended_tag_trending);
        return "";
    }

    /**
     * Same factor names as getMultiTagTag, but mapped to the longer single-factor descriptions.
     */
    private String getSingleTag(String tag) {
        if (tag == null) return "";
        if (tag.equalsIgnoreCase("Affinity"))
            return rpApp.getString(R.string.recommended_tag_history_description);
        else if (tag.equalsIgnoreCase("Geo"))
            return rpApp.getString(R.string.recommended_tag_local_description);
        else if (tag.equalsIgnoreCase("Musicmatch"))
            return rpApp.getString(R.string.recommended_tag_music_description);
        else if (tag.equalsIgnoreCase("OnDemand"))
            return rpApp.getString(R.string.recommended_tag_catchup_description);
        else if (tag.equalsIgnoreCase("Trending"))
            return rpApp.getString(R.string.recommended_tag_trending_description);
        return "";
    }

    /**
     * Returns the live list itself, so callers see every later in-place update.
     */
    public synchronized ObservableArrayList<Services.Service> getRecommendedStations() {
        return recommendedStations;
    }

    public synchronized ObservableArrayList<Services.Service> getRecommendedOnDemand() {
        return recommendedOnDemand;
    }

    /**
     * The startup branch removed this class as an observer, so re-adding it here is what routes
     * the new result to the recommended branch of update. Deleting first and then adding leaves
     * exactly one registration.
     */
    public void requestRecommendedServices() {
        if (recommendedFeed == null) return;
        recommendedFeed.deleteObserver(this);
        recommendedFeed.stopFeed();
        recommendedFeed.addObserver(this);
        recommendedFeed.startFeed();
    }

    /**
     * Both recommended feeds get a POST body built from the current listening settings and
     * location; each feed is skipped if it has not been created.
     */
    public void updateRecommendedPostBody() {
        // Set the body of the POST for the recommended stations
        if (recommendedFeed != null) {
            recommendedFeed.setPostData(RecommendedJSONFeed.getRecommendedPostBody(rpApp, rpApp.getListeningInfoSettings(), rpApp.currentLocation));
        }
        if (recommendedSeriesFeed != null) {
            recommendedSeriesFeed.setPostData(RecommendedJSONFeed.getRecommendedSeriesPostBody(rpApp, rpApp.getListeningInfoSettings(), rpApp.currentLocation));
        }
    }

    /**
     * Each non-null trending id adds one entry from the live service lookup, with ids kept
     * parallel. Unlike the recommended lists, the list is set on the calling thread rather than
     * posted to the handler.
     */
    private void populateTrendingStations() {
        if (recommendedFeed == null)
            return;
        final ObservableArrayList<Services.Service> arrayList = new ObservableArrayList<>();
        final List<String> ids = new ArrayList<>();
        String[] trendingItems = recommendedFeed.getTrendingItems();
        if (trendingItems != null) {
            for (String trendingItem : trendingItems) {
                if (trendingItem != null) {
                    Services.Service trendingService = Services.getInstance().getLiveServiceById(trendingItem);
                    arrayList.add(trendingService);
                    ids.add(trendingItem);
                }
            }
        }
        setTrendingStations(arrayList);
        RPOnAirManager.getInstance(rpApp).setTrendingStationIds(ids);
    }

    /**
     * Copy-in-place update under the instance lock; a null argument is ignored.
     */
    private synchronized void setTrendingStations(ObservableArrayList<Services.Service> trendingStations) {
        if (trendingStations == null) return;
        this.trendingStations.clear();
        this.trendingStations.addAll(trendingStations);
    }

    public synchronized ObservableArrayList<Services.Service> getTrendingStations() {
        return trendingStations;
    }

    public ObservableArrayList<String> getODCategories() {
        // Null until the categories feed exists, and again after cleanUp.
        if (categoriesOnDemandFeed == null) return null;
        return categoriesOnDemandFeed.getNamesAsList();
    }

    public int getCategoryIdx(String category) {
        // -1 when the categories feed has not been created or was cleared.
        if (categoriesOnDemandFeed == null) return -1;
        return categoriesOnDemandFeed.getCategoryIdx(category);
    }

    public String getCategoryHref(int idx) {
        return categoriesOnDemandFeed.getHref(idx);
    }

    /**
     * Takes an array snapshot of the latest on-demand bearers; a null item list leaves the
     * previous snapshot in place.
     */
    private void populateLatestODBearers() {
        if (latestOnDemandFeed == null) return;
        List<BearerIP> items = latestOnDemandFeed.getItems();
        if (items != null) {
            setLatestODBearers(items.toArray(new BearerIP[items.size()]));
        }
    }

    private synchronized BearerIP[] getLatestODBearers() {
        return latestODBearers;
    }

    private synchronized void setLatestODBearers(BearerIP[] latestODBearers) {
        this.latestODBearers = latestODBearers;
    }

    /**
     * A null item list returns before posting. If the service conversion yields null, the posted
     * setLatestOD ignores it, leaving the old list in place.
     */
    private void populateLatestOD() {

        if (latestOnDemandFeed == null) return;

        ArrayList<BearerIP> items = latestOnDemandFeed.getItems();
        if (items == null) return;

        final ObservableArrayList<Services.Service> services = Services.getODServicesForBearers(items);

        if (services != null) {
            for (Services.Service service : services) {
                service.setFavourite(rpApp.isFavourite(service));
            }
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                setLatestOD(services);
            }
        });
    }

    private synchronized void setLatestOD(ObservableArrayList<Services.Service> services) {
        if (services == null)
            return;
        latestODItems.clear();
        latestODItems.addAll(services);
    }

    public synchronized ObservableArrayList<Services.Service> getLatestODServices() {
        return latestODItems;
    }

    /**
     * Same re-observe and restart pattern as requestRecommendedServices, so the result reaches the
     * latest on-demand branch of update.
     */
    public void requestLatestODServices() {

        if (latestOnDemandFeed == null) return;

        latestOnDemandFeed.deleteObserver(this);
        latestOnDemandFeed.stopFeed();

        latestOnDemandFeed.addObserver(this);
        latestOnDemandFeed.startFeed();
    }

    /**
     * Null when the broadcast feed was never created, as on devices that are not DAB-compatible,
     * or after cleanUp.
     */
    public List<Services.Service> getBroadcastServices() {
        if (broadcastFeed == null) return null;
        return broadcastFeed.getBroadcastServicesArray();
    }

    /**
     * Does nothing when the COVID-19 feed was not created because its URL was empty at startup.
     */
    public void updateCovid19Url(Location location) {
        if (covid19Feed == null) return;
        covid19Feed.updateUrl(location);
    }

    /**
     * Splits the assembled services by type: on-demand ones get favourite flags and go to the
     * on-demand list, and every other type goes to the live list. Both lists are posted together,
     * so an empty result clears both.
     */
    private void populateCovid19() {
        if (covid19Feed == null) return;

        List<Services.Service> items = covid19Feed.assembleServices();

        final ObservableArrayList<Services.Service> servicesListLive = new ObservableArrayList<>();
        final ObservableArrayList<Services.Service> servicesListOD = new ObservableArrayList<>();

        if (!RPUtils.isEmpty(items)) {
            Services.Service currentService;
            for (int i = 0; i < items.size(); i++) {
                currentService = items.get(i);

                if (currentService == null) continue;

                if (currentService.getServiceType() == Services.ServiceType.OD) {
                    currentService.setFavourite(rpApp.isFavourite(currentService));
                    servicesListOD.add(currentService);
                } else {
                    servicesListLive.add(currentService);
                }
            }
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                setCovid19LiveResults(servicesListLive);
                setCovid19ODResults(servicesListOD);
            }
        });
    }

    /**
     * Copy-in-place update of the live COVID-19 list; null is ignored.
     */
    private synchronized void setCovid19LiveResults(ObservableArrayList<Services.Service> services) {
        if (services == null)
            return;
        covid19LiveItems.clear();
        covid19LiveItems.addAll(services);
    }

    public ObservableArrayList<Services.Service> getCovid19LiveItems() {
        return this.covid19LiveItems;
    }

    /**
     * Copy-in-place update of the on-demand COVID-19 list; null is ignored.
     */
    private synchronized void setCovid19ODResults(ObservableArrayList<Services.Service> services) {
        if (services == null)
            return;
        covid19ODItems.clear();
        covid19ODItems.addAll(services);
    }

    public ObservableArrayList<Services.Service> getCovid19ODItems() {
        return this.covid19ODItems;
    }

    /**
     * Requires the misc config flag read here to be "true" and the app not to be running on a TV.
     */
    public boolean isSDLEnabled() {
        return rpApp.config != null
                && Boolean.parseBoolean(rpApp.config.getValue("misc", "fordSyncEnabled"))
                && !rpApp.isTV();
    }

    public RPAnimationDrawable getFavouriteAddAnimationDrawable() {
        // Each call builds a new drawable from the template's constant state and mutates it, so
        // each returned animation has its own state and leaves the template and other copies
        // unaffected.
        return new RPAnimationDrawable((AnimationDrawable) animationDrawableAddFavourite.getConstantState().newDrawable().mutate());
    }

    public RPAnimationDrawable getFavouriteRemoveAnimationDrawable() {
        // Same copy-and-mutate approach for the remove animation.
        return new RPAnimationDrawable((AnimationDrawable) animationDrawableRemoveFavourite.getConstantState().newDrawable().mutate());
    }

    private void generateFavouriteAddAnimationFrames() {
        // The cast requires the resource to be an animation-list drawable.
        animationDrawableAddFavourite = (AnimationDrawable) ContextCompat.getDrawable(rpApp, R.drawable.favourite_add_animation);
    }

    private void generateFavouriteRemoveAnimationFrames() {
        animationDrawableRemoveFavourite = (AnimationDrawable) ContextCompat.getDrawable(rpApp, R.drawable.favourite_remove_animation);
    }

    private void generateMediaRouterDrawable() {
        RPViewUtils.generateMediaRouterDrawable(rpApp);
    }

    private void generatePlayBarBufferAnimationDrawable() {
        RPViewUtils.generatePlayBarBufferAnimationDrawable(rpApp);
    }

    private void generatePlayingAnimationDrawable() {
        RPViewUtils.generatePlayingAnimationDrawable(rpApp);
    }

    public String getInitialStreamDuration() {
        // Returns null when the app, the config or the key is missing; otherwise the raw config
        // string.
        if (rpApp != null && rpApp.config != null && rpApp.config.hasValue("misc", "initialStreamDuration")) {
            return rpApp.config.getValue("misc", "initialStreamDuration");
        }
        return null;
    }

    /**
     * Drops the feed references, detaches this observer from the feeds it still holds and from the
     * advert manager, removes its own observers and resets both flags, so a later initApp runs the
     * full sequence. The singleton and its list instances remain. If the key loop hits a
     * ConcurrentModificationException, it is swallowed and the map is not cleared.
     */
    public void cleanUp() {
        stationsFeed = null;
        if (recommendedFeed != null) recommendedFeed.deleteObserver(this);
        recommendedFeed = null;
        broadcastFeed = null;
        if (latestOnDemandFeed != null) latestOnDemandFeed.deleteObserver(this);
        latestOnDemandFeed = null;
        categoriesOnDemandFeed = null;
        if (startupFeedsLoadedFromCache != null) {
            startupFeedsLoadedFromCache.clear();
        }
        if (startUpFeeds != null) {
            try {
                Set<RPFeedUtils.RPFeedType> types = startUpFeeds.keySet();
                for (RPFeedUtils.RPFeedType type : types) {
                    if (type != null) type.deleteObserver(this);
                }
                startUpFeeds.clear();
            } catch (ConcurrentModificationException ignore) {
            }
        }
        if (alphabet != null) alphabet.clear();
        RPAdvertManager.getInstance(rpApp).deleteObserver(this);
        deleteObservers();

        appInitialised = false;
        appInitialising = false;
    }

}
