/*
 * Requests and parses personalised recommendations. The static newInstance builds the feed with a
 * location-based URL and a JSON POST body. parseData then splits the "recommendations" array:
 * ONDEMAND entries go into BearerIP objects and all other types into RecommendedItem objects, and
 * the "trending" array becomes a string array. Each successful parse replaces the lists, and
 * observers are notified with the non-on-demand list. parseData and the accessors are synchronized
 * on the feed, so reads never interleave with a parse. getRecommendedSeriesPostBody is a static
 * helper that builds the series-recommendation request body.
 */
package uk.co.eldavan.base.model;

import android.location.Location;

import com.renvolia.framework.model.Settings;
import com.renvolia.framework.model.okhttp3.Feed;
import com.renvolia.framework.model.okhttp3.JSONFeed;
import com.renvolia.framework.utils.Installation;
import com.renvolia.framework.utils.Log;
import com.renvolia.framework.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.api.APIManager;
import uk.co.eldavan.base.manager.location.RPLocationManager;
import uk.co.eldavan.base.utils.RPFeedUtils;
import uk.co.eldavan.base.utils.RPUtils;

public class RecommendedJSONFeed extends JSONFeed implements RPFeedUtils.RPFeedType {

    private ArrayList<RecommendedItem> recommendations;
    private String[] trendingServiceIds;
    /**
     * Holds only the valid ONDEMAND entries; they are never added to recommendations, so getSize,
     * getItems and getOnDemandItem do not see them.
     */
    public ArrayList<BearerIP> onDemandRecommendations;
    /**
     * Raw JSON of every kept entry of both kinds, in response order, so its indexes do not line up
     * with recommendations when on-demand entries exist: for [ONDEMAND A, B], recommendations is
     * [B] but jsonObjects is [A, B], and getJSONObject(0) returns A.
     */
    private ArrayList<JSONObject> jsonObjects = null;

    private long startTime = 0;

    @Override
    public synchronized void parseData(final JSONObject jsonRecommended) {
        Log.d("recommended response: " + (jsonRecommended != null ? jsonRecommended.toString() : ""));

        try {
            // A missing "recommendations" key throws before the lists are reassigned, so the
            // previous parse's lists survive and observers still receive the old list (null on a
            // first parse).
            final JSONArray jsonRecommendedArray = jsonRecommended.getJSONArray("recommendations");

            recommendations = new ArrayList<>();
            onDemandRecommendations = new ArrayList<>();
            jsonObjects = new ArrayList<>();

            for (int index = 0; index < jsonRecommendedArray.length(); index++) {
                try {
                    final JSONObject jsonRecommendedItem = jsonRecommendedArray.getJSONObject(index);
                    if (jsonRecommendedItem != null) {
                        // A missing "type" makes getString throw; the per-item catch skips just
                        // that entry and the loop continues.
                        if (Utils.safeStringCompare(jsonRecommendedItem.getString("type"), "ONDEMAND")) {
                            BearerIP bip = new BearerIP();
                            bip.populate(jsonRecommendedItem);
                            // An entry is kept only if valid, and its JSON is appended at the same
                            // moment so jsonObjects holds exactly the kept entries.
                            if (bip.isValid()) {
                                onDemandRecommendations.add(bip);
                                jsonObjects.add(jsonRecommendedItem);
                            }
                        } else {
                            final RecommendedItem recommendedItem = new RecommendedItem();
                            recommendedItem.populate(jsonRecommendedItem);
                            if (recommendedItem.isValid()) {
                                recommendations.add(recommendedItem);
                                jsonObjects.add(jsonRecommendedItem);
                            }
                        }
                    }
                } catch (final JSONException ignored) {

                }
            }

            // Read after the recommendations are stored, so a missing "trending" key keeps the new
            // recommendations but leaves trendingServiceIds from the previous parse.
            JSONArray jsonTrendingArray = jsonRecommended.getJSONArray("trending");
            if (jsonTrendingArray != null) {
                // The array is sized to the response; any slot whose getString fails stays null.
                trendingServiceIds = new String[jsonTrendingArray.length()];

                for (int index = 0; index < jsonTrendingArray.length(); index++) {
                    try {
                        String id = jsonTrendingArray.getString(index);
                        trendingServiceIds[index] = id;
                    } catch (final JSONException ignored) {

                    }
                }
            }
        } catch (final JSONException ignored) {

        }

        // Runs even after a failed parse, so observers are notified with whatever recommendations
        // currently holds.
        setChanged();
        notifyObservers(recommendations);
    }

