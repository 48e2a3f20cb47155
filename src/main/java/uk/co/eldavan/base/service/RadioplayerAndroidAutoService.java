/*
 * Serves the app's stations and on-demand shows to Android Auto through a media-browser service:
 * getChildren builds the browse tree from the application's favourites, recommended, nearby and
 * A–Z station lists. Each playable branch stores the metadata map it last built, and
 * playFromMediaId later turns that same map into the session queue before it starts the chosen
 * service. Voice search runs a background feed whose result arrives in update, which queues every
 * hit and plays the first one. preLoadQueue restores the most recent service as a one-item queue
 * and hooks data-binding callbacks so now-playing text changes push fresh metadata. onUnbind
 * removes those callbacks again.
 */
package uk.co.eldavan.base.service;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.renvolia.framework.androidauto.AimAndroidAutoService;
import com.renvolia.framework.androidauto.QueueHelper;
import com.renvolia.framework.controller.MainApplication;
import com.renvolia.framework.player.StreamingApplication;
import com.renvolia.framework.utils.Installation;
import com.renvolia.framework.utils.Log;
import com.renvolia.framework.utils.MediaSessionHandler;
import com.renvolia.framework.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Observer;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.androidautoutils.MediaIDHelper;
import uk.co.eldavan.base.androidautoutils.MetaDataHelper;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.analytics.RPAnalyticsManager;
import uk.co.eldavan.base.manager.api.APIManager;
import uk.co.eldavan.base.manager.location.RPLocationManager;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.manager.startup.AppInitialisedListener;
import uk.co.eldavan.base.manager.startup.RPStartupManager;
import uk.co.eldavan.base.model.OnDemandEpisodesFeed;
import uk.co.eldavan.base.model.SearchJSONFeed;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.RPUtils;

/**
 * Both generic arguments are Services.Service. The class also implements AppInitialisedListener,
 * so the startup manager can report back through onAppInitialised once initApp finishes.
 */
public class RadioplayerAndroidAutoService extends AimAndroidAutoService<Services.Service, Services.Service> implements AppInitialisedListener {

    public static final String CUSTOM_ACTION_ADD_TO_FAVOURITES = ".action.ADD_TO_FAVOURITES";
    public static final String CUSTOM_ACTION_REMOVE_FROM_FAVOURITES = ".action.REMOVE_FROM_FAVOURITES";
    public static final String AIM_ACTION_REWIND = ".action.AIM_REWIND";
    public static final String AIM_ACTION_FAST_FORWARD = ".action.AIM_FAST_FORWARD";

    private static final int MAX_STATION_LIST_SIZE = 1000;
    private static final long NOW_PLAYING_UPDATE_INTERVAL_MS = 5000L;

    private RPMainApplication rpApp;
    /**
     * Filled by generateServicesAlphabetMap during preLoadQueue, keyed by each live service's
     * alphanumeric key. getStationsForLetter reads it with a lower-cased letter, so a letter whose
     * key is missing yields a null list for MetaDataHelper.
     */
    public HashMap<String, ArrayList<Services.Service>> servicesByAlphabetIndex = new HashMap<>();

    /**
     * Each of these maps is rebuilt whenever its browse branch is loaded. playFromMediaId later
     * reads the matching map to build the queue, so a branch that has never been opened leaves its
     * map null.
     */
    private HashMap<String, MediaMetadataCompat> mLocationListById;
    private HashMap<String, MediaMetadataCompat> mFavouriteStationListById;
    private HashMap<String, MediaMetadataCompat> mFavouriteShowListById;
    private HashMap<String, MediaMetadataCompat> mSearchById;
    private HashMap<String, MediaMetadataCompat> mStationsForLetterListById;
    private HashMap<String, MediaMetadataCompat> mLastPlayedStation;
    private HashMap<String, MediaMetadataCompat> mLastPlayedOd;
    private HashMap<String, MediaMetadataCompat> mRecommendedListById;
    /**
     * The service whose nowPlayingText currently carries onNowPlayingChangedCallback. It is
     * tracked so the callback can be moved off it when the current service changes, and removed in
     * onUnbind.
     */
    private Services.Service currentService;
    private ObservableField<Services.Service> currentServiceObserver;
    /**
     * Episodes fetched asynchronously for a favourite series, keyed by odId. Playing from the
     * favourite-show queue looks services up here rather than in the global Services catalogue.
     */
    public HashMap<String, Services.Service> favouriteSeriesEpisodesById = new HashMap<>();

    public static final String CONTENT_STYLE_SUPPORTED = "android.media.browse.CONTENT_STYLE_SUPPORTED";
    public static final String CONTENT_STYLE_BROWSABLE_HINT = "android.media.browse.CONTENT_STYLE_BROWSABLE_HINT";
    public static final String CONTENT_STYLE_PLAYABLE_HINT = "android.media.browse.CONTENT_STYLE_PLAYABLE_HINT";

    public static final int CONTENT_STYLE_LIST_ITEM_HINT_VALUE = 1;
    public static final int CONTENT_STYLE_GRID_ITEM_HINT_VALUE = 2;

    /**
     * The query of the search in flight, kept only so the no-results speech can repeat it. It is
     * reset to null once the search feed reports.
     */
    private String pendingSearchQuery;
    private SearchJSONFeed searchFeed;
    private ArrayList<Services.Service> search;

