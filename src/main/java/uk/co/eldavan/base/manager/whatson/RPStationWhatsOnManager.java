/*
 * Keeps per-station "What's on" lists keyed by live service id: upcoming schedule items, catch-up
 * items with their day-window subset, and series. setCurrentService records the current station
 * and starts a schedule feed, an on-demand feed and a series feed, each observed by this manager.
 * update turns each finished feed into Service lists and forwards a WhatsOnNetworkResult to this
 * manager's own observers. A per-station pair of flags tracks which of the two schedule feeds has
 * reported, and once both have, setDays groups their items under day names. Section getters read
 * the lists for the current station, and cleanUp stops the schedule feeds and drops the shared
 * instance.
 */
package uk.co.eldavan.base.manager.whatson;

import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Pair;
import androidx.databinding.ObservableArrayList;

import com.renvolia.framework.utils.Log;
import com.renvolia.framework.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import uk.co.eldavan.base.Constants;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.api.APIManager;
import uk.co.eldavan.base.manager.onair.RPOnAirManager;
import uk.co.eldavan.base.manager.section.RPSectionManager;
import uk.co.eldavan.base.model.BearerIP;
import uk.co.eldavan.base.model.OnAirItem;
import uk.co.eldavan.base.model.RadioPlayerItem;
import uk.co.eldavan.base.model.ScheduleJSONFeed;
import uk.co.eldavan.base.model.SeriesOnDemandFeed;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.StationSeriesOnDemandFeed;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.utils.OnDemandUtils;

public class RPStationWhatsOnManager extends RPSectionManager implements Observer {

    /**
     * Payload for observers: a non-null exception means that feed failed, while feed and exception
     * both null mean the station's day map has just been rebuilt.
     */
    public class WhatsOnNetworkResult {
        public final ScheduleJSONFeed feed;
        public final Exception exception;

        public WhatsOnNetworkResult(ScheduleJSONFeed f, Exception e) {
            feed = f;
            exception = e;
        }
    }

    /**
     * Lazily created shared instance; cleanUp sets it back to null.
     */
    private static RPStationWhatsOnManager instance;
    /**
     * Static, unlike the other maps, so series lists outlive cleanUp and any new instance.
     */
    private static HashMap<String, ObservableArrayList<Services.Service>> stationSeriesMap = new HashMap<>();

    private String currentServiceId;
    /**
     * Per station, a day label mapped to that day's items, in the order setDays first met each
     * day.
     */
    private HashMap<String, LinkedHashMap<String, ObservableArrayList<Services.Service>>> stationDaysToServicesMap = new HashMap<>();
    private HashMap<String, ObservableArrayList<Services.Service>> stationODItemsMap = new HashMap<>();
    private HashMap<String, ObservableArrayList<Services.Service>> stationScheduleODItemsMap = new HashMap<>();
    private HashMap<String, ObservableArrayList<Services.Service>> stationScheduleItemsMap = new HashMap<>();
    /**
     * Per station, first becomes true once the schedule feed has reported and second once the
     * on-demand feed has; both go back to false when a station is selected and after the days are
     * built.
     */
    private HashMap<String, Pair<Boolean, Boolean>> scheduleFeedsLoaded = new HashMap<>();
    private HashMap<String, ScheduleJSONFeed> scheduleODFeedMap = new HashMap<>();
    private HashMap<String, ScheduleJSONFeed> scheduleFeedMap = new HashMap<>();

    private HashMap<String, StationSeriesOnDemandFeed> stationSeriesFeedMap = new HashMap<>();

    protected RPStationWhatsOnManager(RPMainApplication app) {
        super(app);
    }

    /**
     * The app given on the first call builds the instance; later calls return that instance and
     * ignore their argument.
     */
    public static RPStationWhatsOnManager getInstance(RPMainApplication app) {
        if (instance == null) {
            instance = new RPStationWhatsOnManager(app);
        }
        return instance;
    }