    @Override
    public synchronized void startFeed() {
        super.startFeed();
    }

    public synchronized void clearStartTime() {
        startTime = 0;
    }

    public synchronized int getSize() {
        // Counts only non-on-demand items, and 0 before any parse.
        return recommendations != null ? recommendations.size() : 0;
    }

    public synchronized RecommendedItem[] getItems() {
        // Returns null rather than an empty array before any parse.
        return recommendations != null ? recommendations.toArray(new RecommendedItem[recommendations.size()]) : null;
    }

    public synchronized JSONObject getJSONObject(int idx) {
        // Returns null before any parse; afterwards an out-of-range index throws
        // IndexOutOfBoundsException.
        return jsonObjects != null ? jsonObjects.get(idx) != null ? jsonObjects.get(idx) : null : null;
    }

    /**
     * Indexes the non-on-demand recommendations list and returns a new RadioPlayerItem only when
     * that item's onDemand flag is set, otherwise null; throws if no parse has happened or the
     * index is out of range.
     */
    public synchronized RadioPlayerItem getOnDemandItem(int index) {
        RadioPlayerItem radioPlayerItem = null;

        final RecommendedItem recommendedItem = recommendations.get(index);

        if (recommendedItem.onDemand) {
            radioPlayerItem = new RadioPlayerItem();
            radioPlayerItem.id = recommendedItem.id;
            // The item's single rpId becomes the only entry of odRpIds.
            radioPlayerItem.odRpIds = new String[1];
            radioPlayerItem.odRpIds[0] = recommendedItem.rpId;
            radioPlayerItem.onDemandStreams = recommendedItem.onDemandStreams;
            radioPlayerItem.name = recommendedItem.name;
            radioPlayerItem.description = recommendedItem.description;
        }

        return radioPlayerItem;
    }

    public synchronized String[] getTrendingItems() {
        // Returns the internal array itself, or null until a parse has read a trending array.
        return trendingServiceIds != null ? trendingServiceIds : null;
    }

    @Override
    public int getBundledResource() {
        return R.raw.recommended;
    }

    @Override
    public RecommendedJSONFeed getNewFeed(final RPMainApplication appContext) {
        return newInstance(appContext);
    }

    /**
     * Returns null for a null context; the tracked location may be null, and both the URL builder
     * and the body builder receive it as is.
     */
    public static RecommendedJSONFeed newInstance(final RPMainApplication appContext) {
        if (appContext == null) {
            return null;
        }

        final Location location = RPLocationManager.getInstance(appContext).getCurrentTrackedLocation();

        final RecommendedJSONFeed feed = new RecommendedJSONFeed();
        feed.setUrl(APIManager.getRecommendedUrl(location));
        feed.setPostData(getRecommendedPostBody(appContext, appContext.getListeningInfoSettings(), location));
        RPFeedUtils.applyFeedDefaults(feed, appContext);
        feed.setUpdateInterval(appContext.getRecommendedUpdateInterval());
        return feed;
    }

    /**
     * Builds the JSON sent as POST data: installation guid, the fixed factor list, coordinates,
     * language, an optional rpId and two empty arrays; a null context yields an empty string.
     */
    public static String getRecommendedPostBody(final RPMainApplication appContext, final Settings listeningInfoSettings, final Location location) {
        if (appContext == null) {
            return "";
        }

        final JSONObject postObj = new JSONObject();
        try {
            postObj.put("guid", Installation.id(appContext));
            postObj.put("factors", getFactors());
            // Without a tracked location both coordinates are sent as 0.
            postObj.put("latitude", location != null ? location.getLatitude() : 0f);
            postObj.put("longitude", location != null ? location.getLongitude() : 0f);

            postObj.put("lang", RPUtils.getLanguageCode());

            String serviceId = "";
            // The station id comes from the current service, else from the "LatestStationId"
            // setting, else stays empty.
            Services.Service service = appContext.getCurrentService();
            if (service != null) {
                serviceId = service.getLiveServiceId();
            } else {
                serviceId = appContext.settings != null ? appContext.settings.getString("LatestStationId") : "";
            }

            try {
                // rpId is added only when the seconds stored under the id plus "TotalSeconds" are
                // strictly above the configured minimum: with a threshold of 300, "s1TotalSeconds"
                // = 450 adds rpId "s1", but 300 does not.
                final int minSecondsBeforeStationRecommended = Integer.parseInt(appContext.config.getValue("misc", "minSecondsBeforeStationRecommended"));
                if (listeningInfoSettings != null && listeningInfoSettings.contains(serviceId + "TotalSeconds")) {
                    if (listeningInfoSettings.getInt(serviceId + "TotalSeconds") > minSecondsBeforeStationRecommended) {
                        postObj.put("rpId", serviceId);
                    }
                }
            } catch (final Exception e) {
                // Any failure here, such as a missing or non-numeric config value making parseInt
                // throw, only drops rpId; the rest of the body is still built.
                Log.w(e.getMessage());
            }

            // Both arrays are always sent empty.
            postObj.put("artistPlayCounts", new JSONArray());
            postObj.put("facebookArtists", new JSONArray());
        } catch (final JSONException e) {
            // A JSONException stops filling the body; the fields put so far are still returned.
            e.printStackTrace();
        }

        return postObj.toString();
    }

