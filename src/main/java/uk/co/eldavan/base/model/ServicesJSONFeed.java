/*
 * Parses a "services" array of ids into an Integer array and passes it to observers. parseData and
 * the getters are synchronized on the feed, so a reader waits until a parse has finished filling
 * the array.
 */
package uk.co.eldavan.base.model;

import com.renvolia.framework.model.okhttp3.Feed;
import com.renvolia.framework.model.okhttp3.JSONFeed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.utils.RPFeedUtils;

public class ServicesJSONFeed extends JSONFeed implements RPFeedUtils.RPFeedType {

    private Integer[] serviceIds = null;

    @Override
    public synchronized void parseData(final JSONObject jsonObject) {
        JSONArray jsonArray = null;
        try {
            // When "services" is missing, the previous array is kept and observers are still
            // notified with it.
            jsonArray = jsonObject.getJSONArray("services");
            // Sized to the whole JSON array; entries that are not numeric strings stay null.
            // Example: ["12","x","7"] gives [12, null, 7] with a size of 3.
            serviceIds = new Integer[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    final String serviceIds = jsonArray.getString(i);
                    // Integer.valueOf throws NumberFormatException, which this catch block also
                    // handles.
                    this.serviceIds[i] = Integer.valueOf(serviceIds);
                } catch (final JSONException | NumberFormatException e) {
                }
            }
        } catch (final JSONException e1) {
            e1.printStackTrace();
        }
        setChanged();
        notifyObservers(serviceIds);
    }

    public synchronized int getSize() {
        if (serviceIds != null) {
            return serviceIds.length;
        }
        return 0;
    }

    /**
     * Returns the internal array itself, null before the first successful parse.
     */
    public synchronized Integer[] getItems() {
        if (serviceIds != null) {
            return serviceIds;
        }
        return null;
    }

    @Override
    public ServicesJSONFeed getNewFeed(RPMainApplication application) {
        return newInstance(application);
    }

    public static ServicesJSONFeed newInstance(RPMainApplication application) {
        ServicesJSONFeed feed = new ServicesJSONFeed();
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
