/*
 * Downloads one URL in the background and hands the outcome to a FetchCallback. start() stores the
 * expected MIME type and the callback, then runs the task on OblenoSDK's max-priority executor.
 * The background step opens an HttpURLConnection with HttpSettings' default connect and read
 * timeouts. It reads the body as a Bitmap when the expected type mentions "image", and as UTF-8
 * text otherwise. The callback runs on the worker thread; failures deliver status -2 or -100 with
 * empty strings, a malformed URL delivers nothing, and the connection is disconnected in a finally
 * block.
 */
package com.obleno.sdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.obleno.sdk.OblenoSDK;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.network.http.HttpSettings;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeoutException;

public class UrlFetchTask extends AsyncTask<String, Void, Void> {
    private static final String LOG_TAG = "b";

    /**
     * Shared with disconnect(), which is synchronized and nulls the field, so a repeated call does
     * nothing.
     */
    private HttpURLConnection connection;
    private String expectedMimeType;
    private FetchCallback callback;

    /**
     * Only the given URL is fetched. The callback and MIME type are assigned before
     * executeOnExecutor because the worker thread reads them.
     */
    public static UrlFetchTask start(String expectedMimeType, FetchCallback callback, String url) {
        Executor executor = OblenoSDK.OBLENO_MAX_PRIORITY_POOL_EXECUTOR;
        UrlFetchTask task = new UrlFetchTask();
        task.expectedMimeType = expectedMimeType;
        task.callback = callback;
        task.executeOnExecutor(executor, url);
        return task;
    }

    private Void fetchInBackground(String... urlStrings) {
        try
        {
            try
            {
                // Nothing here raises TimeoutException; this lets its handler below stay in place.
                if (false) {
                    throw new TimeoutException();
                }
                URL url = new URL(urlStrings[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.setReadTimeout(HttpSettings.defaultTimeout);
                connection.setConnectTimeout(HttpSettings.defaultTimeout);
                // For codes 400 and above, getInputStream throws, so such responses are reported
                // as -100 after the error body is logged.
                int status = connection.getResponseCode();
                String contentType = connection.getContentType();
                String contentEncoding = connection.getContentEncoding();
                InputStream is = connection.getInputStream();
                Object body = null;
                // The "image" check ignores case. decodeStream returns null for data it can't
                // decode, so body may be null. A Content-Type different from the expected type is
                // only logged.
                if(this.expectedMimeType != null && this.expectedMimeType.toLowerCase(Locale.ROOT).contains("image")) {
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    body = bmp;
                    if (!expectedMimeType.equalsIgnoreCase(contentType))
                    {
                        Logger.log(LoggingBehavior.ERRORS, LOG_TAG, "MIME Types does not match. Excepted = " + expectedMimeType + " HttpResponse ContentType = " + contentType);
                    }

                } else {
                    body = InteractiveAdsUtils.readStreamToString(is, "UTF-8");
                }
                deliverResult(new FetchResult(status, body, contentType, contentEncoding));
            }
            catch (TimeoutException e){
                Logger.log(LoggingBehavior.ERRORS, LOG_TAG, "Timeout=" + HttpSettings.defaultTimeout + " TimeoutException = " + e.getMessage());
                deliverResult(new FetchResult(-2, "", "", ""));
            }
            catch (MalformedURLException e){
                Logger.log(LoggingBehavior.ERRORS, LOG_TAG, "companion_ad_fetcher", Logger.Category.FETCHING_ADS, "bad url request");
            }
            catch (Throwable e) {
                try {
                    // connection is null if openConnection itself failed, and getErrorStream may
                    // return null; in either case the resulting exception is swallowed here.
                    String s = InteractiveAdsUtils.readStreamToString(connection.getErrorStream(), "UTF-8");
                    Logger.log(LoggingBehavior.ERRORS, LOG_TAG, " ErrorStream = " + s);
                } catch (Exception ignored) {
                }
                Logger.log(LoggingBehavior.ERRORS, LOG_TAG, "Exception type: " + e.getClass().getSimpleName() + " with message: " + e.getMessage());
                deliverResult(new FetchResult(-100, "", "", ""));
            }
            finally {
                disconnect();
            }
            return null;
        }
        catch (Exception e) {
           throw e;
        }
    }

    private synchronized void disconnect() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }

    /**
     * With a null callback the result is dropped.
     */
    private void deliverResult(FetchResult result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    protected Void doInBackground(String... params) {
        return fetchInBackground(params);
    }


    /**
     * A non-static inner class, so each instance belongs to a task. body is a Bitmap (possibly
     * null), a String, or "" on failure. statusCode is the HTTP code, or -2 or -100.
     */
    public final class FetchResult {

        public int statusCode;
        public Object body;
        public String contentType;
        public String contentEncoding;

        FetchResult(int statusCode, Object body, String contentType, String contentEncoding) {
            this.statusCode = statusCode;
            this.body = body;
            this.contentType = contentType;
            this.contentEncoding = contentEncoding;
        }
    }
}
