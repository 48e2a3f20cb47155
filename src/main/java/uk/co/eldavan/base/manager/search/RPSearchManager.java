/*
 * Runs search suggestions and full searches through three feeds, observing each feed while a
 * request is in flight, republishing results as ObservableArrayList fields and then notifying its
 * own observers. Suggestions are debounced: setSuggestionQuery posts a delayed runnable that
 * starts the feed only if its query is still the latest. searchForQuery starts live and on-demand
 * searches together, sends one analytics event once both have reported, and keeps a
 * most-recent-first query list persisted as a comma-joined string. A single instance comes from
 * getInstance; init must run before queries so the feeds and settings exist, and cleanUp detaches
 * everything.
 */
package uk.co.eldavan.base.manager.search;

import android.os.Handler;

import androidx.databinding.ObservableArrayList;

import com.renvolia.framework.model.Settings;
import com.renvolia.framework.utils.Log;

import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.analytics.RPAnalyticsManager;
import uk.co.eldavan.base.manager.api.APIManager;
import uk.co.eldavan.base.model.SearchJSONFeed;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.SuggestJSONFeed;
import uk.co.eldavan.base.model.SuggestionItem;
import uk.co.eldavan.base.utils.OnDemandUtils;
import uk.co.eldavan.base.utils.RPUtils;

public class RPSearchManager extends Observable implements Observer {

    /**
     * The three suggestion lists are created once and refilled in place by their setters, so
     * holders of a getter's list see later updates.
     */
    private ObservableArrayList<String> keywordSuggestions = new ObservableArrayList<>();
    private ObservableArrayList<Services.Service> searchStationSuggestions = new ObservableArrayList<>();
    private ObservableArrayList<Services.Service> searchShowSuggestions = new ObservableArrayList<>();
    /**
     * Unlike the suggestion lists, both result lists are replaced with a new list on every result,
     * so callers must re-read the getter after a notification.
     */
    private ObservableArrayList<Services.Service> liveSearchResults;
    private ObservableArrayList<Services.Service> odSearchResults;
    /**
     * Most recent first; mirrored to settings under recent_searches.
     */
    private ObservableArrayList<String> recentSearches = new ObservableArrayList<>();
    /**
     * Gate read by SuggestionFeedRunnable; cleared by stopRunningSuggestionQuery and cleanUp, set
     * again by each accepted suggestion query.
     */
    private boolean suggestionQueryEnabled = true;
    private SuggestJSONFeed suggestionFeed;
    private SearchJSONFeed searchOnDemandFeed;
    private SearchJSONFeed searchLiveFeed;
    private RPMainApplication rpApp;
    private Settings settings;
    private static RPSearchManager instance;
    /**
     * Last accepted suggestion query; used to reject repeats and to make pending runnables for
     * older text do nothing.
     */
    private String currentSuggestionQuery;
    private String query;
    /**
     * Both are set in searchForQuery and each is cleared when its feed reports, so the second
     * result to arrive sends the analytics.
     */
    private boolean liveSearchRunning;
    private boolean odSearchRunning;

    private RPSearchManager(final RPMainApplication rpApp) {
        this.rpApp = rpApp;
    }

    /**
     * Only the first rpApp passed is kept.
     */
    public static RPSearchManager getInstance(final RPMainApplication rpApp) {
        if (instance == null) {
            instance = new RPSearchManager(rpApp);
        }

        return instance;
    }

    /**
     * Separate feed objects for on-demand and live search keep their results and observer
     * registrations apart.
     */
    public void init() {
        suggestionFeed = SuggestJSONFeed.newInstance(rpApp);
        searchOnDemandFeed = SearchJSONFeed.newInstance(rpApp);
        searchLiveFeed = SearchJSONFeed.newInstance(rpApp);
        if (rpApp != null) {
            settings = rpApp.settings;
        }
        // Reads settings, so it must run after settings is taken from rpApp.
        populateRecentSearchesFromCache();
    }

    public String getSearchQuery() {
        return query;
    }

