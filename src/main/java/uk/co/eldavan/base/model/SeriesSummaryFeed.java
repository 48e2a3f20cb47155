/*
 * Fetches series summaries, each wrapping a series with its rpId and latest episode, and registers
 * the wrapped series in the shared registry inherited from SeriesOnDemandFeed.
 * getSeriesSummaryPostBody builds a request body from the OD bearers of a service list, parseData
 * unwraps the summaries, load configures caching before loading, and newInstance points a new feed
 * at the summary URL from APIManager.
 */
package uk.co.eldavan.base.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.renvolia.framework.model.okhttp3.Feed;
import com.renvolia.framework.utils.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.api.APIManager;
import uk.co.eldavan.base.utils.RPFeedUtils;
import uk.co.eldavan.base.utils.RPUtils;

public class SeriesSummaryFeed extends SeriesOnDemandFeed implements RPFeedUtils.RPFeedType {

    private List<Services.Service> shows;

    public void setShows(final List<Services.Service> shows) {
        this.shows = shows;
    }

    public List<Services.Service> getShows() {
        return shows;
    }

    /**
     * Returns null both for a null list and when no service has an OD bearer. Example: three
     * services where only the second has a bearer give {"series":[{"rpId":...,"seriesId":...}]}
     * with one entry.
     */
    public static String getSeriesSummaryPostBody(final List<Services.Service> serviceList) {
        if (serviceList == null) {
            return null;
        }

        final JSONObject rootObject = new JSONObject();
        boolean containsValidSeries = false;

        try {

            // Construct a series array
            final JSONArray seriesArray = new JSONArray();

            for (int i = 0; i < serviceList.size(); i++) {
                final Services.Service service = serviceList.get(i);
                if (service != null) {
                    final BearerIP odBearer = service.getIPODBearer();
                    if (odBearer != null) {
                        final JSONObject seriesObject = new JSONObject();
                        // Only the bearer's first rp id is sent.
                        seriesObject.put("rpId", odBearer.odRpIds[0]);
                        seriesObject.put("seriesId", odBearer.seriesId);

                        seriesArray.put(seriesObject);
                        containsValidSeries = true;
                    }
                }
            }

            rootObject.put("series", seriesArray);

        } catch (final JSONException e) {
            e.printStackTrace();
        }

        return containsValidSeries ? rootObject.toString() : null;

    }

    /**
     * Parses the series summary response, in which each summary wraps a series object.
     *
     * @param inputStream The inputstream from the connection on the network
     */
    @Override
    public void parseData(final InputStream inputStream) {

        gson = new Gson();
        series = null;

        SeriesSummaryResponse response;

        try {
            final BufferedReader buffer = new BufferedReader(new InputStreamReader(inputStream));
            response = gson.fromJson(buffer, SeriesSummaryResponse.class);
            // Stored in this class's own private field, separate from the parent's field of the
            // same name.
            this.response = response;
        } catch (final JsonSyntaxException e) {
            Log.w("JsonSyntaxException: " + e.getMessage());
            setChanged();
            notifyObservers(e);
            return;
        }

        // A null response or an empty summary list leaves series null, so getSeries returns null.
        if (response != null && !RPUtils.isEmpty(response.seriesSummary)) {
            series = new ArrayList<>();
            for (final Summary doc : response.seriesSummary) {
                // Skip summaries without a series
                if (doc.series != null) {
                    // The summary's rpId overrides any rpIds on the nested series, whereas the
                    // parent derives rpIds from the nested service id.
                    doc.series.rpIds = doc.rpId;
                    series.add(doc.series);
                }
            }
            if (!RPUtils.isEmpty(series)) {
                for (final Series doc : series) {
                    if (doc != null) {
                        addSeries(doc);
                    }
                }
            }
        }
        setChanged();
        // Unlike the parent, observers receive the whole summary response rather than the series
        // list, and null for an empty body.
        notifyObservers(response);
    }

    private SeriesSummaryResponse response;

    public class SeriesSummaryResponse {
        /**
         * Maps the JSON key "series" onto the list of summaries, each of which holds its own
         * series object.
         */
        @SerializedName("series")
        public List<Summary> seriesSummary;

    }

    public class Summary {
        public Series series;
        public String rpId;
        public int totalEpisodes;
        public LatestEpisode latestEpisode;
    }

    public class LatestEpisode {
        public String id;
        public String name;
        public String description;
        public String rpId;
        public List<Link> links;
        public List<OnDemandStream> onDemandStreams;
    }

    public class OnDemandStream {
        public long availableStart;
        public long availableStop;
        public int duration;
        public String player;
        public List<AudioStream> audioStreams;
    }

    public class AudioStream {
        public Bitrate bitrate;
        public StreamSource streamSource;
    }

    public class Bitrate {
        public int target;
    }

    public class StreamSource {
        public String mimeValue;
        public String url;
    }

    public class Link {
        public String mimeValue;
        public String url;
    }

    /**
     * Turns off periodic updates, allows a single load error and enables caching before loading.
     * When load is true and load() succeeds it returns true without reading the cache; otherwise
     * it returns true only if loadFromCache fails, so load false with a cache hit returns false.
     */
    public boolean load(Context context, boolean load) {
        Log.d("load (" + url + ")");

        this.context = context;
        setUpdateInterval(-1);
        setMaxLoadErrors(1);
        setCache(context, true);
        setUrl(url);
        return ((load && load()) || !loadFromCache());
    }

    @Override
    public SeriesSummaryFeed getNewFeed(RPMainApplication application) {
        return newInstance(application);
    }

    public static SeriesSummaryFeed newInstance(RPMainApplication application) {
        SeriesSummaryFeed feed = new SeriesSummaryFeed();
        RPFeedUtils.applyFeedDefaults(feed, application);
        // The URL is fixed at creation; the body from getSeriesSummaryPostBody is not attached
        // here.
        feed.setUrl(APIManager.getSeriesSummaryUrl());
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
