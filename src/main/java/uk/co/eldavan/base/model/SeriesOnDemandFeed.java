/*
 * Parses a JSON list of on-demand series with Gson, records each series in a static registry
 * shared by every instance and subclass, and converts between series and service objects.
 * parseData reads the stream into a SeriesOnDemandResponse, copies each series's nested service id
 * into rpIds, registers the series through addSeries, then notifies observers with the list, or
 * with the JsonSyntaxException when the body is malformed. seriesToService builds an OD service
 * carrying a BearerIP with a JSON description, seriesServiceFor wraps an existing BearerIP, and
 * serviceToSeries maps a service back into a Series. Nothing here removes entries from the static
 * registry.
 */
package uk.co.eldavan.base.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renvolia.framework.model.okhttp3.Feed;
import com.renvolia.framework.utils.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.utils.OnDemandUtils;
import uk.co.eldavan.base.utils.RPUtils;

public class SeriesOnDemandFeed extends Feed {

    /**
     * Keyed by series id; registering a series whose id is already present replaces the stored
     * object.
     */
    private static HashMap<String, Series> seriesMap = new HashMap<>();
    /**
     * Ids in first-registration order, which gives indexOfSeries a stable position; re-registering
     * an id keeps its original position.
     */
    private static ArrayList<String> seriesIds = new ArrayList<>();

    public static HashMap<String, Series> getSeriesMap() {
        return seriesMap;
    }

    /**
     * Skips a null series or a null id. Example: adding A, then B, then a new A leaves the map
     * holding the newest A and the list as [A, B].
     */
    public static void addSeries(final Series series) {
        if (series == null || series.id == null) {
            return;
        }
        seriesMap.put(series.id, series);

        // contains is a linear scan, so each registration costs time proportional to the number of
        // known series.
        if (!seriesIds.contains(series.id)) {
            seriesIds.add(series.id);
        }
    }

    /**
     * Returns the position in first-registration order, or -1 for a null or unknown id.
     */
    public static int indexOfSeries(final String seriesId) {
        if (seriesId == null) {
            return -1;
        }
        return seriesIds.indexOf(seriesId);
    }

    protected Gson gson;
    protected List<Series> series;

    public List<Series> getSeries() {
        return series;
    }

    public SeriesOnDemandFeed() {
        super();
        setHeader("Content-Type", "application/json");
    }

    @Override
    public void parseData(InputStream inputStream) {

        gson = new Gson();
        // Cleared first so that a malformed body leaves getSeries returning null rather than the
        // previous result.
        series = null;

        SeriesOnDemandResponse response;

        try {
            final BufferedReader buffer = new BufferedReader(new InputStreamReader(inputStream));
            response = gson.fromJson(buffer, SeriesOnDemandResponse.class);
            this.response = response;
        } catch (final JsonSyntaxException e) {
            Log.w("JsonSyntaxException: " + e.getMessage());
            setChanged();
            notifyObservers(e);
            return;
        }

        // Gson returns null for an empty body; observers then receive a null series list.
        if (response != null) {
            series = response.series;
            if (!RPUtils.isEmpty(series)) {
                for (final Series doc : series) {
                    if (doc != null) {
                        if (doc.service != null) {
                            // rpIds becomes the nested service's numeric id as text, e.g. service
                            // id 42 gives "42"; a series without a nested service keeps whatever
                            // rpIds it already had.
                            doc.rpIds = "" + doc.service.id;
                        }
                        addSeries(doc);
                    }
                }
            }
        }
        setChanged();
        notifyObservers(series);
    }

    private SeriesOnDemandResponse response;

    /**
     * Converts elements in order; a null or empty input gives an empty list rather than null.
     */
    public static List<Services.Service> seriesToServiceList(final List<Series> seriesList) {
        final ArrayList<Services.Service> serviceList = new ArrayList<>();
        if (!RPUtils.isEmpty(seriesList)) {
            for (final Series series : seriesList) {
                serviceList.add(seriesToService(series));
            }
        }
        return serviceList;
    }