    /**
     * @param queryForSuggestions query string used for suggestions
     * @param delayInMillis       delay before firing a REST call to get suggestions
     * @return whether the query has been accepted for a REST call
     */
    public boolean setSuggestionQuery(final String queryForSuggestions, final long delayInMillis) {
        // Rejected when shorter than 3 characters or equal to the current query ignoring case.
        // Rejection also clears the suggestions and resets currentSuggestionQuery, so 'rock'
        // accepted, then 'ROCK' rejected, then 'rock' again is accepted.
        if (suggestionFeed == null ||
                queryForSuggestions == null ||
                queryForSuggestions.length() < 3 ||
                !queryChanged(queryForSuggestions)) {
            clearSearchSuggestions();
            return false;
        }

        currentSuggestionQuery = queryForSuggestions;
        // The URL is set now, but the request only starts when the posted runnable runs.
        suggestionFeed.setUrl(APIManager.getSuggestUrl(queryForSuggestions));
        // Observable.addObserver ignores an observer already registered, so repeated calls do not
        // duplicate updates.
        suggestionFeed.addObserver(this);
        suggestionQueryEnabled = true;
        // new Handler() binds to the calling thread's Looper, so this must be called on a Looper
        // thread. Example: typing 'roc' then 'rock' within the delay posts two runnables, but only
        // the one for 'rock' matches currentSuggestionQuery and starts the feed.
        new Handler().postDelayed(new SuggestionFeedRunnable(currentSuggestionQuery), delayInMillis);
        return true;
    }

    public void stopRunningSuggestionQuery() {
        if (suggestionFeed == null) return;

        // Also disables runnables still waiting, since they check suggestionQueryEnabled.
        suggestionFeed.stopFeed();
        suggestionQueryEnabled = false;
    }

    /**
     * Checks if the query text has changed
     *
     * @param queryForSuggestions query string used for suggestions
     * @return true if the query has changed, otherwise false
     */
    private boolean queryChanged(final String queryForSuggestions) {
        // A null current query counts as changed.
        return queryForSuggestions != null && (currentSuggestionQuery == null || !queryForSuggestions.equalsIgnoreCase(currentSuggestionQuery));
    }

    @Override
    public void update(final Observable observable, final Object data) {
        // Exceptions delivered as data are ignored, leaving the published lists as they were.
        if (rpApp == null || data instanceof Exception) return;

        // Each branch detaches and stops its feed after one result, so a feed delivers once per
        // start and the next request must observe it again.
        if (observable == suggestionFeed) {
            populateSuggestedItems();
            suggestionFeed.deleteObserver(this);
            suggestionFeed.stopFeed();

        } else if (observable == searchLiveFeed) {
            liveSearchRunning = false;
            populateLiveSearchItems(searchLiveFeed.getQuery());
            searchLiveFeed.deleteObserver(this);
            searchLiveFeed.stopFeed();
            // only send search analytics when both search types are finished
            if (!odSearchRunning) sendAnalyticsForSearchResults();
        } else if (observable == searchOnDemandFeed) {
            odSearchRunning = false;
            // Takes the query from the live feed; searchForQuery sets both feeds from the same
            // string.
            populateODSearchItems(searchLiveFeed.getQuery());
            searchOnDemandFeed.deleteObserver(this);
            searchOnDemandFeed.stopFeed();
            // only send search analytics when both search types are finished
            if (!liveSearchRunning) sendAnalyticsForSearchResults();
        }
    }

    private void sendAnalyticsForSearchResults() {
        // Null or empty result lists count as zero.
        final int onDemandResults = RPUtils.isEmpty(odSearchResults) ? 0 : odSearchResults.size();
        final int liveResults = RPUtils.isEmpty(liveSearchResults) ? 0 : liveSearchResults.size();
        // Falls back to an empty query string if the live feed was never created.
        RPAnalyticsManager.getInstance(rpApp).search(searchLiveFeed != null ? searchLiveFeed.getQuery() : "", onDemandResults, liveResults);
    }

    private void populateODSearchItems(final String queryUsed) {
        if (searchOnDemandFeed == null) return;

        final Services.Service[] resultsArray = searchOnDemandFeed.getItems();

        // Sets each non-null result's favourite flag from the app's favourites before publishing;
        // the live path does no such marking.
        if (!RPUtils.isEmpty(resultsArray)) {
            for (int i = 0; i < resultsArray.length; i++) {
                if (resultsArray[i] != null) {
                    final boolean isFavourite = rpApp.isFavourite(resultsArray[i]);
                    resultsArray[i].setFavourite(isFavourite);
                }
            }
        }

        // A fresh list each time, swapped in under the lock.
        final ObservableArrayList<Services.Service> searchResults = new ObservableArrayList<>();
        searchResults.addAll(Arrays.asList(resultsArray));
        setSearchODSearchResults(searchResults);

        Log.d(searchResults.size() + " od search results");

        // An empty result set is also reported as a Failed Search event with value -1.
        if (RPUtils.isEmpty(searchResults) && rpApp != null) {
            rpApp.sendAnalyticsEvent("Search", "Failed Search", queryUsed, -1L);
        }

        // setChanged is required; without it notifyObservers on java.util.Observable does nothing.
        setChanged();
        notifyObservers(this);
    }

    /**
     * Synchronized with the getter so a reader sees either the old or the new list reference.
     */
    private synchronized void setSearchODSearchResults(final ObservableArrayList<Services.Service> searchOnDemandResults) {
        odSearchResults = searchOnDemandResults;
    }

