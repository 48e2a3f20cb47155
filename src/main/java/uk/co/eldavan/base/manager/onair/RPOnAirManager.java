package uk.co.eldavan.base.manager.onair;

import android.os.Handler;
import android.os.Looper;

import androidx.databinding.Observable.OnPropertyChangedCallback;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.renvolia.framework.player.AudioEvent;
import com.renvolia.framework.player.AudioEventListener;
import com.renvolia.framework.player.StreamingApplication;
import com.renvolia.framework.utils.Log;
import com.renvolia.framework.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ConcurrentHashMap;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.OnAirItem;
import uk.co.eldavan.base.model.OnAirJSONFeed;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.Services.Service;
import uk.co.eldavan.base.utils.RPUtils;

/***
 * on air manager singleton
 */
@SuppressWarnings("unused")
public class RPOnAirManager
        extends Observable
        implements Observer {

    // region variables
    public static final String KEY_ON_AIR = "on_air";
    /**
     * Map keys used by getNowPlayingImgUrls for the track image and the programme image.
     */
    public static final String KEY_NOW_PLAYING = "now_playing";

    private static RPOnAirManager instance;
    private OnAirJSONFeed onAirFeed;
    private Map<Service, OnAirItem[]> serviceOnAirItemMap;

    private ObservableArrayList<Service> nowPlaying = new ObservableArrayList<>();
    private HashMap<String, ObservableArrayList<OnAirItem>> nowPlayingTracks = new HashMap<>();

    private Handler handler;

    private final RPMainApplication rpApp;
    
    private final ObservableField<Service> currentServiceObserver;

    /**
     * Empties every service's track history when playback stops, then republishes the last built
     * service map.
     */
    private final AudioEventListener playbackListener = new AudioEventListener() {
        @Override
        public void audioEventReceived(AudioEvent audio) {
            // clear the now playing tracks when the stream is stopped
            if (audio.state == StreamingApplication.PlayerState.STOPPED && handler != null) {
                // Posted to the main looper because the track lists are ObservableArrayLists that
                // bound views may observe.
                handler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                Log.d("Stream stopped, clear now playing tracks");
                                // Copies the values first so the loop does not iterate the live
                                // map directly.
                                ArrayList<ObservableArrayList<OnAirItem>> ntpTemp =
                                        new ArrayList<>(nowPlayingTracks.values());
                                for (ObservableArrayList<OnAirItem> observableArrayList : ntpTemp) {
                                    if (!Utils.isEmpty(observableArrayList))
                                        observableArrayList.clear();
                                }
                                setChanged();
                                notifyObservers(getServiceOnAirItemMap());
                            }
                        }
                );
            }
        }
    };

    // endregion

    // region constructors
    private RPOnAirManager(RPMainApplication app) {
        // Requires a non-null app; unlike the category manager this constructor dereferences it
        // straight away.
        rpApp = app;
        handler = new Handler(Looper.getMainLooper());
        currentServiceObserver = rpApp.getCurrentServiceObserver();
        rpApp.addAudioEventListener(playbackListener);
    }

    public static RPOnAirManager getInstance(RPMainApplication app) {
        // Lazy singleton with no locking; only the first app argument is used.
        if (instance == null) instance = new RPOnAirManager(app);
        return instance;
    }

    /***
     * init the object
     */
    public void init() {
        // The feed must exist before other setters here have any effect, since they all return
        // early while onAirFeed is null.
        initOnAirFeed(rpApp);
        if (currentServiceObserver != null) currentServiceObserver.addOnPropertyChangedCallback(onCurrentServiceChange);
    }
    // endregion

    // region power up
    private void initOnAirFeed(RPMainApplication rpApp) {
        if (rpApp == null) return;

        onAirFeed = OnAirJSONFeed.newInstance(rpApp);
        onAirFeed.addObserver(this);
    }
    // endregion

    // region init/clean

    /***
     * get the now playing track details and return them in an array
     *
     * @return an array of tracks (no matter how many tracks exist)
     */
    public ObservableArrayList<OnAirItem> getNowPlayingTracks() {
        if (rpApp == null) return null;
        // Uses the live service id of the current service, creating an empty track list for it on
        // first access.
        return getNowPlayingTracks(rpApp.getCurrentService().getLiveServiceId());
    }

    /***
     * get the tracks by id (or create them if needed)
     *
     * @param id the id string to get tracks for
     * @return an array of tracks (no matter how many tracks exist)
     */
    public ObservableArrayList<OnAirItem> getNowPlayingTracks(String id) {
        // Never returns null for a non-null id, so callers can bind to the list before any tracks
        // arrive.
        if (id == null) return null;
        ObservableArrayList<OnAirItem> trackArray = nowPlayingTracks.get(id);
        if (trackArray == null) {
            trackArray = new ObservableArrayList<>();
            nowPlayingTracks.put(id, trackArray);
        }
        return trackArray;
    }

    /***
     * matches a list of key/url to get the now playing image
     *
     * @return a map of now playing and on air urls
     */
    public Map<String, String> getNowPlayingImgUrls(Service s) {
        // Both the track image and the programme image can be returned; a key is left out when its
        // item or image URL is null.
        Map<String, OnAirItem[]> v = getOnAirItems();
        Map<String, String> urls = new HashMap<>();

        if (s == null) return urls;
        if (v == null) return urls;

        OnAirItem onAirNow = OnAirJSONFeed.getOnAirNow(v.get(s.getLiveServiceId()));
        OnAirItem nowPlaying = OnAirJSONFeed.getNowPlaying(v.get(s.getLiveServiceId()));

        if (nowPlaying != null) {
            if (nowPlaying.imageUrl != null)
                urls.put(KEY_NOW_PLAYING, nowPlaying.imageUrl);
        }
        if (onAirNow != null) {
            if (onAirNow.imageUrl != null)
                urls.put(KEY_ON_AIR, onAirNow.imageUrl);
        }
        return urls;
    }
    // endregion

    // region getters
    private String getNowPlayingImageUrl(Service service, OnAirItem nowPlaying) {
        if (service == null) return "";
        if (nowPlaying == null) return "";
        return nowPlaying.imageUrl;
    }

    private String getOnAirImageUrl(Service service, OnAirItem onAirNow) {
        if (service == null) return "";
        if (onAirNow == null) return "";
        return onAirNow.imageUrl;
    }

    private Date getOnAirStartTime(Service service, OnAirItem onAirNow) {
        if (service == null) return null;
        if (onAirNow == null) return null;
        return onAirNow.startTime;
    }

    private Date getOnAirStopTime(Service service, OnAirItem onAirNow) {
        if (service == null) return null;
        if (onAirNow == null) return null;
        return onAirNow.endTime;
    }

    /**
     * Priority: a now-playing track with both name and artist gives the artist, otherwise the
     * programme description, otherwise the passed description.
     */
    private String getNowPlayingSubTitle(Service service, String serviceDescription, OnAirItem onAirNow, OnAirItem nowPlaying) {
        if (service == null) return "";
        if (serviceDescription == null) serviceDescription = "";
        if (onAirNow != null) serviceDescription = onAirNow.description;
        if (nowPlaying != null) {
            if (!RPUtils.isEmpty(nowPlaying.name) && !RPUtils.isEmpty(nowPlaying.artist))
                serviceDescription = nowPlaying.artist;
            else if (onAirNow != null) serviceDescription = onAirNow.description;
        }
        return serviceDescription;
    }

    /**
     * Same priority as the subtitle, but yields the track name or the programme name.
     */
    private String getNowPlayingTitle(Service service, String serviceName, OnAirItem onAirNow, OnAirItem nowPlaying) {
        if (service == null) return "";
        if (serviceName == null) serviceName = "";
        if (onAirNow != null) serviceName = onAirNow.name;
        if (nowPlaying != null) {
            if (!RPUtils.isEmpty(nowPlaying.name) && !RPUtils.isEmpty(nowPlaying.artist))
                serviceName = nowPlaying.name;
            else if (onAirNow != null) serviceName = onAirNow.name;
        }
        return serviceName;
    }

    /***
     * gets the now playing text for a service from the current on air items
     *
     * @param service      the service to get now playing for
     * @param serviceTitle the current service name - used if now playing is empty
     * @return the now playing string
     */
    public String getNowPlayingText(Service service, String serviceTitle) {
        if (service == null) return "";

        String np = serviceTitle;
        RPOnAirManager onAir = RPOnAirManager.getInstance(rpApp);
        Map<String, OnAirItem[]> onAirItemMap = onAir.getOnAirItems();
        if (onAirItemMap != null && onAirItemMap.size() > 0) {
            if (service.getLiveServiceId() != null) {
                OnAirItem onAirNow = OnAirJSONFeed.getOnAirNow(onAirItemMap.get(service.getLiveServiceId()));
                OnAirItem nowPlaying = OnAirJSONFeed.getNowPlaying(onAirItemMap.get(service.getLiveServiceId()));
                np = getNowPlayingText(service, np, onAirNow, nowPlaying);
            }
        }
        return np;
    }

    /***
     * gets the now playing data
     *
     * @param service      the service to to get now playing for
     * @param serviceTitle the current service name - used if now playing is empty
     * @return the now playing string
     */
    public String getNowPlayingText(Service service, String serviceTitle, OnAirItem onAirNow, OnAirItem nowPlaying) {
        if (service == null) return "";
        String np = serviceTitle;
        if (np == null) np = "";

        if (onAirNow != null) {
            if (!RPUtils.isEmpty(onAirNow.name))
                np = onAirNow.name;
        }

        if (nowPlaying != null) {
            if (!RPUtils.isEmpty(nowPlaying.name) && !RPUtils.isEmpty(nowPlaying.artist)) {
                np = nowPlaying.name + " " + rpApp.getResources().getString(R.string.by_text) + " " + nowPlaying.artist;
            } else {
                if (onAirNow != null)
                    np = onAirNow.name;
            }
        }
        return np;
    }

    /***
     * get on air items for a particular string id
     *
     * @param id the string id to look for
     * @return an onAir item list (or null)
     */
    private OnAirItem[] getOnAirItemsForId(String id) {
        if (onAirFeed == null || id == null) return null;
        ConcurrentHashMap<String, OnAirItem[]> onAirItemMap = onAirFeed.getItems();
        if (onAirItemMap == null) return null;
        return onAirItemMap.get(id);
    }

    /***
     * get on air now item for a particular string id
     *
     * @param id the string id to look for
     * @return an onAir item (or null)
     */
    public OnAirItem getOnAirNow(String id) {
        return OnAirJSONFeed.getOnAirNow(getOnAirItemsForId(id));
    }

    /***
     * get nowPlaying item for a particular string id
     *
     * @param id the string id to look for
     * @return a nowPlaying item (or null)
     */
    public OnAirItem getNowPlaying(String id) {
        return OnAirJSONFeed.getNowPlaying(getOnAirItemsForId(id));
    }

    /***
     * get the on air item map
     *
     * @return an on air map
     */
    public ConcurrentHashMap<String, OnAirItem[]> getOnAirItems() {
        if (onAirFeed == null) return null;
        return onAirFeed.getItems();
    }
    // endregion

    // region setters
    /***
     * set the current shown station
     *
     * @param id the string station id
     */
    public void setCurrentStationId(String id) {
        if (onAirFeed == null) return;
        onAirFeed.setCurrentStationId(id);
    }

    /***
     * set the recommended station IDs
     *
     * @param v the vector of strings
     */
    public void setRecommendedStationIds(List<String> v) {
        if (onAirFeed == null) return;
        onAirFeed.setRecommendedStationIds(v);
    }

    /***
     * set the trending station IDs
     *
     * @param v the vector of strings
     */
    public void setTrendingStationIds(List<String> v) {
        if (onAirFeed == null) return;
        onAirFeed.setTrendingStationIds(v);
    }

    /***
     * set the recent station IDs
     *
     * @param v the vector of strings
     */
    public void setRecentsStationIds(List<String> v) {
        if (onAirFeed == null) return;
        onAirFeed.setRecentsStationIds(v);
    }

    /***
     * set the favourites station IDs
     *
     * @param v the vector of strings
     */
    public void setFavouritesStationIds(List<String> v) {
        if (onAirFeed == null) return;
        onAirFeed.setFavouritesStationIds(v);
    }
    // endregion

    // region destroy
    /***
     * clean up the manager
     *
     */
    public void cleanUp() {
        if (onAirFeed == null) return;
        onAirFeed.deleteObserver(this);
        onAirFeed.stopFeed();
        onAirFeed.cancelUpdateTimer();
        if (currentServiceObserver != null) currentServiceObserver.removeOnPropertyChangedCallback(onCurrentServiceChange);
    }

    // endregion

    // region update
    @Override
    public void update(Observable o, Object arg) {
        // Feed errors are ignored and the previous service map is kept.
        if (arg instanceof Exception) return;
        if (onAirFeed != null) {
            populateServiceOnAir(onAirFeed.getItems());
            setChanged();
            notifyObservers(getServiceOnAirItemMap());
        }
    }

    /***
     * builds the map of services with their onAir data and updates each service's now playing data
     *
     * @param onAirItems the onAir items to analyse
     */
    private void populateServiceOnAir(Map<String, OnAirItem[]> onAirItems) {
        // Rebuilt from scratch each update, so services missing from this feed result drop out of
        // the map.
        if (onAirItems == null) return;

        ConcurrentHashMap<Service, OnAirItem[]> servicesOnAir = new ConcurrentHashMap<>();

        for (Map.Entry<String, OnAirItem[]> items : onAirItems.entrySet()) {
            if (items != null) {
                String id = items.getKey();

                // Ids with no matching live service are skipped and do not clear any service's
                // now-playing data.
                Service service = Services.getInstance().getLiveServiceById(id);
                if (service != null) {
                    // get the data for the now playing
                    // update now playing vectors
                    Map<String, OnAirItem[]> onAirItemMap = RPOnAirManager.getInstance(rpApp).getOnAirItems();
                    if (onAirItemMap != null && onAirItemMap.size() > 0 && service.getLiveServiceId() != null) {
                        // get the most recent items
                        OnAirItem onAirNow = OnAirJSONFeed.getOnAirNow(onAirItemMap.get(service.getLiveServiceId()));
                        OnAirItem nowPlaying = OnAirJSONFeed.getNowPlaying(onAirItemMap.get(service.getLiveServiceId()));

                        // need to update the track list cards
                        if (rpApp.isPlaying() && service == currentServiceObserver.get()) {
                            if (nowPlaying != null) handler.post(new Runnable() {
                                @Override
                                public void run() {
                                // attempt to clean them up and check for existing data
                                boolean exists = false;
                                ObservableArrayList<OnAirItem> onAirItems1 = nowPlayingTracks.get(id);
                                if (onAirItems1 == null) {
                                    onAirItems1 = new ObservableArrayList<>();
                                    nowPlayingTracks.put(id, onAirItems1);
                                }

                                // Match on both name and artist; a repeat of a track already in
                                // the list is not added again.
                                for (OnAirItem npt : onAirItems1) {

                                    if (!Utils.safeStringCompare(npt.name, nowPlaying.name)
                                            || !Utils.safeStringCompare(npt.artist, nowPlaying.artist))
                                        continue;
                                    Log.d("existing now playing item : " + nowPlaying.name + " - " + nowPlaying.artist);
                                    exists = true;
                                }
                                if (!exists) {
                                    Log.d("add now playing item : " + nowPlaying.name + " - " + nowPlaying.artist);
                                    onAirItems1.add(0, nowPlaying);
                                }
                                }
                            });
                        }

                        String title = getNowPlayingTitle(service, service.getServiceDescription(), onAirNow, nowPlaying);
                        String subtitle = getNowPlayingSubTitle(service, service.getServiceDescription(), onAirNow, nowPlaying);
                        // Prefers the track image, falling back to the programme image when the
                        // track image is empty.
                        String imageUrl = RPUtils.isEmpty(getNowPlayingImageUrl(service, nowPlaying)) ? getOnAirImageUrl(service, onAirNow) : getNowPlayingImageUrl(service, nowPlaying);

                        // if the title and subtitle is the same, wipe the subtitle
                        subtitle = Utils.safeStringCompare(title, subtitle) ? "" : subtitle;

                        // send back the now playing data to the main thread
                        updateServiceNowPlayingOnMainLooper(
                                service,
                                getNowPlayingText(service, service.getServiceDescription(), onAirNow, nowPlaying),
                                title,
                                subtitle,
                                imageUrl,
                                getOnAirStartTime(service, onAirNow),
                                getOnAirStopTime(service, onAirNow)
                        );

                        // add the onAir objects to a map
                        servicesOnAir.put(service, items.getValue());
                    } else {
                        // no on air data
                        updateServiceNowPlayingOnMainLooper(
                                service,
                                "",
                                "",
                                "",
                                "",
                                null,
                                null
                        );
                    }
                }
            }
        }
        // Swapped in whole under the lock, so readers get either the old map or the new one, never
        // a partly built map.
        setServiceOnAirItemMap(servicesOnAir);
    }

    /***
     * sets new values for the now playing data of a service
     * on the main thread
     *
     * @param service  the service to update
     * @param np       the now playing description
     * @param title    the title to show
     * @param subtitle the subtitle to show
     * @param imageUrl the URL of an image
     */
    private void updateServiceNowPlayingOnMainLooper(final Service service, final String np, final String title, final String subtitle, final String imageUrl, final Date onAirStartTime, final Date onAirStopTime) {
        // service is dereferenced here before the null check in the posted task, so callers must
        // pass a non-null service.
        Log.d(service.getServiceName() + " Now Playing :- title : " + title + " subtitle : " + subtitle + " imageUrl : " + imageUrl);

        if (handler == null) return;
        // Service fields are set on the main thread, since they may back data-bound views.
        handler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        if (service == null) return;
                        service.setNowPlayingTitle(title);
                        service.setNowPlayingSubTitle(subtitle);
                        service.setNowPlaying(np);
                        service.setNowPlayingImageUrl(imageUrl);
                        service.setOnAirStartTime(onAirStartTime);
                        service.setOnAirEndTime(onAirStopTime);
                    }
                }
        );
    }
    // endregion

    // region listeners
    private final OnPropertyChangedCallback onCurrentServiceChange = new OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(androidx.databinding.Observable observable, int i) {
            if (nowPlaying == null) return;
            nowPlaying.clear();
            nowPlaying.add(currentServiceObserver.get());
        }
    };
    // endregion

    private synchronized void setServiceOnAirItemMap(Map<Service, OnAirItem[]> servicesOnAir) {
        serviceOnAirItemMap = servicesOnAir;
    }

    private synchronized Map<Service, OnAirItem[]> getServiceOnAirItemMap() {
        return serviceOnAirItemMap;
    }

    // region getters/ setters
    public ObservableArrayList<Service> getNowPlayingService() {
        return nowPlaying;
    }
    // endregion
}
