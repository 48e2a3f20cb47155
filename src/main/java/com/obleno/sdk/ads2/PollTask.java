/*
 * Runs the polling loop on a background thread until the poller's stopped flag is set: each pass
 * requests the endpoint, parses the JSON body and hands results to the main-looper handler.
 * Details are delivered once, from the first response parsed, and new metadata-list entries are
 * queued and then either timed against the player or flushed to listeners at once. Live-reporting
 * timelines are merged into the impression tracker whether or not listeners exist. An ETag makes
 * later requests conditional, and the retry delay spaces the passes, growing on client errors.
 */
package com.obleno.sdk.ads2;

import android.util.Base64;

import com.obleno.sdk.MetadataItem;
import com.obleno.sdk.ads.AdEventTimeline;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.util.InteractiveAdsUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PollTask implements Runnable {
    final MetadataPoller poller;
    final String baseUrl;

    public PollTask(MetadataPoller poller, String baseUrl) {
        this.poller = poller;
        this.baseUrl = baseUrl;
    }

    @Override
    public final void run() {

        while (!poller.stopped) {

            try {
                long start = System.currentTimeMillis();
                URL url ;
                if (poller.firstRequest) {
                    // baseUrl must already carry a query string, since the flag is appended with
                    // "&".
                    url = new URL(baseUrl + "&details=1");
                    Logger.log(LoggingBehavior.INFORMATIONAL,MetadataPoller.TAG,"init", Logger.Category.AUDIO_STREAM_ACCESS,url.toString());
                }else url= new URL(baseUrl);

                poller.connection = (HttpURLConnection) url.openConnection();
                poller.connection.setRequestProperty("Cache-Control", "no-cache");
                poller.connection.setReadTimeout(120000);
                poller.connection.setConnectTimeout(120000);

                // The stored ETag makes the request conditional, so an unchanged resource comes
                // back as 304 with no body.
                if (poller.etag != null &&! poller.etag.isEmpty())
                    poller.connection.setRequestProperty("If-None-Match",poller.etag);

                if (poller.connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // A success restores the initial spacing and forgives earlier counted errors.
                    poller.retryDelay = 1000L;
                    poller.errorCount = 0;
                    String jsonBody = InteractiveAdsUtils.readStreamToString(poller.connection.getInputStream(),"UTF-8");
                    if (jsonBody!=null && !jsonBody.isEmpty())
                    {
                        JSONObject jsonObject = new JSONObject(jsonBody);

                        // Details and metadata are parsed only while a listener is alive;
                        // otherwise firstRequest stays true, so later requests keep asking for
                        // details until someone listens.
                        if (poller.hasActiveListeners()) {
                            DetailsNotifyRunnable detailsRunnable = null;
                            try {//details
                                if (poller.firstRequest) {
                                    poller.firstRequest = false;
                                    Map<String, String> details = new HashMap<>();
                                    Iterator<String> it = jsonObject.keys();
                                    while (it.hasNext()) {
                                        String temp_str = it.next();
                                        // Every top-level key except the item list and the
                                        // live-reporting blob counts as a detail, and its value is
                                        // turned into a string.
                                        if (!temp_str.equalsIgnoreCase("metadata-list") && !temp_str.equalsIgnoreCase("live-reporting")) {
                                            details.put(temp_str, String.valueOf(jsonObject.get(temp_str)));
                                        }
                                    }
                                    if (details.size() > 0 && poller.hasActiveListeners()) {
                                        detailsRunnable = new DetailsNotifyRunnable(poller,details);
                                    }
                                }

                                if (jsonObject.has("metadata-list")) {
                                    //items
                                    long currentStart;
                                    String currentMetadata;
                                    String tmp_metadata = poller.lastMetadata;

                                    JSONArray metadataList = jsonObject.getJSONArray("metadata-list");

                                    for (int i = 0; i <= metadataList.length() - 1; i++) {
                                        JSONObject item = (JSONObject) metadataList.get(i);

                                        currentStart = Long.parseLong((String) item.get("start"));
                                        // The value is decoded once here for comparison with the
                                        // stored marker; the item below is built from a second
                                        // UTF-8 decode of this value.
                                        currentMetadata = URLDecoder.decode((String) item.get("metadata"));
                                        // The walk stops at the first entry matching the start and
                                        // metadata recorded from the previous response, so that
                                        // entry and all after it are not queued again.
                                        if (currentMetadata.equals(poller.lastMetadata) && currentStart == poller.lastStart) break;
                                        // Tracks the highest start seen and the metadata of the
                                        // entry that set it; with latestStart at 100, entries
                                        // starting at 300 and then 200 raise it to 300 and keep
                                        // the metadata of the entry at 300.
                                        if(currentStart>=poller.latestStart) {
                                            poller.latestStart=currentStart;
                                            tmp_metadata=currentMetadata;
                                        }
                                        try {
                                            poller.pendingItems.add(new MetadataItem(null, URLDecoder.decode(currentMetadata,"UTF-8"), currentStart));
                                        } catch (Exception e) {
                                            Logger.log(LoggingBehavior.ERRORS,MetadataPoller.TAG,MetadataPoller.TAG+": could not add metadataItem with reason: "+e.getMessage());
                                        }
                                    }
                                    if (poller.pendingItems.size() > 0) {
                                        if (poller.player != null) {
                                            // With a player, all earlier posts on this handler,
                                            // including a pending metadataRunnable, are dropped so
                                            // that scheduling restarts from the new queue head.
                                            poller.handler.removeCallbacksAndMessages(null);//clear all
                                            poller.handler.post(new ScheduleNextRunnable(poller));
                                        } else if (poller.hasActiveListeners()) {
                                            poller.handler.post(new NotifyListenersRunnable(poller));
                                        }
                                    }
                                    // The marker is saved only after the whole list is walked, so
                                    // the break above compares against the previous response's
                                    // marker and not one set mid-loop.
                                    poller.lastStart=poller.latestStart;
                                    poller.lastMetadata = tmp_metadata;
                                }

                            } catch (JSONException e) {
                            }
                            // Posted at the front of the queue so listeners get details before any
                            // metadata runnable posted above; it is still posted if parsing threw.
                            if (detailsRunnable != null) poller.handler.postAtFrontOfQueue(detailsRunnable);
                        }
                        if (poller.liveReportingEnabled) {
                            if (jsonObject.has("live-reporting")) {
                                byte[] bytes = Base64.decode(jsonObject.getString("live-reporting"), Base64.DEFAULT);
                                List<AdEventTimeline> parsedObjects = AdEventTimeline.Parser.parse(new ByteArrayInputStream(bytes));
                                if (parsedObjects!=null && parsedObjects.size() != 0) {
                                    // The tracker is created lazily with the current player and
                                    // kept across responses until clearDetails drops it.
                                    if (poller.detailsCollector==null)poller.detailsCollector = new ImpressionTracker(poller.player);
                                    ImpressionTracker tracker = poller.detailsCollector;
                                    // The pending batch run is removed before the merge, and
                                    // RescheduleRunnable receives the full sorted key list.
                                    tracker.handler.removeCallbacks(tracker.batchRunnable);
                                    // merge the new tracking events into the pending ones and reschedule them in key order
                                    for (AdEventTimeline timeline : parsedObjects) {
                                        for (Map.Entry entry : timeline.eventsByOffset.entrySet()) {
                                            // For an offset already pending, the older entries are
                                            // appended after the new ones and the combined list
                                            // replaces the stored one, so old [a] and new [b]
                                            // become [b, a].
                                            if (tracker.pendingBatches.containsKey(entry.getKey())) {
                                                List<String> existing = tracker.pendingBatches.get(entry.getKey());
                                                ((List) entry.getValue()).addAll(existing);
                                            }
                                            ((Map) tracker.pendingBatches).put(entry.getKey(), entry.getValue());
                                        }
                                    }
                                    ArrayList keys = new ArrayList<>(tracker.pendingBatches.keySet());
                                    Collections.sort(keys);
                                    tracker.handler.post(new RescheduleRunnable(tracker, keys));
                                }
                            }
                        }
                        // The ETag is refreshed only after a 200 with a non-empty body; a missing
                        // header gives null, and then the next request is sent without
                        // If-None-Match.
                        poller.etag = poller.connection.getHeaderField("ETag");
                    }
                }else {
                    // A 304 and 5xx responses neither grow the delay nor count as errors; the loop retries
                    // at the current delay.
                    if (poller.connection.getResponseCode() == HttpURLConnection.HTTP_NOT_MODIFIED || (poller.connection.getResponseCode() >= 500 && poller.connection.getResponseCode() < 600)) {
                    }else {
                        // The delay doubles while below the cap: 1000, 2000 and so on up to 64000,
                        // then 128000, where it stays.
                        if (poller.retryDelay < poller.maxRetryDelay) poller.retryDelay = poller.retryDelay * 2;
                        poller.errorCount++;
                        // Counted errors reset only on a 200, so the tenth one since the last
                        // success stops the poller and leaves the loop.
                        if (poller.errorCount >= poller.maxErrors) {
                            poller.stop();
                            break;
                        } else {
                            if (poller.connection != null && poller.connection.getErrorStream() != null) {
                                InteractiveAdsUtils.readStreamToString(poller.connection.getErrorStream(), "UTF-8");
                            }
                        }
                    }
                }
                poller.closeConnection();

                long diff = System.currentTimeMillis() - start;
                // Sleeps only the part of the delay not already spent, so passes start about
                // retryDelay apart; a 300 ms request with a 1000 ms delay sleeps 700 ms.
                if (poller.retryDelay > diff)
                {
                    Thread.sleep(poller.retryDelay - diff);
                }
            } catch (IOException e) {
                // Network failures and timeouts are not counted as errors: the connection is
                // closed and the loop retries after the full current delay.
                poller.closeConnection();
                try {
                    Thread.sleep(poller.retryDelay);
                } catch (InterruptedException ie) {
                    poller.stopped = true;
                }
            }catch (Throwable e) {
                // Any other failure, such as a body that is not valid JSON or an interrupted sleep
                // after a response, stops the loop and discards the tracker.
                poller.stopped = true;
                poller.closeConnection();
                poller.clearDetails();
                Logger.log(LoggingBehavior.ERRORS,MetadataPoller.TAG,"error", Logger.Category.AUDIO_STREAM_ACCESS,e.getMessage());
            }
        }

    }
}
