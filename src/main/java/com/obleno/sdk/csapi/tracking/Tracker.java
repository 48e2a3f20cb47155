/*
 * Holds a tracking URL with an optional id and sends it over HTTP. track() fills event tokens and
 * macros into the URL, requests it on the calling thread, and logs the outcome with timings.
 * fireUrlAsync() instead sends a raw URL on the SDK's thread pool with macro replacement only. The
 * URL built by track() is kept in an instance field, so each call overwrites the previous one.
 */
package com.obleno.sdk.csapi.tracking;

import com.obleno.sdk.OblenoSDK;
import com.obleno.sdk.csapi.ids.counters.Counters;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.util.InteractiveAdsUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private static final String TAG = "d";
    /**
     * Newline-free copy of the constructor URL; track() reads it but never changes it, since token
     * substitution works on local copies.
     */
    protected String url;
    /**
     * May be null; the VAST tracking-event subclasses always pass null here.
     */
    protected String id;
    public int counter = 0;
    /**
     * Last URL built by track(); as a field it can be read by the anonymous logging maps, where a
     * local would have to be effectively final.
     */
    private String decoratedUrl;

    /**
     * Tracker for URL based events ( error, impression, etc )
     *
     * @param url target url to be used
     * @param id associated id
     */
    public Tracker(String url, String id) {
        super();
        // Newlines are removed before storing, so getUrl() and every request use the stripped
        // form.
        this.url = InteractiveAdsUtils.stripNewlines(url);
        this.id = id;
        Logger.log(LoggingBehavior.INFORMATIONAL, TAG, "new tracker " + this + ": url=" + this.url + " id=" + this.id);
    }

    /**
     * Returns the stored undecorated URL, never the token-filled one.
     */
    public final String getUrl() {
        return url;
    }

    /**
     * Returns false only when the stored URL fails isValidString; malformed URLs, connection
     * errors and non-200 responses are logged but still return true. The request runs on the
     * calling thread and blocks on the response, with a 30-second read timeout.
     */
    public final boolean track(TrackingEvent event) {

        // event must be non-null, since its name is read before any check.
        Logger.log(LoggingBehavior.INFORMATIONAL, TAG, event.name + " executing track event:base url=" + url);
        if (InteractiveAdsUtils.isValidString(url)) {
            String baseUrl = url;

            // Default for events that skip token substitution, so they reach macro replacement
            // with the URL unchanged.
            decoratedUrl = baseUrl;

            // Token substitution runs only when this test passes; otherwise the URL goes to macro
            // replacement as it is.
            if (event.name == "AdReport" || event.name == "AdCustomClick") {
                // Volume is the counter value times 100, e.g. nextId 3 gives 300, so a URL with
                // &v={Volume} becomes &v=300.
                int volume = Counters.nextId * 100;
                long ts = new Date().getTime();
                int displayTime = 0;
                AdStateInfo mState = event.stateInfo;
                Logger.log(LoggingBehavior.INFORMATIONAL, TAG, baseUrl + "::" + mState);
                // A null state gives a display time of 0 and leaves the deltatime, clickx and
                // clicky tokens untouched.
                displayTime = mState != null ? mState.displayTime : 0;

                // replace tokens here

                baseUrl = baseUrl.replaceAll("(?i:\\[volume\\]|\\{volume\\})", String.valueOf(volume));
                // display time
                baseUrl = baseUrl.replaceAll("(?i:\\[displayTime\\]|\\{displayTime\\})", String.valueOf(displayTime));

                // Each pattern matches its token in square or curly brackets, ignoring case, so
                // [PAUSED] and {paused} both become true; volume, displayTime and paused are
                // always replaced on this path.
                baseUrl = baseUrl.replaceAll("(?i:\\[paused\\]|\\{paused\\})", "true");


                // A deltaTime of -1 or less leaves the token in the URL unreplaced.
                if (mState != null && mState.deltaTime > -1) {
                    baseUrl = baseUrl.replaceAll("(?i:\\[deltatime\\]|\\{deltatime\\})", mState.deltaTime + "");
                }

                // Copied before the click tokens because the clicky step works on decoratedUrl; if
                // the clickx step is skipped, clicky still starts from the already substituted
                // base.
                decoratedUrl = baseUrl;

                // Each click token is filled only when its state value is zero or more, so a
                // negative value leaves the token in place.
                if (mState != null && mState.screenWidth >= 0) {
                    decoratedUrl = baseUrl.replaceAll("(?i:\\[clickx\\]|\\{clickx\\})", mState.screenWidth + "");
                }

                if (mState != null && mState.screenHeight >= 0) {
                    decoratedUrl = decoratedUrl.replaceAll("(?i:\\[clicky\\]|\\{clicky\\})", mState.screenHeight + "");
                }


            }

            // Macro replacement runs for every event, after any event tokens.
            decoratedUrl = InteractiveAdsUtils.replaceMacros(decoratedUrl);

            Logger.log(LoggingBehavior.INFORMATIONAL, TAG, "decorated url=" + decoratedUrl);

            URL loaderUrl = null;
            HttpURLConnection urlConnection = null;
            try {
                // On a malformed URL, loaderUrl stays null, so no connection is opened and track
                // still returns true.
                loaderUrl = new URL(decoratedUrl);
            } catch (MalformedURLException e) {
                Map<String, Object> customData = new HashMap<String, Object>() {{
                    put("trackLoaderURL", decoratedUrl);
                }};

                Logger.log(LoggingBehavior.ERRORS, TAG, "trackLoaderLoading", Logger.Category.REPORTING_ADS, "MalformedURLException::" + e.getMessage(), customData) ;
            } catch (Exception e) {
                Logger.log(LoggingBehavior.ERRORS, TAG, "Exception::" + e.getMessage());
            }

            if (loaderUrl != null) {
                try {
                    // Opening the connection sends nothing yet; the request goes out at
                    // getResponseCode below. Redirects are followed, and reads time out after 30
                    // s.
                    urlConnection = (HttpURLConnection) loaderUrl.openConnection();
                    //configure
                    urlConnection.setReadTimeout(30 * 1000);
                    urlConnection.setInstanceFollowRedirects(true);
                } catch (IOException e) {
                    Logger.log(LoggingBehavior.ERRORS, TAG, "HttpURLConnection IOException::" + e.getMessage());
                } catch (Exception e) {
                    Logger.log(LoggingBehavior.ERRORS, TAG, "HttpURLConnection Exception::" + e.getMessage());
                }
            }
            if (urlConnection != null) {
                String errorMsg = "";
                // Start time for the duration reported in the finished and failed log entries.
                final long startTime = System.currentTimeMillis();

                Map<String, Object> customData = new HashMap<String, Object>() {{
                    put("trackLoaderURL", decoratedUrl);
                }};

                Logger.log(LoggingBehavior.NETWORK_REQUESTS, TAG, "trackLoaderLoading", Logger.Category.REPORTING_ADS, "OblenoTrackLoader -> load URL", customData);

                int responseCode = 0;
                try {

                    // Blocks until the server answers; only 200 counts as success, so any other
                    // status, 204 included, is reported as a failure.
                    responseCode = urlConnection.getResponseCode();
                    Logger.log(LoggingBehavior.INFORMATIONAL, TAG, "Response:" + responseCode + " on:" + decoratedUrl);

                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        Logger.log(LoggingBehavior.NETWORK_REQUESTS, TAG, "trackLoaderFinished", Logger.Category.REPORTING_ADS, "connectionDidFinishLoading", new HashMap<String, Object>() {{
                            put("trackLoaderURL", decoratedUrl);
                            put("duration", System.currentTimeMillis() - startTime);
                        }});
                    } else {
                        errorMsg = "response code= " + responseCode;
                    }
                } catch (IOException e) {
                    errorMsg = "IOException::response code= " + responseCode + " url: " + decoratedUrl + " error message: " + e.getMessage();
                    Logger.log(LoggingBehavior.ERRORS, TAG, errorMsg);
                } catch (Exception e) {
                    errorMsg = "Exception urlConnection.getResponseCode() ::response code= " + responseCode + " error message: " + e.getMessage();
                    Logger.log(LoggingBehavior.ERRORS, TAG, errorMsg);
                } finally {
                    // Also runs after either catch, where responseCode is still 0, so a thrown
                    // exception is reported with errorCode 0; disconnect runs on every path.
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        final int errorCode = responseCode;
                        Logger.log(LoggingBehavior.ERRORS, TAG, "trackLoaderFailed", Logger.Category.REPORTING_ADS, errorMsg, new HashMap<String, Object>() {{
                            put("trackLoaderURL", decoratedUrl);
                            put("duration", System.currentTimeMillis() - startTime);
                            put("errorCode", errorCode);
                        }});
                    }
                    urlConnection.disconnect();
                }

            }
        } else {
            // The only path that returns false, and nothing is requested.
            Logger.log(LoggingBehavior.ERRORS, TAG, "trackLoaderLoading", Logger.Category.REPORTING_ADS, "MalformedURLException:: empty url for event: " + event.name);
            return false;
        }

        return true;
    }

    // TRACKER HELPERS
    public static void fireUrlAsync(final String url) {
        // Queues the request and returns at once. The task replaces macros only, with no event
        // tokens, sends the URL and logs the response code; it writes no finished or failed report
        // and gives the caller no result.
        try {
            OblenoSDK.OBLENO_MAX_PRIORITY_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public final void run() {
                    Logger.log(LoggingBehavior.INFORMATIONAL, TAG, " executing track event:base url=" + url);
                    // An invalid URL is dropped without the error log that track() writes.
                    if (InteractiveAdsUtils.isValidString(url)) {
                        String decoratedUrl = InteractiveAdsUtils.replaceMacros(url);
                        Logger.log(LoggingBehavior.INFORMATIONAL, TAG, "decorated url=" + decoratedUrl);

                        URL loaderUrl = null;
                        HttpURLConnection urlConnection = null;
                        try {
                            loaderUrl = new URL(decoratedUrl);
                        } catch (Exception e) {
                            Logger.log(LoggingBehavior.ERRORS, TAG, e.getClass().getSimpleName() + "::" + e.getMessage());
                        }

                        if (loaderUrl != null) {
                            try {
                                urlConnection = (HttpURLConnection) loaderUrl.openConnection();

                                //configure
                                urlConnection.setReadTimeout(30 * 1000);
                                urlConnection.setInstanceFollowRedirects(true);
                            } catch (IOException e) {
                                Logger.log(LoggingBehavior.ERRORS, TAG, "HttpURLConnection IOException::" + e.getMessage());

                            } catch (Exception e) {
                                Logger.log(LoggingBehavior.ERRORS, TAG, "HttpURLConnection Exception::" + e.getMessage());
                            }
                        }
                        if (urlConnection != null) {
                            int responseCode = 0;
                            String errorDetailMsg = "";
                            try {
                                // The response code is only logged; a 200 and any other status are
                                // handled alike.
                                responseCode = urlConnection.getResponseCode();
                                Logger.log(LoggingBehavior.INFORMATIONAL, TAG, "Response:" + responseCode + " on:" + decoratedUrl);
                            } catch (IOException e) {
                                errorDetailMsg = "IOException::response code=" + responseCode + " url:" + decoratedUrl +  " error message:" + e.getMessage();
                                Logger.log(LoggingBehavior.ERRORS, TAG, errorDetailMsg);
                            } catch (Exception e) {
                                errorDetailMsg = "Exception urlConnection.getResponseCode() ::response code=" + responseCode + " error message:" + e.getMessage();
                                Logger.log(LoggingBehavior.ERRORS, TAG, errorDetailMsg);
                            } finally {
                                // The connection is released whether or not reading the response
                                // failed.
                                urlConnection.disconnect();
                            }

                        }
                    }
                }
            });
        } catch (Exception e) {
            // Catches failures from execute itself, such as a rejected task, so the caller never
            // sees an exception.
            Logger.log(LoggingBehavior.ERRORS, TAG, "execute exception:" + e.toString());
        }
    }
}
