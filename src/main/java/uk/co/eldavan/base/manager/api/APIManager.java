/*
 * Builds request URLs for a remote service from base addresses, a language code and search options
 * held in static fields, and sends authenticated POST requests without waiting for them. Callers
 * set the base URLs, language code and search options through the setters first. Each getter then
 * joins those fields with a path and query parameters at call time, so a getter called before its
 * setter embeds the text "null". Search-style getters URL-encode the free-text query as UTF-8,
 * while identifiers such as guid and rpId are appended as given. Each POST method starts a new
 * thread per call and reads the credentials from the application instance.
 */
package uk.co.eldavan.base.manager.api;

import android.location.Location;
import android.util.Base64;

import com.renvolia.framework.utils.Log;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import uk.co.eldavan.base.controller.RPMainApplication;

public class APIManager {

    /**
     * Timeouts in milliseconds used by both POST methods: 10000 ms to connect and 10000 ms waiting
     * for socket data.
     */
    private static final int CONNECTION_TIMEOUT = 10000;
    private static final int SOCKET_TIMEOUT = 10000;

    private static final String DEFAULT_LOCATION_OPTIONS = "";
    private static final String DEFAULT_HIGHLIGHT_OPTIONS = "";

    /**
     * Appended as the lang parameter by many of the getters.
     */
    private static String languageCode;

    private static String analyticsBaseUrl;

    /**
     * Getters append paths straight after this value with no separator, so the stored base must
     * already end with one for the paths to be well formed.
     */
    private static String apiUrl;
    /**
     * Base for the series, seriesbygenre and recommendation/series endpoints.
     */
    private static String apiV4Url;

    /**
     * Used as a complete endpoint, with only the rpIds query appended.
     */
    private static String onAirUrl;
    /**
     * Template whose #LAT# and #LON# markers are replaced by getCOVID19Url.
     */
    private static String covid19Url;

    /**
     * Spliced verbatim after the encoded query in the search getters, so each fragment must start
     * with "&" to form its own parameter.
     */
    private static String searchHighlightOptions = DEFAULT_HIGHLIGHT_OPTIONS;
    private static String searchLocationOptions = DEFAULT_LOCATION_OPTIONS;

    public static String getAnalyticsBaseUrl() {
        return analyticsBaseUrl;
    }

    public static String getApiUrl() {
        return apiUrl;
    }

    public static void setAnalyticsBaseUrl(String url) {
        analyticsBaseUrl = url;
    }

    public static void setApiUrl(String url) {
        APIManager.apiUrl = url;
    }

    public static void setApiV4Url(String url) {
        apiV4Url = url;
    }

    public static void setOnAirUrl(String url) {
        APIManager.onAirUrl = url;
    }

    public static void setCOVID19Url(String url) {
        APIManager.covid19Url = url;
    }

    public static void setSearchHighlightOptions(String searchHighlightOptions) {
        APIManager.searchHighlightOptions = searchHighlightOptions;
    }

    /**
     * A null location keeps the previous fragment rather than clearing it. Coordinates use Java's
     * default double formatting, so 51.5 and -0.12 give "&lat=51.5&lon=-0.12", unlike the fixed
     * decimals used by getCOVID19Url and getLocationUrl.
     */
    public static void setSearchLocationOptions(Location location) {
        if (location == null) {
            return;
        }

        APIManager.searchLocationOptions = "&lat=" + location.getLatitude() + "&lon=" + location.getLongitude();
    }

    public static void setLanguageCode(String languageCode) {
        APIManager.languageCode = languageCode;
    }

    /**
     * Get API call url string format for stations.
     *
     * @return API call url.
     */
    public static String getStationsUrl() {
        return apiUrl + "services?lang=" + languageCode;
    }

    public static String getCategoriesLiveUrl() {
        return apiUrl + "categories/live?lang=" + languageCode;
    }

    public static String getCategoriesOnDemandUrl() {
        return apiUrl + "categories/ondemand?lang=" + languageCode;
    }

