package uk.co.eldavan.base.manager.series;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.core.app.NotificationCompat;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.work.Constraints;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.renvolia.framework.utils.Log;
import com.renvolia.framework.utils.Utils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.api.APIManager;
import uk.co.eldavan.base.manager.userinfo.RPUserInfoManager;
import uk.co.eldavan.base.model.AudioStreamItem;
import uk.co.eldavan.base.model.BearerIP;
import uk.co.eldavan.base.model.OnDemandEpisodesFeed;
import uk.co.eldavan.base.model.SeriesSummaryFeed;
import uk.co.eldavan.base.model.SeriesSummaryFeed.Summary;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.Services.Service;
import uk.co.eldavan.base.utils.OnDemandUtils;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.utils.SimpleOnListChangedCallback;

import static uk.co.eldavan.base.controller.RPMainApplication.isBackground;
import static uk.co.eldavan.base.model.SeriesSummaryFeed.serviceToSeries;
import static uk.co.eldavan.base.utils.RPUtils.areStringsEqual;
import static uk.co.eldavan.base.utils.RPUtils.areStringsEqualIgnoreCase;
import static uk.co.eldavan.base.utils.RPUtils.isEmpty;

/**
 * This class handles all the functionality for monitoring new on demand episodes for favourited
 * shows.
 */
public class RPSeriesManager extends Observable implements Observer {

