/*
 * Parses one page of a paged on-demand listing. It reads the page metadata, turns each content
 * entry into a BearerIP and keeps only the entries that report themselves valid, along with their
 * raw JSON objects. Observers receive the kept items after each parse. Accessors share a lock with
 * parseData, and subclasses can adjust each item through populateItem before the validity check.
 */
package uk.co.eldavan.base.model;

import com.renvolia.framework.model.okhttp3.Feed;
import com.renvolia.framework.model.okhttp3.JSONFeed;
import com.renvolia.framework.utils.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.api.APIManager;
import uk.co.eldavan.base.utils.RPFeedUtils;

public class LatestOnDemandJSONFeed extends JSONFeed implements RPFeedUtils.RPFeedType {

    private JSONObject page = null;

    private ArrayList<BearerIP> onDemandArray;
    /**
     * Parallel to onDemandArray: index i in both lists comes from the same content entry, because
     * the two are appended together and only for valid items.
     */
    private ArrayList<JSONObject> jsonObjects = null;

    private int totalElements = 0;
    private boolean lastPage = false;
    private int number = 0;

    @Override
    public synchronized void parseData(final JSONObject json) {
        try {
            // Page metadata is stored before the lists are rebuilt. If any of these reads fails,
            // the outer catch keeps the earlier lists, and observers still get onDemandArray,
            // which is null before the first successful parse.
            page = json.getJSONObject("page");
            totalElements = page.getInt("totalElements");
            lastPage = page.getBoolean("lastPage");
            number = page.getInt("number");
            onDemandArray = new ArrayList<BearerIP>();
            jsonObjects = new ArrayList<JSONObject>();
            try {
                // If the content array is missing, both lists stay freshly emptied while the new
                // page metadata is kept.
                final JSONArray content_list = json.getJSONObject("page").getJSONArray("content");

                for (int i = 0; i < content_list.length(); ++i) {
                    final BearerIP onDemand = new BearerIP();
                    // A malformed entry is logged and skipped, and the loop carries on.
                    try {
                        final JSONObject jsonObject = content_list.getJSONObject(i);
                        populateItem(jsonObject, onDemand);
                        if (onDemand.isValid()) {
                            onDemandArray.add(onDemand);
                            jsonObjects.add(jsonObject);
                        }
                    } catch (JSONException e) {
                        Log.e("JSONException: " + e.getMessage());
                    }
                }
            } catch (JSONException e) {
                Log.e("JSONException: " + e.getMessage());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setChanged();
        notifyObservers(onDemandArray);
    }

    protected void populateItem(final JSONObject jsonObject, final BearerIP item) {
        if (item == null) {
            return;
        }
        item.populate(jsonObject);
    }

    public synchronized ArrayList<BearerIP> getItems() {
        if (onDemandArray != null) {
            // Returns a shallow copy: callers may change the list freely, but the BearerIP objects
            // are shared.
            return (ArrayList<BearerIP>) onDemandArray.clone();
        }
        return null;
    }

    public synchronized int getTotalItems() {
        return totalElements;
    }

    public boolean hasMorePagesAvailable() {
        Log.e("hasMorePagesAvailable (" + !lastPage + ")");
        return !lastPage;
    }

    public int getCurrentPage() {
        Log.e("getCurrentPage ()");
        return number;
    }

    public synchronized BearerIP getItem(final int requestedIndex) {
        if (onDemandArray != null) {
            // The index refers to the filtered list, not the raw content array; an index out of
            // range throws IndexOutOfBoundsException.
            return onDemandArray.get(requestedIndex);
        }
        return null;
    }

    public synchronized JSONObject getJSONObject(int requestedIndex) {
        if (jsonObjects != null) {
            return jsonObjects.get(requestedIndex);
        }
        return null;
    }

    public synchronized JSONObject[] getAllJSONObjects() {
        // Needs a parse that has reached the list creation; before that, jsonObjects is null.
        return jsonObjects.toArray(new JSONObject[jsonObjects.size()]);
    }

    @Override
    public int getBundledResource() {
        return R.raw.latest_on_demand;
    }

    @Override
    public LatestOnDemandJSONFeed getNewFeed(final RPMainApplication mainApp) {
        return LatestOnDemandJSONFeed.newInstance(mainApp);
    }

    public static LatestOnDemandJSONFeed newInstance(final RPMainApplication mainApp) {
        final LatestOnDemandJSONFeed newFeed = new LatestOnDemandJSONFeed();
        newFeed.setUrl(APIManager.getCatchupRecentUrl(0, 30));
        RPFeedUtils.applyFeedDefaults(newFeed, mainApp);
        newFeed.setUpdateInterval(mainApp.getLatestOnDemandUpdateInterval());
        return newFeed;
    }

    @Override
    public Feed getFeed() {
        return this;
    }
}