    /**
     * Returns null until the first on-demand result arrives.
     */
    public synchronized ObservableArrayList<Services.Service> getODSearchResults() {
        return odSearchResults;
    }

    private void populateLiveSearchItems(final String queryUsed) {
        if (searchLiveFeed == null) return;

        final Services.Service[] resultsArray = searchLiveFeed.getItems();

        final ObservableArrayList<Services.Service> searchResults = new ObservableArrayList<>();
        searchResults.addAll(Arrays.asList(resultsArray));
        setSearchLiveSearchResults(searchResults);

        Log.d(searchResults.size() + " live search results");

        if (RPUtils.isEmpty(searchResults) && rpApp != null) {
            rpApp.sendAnalyticsEvent("Search", "Failed Search", queryUsed, -1L);
        }

        setChanged();
        notifyObservers(this);
    }

    private synchronized void setSearchLiveSearchResults(final ObservableArrayList<Services.Service> searchLiveResults) {
        liveSearchResults = searchLiveResults;
    }

    public synchronized ObservableArrayList<Services.Service> getLiveSearchResults() {
        return liveSearchResults;
    }

    private void populateSuggestedItems() {
        if (suggestionFeed == null) return;

        final List<String> itemsListKW = suggestionFeed.getKeyWordsList();
        // These locals shadow the fields; each is built fully and then copied into the field list
        // by its synchronized setter.
        final ObservableArrayList<String> keywordSuggestions = new ObservableArrayList<>();
        keywordSuggestions.addAll(itemsListKW);
        setKeywordSuggestionItems(keywordSuggestions);

        Log.d(keywordSuggestions.size() + " keyword suggestions");

        final ObservableArrayList<Services.Service> searchStationSuggestions = new ObservableArrayList<>();
        final List<SuggestionItem> itemsListLive = suggestionFeed.getLiveList();
        if (itemsListLive != null) {
            for (int i = 0; i < itemsListLive.size(); i++) {
                final SuggestionItem suggestionItem = itemsListLive.get(i);
                if (suggestionItem != null) {
                    // Live suggestions whose id is unknown to Services are dropped.
                    final Services.Service service = Services.getInstance().getLiveServiceById(suggestionItem.id);
                    if (service != null) {
                        searchStationSuggestions.add(service);
                    }
                }
            }
        }
        setSearchStationSuggestions(searchStationSuggestions);

        Log.d(searchStationSuggestions.size() + " station suggestions");

        final ObservableArrayList<Services.Service> searchShowSuggestions = new ObservableArrayList<>();
        final List<SuggestionItem> itemsListOD = suggestionFeed.getOnDemandList();
        if (itemsListOD != null) {
            for (int i = 0; i < itemsListOD.size(); i++) {
                final SuggestionItem suggestionItem = itemsListOD.get(i);
                if (suggestionItem != null) {
                    Services.Service service = Services.getInstance().getODServiceById(suggestionItem.id);
                    // An unknown on-demand suggestion is first registered with Services from its
                    // bearer source, then looked up again by the unique id generated from its
                    // JSON.
                    if (service == null) {
                        Services.getInstance().addODBearerSourceToServices(suggestionItem);
                        final String uniqueId = OnDemandUtils.generateODUniqueId(suggestionItem.getJSONObject());
                        service = Services.getInstance().getODServiceById(uniqueId);
                    }
                    searchShowSuggestions.add(service);
                }
            }
        }
        setSearchShowSuggestions(searchShowSuggestions);

        Log.d(searchShowSuggestions.size() + " show suggestions");

        // One notification covers all three suggestion lists.
        setChanged();
        notifyObservers(this);
    }

    /**
     * Null input leaves the current list untouched; otherwise the list is replaced in place.
     */
    private synchronized void setKeywordSuggestionItems(final ObservableArrayList<String> items) {
        if (items == null) return;

        keywordSuggestions.clear();
        keywordSuggestions.addAll(items);
    }

    public synchronized ObservableArrayList<String> getKeywordSuggestionItems() {
        return keywordSuggestions;
    }

    private synchronized void setSearchStationSuggestions(final ObservableArrayList<Services.Service> items) {
        if (items == null) return;

        searchStationSuggestions.clear();
        searchStationSuggestions.addAll(items);
    }

    public synchronized ObservableArrayList<Services.Service> getSearchStationSuggestions() {
        return searchStationSuggestions;
    }

    private synchronized void setSearchShowSuggestions(final ObservableArrayList<Services.Service> items) {
        if (items == null) return;

        searchShowSuggestions.clear();
        searchShowSuggestions.addAll(items);
    }

    public synchronized ObservableArrayList<Services.Service> getSearchShowSuggestions() {
        return searchShowSuggestions;
    }