    /**
     * Local playback state used here. handlePlay* sets buffering, pause/resume sets paused,
     * playing or stopped, and playFromMediaId turns paused into stopped before starting something
     * new.
     */
    private int mState;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // The cast fails if the process's Application is not RPMainApplication. In that case
            // the shared singleton is used instead, so rpApp is non-null in either case.
            rpApp = (RPMainApplication) getApplication();
        } catch (ClassCastException e) {
            e.printStackTrace();
            rpApp = RPMainApplication.getInstance();
        }
        // The search feed is created once per service instance and reused for every query.
        // startSearchFeeds only stops and reconfigures it.
        searchFeed = new SearchJSONFeed(Installation.id(rpApp));
    }

    @Override
    protected Bundle getExtras() {
        // Browsable nodes are shown as list rows and playable nodes as grid tiles by default.
        // getFavouriteShows overrides the playable hint per item.
        Bundle extras = new Bundle();
        extras.putBoolean(CONTENT_STYLE_SUPPORTED, true);
        extras.putInt(CONTENT_STYLE_BROWSABLE_HINT, CONTENT_STYLE_LIST_ITEM_HINT_VALUE);
        extras.putInt(CONTENT_STYLE_PLAYABLE_HINT, CONTENT_STYLE_GRID_ITEM_HINT_VALUE);
        return extras;
    }

    @Override
    protected void initialiseFramework() {
        Log.d("Android Auto : initialiseFramework");

        // The app's service classes and config location are pushed into the application before
        // initFramework runs, because initFramework is handed this service and starts from that
        // configuration. Network is marked not required here, so start-up does not depend on
        // connectivity.
        rpApp.setStreamingService(rpApp.getStreamingServiceClass());
        rpApp.setOnDemandService(rpApp.getOnDemandServiceClass());
        rpApp.setChromecastServiceClass(rpApp.getChromecastServiceClass());
        rpApp.setIntroActivityClass(rpApp.getIntroActivityClass());
        configUrl = rpApp.getConfigUrl();
        configResId = rpApp.getConfigResourceId();
        rpApp.setNetworkRequired(false);
        rpApp.setConfigLocation(configUrl, configResId);

        rpApp.initFramework(this, true);
    }

    @Override
    public boolean isAppInitialised() {
        // Delegates to the startup manager. The base class can use this to decide between serving
        // content now and calling initialiseApp first.
        return RPStartupManager.getInstance(rpApp).isAppInitialised();
    }

    @Override
    protected void initialiseApp() {
        // Once initialisation completes, the manager calls back through onAppInitialised on this
        // listener.
        RPStartupManager.getInstance(rpApp).initApp(this, true);
    }

    @Override
    protected Pair<Boolean, List<MediaBrowserCompat.MediaItem>> getChildren(String parentId) {
        // loading is set to true only for a favourite series whose episodes must be fetched over
        // the network. The returned pair then tells the caller that the result will be sent later
        // through pendingResult.
        List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
        boolean loading = false;

        // Branch order matters: exact IDs are tested before the contains checks. For example,
        // "__BY_FAVORITE_SHOW__" alone lists the shows, while "__BY_FAVORITE_SHOW__###42" falls
        // through to the later contains branch and lists episodes.
        if ("__ROOT__".equals(parentId)) {

            Log.d("OnLoadChildren.ROOT");

            // "All stations" is always offered. Favourites, recommended and location appear only
            // when their source list or location setting is non-empty.
            mediaItems.add(generateBrowsableMediaItem("__ALL_STATIONS__", getString(R.string.android_auto_browse_all_stations), "/drawable/rp_auto_stationlist"));

            if(hasFavourites()){
                mediaItems.add(generateBrowsableMediaItem("__BY_FAVOURITE__", getString(R.string.android_auto_browse_favourites), "/drawable/rp_auto_heart"));
            }

            if(hasRecommended()){
                mediaItems.add(generateBrowsableMediaItem("__BY_RECOMMENDED__", getString(R.string.android_auto_browse_recommended), "/drawable/rp_auto_recommended"));
            }

            if(hasLocation()){
                mediaItems.add(generateBrowsableMediaItem("__BY_LOCATION__", getString(R.string.android_auto_browse_location), "/drawable/rp_auto_location"));
            }

        } else if ("__ALL_STATIONS__".equals(parentId)){

            // getAToZList returns null when the application has no A–Z list, so the emptiness
            // check keeps null out of addAll.
            List<MediaBrowserCompat.MediaItem> list = getAToZList();
            if(!RPUtils.isEmpty(list)){
                mediaItems.addAll(list);
            }
            RPAnalyticsManager.getInstance(rpApp).pageViewCar("Station List");

        } else if ("__BY_FAVORITE_SHOW__".equals(parentId)) {

            Log.d("OnLoadChildren.FAVOURITE_SHOW");
            mediaItems = getFavouriteShows();

        } else if (parentId.contains("__STATIONS_FOR_LETTER__")) {
            // The letter is the last character of the ID. For example, "__STATIONS_FOR_LETTER__B"
            // gives "B", which is then looked up as "b".
            String letter = parentId.substring(parentId.length() - 1);

            List<MediaBrowserCompat.MediaItem> list = getStationsForLetter(letter);
            if(!RPUtils.isEmpty(list)){
                mediaItems.addAll(list);
            }

        } else if ("__BY_FAVOURITE__".equals(parentId)) {

            Log.d("OnLoadChildren.FAVOURITE");

            if(hasFavouriteStations()){
                mediaItems.add(generateBrowsableMediaItem("__BY_FAVORITE_STATION__", getString(R.string.android_auto_browse_favourite_stations), "/drawable/rp_auto_stationlist"));
            }

            if(hasFavouriteShows()){
                mediaItems.add(generateBrowsableMediaItem("__BY_FAVORITE_SHOW__", getString(R.string.android_auto_browse_favourite_shows), "/drawable/rp_auto_catchup"));
            }

        } else if ("__BY_FAVORITE_STATION__".equals(parentId)) {

            Log.d("OnLoadChildren.FAVOURITE_STATION");
            mediaItems = getFavouriteStations();
            RPAnalyticsManager.getInstance(rpApp).pageViewCar("My Stations");

        } else if (parentId.contains("__BY_FAVORITE_SHOW__")) {

            Log.d("OnLoadChildren.FAVOURITE_SHOW");
            // A show ID is "__BY_FAVORITE_SHOW__###<id>", so a valid split gives exactly two parts
            // with the favourite's ID second. Any other shape returns an empty list.
            String[] parts = parentId.split("###");
            if (RPUtils.isEmpty(parts) || parts.length != 2) {
                mediaItems = new ArrayList<>();

            } else {

                Services.Service favourite = getFavouriteShow(parts[1]);
                if(favourite == null){
                    mediaItems = new ArrayList<>();
                } else if(RPUtils.isEmpty(favourite.getSeriesId())){
                    mediaItems = getFavouriteShowEpisodes(favourite);
                } else {
                    // The two-argument overload starts the fetch and returns true, unless seriesId
                    // is null. True marks the result as loading, so no items are returned now.
                    if(getFavouriteShowEpisodes(favourite.getSeriesId(), favourite.getLiveServiceId())){
                        loading = true;
                    } else {
                        mediaItems = new ArrayList<>();
                    }
                }
            }

        } else if ("__BY_RECOMMENDED__".equals(parentId)) {

            Log.d("OnLoadChildren.RECOMMENDED");
            mediaItems = getRecommendedMetadata();
            RPAnalyticsManager.getInstance(rpApp).pageViewCar("Recommended");

        } else if ("__BY_LOCATION__".equals(parentId)) {

            Log.d("OnLoadChildren.LOCATION");
            mediaItems = getLocationMetadata();
        }

        return new Pair<>(loading, mediaItems);
    }

    private boolean hasFavourites(){
        return hasFavouriteShows() || hasFavouriteStations();
    }

    private boolean hasFavouriteShows() {
        List<Services.Service> shows = rpApp.getFavouriteOnDemands();
        return shows != null && shows.size() > 0;
    }

    private boolean hasFavouriteStations() {
        List<Services.Service> stations = rpApp.getFavouriteStations();
        return stations != null && stations.size() > 0;
    }

    private boolean hasLocation(){
        // A location branch is shown when the user has set a custom location, or when either a
        // tracked location name or a custom location value exists.
        return RPLocationManager.getInstance(rpApp).userHasSetCustomLocation() || RPLocationManager.getInstance(rpApp).getTrackedLocationName() != null || RPLocationManager.getInstance(rpApp).getCustomLocation() != null;
    }

    private boolean hasRecommended(){
        List<Services.Service> recommendedList = rpApp.getRecommendedStations();
        return recommendedList != null && recommendedList.size() > 0;
    }

    private MediaBrowserCompat.MediaItem generateBrowsableMediaItem(String mediaId, String title, String uri){
        return new MediaBrowserCompat.MediaItem(new MediaDescriptionCompat.Builder()
                .setMediaId(mediaId)
                .setTitle(title)
                .setIconUri(Uri.parse("android.resource://" + getApplicationContext().getPackageName() + uri))
                .build(), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
    }

    private List<MediaBrowserCompat.MediaItem> getAToZList() {
        // Returns null rather than an empty list when no A–Z list is available. getChildren guards
        // for that.
        ObservableArrayList<String> azList = rpApp.getAZListForStations();
        if (azList == null) {
            return null;
        }

        List<MediaBrowserCompat.MediaItem> outList = new ArrayList<>();
        for (String letter : azList) {
            // The "#" bucket is shown as "123" but keeps "#" in its media ID, so
            // getStationsForLetter looks up "#".
            String title = Utils.safeStringCompare(letter, "#") ? "123" : letter;
            MediaBrowserCompat.MediaItem item = new MediaBrowserCompat.MediaItem(new MediaDescriptionCompat.Builder()
                    .setMediaId("__STATIONS_FOR_LETTER__" + letter)
                    .setTitle(title)
                    .build(), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
            outList.add(item);
        }

        return outList;
    }

    /**
     * Rebuilds mStationsForLetterListById on every call. A later play request therefore queues the
     * letter the user opened most recently.
     */
    private List<MediaBrowserCompat.MediaItem> getStationsForLetter(String letter) {
        if (letter == null) {
            return new ArrayList<>();
        }

        mStationsForLetterListById = MetaDataHelper.createMediaMetaData(servicesByAlphabetIndex.get(letter.toLowerCase(Locale.getDefault())), rpApp);
        return MetaDataHelper.createPlayableItemsList(mStationsForLetterListById, "__STATIONS_FOR_LETTER__");
    }

    private List<MediaBrowserCompat.MediaItem> getFavouriteShows() {
        ArrayList<Services.Service> favShows = rpApp.getFavouriteOnDemands();
        List<MediaBrowserCompat.MediaItem> outList = new ArrayList<>();

        if (RPUtils.isEmpty(favShows)) {
            return outList;
        }

        for (Services.Service fav : favShows) {
            if (fav == null) {
                continue;
            }

            // The media ID embeds the favourite's ID after "###" so that getChildren can split it
            // back out. These items are browsable even though they carry a playable style hint.
            MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder()
                    .setMediaId("__BY_FAVORITE_SHOW__" + "###" + fav.getId())
                    .setTitle(fav.getServiceName());

            Uri iconUri = null;
            try {
                // A null or malformed image URL must not stop the list. Any exception here just
                // leaves the item without an icon.
                iconUri = Uri.parse(fav.getImageUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (iconUri != null) {
                builder.setIconUri(iconUri);
            }

            Bundle mediaExtras = new Bundle();
            mediaExtras.putInt(CONTENT_STYLE_PLAYABLE_HINT, CONTENT_STYLE_LIST_ITEM_HINT_VALUE);
            builder.setExtras(mediaExtras);

            MediaBrowserCompat.MediaItem item = new MediaBrowserCompat.MediaItem(builder.build(), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
            outList.add(item);
        }

        return outList;
    }

    private Services.Service getFavouriteShow(String id){
        // Does a linear scan by ID and returns null when nothing matches. The favourites list
        // itself is not null-checked here.
        for (Services.Service fav : rpApp.getFavouriteOnDemands()) {
            if(fav != null && Utils.safeStringCompare(fav.getId(), id)){
                return fav;
            }
        }
        return null;
    }

    /**
     * Wraps a single favourite that has no series into a one-entry metadata map and playable list.
     * The map is also stored for playFromMediaId.
     */
    private List<MediaBrowserCompat.MediaItem> getFavouriteShowEpisodes(Services.Service service) {
        if (service == null) {
            // The map is reset even on null, so a later play from this branch sees an empty queue
            // rather than a stale one.
            mFavouriteShowListById = new HashMap<>();
            return new ArrayList<>();
        }

        List<Services.Service> shows = new ArrayList<>();
        shows.add(service);

        mFavouriteShowListById = MetaDataHelper.createMediaMetaData(shows, rpApp);
        return  MetaDataHelper.createPlayableItemsList(mFavouriteShowListById, "__BY_FAVORITE_SHOW__");
    }

    private boolean getFavouriteShowEpisodes(String seriesId, String liveServiceId){
        if(seriesId == null){
            return false;
        }

        // A fresh feed is built per request, asking for page 0 of the series' episodes. Its
        // observer answers the deferred browse result once the feed reports.
        final OnDemandEpisodesFeed episodesFeed = OnDemandEpisodesFeed.newInstance(rpApp);
        episodesFeed.setUrl(APIManager.getEpisodesUrl(seriesId, liveServiceId, 0, 30));
        episodesFeed.setSeriesId(seriesId);
        episodesFeed.setPage(0);
        episodesFeed.addObserver(new Observer() {

            @Override
            public void update(java.util.Observable o, Object arg) {
                // Cleared first, so that on a feed error the favourite-show queue is empty rather
                // than left from a previous series.
                mFavouriteShowListById = new HashMap<>();

                try {
                    if (arg instanceof Exception) {
                        // An Exception argument is treated as failure, and the browser gets an
                        // empty list so it stops waiting.
                        pendingResult.sendResult(new ArrayList<>());
                    } else {

                        ObservableArrayList<Services.Service> episodes = Services.getODServicesForBearers(episodesFeed.getItems());
                        mFavouriteShowListById = MetaDataHelper.createMediaMetaData(episodes, rpApp);

                        if(!RPUtils.isEmpty(episodes)){
                            for (Services.Service episode : episodes) {
                                if (episode == null) {
                                    continue;
                                }

                                // Each episode is marked favourite and indexed by odId. That lets
                                // getFavouriteOnDemandById resolve it when the user plays from
                                // this queue.
                                episode.setFavourite(true);
                                favouriteSeriesEpisodesById.put(episode.odId, episode);
                            }
                        }
                        pendingResult.sendResult(MetaDataHelper.createPlayableItemsList(mFavouriteShowListById, "__BY_FAVORITE_SHOW__"));
                    }
                } catch (IllegalStateException e) {
                    Log.w("Exception whilst setting result of episodes feed, likely that the user backed out of the page");
                    e.printStackTrace();
                }

            }
        });

        episodesFeed.startFeed();

        return true;
    }

    private List<MediaBrowserCompat.MediaItem> getFavouriteStations() {
        ArrayList<Services.Service> favStations = rpApp.getFavouriteStations();
        // MetaDataHelper receives the list as is. The map is kept for the queue built in
        // playFromMediaId.
        mFavouriteStationListById = MetaDataHelper.createMediaMetaData(favStations, rpApp);
        return MetaDataHelper.createPlayableItemsList(mFavouriteStationListById, "__BY_FAVORITE_STATION__");
    }

    private List<MediaBrowserCompat.MediaItem> getRecommendedMetadata() {
        List<Services.Service> stations = rpApp.getRecommendedStations();
        mRecommendedListById = MetaDataHelper.createMediaMetaData(stations, rpApp);
        return MetaDataHelper.createPlayableItemsList(mRecommendedListById, "__BY_RECOMMENDED__");
    }

    private List<MediaBrowserCompat.MediaItem> getLocationMetadata() {
        List<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
        // The location map is only replaced when there are nearby stations. With none, the
        // previous mLocationListById stays and an empty list is returned.
        List<Services.Service> stations = rpApp.getNearbyStations();

        if (stations != null && stations.size() > 0) {
            mLocationListById = MetaDataHelper.createMediaMetaData(stations, rpApp);
            items = MetaDataHelper.createPlayableItemsList(mLocationListById, "__BY_LOCATION__");
        }

        return items;
    }

    private ArrayList<Services.Service> getStationsByLocation(Integer[] stationIds) {
        ArrayList<Services.Service> stations = new ArrayList<>();

        for (Integer id : stationIds) {
            Services.Service station = Services.getInstance().getLiveServiceById(String.valueOf(id));
            if (station != null) {
                stations.add(station);
            }
        }

        return stations;
    }

    @Override
    protected String getNowPlayingImage(){
        // These overrides return null, so nothing app-specific is supplied here for now-playing
        // image or on-demand text. The now-playing text comes from getNowPlayingText instead.
        return null;
    }

    @Override
    protected Pair<String, String> getODNowPlaying(){
        return null;
    }

    @Override
    protected String getODNowPlayingImage(){
        return null;
    }

    @Override
    public void addCustomActions(PlaybackStateCompat.Builder stateBuilder) {
        // Without a current service, no custom actions are added at all, not even the favourite
        // toggle.
        Services.Service pc = RPPlaybackManager.getInstance(RPMainApplication.getInstance()).getCurrentService();
        if (pc == null) {
            return;
        }

        // Rewind and fast-forward are offered only for on-demand content. Live streams get just
        // the favourite action.
        if (pc.getServiceType() == Services.ServiceType.OD) {
            Bundle bundle = new Bundle();
            stateBuilder.addCustomAction(new PlaybackStateCompat.CustomAction.Builder(AIM_ACTION_REWIND, "Rewind", R.drawable.lb_ic_fast_rewind)
                    .setExtras(bundle)
                    .build());
            stateBuilder.addCustomAction(new PlaybackStateCompat.CustomAction.Builder(AIM_ACTION_FAST_FORWARD, "Fast Forward", R.drawable.lb_ic_fast_forward)
                    .setExtras(bundle)
                    .build());
        }

        stateBuilder.addCustomAction(getFavouriteAction(this, pc.isFavourite()));
    }

    /**
     * The action ID follows the current state: a favourite gets REMOVE with the filled icon, and a
     * non-favourite gets ADD with the outline icon.
     */
    private PlaybackStateCompat.CustomAction getFavouriteAction(Context context, Boolean isFavourite) {

        Bundle bundle = new Bundle();
        if (isFavourite) {
            return new PlaybackStateCompat.CustomAction.Builder(
                    CUSTOM_ACTION_REMOVE_FROM_FAVOURITES, context.getString(R.string.carplay_favourites_add), R.drawable.favourite)
                    .setExtras(bundle)
                    .build();
        } else {
            return new PlaybackStateCompat.CustomAction.Builder(
                    CUSTOM_ACTION_ADD_TO_FAVOURITES, context.getString(R.string.carplay_favourites_add), R.drawable.favorite_border)
                    .setExtras(bundle)
                    .build();
        }
    }

    @Override
    protected void customAction(String action, Bundle extras) {
        // Actions are ignored when nothing is current, since every branch acts on or around the
        // current service.
        Services.Service pc = RPMainApplication.getInstance().getCurrentService();

        if (pc == null) {
            return;
        }

        if (Utils.safeStringCompare(action, AIM_ACTION_REWIND)) {
            // Rewind
            RPMainApplication.getInstance().rewind();

        } else if (Utils.safeStringCompare(action, AIM_ACTION_FAST_FORWARD)) {
            // Fast forward
            RPMainApplication.getInstance().forward();

        } else if (Utils.safeStringCompare(action, CUSTOM_ACTION_ADD_TO_FAVOURITES) || Utils.safeStringCompare(action, CUSTOM_ACTION_REMOVE_FROM_FAVOURITES)) {
            // set/un-set as favourite
            RPMainApplication.getInstance().addRemoveFavouriteService(pc);
            // The playback state is rebuilt so addCustomActions runs again and the favourite icon
            // reflects the new state.
            updatePlaybackState(null);
        }
    }

    @Override
    protected Pair<String, String> getNowPlayingText() {
        // The first element of the pair is left null, and only the app's current now-playing text
        // is supplied.
        String currentNowPlayingText = rpApp.getNowPlayingText();
        return new Pair<>(null, currentNowPlayingText);
    }

    @Override
    protected void playRequestFromQueue(String mediaID, QueueHelper.QueueWrapper nowPlayingQueue, String mediaIdRoot) {
        // The service lookup depends on which queue is playing. Favourite-show episodes come from
        // favouriteSeriesEpisodesById, search hits from the last search list, and the last played
        // show from the on-demand catalogue; every other queue, including
        // "__LAST_PLAYED_STATION__", is resolved as a live service.
        if(mediaID == null){
            return;
        }

        Services.Service service;
        if("__BY_FAVORITE_SHOW__".equals(nowPlayingQueue.getMediaId())){
            service = getFavouriteOnDemandById(mediaID);
        } else if ("__SEARCH__".equals(nowPlayingQueue.getMediaId())){
            service = getSearchItemById(mediaID);
        } else if ("__LAST_PLAYED_SHOW__".equalsIgnoreCase(nowPlayingQueue.getMediaId())){
            service = Services.getInstance().getODServiceById(mediaID);
        } else {
            service = Services.getInstance().getLiveServiceById(mediaID);
        }


        if(service != null){
            // The service type, not the queue, decides between the on-demand and the live playback
            // path.
            if (service.getServiceType() == Services.ServiceType.OD) {
                handlePlayODRequest(service);
            } else {
                handlePlayLiveRequest(service);
            }
        }
    }

    @Override
    protected void playRequestFromQueue(){

        if(rpApp == null){
            return;
        }

        // With neither a current station nor a current on-demand item, the base queue handling is
        // skipped. The application's current service is played directly instead, such as the one
        // restored by preLoadQueue.
        if(rpApp.currentStation == null && rpApp.currentOnDemand == null){

            Services.Service service = rpApp.getCurrentService();

            if(service != null){

                if (service.getServiceType() == Services.ServiceType.OD) {
                    handlePlayODRequest(service);
                } else {
                    handlePlayLiveRequest(service);
                }
            }
        } else {
            super.playRequestFromQueue();
        }
    }

    @Override
    protected void playFromMediaId(String mediaId, Bundle extras) {

        Log.d("playFromMediaId mediaId: " + mediaId + "  extras= " + extras);

        if (mState == PlaybackStateCompat.STATE_PAUSED) {
            mState = PlaybackStateCompat.STATE_STOPPED;
        }

        // The first part of the mediaId is not the unique mediaId for the metadata but the
        // browsable category previously selected.
        String[] hierarchy = MediaIDHelper.extractBrowseCategoryFromMediaID(mediaId);
        // IDs with fewer than two hierarchy parts queue and play nothing. Only the analytics page
        // view is still sent.
        if(hierarchy.length >= 2){

            String category = hierarchy[0];

            if("__STATIONS_FOR_LETTER__".equals(category)){
                // Each browse branch remembers the metadata map it last built, so a play request
                // can rebuild the queue from the same list the user was looking at. If that branch
                // was never loaded in this process, the map is still null and the queue is empty.
                mCurrentList = mStationsForLetterListById;
                // valuesOf turns a null map into an empty list, so an unvisited branch yields an
                // empty queue and the play is skipped below.
                nowPlayingQueue.setPlayingQueue(QueueHelper.convertToQueue(valuesOf(mCurrentList)));
                nowPlayingQueue.setMediaId("__STATIONS_FOR_LETTER__");

            } else if ("__BY_FAVORITE_STATION__".equals(category)){
                mCurrentList = mFavouriteStationListById;
                nowPlayingQueue.setPlayingQueue(QueueHelper.convertToQueue(valuesOf(mCurrentList)));
                nowPlayingQueue.setMediaId("__BY_FAVORITE_STATION__");

            } else if ("__BY_FAVORITE_SHOW__".equals(category)){
                mCurrentList = mFavouriteShowListById;
                nowPlayingQueue.setPlayingQueue(QueueHelper.convertToQueue(valuesOf(mCurrentList)));
                nowPlayingQueue.setMediaId("__BY_FAVORITE_SHOW__");

            }  else if ("__LAST_PLAYED_SHOW__".equals(category)){
                mCurrentList = mLastPlayedOd;
                nowPlayingQueue.setPlayingQueue(QueueHelper.convertToQueue(valuesOf(mCurrentList)));
                nowPlayingQueue.setMediaId("__LAST_PLAYED_SHOW__");

            } else if ("__BY_RECOMMENDED__".equals(category)){
                mCurrentList = mRecommendedListById;
                nowPlayingQueue.setPlayingQueue(QueueHelper.convertToQueue(valuesOf(mCurrentList)));
                nowPlayingQueue.setMediaId("__BY_RECOMMENDED__");

            } else if ("__BY_LOCATION__".equals(category)){
                mCurrentList = mLocationListById;
                nowPlayingQueue.setPlayingQueue(QueueHelper.convertToQueue(valuesOf(mCurrentList)));
                nowPlayingQueue.setMediaId("__BY_LOCATION__");
            }

            // If the category matched none of the branches above, this is whatever queue was
            // already set, for example from a search or the restored last-played item.
            ArrayList<MediaSessionCompat.QueueItem> queue = nowPlayingQueue.getPlayingQueue();
            if(queue != null && !queue.isEmpty()){

                MediaSessionHandler.getInstance(MainApplication.getInstance()).setQueue(queue);

                // The music ID may hold extra fields after "|"; only the first part is used as the
                // service ID. For example, "1234|x" gives "1234".
                String playId = MediaIDHelper.extractMusicIDFromMediaID(mediaId);
                if(playId == null){
                    return;
                }

                // The index is set before the service is resolved, so skip handling in the base
                // class starts from the chosen item.
                mCurrentIndexOnQueue = QueueHelper.getMusicIndexOnQueue(queue, playId);
                String queueId = null;
                String[] split = playId.split("\\|");
                if(split.length > 0){
                    queueId = split[0];
                }

                if(queueId == null){
                    return;
                }

                Services.Service service;
                // This uses the same queue-to-lookup mapping as playRequestFromQueue, so both
                // paths resolve IDs the same way.
                if("__BY_FAVORITE_SHOW__".equals(nowPlayingQueue.getMediaId())){
                    service = getFavouriteOnDemandById(queueId);

                } else if ("__SEARCH__".equals(nowPlayingQueue.getMediaId())){
                    service = getSearchItemById(queueId);

                } else if ("__LAST_PLAYED_SHOW__".equalsIgnoreCase(nowPlayingQueue.getMediaId())){
                    service = Services.getInstance().getODServiceById(queueId);

                } else {
                    service = Services.getInstance().getLiveServiceById(queueId);
                }


                if(service != null){

                    if (service.getServiceType() == Services.ServiceType.OD) {
                        handlePlayODRequest(service);
                    } else {
                        handlePlayLiveRequest(service);
                    }
                }
            }
        }

        RPAnalyticsManager.getInstance(rpApp).pageViewCar("Now Playing");
    }

    /**
     * The list order follows HashMap iteration, not the order of the source service list.
     */
    private ArrayList<MediaMetadataCompat> valuesOf(HashMap<String, MediaMetadataCompat> map) {
        return map == null ? new ArrayList<>() : new ArrayList<>(map.values());
    }

    private Observable.OnPropertyChangedCallback onNowPlayingChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Triggered by the current service's nowPlayingText. It rebuilds the session metadata
            // so the car display shows new track text.
            updateMetadata(getCurrentMetadata());
        }
    };


    private Observable.OnPropertyChangedCallback onServiceChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {

            if(rpApp == null){
                return;
            }

            // The callback is moved from the old service to the new one, so only the current
            // service's text changes trigger metadata updates.
            if(currentService != null){
                currentService.nowPlayingText.removeOnPropertyChangedCallback(onNowPlayingChangedCallback);
            }

            Services.Service service = rpApp.getCurrentService();
            currentService = service;

            if(currentService != null){
                currentService.nowPlayingText.addOnPropertyChangedCallback(onNowPlayingChangedCallback);
            }
        }
    };

    protected Handler handler = new Handler();

    @Override
    public void update(java.util.Observable observable, Object data) {

        // Feed callbacks can arrive off the main thread, so the work is posted to the main looper
        // before it touches the session and playback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                if(rpApp == null){
                    return;
                }

                // Only the search feed is handled here. Other observables that report to this
                // service are ignored.
                if (observable == searchFeed) {
                    // The feed is stopped once it reports, so each query produces a single result
                    // set.
                    searchFeed.stopFeed();

                    Services.Service[] items = searchFeed.getItems();

                    // The old results are cleared first. If the feed returns null items, search
                    // stays as that cleared list, or stays null if no search has run yet.
                    if (search != null) {
                        search.clear();
                    }

                    if (items != null) {
                        search = new ArrayList<>(Arrays.asList(items));
                    }

                    mSearchById = MetaDataHelper.createMediaMetaData(search, rpApp);

                    // With no results, the user hears a spoken message naming the query, and the
                    // current queue is left untouched.
                    if(mSearchById == null || mSearchById.isEmpty()) {
                        speak("Cannot find any results for " + pendingSearchQuery);

                    } else {
                        ArrayList<MediaSessionCompat.QueueItem> queue = new ArrayList<>(QueueHelper.convertToQueue(mSearchById.values(), "__SEARCH__"));

                        nowPlayingQueue.setPlayingQueue(queue);
                        nowPlayingQueue.setMediaId("__SEARCH__");
                        MediaSessionHandler.getInstance(MainApplication.getInstance()).setQueue(nowPlayingQueue.getPlayingQueue());

                        mCurrentIndexOnQueue = 0;
                        mCurrentList = mSearchById;

                        // Playback starts with the first item of the search array. The queue index
                        // is set to 0 to match.
                        Services.Service item = search.get(0);

                        if(item != null){
                            if (item.getServiceType() == Services.ServiceType.OD) {
                                handlePlayODRequest(item);
                            } else {
                                handlePlayLiveRequest(item);
                            }
                        }
                    }
                    pendingSearchQuery = null;
                }
            }
        });
    }

    @Override
    protected void handlePlayODRequest(Services.Service item){
        if(item == null){
            return;
        }

        // Resources are released before the new item starts, and mState becomes buffering until
        // the player reports.
        relaxResources();
        item.play(RPPlaybackManager.getInstance(rpApp));
        mState = PlaybackStateCompat.STATE_BUFFERING;
        // Registers this service for on-demand player events. The live path registers on the
        // streaming binder instead.
        rpApp.setOnDemandServiceListener(this);
        updateMetadata(getCurrentMetadata());
        updatePlaybackState(null);
    }

    @Override
    protected void handlePlayLiveRequest(Services.Service item){

        if(item == null){
            return;
        }

        relaxResources();
        item.play(RPPlaybackManager.getInstance(rpApp));
        mState = PlaybackStateCompat.STATE_BUFFERING;

        if(rpApp != null){
            // currentOnDemand is cleared so the application treats live as current.
            // playRequestFromQueue uses that field to choose its path.
            rpApp.currentOnDemand = null;
        }

        if(rpApp.streamingServiceBinder != null){
            rpApp.streamingServiceBinder.setListener(this);
        }
        updateMetadata(getCurrentMetadata());
        updatePlaybackState(null);
    }

    @Override
    protected void handlePauseResumeRequest() {
        Log.d("Android Auto : handlePauseRequest");

        Services.Service service = rpApp.getCurrentService();
        if (service == null) {
            return;
        }

        // For on-demand, the new state is computed from the state before toggling: playing now
        // means paused next. Live streams cannot pause here, so they are stopped and resources
        // released.
        if (service.getServiceType() == Services.ServiceType.OD) { //OD
            mState = rpApp.isOnDemandPlaying() ? PlaybackStateCompat.STATE_PAUSED : PlaybackStateCompat.STATE_PLAYING;
            rpApp.pauseResumeOnDemand();
        } else {
            service.stop(RPPlaybackManager.getInstance(rpApp));
            relaxResources();
            mState = PlaybackStateCompat.STATE_STOPPED;
        }

        updatePlaybackState(null);
    }

    private void sendAnalyticsStationView(String serviceName) {

        if (rpApp.analytics == null || serviceName == null) {
            return;
        }

        rpApp.analytics.sendAnalyticsEvent("Navigation", "Android_Auto", serviceName, 0L);

    }

    @Override
    public void onAppInitialised() {
        appInitialised();
    }

    @Override
    protected void preLoadQueue(ArrayList<MediaSessionCompat.QueueItem> nowPlaying, String nowPlayingMediaId){

        Log.d("Android Auto : RestoreLastPlayed");

        // Built before the queue is restored, so the A–Z letter branches have their station lists.
        // Entries are appended to the existing map.
        generateServicesAlphabetMap();
        currentServiceObserver = rpApp.getCurrentServiceObserver();
        if(currentServiceObserver != null){
            currentServiceObserver.addOnPropertyChangedCallback(onServiceChangeCallback);
        }

        // The most recent service becomes the application's current service. With none, the base
        // class restores from the arguments unchanged.
        Services.Service service = rpApp.getMostRecentService();
        rpApp.setCurrentService(service);

        if(service == null){
            super.preLoadQueue(nowPlaying, nowPlayingMediaId);
            return;
        }

        // The service is also stored as currentService, so the next service change or onUnbind can
        // remove this callback.
        service.nowPlayingText.addOnPropertyChangedCallback(onNowPlayingChangedCallback);

        Log.d("Android Auto : Last played content is " + service.getServiceName());

        ArrayList<Services.Service> servicesList = new ArrayList<>();
        servicesList.add(service);

        // A one-item queue is built from the restored service and labelled by type.
        // playRequestFromQueue later maps "__LAST_PLAYED_SHOW__" to the on-demand catalogue and
        // the station label to live services.
        if(service.getServiceType() == Services.ServiceType.OD){

            mLastPlayedOd = MetaDataHelper.createMediaMetaData(servicesList, rpApp);
            nowPlaying = new ArrayList<>(QueueHelper.convertToQueue(mLastPlayedOd.values(), "__LAST_PLAYED_SHOW__"));
            mCurrentList = mLastPlayedOd;
            nowPlayingMediaId = "__LAST_PLAYED_SHOW__";

        } else if(service.getServiceType() == Services.ServiceType.LIVE){
            mLastPlayedStation = MetaDataHelper.createMediaMetaData(servicesList, rpApp);
            nowPlaying = new ArrayList<>(QueueHelper.convertToQueue(mLastPlayedStation.values(), "__LAST_PLAYED_STATION__"));
            mCurrentList = mLastPlayedStation;
            nowPlayingMediaId = "__LAST_PLAYED_STATION__";
        }

        super.preLoadQueue(nowPlaying, nowPlayingMediaId);
    }

    private void generateServicesAlphabetMap(){
        ArrayList<Services.Service> liveServices = rpApp.getLiveServices();
        // The live services list is iterated without a null check, so getLiveServices must return
        // a list here.
        for (Services.Service service : liveServices) {
            String index = service.getAlphanumericKey();
            ArrayList<Services.Service> list = servicesByAlphabetIndex.get(index);
            if (list == null) {
                list = new ArrayList<>();
                list.add(service);
                servicesByAlphabetIndex.put(index, list);
            } else {
                list.add(service);
            }
        }
    }

    /**
     * On-demand hits match on odId, and live hits match on their live service ID. This mirrors how
     * IDs were placed in the search queue.
     */
    private Services.Service getSearchItemById(String id){
        if(id == null){
            return null;
        }

        for (Services.Service service : search) {

            if(service == null){
                continue;
            }

            if(service.getServiceType() == Services.ServiceType.OD){
                if(service.odId != null && service.odId.equals(id)){
                    return service;
                }
            } else {
                String lsId = service.getLiveServiceId();
                if(lsId != null && lsId.equals(id)){
                    return service;
                }
            }
        }

        return null;
    }

    public Services.Service getFavouriteOnDemandById(String id){
        if(id == null){
            return null;
        }

        // Returns null for any episode not fetched through a favourite series in this process.
        return favouriteSeriesEpisodesById.get(id);

    }

    @Override
    protected void search(String query, Bundle extras) {
        search(query);
    }

    private void search(String query){

        Log.d("playFromSearch  query= " + query);

        // A non-empty query starts the search feed, and the reply comes through update. An empty
        // query is left to the base class.
        if (!TextUtils.isEmpty(query)) {
            pendingSearchQuery = query;
            startSearchFeeds(query);

        } else {
            super.search(query, null);
        }
    }

    @Override
    public Context getContext() {
        return rpApp;
    }

    @Override
    public void setState(StreamingApplication.PlayerState state) {
        super.setState(state);

        if (state == StreamingApplication.PlayerState.PLAYING) {
            // Audio focus is requested each time the player reports PLAYING, and only if the
            // inherited audio manager and focus listener exist.
            if (am != null && focusChangeListener != null) {
                am.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        }
    }

    private void startSearchFeeds(String query){
        Services.Service service = rpApp.getCurrentService();

        // The feed is stopped before it is reconfigured, so a new query replaces any search still
        // running.
        searchFeed.stopFeed();
        searchFeed.addObserver(this);
        searchFeed.setUpdateInterval(-1);
        searchFeed.setMaxLoadErrors(3);
        searchFeed.setBackgroundUpdate(true);
        searchFeed.setHTTPAuthorization(rpApp.getHttpAuthenticationUsername(), rpApp.getHttpAuthenticationPassword());
        // The current service's live ID is sent with the query, or an empty string when nothing is
        // current.
        searchFeed.setUrl(APIManager.getSearchUrl(query, Installation.id(this), (service != null ? service.getLiveServiceId() : "")));
        searchFeed.startFeed();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Both data-binding callbacks are removed so the application's observables no longer call
        // into this unbound service.
        if (currentService != null) {
            currentService.nowPlayingText.removeOnPropertyChangedCallback(onNowPlayingChangedCallback);
        }

        if(currentServiceObserver != null){
            currentServiceObserver.removeOnPropertyChangedCallback(onServiceChangeCallback);
        }
        return super.onUnbind(intent);
    }
}
