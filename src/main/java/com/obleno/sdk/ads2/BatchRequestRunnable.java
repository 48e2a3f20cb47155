/*
 * Sends one batch of URLs in list order and logs the outcome of each under the ImpressionTracker
 * tag. ImpressionTracker's batchRunnable builds it with a due batch and runs it on the SDK
 * executor.
 */
package com.obleno.sdk.ads2;

import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

final class BatchRequestRunnable implements Runnable {
    final ImpressionTracker tracker;
    final List urls;

    BatchRequestRunnable(ImpressionTracker impressionTracker, List list) {
        this.tracker = impressionTracker;
        this.urls = list;
    }

    @Override public final void run() {
        // Each URL gets its own try block, so a bad or unreachable URL is logged and the loop goes
        // on to the next.
        for (String url : (List<String>)urls) {
            try {
                HttpURLConnection connection = (HttpURLConnection) (new URL(url)).openConnection();
                // getResponseCode sends the request; only status 200 counts as completed, and any
                // other code is logged as failed.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    Logger.log(LoggingBehavior.INFORMATIONAL, "ImpressionTracker", "request completed (" + url + ")");
                } else {
                    Logger.log(LoggingBehavior.ERRORS, "ImpressionTracker", "request failed (" + url + ")");
                }
            } catch (MalformedURLException e) {
                Logger.log(LoggingBehavior.ERRORS, "ImpressionTracker", "request failed - MalformedURLException: " + e);
            } catch (IOException e) {
                Logger.log(LoggingBehavior.ERRORS, "ImpressionTracker", "request failed - IOException: " + e);
            }
        }
        // Logged once after the loop, whatever the single results were.
        Logger.log(LoggingBehavior.INFORMATIONAL, "ImpressionTracker", "All operations in batch complete!");
    }
}