    /**
     * Adds searchLocationOptions after the encoded query but, unlike the catch-up and live
     * searches, not searchHighlightOptions. It returns null if encoding throws, so callers must
     * allow for a null result.
     */
    public static String getSearchUrl(String query, String guid, String rpId) {
        String searchTerm = null;

        try {
            searchTerm = URLEncoder.encode(query, "UTF-8");
            return apiUrl + "search?query=" + searchTerm + searchLocationOptions + "&guid=" + guid + "&rpId=" + rpId + "&sv=v3&lang=" + languageCode;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getCOVID19Url(Location location) {

        // With no template set, the result is null rather than a URL.
        if (covid19Url == null) {
            return null;
        }
        // Rounds to two decimals with Locale.ENGLISH so the separator is always a dot; latitude
        // 51.5074 becomes "51.51". A null location gives "0.00" for both values.
        String lat = String.format(Locale.ENGLISH,"%.2f", (location != null) ? location.getLatitude() : 0);
        String lon = String.format(Locale.ENGLISH,"%.2f", (location != null) ? location.getLongitude() : 0);

        return covid19Url
                .replace("#LAT#",lat)
                .replace("#LON#",lon);
    }

    /**
     * Same as getSearchUrl, but against search/ondemand and with the highlight options inserted
     * before the location options.
     */
    public static String getSearchCatchupUrl(String query, String guid, String rpId) {
        String searchTerm = null;

        try {
            searchTerm = URLEncoder.encode(query, "UTF-8");
            return apiUrl + "search/ondemand?query=" + searchTerm + searchHighlightOptions + searchLocationOptions + "&guid=" + guid + "&rpId=" + rpId + "&sv=v3&lang=" + languageCode;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getSearchLiveRadioUrl(String query, String guid, String rpId) {
        String searchTerm = null;

        try {
            searchTerm = URLEncoder.encode(query, "UTF-8");
            return apiUrl + "search/live?query=" + searchTerm + searchHighlightOptions + searchLocationOptions + "&guid=" + guid + "&rpId=" + rpId + "&sv=v3&lang=" + languageCode;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getStationOnDemandUrl(String rpId) {
        return apiUrl + "ondemand/" + rpId + "?lang=" + languageCode;
    }

    /**
     * Paged overload: page and perPage become the page and size parameters.
     */
    public static String getStationOnDemandUrl(String rpid, int page, int perPage) {
        return apiUrl + "ondemand/" + rpid + "?page=" + page + "&size=" + perPage + "&lang=" + languageCode;
    }

    /**
     * rpIds is appended as given, without encoding, and no language parameter is added.
     */
    public static String getStationOnAirUrl(String rpIds) {
        return onAirUrl + "?rpIds=" + rpIds;
    }

    public static String getCatchupRecentUrl(int page, int perPage) {
        return apiUrl + "recentondemand?page=" + page + "&size=" + perPage + "&lang=" + languageCode;
    }

    public static String getScheduleUrl(String rpId, int page, int perPage) {
        return apiUrl + "schedule/" + rpId + "?page=" + page + "&size=" + perPage + "&lang=" + languageCode;
    }

    /**
     * Pages by a start offset on the v4 base, while the overload below selects by title key on the
     * older base.
     */
    public static String getCatchupCategoryUrl(String uuid, int start, int perPage) {
        return apiV4Url + "seriesbygenre/" + uuid + "?start=" + start + "&size=" + perPage + "&lang=" + languageCode;
    }

    public static String getStationSeriesUrl(String rpid) {
        return apiV4Url + "series/" + rpid;
    }

    public static String getRecommendedSeriesUrl() {
        return apiV4Url + "recommendation/series";
    }

    /**
     * The key is lower-cased unless it is "#", which passes through unchanged, so "AB" becomes
     * "ab". A null titleLetters throws NullPointerException here.
     */
    public static String getCatchupCategoryUrl(String uuid, String titleLetters, int perPage) {
        if (!titleLetters.equalsIgnoreCase("#"))
            titleLetters = titleLetters.toLowerCase();
        return apiUrl + "ondemandbygenre/" + uuid + "?key=" + titleLetters + "&size=" + perPage + "&lang=" + languageCode;
    }

    public static String getBroadcastUrl() {
        return apiUrl + "services/broadcast?lang=" + languageCode;
    }

    public static String getRecommendedUrl(Location location) {
        return apiUrl + "recommendation/aggregate";
    }

    public static String getSuggestUrl(String query) {
        try {
            String searchTerm = URLEncoder.encode(query, "UTF-8");
            return apiUrl + "suggest?query=" + searchTerm + "&lang=" + languageCode;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Here the identifier goes out as rpid, while the other search getters send rpId.
     */
    public static String getLocationUrl(String query, String guid, String rpId) {
        try {
            String searchTerm = URLEncoder.encode(query, "UTF-8");
            return apiUrl + "search/services?query=" + searchTerm + "&guid=" + guid + "&rpid=" + rpId + "&lang=" + languageCode;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Three decimals with Locale.ENGLISH, so 51.5074 becomes "51.507". Without a location it logs
     * an error and returns a request for 0.0,0.0 instead of null.
     */
    public static String getLocationUrl(Location location) {
        String latString;
        String lonString;
        if (location != null) {
            latString = String.format(Locale.ENGLISH,"%.3f", location.getLatitude());
            lonString = String.format(Locale.ENGLISH,"%.3f", location.getLongitude());
            return apiUrl + "services/geo?lat=" + latString + "&lon=" + lonString + "&lang=" + languageCode;
        }
        Log.e("services/geo?lat=0.0&lon=0.0");
        return apiUrl + "services/geo?lat=0.0&lon=0.0&lang=" + languageCode;
    }

    public static String getSeriesSummaryUrl() {
        Log.e("series");
        return apiV4Url + "series?lang=" + languageCode;
    }

    /**
     * A null seriesID is sent as an empty seriesId, and rpId is appended unencoded. An encoding
     * failure returns null without printing a stack trace.
     */
    public static String getEpisodesUrl(String seriesID, String rpId, int page, int pageSize) {

        String encodedSeriesID = null;

        try {
            if (seriesID == null) {
                seriesID = "";
            }
            encodedSeriesID = URLEncoder.encode(seriesID, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }

        return apiUrl + "episodes?seriesId=" + encodedSeriesID + "&rpId=" + rpId + "&page=" + page + "&size=" + pageSize + "&lang=" + languageCode;
    }

    /**
     * The request runs on a background thread, and nothing reports success or failure back to the
     * caller.
     */
    public static void logUserPresets(String uuid, String presets) {

        sendHttpPostRequest(apiUrl + "log/presets?guid=" + uuid + "&rpIds=" + presets + "&lang=" + languageCode);
    }

    /**
     * Returns at once because the work runs on a new thread. A null or empty URL is checked inside
     * that thread and simply skipped.
     */
    public static void sendHttpPostRequest(final String httpUrl) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (httpUrl != null && httpUrl.length() > 0) {
                    try {
                        URL url = new URL(httpUrl);
                        HttpPost httpPost = new HttpPost(url.toURI());
                        // Basic authentication: the username and password are joined by a colon
                        // and Base64-encoded with NO_WRAP, which keeps line breaks out of the
                        // header value.
                        httpPost.setHeader("Authorization", "Basic " + Base64.encodeToString((RPMainApplication.getInstance().getHttpAuthenticationUsername() + ":" + RPMainApplication.getInstance().getHttpAuthenticationPassword()).getBytes(), Base64.NO_WRAP));

                        HttpParams p = new BasicHttpParams();
                        HttpConnectionParams.setConnectionTimeout(p, CONNECTION_TIMEOUT);
                        HttpConnectionParams.setSoTimeout(p, SOCKET_TIMEOUT);

                        HttpClient httpClient = new DefaultHttpClient(p);

                        HttpResponse response = httpClient.execute(httpPost);
                        // Consuming the entity releases the connection. Any exception, such as a
                        // malformed URL or a failed connection, is caught and dropped.
                        if (response != null)
                            response.getEntity().consumeContent();
                    } catch (Exception e) {
                    }
                }
            }
        }).start();
    }

    /**
     * Same as the one-argument version, but preferencesJson is sent as the body with a JSON
     * content type.
     */
    public static void sendHttpPostRequest(final String httpUrl, final String preferencesJson) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (httpUrl != null && httpUrl.length() > 0) {
                    try {
                        URL url = new URL(httpUrl);
                        HttpPost httpPost = new HttpPost(url.toURI());
                        httpPost.setEntity(new StringEntity(preferencesJson));
                        httpPost.setHeader("Authorization", "Basic " + Base64.encodeToString((RPMainApplication.getInstance().getHttpAuthenticationUsername() + ":" + RPMainApplication.getInstance().getHttpAuthenticationPassword()).getBytes(), Base64.NO_WRAP));
                        httpPost.setHeader("Content-Type", "application/json");

                        HttpParams p = new BasicHttpParams();
                        HttpConnectionParams.setConnectionTimeout(p, CONNECTION_TIMEOUT);
                        HttpConnectionParams.setSoTimeout(p, SOCKET_TIMEOUT);

                        HttpClient httpClient = new DefaultHttpClient(p);

                        HttpResponse response = httpClient.execute(httpPost);
                        if (response != null)
                            response.getEntity().consumeContent();
                    } catch (Exception e) {
                    }
                }
            }
        }).start();
    }

    /**
     * Returns only a relative path with the language, because apiUrl is not prepended here, and
     * the same holds for the stop URL below.
     */
    public static String getStreamStartUrl() {
        return "metric/live/start?lang=" + languageCode;
    }

    public static String getStreamStopUrl() {
        return "metric/live/stop?lang=" + languageCode;
    }
}
