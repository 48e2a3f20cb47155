/*
 * Runs live or catch-up searches and resolves each hit to a Services.Service. setQueryLive and
 * setQueryOD set the request URL from the query, the installation id and a location id. parseData
 * walks every "searchResults" array inside "results" and turns each entry into a BearerIP. It then
 * looks up a matching service, through the on-demand lookup or the live service id, and hits
 * without a match are dropped. Observers receive the resolved array.
 */
package uk.co.eldavan.base.model;

import com.renvolia.framework.model.okhttp3.Feed;
import com.renvolia.framework.model.okhttp3.JSONFeed;
import com.renvolia.framework.utils.Installation;
import com.renvolia.framework.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.api.APIManager;
import uk.co.eldavan.base.utils.RPFeedUtils;

public class SearchJSONFeed extends JSONFeed implements RPFeedUtils.RPFeedType {

    private String query;

    private Services.Service[] items;
    private ArrayList<JSONObject> jsonItems;

    /**
     * Fixed at construction; newInstance passes Installation.id for the context.
     */
    private final String installationId;

    public SearchJSONFeed(final String installationId) {
        this.installationId = installationId;
    }

    @Override
    public synchronized void parseData(final JSONObject jsonResults) {
        List<Services.Service> searchResults = new ArrayList<>();

        jsonItems = new ArrayList<>();
        JSONArray results = null;
        try {
            // A missing "results" key leaves results null, so the loop is skipped and items
            // becomes an empty array that observers still receive.
            results = jsonResults.getJSONArray("results");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int n = 0; results != null && n < results.length(); n++) {
            try {
                // A JSONException in one group skips the rest of that group's entries; entries
                // already added from it are kept.
                JSONArray searchResultsArray = results.getJSONObject(n).getJSONArray("searchResults");
                for (int i = 0; i < searchResultsArray.length(); i++) {
                    BearerIP bip = new BearerIP();
                    JSONObject jsonObject = searchResultsArray.getJSONObject(i);
                    bip.populate(jsonObject);

                    //make sure serviceName has a value
                    if (bip.serviceName == null) {
                        bip.serviceName = bip.name;
                    }

                    if (bip.onDemand) {
                        Services.Service service = Services.getODServiceForBearer(bip);
                        if (service != null) {
                            BearerIP iodBearer = service.getIPODBearer();
                            if (iodBearer != null) {
                                // Only start or stop times missing on the service's on-demand IP
                                // bearer are filled from the search hit; values already set are
                                // kept.
                                iodBearer.startTime = iodBearer.startTime != null ? iodBearer.startTime : bip.startTime;
                                iodBearer.stopTime = iodBearer.stopTime != null ? iodBearer.stopTime : bip.stopTime;
                            }
                            searchResults.add(service);
                        }
                    } else {
                        Services.Service service = Services.getInstance().getLiveServiceById(bip.id);
                        if (service != null) {
                            searchResults.add(service);
                        }
                    }

                    // Every parsed entry is appended, even one with no matching service, so
                    // indexes can differ from items: with three hits where the middle one has no
                    // service, items has 2 entries and jsonItems has 3.
                    jsonItems.add(jsonObject);
                }
            } catch (JSONException e) {
                Log.e("JSONException: " + e.getMessage());
                e.printStackTrace();
            }
        }

        items = searchResults.toArray(new Services.Service[searchResults.size()]);

        setChanged();
        notifyObservers(items);
    }

    public synchronized Services.Service[] getItems() {
        return items;
    }

    public synchronized int getSize() {
        // Returns 0 before any parse.
        return items == null ? 0 : items.length;
    }

    public synchronized JSONObject getJSONObject(int idx) {
        JSONObject jsonObject = null;
        // An index past the end returns null instead of throwing.
        if (jsonItems != null && idx < jsonItems.size()) {
            jsonObject = jsonItems.get(idx);
        }
        return jsonObject;
    }

    public synchronized JSONObject[] getAllJSONObjects() {
        // Requires a prior parse, because jsonItems is null until then.
        return jsonItems.toArray(new JSONObject[jsonItems.size()]);
    }

    @Override
    public SearchJSONFeed getNewFeed(final RPMainApplication appContext) {
        return newInstance(appContext);
    }

    public static SearchJSONFeed newInstance(final RPMainApplication appContext) {
        final SearchJSONFeed feed = new SearchJSONFeed(Installation.id(appContext));
        RPFeedUtils.applyFeedDefaults(feed, appContext);
        return feed;
    }

    public void setQueryLive(final String query, String locationId) {
        this.query = query;
        // A null location id is sent as an empty string; the query is kept for getQuery.
        setUrl(APIManager.getSearchLiveRadioUrl(query, installationId, locationId != null ? locationId : ""));
    }

    public void setQueryOD(final String query, String locationId) {
        this.query = query;
        setUrl(APIManager.getSearchCatchupUrl(query, installationId, locationId != null ? locationId : ""));
    }

    public String getQuery() {
        return query;
    }

    @Override
    public Feed getFeed() {
        return this;
    }

    @Override
    public int getBundledResource() {
        return -1;
    }

}