    /**
     * Same base fields as getRecommendedPostBody, but the only factor is PODCASTAFFINITY and there
     * are no artist arrays. It adds "presetRpIds" from the favourite stations and "series" from
     * the favourite on-demand services, both read from RPMainApplication.getInstance() rather than
     * from appContext.
     */
    public static String getRecommendedSeriesPostBody(final RPMainApplication appContext, final Settings listeningInfoSettings, final Location location) {
        if (appContext == null) {
            return "";
        }

        final JSONObject postObj = new JSONObject();
        try {

            JSONArray factorsArray = new JSONArray();
            factorsArray.put("PODCASTAFFINITY");

            postObj.put("guid", Installation.id(appContext));
            postObj.put("factors", factorsArray);
            postObj.put("latitude", location != null ? location.getLatitude() : 0f);
            postObj.put("longitude", location != null ? location.getLongitude() : 0f);

            postObj.put("lang", RPUtils.getLanguageCode());

            String serviceId = "";
            Services.Service service = appContext.getCurrentService();
            if (service != null) {
                serviceId = service.getLiveServiceId();
            } else {
                serviceId = appContext.settings != null ? appContext.settings.getString("LatestStationId") : "";
            }

            try {
                final int minSecondsBeforeStationRecommended = Integer.parseInt(appContext.config.getValue("misc", "minSecondsBeforeStationRecommended"));
                if (listeningInfoSettings != null && listeningInfoSettings.contains(serviceId + "TotalSeconds")) {
                    if (listeningInfoSettings.getInt(serviceId + "TotalSeconds") > minSecondsBeforeStationRecommended) {
                        postObj.put("rpId", serviceId);
                    }
                }
            } catch (final Exception e) {
                Log.w(e.getMessage());
            }

            JSONArray listFavouriteStations = null;
            // Iterates over a copy of the favourites list rather than the list returned by the
            // application.
            List<Services.Service> favouriteStations = new ArrayList(RPMainApplication.getInstance().getFavouriteStations());
            // The key is left out entirely when there are no favourites; null services are
            // skipped, so the array can end up empty.
            if (!RPUtils.isEmpty(favouriteStations)) {
                listFavouriteStations = new JSONArray();
                for (Services.Service rpService : favouriteStations) {
                    if (rpService != null) {
                        listFavouriteStations.put(rpService.getLiveServiceId());
                    }
                }

                postObj.put("presetRpIds", listFavouriteStations);
            }

            JSONArray listFavouriteSeries = null;
            List<Services.Service> favouriteOnDemands = new ArrayList(RPMainApplication.getInstance().getFavouriteOnDemands());
            if (!RPUtils.isEmpty(favouriteOnDemands)) {
                listFavouriteSeries = new JSONArray();
                for (Services.Service rpService : favouriteOnDemands) {

                    // Each favourite series is sent as an object pairing its live service id with
                    // its series id; null services add nothing.
                    JSONObject seriesService = new JSONObject();

                    if (rpService != null) {
                        seriesService.put("rpId", rpService.getLiveServiceId());
                        seriesService.put("seriesId", rpService.getSeriesId());
                        listFavouriteSeries.put(seriesService);
                    }
                }

                postObj.put("series", listFavouriteSeries);
            }



        } catch (final JSONException e) {
            e.printStackTrace();
        }

        return postObj.toString();
    }


    /**
     * A new array is built on every call, always holding the same five factors in the same order.
     */
    private static JSONArray getFactors() {
        JSONArray factorsArray = new JSONArray();
        factorsArray.put("GEO");
        factorsArray.put("TRENDING");
        factorsArray.put("AFFINITY");
        factorsArray.put("ONDEMAND");
        factorsArray.put("MUSICMATCH");
        return factorsArray;
    }

    //
    // RPFeedType specific
    //
    @Override
    public Feed getFeed() {
        return this;
    }

}
