/*
 * Builds and holds ordered groups of sections for the home, header, search, catch-up, what's-on
 * and TV screens, and finds the item list behind each section type. getInstance makes one shared
 * manager through the replaceable provider. init must then run to hook the device-configuration
 * callback, read the default inset, register with the location manager and build the maps for TV
 * or non-TV mode. All data lookups go through the application object and return null when it is
 * absent. Configuration changes re-apply content insets to existing sections, and location updates
 * re-title nearby sections on the main thread.
 */
package uk.co.eldavan.base.manager.section;

import android.os.Handler;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.renvolia.framework.utils.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.api.APIManager;
import uk.co.eldavan.base.manager.devices.RPDevicesManager;
import uk.co.eldavan.base.manager.location.RPLocationManager;
import uk.co.eldavan.base.manager.onair.RPOnAirManager;
import uk.co.eldavan.base.model.OnAirItem;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.model.tooltip.RPToolTip;
import uk.co.eldavan.base.tv.util.RPTVUtils;
import uk.co.eldavan.base.utils.RPUtils;

/**
 * Implements Observer so that RPLocationManager can deliver location changes to update(), which is
 * registered in init and removed in cleanUp.
 */
public class RPSectionManager extends Observable implements Observer {

    /**
     * Factory used by getInstance to create the shared manager. It is read only while instance is
     * still null, so a replacement provider must be set before the first getInstance call.
     */
    public static RPSectionManagerProvider provider = new RPDefaultSectionManagerProvider();

    protected RPMainApplication rpApp;
    /**
     * Shared manager, set lazily by getInstance and never cleared by the code here, including
     * cleanUp.
     */
    protected static RPSectionManager instance;
    /**
     * Each section map is keyed by section type and relies on LinkedHashMap insertion order as
     * display order. A map holds at most one section per type; putting the same type again
     * replaces the value but keeps its original position.
     */
    protected LinkedHashMap<RPSection.SectionType, RPSection> homeSections;
    /**
     * Not added to allSections, so getSections never finds the favourite-stations header section
     * through this map.
     */
    protected LinkedHashMap<RPSection.SectionType, RPSection> homeHeaderSections; // header sections for home
    /**
     * Maps searched by getSections. initSections clears and refills it for the chosen mode, so
     * only the maps it adds are reachable by type lookup.
     */
    protected List<LinkedHashMap<RPSection.SectionType, RPSection>> allSections = new ArrayList<>();

    /**
     * Reachable through getSections in non-TV mode, because initSections adds it to allSections.
     */
    protected LinkedHashMap<RPSection.SectionType, RPSection> catchupHeaderSections;

    /**
     * Built only in TV mode by initTVHomeSections. In other modes it stays null and its getter
     * returns null.
     */
    private LinkedHashMap<RPSection.SectionType, RPSection> homeTVSections;
    /**
     * Built only in TV mode. Its content depends on RPTVUtils.isFireTv at build time.
     */
    private LinkedHashMap<RPSection.SectionType, RPSection> tvSearchSections;

    // Search Section
    private LinkedHashMap<RPSection.SectionType, RPSection> searchSections;

    // Catchup Sections
    private LinkedHashMap<RPSection.SectionType, RPSection> catchupSections;

    // Whats On Sections
    private LinkedHashMap<RPSection.SectionType, RPSection> whatsOnSections;

    // Covid19 Sections
    private LinkedHashMap<RPSection.SectionType, RPSection> covid19Sections;