    private void startScheduleFeed(int page, int perPage, String scheduleServiceId) {
        if (scheduleServiceId == null || rpApp == null) {
            return;
        }
        // A fresh empty list is stored before the fetch, so getScheduleItems returns an empty list
        // until results arrive, and setScheduleItems later fills this same list object in place.
        stationScheduleItemsMap.put(scheduleServiceId, new ObservableArrayList<Services.Service>());
        ScheduleJSONFeed feed = ScheduleJSONFeed.newInstance(rpApp);
        Log.d("startScheduleFeed (" + page + ", " + perPage + ")");
        // The feed is kept by service id so cleanUp can detach and stop it; a newer feed for the
        // same station replaces the entry.
        scheduleFeedMap.put(scheduleServiceId, feed);
        feed.setServiceId(scheduleServiceId);
        feed.setOnDemand(false);
        feed.setUrl(APIManager.getScheduleUrl(scheduleServiceId, page, perPage));
        // Registering before startFeed is what routes this feed's result into update.
        feed.addObserver(this);
        feed.startFeed();
    }

    private void startScheduleOnDemandFeed(int page, int perPage, String scheduleServiceId) {
        Log.d("startScheduleOnDemandFeed (" + page + ", " + perPage + ")");
        if (scheduleServiceId == null || rpApp == null) {
            return;
        }
        // Both catch-up lists restart empty; setStationODItems later inserts into these exact
        // objects.
        stationODItemsMap.put(scheduleServiceId, new ObservableArrayList<Services.Service>());
        stationScheduleODItemsMap.put(scheduleServiceId, new ObservableArrayList<Services.Service>());
        ScheduleJSONFeed feed = ScheduleJSONFeed.newInstance(rpApp);
        scheduleODFeedMap.put(scheduleServiceId, feed);
        feed.setServiceId(scheduleServiceId);
        feed.setOnDemand(true);
        feed.setUrl(APIManager.getStationOnDemandUrl(scheduleServiceId, page, perPage));
        feed.addObserver(this);
        feed.startFeed();
    }

    private void startStationSeriesFeed(String scheduleServiceId) {
        Log.d("startStationSeriesFeed (" + scheduleServiceId + ")");
        if (scheduleServiceId == null || rpApp == null) {
            return;
        }
        // The list is created empty here and filled later on the main thread by
        // populateStationSeries.
        stationSeriesMap.put(scheduleServiceId, new ObservableArrayList<Services.Service>());
        StationSeriesOnDemandFeed soDFeed = StationSeriesOnDemandFeed.newInstance(rpApp, scheduleServiceId);
        stationSeriesFeedMap.put(scheduleServiceId, soDFeed);
        soDFeed.addObserver(this);
        soDFeed.startFeed();
    }

    @Override
    public ObservableArrayList<Services.Service> getServicesForType(RPSection.SectionType sectionType) {
        // Every lookup uses currentServiceId, so these lists follow the last station passed to
        // setCurrentService; section types not listed give null.
        switch (sectionType) {
            case WHATS_ON_CATCHUP:
                return getStationODItems(currentServiceId);
            case WHATS_ON_SHOWS:
                return getStationSeriesItems(currentServiceId);
            case WHATS_ON_COMING_UP:
                return getScheduleItems(currentServiceId);
            case WHATS_ON_MORE_FROM:
                return getMoreFrom();
            case WHATS_ON_CONTACT_BUTTONS:
                // A one-element list holding the live service for the current station.
                ObservableArrayList<Services.Service> list = new ObservableArrayList<>();
                list.add(Services.getInstance().getLiveServiceById(currentServiceId));
                return list;
        }
        return null;
    }

    public void setCurrentService(final Services.Service serv) {
        setCurrentService(serv, true);
    }

