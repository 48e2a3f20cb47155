/*
 * Turns one page of a paged JSON response, held under "slice", into BearerIP items stored at their
 * absolute positions, so successive pages fill a single array sized to the reported total.
 * parseData reads the range, allocates the arrays when needed, places each content entry at from
 * plus its index, registers it with Services, then notifies observers with the whole array. The
 * getters, clear and parseData all synchronize on the feed, so the range fields are read and
 * written under one lock. newInstance and getNewFeed create feeds with the RPFeedUtils defaults
 * applied.
 */
package uk.co.eldavan.base.model;

import com.renvolia.framework.model.okhttp3.Feed;
import com.renvolia.framework.model.okhttp3.JSONFeed;
import com.renvolia.framework.utils.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.utils.RPFeedUtils;

public class OnDemandJSONFeed extends JSONFeed implements RPFeedUtils.RPFeedType {
    private JSONObject page = null;
    protected BearerIP[] items = null;
    protected JSONObject[] jsonObjects = null;
    private int from = 0;
    private int to = 0;
    protected int total = 0;
    private int version = 0;

    @Override
    public synchronized void parseData(final JSONObject data) {
        try {
            page = data.getJSONObject("slice");
            from = page.getInt("from");
            to = page.getInt("to");
            total = page.getInt("total");
            version = page.getInt("version");

            // Negative values jump to the outer catch, so nothing is stored but observers are
            // still notified with the previous array.
            if (total < 0 || from < 0) {
                throw new JSONException("Invalid slice range: from=" + from + ", total=" + total);
            }

            // The arrays survive while total stays the same, which keeps slots filled by earlier
            // pages; a new total discards them. Example: with total 50, slots 0-19 from the first
            // page remain when the page with from=20 arrives.
            if (items == null || items.length != total) {
                items = new BearerIP[total];
                jsonObjects = new JSONObject[total];
            }
            BearerIP item;
            final JSONArray content = page.getJSONArray("content");
            for (int i = 0; i < content.length(); i++) {
                // Entries past total are dropped: from=48, total=50 and ten content entries fill
                // only slots 48 and 49.
                if (from + i >= items.length) {
                    break;
                }
                item = new BearerIP();
                try {
                    final JSONObject jsonItem = content.getJSONObject(i);
                    item.populate(jsonItem);
                    items[from + i] = item;
                    jsonObjects[from + i] = jsonItem;

                    /* keep the complete set of onDemand bearers in the Services object */
                    Services.getInstance().addODBearerSourceToServices(item);
                } catch (JSONException je) {
                    // A bad entry is only logged; its slot keeps whatever it held before.
                    Log.d("JSONException: " + je.getMessage());
                }
            }
        } catch (JSONException e) {
        }
        // Runs even after a parse failure, so observers may receive a null array if no page was
        // ever stored.
        setChanged();
        notifyObservers(items);
    }

    public synchronized BearerIP[] getItems() {
        return items;
    }

    public synchronized int getTotalItems() {
        return total;
    }

    public synchronized int getLastStartPosition() {
        return from;
    }

    /**
     * Setting items to null forces the next parseData to allocate fresh arrays for the new total.
     */
    public synchronized void clear() {
        items = null;
        from = 0;
        to = 0;
        total = 0;
        version = 0;
    }

    /**
     * Returns null for an out-of-range position or for a slot that no page has filled yet.
     */
    public synchronized JSONObject getJSONObject(final int pos) {
        if (jsonObjects != null && pos >= 0 && pos < jsonObjects.length) {
            return jsonObjects[pos];
        }
        return null;
    }

    public synchronized JSONObject[] getAllJSONObjects() {
        return jsonObjects;
    }

    @Override
    public OnDemandJSONFeed getNewFeed(final RPMainApplication application) {
        return newInstance(application);
    }

    public static OnDemandJSONFeed newInstance(final RPMainApplication application) {
        final OnDemandJSONFeed feed = new OnDemandJSONFeed();
        RPFeedUtils.applyFeedDefaults(feed, application);
        return feed;
    }

    @Override
    public int getBundledResource() {
        return -1; /* No bundled resource available */
    }

    @Override
    public Feed getFeed() {
        return this;
    }
}
