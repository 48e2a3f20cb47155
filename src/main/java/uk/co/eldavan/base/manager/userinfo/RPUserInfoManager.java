/*
 * Keeps the user's favourite stations, favourite on-demand shows and recently played stations in
 * observable lists backed by a local SQLite database, and holds the user's app preferences read
 * from the settings stores. After getInstance creates the object, init reads the favourite limits,
 * and openDb opens the database, loads all three lists, registers insert callbacks and loads every
 * setting. Each add or delete changes the in-memory list first and then starts a background thread
 * for the matching table write; station and recent changes also pass the live service ids on to
 * the on-air manager. Each favourite station change restarts a two-second timer, and when it fires
 * the stations table is re-read and the ids are logged through the API manager. Setting setters
 * update a field or observable and then save the settings asynchronously.
 */
package uk.co.eldavan.base.manager.userinfo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.util.SparseBooleanArray;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import com.renvolia.framework.model.Settings;
import com.renvolia.framework.utils.Installation;
import com.renvolia.framework.utils.Log;
import com.renvolia.framework.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.api.APIManager;
import uk.co.eldavan.base.manager.odcategories.RPODCategoriesManager;
import uk.co.eldavan.base.manager.onair.RPOnAirManager;
import uk.co.eldavan.base.model.BearerIP;
import uk.co.eldavan.base.model.SeriesOnDemandFeed;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.Station;
import uk.co.eldavan.base.model.tooltip.RPToolTip;
import uk.co.eldavan.base.utils.OnDemandUtils;
import uk.co.eldavan.base.utils.RPUtils;

/**
 * The helper owns the database schema: onCreate builds every table, onUpgrade keeps data only when
 * going from version 8 to 9, and any other version change drops and rebuilds everything.
 */
public class RPUserInfoManager extends SQLiteOpenHelper {

    /**
     * Shared instance, filled lazily by getInstance through provider; neither reset nor cleanUp
     * clears it, so a later getInstance call returns the same object.
     */
    protected static RPUserInfoManager instance;
    /**
     * Replaceable factory that getInstance reads only on its first call, so a replacement must be
     * set before any call to getInstance to take effect.
     */
    public static RPUserInfoManagerProvider provider = new RPDefaultUserInfoManagerProvider();

    /**
     * Current preferences store; when it is null, the setters keep values only in memory and the
     * settings init methods leave their defaults.
     */
    protected Settings settings;
    /**
     * Older preferences store, read only as a fallback when a key is missing from settings, and
     * wiped by reset.
     */
    private Settings settingsLegacy;

    private RPMainApplication rpApp;

    /**
     * Main-looper handler built in the constructor; it stays null when rpApp is null, and the
     * presets timer posts through it.
     */
    private Handler handler;

    /**
     * Open database shared by every read and by the background write threads; openDb sets it,
     * onUpgrade sets it during the 8 to 9 migration, and closeDb clears it.
     */
    private SQLiteDatabase db;

    private static final String DATABASE_NAME = "user_info";
    private static final int DATABASE_VERSION = 9;
    /**
     * The v2 table names are used only by onCreate, which still creates them, and by reset, which
     * drops them; the v3 names below are the ones read and written.
     */
    private static final String TABLE_STATIONS_V2 = "favourite_stations";
    private static final String TABLE_STATIONS = "favourite_stations_v3";
    private static final String TABLE_ON_DEMAND_V2 = "favourite_on_demand";
    private static final String TABLE_ON_DEMAND = "favourite_on_demand_v3";
    /**
     * Recent rows hold only the live service id and a timestamp in milliseconds, and loading sorts
     * on that timestamp, newest first.
     */
    private static final String TABLE_RECENT = "recent_stations";

    /**
     * Favourite stations in display order with index 0 first; when loading, the row with the
     * highest stored sort order lands at index 0.
     */
    private ObservableArrayList<Services.Service> favouriteStations = new ObservableArrayList<Services.Service>();
    /**
     * Favourite shows in display order, index 0 first, loaded the same way from the on-demand
     * table.
     */
    private ObservableArrayList<Services.Service> favouriteOD = new ObservableArrayList<Services.Service>();
    /**
     * Series ids of favourite shows, kept without duplicates; isFavouriteODService checks it, so
     * any service of a favourited series counts as favourite even if its own flag is unset.
     */
    private ObservableArrayList<String> favouriteODSeriesIds = new ObservableArrayList<String>();
    /**
     * Recently played stations with the most recent at index 0; getMostRecentService returns that
     * entry.
     */
    private ObservableArrayList<Services.Service> recentServices = new ObservableArrayList<Services.Service>();

    private static final String KEY_ID = "id";
    private static final String KEY_STATION_ID = "station_id";
    private static final String KEY_JSON = "json";
    private static final String KEY_SERIES_ID = "series_id";
    private static final String KEY_EXPIRY_TIMESTAMP = "expiry_timestamp";
    private static final String KEY_TIMESTAMP = "timestamp";
    /**
     * Rank column. A new row gets the current time in milliseconds, while renumbering writes 0 up
     * to size minus 1, so a freshly inserted row sorts above all renumbered ones until the next
     * renumbering.
     */
    private static final String KEY_SORT_ORDER = "sort_order";

    /**
     * Quiet period for the presets log. Each change restarts the wait, so only the state after the
     * last change in a burst is logged.
     */
    private static final int LOG_PRESETS_DELAY_MS = 2000;

    /**
     * Upper limits taken from config; when a value is missing or not a number they stay null, and
     * the max checks then never block an add.
     */
    private Integer maxFavouriteStations;
    private Integer maxFavouriteOnDemand;

    private boolean haveShownMoreFavouriteStationsPage;
    private boolean playBarHasBeenExpanded;
    private boolean havePlayedServiceIn4_0;
    private boolean isFirstRun;
    private boolean useHQAlways;
    private boolean autoPlayOnStartup;
    private boolean optInAnalytics;
    private boolean openWearableAppOnStartup;
    private boolean haveShowCastToolTip;
    private boolean hasAcceptedPrivacyPolicy;
    private boolean useDabWhenAvailable;

    /**
     * Defaults to true, so reminders stay on until a stored value says otherwise.
     */
    private ObservableBoolean showRemindersEnabled = new ObservableBoolean(true);
    /**
     * Defaults to false until initWrongWayDriverSettings reads the stored value.
     */
    private ObservableBoolean wrongWayDriverEnabled = new ObservableBoolean(false);

