/*
 * Parses the page.content array into RadioPlayerItem objects, keeping the raw JSON object for each
 * entry at the same index, and notifies observers with the items. All accessors are synchronized
 * on the feed.
 */
package uk.co.eldavan.base.model;

import com.renvolia.framework.model.okhttp3.Feed;
import com.renvolia.framework.model.okhttp3.JSONFeed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.utils.RPFeedUtils;

public class StationOnDemandJSONFeed extends JSONFeed implements RPFeedUtils.RPFeedType {

    private RadioPlayerItem[] onDemandArray;
    private JSONObject[] jsonObjects = null;

    @Override
    public synchronized void parseData(final JSONObject jsonObject) {
        JSONArray jsonArray = null;
        try {
            jsonArray = jsonObject.getJSONObject("page").getJSONArray("content");
        } catch (final JSONException e1) {
            e1.printStackTrace();
            // Returns without notifying observers, keeping both previous arrays.
            return;
        }
        // Parsing stops above when page.content is missing, so jsonArray is set here.
        onDemandArray = new RadioPlayerItem[jsonArray.length()];
        // Parallel to onDemandArray: index i in both refers to the same content entry.
        jsonObjects = new JSONObject[jsonArray.length()];

        for (int i = 0; i < jsonArray.length(); i++) {
            onDemandArray[i] = new RadioPlayerItem();
            try {
                final JSONObject jsonObj = jsonArray.getJSONObject(i);
                onDemandArray[i].populate(jsonObj);
                // Stored only after populate succeeds, so a failed entry has a non-null item but a
                // null raw object.
                jsonObjects[i] = jsonObj;
            } catch (final JSONException e) {
            }
        }
        setChanged();
        notifyObservers(onDemandArray);
    }

    public synchronized RadioPlayerItem[] getItems() {
        return onDemandArray;
    }

    public synchronized int getSize() {
        if (onDemandArray != null) {
            return onDemandArray.length;
        }
        return 0;
    }

    /**
     * Returns null before the first parse; an index outside 0 to getSize() minus 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public synchronized JSONObject getJSONObject(final int i) {
        if (jsonObjects != null) {
            return jsonObjects[i];
        }
        return null;
    }

    @Override
    public StationOnDemandJSONFeed getNewFeed(RPMainApplication application) {
        return newInstance(application);
    }

    public static StationOnDemandJSONFeed newInstance(RPMainApplication application) {
        StationOnDemandJSONFeed feed = new StationOnDemandJSONFeed();
        RPFeedUtils.applyFeedDefaults(feed, application);
        return feed;
    }

    @Override
    public int getBundledResource() {
        return -1;
    }

    @Override
    public Feed getFeed() {
        return this;
    }
}
