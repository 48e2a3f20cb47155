/*
 * Parses one page of a paged schedule response into BearerIP items and keeps the page metadata;
 * observers receive the item list after each parse. getScheduleItems keeps only upcoming items and
 * records their count, and isScheduleUpdated later compares that count with a fresh one, so
 * getScheduleItems must be called first for the check to mean anything. sortByDate is a static
 * helper that orders items newest first by their schedule for one rpId. newInstance only applies
 * the defaults and the schedule update interval, and serviceId and the on-demand flag are simply
 * held for callers.
 */
package uk.co.eldavan.base.model;

import com.renvolia.framework.model.okhttp3.Feed;
import com.renvolia.framework.model.okhttp3.JSONFeed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.utils.RPFeedUtils;

public class ScheduleJSONFeed extends JSONFeed implements RPFeedUtils.RPFeedType {

    private JSONObject page = null;

    private ArrayList<BearerIP> items = null;
    /**
     * Sized by the page's "size" and indexed by content position, so a failed entry leaves a null
     * slot while items shifts up: if entry 1 fails, items is [e0, e2] but jsonObjects is [e0,
     * null, e2].
     */
    private JSONObject[] jsonObjects = null;

    private int totalPages = 0;
    private int numberOfElements = 0;
    private int totalElements = 0;

    private boolean firstPage = false;

    public boolean isLastPage() {
        return lastPage;
    }

    private boolean lastPage = false;
    private int size = 0;
    private int number = 0;

    private ArrayList<RadioPlayerItem> scheduleItems = null;
    private int noOfScheduleItems = 0;

    public int getCurrentPage() {
        return number;
    }