    /**
     * Only insertions into the favourite stations list renumber the stored ranks; changes, moves
     * and removals leave the table rows as they are.
     */
    private ObservableList.OnListChangedCallback onFavouriteStationsChangeCallback = new ObservableList.OnListChangedCallback() {
        @Override
        public void onChanged(ObservableList sender) { }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) { }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) { updateFavouriteStations(sender); }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) { }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) { }
    };
    /**
     * Same pattern for favourite shows: an insertion makes updateFavouriteOnDemandsInDB rewrite
     * every stored show row with a new rank.
     */
    private ObservableList.OnListChangedCallback onFavouriteODChangeCallback = new ObservableList.OnListChangedCallback() {
        @Override
        public void onChanged(ObservableList sender) { }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) { }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) { updateFavouriteOnDemandsInDB(sender); }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) { }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) { }
    };

    /**
     * Maps a tool-tip type value to its shown flag; a type with no entry reads as false.
     */
    private SparseBooleanArray toolTipsShown = new SparseBooleanArray();

    /**
     * Posted by setLogPresetsTimer and removed again by each new change or by
     * cancelLogPresetsTimer.
     */
    private Runnable startLogPresetsUpdateTask = new Runnable() {
        @Override
        public void run() {
            logUserPresets();
        }
    };

    /**
     * Default singleton instance for user info manager. I basically returns a RPUserInfoManager using
     * the default provider. If you wanted to instantiate a different user info manager
     * (for example for testing) then you should create a class that extends RPUserInfoManager, provider
     * for it and set the static variable provider in this class
     * @param rpApp main application instance of the manager
     * @return created instance of the manager class
     */
    public static RPUserInfoManager getInstance(RPMainApplication rpApp) {
        // The argument is used only on the first call; later calls return the stored instance
        // whatever application is passed.
        if (instance == null) instance = provider.createNewInstance(rpApp);

        return instance;
    }

    /**
     * default constructor for user info manager. It is very important this isn't called externally
     * if you want to hook in your own manager you should override provider
     * @param rpApp instance of main application
     */
    protected RPUserInfoManager(RPMainApplication rpApp) {
        // The super call only records the name and version; SQLiteOpenHelper opens the file in
        // getWritableDatabase, so onCreate and onUpgrade run from openDb, not here.
        super(rpApp, DATABASE_NAME, null, DATABASE_VERSION);

        this.rpApp = rpApp;

        // A null application skips the handler and settings setup and leaves those fields null, so
        // the constructor itself does not dereference it.
        if (rpApp != null) {
            handler = new Handler(rpApp.getMainLooper());

            settings = rpApp.settings;
            settingsLegacy = rpApp.settingsLegacy;
        }
    }

    /**
     * initialise the manager. This should be called immediately after creation. The reason why we
     * don't do this in the constructor is because we want the constructor to :
     *
     *      1) array initialisation and code that can't fail so we can we can just instantiate
     *         one of these objects and be safe in the knowledge if it succeeds it won't crash
     *      2) constructor be simple and easy to override (if the need arises)
     *
     *  after instantiating a RPUserInfoManager the application has to call init
     *
     */
    public void init() {
        try {
            // Both limits are parsed inside one try. If the first value is not a number, the
            // second is never read and both stay null. Integer.valueOf(null) also throws
            // NumberFormatException, so a missing key ends the same way.
            maxFavouriteStations = Integer.valueOf(rpApp.config.getValue("misc", "maxFavouriteStations"));
            maxFavouriteOnDemand = Integer.valueOf(rpApp.config.getValue("misc", "maxFavouriteOnDemand"));
        } catch (NumberFormatException e) {
        }
    }

    /**
     * simple getter to return all of the current users favourite stations
     * @return arraylist of favourite stations
     */
    public ObservableArrayList<Services.Service> getFavouriteStations() {
        return favouriteStations;
    }

    /**
     * Add a favourite station. This will add to the list and
     * add to db on a different thread
     * @param toAdd - service we're adding as a favourite
     * @return true - if it's added ok, false otherwise
     */
    public boolean addFavouriteStation(Services.Service toAdd) {
        // Each rejection returns before any list, flag or table change.
        if (toAdd == null) return false;
        if (favouriteStations == null || favouriteStations.contains(toAdd)) return false;
        // At the limit the user gets a toast and nothing changes; with a limit of 10 and 10
        // favourites, the eleventh add returns false.
        if (isFavouriteStationsMax()) {
            rpApp.toastMaxFavouritesReached();
            return false;
        }

        // Inserting at index 0 puts the new favourite first. Once openDb has registered the
        // callback, this insertion also starts a renumbering of the stored ranks.
        favouriteStations.add(0, toAdd);

        toAdd.setFavourite(true);

        // The row write runs on its own thread, so the method returns before the row exists.
        addFavouriteStationToDB(toAdd);

        // Restarting the timer here batches rapid changes into one presets log.
        setLogPresetsTimer();

        // The on-air manager receives the full list of live ids each time, not only the change.
        RPOnAirManager.getInstance(rpApp).setFavouritesStationIds(Services.getLiveServiceIds(favouriteStations));

        return true;
    }

    /**
     * returns all current favourite shows
     * @return list of favourite shows
     */
    public ObservableArrayList<Services.Service> getFavouriteOnDemand() {
        return favouriteOD;
    }

    /**
     * delete a single favourite station
     * @param toDel service to delete
     * @return true, if it deletes, false otherwise
     */
    public boolean deleteFavouriteStation(Services.Service toDel) {
        if (toDel == null) return false;
        if (favouriteStations == null || !favouriteStations.contains(toDel)) return false;

        // Removal does not renumber the remaining rows; their stored ranks keep the same relative
        // order, so reloading still gives the same sequence.
        favouriteStations.remove(toDel);
        toDel.setFavourite(false);

        deleteFavouriteStationFromDB(toDel);

        setLogPresetsTimer();

        // After the list change the on-air manager is given the shortened id list.
        RPOnAirManager.getInstance(rpApp).setFavouritesStationIds(Services.getLiveServiceIds(favouriteStations));

        return true;
    }

    /**
     * check to see if the current favourite station count is the maximum it can be
     * @return true - if it is, false otherwise
     */
    private boolean isFavouriteStationsMax() {
        // Uses >= so reaching the limit exactly counts as full: with a maximum of 5 and 5 entries
        // it returns true.
        return (favouriteStations != null && maxFavouriteStations != null && favouriteStations.size() >= maxFavouriteStations);
    }

    /**
     * check to see if the current favourite on demand count is the maximum it can be
     * @return true - if it is, false otherwise
     */
    private boolean isFavouriteODMax() {
        // Same rule for shows; a null limit means the list is never full.
        return (favouriteOD != null && maxFavouriteOnDemand != null && favouriteOD.size() >= maxFavouriteOnDemand);
    }

    /**
     * check if the supplied service is a current favourite show
     * @param s service to check to see if current
     * @return true - if it is, false otherwise
     */
    public boolean isFavouriteODService(Services.Service s) {
        // The flag is tested first; the series-id set catches other service objects of a
        // favourited series whose own flag was never set.
        return s != null && (s.isFavourite() || favouriteODSeriesIds.contains(s.getSeriesId()));
    }

    /**
     * add a favourite od show
     * @param toAdd - show to add
     * @return - true, if it was added, false otherwise
     */
    public boolean addFavouriteOnDemand(Services.Service toAdd) {
        if (toAdd == null) return false;
        // Duplicates are found by series id, not by the object, so a second episode of an already
        // favourited series is rejected.
        if (favouriteOD == null || hasSeries(toAdd)) return false;
        if (isFavouriteODMax()) {
            rpApp.toastMaxFavouritesReached();
            return false;
        }

        // The series feed is registered here, and addSeriesId below registers it again for the
        // same service.
        SeriesOnDemandFeed.addSeries(SeriesOnDemandFeed.serviceToSeries(toAdd));

        // New shows go to the front, and with the callback registered this insertion rewrites the
        // ranks of every stored show.
        favouriteOD.add(0, toAdd);
        addSeriesId(toAdd);
        toAdd.setFavourite(true);

        // The categories manager is told about the change so its copy of the favourite state
        // follows this list.
        RPODCategoriesManager.getInstance(rpApp).setFavourited(toAdd, true);

        // Only a service with an on-demand IP bearer gets a table row; the in-memory add above
        // happens either way.
        addFavouriteOnDemandToDB(toAdd);

        // Every known service with the same series id gets the flag, keeping them in line with the
        // series-id set.
        updateSeriesLinkedServices(toAdd, true);

        return true;
    }

    /**
     * set the current favourite od shows to the passed in list
     * @param shows new list of favourite od shows
     */
    public void updateFavouriteOnDemands(List<Services.Service> shows) {
        // Replaces the contents in place, so observers holding this list object see a clear
        // followed by an add, and the add fires the insert callback that rewrites every stored
        // rank. A null argument leaves the list unchanged.
        if (favouriteOD != null && shows != null) {
            favouriteOD.clear();
            favouriteOD.addAll(shows);
        }
    }

    /**
     * check to see if we already have a show matching the one searched for
     * @param service service to search for
     * @return true - if one with the same series id is found, false otherwise
     */
    private boolean hasSeries(Services.Service service) {
        if (service != null && !RPUtils.isEmpty(favouriteOD)) {
            for (int i = 0; i < favouriteOD.size(); i++) {
                Services.Service s = favouriteOD.get(i);

                // Series ids are compared through RPUtils.areStringsEqual, and the first match
                // ends the scan.
                if (RPUtils.areStringsEqual(s.getSeriesId(), service.getSeriesId())) {
                    return true;
                }
            }

        }

        return false;
    }

    /**
     * on add/delete of a shows, update all the services using that seriesid with an updated
     * favourited value
     * @param s - current service being changed
     * @param newValue - new favourited value
     */
    private void updateSeriesLinkedServices(Services.Service s, boolean newValue) {
        if (s == null) return;

        String seriesId = s.getSeriesId();
        // Looks up every known service that shares the series id, not just the one passed in.
        List<Services.Service> services = Services.getInstance().getServicesWithSeriesId(seriesId);

        if (services != null) {
            for (Services.Service service : services) {
                service.setFavourite(newValue);
            }
        }
    }

    /**
     * deletes the show with the same series id or id from the db and the current list
     * @param toDelete show to delete
     * @return true -if successful, false otherwise
     */
    public boolean deleteFavouriteOnDemand(Services.Service toDelete) {
        if (toDelete == null) return false;
        // Accepts a service that is flagged or whose series id is recorded, so the object itself
        // need not be in favouriteOD; removeSeries then matches by series id or id.
        if (!isFavouriteODService(toDelete)) return false;

        // The JSON is parsed only as a check: if it is not valid JSON, the method returns false
        // before any list, flag or table change.
        try { new JSONObject(toDelete.getJSON()); } catch (JSONException e) { e.printStackTrace(); return false; }

        removeSeries(toDelete);

        toDelete.setFavourite(false);

        // The categories manager is told first, then the series id is dropped, then the row delete
        // is started.
        RPODCategoriesManager.getInstance(rpApp).setFavourited(toDelete, false);

        removeSeriesId(toDelete);

        // The table delete removes rows whose series id matches or whose id equals odId; with a
        // null series id only the id is matched.
        deleteFavouriteOnDemandFromDB(toDelete);

        // Clearing the flag on every service of the series makes isFavouriteODService return false
        // for them, because the series id is already gone from the set.
        updateSeriesLinkedServices(toDelete, false);

        return true;
    }

    /**
     * found the old version of a favourite and update it with the new version
     * @param oldFav service to search for
     * @param newFav new version of old service
     * @return true if changes were successful, false otherwise
     */
    public boolean updatedFavouriteOnDemand(Services.Service oldFav, Services.Service newFav) {
        if (oldFav == null || newFav == null) return false;
        if (favouriteOD == null || !favouriteOD.contains(oldFav)) return false;

        // The position is kept, so the display order of the replaced entry does not change; the
        // table update then finds the old row by the old service's odId.
        favouriteOD.set(favouriteOD.indexOf(oldFav), newFav);

        replaceFavouriteOnDemandFromDB(oldFav, newFav);

        return true;
    }

    /**
     * Removes every favourite show that shares the given service's series id or id.
     */
    private void removeSeries(Services.Service service) {
        if (service != null && !RPUtils.isEmpty(favouriteOD)) {
            for (int i = 0; i < favouriteOD.size(); i++) {
                Services.Service s = favouriteOD.get(i);

                // An entry matches on series id or on id, so one call can remove several entries
                // of the same series.
                if (RPUtils.areStringsEqual(s.getSeriesId(), service.getSeriesId()) ||
                        RPUtils.areStringsEqual(s.getId(), service.getId())) {
                    favouriteOD.remove(s);
                }
            }

        }
    }

    /**
     * Records the series id and registers the series feed; openDb calls it for each loaded show to
     * rebuild the set.
     */
    private void addSeriesId(Services.Service service) {
        if (service == null) return;
        String id = service.getSeriesId();
        // Null series ids are not stored, so a show without a series counts as favourite only
        // through its own flag.
        if (id != null && !favouriteODSeriesIds.contains(id)) favouriteODSeriesIds.add(id);

        SeriesOnDemandFeed.addSeries(SeriesOnDemandFeed.serviceToSeries(service));
    }

    /**
     * Removes one occurrence of the series id; the set never holds duplicates, so this clears it
     * fully.
     */
    private void removeSeriesId(Services.Service service) {
        if (service == null) return;
        String id = service.getSeriesId();
        if (id != null) favouriteODSeriesIds.remove(id);
    }

    /**
     * simple getter for current recent services
     * @return arraylist of recent services
     */
    public ObservableArrayList<Services.Service> getRecentServices() {
        return recentServices;
    }

    /**
     * add a recent service
     * @param toAdd - service to add
     * @return true, if successful, false otherwise
     */
    public boolean addRecentService(Services.Service toAdd) {
        if (toAdd == null) return false;
        if (recentServices == null) return false;

        // A service already in the list is moved to the front instead of being added twice.
        if (recentServices.contains(toAdd)) {
            //in this case edit the object
            //check to not move the first item in the list to the first position
            if (recentServices.size() != 1) {
                recentServices.remove(toAdd);
                recentServices.add(0, toAdd);
            }

            // Delete then insert gives the row a fresh timestamp, which is what puts it at the top
            // when the recents are next loaded.
            deleteThenAddRecentStationToDB(toAdd);
        } else {
            // A new recent goes to the front; nothing here trims the list to a maximum length.
            recentServices.add(0, toAdd);

            addRecentServiceToDB(toAdd);
        }

        // The on-air manager receives the full list of recent live ids after each change.
        RPOnAirManager.getInstance(rpApp).setRecentsStationIds(Services.getLiveServiceIds(recentServices));

        return true;
    }

    /**
     * delete a single recent service
     * @param toDel - service to delete
     * @return true, if it deletes, false otherwise
     */
    public boolean deleteRecentService(Services.Service toDel) {
        if (toDel == null) return false;
        if (recentServices == null || !recentServices.contains(toDel)) return false;

        // Removes the first entry equal to the service; the list holds no duplicates because
        // addRecentService moves an existing entry instead of adding it.
        recentServices.remove(toDel);

        deleteRecentServiceInDB(toDel);

        RPOnAirManager.getInstance(rpApp).setRecentsStationIds(Services.getLiveServiceIds(recentServices));

        return true;
    }

    /**
     * simple getter for most recently played service
     * @return most recent service, or null if there is none
     */
    public Services.Service getMostRecentService() {
        // An empty or missing list returns null rather than throwing.
        if (recentServices == null || recentServices.size() == 0) return null;

        return recentServices.get(0);
    }

    /**
     * this will set the timer task for a log preset and log the users new
     * presets to the api. Basically if the user changes their presets and makes no changes
     * for 2 seconds it's set to the current favourite station list for the logging of
     * user presets
     */
    private void setLogPresetsTimer() {
        // Removing before posting leaves at most one task pending: changes at 0 s and 1.5 s give a
        // single log at 3.5 s.
        handler.removeCallbacks(startLogPresetsUpdateTask);
        handler.postDelayed(startLogPresetsUpdateTask, LOG_PRESETS_DELAY_MS);
    }

    /**
     * simple removeCallbacks call to handler so logPresets is never called
     */
    private void cancelLogPresetsTimer() {
        handler.removeCallbacks(startLogPresetsUpdateTask);
    }

    /**
     * called by logPresetRunnable on handler with a delay. Method to recall the user presets from db
     * so we don't have to save a copy in memory and then log them to the api
     */
    private void logUserPresets() {
        // With no application there is no installation id to log against, so nothing is sent.
        if (rpApp == null) return;

        // Reads the stored table rather than the list in memory, so the logged order follows the
        // stored ranks; the local name hides the field.
        List<Services.Service> favouriteStations = getAllFavouriteStationsDB();

        if (favouriteStations != null) {
            String serviceIdsStr = "";

            for (int i = 0; i < favouriteStations.size(); i++) {
                Services.Service s = favouriteStations.get(i);
                if (s == null) continue;

                //use live service id here
                String liveId = s.getLiveServiceId();

                // Ids that no longer resolve to a live service are skipped: stored ids X, Y and Z
                // with Y unknown give "X,Z".
                Services.Service fullService = Services.getInstance().getLiveServiceById(liveId);
                if (fullService == null) continue;

                if (serviceIdsStr.length() > 0) serviceIdsStr += ",";
                serviceIdsStr += liveId;
            }

            // An empty favourites table still sends a log, with an empty id string.
            APIManager.logUserPresets(Installation.id(rpApp), serviceIdsStr);
        }
    }

    /**
     * open the favourite DB and load all the data into the 4 lists in the class
     */
    public void openDb() {
        Log.d("openDb()");

        // The database is opened only once; later calls reuse the handle but still reload every
        // list.
        if (db == null) db = getWritableDatabase();

        // On the first call the callbacks are not registered yet, so loading the lists does not
        // trigger a rank rewrite.
        favouriteStations.clear();
        favouriteStations.addAll(getAllFavouriteStationsDB());

        favouriteOD.clear();
        favouriteOD.addAll(getAllFavouriteOnDemandsFromDB());

        // Rebuilds the series-id set from the loaded shows; the set is not cleared first, but ids
        // already present are skipped.
        for (Services.Service s : favouriteOD) {
            addSeriesId(s);
        }

        recentServices.clear();
        recentServices.addAll(getAllRecentServicesFromDB());

        // The on-air manager is given both id lists after each load.
        RPOnAirManager.getInstance(rpApp).setFavouritesStationIds(Services.getLiveServiceIds(favouriteStations));
        RPOnAirManager.getInstance(rpApp).setRecentsStationIds(Services.getLiveServiceIds(recentServices));

        favouriteStations.addOnListChangedCallback(onFavouriteStationsChangeCallback);
        favouriteOD.addOnListChangedCallback(onFavouriteODChangeCallback);

        Log.d("Favourite stations size : " + favouriteStations.size());
        Log.d("Favourite od size : " + favouriteOD.size());

        // Settings are loaded last, after the lists, because the tool-tip migration asks the
        // application whether any favourite stations exist.
        initAllSettings();
    }

    /*
     * --------------------------------------------
     * Settings Methods
     * --------------------------------------------
     */

    protected void initAllSettings() {
        if (settings == null) return;

        // These flags are read before the migration below, which depends on them.
        isFirstRun = settings.getBoolean("first_run");
        haveShownMoreFavouriteStationsPage = settings.getBoolean("haveShownMoreFavouriteStationsPage");
        playBarHasBeenExpanded = settings.getBoolean("playbar_has_been_expanded");
        havePlayedServiceIn4_0 = settings.getBoolean("have_played_service_4_0");
        haveShowCastToolTip = settings.getBoolean("have_show_cast_tootip");
        hasAcceptedPrivacyPolicy = settings.getBoolean("have_accepted_privacy_policy");

        // The migration runs whenever the value from Utils.getVersionCode is below 734, and
        // because openDb calls this method each time, it runs again on every open while that
        // holds.
        int versionCode = Utils.getVersionCode(rpApp, getClass());
        if (versionCode < 734) {
            //migrating from version before tooltip v2
            migrateToToolTipsV2Settings();
        }

        // Each of these returns early and keeps its default when a store it needs is missing.
        initStartWearableOnStartupSetting();
        initAnalyticsOptOutSetting();
        initAutoPlaySetting();
        initUseHqSetting();
        initDABSettings();
        initToolTipSettings();
        initWrongWayDriverSettings();
        initShowRemindersEnabledSetting();
    }

    private void initStartWearableOnStartupSetting() {
        // Both stores must exist, or the field stays false.
        if (settings == null || settingsLegacy == null) return;

        // Lookup order is the current store, then the legacy store, then false.
        if (!settings.contains("WearableAutoStart")) {
            openWearableAppOnStartup = settingsLegacy != null && settingsLegacy.getBoolean("WearableAutoStart");
        } else {
            openWearableAppOnStartup = settings.getBoolean("WearableAutoStart");
        }
    }

    private void initShowRemindersEnabledSetting() {
        if (settings == null || settingsLegacy == null) return;

        // An absent key keeps the default of true; only a stored false turns reminders off.
        if (!settings.contains("showRemindersEnabled")) {
            showRemindersEnabled.set(true);
        } else {
            showRemindersEnabled.set(settings.getBoolean("showRemindersEnabled"));
        }
    }

    private void initAnalyticsOptOutSetting() {
        if (settings == null || settingsLegacy == null) return;

        // The value under anlytOptOut is used directly as the opt-in flag, matching what
        // setOptInAnalytics writes; with the key in neither store the user is opted in.
        if (!settings.contains("anlytOptOut")) {
            if (settingsLegacy != null && settingsLegacy.contains("anlytOptOut")) {
                optInAnalytics = settingsLegacy != null && settingsLegacy.getBoolean("anlytOptOut");
            } else {
                optInAnalytics = true;
            }
        } else {
            optInAnalytics = settings.getBoolean("anlytOptOut");
        }
    }

    private void initUseHqSetting() {
        if (settings == null || settingsLegacy == null) return;

        // Same fallback order as the other settings: current store, then legacy, then false.
        if (!settings.contains("hq")) {
            useHQAlways = (settingsLegacy != null && settingsLegacy.getBoolean("hq"));
        } else {
            useHQAlways = settings.getBoolean("hq");
        }
    }

    private void initAutoPlaySetting() {
        if (settings == null || settingsLegacy == null) return;

        if (!settings.contains("AutoPlay")) {
            //setting doesn't exist. check legacy settings, but use default value, false if it doesn't exist
            autoPlayOnStartup = (settingsLegacy != null && settingsLegacy.getBoolean("AutoPlay"));
        } else {
            //settings exists, use it
            autoPlayOnStartup = settings.getBoolean("AutoPlay");
        }
    }

    private void initDABSettings() {
        if (rpApp == null) return;

        // Compatible devices with no stored choice are switched on through the application, and
        // devices that are not compatible are always switched off.
        if (rpApp.isDABCompatible()) {
            //if settings does not contain dabSetting - default to on
            if (!rpApp.settings.contains("dabEnabled")) {
                rpApp.setUseDabWhenAvailable(true);
            }
        } else {
            //device is not dab compatible - turn off setting
            rpApp.setUseDabWhenAvailable(false);
        }

        // The field is read from settings only after the application-level calls above have run.
        useDabWhenAvailable = settings.getBoolean("dabEnabled");
    }

    private void migrateToToolTipsV2Settings() {
        if (rpApp != null && settings != null) {
            // The local isFirstRun comes from the application, not from the field, and hides the
            // field inside this method.
            boolean isFirstRun = rpApp.isFirstRun();
            boolean haveAnyFavourites = !RPUtils.isEmpty(rpApp.getFavouriteStations());

            // Each older flag maps to a matching tool-tip type; setHaveShownToolTip also updates
            // toolTipsShown and starts an async save.
            if (haveShownCastToolTip()) setHaveShownToolTip(RPToolTip.ToolTipType.CAST);
            // The favourites tip counts as shown only for a returning user who already has
            // favourites.
            if (!isFirstRun && haveAnyFavourites) setHaveShownToolTip(RPToolTip.ToolTipType.FAVOURITES_HOME_PAGE);
            if (!isFirstRun) setHaveShownToolTip(RPToolTip.ToolTipType.RECOMMENDED_HOME_PAGE);
            if (haveShownMoreFavouriteStationsPage()) setHaveShownToolTip(RPToolTip.ToolTipType.FAVOURITES_MORE_PAGE);
            // The play bar tip goes through the application with a null second argument instead of
            // through this class's setter.
            if (hasPlayBarBeenExpanded()) rpApp.setHaveShownToolTip(RPToolTip.ToolTipType.PLAYBAR_BOTTOM, null);

            // The migration ends with a blocking save, unlike the async saves used by the setters.
            settings.save();
        }
    }

    private void initToolTipSettings() {
        if (settings == null) return;

        // Each enum value reads the key have_shown_tool_tip_ plus its value, the same key
        // setHaveShownToolTip writes.
        RPToolTip.ToolTipType[] types = RPToolTip.ToolTipType.values();
        if (!RPUtils.isEmpty(types)) {
            for (RPToolTip.ToolTipType type : types) {
                if (type == null) continue;

                boolean shown = settings.getBoolean("have_shown_tool_tip_" + type.getValue());
                toolTipsShown.put(type.getValue(), shown);
            }
        }
    }

    /**
     * close the favourite DB
     */
    public void closeDb() {
        if (db != null) {
            Log.d("closeDb()");

            // Clearing the field lets openDb open a fresh handle on its next call.
            db.close();
            db = null;
        }
    }

    /**
     * Called by onCreate. Dropping first means a call on a database that already has these tables
     * replaces them with empty ones.
     */
    private void createV3FavouritesTables(SQLiteDatabase db) {
        Log.d("createV3FavouritesTables()");

        // Drop tables if they exist
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STATIONS);
        // The id is the primary key, so a second insert with the same id fails, and
        // SQLiteDatabase.insert returns -1 instead of throwing.
        String createStationsSQL = "CREATE TABLE " + TABLE_STATIONS + "("
                + KEY_ID + " STRING PRIMARY KEY,"
                + KEY_SORT_ORDER + " INTEGER,"
                + KEY_TIMESTAMP + " INTEGER"
                + ")";
        db.execSQL(createStationsSQL);

        // Drop tables if they exist
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ON_DEMAND);
        // The column order id, json, series_id, station_id and expiry_timestamp matches the
        // indices 0 to 4 read by getAllFavouriteOnDemandsFromDB.
        String createOnDemandSQL = "CREATE TABLE " + TABLE_ON_DEMAND + "("
                + KEY_ID + " STRING PRIMARY KEY,"
                + KEY_JSON + " STRING,"
                + KEY_SERIES_ID + " STRING,"
                + KEY_STATION_ID + " STRING,"
                + KEY_EXPIRY_TIMESTAMP + " INTEGER,"
                + KEY_SORT_ORDER + " INTEGER,"
                + KEY_TIMESTAMP + " INTEGER"
                + ")";
        db.execSQL(createOnDemandSQL);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("onCreate()");

        // The v2 tables have no sort order column; they are created for every new database
        // alongside the v3 ones.
        String createStationsSQL = "CREATE TABLE " + TABLE_STATIONS_V2 + "("
                + KEY_ID + " STRING PRIMARY KEY,"
                + KEY_TIMESTAMP + " INTEGER"
                + ")";
        db.execSQL(createStationsSQL);

        String createOnDemandSQL = "CREATE TABLE " + TABLE_ON_DEMAND_V2 + "("
                + KEY_ID + " STRING PRIMARY KEY,"
                + KEY_JSON + " STRING,"
                + KEY_SERIES_ID + " STRING,"
                + KEY_STATION_ID + " STRING,"
                + KEY_EXPIRY_TIMESTAMP + " INTEGER,"
                + KEY_TIMESTAMP + " INTEGER"
                + ")";
        db.execSQL(createOnDemandSQL);

        createV3FavouritesTables(db);

        // The recents table has only id and timestamp; order comes from the timestamp alone.
        String createRecentSQL = "CREATE TABLE " + TABLE_RECENT + "("
                + KEY_ID + " STRING PRIMARY KEY,"
                + KEY_TIMESTAMP + " INTEGER"
                + ")";
        db.execSQL(createRecentSQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("onUpgrade(" + oldVersion + ", " + newVersion + ")");


        // Only the step from 8 to 9 keeps data; any other pair, such as 7 to 9, drops all tables
        // through reset.
        if (oldVersion == 8 && newVersion == 9) {
                // The helpers below go through the field, which is still null while
                // getWritableDatabase runs this method from openDb, so it is pointed at the
                // database being upgraded.
                this.db = db;
                // Would only work if there is an uid at this point
                // store current favourite od shows
                List<Services.Service> favourite_on_demand_v3 = getAllFavouriteOnDemandsFromDB();

                // Clear current stored favourite od shows as they are indexed differently. Replacing them instead
                deleteAllFavouriteOnDemands();

                // Shows are re-added through addFavouriteOnDemand, so each one is keyed again by
                // the id built from its JSON and passes the same duplicate and limit checks.
                for(Services.Service show: favourite_on_demand_v3) {
                    addFavouriteOnDemand(show);
                }

        } else {
            reset(db);
        }

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("onDowngrade(" + oldVersion + ", " + newVersion + ")");

        // Any downgrade drops every stored list.
        reset(db);
    }

    /*
     * --------------------------------------------
     * Favourite Stations
     * --------------------------------------------
     */

    private void addFavouriteStationToDB(final Services.Service station) {
        if (station == null) return;

        Log.d("addFavouriteStation(" + station.getLiveServiceId() + ")");

        Thread thread = new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    ContentValues values = new ContentValues();
                    // Keyed by the live service id, the same id getAllFavouriteStationsDB resolves
                    // when loading.
                    values.put(KEY_ID, station.getLiveServiceId());
                    // The current time in milliseconds as rank puts the new row above rows
                    // renumbered to 0 to n-1.
                    values.put(KEY_SORT_ORDER, new Date().getTime());
                    values.put(KEY_TIMESTAMP, new Date().getTime());

                    // Inserting Row
                    db.insert(TABLE_STATIONS, null, values);
                } catch (Exception e) {
                    Log.e("Exception: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });

        thread.start();
    }

    private List<Services.Service> getAllFavouriteStationsDB() {
        List<Services.Service> favourites = new ArrayList<Services.Service>();

        // Select All Query
        Cursor cursor = null;

        try {
            // Select All Query

            if(db == null) return new ArrayList<>();
            // The highest rank comes first, matching list index 0.
            cursor = db.rawQuery("SELECT * FROM " + TABLE_STATIONS + " ORDER BY " + KEY_SORT_ORDER + " DESC", null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    // Column 0 is the id in the v3 stations table.
                    String stationId = cursor.getString(0);
                    // If it's null - meaning it's in the db, but not the list
                    Services.Service s = Services.getInstance().getLiveServiceById(stationId);
                    // Ids that no longer resolve are skipped, but their rows stay in the table.
                    if (s != null) {
                        // Loading marks each resolved service as favourite.
                        s.setFavourite(true);
                        favourites.add(s);
                    }
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            Log.e("Exception: " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        // return favourites list
        return favourites;
    }

    private void updateFavouriteStations(final ObservableList<Services.Service> favouriteStations) {
        Thread thread = new Thread(new Runnable(){
            @Override
            public void run() {
                if (favouriteStations == null) return;

                for (int i = 0; i < favouriteStations.size(); i++) {
                    try {
                        ContentValues values = new ContentValues();
                        // Walks the list from the end so the last item gets rank 0: for A, B, C, C
                        // gets 0, B 1 and A 2, and ordering by rank descending reads back A, B, C.
                        Services.Service item = favouriteStations.get((favouriteStations.size() - 1) - i);
                        // Each update touches only the row whose key equals item.id; update never
                        // creates a row.
                        String serviceId = item.id;
                        values.put(KEY_ID, serviceId);
                        values.put(KEY_SORT_ORDER, i);
                        values.put(KEY_TIMESTAMP, new Date().getTime());

                        // updating row
                        db.update(TABLE_STATIONS, values, KEY_ID + " = ?", new String[] {serviceId});
                    } catch (Exception e) {
                        Log.e("Exception: " + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }
        });

        thread.start();
    }


    private void deleteFavouriteStationFromDB(final Services.Service station) {
        if (station == null) return;

        Thread thread = new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    // Deletes by the live service id, the same key the insert used.
                    db.delete(TABLE_STATIONS, KEY_ID + " = ?", new String[] { station.getLiveServiceId() });
                } catch (Exception e) {
                    Log.e("Exception: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });

        thread.start();
    }

    /*
     * --------------------------------------------
     * Favourite OnDemands
     * --------------------------------------------
     */

    private void addFavouriteOnDemandToDB(final Services.Service service) {
        if (service == null) return;

        // Shows without an on-demand IP bearer get no row, and the method returns before a thread
        // is started.
        final BearerIP bearerIP = service.getIPODBearer();
        if (bearerIP == null) return;

        Log.d("addFavouriteOnDemand(" + service.getODServiceId() + ")");

        Thread thread = new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    if (bearerIP == null) return;

                    String jsonString = "";
                    if (bearerIP.json != null) jsonString = bearerIP.json.toString();
                    // The row key is built from the bearer JSON, the same scheme
                    // updateFavouriteOnDemandsInDB and replaceFavouriteOnDemandFromDB use to find
                    // rows.
                    String uid = OnDemandUtils.generateODUniqueId(new JSONObject(jsonString));

                    ContentValues values = new ContentValues();
                    values.put(KEY_ID, uid);
                    values.put(KEY_JSON, jsonString);
                    values.put(KEY_SERIES_ID, bearerIP.seriesId);
                    values.put(KEY_STATION_ID, bearerIP.stationId);
                    // The bearer's expiry value is stored as it is, in the column that
                    // deleteExpiredFavouriteOnDemandsFromDB compares with seconds.
                    values.put(KEY_EXPIRY_TIMESTAMP, bearerIP.expiryTimestamp);
                    values.put(KEY_SORT_ORDER, new Date().getTime());
                    values.put(KEY_TIMESTAMP, new Date().getTime());

                    // Inserting Row
                    db.insert(TABLE_ON_DEMAND, null, values);
                } catch (Exception e) {
                    Log.e("Exception: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });

        thread.start();
    }

    private List<Services.Service> getAllFavouriteOnDemandsFromDB() {
        Log.d("getAllFavouriteOnDemands()");

        List<Services.Service> favourites = new ArrayList<Services.Service>();

        // Select All Query
        Cursor cursor = null;

        try {
            // Highest rank first, so the front of favouriteOD matches the top of the table.
            String sql = "SELECT * FROM " + TABLE_ON_DEMAND + " ORDER BY " + KEY_SORT_ORDER + " DESC";
            cursor = db.rawQuery(sql, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    String id = cursor.getString(0);
                    String jsonString = cursor.getString(1);

                    BearerIP bearerIP = new BearerIP();
                    bearerIP.id = id;
                    bearerIP.json = new JSONObject(jsonString);
                    bearerIP.seriesId = cursor.getString(2);
                    bearerIP.stationId = cursor.getString(3);
                    // The expiry is stored in seconds, so it fits the int read here.
                    bearerIP.expiryTimestamp = cursor.getInt(4);
                    // After the columns are copied, populate is given the bearer's JSON object,
                    // and the bearer is marked on-demand before a series service is built from it.
                    bearerIP.populate(bearerIP.getJSONObject());
                    bearerIP.onDemand = true;

                    Services.Service s = SeriesOnDemandFeed.seriesServiceFor(bearerIP);
                    s.setFavourite(true);
                    favourites.add(s);
                    Log.e("Timestamp: " + s.getExpiryTimestamp());
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Any exception, such as stored JSON that fails to parse, ends the loop; rows read
            // before it are still returned.
            Log.e("Exception: " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        // return favourites list
        return favourites;
    }

    private void deleteExpiredFavouriteOnDemandsFromDB() {
        Log.d("deleteExpiredFavouriteOnDemands()");

        try {
            // Seconds since the epoch as an int, the unit of the expiry column: 1,700,000,000,000
            // ms becomes 1,700,000,000.
            int timeNow = (int) (new Date().getTime() / 1000);
            // Rows that expire strictly before now are removed; a row whose expiry equals now
            // stays.
            String where = KEY_EXPIRY_TIMESTAMP +" < "+timeNow;
            db.delete(TABLE_ON_DEMAND, where, null);
        } catch (Exception e) {
            Log.e("Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void deleteAllFavouriteOnDemands(){
        Log.d("deleteAllFavouriteOnDemands()");

        try {
            // Removes every row but keeps the table, and runs on the calling thread, unlike the
            // other writes.
            String where = "delete from " + TABLE_ON_DEMAND;
            db.execSQL(where);
        } catch (Exception e) {
            Log.e("Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void updateFavouriteOnDemandsInDB(final ObservableList<Services.Service> favouriteShows) {
        Log.d("updateFavouriteOnDemands()");

        Thread thread = new Thread(new Runnable(){
            @Override
            public void run() {
                if (favouriteShows == null) return;

                for (int i = 0; i < favouriteShows.size(); i++) {
                    try {
                        ContentValues values = new ContentValues();
                        // The same reverse walk as for stations: the show at the end of the list
                        // gets rank 0.
                        Services.Service item = favouriteShows.get((favouriteShows.size() - 1) - i);
                        String jsonString = item.getJSON();
                        // The key is rebuilt from the show's JSON to find its row.
                        String uid = OnDemandUtils.generateODUniqueId(new JSONObject(jsonString));
                        values.put(KEY_ID, uid);
                        values.put(KEY_JSON, jsonString);
                        values.put(KEY_SERIES_ID, item.getSeriesId());
                        values.put(KEY_STATION_ID, item.getOdRpId());
                        values.put(KEY_SORT_ORDER, i);
                        // expiry stored in seconds
                        int timestamp = (int) (item.getODExpiryTime() / (1000));
                        values.put(KEY_EXPIRY_TIMESTAMP, timestamp);
                        // updating row
                        db.update(TABLE_ON_DEMAND, values, KEY_ID + " = ?", new String[] {uid});
                    } catch (Exception e) {
                        Log.e("Exception: " + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }
        });

        thread.start();
    }

    private void deleteFavouriteOnDemandFromDB(final Services.Service service) {
        // Passes odId as the row key together with the series id so the delete can match either
        // one.
        deleteFavouriteOnDemandFromDB(service.odId, service.getSeriesId());
    }

    private void deleteFavouriteOnDemandFromDB(final String episodeId, final String seriesId) {
        Thread thread = new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    // Without a series id only the exact key is deleted; with one, every row of
                    // that series goes as well.
                    if (seriesId == null) db.delete(TABLE_ON_DEMAND, KEY_ID + " = ?", new String[] { episodeId });
                    else db.delete(TABLE_ON_DEMAND, KEY_SERIES_ID + " = ? OR " + KEY_ID + " = ?", new String[] { seriesId, episodeId });
                } catch (Exception e) {
                    Log.e("Exception: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });

        thread.start();
    }

    private void replaceFavouriteOnDemandFromDB(final Services.Service service, Services.Service replaceWith) {
        // The old service's odId identifies the row to overwrite.
        replaceFavouriteOnDemandFromDB(service.odId, replaceWith);
    }

    private void replaceFavouriteOnDemandFromDB(final String episodeReplaceId, final Services.Service replaceWith) {
        if (replaceWith == null) return;

        BearerIP bearerIP = replaceWith.getIPODBearer();
        if (bearerIP == null) return;

        Thread thread = new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    ContentValues values = new ContentValues();
                    String jsonString = replaceWith.getJSON();
                    // The new key comes from the replacement's JSON, while the row to change is
                    // found by the old id.
                    String uid = OnDemandUtils.generateODUniqueId(new JSONObject(jsonString));
                    //added in reversed order to match order they are viewed in
                    int index = favouriteOD.size() - 1 - favouriteOD.indexOf(replaceWith);

                    // With four favourites and the replacement at position 1 the rank is 4 - 1 - 1
                    // = 2, the rank a renumbering would give; if the replacement is not in the
                    // list, indexOf yields -1 and the rank equals the list size.
                    values.put(KEY_ID, uid);
                    values.put(KEY_JSON, jsonString);
                    values.put(KEY_SERIES_ID, replaceWith.getSeriesId());
                    values.put(KEY_STATION_ID, replaceWith.getOdRpId());
                    values.put(KEY_SORT_ORDER, index);
                    // Milliseconds are turned into seconds for the expiry column.
                    values.put(KEY_EXPIRY_TIMESTAMP, (int) (replaceWith.getODExpiryTime() / 1000L));

                    // updating row
                    db.update(TABLE_ON_DEMAND, values, KEY_ID + " = ?", new String[] {episodeReplaceId});
                } catch (Exception e) {
                    Log.e("Exception: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });

        thread.start();
    }

    /**
     * checks whether the favourite on demand table has a row with the given uid, or,
     * when a series id is given, a row with that series id and station id
     */
    private boolean dbContainsFavouriteOnDemand(String uid, String seriesId, String stationId) {
        // Stays false when the query throws, so an error reads as not present.
        boolean response = false;
        Cursor cursor = null;

        try {
            if(seriesId == null){
                // Values are quoted with DatabaseUtils.sqlEscapeString, which wraps them in single
                // quotes and doubles any quote inside.
                String query = "SELECT count(*) FROM " + TABLE_ON_DEMAND + " where " +
                        KEY_ID + "="+DatabaseUtils.sqlEscapeString(uid);
                cursor = db.rawQuery(query, null);
                // count(*) returns exactly one row, so the loop reads a single value.
                while (cursor.moveToNext()) {
                    response = cursor.getInt(0) > 0;
                }
            } else {
                // With a series id, a row with the same key, or one with the same series on the
                // same station, counts as present.
                String query = "SELECT count(*) FROM " + TABLE_ON_DEMAND + " where "+
                        KEY_ID + "="+DatabaseUtils.sqlEscapeString(uid) +
                        " or (" + KEY_SERIES_ID+" ="+DatabaseUtils.sqlEscapeString(seriesId)+" and "+
                        KEY_STATION_ID + "="+DatabaseUtils.sqlEscapeString(stationId)+")";
                cursor = db.rawQuery(query, null);

                while (cursor.moveToNext()) {
                    response = cursor.getInt(0) > 0;
                }
            }

        } catch (Exception e) {
            Log.e("Exception: " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return response;
    }

    /*
     * --------------------------------------------
     * Recent Stations
     * --------------------------------------------
     */

    private void addRecentServiceToDB(final Services.Service service) {
        if (service == null) return;

        Log.d("addRecentStation(" + service.getLiveServiceId() + ")");

        Thread thread = new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    ContentValues values = new ContentValues();
                    // Keyed by the live service id, which getAllRecentServicesFromDB resolves when
                    // loading.
                    values.put(KEY_ID, service.getLiveServiceId());
                    values.put(KEY_TIMESTAMP, new Date().getTime());

                    // Inserting Row
                    db.insert(TABLE_RECENT, null, values);
                } catch (Exception e) {
                    Log.e("Exception: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });

        thread.start();
    }

    private List<Services.Service> getAllRecentServicesFromDB() {
        List<Services.Service> recents = new ArrayList<Services.Service>();

        // Select All Query
        Cursor cursor = null;

        try {
            // Select All Query
            cursor = db.rawQuery("SELECT * FROM " + TABLE_RECENT + " ORDER BY timestamp DESC", null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    String stationId = cursor.getString(0);
                    // If it's null - meaning it's in the db, but not the list
                    Services.Service s = Services.getInstance().getLiveServiceById(stationId);
                    // Ids that no longer resolve are left out of the list but stay in the table.
                    if (s != null) recents.add(s);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            Log.e("Exception: " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        // return recent list
        return recents;
    }

    /**
     * Both statements run on one background thread, so the delete always comes before the
     * re-insert.
     */
    public void deleteThenAddRecentStationToDB(final Services.Service service) {
        Thread thread = new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    // String.valueOf turns a null id into the text "null" instead of binding null.
                    db.delete(TABLE_RECENT, KEY_ID + " = ?", new String[] { String.valueOf(service.getLiveServiceId()) });
                    ContentValues values = new ContentValues();
                    values.put(KEY_ID, service.getLiveServiceId());
                    values.put(KEY_TIMESTAMP, new Date().getTime());
                    // add row again to now be first station in recents
                    db.insert(TABLE_RECENT, null, values);
                } catch (Exception e) {
                    Log.e("Exception: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });

        thread.start();
    }

    /**
     * Returns the number of rows updated, or -1 when an exception is caught; the station's getId
     * is the row key.
     */
    private int updateRecentServiceInDB(Station station) {
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_ID, station.getId());
            values.put(KEY_TIMESTAMP, new Date().getTime());

            // updating row
            return db.update(TABLE_RECENT, values, KEY_ID + " = ?", new String[]{String.valueOf(station.getId())});
        } catch (Exception e) {
            Log.e("Exception: " + e.getMessage());
            e.printStackTrace();
        }
        return -1;
    }

    private void deleteRecentServiceInDB( final Services.Service service) {
        Thread thread = new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    // Deletes by the live service id, the same key used on insert.
                    db.delete(TABLE_RECENT, KEY_ID + " = ?", new String[] { String.valueOf(service.getLiveServiceId()) });
                } catch (Exception e) {
                    Log.e("Exception: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });

        thread.start();
    }

    private void reset(SQLiteDatabase db) {
        if (db == null) return;

        Log.d("reset(db)");

        // Drop older tables if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STATIONS_V2);
        // The v2 and v3 tables and the recents table are all dropped, so onCreate, which creates
        // every one of them, starts from nothing.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ON_DEMAND_V2);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STATIONS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ON_DEMAND);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECENT);

        // Create table again
        onCreate(db);
    }

    /**
     * Clears the favourite flag on each service in the list.
     */
    private void unFavouriteAllServices(ObservableArrayList<Services.Service> list) {
        if (list == null) return;

        // Service objects keep their flag after the list is cleared, so reset calls this before
        // clearing.
        for (Services.Service s : list) s.setFavourite(false);
    }

    public boolean haveShownMoreFavouriteStationsPage() {
        return haveShownMoreFavouriteStationsPage;
    }

    public void setFirstRun(boolean isFirstRun) {
        this.isFirstRun = isFirstRun;

        if (settings == null) return;

        // The memory value changes even when settings are null; only saving is skipped.
        settings.set("first_run", isFirstRun);
        settings.saveAsync();
    }

    public boolean isFirstRun() {
        return isFirstRun;
    }

    public void setUseHQAlways(boolean useHQAlways) {
        this.useHQAlways = useHQAlways;

        if (settings == null) return;

        // Saved under hq, the key initUseHqSetting reads before falling back to the legacy store.
        settings.set("hq", useHQAlways);
        settings.saveAsync();
    }

    public void setAutoPlayOnStartUp(boolean autoPlayOnStartUp) {
        this.autoPlayOnStartup = autoPlayOnStartUp;

        if (settings == null) return;

        settings.set("AutoPlay", autoPlayOnStartUp);
        settings.saveAsync();
    }

    public boolean isUsingHQAlways() {
        return useHQAlways;
    }

    public boolean isAutoPlayingOnStartup() {
        return autoPlayOnStartup;
    }

    public void setOptInAnalytics(boolean optIn) {
        this.optInAnalytics = optIn;

        if (settings == null) return;

        // Stored under anlytOptOut, the key initAnalyticsOptOutSetting reads back as the opt-in
        // flag.
        settings.set("anlytOptOut", optIn);
        settings.saveAsync();
    }

    public boolean isOptInAnalytics() {
        return optInAnalytics;
    }

    public boolean hasPlayBarBeenExpanded() {
        return playBarHasBeenExpanded;
    }

    public boolean havePlayedServiceIn4_0() {
        return havePlayedServiceIn4_0;
    }

    public void setHavePlayedServiceIn4_0() {
        havePlayedServiceIn4_0 = true;

        if (settings == null) return;

        // Only ever set to true; nothing in this class clears it apart from reset.
        settings.set("have_played_service_4_0", true);
        settings.saveAsync();
    }

    public boolean isOpenWearableAppOnStartup() {
        return openWearableAppOnStartup;
    }

    public void setOpenWearableAppOnStartup(boolean openWearableAppOnStartup) {
        this.openWearableAppOnStartup = openWearableAppOnStartup;

        if (settings == null) return;

        settings.set("WearableAutoStart", openWearableAppOnStartup);
        settings.saveAsync();
    }

    public ObservableBoolean getShowRemindersEnabledObservable() {
        return showRemindersEnabled;
    }

    public boolean isShowRemindersEnabled() {
        return showRemindersEnabled.get();
    }

    public void setShowRemindersEnabled(boolean enabled) {
        // Observers of the observable are notified before the value is saved.
        showRemindersEnabled.set(enabled);

        if (settings == null) return;

        settings.set("showRemindersEnabled", enabled);
        settings.saveAsync();
    }

    public boolean haveShownCastToolTip() {
        return haveShowCastToolTip;
    }

    public boolean hasAcceptedPrivacyPolicy() {
        return hasAcceptedPrivacyPolicy;
    }

    public void setHaveAcceptedPrivacyPolicy() {
        hasAcceptedPrivacyPolicy = true;

        if (settings == null) return;

        // Like the other one-way flags, only reset turns this back to false.
        settings.set("have_accepted_privacy_policy", true);
        settings.saveAsync();
    }

    public void setUseDabWhenAvailable(boolean useDabWhenAvailable) {
        this.useDabWhenAvailable = useDabWhenAvailable;

        if (settings == null) return;

        // Saved under dabEnabled, the key initDABSettings reads.
        settings.set("dabEnabled", useDabWhenAvailable);
        settings.saveAsync();
    }

    public boolean useDabWhenAvailable() {
        return useDabWhenAvailable;
    }

    public void setHaveShownToolTip(RPToolTip.ToolTipType type) {
        if (type == null) return;

        // The in-memory map is updated first, so haveShownToolTip reflects it even without a
        // settings store.
        toolTipsShown.put(type.getValue(), true);

        if (settings == null) return;

        settings.set("have_shown_tool_tip_" + type.getValue(), true);
        settings.saveAsync();
    }

    public boolean haveShownToolTip(RPToolTip.ToolTipType type) {
        if (type == null) return false;

        // A type never recorded gives false.
        return toolTipsShown.get(type.getValue());
    }

    /*
     * --------------------------------------------
     * NEW FEATURE PREF MANAGEMENT
     * --------------------------------------------
     * These are all settings and tooltips relating to the wrong way driver feature
     */

    private void initWrongWayDriverSettings() {
        if (settings == null) return;

        // Reads from the current store only; there is no legacy fallback for this setting.
        wrongWayDriverEnabled.set(settings.getBoolean("wrong_way_driver_enabled"));
    }

    public ObservableBoolean getWrongWayDriverEnabledObservable() {
        return wrongWayDriverEnabled;
    }

    public boolean isWrongWayDriverEnabled() {
        return wrongWayDriverEnabled.get();
    }

    public void setWrongWayDriverEnabled(boolean enabled) {
        // Observers see the new value even when there is no store to save it to.
        wrongWayDriverEnabled.set(enabled);

        if (settings == null) return;

        settings.set("wrong_way_driver_enabled", enabled);
        settings.saveAsync();
    }

    public boolean isWWDToolTipHandled() {
        if (settings == null) return false;

        // Read straight from settings on each call with no cached field, so it returns false when
        // there is no store.
        return settings.getBoolean("settings_wrong_way_tooltip_handled");
    }

    public void setWWDToolTipHandled() {
        if (settings == null) return;

        settings.set("settings_wrong_way_tooltip_handled", true);
        settings.saveAsync();
    }

    /*
     * --------------------------------------------
     * FAVOURITES REORDER TOOL TIPS
     * --------------------------------------------
     * once these tooltips have been dismissed they are marked as being handled for good
     */

    public boolean hasFavStationsReorderToolTipBeenDismissed() {
        if (settings == null) return false;

        // Also read directly from settings on each call; there is no in-memory copy.
        return settings.getBoolean("fav_stations_reorder_tooltip_dismissed");
    }

    public void setFavStationsReorderToolTipBeenDismissed() {
        if (settings == null) return;

        settings.set("fav_stations_reorder_tooltip_dismissed", true);
        settings.saveAsync();
    }

    public boolean hasFavShowsReorderToolTipBeenDismissed() {
        if (settings == null) return false;

        return settings.getBoolean("fav_shows_reorder_tooltip_dismissed");
    }

    public void setFavShowsReorderToolTipDismissed() {
        if (settings == null) return;

        settings.set("fav_shows_reorder_tooltip_dismissed", true);
        settings.saveAsync();
    }

    /*
     * --------------------------------------------
     * End NEW FEATURE PREF MANAGEMENT
     * --------------------------------------------
     */

    public void reset() {
        Log.d("reset()");

        // The tables are rebuilt before the lists in memory are cleared.
        reset(db);

        if (favouriteStations != null) {
            // Flags are cleared before the lists, so those service objects stop reporting
            // favourite once they are removed.
            unFavouriteAllServices(favouriteStations);
            favouriteStations.clear();
        }

        if (favouriteOD != null) {
            unFavouriteAllServices(favouriteOD);
            favouriteOD.clear();
        }

        // The series-id set is cleared too, so isFavouriteODService relies only on flags until
        // shows are added again.
        if (favouriteODSeriesIds != null) favouriteODSeriesIds.clear();
        if (recentServices != null) recentServices.clear();

        if (settings != null) {
            // Both stores are wiped, so every preference falls back to its default on the reload.
            settings.deleteAll();
            settings.save();
        }

        if (settingsLegacy != null) {
            settingsLegacy.deleteAll();
            settingsLegacy.save();
        }

        // openDb reloads the now empty lists and reads the settings again, so fields such as
        // isFirstRun take their default values.
        openDb();
    }

    public void cleanUp() {
        if (favouriteStations != null) {
            favouriteStations.removeOnListChangedCallback(onFavouriteStationsChangeCallback);
        }

        // Cancelling the pending task stops a presets log from running after the database is
        // closed.
        cancelLogPresetsTimer();
        closeDb();
    }

}
