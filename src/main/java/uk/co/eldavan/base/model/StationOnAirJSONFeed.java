/*
 * Parses an "onair" array into OnAirItem objects and picks out the current track, the first item
 * with an artist, and the current programme, the first item without one. startFeed clears the
 * items and the station id, stopFeed clears only the items, and every item accessor is
 * synchronized on the feed.
 */
package uk.co.eldavan.base.model;

import com.renvolia.framework.model.okhttp3.Feed;
import com.renvolia.framework.model.okhttp3.JSONFeed;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.utils.RPFeedUtils;

public class StationOnAirJSONFeed extends JSONFeed implements RPFeedUtils.RPFeedType {

    private OnAirItem[] onAirArray;
    private String stationId;

    @Override
    public synchronized void startFeed() {
        super.startFeed();
        onAirArray = null;
        // Because startFeed resets the station id, setStationId has to be called after startFeed
        // for the id to survive.
        stationId = null;
    }

    @Override
    public synchronized void parseData(final JSONObject jsonObject) {
        // A new formatter is made for each parse and handed to every item's populate call; the Z
        // in the pattern is matched as a literal character.
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        JSONArray jsonArray = null;

        try {
            jsonArray = jsonObject.getJSONArray("onair");
        } catch (final JSONException e1) {
            e1.printStackTrace();
            // Returns without notifying observers, keeping the previous items.
            return;
        }

        // A missing "onair" array ends parsing above, keeping the previous items.
        onAirArray = new OnAirItem[jsonArray.length()];

        for (int i = 0; i < jsonArray.length(); i++) {
            // Every slot gets an item even when populate throws, so the array holds no nulls; a
            // failed item keeps whatever populate set before the exception.
            onAirArray[i] = new OnAirItem();
            try {
                onAirArray[i].populate(jsonArray.getJSONObject(i), df);
            } catch (final JSONException e) {
            }
        }
        setChanged();
        notifyObservers(onAirArray);
    }

    public synchronized OnAirItem[] getItems() {
        return onAirArray;
    }

    /**
     * Example: items [programme, track] return the track here, while getOnAirNow returns the
     * programme.
     */
    public synchronized OnAirItem getNowPlaying() {
        if (onAirArray == null || onAirArray.length <= 0) {
            return null;
        } else {
            for (int i = 0; i < onAirArray.length; i++) {
                if (onAirArray[i].artist != null) {
                    return onAirArray[i];
                }
            }
            return null;
        }
    }

    /**
     * Returns the first item with no artist, or null when every item has one or there are none.
     */
    public synchronized OnAirItem getOnAirNow() {
        if (onAirArray == null || onAirArray.length <= 0) {
            return null;
        } else {
            for (int i = 0; i < onAirArray.length; i++) {
                if (onAirArray[i].artist == null) {
                    return onAirArray[i];
                }
            }
            return null;
        }
    }

    public synchronized OnAirItem getOnAirNext() {
        // This feed provides no next item
        return null;
    }

    public synchronized int getSize() {
        if (onAirArray != null) {
            return onAirArray.length;
        }
        return 0;
    }

    public void setStationId(final String stationId) {
        this.stationId = stationId;
    }

    public String getStationId() {
        return stationId;
    }

    @Override
    public synchronized void stopFeed() {
        // Stopping clears the items but keeps the station id.
        super.stopFeed();
        if (onAirArray != null) {
            onAirArray = null;
        }
    }

    @Override
    public Feed getNewFeed(RPMainApplication application) {
        StationOnAirJSONFeed feed = new StationOnAirJSONFeed();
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