    /**
     * Returns the list itself; searchForQuery and clearRecentSearches change it in place.
     */
    public ObservableArrayList<String> getRecentSearches() {
        return recentSearches;
    }

    /**
     * Joins entries with commas, so [rock, jazz] becomes 'rock,jazz'. An empty list writes
     * nothing, leaving any previous value in settings.
     */
    private void persistRecentSearches(final ObservableArrayList<String> recentSearches) {
        if (settings == null || recentSearches.size() == 0) return;

        final StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < recentSearches.size(); i++) {
            stringBuilder.append(recentSearches.get(i));
            if (i < recentSearches.size() - 1) {
                stringBuilder.append(",");
            }
        }
        settings.set("recent_searches", stringBuilder.toString());
        settings.saveAsync();
    }

    private void populateRecentSearchesFromCache() {
        if (settings == null) return;

        // Nothing stored leaves the list as it is; otherwise it is replaced by the comma-split
        // values in stored order.
        final String recentSearchesString = settings.getString("recent_searches");
        if (recentSearchesString != null) {
            final String[] recentSearchesArray = recentSearchesString.split(",");
            recentSearches.clear();
            recentSearches.addAll(Arrays.asList(recentSearchesArray));
        }
    }

    public void clearRecentSearches() {
        // With no settings nothing is cleared, not even the in-memory list.
        if (settings == null) return;

        settings.delete("recent_searches");
        settings.saveAsync();
        recentSearches.clear();
    }

    public void clearSearchSuggestions() {
        if (keywordSuggestions != null) {
            keywordSuggestions.clear();
        }
        if (searchStationSuggestions != null) {
            searchStationSuggestions.clear();
        }
        if (searchShowSuggestions != null) {
            searchShowSuggestions.clear();
        }

        // Resetting this lets the next setSuggestionQuery accept any text, including the previous
        // query.
        currentSuggestionQuery = null;

        setChanged();
        notifyObservers(this);
    }

    public void clearSearchResults() {
        // Clears the currently published lists in place, so any holder of them sees them empty.
        if (liveSearchResults != null && liveSearchResults.size() > 0) {
            liveSearchResults.clear();
        }
        if (odSearchResults != null && odSearchResults.size() > 0) {
            odSearchResults.clear();
        }

        // getSearchQuery returns null afterwards.
        query = null;

        setChanged();
        notifyObservers(this);
    }

    public void searchForQuery(final String query, final String genre) {
        this.query = query;
        // Both flags are set before either feed starts, so whichever reports first sees the other
        // still running.
        liveSearchRunning = true;
        odSearchRunning = true;
        searchOnDemandFeed.setQueryOD(query, genre);
        searchOnDemandFeed.addObserver(this);
        searchOnDemandFeed.startFeed();

        searchLiveFeed.setQueryLive(query, genre);
        searchLiveFeed.addObserver(this);
        searchLiveFeed.startFeed();

        // Moves a repeated query to the front instead of duplicating it; matching is
        // case-sensitive. Example: [jazz, rock] then searching rock gives [rock, jazz].
        if (recentSearches.contains(query)) {
            recentSearches.remove(query);
        }
        recentSearches.add(0, query);
        persistRecentSearches(recentSearches);
    }

    /**
     * Detaches from all feeds and removes every observer of this manager, so UI must register
     * again afterwards. The instance and its lists stay, and pending suggestion runnables do
     * nothing because suggestionQueryEnabled is false.
     */
    public void cleanUp() {

        if (suggestionFeed != null) {
            suggestionQueryEnabled = false;
            suggestionFeed.deleteObserver(this);
            suggestionFeed.stopFeed();
        }
        if (searchOnDemandFeed != null) {
            searchOnDemandFeed.deleteObserver(this);
            searchOnDemandFeed.stopFeed();
        }
        if (searchLiveFeed != null) {
            searchLiveFeed.deleteObserver(this);
            searchLiveFeed.stopFeed();
        }
        deleteObservers();
        liveSearchRunning = false;
        odSearchRunning = false;
    }

    /**
     * Non-static so it reads the manager's fields as they are when it runs, not when it was
     * posted.
     */
    private class SuggestionFeedRunnable implements Runnable {

        private final String query;

        public SuggestionFeedRunnable(final String query) {
            this.query = query;
        }

        @Override
        public void run() {
            // Starts the feed only if no newer query replaced this one and suggestions were not
            // stopped or cleaned up in the meantime.
            if (RPUtils.areStringsEqual(query, currentSuggestionQuery) &&
                    suggestionFeed != null &&
                    suggestionQueryEnabled) {
                Log.d("Start dampened suggestion feed");
                suggestionFeed.startFeed();
            }
        }
    }

}