    private static final String SHOW_REMINDER_GROUP = "show_reminders_group";
    private static RPSeriesManager instance;
    public static final String EXTRA_SHOW_SERIES = "show_series";
    private Handler handler;
    private HashMap<String, ObservableArrayList<Service>> seriesEpisodesMap = new HashMap<>();
    protected RPMainApplication rpApp;
    private ObservableField<Boolean> newEpisodesAvailableFoFavouriteShows = new ObservableField<>(false);
    private String currentSeriesPostBody;
    private SeriesSummaryFeed seriesSummaryFeed;
    private OnDemandEpisodesFeed episodeFeed;
    private ObservableBoolean showRemindersEnabledObservable;
    private ObservableArrayList<Service> favouriteShows;
    private ObservableList.OnListChangedCallback onFavouriteShowsChange = new SimpleOnListChangedCallback() {
        @Override
        public void onChanged(ObservableList sender) {
            startSeriesSummaryFeed(favouriteShows);
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            startSeriesSummaryFeed(favouriteShows);
        }
    };
    private final androidx.databinding.Observable.OnPropertyChangedCallback onShowRemindersEnabledChange = new androidx.databinding.Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
            handleShowReminderEnabledChange(showRemindersEnabledObservable);
        }
    };

    /**
     * Constructor
     */
    private RPSeriesManager(RPMainApplication rpApp) {
        this.rpApp = rpApp;
        if (rpApp != null) {
            handler = new Handler(Looper.getMainLooper());
            showRemindersEnabledObservable = rpApp.getShowRemindersEnabledObservable();
            if (showRemindersEnabledObservable != null) {
                showRemindersEnabledObservable.addOnPropertyChangedCallback(onShowRemindersEnabledChange);
            }
        }
    }

    /**
     * Get the singleton instance of the manager
     *
     * @return instance of the manager
     */
    public static RPSeriesManager getInstance(RPMainApplication rpApp) {
        // The first caller's application is kept; later arguments are ignored. A null application
        // leaves no handler, and posts through it would fail.
        if (instance == null) {
            instance = new RPSeriesManager(rpApp);
        }
        return instance;
    }

    /**
     * Clean up ready for cleaning of system resources
     */
    public void cleanUp() {
        // Detaches every callback this manager registered so the singleton no longer holds the
        // favourites list or settings observable.
        deleteObservers();
        if (favouriteShows != null) {
            favouriteShows.removeOnListChangedCallback(onFavouriteShowsChange);
        }
        if (seriesEpisodesMap != null) {
            seriesEpisodesMap.clear();
        }
        if (showRemindersEnabledObservable != null) {
            showRemindersEnabledObservable.removeOnPropertyChangedCallback(onShowRemindersEnabledChange);
        }
    }

    /*
     * Sets up logic for monitoring on demand shows for new episodes
     *
     * @param shows - the favourite shows to be monitored
     */
    public void beginMonitoringShowsForNewEpisodes(ObservableArrayList<Service> shows) {
        if (shows == null) {
            return;
        }
        // The list callback restarts the summary feed whenever favourites are replaced or added;
        // removals alone do not trigger it.
        shows.addOnListChangedCallback(onFavouriteShowsChange);
        this.favouriteShows = shows;
        startSeriesSummaryFeed(shows);
        // Any existing periodic work is cancelled before enqueueing, so a repeat call does not
        // stack workers with the same tag.
        stopWorkerTask();
        if (rpApp.isShowRemindersEnabled()) {
            startWorkerTask();
        }
    }

    /**
     * Start/stop worker as appropriate based on Show Reminders Setting
     *
     * @param enabled - Show Reminders Setting
     */
    private void handleShowReminderEnabledChange(ObservableBoolean enabled) {
        if (enabled == null) {
            return;
        }
        if (enabled.get()) {
            startWorkerTask();
        } else {
            stopWorkerTask();
        }
    }

    /**
     * Starts a worker task to periodically check for new show episodes
     */
    private void startWorkerTask() {
        if (rpApp == null) {
            return;
        }
        // The interval is in minutes; WorkManager raises periodic intervals below its minimum of
        // 15 minutes to that minimum.
        int minutes = rpApp.getSeriesNotificationUpdateInterval();
        Constraints constraints = new Constraints.Builder().build();
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(RPSeriesWorker.class, minutes, TimeUnit.MINUTES)
                .addTag(RPSeriesWorker.TAG)
                .setConstraints(constraints)
                .build();

        WorkManager.getInstance(rpApp).enqueue(request);
    }

    /**
     * Stops worker task currently checking for new show episodes
     */
    private void stopWorkerTask() {
        WorkManager.getInstance(rpApp).cancelAllWorkByTag(RPSeriesWorker.TAG);
    }

    /**
     * Gets a season summary for a list of favourited shows
     *
     * @param shows - A list of favourite shows for which to obtain season summaries for
     */
    public void startSeriesSummaryFeed(List<Service> shows) {
        startSeriesSummaryFeed(shows, false);
    }

    /*
     * Gets a season summary for a list of favourited shows
     *
     * @param shows - A list of favourited shows for which to obtain season summaries for
     * @param forceLoad - Ensures request is always made, ignoring update set
     */
    void startSeriesSummaryFeed(List<Service> shows, boolean forceLoad) {
        String postBody = SeriesSummaryFeed.getSeriesSummaryPostBody(shows);
        // A null post body, for example from no usable shows, leaves any running feed untouched.
        if (postBody == null) {
            return;
        }
        // The summary feed is created once and reused: later calls stop it and change its shows
        // and post body instead of adding another observer.
        if (seriesSummaryFeed != null) {
            seriesSummaryFeed.stopFeed();
        } else {
            seriesSummaryFeed = SeriesSummaryFeed.newInstance(rpApp);
            seriesSummaryFeed.addObserver(this);
            seriesSummaryFeed.setUpdateInterval(rpApp.getSeriesSummaryUpdateInterval());
        }
        seriesSummaryFeed.setShows(shows);
        seriesSummaryFeed.setPostData(postBody);
        // forceLoad loads once immediately instead of waiting for the periodic update schedule.
        if (forceLoad) {
            seriesSummaryFeed.load(rpApp, Utils.isNetworkConnected(rpApp));
        } else {
            seriesSummaryFeed.startFeed();
        }
        currentSeriesPostBody = postBody;
    }

    /**
     * Get 10 on demand episodes for a series from provided start position
     *
     * @param seriesId  - The id of the series
     * @param startDate - Only get episodes released on or after this date
     * @param page      - The desired page
     */
    public void startEpisodesFeed(String seriesId, String startDate, int page) {
        startEpisodesFeed(seriesId, startDate, page, 10);
    }

    /**
     * Get all episodes released on or after the provided start date
     *
     * @param seriesId  - The id of the series
     * @param startDate - Only get episodes released on or after this date
     */
    public void startEpisodesFeedAllEpisodes(String seriesId, String startDate) {
        // Page 0 with Integer.MAX_VALUE items asks for every episode in one request; that page
        // clears and replaces the stored list.
        startEpisodesFeed(seriesId, startDate, 0, Integer.MAX_VALUE);
    }

    /**
     * Get on demand episodes for a series from provided start position
     *
     * @param seriesId  - The id of the series
     * @param startDate - Only get episodes released on or after this date
     * @param page      - The desired page
     * @param numItems  - The number of items in this page
     */
    public void startEpisodesFeed(final String seriesId, String startDate, final int page, int numItems) {
        // Only one episodes feed is live at a time; starting a new series stops the previous
        // request.
        if (episodeFeed != null) {
            episodeFeed.stopFeed();
        }

        // The map entry is created before the feed starts, because updateEpisodesForSeries treats
        // a missing entry as an error.
        if (seriesEpisodesMap.get(seriesId) == null) {
            seriesEpisodesMap.put(seriesId, new ObservableArrayList<>());
        }
        episodeFeed = OnDemandEpisodesFeed.newInstance(rpApp);
        episodeFeed.setUrl(APIManager.getEpisodesUrl(seriesId, startDate, page, numItems));
        episodeFeed.setSeriesId(seriesId);
        episodeFeed.setPage(page);
        episodeFeed.addObserver(this);
        episodeFeed.startFeed();
    }

    /**
     * Update method for this class to decide response depending on if it is the
     * season summary or episodes for series feed.
     *
     * @param o   - the object that called the method, whether that be the
     *            episodes feed or the series summary feed.
     * @param arg - the object that has been passed to update, if this is an
     *            exception then we return error otherwise return success.
     */
    @Override
    public void update(Observable o, Object arg) {

        if (o instanceof SeriesSummaryFeed) {
            // On error the summary is not applied, but observers are still notified with the feed
            // itself so they can read its state.
            if (!(arg instanceof Exception)) {
                applySeriesSummary((SeriesSummaryFeed.SeriesSummaryResponse) arg, ((SeriesSummaryFeed) o).getShows());
            }
            setChanged();
            notifyObservers(o);

        } else if (o instanceof OnDemandEpisodesFeed) {
            OnDemandEpisodesFeed ep = (OnDemandEpisodesFeed) o;
            final String seriesId = ep.getSeriesId();
            final int page = ep.getPage();
            // setChanged is called before either branch so that both the error notify here and the
            // later notify posted from updateEpisodesForSeries reach observers.
            setChanged();
            if (!(arg instanceof Exception)) {
                updateEpisodesForSeries(seriesId, page, ep.getItems());
            } else {
                notifyObservers(arg);
            }
        }
    }

    /**
     * Update the observable list of episodes for a series
     *
     * @param seriesId - the id of the series
     * @param page     - the page in the list to update
     * @param items    - the list if on demand episodes as bearer ips
     */
    private synchronized void updateEpisodesForSeries(final String seriesId,
                                                      final int page,
                                                      final ArrayList<BearerIP> items) {
        // The list is changed and observers are told on the main looper, because the observable
        // list may be bound to UI; the map entry must already exist from startEpisodesFeed,
        // otherwise this reports an error.
        handler.post(new Runnable() {
            public void run() {
                boolean error = false;
                // A null id, or a null or empty page, is reported to observers as an Exception
                // instead of a (seriesId, page) Pair.
                if (seriesId == null
                        || items == null
                        || items.size() == 0) {
                    error = true;
                } else {

                    final ObservableArrayList<Service> episodes = seriesEpisodesMap.get(seriesId);

                    if (episodes == null) {
                        error = true;
                    } else {
                        // A first page replaces the whole list, so a refresh of page 0 does not
                        // duplicate episodes already shown.
                        if (page == 0
                                && episodes.size() > 0) {
                            episodes.clear();
                        }

                        // Pages are ten items wide; the start index is clamped to the current size
                        // so an out-of-order page appends instead of throwing. For example, page 3
                        // with 12 items held gives min(30, 12) = 12.
                        final int START_IDX = Math.min(page * 10, episodes.size());
                        final ObservableArrayList<Service> pagedEpisodes = Services.getODServicesForBearers(items);
                        if (pagedEpisodes != null) {
                            for (Service service : pagedEpisodes) {
                                // Set favourite to #userHasElected
                                service.setFavourite(rpApp.isFavourite(service));
                            }
                            Log.d("Series : Adding from idx " + START_IDX
                                    + " " + pagedEpisodes.size() + " services");
                            episodes.addAll(START_IDX, pagedEpisodes);
                        }
                    }
                }
                if (error) {
                    notifyObservers(new Exception("Invalid episodes page"));
                } else {
                    notifyObservers(new Pair<>(seriesId, page));
                }
            }
        });
    }

    /**
     * Get the current list of episodes for a series
     *
     * @param seriesId - the id of the series to get episodes for
     * @return the observabale list of episodes for a series
     */
    public synchronized ObservableArrayList<Service> getEpisodesForSeries(String seriesId) {
        return seriesEpisodesMap.get(seriesId);
    }

    /**
     * Inserts a series into the local favourites, and sets it as a favourited series,
     * as well as finding the latest episode, and setting that as a favourited on demand episode.
     *
     * @param sr    - A parsed json response from the season summary.
     * @param shows - List of favourited shows
     */
    private void applySeriesSummary(SeriesSummaryFeed.SeriesSummaryResponse sr, List<Service> shows) {
        if (sr == null
                || sr.seriesSummary == null
                || shows == null) {
            return;
        }
        List<Summary> summary = sr.seriesSummary;
        List<Service> newEpisodes = new ArrayList<>();

        // Iterate through local favourites (shows), compare to
        // season summary from online and update as needed
        for (int i = 0; i < shows.size(); i++) {
            Service local = shows.get(i);

            // Comparing by series id, therefore need to get from bearer
            BearerIP bearer = null;
            if (local != null) {
                bearer = local.getIPODBearer();
            }
            for (int j = 0; bearer != null && j < summary.size(); j++) {

                // Series ids match case-insensitively; only the first matching summary is used
                // because of the break below.
                boolean currentIdsAreEqual = summary.get(j) != null
                        && summary.get(j).series != null
                        && areStringsEqualIgnoreCase(bearer.seriesId
                        , summary.get(j).series.id);

                if (currentIdsAreEqual) {
                    Summary latestSummary = summary.get(j);
                    // No series info from api
                    if (latestSummary == null
                            || latestSummary.series == null) {
                        // With no series data from the API, the series is built from the local
                        // service.
                        local.series = serviceToSeries(local);
                        continue;
                    }

                    // Insert the Series with the Local
                    local.series = latestSummary.series;

                    // Get the latest episode, make currently on air, comparing
                    // with existing on air if currently on air, override its service info.
                    BearerIP bearerFromLatest = new BearerIP();
                    if (latestSummary.latestEpisode != null) {
                        bearerFromLatest.name = latestSummary.latestEpisode.name;
                        bearerFromLatest.description = latestSummary.latestEpisode.description;
                        bearerFromLatest.imageUrl = latestSummary.series.image != null
                                ? latestSummary.series.image.url : "";
                        bearerFromLatest.seriesId = latestSummary.series.id;
                        bearerFromLatest.id = latestSummary.latestEpisode.id;
                        // An episode's service is found by the id its JSON gives (station id and
                        // episode id), so the bearer carries those two.
                        final HashMap<String, String> episodeIds = new HashMap<>();
                        episodeIds.put("rpId", latestSummary.latestEpisode.rpId);
                        episodeIds.put("id", latestSummary.latestEpisode.id);
                        bearerFromLatest.json = new JSONObject(episodeIds);

                        // This particular feed will be the same as Show Details page,
                        // so just take all streams.
                        // An improvement would be to base on bit rate plans from the API
                        List<AudioStreamItem> audioStreamItems = new ArrayList<>();
                        if (!isEmpty(latestSummary.latestEpisode.onDemandStreams)) {
                            for (SeriesSummaryFeed.OnDemandStream onDemandStream
                                    : latestSummary.latestEpisode.onDemandStreams) {
                                if (!isEmpty(onDemandStream.audioStreams)) {
                                    for (SeriesSummaryFeed.AudioStream audioStream : onDemandStream.audioStreams) {
                                        AudioStreamItem audioStreamItem = new AudioStreamItem();
                                        audioStreamItem.url = audioStream.streamSource != null
                                                ? audioStream.streamSource.url : null;
                                        audioStreamItem.bitRate = audioStream.bitrate != null
                                                ? audioStream.bitrate.target : 0;
                                        audioStreamItem.mimeType = audioStream.streamSource != null
                                                ? audioStream.streamSource.mimeValue : null;
                                        audioStreamItems.add(audioStreamItem);
                                    }
                                }
                            }
                        }
                        bearerFromLatest.onDemandStreams = audioStreamItems.toArray(new AudioStreamItem[audioStreamItems.size()]);
                    }

                    // Make a service object from the latest episode info
                    final Service latestEpisodeService = Services.getODServiceForBearer(bearerFromLatest);
                    // Posted to the main looper because noOfEpisodes may be bound to UI.
                    setNumberOfEpisodesFromMainThread(bearer, latestSummary.totalEpisodes);

                    // Note reactions will only take place, if the service exists
                    // NB : latest on air is currently on air, therefore not something defined in the local storage
                    if (latestEpisodeService != null) {
                        long latestOnDemandTimestamp = System.currentTimeMillis();
                        latestEpisodeService.serviceInfoFreshness.set(latestOnDemandTimestamp);

                        // Decide if this episode is explicitly = new
                        handlePotentialNewEpisode(local, bearerFromLatest, latestEpisodeService);
                    }

                    // Update on demand favourites (ensures users preferences are re-instated...)
                    // and most recent episode image is shown
                    new Handler(Looper.getMainLooper())
                            .post(new Runnable() {
                                @Override
                                public void run() {
                                    if (latestEpisodeService != null) {
                                        // isNewService is set in runnables posted before this one,
                                        // so the check sees their result.
                                        if (latestEpisodeService.isNew()) {
                                            newEpisodes.add(latestEpisodeService);
                                        }
                                        latestEpisodeService.setFavourite(true);
                                    }
                                    // Update series service base
                                    RPUserInfoManager.getInstance(rpApp).updatedFavouriteOnDemand(local, local);
                                }
                            });
                    break;
                }
            }
        }
        // The new-episodes flag is only cleared when nothing new was collected; it is never set
        // here.
        new Handler(Looper.getMainLooper())
                .post(new Runnable() {
                    @Override
                    public void run() {
                        if (isEmpty(newEpisodes)) {
                            // No more new items
                            newEpisodesAvailableFoFavouriteShows.set(false);
                        }
                        // Notifications are shown only while the app is in the background; in the
                        // foreground only the observables change.
                        if (isBackground()) {
                            showLocalNotification(rpApp, newEpisodes);
                        }
                    }
                });
    }

    /**
     * If not been analysed before, new shows are ones which are not the latest on demand episode
     * currently familar with locally. If a show has previously been analysed, new shows are those
     * which have not been previously analysed, and have been analysed within a certain number of days.
     *
     * @param local - The favourite show
     * @param bearerFromLatest - The bearer from the latest summary for this show
     * @param latestEpisodeService - The service, with the bearer injected which is now the episode that
     *                             should be latest on demand
     */
    private void handlePotentialNewEpisode(Service local, BearerIP bearerFromLatest, Service latestEpisodeService) {
        if (local == null || bearerFromLatest == null || latestEpisodeService == null) {
            return;
        }

        final String seriesId = bearerFromLatest.seriesId;
        final String localOdServiceId = local.odId;
        final String potentialEpisodeId = bearerFromLatest.id;

        // The freshness key is the hash of series id + local on-demand id + episode id, so each
        // episode of each favourite gets its own persisted timestamp. Distinct combinations can
        // share a hash.
        String combination = seriesId
                + localOdServiceId
                + potentialEpisodeId;
        int hashCode = combination.hashCode();
        String key = "" + hashCode;

        if (rpApp == null || rpApp.settings == null) {
            return;
        }

        final long interval = rpApp.getNewEpisodeInterval();

        // If we've seen this episode before, check if its still fresh to be considered "new"
        // otherwise, if first seen and not latest episode, mark new...
        // NB Logic operating on the premise that the latest on demand episode will either
        // be new or have previously been marked as new.
        if (isEpisodesFreshnessKnown(key)) {
            final long episodeTimeStamp = rpApp.settings.getLong(key);

            new Handler(Looper.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            // Still within the interval: the episode is marked new and the shared
                            // flag is raised only on the first transition, so repeated refreshes
                            // do not re-trigger observers.
                            if (isEpisodeFresh(episodeTimeStamp, interval)) {
                                if (!latestEpisodeService.isNewService.get()) {
                                    newEpisodesAvailableFoFavouriteShows.set(true);
                                    latestEpisodeService.isNewService.set(true);
                                }
                            } else {
                                latestEpisodeService.isNewService.set(false);
                            }
                        }
                    });
        } else {
            final long timeStamp = System.currentTimeMillis();
            // If its the initial episode for a newly added show, persist the freshness as current day
            // minus new episode interval period, else set episode as newly available with a timestamp
            // now. This ensures only it is going to be considered new for the designated interval period.
            if (isInitialEpisode(local, bearerFromLatest)) {
                // Backdating by exactly the interval makes isEpisodeFresh see a difference of
                // interval days, which is not less than the interval, so the episode already known
                // when a show is favourited is never shown as new.
                final long lastUpdatedForNonNewEpisode = timeStamp -
                        TimeUnit.DAYS.toMillis(interval);
                persistEpisodeFreshness(key, lastUpdatedForNonNewEpisode);
            } else {
                // The timestamp is persisted on the main looper, after isNewService is set, so a
                // repeat summary run finds the key and takes the freshness branch.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!latestEpisodeService.isNewService.get()) {
                            // This has caught a new episode, note if just a refresh, this will
                            // run over again, and at most add already added episode again...:)
                            newEpisodesAvailableFoFavouriteShows.set(true);
                            latestEpisodeService.isNewService.set(true);
                        }
                        persistEpisodeFreshness(key, timeStamp);
                    }
                });
            }
        }
    }

    /*
     *
     * Show a local notification that there is a new episode to be listened too.
     *
     * @param context
     *            - the context of the service, used to display and get resources.
     * @param newEpisodes
     *            - stations that need to be alerted as new, and trigger any system notifications.
     */
    private void showLocalNotification(RPMainApplication context, List<Service> newEpisodes) {
        if (context == null
                || isEmpty(newEpisodes)) {
            return;
        }
        String channelId = context.getString(R.string.app_name);
        String groupId = context.getPackageName() + "." + SHOW_REMINDER_GROUP;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }

        // For Android O support
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelName = context.getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            mChannel.setName("Series Notification");
            mChannel.setDescription("Updates for new show episodes");
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);
            notificationManager.createNotificationChannel(mChannel);
        }

        for (int i = 0; i < newEpisodes.size(); i++) {
            Service s = newEpisodes.get(i);
            if (s != null) {
                Log.d("Local Notification() Show : " + s.getServiceName());

                String mainTitle = context.getString(R.string.NEW) + " "
                        + s.getServiceName();
                String subTitle = s.getServiceDescription();

                Bundle b = new Bundle();
                b.putString(EXTRA_SHOW_SERIES, s.getSeriesId());
                Intent intent = context.getPackageManager()
                        .getLaunchIntentForPackage(context.getPackageName());
                // With no launch intent the method returns, skipping remaining episodes and the
                // group summary.
                if (intent == null) {
                    return;
                }
                intent.putExtras(b);
                // Ensure trigger onNewIntent of main
                intent.setAction("" + Math.random());
                intent.putExtras(b);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(context,
                        0 /* Request code */,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat
                        .Builder(context, channelId)
                        .setSmallIcon(R.drawable.status)
                        .setShowWhen(false)
                        .setGroup(groupId)
                        .setContentTitle(mainTitle)
                        .setContentText(subTitle)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);

                BearerIP bearer = s.getIPODBearer();
                // The notification id is the hash of series id + od id + episode id, matching the
                // freshness key shape, so one episode replaces its own notification. A hash of 0
                // would collide with the group summary.
                String uniqueId = (bearer == null ? "" : bearer.seriesId) + s.odId
                        + (bearer == null ? "" : bearer.id);
                notificationManager.notify(uniqueId.hashCode(), notificationBuilder.build());
            }
        }
        // The group summary, with fixed id 0, is posted from Android N, where grouped
        // notifications are bundled under it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            inboxStyle.setSummaryText(newEpisodes.size() + " " + context.getString(R.string.new_episodes));
            NotificationCompat.Builder groupNotificationBuilder;
            groupNotificationBuilder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.status)
                    .setWhen(System.currentTimeMillis())
                    .setStyle(inboxStyle)
                    .setGroup(groupId)
                    .setGroupSummary(true);
            notificationManager.notify(0, groupNotificationBuilder.build());
        }
    }

    /**
     * Does the RPSettings have freshness available
     * for the provided series, on demand service id, and episode
     *
     * @param key
     *            - the key used for checking freshness
     * @return if the item has a freshness have it downloaded
     */
    private boolean isEpisodesFreshnessKnown(String key) {
        return rpApp != null
                && rpApp.settings != null
                && key != null
                && rpApp.settings.contains(key);
    }

    /**
     * Is the provided episode the initial episode found for the provided user
     * chosen show
     *
     * @param local - provides the show information
     * @param bearer - provides the show's current (now) latest episode
     */
    private boolean isInitialEpisode(Service local, BearerIP bearer) {
        if (local == null
                || bearer == null) {
            return false;
        }
        JSONObject jsonObject = bearer.getJSONObject();
        String odepisodeItemFavId = OnDemandUtils.generateODUniqueId(jsonObject);
        return areStringsEqual(local.odId, odepisodeItemFavId);
    }

    /**
     * Persist the timestamp, for the provided series, on demand
     * service and episode id
     *
     * @param key - Provides the identifier for the episode freshness date
     * @param timeStamp - When the episode was last updated
     */
    private void persistEpisodeFreshness(String key, long timeStamp) {
        if (rpApp != null && rpApp.settings != null) {
            rpApp.settings.set(key, timeStamp);
            rpApp.settings.saveAsync();
        }
    }

    /**
     * Returns if now is still considered fresh based on desired fresh
     * interested length. Returns true if they are still considered fresh.
     *
     * @param lastUpdated
     *            - the last time the season summary feed was update for this feed
     * @param interval
     *            - the pre-defined length of the interval
     * @return - true if last feed fresh.
     */
    private boolean isEpisodeFresh(long lastUpdated, long interval) {
        Date now = new Date(System.currentTimeMillis());
        Date lastUpdate = new Date(lastUpdated);
        long diffInDays = RPUtils.getDifference(lastUpdate, now, TimeUnit.DAYS);
        // Strictly less than: with an interval of 7, an episode first seen 6 days ago is fresh and
        // one seen 7 days ago is not.
        boolean fresh = diffInDays < interval;
        return fresh;
    }

    /**
     * Set a show's number of episodes, running on the main (UI) thread
     *
     * @param bearer - The show bearer
     * @param numberOfEpisodes - The desired number of episodes
     */
    private void setNumberOfEpisodesFromMainThread(final BearerIP bearer, final int numberOfEpisodes) {
        if (handler != null
                && bearer != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // number of episodes also included live bearer on the real api
                    // therefore minus this.
                    bearer.noOfEpisodes.set(numberOfEpisodes - 1);
                }
            });
        }
    }

    /**
     * Get an observable that tells observers if there are any new on demand episodes
     * available
     *
     * @return - An observable that tells observers if new on demand episodes
     * are available.
     */
    public ObservableField<Boolean> newEpisodesAvailableFoFavouriteShows() {
        return newEpisodesAvailableFoFavouriteShows;
    }
}