    public static Services.Service seriesToService(final Series series) {

        final Services.Service service = Services.getInstance().newServiceInstance();
        service.setServiceType(Services.ServiceType.OD);

        final BearerIP ip = new BearerIP();

        // Stay 0 when the series has no image, and are then written as 0 into the multimedia
        // entry.
        int imageHeight = 0, imageWidth = 0;

        if (series.image != null) {
            imageHeight = series.image.height;
            imageWidth = series.image.width;
            ip.imageUrl = series.image.url;
        }

        ip.name = series.name;
        ip.alphanumericKey = series.alphanumericKey;
        ip.description = series.description;
        ip.seriesId = series.id;
        // Always a one-element array, whose element is null when rpIds was never set.
        ip.odRpIds = new String[]{(series.rpIds)};

        final JSONObject seriesJSON = new JSONObject();
        // The JSON description is only filled when the series has a nested service; otherwise
        // ip.json stays an empty object.
        if (series.service != null) {
            try {
                seriesJSON.put("id", series.id);
                seriesJSON.put("rpId", series.service.id);
                seriesJSON.put("name", series.name);
                seriesJSON.put("description", series.description);

                // Construct a multimedia array
                final JSONArray jsonArray = new JSONArray();
                final JSONObject mmObject = new JSONObject();
                mmObject.put("url", ip.imageUrl);
                // The mime type is written as image/png whatever the image actually is.
                mmObject.put("mimeValue", "image/png");
                mmObject.put("width", imageWidth);
                mmObject.put("height", imageHeight);
                jsonArray.put(mmObject);
                seriesJSON.put("multimedia", jsonArray);

                final JSONObject seriesObject = new JSONObject();
                seriesObject.put("id", series.id);
                seriesJSON.put("series", seriesObject);

            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }

        ip.json = seriesJSON;

        if (series.service != null) {
            // Without a nested service, service.id is left at whatever newServiceInstance gave it.
            service.id = "" + series.service.id;
        }
        service.odId = series.id;
        service.addODSource(ip);

        // Runs last, after id, odId and the OD source are set, so the favourite lookup sees the
        // populated service.
        service.setFavourite(RPMainApplication.getInstance().isFavourite(service));

        return service;

    }

    /**
     * Builds a service straight from a bearer without going through a Series: odId comes from
     * OnDemandUtils.generateODUniqueId over the bearer's JSON and id from its live service id.
     * Returns null for a null bearer.
     */
    public static Services.Service seriesServiceFor(final BearerIP ip) {

        if (ip == null) {
            return null;
        }
        final String odId = OnDemandUtils.generateODUniqueId(ip.getJSONObject());

        final Services.Service service = Services.getInstance().newServiceInstance();
        service.setServiceType(Services.ServiceType.OD);
        service.odId = odId;
        service.id = ip.getLiveServiceId();

        service.addODSource(ip);

        return service;

    }

    /**
     * Reverse of seriesToService; the image is always recorded as a 600 by 600 png. A live service
     * id that does not parse leaves the nested service id at 0, and the nested service is still
     * attached.
     */
    public static Series serviceToSeries(final Services.Service service) {
        final Series series = new Series();

        series.id = service.getSeriesId();
        series.name = service.getServiceName();
        series.description = service.getServiceDescription();
        final Image image = new Image();
        image.url = service.getImageUrl();
        image.width = 600;
        image.height = 600;
        image.mediaType = "image/png";
        series.image = image;
        try {
            series.rpIds = service.getOdRpId();
        } catch (final NumberFormatException e) {
            e.printStackTrace();
        }

        final Service nestedService = new Service();
        try {
            nestedService.id = Integer.parseInt(service.getLiveServiceId());
        } catch (final NumberFormatException e) {
            e.printStackTrace();
        }

        series.service = nestedService;

        return series;
    }

    /**
     * Fields are filled by Gson from matching JSON keys; rpIds is also set by the parsing code
     * after deserialisation.
     */
    public static class Series {
        public String id;
        public String name;
        public String alphanumericKey;
        public Image image;
        public Service service;
        public List<Genre> genre;
        public String description;
        public String rpIds;
    }

    public static class Image {
        public String url;
        public String mediaType;
        public int width;
        public int height;
        public int index;
        public String language;
    }

    public static class Service {
        public int id;
        public String name;
    }

    public class Genre {
        public String href;
        public String type;
    }

    /**
     * Top-level shape of the response; only the series list is read here, the header paging counts
     * are not.
     */
    public class SeriesOnDemandResponse {
        public Header header;
        public List<Series> series;
    }

    public class Header {
        public int start;
        public int numberFound;
        public int returned;
    }
}