    @Override
    public synchronized void parseData(final JSONObject jsonScheduleDetails) {
        try {
            BearerIP bearerIPModelItem = null;
            JSONObject jsonScheduleItem = null;

            // A missing page field throws to the outer catch; fields already assigned keep their
            // new values and the later ones keep the previous page's values.
            page = jsonScheduleDetails.getJSONObject("page");
            totalPages = page.getInt("totalPages");
            numberOfElements = page.getInt("numberOfElements");
            totalElements = page.getInt("totalElements");

            firstPage = page.getBoolean("firstPage");
            lastPage = page.getBoolean("lastPage");

            size = page.getInt("size");
            number = page.getInt("number");

            items = new ArrayList<>();
            jsonObjects = new JSONObject[size];

            JSONArray contentArray = page.getJSONArray("content");

            for (int i = 0; i < contentArray.length(); i++) {
                bearerIPModelItem = new BearerIP();

                try {

                    jsonScheduleItem = contentArray.getJSONObject(i);
                    bearerIPModelItem.populate(jsonScheduleItem);

                    // An entry with no schedules gets a placeholder keyed by its stationId, with
                    // epoch times and empty texts, so every kept item carries at least one
                    // schedule.
                    if (bearerIPModelItem.scheduleRPIDMap.isEmpty()) {
                        RadioPlayerItem.Schedule schedule = new RadioPlayerItem.Schedule();
                        schedule.scheduledStartTime = new Date(0);
                        schedule.scheduledStopTime = new Date(0);
                        schedule.firstBroadcastDate = "";
                        schedule.startTimeText = "";
                        schedule.stopTimeText = "";

                        bearerIPModelItem.scheduleRPIDMap.put(bearerIPModelItem.stationId, schedule);
                    }
                    items.add(bearerIPModelItem);
                    jsonObjects[i] = jsonScheduleItem;
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Observers are notified even when parsing failed, with whatever items holds.
        setChanged();
        notifyObservers(items);
    }

    /**
     * Sorts the given list in place and returns that same list. Because the method is static
     * synchronized, it locks the class rather than a feed instance.
     */
    public static synchronized List<BearerIP> sortByDate(final List<BearerIP> items, final String rpId) {
        try {
            Collections.sort(items, new Comparator<RadioPlayerItem>() {
                @Override
                public int compare(final RadioPlayerItem o1, final RadioPlayerItem o2) {
                    if (o1 == null || o2 == null) {
                        return 0;
                    }

                    RadioPlayerItem.Schedule schedule1 = o1.getScheduleForRpId(rpId);
                    RadioPlayerItem.Schedule schedule2 = o2.getScheduleForRpId(rpId);

                    // Null items, missing schedules or missing start times compare as equal, which
                    // leaves those items unordered relative to the rest.
                    if (schedule1 == null || schedule2 == null || schedule1.scheduledStartTime == null || schedule2.scheduledStartTime == null) {
                        return 0;
                    }

                    // Negating the comparison sorts descending: starts at 12:00 and 10:00 come out
                    // as 12:00 then 10:00.
                    return Long.compare(schedule1.scheduledStartTime.getTime(), schedule2.scheduledStartTime.getTime()) * -1;
                }
            });
        } catch (final IllegalArgumentException e) {
            // If the sort throws IllegalArgumentException, which list sorting can raise when
            // comparisons are inconsistent, the list is returned in whatever order it reached.
            e.printStackTrace();
        }

        return items;
    }

    public synchronized List<BearerIP> getItems() {
        return items;
    }

    public synchronized RadioPlayerItem getItem(int idx) {
        RadioPlayerItem item = null;
        // Returns null before any parse; an out-of-range index throws.
        item = items != null ? items.get(idx) : null;
        return item;
    }

    public synchronized JSONObject getJSONObject(int idx) {
        JSONObject jsonObj = null;
        jsonObj = jsonObjects != null ? jsonObjects[idx] : null;
        return jsonObj;
    }

    public synchronized int getTotalItems() {
        // Requires a prior parse, because items is null until then.
        return items.size();
    }

    public synchronized int getLastPageIdx() {
        // Converts the page count to a zero-based index: with 3 pages this returns 2, and before
        // any parse it returns -1.
        return totalPages - 1;
    }

    public synchronized RadioPlayerItem[] getScheduleItems() {
        scheduleItems = new ArrayList<>();

        // With no items, the result falls back to the application's current IP bearer when one
        // exists, and noOfScheduleItems is left unchanged.
        if (items == null || items.size() <= 0) {
            RPMainApplication appContext = RPMainApplication.getInstance();
            if (appContext != null) {
                RadioPlayerItem bearer = appContext.getCurrentIpBearer();
                if (bearer != null) {
                    scheduleItems.add(bearer);
                }
            }
            return scheduleItems.toArray(new RadioPlayerItem[scheduleItems.size()]);
        }

        for (RadioPlayerItem item : items) {
            if (item.isUpcoming()) {
                scheduleItems.add(item);
            }
        }

        // Records the upcoming count that isScheduleUpdated compares against.
        noOfScheduleItems = scheduleItems.size();

        return scheduleItems != null ? scheduleItems.toArray(new RadioPlayerItem[scheduleItems.size()]) : null;
    }

    public synchronized int getTotalScheduleItems() {
        return noOfScheduleItems;
    }

    /**
     * Recounts the upcoming items and reports whether that count differs from the one last
     * recorded: if 5 were recorded and one item is no longer upcoming, the new count is 4 and this
     * returns true.
     */
    public synchronized boolean isScheduleUpdated() {

        if (items == null) {
            return false;
        }

        int noCount = 0;
        for (RadioPlayerItem item : items) {
            if (item.isUpcoming()) {
                noCount++;
            }
        }
        boolean result = noOfScheduleItems != noCount;
        return result;
    }

    /**
     * Returns the internal array, including any null slots left by skipped entries.
     */
    public synchronized JSONObject[] getAllJSONObjects() {
        return jsonObjects;
    }

    @Override
    public ScheduleJSONFeed getNewFeed(final RPMainApplication appContext) {
        return newInstance(appContext);
    }

    /**
     * The context must be non-null; no URL is set here.
     */
    public static ScheduleJSONFeed newInstance(final RPMainApplication appContext) {
        final ScheduleJSONFeed feed = new ScheduleJSONFeed();
        RPFeedUtils.applyFeedDefaults(feed, appContext);
        feed.setUpdateInterval(appContext.getScheduleFeedUpdateInterval());
        return feed;
    }

    //
    // RPFeedType specific
    //
    @Override
    public Feed getFeed() {
        return this;
    }

    @Override
    public int getBundledResource() {
        return -1;
    }

    /**
     * Only stored for callers; parseData does not read it.
     */
    private String serviceId;

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceId() {
        return serviceId;
    }

    private boolean onDemandFeed;

    public void setOnDemand(boolean onDemand) {
        onDemandFeed = onDemand;
    }

    public boolean isOnDemandFeed() {
        return this.onDemandFeed;
    }

}