    /**
     * With doFetchFeeds false the station and its reset flags are recorded but no feed is started;
     * a null service changes nothing.
     */
    public void setCurrentService(final Services.Service serv, boolean doFetchFeeds) {
        if (serv != null) {
            currentServiceId = serv.getLiveServiceId();
            // The pair starts at (false, false); update sets one half for each of the two schedule
            // feeds.
            scheduleFeedsLoaded.put(currentServiceId, new Pair<>(false, false));
            if (doFetchFeeds) {
                startScheduleFeed(0, Constants.SCHEDULE_PAGE_SIZE, currentServiceId);
                startScheduleOnDemandFeed(0, Constants.SCHEDULE_CATCHUP_PAGE_SIZE, currentServiceId);
                startStationSeriesFeed(currentServiceId);
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (rpApp == null) {
            return;
        }
        if (o instanceof ScheduleJSONFeed) {
            ScheduleJSONFeed feed = (ScheduleJSONFeed) o;
            String feedServiceId = feed.getServiceId();
            if (feed.isOnDemandFeed()) {
                Log.d("observable == stationOnDemandFeed");
                // Failure is recognised only when arg's class is exactly Exception; any other
                // argument is treated as a loaded feed. In both branches the feed is detached, so
                // this manager hears from each feed only once.
                if (arg.getClass() == Exception.class) {
                    Log.e("Can't load station on demand data (" + o.getClass().getSimpleName() + ")");
                    feed.deleteObserver(this);
                    feed.stopFeed();
                    setChanged();
                    notifyObservers(new WhatsOnNetworkResult(feed, (Exception) arg));
                } else {
                    feed.deleteObserver(this);
                    feed.stopFeed();
                    populateStationOD(feed, feed.getServiceId());
                    setChanged();
                    notifyObservers(new WhatsOnNetworkResult(feed, null));
                }
                // Even a failed on-demand feed marks its half as done, so the day grouping still
                // runs with whatever items exist.
                Pair<Boolean, Boolean> feedLoadPair = scheduleFeedsLoaded.get(feedServiceId);
                if (feedLoadPair != null) {
                    scheduleFeedsLoaded.put(feed.getServiceId(), new Pair<>(feedLoadPair.first, true));
                }
            } else {

                if (arg.getClass() == Exception.class) {
                    Log.e("Can't load station schedule data (" + o.getClass().getSimpleName() + ")");
                    feed.deleteObserver(this);
                    feed.stopFeed();
                    setChanged();
                    notifyObservers(new WhatsOnNetworkResult(feed, (Exception) arg));
                } else {
                    Log.d("observable == app.scheduleFeed");
                    feed.deleteObserver(this);
                    feed.stopFeed();
                    populateScheduleItems(feed, feed.getServiceId());
                    setChanged();
                    notifyObservers(new WhatsOnNetworkResult(feed, null));
                }

                Pair<Boolean, Boolean> feedLoadPair = scheduleFeedsLoaded.get(feedServiceId);
                if (feedLoadPair != null) {
                    scheduleFeedsLoaded.put(feed.getServiceId(), new Pair<>(true, feedLoadPair.second));
                }
            }

            // Worked trace: selecting a station stores (false, false); the schedule result makes
            // it (true, false); the on-demand result makes it (true, true), which passes this
            // test, resets the pair and builds the days. The same happens in the other arrival
            // order, so observers get one result per feed and then one with feed and exception
            // both null.
            Pair<Boolean, Boolean> feedLoadPair = scheduleFeedsLoaded.get(feedServiceId);
            if (feedLoadPair != null && feedLoadPair.first && feedLoadPair.second) {
                scheduleFeedsLoaded.put(feed.getServiceId(), new Pair<>(false, false));
                setDays(getStationScheduleODItems(feedServiceId), getScheduleItems(feedServiceId), feedServiceId);
                setChanged();
                notifyObservers(new WhatsOnNetworkResult(null, null));
            }
        } else if (o instanceof StationSeriesOnDemandFeed) {
            final StationSeriesOnDemandFeed soDFeed = (StationSeriesOnDemandFeed) o;
            // Series results set no flag; observers are told through populateStationSeries
            // instead.
            populateStationSeries(soDFeed.getServiceId(), soDFeed.getSeries());
        }
    }

    private void populateStationSeries(final String serv, final List<SeriesOnDemandFeed.Series> collections) {
        // The list change and the notification are posted to the main looper, so they run on the
        // main thread after update has returned.
        Handler stationSeriesHandler = new Handler(Looper.getMainLooper());
        stationSeriesHandler.post(new Runnable() {
            @Override
            public void run() {
                if (serv == null) {
                    return;
                }
                ObservableArrayList<Services.Service> stationSeries = stationSeriesMap.get(serv);
                if (stationSeries == null) {
                    stationSeries = new ObservableArrayList<>();
                    stationSeriesMap.put(serv, stationSeries);
                }
                // Clearing and refilling the same list object keeps references handed out by
                // getStationSeriesItems current.
                stationSeries.clear();
                stationSeries.addAll(SeriesOnDemandFeed.seriesToServiceList(collections));
                // The shows section is offered only once its list has items, so observers rebuild.
                setChanged();
                // With no argument, observers receive null as arg.
                notifyObservers();
            }
        });
    }

    /**
     * Groups the union of a station's schedule and catch-up items by local day name, keeping only
     * items that start within a window around today, and stores the map for getDaysToServicesMap.
     * If both lists are empty, the station's earlier map is left as it was.
     */
    private void setDays(ObservableArrayList<Services.Service> odItems, ObservableArrayList<Services.Service> scheduleItems, String serv) {
        List<Services.Service> combinedItems = new ArrayList<>();
        if (!Utils.isEmpty(scheduleItems)) {
            // The schedule is reversed in the combined list only; the stored list keeps its order.
            combinedItems.addAll(scheduleItems);
            Collections.reverse(combinedItems);
        }
        if (!Utils.isEmpty(odItems)) combinedItems.addAll(odItems);

        if (Utils.isEmpty(combinedItems)) return;

        LinkedHashMap<String, ObservableArrayList<Services.Service>> daysMap = new LinkedHashMap<>();

        // After this second reverse, the list holds the catch-up items in reverse order followed
        // by the schedule items in their stored order; day keys enter the map in the order first
        // met along this sequence.
        Collections.reverse(combinedItems);

        for (Services.Service service : combinedItems) {
            ObservableArrayList<Services.Service> daysServices;
            BearerIP ipBearer = service.getIPBearer();
            // Items without an IP bearer, or, below, without any start time, are skipped.
            if (ipBearer == null) continue;

            Calendar c = Calendar.getInstance();
            long nowMillis = c.getTimeInMillis();
            // Today's midnight in the device's time zone.
            long midnightMillis = localMidnight(nowMillis);

            Date scheduleDate = null;
            // The schedule entry for this station takes precedence over the bearer's own start
            // time.
            RadioPlayerItem.Schedule serviceSchedule = ipBearer.getScheduleForRpId(serv);
            if (serviceSchedule != null) scheduleDate = serviceSchedule.scheduledStartTime;
            else {
                scheduleDate = ipBearer.startTime;
            }

            if (scheduleDate == null) {
                continue;
            }

            long scheduleMillis = scheduleDate.getTime();

            // Window example: with now Wednesday 15:00, midnight is Wednesday 00:00. Starts after
            // the previous Friday 00:00 and before the coming Friday 00:00 are kept, with both
            // bounds excluded. These are labelled Friday through Tuesday, then the today string,
            // then Thursday.
            if (scheduleMillis <= midnightMillis - (TimeUnit.DAYS.toMillis(5)) ||
                    scheduleMillis >= midnightMillis + (TimeUnit.DAYS.toMillis(2)))
                continue;

            try {
                // The day name is in the default locale; the item falling on today's local day is
                // labelled with the "today" string instead.
                SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.getDefault());
                String dayName = sdf.format(scheduleDate);
                // Both sides are now local midnights, so equality means the item falls on today's
                // date whatever its time of day.
                scheduleMillis = localMidnight(scheduleMillis);
                if (midnightMillis == scheduleMillis) {
                    dayName = RPMainApplication.getInstance().getString(R.string.schedule_tab_today);
                }

                // Items are appended in iteration order; putting an existing key again keeps its
                // original position in the LinkedHashMap.
                daysServices = daysMap.get(dayName);
                if (daysServices == null) daysServices = new ObservableArrayList<>();
                daysServices.add(service);
                daysMap.put(dayName, daysServices);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Replaces any earlier map for the station.
        stationDaysToServicesMap.put(serv, daysMap);
        Log.d("Num of days " + daysMap.size());
    }

    /**
     * The midnight, in the device's time zone, that starts the day holding the given time.
     */
    private static long localMidnight(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * A null id yields a new empty map, but a station for which setDays never stored a map yields
     * null.
     */
    public LinkedHashMap<String, ObservableArrayList<Services.Service>> getDaysToServicesMap(String serv) {
        if (serv == null) return new LinkedHashMap<>();
        return stationDaysToServicesMap.get(serv);
    }

    /**
     * Builds on-demand-type Service objects from schedule bearers, leaving out programmes whose
     * scheduled stop time for this station has already passed.
     */
    private void populateScheduleItems(ScheduleJSONFeed feed, String scheduleServiceId) {
        if (feed == null) return;
        List<BearerIP> ips = feed.getItems();
        Log.d("New Schedule Items : " + ((ips != null) ? ips.size() : 0));
        ObservableArrayList<Services.Service> items = new ObservableArrayList<>();
        if (!Utils.isEmpty(ips)) {
            Calendar c = Calendar.getInstance();
            long now = c.getTimeInMillis();
            for (int i = 0; i < ips.size(); i++) {
                BearerIP ip = ips.get(i);
                RadioPlayerItem.Schedule ips_schedule = ip.getScheduleForRpId(scheduleServiceId);
                // A finished item is removed from the feed's own list, and i is stepped back so
                // that the element shifted into index i is checked next. Example: with three items
                // where the first has ended, index 0 is removed and i goes to -1, then back to 0,
                // now the former second item. Items with no schedule or stop time are kept.
                if (ips_schedule != null && ips_schedule.scheduledStopTime != null &&
                        now >= ips_schedule.scheduledStopTime.getTime()) {
                    ips.remove(ip);
                    ip = null;
                    i--;
                }
                if (ip != null) {
                    // Each kept item becomes an OD Service keyed by an id built from its JSON,
                    // with the bearer as its source.
                    String uniqueId = OnDemandUtils.generateODUniqueId(ip.getJSONObject());
                    Services.Service service = Services.getInstance().newServiceInstance();
                    service.setServiceType(Services.ServiceType.OD);
                    service.odId = uniqueId;
                    service.id = ip.getLiveServiceId();
                    service.addODSource(ip);
                    items.add(service);
                }
            }
        }

        // Uses the feed's service id, the same value update passed in as scheduleServiceId.
        setScheduleItems(items, feed.getServiceId());
    }

    /**
     * Writes in place into the list made by startScheduleFeed; if no list exists for the id, the
     * new items are dropped.
     */
    private synchronized void setScheduleItems(final ObservableArrayList<Services.Service> newScheduleItems, final String scheduleServiceId) {
        final ObservableArrayList<Services.Service> scheduleItems = stationScheduleItemsMap.get(scheduleServiceId);
        if (scheduleItems != null) {
            scheduleItems.clear();
            scheduleItems.addAll(newScheduleItems);
        }
    }

    public synchronized ObservableArrayList<Services.Service> getScheduleItems(final String scheduleServiceId) {
        return stationScheduleItemsMap.get(scheduleServiceId);
    }

    /**
     * Turns the catch-up feed's bearers into Services. Every bearer that maps to a service goes
     * into the catch-up list, and those starting within a window around today also go into the
     * schedule subset used by setDays.
     */
    private void populateStationOD(final ScheduleJSONFeed feed, final String scheduleServiceId) {
        if (feed == null || scheduleServiceId == null) return;

        // A null result from sortByDate leaves both stored lists untouched.
        List<BearerIP> stationODItems = ScheduleJSONFeed.sortByDate(feed.getItems(), scheduleServiceId);
        if (stationODItems == null) return;

        Log.d("New Station OD Items : " + stationODItems.size());

        ObservableArrayList<Services.Service> newStationODItems = new ObservableArrayList<>();
        ObservableArrayList<Services.Service> newStationScheduleODItems = new ObservableArrayList<>();

        Calendar c = Calendar.getInstance();
        long nowMillis = c.getTimeInMillis();
        long midnightMillis = localMidnight(nowMillis);
        for (BearerIP ip : stationODItems) {
            Services.Service service = Services.getODServiceForBearer(ip);
            // Bearers with no matching on-demand service are skipped.
            if (service == null) continue;

            BearerIP odBearer = service.getIPODBearer();
            if (odBearer != null) {
                // Copies the feed bearer's schedule map onto the service's on-demand bearer, so
                // the lookup below and later setDays see this feed's schedule times.
                odBearer.scheduleRPIDMap = ip.scheduleRPIDMap;

                Date scheduleDate = null;
                RadioPlayerItem.Schedule serviceSchedule = odBearer.getScheduleForRpId(service.getLiveServiceId());
                if (serviceSchedule != null) scheduleDate = serviceSchedule.scheduledStartTime;
                else scheduleDate = odBearer.startTime;

                if (scheduleDate != null) {
                    long scheduleMillis = scheduleDate.getTime();

                    // The on-demand schedule window is 5 days before to 1 day after local midnight,
                    // narrower than the 2 days used in setDays.
                    if (scheduleMillis > midnightMillis - (TimeUnit.DAYS.toMillis(5)) &&
                            scheduleMillis < midnightMillis + (TimeUnit.DAYS.toMillis(1))) {
                        newStationScheduleODItems.add(service);
                    }
                }
            }
            // Added whether or not a schedule date exists, so the catch-up list always contains
            // the schedule subset.
            newStationODItems.add(service);
        }

        for (Services.Service service : newStationODItems) {
            // Each service's favourite flag is set from the app's current favourites.
            service.setFavourite(rpApp.isFavourite(service));
        }

        setStationODItems(newStationODItems, newStationScheduleODItems, feed);
    }

    /**
     * Inserts the new items at index 0 of the lists made by startScheduleOnDemandFeed, so each
     * batch goes in front of what the lists already hold. Because starting the feed recreates the
     * lists empty, a first batch simply becomes their contents.
     */
    private synchronized void setStationODItems(final ObservableArrayList<Services.Service> newStationODItems, final ObservableArrayList<Services.Service> newStationScheduleODItems, final ScheduleJSONFeed feed) {
        if (feed == null) return;

        feed.getCurrentPage();

        if (newStationODItems != null) {
            for (Services.Service service : newStationODItems) {
                service.setFavourite(rpApp.isFavourite(service));
            }
        }

        // Lists are found by the feed's service id; if the catch-up list is absent, nothing is
        // added to it.
        ObservableArrayList<Services.Service> feedStationODItems = stationODItemsMap.get(feed.getServiceId());
        if (feedStationODItems != null) {
            feedStationODItems.addAll(0, newStationODItems);
        }

        ObservableArrayList<Services.Service> feedStationScheduleODItems = stationScheduleODItemsMap.get(feed.getServiceId());
        if (feedStationODItems != null) {
            feedStationScheduleODItems.addAll(0, newStationScheduleODItems);
        }
    }

    /**
     * Returns the live stored list, or null for a station never started; it is the same object
     * that the set methods fill in place.
     */
    public synchronized ObservableArrayList<Services.Service> getStationODItems(final String scheduleServiceId) {
        return stationODItemsMap.get(scheduleServiceId);
    }

    public synchronized ObservableArrayList<Services.Service> getStationSeriesItems(final String scheduleServiceId) {
        return stationSeriesMap.get(scheduleServiceId);
    }

    public synchronized ObservableArrayList<Services.Service> getStationScheduleODItems(final String scheduleServiceId) {
        return stationScheduleODItemsMap.get(scheduleServiceId);
    }

    /**
     * Both feed-type tests return false for null, so a null feed counts as neither kind.
     */
    public boolean isCatchupFeed(ScheduleJSONFeed obj) {
        if (obj == null) return false;
        return obj.isOnDemandFeed();
    }

    public boolean isScheduleFeed(ScheduleJSONFeed obj) {
        if (obj == null) return false;
        return !obj.isOnDemandFeed();
    }

    @Override
    protected List getItemsForSection(RPSection section) {
        if (section == null) return null;

        // A hidden now-playing section falls through to the superclass handling.
        if (section.sectionType == RPSection.SectionType.STATION_NOW_PLAYING && !section.hide) {
            return getStationNowPlayingTracks(currentServiceId);
        } else {
            return super.getItemsForSection(section);
        }
    }

    @Override
    public ObservableArrayList<OnAirItem> getOnAirForType(RPSection.SectionType sectionType) {
        switch (sectionType) {
            case STATION_NOW_PLAYING:
                return getStationNowPlayingTracks(currentServiceId);
        }
        return null;
    }

    private ObservableArrayList<OnAirItem> getStationNowPlayingTracks(String scheduleServiceId) {
        // Now-playing tracks come from the on-air manager's shared instance, not from any feed
        // started here.
        return RPOnAirManager.getInstance(rpApp).getNowPlayingTracks(scheduleServiceId);
    }

    @Override
    public void cleanUp() {

        // Cleanup schedule feed map
        List<ScheduleJSONFeed> sfs = new ArrayList<>(scheduleFeedMap.values());
        scheduleFeedMap.clear();
        for (int i = 0; i < sfs.size(); i++) {
            ScheduleJSONFeed sf = sfs.get(i);
            if (sf != null) {
                sf.deleteObserver(this);
                sf.stopFeed();
            }
        }

        // Cleanup on demand feed map
        List<ScheduleJSONFeed> ods = new ArrayList<>(scheduleODFeedMap.values());
        scheduleODFeedMap.clear();
        for (int i = 0; i < ods.size(); i++) {
            ScheduleJSONFeed od = ods.get(i);
            if (od != null) {
                od.deleteObserver(this);
                od.stopFeed();
            }
        }

        // After this, getInstance builds a new manager, and any late update on this one returns at
        // once because rpApp is null.
        instance = null;
        rpApp = null;


    }

    private ObservableArrayList<Services.Service> getMoreFrom() {
        // Not implemented as yet...
        return null;
    }
}
