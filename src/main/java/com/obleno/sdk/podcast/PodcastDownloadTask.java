/*
 * Runs a podcast download and a follow-up metadata fetch on a background thread and reports back
 * to a Callback. doInBackground hands the first argument URL to requestVast. requestVast adds live
 * reporting to the URL through OblenoSDK.decorateURL and streams the audio to downloadDir with
 * downloadFile. During that download, the progress listener takes listeningSessionID from the
 * connection's URL query and forwards each DownloadProgress through publishProgress to
 * Callback.onProgressUpdate. Afterwards the same host's /metadata?reporting=true is fetched with
 * that ID sent as an AISSessionId cookie, with up to three tries, and the resulting null-or-error
 * string goes to Callback.onPostExecute.
 */
package com.obleno.sdk.podcast;

import android.net.Uri;
import android.os.AsyncTask;

import com.obleno.sdk.OblenoPlaybackSessionConfiguration;
import com.obleno.sdk.OblenoSDK;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.util.InteractiveAdsUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;

/**
 * Raw AsyncTask, so arguments, progress values and result are all plain Objects and are cast where
 * used.
 */
public class PodcastDownloadTask extends AsyncTask
{
    private static final String logTag = PodcastDownloadTask.class.getSimpleName();

    /**
     * Passed as the destination path to FileOutputStream for the audio, and to
     * AdPodcastManager.cachePathFor to derive the metadata path.
     */
    private final String downloadDir;
    private Callback callback;
    /**
     * Milliseconds. Both are read when each connection is set up in downloadFile, so the setters
     * affect connections opened after they are called.
     */
    private int connectTimeout = 5000;
    private int readTimeout = 5000;

    public interface Callback {
        void onProgressUpdate(long bytesDownloaded, long totalBytes);
        void onPostExecute(String errorMsg);
    }

    public PodcastDownloadTask(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    /**
     * Returns null on success or an error text on failure. A non-200 status yields "Server
     * returned HTTP n". Cancellation breaks the read loop, and the method then returns null just
     * as on success.
     */
    private String downloadFile(String source, String cookie, String dest, ProgressListener progressListener) {
        HttpURLConnection connection = null;
        InputStream input = null;
        OutputStream output = null;

        try {
            URL url = new URL(source);

            connection = (HttpURLConnection) url.openConnection();

            InteractiveAdsUtils.clearCookies(source);
            if (cookie != null) {
                connection.setRequestProperty("Cookie", cookie);
            }

            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.connect();

            // getResponseCode sends the request if needed and blocks until the status line
            // arrives.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                int response = connection.getResponseCode();
                return String.format(Locale.US, "Server returned HTTP %d", response);
            }

            input = connection.getInputStream();
            output = new FileOutputStream(dest);

            long total = 0;

            // A missing or non-numeric Content-Length leaves length at 0, which callers see as an
            // unknown total.
            String value = connection.getHeaderField("Content-Length");
            long length = 0L;
            if (value != null) {
                try {
                    length = Long.parseLong(value);
                } catch (NumberFormatException e) {}
            }

            // Reports 0 of length before any bytes arrive, which is also the first chance for
            // requestVast to read the session ID.
            if (progressListener != null)
                progressListener.onProgress(connection, new DownloadProgress(0L, length));

            byte[] data = new byte[4096];
            int count;
            while ((count = input.read(data)) != -1) {
                if (isCancelled()) {
                    break;
                }

                total += count;

                output.write(data, 0, count);

                if (progressListener != null)
                    progressListener.onProgress(connection, new DownloadProgress(total, length));
            }
        } catch (SocketTimeoutException timeoutException) {
            return "IO timeout";
        } catch (IOException io) {
            // Falls back to toString when the exception carries no message, so a failure never
            // produces the null that means success.
            if (io.getMessage() != null) {
                return io.getMessage();
            }

            return io.toString();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {}
            }

            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {}
            }

            if (connection != null) {
                connection.disconnect();
            }
        }

        return null;
    }

    private String requestVast(String... inputURL) {
        final String metadataURL;

        try {
            URI url = new URI(inputURL[0]);
            metadataURL = new URI(url.getScheme(), url.getUserInfo(), url.getHost(), url.getPort(), "/metadata", "reporting=true", null).toString();

            Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "downloadPodcastFromURL", Logger.Category.AUDIO_STREAM_ACCESS, new HashMap<String, Object>() {{
                put("url", metadataURL);
            }});
        } catch (URISyntaxException e) {
            return e.getMessage();
        }

        // A one-element array lets the anonymous listener store a value despite capturing only
        // effectively final locals. It is written and read on the same background thread.
        final String[] listeningSessionID = {null}; // filled in by the progress listener below

        OblenoPlaybackSessionConfiguration configuration = new OblenoPlaybackSessionConfiguration();
        configuration.enableLiveReporting = true;
        String url = OblenoSDK.decorateURL(inputURL[0], configuration);
        String errorMessage = downloadFile(url, null, downloadDir, new ProgressListener() {
            @Override
            public void onProgress(HttpURLConnection connection, DownloadProgress progress) {
                // Only the first progress callback parses the URL; later ones reuse the stored ID.
                if (listeningSessionID[0] == null) {
                    Uri parsed = Uri.parse(connection.getURL().toString());
                    listeningSessionID[0] = parsed.getQueryParameter("listeningSessionID");
                }
                // publishProgress queues the value for onProgressUpdate on the UI thread.
                publishProgress(progress);
            }
        });

        if (errorMessage != null) {
            return errorMessage;
        }

        // An absent or empty ID stops the flow before any metadata request.
        if (listeningSessionID[0] == null || listeningSessionID[0].isEmpty()) {
            String noSessionMessage = "no sessionId found to use in VAST request";
            InteractiveAdsUtils.showToast(noSessionMessage);
            return noSessionMessage;
        }

        // Up to three attempts. Each failure shows a toast and logs, adding "retrying" only on the
        // first two, and the last error, or null after a success, is returned.
        for (int retries = 0; retries < 3; retries++) {
            String cachePath = AdPodcastManager.cachePathFor(downloadDir);
            errorMessage = downloadFile(metadataURL, "AISSessionId=" + listeningSessionID[0], cachePath, null);
            if (errorMessage == null) {
                break;
            }

            String message = "Unable to download VAST: " + errorMessage;
            if (retries < 2) {
                message += ", retrying";
            }
            InteractiveAdsUtils.showToast(message);
            Logger.log(LoggingBehavior.ERRORS, logTag, message);
        }

        return errorMessage;
    }

    @Override
    protected Object doInBackground(Object[] args) {
        // Expects the execute arguments to form a String array whose first element is the podcast
        // URL.
        String[] inputURL = (String[]) args;
        return requestVast(inputURL);
    }

    @Override
    protected void onPostExecute(Object result) {
        // Runs on the UI thread, where null means both downloads succeeded.
        String message = (String) result;
        if (callback != null) {
            callback.onPostExecute(message);
        }
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        // The raw task delivers a plain Object array, so each element is cast on its own. This
        // holds because the only caller passes DownloadProgress values.
        super.onProgressUpdate(values);

        if (callback != null) {
            for (Object value : values) {
                DownloadProgress progress = (DownloadProgress) value;
                callback.onProgressUpdate(progress.bytesDownloaded, progress.totalBytes);
            }
        }
    }

    /**
     * With no callback set, progress and results are dropped.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    /**
     * Receives the connection as well as the progress so the listener can read the connection's
     * URL.
     */
    interface ProgressListener {
        void onProgress(HttpURLConnection connection, DownloadProgress progress);
    }
}