    /**
     * Obtained from RPDevicesManager in init. When it is null, getDeviceConfiguration reports
     * PHONE and initSections takes the non-TV branch.
     */
    private ObservableField<RPDevicesManager.DeviceConfiguration> deviceConfigurationObservable;
    /**
     * Read from the default_content_inset dimension in init. It stays 0 if rpApp is null. It is
     * also the fallback inset for every inset recalculation.
     */
    private float defaultContentInset;
    /**
     * Runs on any property change of the device-configuration field. It only re-applies insets to
     * existing sections and never rebuilds maps or switches between TV and non-TV sets, which are
     * fixed at init.
     */
    private androidx.databinding.Observable.OnPropertyChangedCallback deviceConfigurationChangeCallback = new androidx.databinding.Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
            updateSectionsForConfigChange();
        }
    };

    /**
     * Protected so instances come from the provider. The constructor only stores the application;
     * init does all setup and must be called before section getters return maps.
     */
    protected RPSectionManager(RPMainApplication rpApp) {
        this.rpApp = rpApp;
    }

    /**
     * Order matters here. The configuration field and defaultContentInset are both needed before
     * initSections, because the init methods read getDeviceConfiguration and use
     * defaultContentInset as their starting inset.
     */
    public void init() {
        // Any later call to getDeviceConfiguration reads this observable's current value.
        deviceConfigurationObservable = RPDevicesManager.getInstance(rpApp).getDeviceConfigurationObservable();
        if(deviceConfigurationObservable != null)
            deviceConfigurationObservable.addOnPropertyChangedCallback(deviceConfigurationChangeCallback);
        // Without an application the inset stays 0, and most init methods later return early,
        // leaving their maps null.
        if(rpApp != null) {
            defaultContentInset = rpApp.getResources().getDimension(R.dimen.default_content_inset);
        }
        // Copies the inset into the builder's static default before any section is built, so
        // sections built without setContentInset use the same value.
        RPSection.Builder.defaultContentInset = defaultContentInset;
        // Balanced by deleteObserver in cleanUp. Without that call the location manager keeps a
        // reference to this manager.
        RPLocationManager.getInstance(rpApp).addObserver(this);
        // TV versus non-TV is decided once, here. Later configuration changes do not move the
        // manager between the two sets of maps.
        initSections(deviceConfigurationObservable);
    }

    /**
     * The first call builds the manager through provider.createNewInstance. Every later call
     * returns that same object and ignores the argument passed in.
     */
    public static RPSectionManager getInstance(RPMainApplication rpApp) {
        if (instance == null) {
            instance = provider.createNewInstance(rpApp);
        }
        return instance;
    }

    /**
     * Only a non-null observable whose value is exactly TV selects the TV maps. A null observable,
     * PHONE or either large-screen value builds the phone/tablet maps.
     */
    private void initSections(ObservableField<RPDevicesManager.DeviceConfiguration> deviceConfig) {
        if(deviceConfig != null && deviceConfig.get() == RPDevicesManager.DeviceConfiguration.TV) {
            initTVHomeSections();
            initTVSearchSections();
            // Cleared before refilling so a repeated call does not leave duplicate or stale maps
            // in the getSections search list.
            allSections.clear();
            allSections.add(homeTVSections);
            allSections.add(tvSearchSections);
        } else {
            initHomeSections();
            initHomeHeaderSections();
            initSearchSections();
            initCatchupSection();
            initWhatsOnSections();
            initCatchupHeaderSection();
            // covid19Sections is built here but, like homeHeaderSections, is not added to
            // allSections. It is reachable only through getCovid19Sections.
            initCovid19Sections();
            // Five maps are registered for lookup. Any map whose init method returned early is
            // added as null, and getSection skips it.
            allSections.clear();
            allSections.add(homeSections);
            allSections.add(searchSections);
            allSections.add(catchupSections);
            allSections.add(whatsOnSections);
            allSections.add(catchupHeaderSections);
        }
    }

    /**
     * Search sections get the large-horizontal search inset or the default. What's-on sections
     * always get the default inset.
     */
    private void updateSectionsForConfigChange() {
        updateSearchSectionsForConfigChange();
        updateWhatsOnSectionsForConfigChange();
    }

    //region helper Methods
    public ObservableArrayList<String> getCategories() {
        // Each helper delegates to the application and returns null when rpApp is null. Callers
        // such as isSectionAvailable treat null like an empty list.
        return rpApp != null ? rpApp.getDiscoverCategories() : null;
    }

    public ObservableArrayList<String> getAZListForStations() {
        return rpApp != null ? rpApp.getAlphabet() : null;
    }

    public ObservableArrayList<String> getSearchKeywords() {
        return rpApp != null ? rpApp.getKeywordSuggestions() : null;
    }

    public ObservableArrayList<Services.Service> getSearchStationSuggestions() {
        return rpApp != null ? rpApp.getSearchStationSuggestions() : null;
    }

    public ObservableArrayList<Services.Service> getSearchShowSuggestions() {
        return rpApp != null ? rpApp.getSearchShowSuggestions() : null;
    }

    public ObservableArrayList<Services.Service> getRecent() {
        return rpApp != null ? rpApp.getRecentServices() : null;
    }

    public ObservableArrayList<Services.Service> getFavouriteStations() {
        return rpApp != null ? rpApp.getFavouriteStations() : null;
    }

    public ObservableArrayList<Services.Service> getFavouriteShows() {
        return rpApp != null ? rpApp.getFavouriteOnDemands() : null;
    }

    public ObservableArrayList<Services.Service> getTrendingStations() {
        return rpApp != null ? rpApp.getTrendingStations() : null;
    }

    public ObservableArrayList<Services.Service> getNearbyStations() {
        return rpApp != null ? rpApp.getNearbyStations() : null;
    }

    public ObservableArrayList<Services.Service> getRecommended() {
        return rpApp != null ? rpApp.getRecommended() : null;
    }

    public ObservableArrayList<Services.Service> getRecommendedOnDemand() {
        return rpApp != null ? rpApp.getRecommendedOnDemand() : null;
    }

    public ObservableArrayList<Services.Service> getLatestShows() {
        return rpApp != null ? rpApp.getLatestShows() : null;
    }

    private ObservableArrayList<Services.Service> getSearchLiveResults() {
        return rpApp != null ? rpApp.getLiveSearchResults() : null;
    }

    private ObservableArrayList<Services.Service> getSearchODResults() {
        return rpApp != null ? rpApp.getODSearchResults() : null;
    }

    public ObservableArrayList<String> getRecentSearches() {
        return rpApp != null ? rpApp.getRecentSearches() : null;
    }
    
    private ObservableArrayList<Services.Service> getNowPlaying() {
        return rpApp != null ? rpApp.getNowPlayingService() : null;
    }

    private ObservableArrayList<Services.Service> getLiveServices() {
        return rpApp != null ? rpApp.getLiveServices() : null;
    }

    public ObservableArrayList<Services.Service> getCovid19ODItems() {
        return rpApp != null ? rpApp.getCovid19ODItems() : null;
    }

    public ObservableArrayList<Services.Service> getCovid19LiveItems() {
        return rpApp != null ? rpApp.getCovid19LiveItems() : null;
    }

    /**
     * Asks the application to refresh data for refreshable types. The three recommendation-backed
     * types share one request; every other type does nothing. sectionType must be non-null, since
     * switching on a null enum throws.
     */
    public void getUpdatedServicesForType(RPSection.SectionType sectionType) {
        if (rpApp == null) return;
        switch (sectionType) {
            case RECOMMENDED:
            case RECOMMENDED_ON_DEMAND:
            case TRENDING_STATIONS:
                // One recommendation request serves RECOMMENDED, RECOMMENDED_ON_DEMAND and
                // TRENDING_STATIONS, so refreshing any of these refreshes all three lists.
                rpApp.requestRecommendedServices();
                break;
            case LATEST_EPISODES:
                rpApp.requestLatestShows();
                break;
            case FAVOURITE_SHOWS:
                // Passes the current favourite-shows list so the application can fetch summaries
                // for exactly those shows.
                rpApp.requestSeriesSummaryForShows(getFavouriteShows());
                break;
        }
    }

    /**
     * Only OD_CATEGORY, SEARCH_SUGGESTION_KEYWORDS and SEARCH_RECENT yield strings. Every other
     * type returns null.
     */
    public ObservableArrayList<String> getStringsForType(RPSection.SectionType sectionType) {
        ObservableArrayList<String> stringsForType = null;
        switch (sectionType) {
            case OD_CATEGORY:
                stringsForType = getCategories();
                break;
            case SEARCH_SUGGESTION_KEYWORDS:
                stringsForType = getSearchKeywords();
                break;
            case SEARCH_RECENT:
                stringsForType = getRecentSearches();
                break;
        }
        return stringsForType;
    }

    /**
     * Maps a section type to its service list. Types not listed, such as OD_CATEGORY,
     * WWD_TOOL_TIP, COVID19 or the WHATS_ON types, return null.
     */
    public ObservableArrayList<Services.Service> getServicesForType(RPSection.SectionType sectionType) {
        ObservableArrayList<Services.Service> servicesForType = null;
        switch (sectionType) {
            case RECOMMENDED:
                servicesForType = getRecommended();
                break;

            case RECOMMENDED_ON_DEMAND:
                servicesForType = getRecommendedOnDemand();
                break;
            case TRENDING_STATIONS:
                servicesForType = getTrendingStations();
                break;
            case LATEST_EPISODES:
                servicesForType = getLatestShows();
                break;
            case FAVOURITE_SHOWS:
                servicesForType = getFavouriteShows();
                break;
            case RECENT:
                servicesForType = getRecent();
                break;
            case NEARBY:
                servicesForType = getNearbyStations();
                break;
            case FAVOURITE_STATIONS:
                servicesForType = getFavouriteStations();
                break;
            case SEARCH_SUGGESTION_STATIONS:
                servicesForType = getSearchStationSuggestions();
                break;
            case SEARCH_SUGGESTION_EPISODES:
                servicesForType = getSearchShowSuggestions();
                break;
            case SEARCH_EPISODES:
                servicesForType = getSearchODResults();
                break;
            case SEARCH_STATIONS:
                servicesForType = getSearchLiveResults();
                break;

            case NOW_PLAYING:
                servicesForType = getNowPlaying();
                break;
            // getItemsForSection never reaches this case for a visible A_Z_STATIONS section,
            // because it returns the alphabet list first. Only direct callers get live services
            // here.
            case A_Z_STATIONS:
                servicesForType = getLiveServices();
                break;

            case COVID19_LIVE:
                servicesForType = getCovid19LiveItems();
                break;
            case COVID19_OD:
                servicesForType = getCovid19ODItems();
                break;
        }
        return servicesForType;
    }

    /**
     * Only STATION_NOW_PLAYING has on-air items. All other types return null.
     */
    public ObservableArrayList<OnAirItem> getOnAirForType(RPSection.SectionType sectionType) {
        ObservableArrayList<OnAirItem> onAirsForType = null;
        switch (sectionType) {
            case STATION_NOW_PLAYING:
                onAirsForType = getCurrentStationNowPlayingTracks();
                break;
        }
        return onAirsForType;
    }

    private ObservableArrayList<OnAirItem> getCurrentStationNowPlayingTracks() {
        // Unlike the other helpers, this one does not check rpApp before calling the on-air
        // manager.
        return RPOnAirManager.getInstance(rpApp).getNowPlayingTracks();
    }

    //endregion

    //region get sections methods

    public LinkedHashMap<RPSection.SectionType, RPSection> getAvailableSections(Map<RPSection.SectionType, RPSection> allSections) {
        // Keeps one entry per non-null section, keyed by the section's own sectionType rather than
        // the map key. Unavailable sections stay as null values instead of being dropped, so
        // positions are preserved. For example, RECENT with no items and no empty state plus
        // NEARBY with no items but an empty state give {RECENT=null, NEARBY=section}.
        if(allSections == null) return new LinkedHashMap<>();
        LinkedHashMap<RPSection.SectionType, RPSection> availableSections = new LinkedHashMap<>();

        for (Map.Entry<RPSection.SectionType, RPSection> entry : allSections.entrySet()) {
            RPSection section = entry.getValue();
            // Entries whose value is already null are skipped entirely, so they do not appear in
            // the result at all.
            if (section != null) {
                RPSection.SectionType type = section.sectionType;
                if (!isSectionAvailable(section)) section = null;
                availableSections.put(type, section);
            }
        }
        return availableSections;
    }

    /**
     * A section counts as available when its list is non-empty or it declares an empty state.
     * Tool-tip sections such as WWD_TOOL_TIP and COVID19 have no backing list, so they rely on
     * setHasEmptyState(true) to be shown.
     */
    protected boolean isSectionAvailable(RPSection section) {
        if(section == null) return false;
        List items = getItemsForSection(section);
        return !RPUtils.isEmpty(items) || section.hasEmptyState;
    }

    /**
     * Special types are checked before the general lookup, so A_Z_STATIONS resolves to the
     * alphabet list rather than live services. A hidden section always yields null, making it
     * available only through hasEmptyState. The raw List lets string, service and on-air lists
     * share one return type.
     */
    protected List getItemsForSection(RPSection section) {
        if (section == null) return null;
        List sectionItems = null;
        if (section.sectionType == RPSection.SectionType.OD_CATEGORY && !section.hide) {
            sectionItems = getCategories();
        } else if (section.sectionType == RPSection.SectionType.SEARCH_SUGGESTION_KEYWORDS && !section.hide) {
            sectionItems = getSearchKeywords();
        } else if (section.sectionType == RPSection.SectionType.A_Z_STATIONS && !section.hide) {
            sectionItems = getAZListForStations();
        } else if (section.sectionType == RPSection.SectionType.SEARCH_RECENT && !section.hide) {
            sectionItems = getRecentSearches();
        } else if (section.sectionType == RPSection.SectionType.STATION_NOW_PLAYING && !section.hide) {
            sectionItems = getCurrentStationNowPlayingTracks();
        } else if (!section.hide) {
            sectionItems = getServicesForType(section.sectionType);
        }
        return sectionItems;
    }

    public LinkedHashMap<RPSection.SectionType, RPSection> getHomeSections() {
        return homeSections;
    }

    public LinkedHashMap<RPSection.SectionType, RPSection> getHomeHeaderSections() {
        return homeHeaderSections;
    }

    public LinkedHashMap<RPSection.SectionType, RPSection> getCatchupHeaderSections() {
        return catchupHeaderSections;
    }

    public LinkedHashMap<RPSection.SectionType, RPSection> getHomeTVSections() {
        return homeTVSections;
    }

    public LinkedHashMap<RPSection.SectionType, RPSection> getTVSearchSections() {
        return tvSearchSections;
    }

    public LinkedHashMap<RPSection.SectionType, RPSection> getSearchSections() {
        return searchSections;
    }

    public LinkedHashMap<RPSection.SectionType, RPSection> getCatchupSections() {
        return catchupSections;
    }

    public LinkedHashMap<RPSection.SectionType, RPSection> getWhatsOnSections() {
        return whatsOnSections;
    }

    public LinkedHashMap<RPSection.SectionType, RPSection> getCovid19Sections() {
        return covid19Sections;
    }

    /**
     * Collects one section per registered map that contains the type. In non-TV mode,
     * FAVOURITE_SHOWS is found in catchupSections and catchupHeaderSections, giving two entries,
     * while NEARBY gives one from homeSections. A type that no map contains gives an empty list,
     * never null.
     */
    public List<RPSection> getSections(RPSection.SectionType type) {
        List<RPSection> sectionList = new ArrayList<>();
        for (LinkedHashMap<RPSection.SectionType, RPSection> section : allSections) {
            RPSection s = getSection(section, type);
            if (s != null) sectionList.add(s);
        }
        return sectionList;
    }

    /**
     * Null-safe because a map may be null when its init method returned early without an
     * application.
     */
    private RPSection getSection(LinkedHashMap<RPSection.SectionType, RPSection> sectionList, RPSection.SectionType sectionType) {
        if (sectionList == null || sectionType == null) return null;
        return sectionList.get(sectionType);
    }
    //endregion

    public void updateLocationSectionTitle() {
        // Updates every registered NEARBY section in place. The title is the nearby header string,
        // plus " - " and the location name when that name is non-empty, matching the format used
        // when the section is first built.
        List<RPSection> sections = getSections(RPSection.SectionType.NEARBY);
        for (RPSection section : sections) {
            String currentLocation = RPLocationManager.getInstance(rpApp).getCurrentLocationName();
            section.setTitle(getString(R.string.header_nearby_title) + (Utils.isEmpty(currentLocation) ? "" : " - " + currentLocation));
        }
    }

    //region init Home Sections
    protected void initHomeSections() {
        // Without an application, homeSections stays null and getHomeSections returns null.
        if(rpApp == null) return;
        RPSection recentSection = new RPSection.Builder(RPSection.SectionType.RECENT)
                .setTitle(getString(R.string.header_recent_title))
                .setMore(true)
                .setLayoutType(RPSection.LayoutType.PLAYABLE_ITEM_GRID_STYLE_ONE)
                .setNumOfItemsToDisplay(10)
                .setSpanCount(1)
                .build();

        // The wrong-way-driver tip is added only when its tooltip is not yet handled, the feature
        // is enabled in config, and the recent list is non-empty. This check runs only at build
        // time, so later changes to these conditions do not add or remove it.
        RPSection wrongWayDriverSection = null;
        if(!rpApp.isWWDToolTipHandled() && rpApp.isWrongWayDriverEnabledInConfig() && !RPUtils.isEmpty(getRecent())) {
            wrongWayDriverSection = new RPSection.Builder(RPSection.SectionType.WWD_TOOL_TIP)
                    .setLayoutType(RPSection.LayoutType.TOOL_TIP_WWD)
                    .setHasEmptyState(true)
                    .build();
        }

        RPSection covid19Section = null;
        // The COVID19 tip appears only when APIManager returns a URL for the application's current
        // location at build time.
        if(APIManager.getCOVID19Url(rpApp.currentLocation) != null) {
            covid19Section = new RPSection.Builder(RPSection.SectionType.COVID19)
                    .setLayoutType(RPSection.LayoutType.TOOL_TIP_COVID19)
                    .setHasEmptyState(true)
                    .build();
        }

        RPSection recommendedSection = new RPSection.Builder(RPSection.SectionType.RECOMMENDED)
                .setTitle(getString(R.string.header_recommended_title))
                .setLayoutType(RPSection.LayoutType.PLAYABLE_ITEM_GRID_STYLE_ONE)
                .setMore(true)
                .setCanManualRefresh(true)
                .setNumOfItemsToDisplay(10)
                .setSpanCount(1)
                .setToolTip(RPToolTip.ToolTipType.RECOMMENDED_HOME_PAGE)
                .build();

        // The name is read once for the initial title. Later location changes reach the section
        // through update and updateLocationSectionTitle.
        String locationName = RPLocationManager.getInstance(rpApp).getCurrentLocationName();

        // The empty state keeps the nearby section available even when no stations are found, so
        // it can show the no-stations subtitle and location drawable instead of vanishing.
        RPSection nearbySection = new RPSection.Builder(RPSection.SectionType.NEARBY)
                .setTitle(getString(R.string.header_nearby_title) + (Utils.isEmpty(locationName) ? "" : " - " + locationName))
                .setLayoutType(RPSection.LayoutType.PLAYABLE_ITEM_GRID_STYLE_ONE)
                .setMore(true)
                .setSpanCount(1)
                .setCanManualRefresh(false)
                .setNumOfItemsToDisplay(10)
                .setHasEmptyState(true)
                .setEmptyStateSubTitle(rpApp.getString(R.string.no_stations_text))
                .setEmptyStateDrawable(ContextCompat.getDrawable(rpApp, R.drawable.location))
                .setMinItemsForMore(3)
                .build();

        RPSection azStations = new RPSection.Builder(RPSection.SectionType.A_Z_STATIONS)
                .setTitle(getString(R.string.header_all_stations_title))
                .setLayoutType(RPSection.LayoutType.GENERIC_ITEM_GRID_FIXED)
                .build();

        // Add in order you want sections to appear
        homeSections = new LinkedHashMap<>();
        // Insertion order is display order. The optional COVID19 tip comes first, and the
        // wrong-way-driver tip sits directly after the recent list it depends on.
        if(covid19Section != null) homeSections.put(covid19Section.sectionType, covid19Section);
        homeSections.put(recentSection.sectionType, recentSection);
        if(wrongWayDriverSection != null) homeSections.put(wrongWayDriverSection.sectionType, wrongWayDriverSection);
        homeSections.put(recommendedSection.sectionType, recommendedSection);
        homeSections.put(nearbySection.sectionType, nearbySection);
        homeSections.put(azStations.sectionType, azStations);
    }
    //endregion

    //region init Home header Sections
    private void initHomeHeaderSections() {
        // Holds a single favourite-stations section using the header grid layout.
        if(rpApp == null) return;
        RPSection favouriteSection = new RPSection.Builder(RPSection.SectionType.FAVOURITE_STATIONS)
                .setTitle(getString(R.string.header_favourite_stations_title))
                .setEmptyStateTitle(getString(R.string.favourite_stations_empty_state))
                .setLayoutType(RPSection.LayoutType.PLAYABLE_ITEM_GRID_HEADER)
                .setMore(true)
                .setNumOfItemsToDisplay(10)
                .setSpanCount(1)
                .setToolTip(RPToolTip.ToolTipType.FAVOURITES_HOME_PAGE)
                .build();

        homeHeaderSections = new LinkedHashMap<>();
        homeHeaderSections.put(favouriteSection.sectionType, favouriteSection);
    }
    //endregion

    //region init Catchup header
    private void initCatchupHeaderSection() {
        // Without an application, catchupHeaderSections stays null, and getSections skips it.
        if (rpApp == null) return;

        // Shares the FAVOURITE_SHOWS type with the catch-up map, so both sections appear in
        // getSections(FAVOURITE_SHOWS). Here it carries a title; the catch-up version has none.
        RPSection myShows = new RPSection.Builder(RPSection.SectionType.FAVOURITE_SHOWS)
                .setTitle(rpApp.getString(R.string.header_my_shows_title))
                .setEmptyStateTitle(rpApp.getString(R.string.no_shows_title))
                .setEmptyStateSubTitle(rpApp.getString(R.string.no_shows_sub_title))
                .setLayoutType(RPSection.LayoutType.PLAYABLE_ITEM_GRID_STYLE_TWO)
                .setMore(true)
                .setMinItemsForMore(0)
                .setNumOfItemsToDisplay(10)
                .setSpanCount(1)
                .setToolTip(RPToolTip.ToolTipType.FAVOURITES_HOME_PAGE)
                .build();

        catchupHeaderSections = new LinkedHashMap<>();
        catchupHeaderSections.put(myShows.sectionType, myShows);
    }
    //endregion

    //region init covid19 sections
    private void initCovid19Sections() {
        // Search-style result sections for COVID19 content. They use the search inset only in
        // LARGE_SCREEN_HORIZONTAL; every other configuration keeps the default inset.
        if (rpApp == null) return;
        float horizontalOffset = defaultContentInset;

        final RPDevicesManager.DeviceConfiguration deviceConfiguration = getDeviceConfiguration();
        if(deviceConfiguration == RPDevicesManager.DeviceConfiguration.LARGE_SCREEN_HORIZONTAL) {
            horizontalOffset = getSearchHorizontalOffset();
        }

        // Each of these sections shows 3 items. A more button labelled for stations or shows is
        // configured with a minimum of 3 items.
        RPSection onDemandSection = new RPSection.Builder(RPSection.SectionType.COVID19_LIVE)
                .setTitle(getString(R.string.search_results_stations_title))
                .setMore(true)
                .setMinItemsForMore(3)
                .setMoreButtonText(rpApp.getString(R.string.search_more_stations))
                .setContentInset(horizontalOffset)
                .setNumOfItemsToDisplay(3)
                .setLayoutType(RPSection.LayoutType.PLAYABLE_ITEM_LIST)
                .build();

        RPSection liveSection = new RPSection.Builder(RPSection.SectionType.COVID19_OD)
                .setTitle(getString(R.string.search_results_shows_title))
                .setMore(true)
                .setMinItemsForMore(3)
                .setContentInset(horizontalOffset)
                .setMoreButtonText(rpApp.getString(R.string.search_more_shows))
                .setNumOfItemsToDisplay(3)
                .setLayoutType(RPSection.LayoutType.PLAYABLE_ITEM_LIST)
                .build();

        // Keys come from sectionType, so the map order is COVID19_LIVE then COVID19_OD, whatever
        // the local variable names say.
        covid19Sections = new LinkedHashMap<>();
        covid19Sections.put(onDemandSection.sectionType, onDemandSection);
        covid19Sections.put(liveSection.sectionType, liveSection);
    }
    //endregion

    //region init TV Home Sections
    private void initTVHomeSections() {
        // TV home sections use Integer.MAX_VALUE as the display count instead of the 10 used on
        // the phone home screen.
        if(rpApp == null) return;
        RPSection azStations = new RPSection.Builder(RPSection.SectionType.A_Z_STATIONS)
                .setTitle(getString(R.string.tv_header_all_stations_title))
                .setLayoutType(RPSection.LayoutType.GENERIC_ITEM_GRID_FIXED)
                .setNumOfItemsToDisplay(Integer.MAX_VALUE)
                .build();

        RPSection favouritesSection = new RPSection.Builder(RPSection.SectionType.FAVOURITE_STATIONS)
                .setTitle(getString(R.string.header_favourite_stations_title))
                .setEmptyStateTitle(getString(R.string.favourite_stations_empty_state))
                .setLayoutType(RPSection.LayoutType.PLAYABLE_ITEM_GRID_STYLE_ONE)
                .setMore(true)
                .setNumOfItemsToDisplay(Integer.MAX_VALUE)
                .setSpanCount(1)
                .build();

        RPSection recentSection = new RPSection.Builder(RPSection.SectionType.RECENT)
                .setTitle(getString(R.string.header_recent_title))
                .setLayoutType(RPSection.LayoutType.PLAYABLE_ITEM_GRID_STYLE_ONE)
                .setNumOfItemsToDisplay(Integer.MAX_VALUE)
                .setSpanCount(1)
                .build();

        RPSection latestShowsSection = new RPSection.Builder(RPSection.SectionType.LATEST_EPISODES)
                .setTitle(getString(R.string.header_latest_shows_title))
                .setLayoutType(RPSection.LayoutType.PLAYABLE_ITEM_GRID_STYLE_ONE)
                .setMore(true)
                .setSpanCount(1)
                .setCanManualRefresh(true)
                .setNumOfItemsToDisplay(Integer.MAX_VALUE)
                .build();

        RPSection recommendedSection = new RPSection.Builder(RPSection.SectionType.RECOMMENDED)
                .setTitle(getString(R.string.header_recommended_title))
                .setLayoutType(RPSection.LayoutType.PLAYABLE_ITEM_GRID_STYLE_ONE)
                .setMore(true)
                .setCanManualRefresh(true)
                .setNumOfItemsToDisplay(Integer.MAX_VALUE)
                .setSpanCount(1)
                .build();

        RPSection myShowsSection = new RPSection.Builder(RPSection.SectionType.FAVOURITE_SHOWS)
                .setTitle(getString(R.string.header_my_shows_title))
                .setEmptyStateTitle(getString(R.string.favourite_shows_empty_state))
                .setLayoutType(RPSection.LayoutType.PLAYABLE_ITEM_GRID_STYLE_ONE)
                .setMore(true)
                .setCanManualRefresh(true)
                .setSpanCount(1)
                .setNumOfItemsToDisplay(Integer.MAX_VALUE)
                .build();

        // On TV, the A-Z station grid comes first, followed by favourites, recent, latest shows,
        // recommended and my shows.
        homeTVSections = new LinkedHashMap<>();
        homeTVSections.put(azStations.sectionType, azStations);
        homeTVSections.put(favouritesSection.sectionType, favouritesSection);
        homeTVSections.put(recentSection.sectionType, recentSection);
        homeTVSections.put(latestShowsSection.sectionType, latestShowsSection);
        homeTVSections.put(recommendedSection.sectionType, recommendedSection);
        homeTVSections.put(myShowsSection.sectionType, myShowsSection);
    }
    //endregion

    //region init Search Sections
    private void initSearchSections() {
        // Has no rpApp guard, and setMoreButtonText calls rpApp.getString directly, so a non-null
        // application is required. The inset is the search inset in LARGE_SCREEN_HORIZONTAL and
        // the default otherwise.
        float horizontalOffset = defaultContentInset;

        final RPDevicesManager.DeviceConfiguration deviceConfiguration = getDeviceConfiguration();
        if(deviceConfiguration == RPDevicesManager.DeviceConfiguration.LARGE_SCREEN_HORIZONTAL) {
            horizontalOffset = getSearchHorizontalOffset();
        }

        RPSection recentSection = new RPSection.Builder(RPSection.SectionType.SEARCH_RECENT)
                .setTitle(getString(R.string.search_recent_search_title))
                .setContentInset(horizontalOffset)
                .setLayoutType(RPSection.LayoutType.GENERIC_ITEM_LIST)
                .build();

        RPSection suggestedStationSection = new RPSection.Builder(RPSection.SectionType.SEARCH_SUGGESTION_STATIONS)
                .setTitle(getString(R.string.search_results_stations_title))
                .setMore(false)
                .setContentInset(horizontalOffset)
                .setNumOfItemsToDisplay(3)
                .setLayoutType(RPSection.LayoutType.PLAYABLE_ITEM_LIST)
                .build();

        RPSection suggestedEpisodeSection = new RPSection.Builder(RPSection.SectionType.SEARCH_SUGGESTION_EPISODES)
                .setTitle(getString(R.string.search_results_shows_title))
                .setMore(false)
                .setContentInset(horizontalOffset)
                .setNumOfItemsToDisplay(3)
                .setLayoutType(RPSection.LayoutType.PLAYABLE_ITEM_LIST)
                .build();

        // The map key comes from the section's type, so this section is stored under
        // SEARCH_STATIONS despite the variable name.
        RPSection episodesSection = new RPSection.Builder(RPSection.SectionType.SEARCH_STATIONS)
                .setTitle(getString(R.string.search_results_stations_title))
                .setMore(true)
                .setMinItemsForMore(3)
                .setContentInset(horizontalOffset)
                .setMoreButtonText(rpApp.getString(R.string.search_more_stations))
                .setNumOfItemsToDisplay(3)
                .setLayoutType(RPSection.LayoutType.PLAYABLE_ITEM_LIST)
                .build();

        RPSection stationsSection = new RPSection.Builder(RPSection.SectionType.SEARCH_EPISODES)
                .setTitle(getString(R.string.search_results_episodes_title))
                .setMore(true)
                .setMinItemsForMore(3)
                .setContentInset(horizontalOffset)
                .setNumOfItemsToDisplay(3)
                .setMoreButtonText(rpApp.getString(R.string.search_more_episodes))
                .setLayoutType(RPSection.LayoutType.PLAYABLE_ITEM_LIST)
                .build();

        // Display order is recent searches, station suggestions, show suggestions, station
        // results, then episode results.
        searchSections = new LinkedHashMap<>();
        searchSections.put(recentSection.sectionType, recentSection);
        searchSections.put(suggestedStationSection.sectionType, suggestedStationSection);
        searchSections.put(suggestedEpisodeSection.sectionType, suggestedEpisodeSection);
        searchSections.put(episodesSection.sectionType, episodesSection);
        searchSections.put(stationsSection.sectionType, stationsSection);
    }
    //endregion

    //region init TV Search Sections
    private void initTVSearchSections() {
        // Mirrors initSearchSections without the recent-search section. The result sections here
        // do not set a minimum item count for the more button.
        float horizontalOffset = defaultContentInset;

        final RPDevicesManager.DeviceConfiguration deviceConfiguration = getDeviceConfiguration();
        if(deviceConfiguration == RPDevicesManager.DeviceConfiguration.LARGE_SCREEN_HORIZONTAL) {
            horizontalOffset = getSearchHorizontalOffset();
        }

        RPSection suggestedStationSection = new RPSection.Builder(RPSection.SectionType.SEARCH_SUGGESTION_STATIONS)
                .setTitle(getString(R.string.search_results_stations_title))
                .setMore(false)
                .setContentInset(horizontalOffset)
                .setNumOfItemsToDisplay(3)
                .setLayoutType(RPSection.LayoutType.PLAYABLE_ITEM_LIST)
                .build();

        RPSection suggestedEpisodeSection = new RPSection.Builder(RPSection.SectionType.SEARCH_SUGGESTION_EPISODES)
                .setTitle(getString(R.string.search_results_shows_title))
                .setMore(false)
                .setContentInset(horizontalOffset)
                .setNumOfItemsToDisplay(3)
                .setLayoutType(RPSection.LayoutType.PLAYABLE_ITEM_LIST)
                .build();

        RPSection episodesSection = new RPSection.Builder(RPSection.SectionType.SEARCH_STATIONS)
                .setTitle(getString(R.string.search_results_stations_title))
                .setMore(true)
                .setContentInset(horizontalOffset)
                .setMoreButtonText(rpApp.getString(R.string.search_more_stations))
                .setNumOfItemsToDisplay(3)
                .setLayoutType(RPSection.LayoutType.PLAYABLE_ITEM_LIST)
                .build();

        RPSection stationsSection = new RPSection.Builder(RPSection.SectionType.SEARCH_EPISODES)
                .setTitle(getString(R.string.search_results_episodes_title))
                .setMore(true)
                .setContentInset(horizontalOffset)
                .setNumOfItemsToDisplay(3)
                .setMoreButtonText(rpApp.getString(R.string.search_more_episodes))
                .setLayoutType(RPSection.LayoutType.PLAYABLE_ITEM_LIST)
                .build();

        tvSearchSections = new LinkedHashMap<>();
        // Search suggestions are not shown on Fire TV
        if(RPTVUtils.isFireTv() == false) {
            // When the suggestions are left out, getSections for either suggestion type returns no
            // TV section.
            tvSearchSections.put(suggestedStationSection.sectionType, suggestedStationSection);
            tvSearchSections.put(suggestedEpisodeSection.sectionType, suggestedEpisodeSection);
        }
        // Result sections are always added, so TV search has at least these two entries.
        tvSearchSections.put(episodesSection.sectionType, episodesSection);
        tvSearchSections.put(stationsSection.sectionType, stationsSection);
    }
    //endregion

    private void updateSearchSectionsForConfigChange() {
        // Recomputes the inset the same way the search init does. Switching to
        // LARGE_SCREEN_HORIZONTAL applies the search_content_inset dimension to every section;
        // switching to any other value restores defaultContentInset.
        float horizontalOffset = defaultContentInset;
        final RPDevicesManager.DeviceConfiguration deviceConfiguration = getDeviceConfiguration();
        if(deviceConfiguration == RPDevicesManager.DeviceConfiguration.LARGE_SCREEN_HORIZONTAL) {
            horizontalOffset = getSearchHorizontalOffset();
        }

        // In TV mode searchSections is null, and only the TV search map exists, so there is
        // nothing to update.
        LinkedHashMap<RPSection.SectionType, RPSection> sections = getSearchSections();
        if(sections == null) return;
        Collection<RPSection> sectionValues = sections.values();
        for(RPSection currSection : sectionValues) {
            // Writes through each section's contentInset field rather than rebuilding sections, so
            // existing section objects keep their identity and only the inset value changes.
            currSection.contentInset.set(horizontalOffset);
        }
    }

    /**
     * Returns 0 without an application, which would give large-horizontal search sections no
     * inset.
     */
    private float getSearchHorizontalOffset() {
        if(rpApp == null) return 0;
        return rpApp.getResources().getDimension(R.dimen.search_content_inset);
    }

    //region init catchup sections
    private void initCatchupSection() {
        // Has no rpApp guard and calls rpApp.getString directly, so it needs a non-null
        // application. This My Shows section has no title, and it enables the empty state, so it
        // is always available.
        RPSection myShows = new RPSection.Builder(RPSection.SectionType.FAVOURITE_SHOWS)
                .setEmptyStateTitle(rpApp.getString(R.string.no_shows_title))
                .setEmptyStateSubTitle(rpApp.getString(R.string.no_shows_sub_title))
                .setLayoutType(RPSection.LayoutType.PLAYABLE_ITEM_GRID_STYLE_TWO)
                .setMore(true)
                .setHasEmptyState(true)
                .setMinItemsForMore(0)
                .setNumOfItemsToDisplay(10)
                .setSpanCount(1)
                .setToolTip(RPToolTip.ToolTipType.FAVOURITES_HOME_PAGE)
                .build();

        RPSection suggestedForYouSection = new RPSection.Builder(RPSection.SectionType.RECOMMENDED_ON_DEMAND)
                .setTitle(getString(R.string.header_shows_for_you_title))
                .setLayoutType(rpApp.isLargeScreen() ? RPSection.LayoutType.PLAYABLE_ITEM_GRID_STYLE_THREE : RPSection.LayoutType.PLAYABLE_ITEM_GRID_STYLE_ONE)
                .setSpanCount(1)
                .setMore(true)
                .setCanManualRefresh(true)
                .setNumOfItemsToDisplay(10)
                .build();

        // Uses a span count of 2, the only section in this map set to two rows from the start.
        RPSection latestEpisodesSection = new RPSection.Builder(RPSection.SectionType.LATEST_EPISODES)
                .setTitle(getString(R.string.header_latest_episodes_title))
                .setLayoutType(RPSection.LayoutType.PLAYABLE_ITEM_GRID_STYLE_FOUR)
                .setSpanCount(2)
                .setMore(true)
                .setCanManualRefresh(true)
                .setNumOfItemsToDisplay(10)
                .build();

        RPSection exploreSection = new RPSection.Builder(RPSection.SectionType.OD_CATEGORY)
                .setTitle(getString(R.string.header_show_categories_title))
                .setLayoutType(RPSection.LayoutType.GENERIC_ITEM_GRID)
                .setSpanCount(!rpApp.isLargeScreen() ?  2 : 1)
                .build();

        // Add in order you want sections to appear
        catchupSections = new LinkedHashMap<>();
        // Display order is my shows, shows for you, latest episodes, then categories.
        catchupSections.put(myShows.sectionType, myShows);
        catchupSections.put(suggestedForYouSection.sectionType, suggestedForYouSection);
        catchupSections.put(latestEpisodesSection.sectionType, latestEpisodesSection);
        catchupSections.put(exploreSection.sectionType, exploreSection);
    }
    //endregion

    private void initWhatsOnSections() {
        // Every what's-on section starts with defaultContentInset, whatever the device
        // configuration.
        if(rpApp == null) return;
        final RPDevicesManager.DeviceConfiguration deviceConfiguration = getDeviceConfiguration();
        final boolean isLargeScreen = deviceConfiguration == RPDevicesManager.DeviceConfiguration.LARGE_SCREEN_HORIZONTAL;
        float horizontalOffset = defaultContentInset;

        RPSection latestEpisodesSection = new RPSection.Builder(RPSection.SectionType.WHATS_ON_CATCHUP)
                .setHeaderStyle(RPSection.HeaderStyle.STYLE_ONE)
                .setTitle(getString(R.string.header_latest_episodes_title))
                .setSpanCount(1)
                .setMore(true)
                .setLayoutType(RPSection.LayoutType.PLAYABLE_ITEM_GRID_STYLE_ONE)
                .setContentInset(horizontalOffset)
                .build();

        RPSection onAirSection = new RPSection.Builder(RPSection.SectionType.STATION_NOW_PLAYING)
                .setHeaderStyle(RPSection.HeaderStyle.STYLE_ONE)
                .setTitle(getString(R.string.header_last_songs_played))
                .setSpanCount(1)
                .setMore(false)
                .setLayoutType(RPSection.LayoutType.ON_AIR_ITEMS_GRID)
                .setContentInset(horizontalOffset)
                .build();

        RPSection showsSection = new RPSection.Builder(RPSection.SectionType.WHATS_ON_SHOWS)
                .setHeaderStyle(RPSection.HeaderStyle.STYLE_ONE)
                .setTitle(getString(R.string.header_catchup))
                .setSpanCount(1)
                .setMore(true)
                .setLayoutType(RPSection.LayoutType.PLAYABLE_ITEM_GRID_STYLE_ONE)
                .setContentInset(horizontalOffset)
                .build();

        RPSection buttonsSection = new RPSection.Builder(RPSection.SectionType.WHATS_ON_CONTACT_BUTTONS)
                .setLayoutType(RPSection.LayoutType.CONTACT_BUTTONS)
                .setContentInset(horizontalOffset)
                .setNumOfItemsToDisplay(10)
                .build();

        whatsOnSections = new LinkedHashMap<>();
        // The on-air tracks section comes first, followed by latest episodes, shows and the
        // contact buttons.
        whatsOnSections.put(onAirSection.sectionType, onAirSection);
        whatsOnSections.put(latestEpisodesSection.sectionType, latestEpisodesSection);
        whatsOnSections.put(showsSection.sectionType, showsSection);
        whatsOnSections.put(buttonsSection.sectionType, buttonsSection);
    }

    private void updateWhatsOnSectionsForConfigChange() {
        // Always resets what's-on sections to defaultContentInset, so a configuration change never
        // gives them the search inset.
        float horizontalOffset = defaultContentInset;
        final RPDevicesManager.DeviceConfiguration deviceConfiguration = getDeviceConfiguration();
        final boolean isLargeScreen = deviceConfiguration == RPDevicesManager.DeviceConfiguration.LARGE_SCREEN_HORIZONTAL;

        // In TV mode whatsOnSections is null, so there is nothing to update.
        LinkedHashMap<RPSection.SectionType, RPSection> sections = getWhatsOnSections();
        if(sections == null) return;
        Collection<RPSection> sectionValues = sections.values();
        for(RPSection currSection : sectionValues) {
            currSection.contentInset.set(horizontalOffset);
        }
    }

    public void cleanUp() {
        // Detaches both listeners registered in init. The singleton and its maps stay in place,
        // but configuration and location changes no longer update them.
        if(deviceConfigurationObservable != null) deviceConfigurationObservable.removeOnPropertyChangedCallback(deviceConfigurationChangeCallback);
        RPLocationManager.getInstance(rpApp).deleteObserver(this);
    }

    //region Secondary methods
    private RPDevicesManager.DeviceConfiguration getDeviceConfiguration() {
        // PHONE is the fallback when no configuration observable was obtained, which leads the
        // init methods to use the default inset.
        return deviceConfigurationObservable == null ? RPDevicesManager.DeviceConfiguration.PHONE : deviceConfigurationObservable.get();
    }

    /**
     * Counts both large-screen orientations. The inset logic elsewhere checks only
     * LARGE_SCREEN_HORIZONTAL.
     */
    protected boolean isLargeScreen() {
        RPDevicesManager.DeviceConfiguration deviceConfiguration = getDeviceConfiguration();
        return deviceConfiguration == RPDevicesManager.DeviceConfiguration.LARGE_SCREEN_HORIZONTAL
                || deviceConfiguration == RPDevicesManager.DeviceConfiguration.LARGE_SCREEN_VERTICAL;
    }

    /**
     * Returns null without an application. Titles built through it would then be null.
     */
    protected String getString(int resId) {
        return rpApp != null ? rpApp.getString(resId) : null;
    }

    /**
     * False when there is no application.
     */
    protected boolean isFirstRun() {
        return rpApp != null ? rpApp.isFirstRun() : false;
    }
    //endregion


    @Override
    public void update(Observable o, Object arg) {
        // Only notifications from RPLocationManager are handled; the argument is ignored.
        if(rpApp == null) return;
        if(o instanceof RPLocationManager) {
            // Posts to the main looper so that section titles change on the main thread, whatever
            // thread sent the notification.
            new Handler(rpApp.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    updateLocationSectionTitle();
                }
            });
        }
    }
}
