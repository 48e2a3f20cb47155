/*
 * Turns client-reported podcast playback positions into timed ad events and tracking requests.
 * VastLoader reads VAST data on its own thread and builds AdBreak objects, each with tracking URL
 * lists per stage. It reads either a cache file named by the SHA-1 of the podcast path or the
 * reporting URL that decoratePodcastURL derives from a redirect. Between position reports the
 * position is extrapolated from System.nanoTime and the playback speed, and AdEventTask chains on
 * a java.util.Timer fire each break's start, quartiles and completion. While VAST data is still
 * loading, played spans are kept as TimeRanges and their tracking URLs are sent once the breaks
 * exist. onStartPlayingPodcast or onResumePlayingPodcast must run first, because position updates
 * are ignored until a timer exists.
 */
package com.obleno.sdk.podcast;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.obleno.sdk.AdData;
import com.obleno.sdk.OblenoAdEvent;
import com.obleno.sdk.OblenoPlaybackSessionConfiguration;
import com.obleno.sdk.OblenoSDK;
import com.obleno.sdk.ads.AdDataImpl;
import com.obleno.sdk.ads2.CompanionAdManager;
import com.obleno.sdk.core.AdEventImpl;
import com.obleno.sdk.csapi.AdResponse;
import com.obleno.sdk.csapi.OblenoAdResponse;
import com.obleno.sdk.csapi.loader.AdRequestLoader;
import com.obleno.sdk.csapi.tracking.Tracker;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.util.HashUtil;
import com.obleno.sdk.util.InteractiveAdsUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * The lifecycle methods onStart, onPodcastPositionChange, onResume, onPause and onStop are
 * synchronized on this instance, as is the block where VastLoader hands over its breaks.
 * AdEventTask.run, removePodcast, setPlaybackSpeed and decoratePodcastURL take no lock themselves.
 */
public final class AdPodcastManager implements PodcastManager {
    String reportingUrl;
    /**
     * A path containing this prefix is loaded from the local VAST cache after the first seven
     * characters are stripped; any other path is loaded from reportingUrl.
     */
    private final String FILE_SCHEME = "file://";

    /**
     * Derived from the interface PodcastManager, not from this class.
     */
    static final String TAG = PodcastManager.class.getSimpleName();
    /**
     * Gets showCompanion when a break starts and scheduleHide(false) when a break completes or the
     * position is already past a break.
     */
    private CompanionAdManager adPlaybackListener;
    private OblenoAdEvent.AdEventListener adEventListener;
    /**
     * sendTrackingUrls enqueues one QueuedRequest per tracking URL here instead of fetching it
     * directly.
     */
    private ImpressionReporter podcastCache;

    /**
     * Converts between media time and wall-clock time. Timer delays are divided by it and elapsed
     * nanoseconds are multiplied by it, so at 2.0 a quartile 10000 ms of media ahead is scheduled
     * 5000 ms later.
     */
    private float playbackSpeed = 1.0f;
    /**
     * Makes resume and pause no-ops when repeated. Position changes schedule events only while
     * this is true.
     */
    private boolean playing = false;
    /**
     * Published only by a VastLoader that was not cancelled, in the order of the parsed responses.
     * findBreakAt, the COMPLETE-stage successor search and fireRangeEvents walk it in that order
     * and treat it as sorted by start.
     */
    private ArrayList<AdBreak> adBreaks = null;
    /**
     * Null before the first start and after pause or stop; onPodcastPositionChange ignores calls
     * while it is null. Every position change replaces it, which drops any pending task chain.
     */
    private Timer timer = null;
    /**
     * Non-null while VAST data is loading. During that time position changes record TimeRanges
     * instead of scheduling tasks. The loader clears it itself when it hands over its breaks.
     */
    private VastLoader vastLoader;
    /**
     * The break whose AD_BREAK impression list has already been sent. Comparing against it keeps
     * that list from being sent again while later stages of the same break are scheduled. It is
     * reset to null when a break completes or the position lies before the next break.
     */
    private AdBreak currentBreak = null;

    /* Last reported playback position in milliseconds, or -1 if none is known. */
    private long lastPositionMillis = -1;

    /* Wall-clock time after which, once a day has passed, the tracking URLs of an ad break are sent again. */
    private long playStartTime;

    /* The client gives us ordinary podcast playback time stamps, one by one. In order to calculate
    how far along the user has played a podcast at times between those increments, we need to query
    the system clock. We remember the time we received the last time stamp here. */
    private long lastPositionNanos = -1;

    /**
     * No timer is created here, so position reports before onStartPlayingPodcast or
     * onResumePlayingPodcast have no effect.
     */
    public AdPodcastManager(Context context, CompanionAdManager adPlaybackListener, OblenoAdEvent.AdEventListener adEventListener) {
        ImpressionQueue.init(context);
        podcastCache = new ImpressionReporter(context);
        this.adPlaybackListener = adPlaybackListener;
        this.adEventListener = adEventListener;
    }

    /**
     * Joins the shared ads loader's cache directory with the SHA-1 hex of the given string, so
     * each podcast path maps to one fixed file name. VastLoader reads that file and removePodcast
     * deletes it. The cast throws ClassCastException if the SDK's loader is another type.
     */
    public static String cachePathFor(String vastUrl) {
        final String cacheDirectory = ((AdRequestLoader) OblenoSDK.getAdsLoader()).cacheDirectory;
        return cacheDirectory + "/" + HashUtil.sha1Hex(vastUrl);
    }

    /* Stop the current timer and set it to null. */
    private void cancelTimer() {
        if (null == timer) {
            return;
        }
        // Cancelling from a zero-delay task makes the cancel run on the old timer's own thread
        // after any task it is currently running. The field is cleared at once, so ensureTimer
        // builds a fresh timer for new work.
        final Timer cancelling = timer;
        cancelling.schedule(new TimerTask() {
            @Override
            public final void run() {
                cancelling.cancel();
            }
        }, 0);
        timer = null;
    }

    private void ensureTimer() {
        if (null == timer) {
            timer = new Timer();
        }
    }

    /* Estimates the playback position from the last reported position, the time since then and the speed. */
    private long currentPositionMillis() {
        // Example: last report 60000 ms, 500,000,000 ns elapsed, speed 1.5 → 750,000,000 /
        // 1,000,000 = 750, giving 60750. The value is only meaningful after
        // onPodcastPositionChange has set both the millisecond and nanosecond bases.
        long nanosSinceLatest = System.nanoTime() - lastPositionNanos;
        return lastPositionMillis + (long)(nanosSinceLatest * playbackSpeed) / (1000 * 1000);
    }

    /* Stages of an ad break; each stage minus one is also the index into AdBreak.trackingUrls. */
    static final class PlaybackMarker {
        public static final int AD_BREAK = 1;
        public static final int START = 2;
        public static final int FIRST_QUARTILE = 3;
        public static final int MIDPOINT = 4;
        public static final int THIRD_QUARTILE = 5;
        public static final int COMPLETE = 6;

        /**
         * COUNT is not a stage but one past the last, so trackingUrls gets COUNT - 1 = 6 slots,
         * indexes 0 to 5.
         */
        public static final int COUNT = 7;

        private static final int[] VALUE_TABLE = {
            AD_BREAK,
            START,
            FIRST_QUARTILE,
            MIDPOINT,
            THIRD_QUARTILE,
            COMPLETE,
            COUNT
        };

        /**
         * Returns a copy of all seven constants, COUNT included, so callers cannot alter the
         * shared table.
         */
        public static int[] values() {
            return VALUE_TABLE.clone();
        }

        protected PlaybackMarker() {
        }
    }

    /* A range of podcast positions, in milliseconds, whose tracking events still have to be reported. */
    static final class TimeRange {
        /**
         * Both bounds are inclusive: fireRangeEvents fires a point equal to either end.
         */
        final long startMillis;
        final long endMillis;

        TimeRange(long start, long end) {
            startMillis = start;
            endMillis = end;
        }
    }

    /**
     * fetched is set as soon as one URL of the list has been enqueued. sendTrackingUrls then skips
     * the list until AdEventTask.run clears the flag once a day has passed.
     */
    static final class UrlList extends ArrayList<String> {
        private boolean fetched = false;
    }

    final class AdBreak {
        /* Start position and duration in milliseconds. */
        long startMs;
        long durationMs;

        /**
         * Passed with every dispatched event and to showCompanion.
         */
        AdDataImpl ad;
        /**
         * A slot stays null when the VAST data has no trackers for that stage; sendTrackingUrls
         * skips null lists.
         */
        UrlList[] trackingUrls = new UrlList[PlaybackMarker.COUNT - 1];
    }

    /* Here we use the timer to schedule events depending on the playback speed on a particular
       point in the Ad Playback Timeline. */
    final class AdEventTask extends TimerTask {
        private final AdBreak adBreak;
        private final int stage;
        /**
         * Measured in media milliseconds at speed 1.0; whoever schedules the task divides it by
         * playbackSpeed.
         */
        public final long delayMs;
        /**
         * Successor tasks are scheduled on this timer, the one current when the chain was built,
         * not on whatever the manager's field holds later.
         */
        private Timer timer;

        public AdEventTask(Timer timer, AdBreak adBreak, int stage) {
            this.timer = timer;
            this.adBreak = adBreak;
            this.stage = stage;
            // AD_BREAK has no case below, so like START it targets startMs. Example: start 120000,
            // duration 30000, quartile 7500 → first quartile 127500, midpoint 135000, third
            // 142500, complete 150000. Integer division only affects the quartiles; COMPLETE
            // always uses the full duration.
            long timePointInBreak = adBreak.startMs;
            long quartileDuration = adBreak.durationMs / 4;

            switch (stage) {
                case PlaybackMarker.START:
                    break;
                case PlaybackMarker.FIRST_QUARTILE:
                    timePointInBreak += quartileDuration;
                    break;
                case PlaybackMarker.MIDPOINT:
                    timePointInBreak += 2 * quartileDuration;
                    break;
                case PlaybackMarker.THIRD_QUARTILE:
                    timePointInBreak += 3 * quartileDuration;
                    break;
                case PlaybackMarker.COMPLETE:
                    timePointInBreak += adBreak.durationMs;
                    break;
            }
            // A point already reached or passed gets delay 0 and fires immediately. Example:
            // estimated position 126000 and target 127500 → 1500.
            long currentPosition = currentPositionMillis();
            if (currentPosition < timePointInBreak) {
                delayMs = timePointInBreak - currentPosition;
            } else {
                delayMs = 0;
            }
        }

        @Override
        public final void run() {
            // Once more than 24 hours have passed since playStartTime, only this break's lists are
            // marked unsent again and the clock restarts, so its tracking URLs can go out once
            // more.
            long millisPlayed = System.currentTimeMillis() - playStartTime;
            if (millisPlayed > TimeUnit.DAYS.toMillis(1)) {
                for (UrlList trackingUrlList : adBreak.trackingUrls) {
                    if (trackingUrlList == null) {
                        continue;
                    }
                    trackingUrlList.fetched = false;
                }
                playStartTime = System.currentTimeMillis();
            }
            AdEventTask nextTask = null;
            switch (stage) {
                // Events are dispatched every time this stage runs; only the tracking URLs are
                // deduplicated by the fetched flag.
                case PlaybackMarker.START: {
                    adPlaybackListener.showCompanion(adBreak.ad, null);
                    dispatchAdEvent(OblenoAdEvent.AdEventType.AD_BREAK_STARTED, adBreak.ad);
                    dispatchAdEvent(OblenoAdEvent.AdEventType.IMPRESSION, adBreak.ad);
                    dispatchAdEvent(OblenoAdEvent.AdEventType.STARTED, adBreak.ad);

                    // When findBreakAt has already made this the current break, because the
                    // position was exactly at its start, the impression list is not sent twice.
                    if (currentBreak != adBreak) {
                        sendTrackingUrls(adBreak.trackingUrls[PlaybackMarker.AD_BREAK - 1]);
                        currentBreak = adBreak;
                    }

                    sendTrackingUrls(adBreak.trackingUrls[PlaybackMarker.START - 1]);

                    nextTask = new AdEventTask(timer, adBreak, PlaybackMarker.FIRST_QUARTILE);
                    break;
                }
                case PlaybackMarker.FIRST_QUARTILE: {
                    dispatchAdEvent(OblenoAdEvent.AdEventType.FIRST_QUARTILE, adBreak.ad);
                    sendTrackingUrls(adBreak.trackingUrls[PlaybackMarker.FIRST_QUARTILE - 1]);

                    nextTask = new AdEventTask(timer, adBreak, PlaybackMarker.MIDPOINT);
                    break;
                }
                case PlaybackMarker.MIDPOINT: {
                    dispatchAdEvent(OblenoAdEvent.AdEventType.MIDPOINT, adBreak.ad);
                    sendTrackingUrls(adBreak.trackingUrls[PlaybackMarker.MIDPOINT - 1]);

                    nextTask = new AdEventTask(timer, adBreak, PlaybackMarker.THIRD_QUARTILE);
                    break;
                }
                case PlaybackMarker.THIRD_QUARTILE: {
                    dispatchAdEvent(OblenoAdEvent.AdEventType.THIRD_QUARTILE, adBreak.ad);
                    sendTrackingUrls(adBreak.trackingUrls[PlaybackMarker.THIRD_QUARTILE - 1]);

                    nextTask = new AdEventTask(timer, adBreak, PlaybackMarker.COMPLETE);
                    break;
                }
                case PlaybackMarker.COMPLETE: {
                    adPlaybackListener.scheduleHide(false);
                    dispatchAdEvent(OblenoAdEvent.AdEventType.COMPLETED, adBreak.ad);
                    dispatchAdEvent(OblenoAdEvent.AdEventType.AD_BREAK_ENDED, adBreak.ad);

                    sendTrackingUrls(adBreak.trackingUrls[PlaybackMarker.COMPLETE - 1]);

                    boolean nextAfterThis = false;
                    // Searches the manager's list for the entry after this break; its START task
                    // gets a delay based on the current estimated position. After the last break
                    // no successor is scheduled and the chain ends.
                    for (AdBreak nextAdBreak : adBreaks) {
                        if (nextAfterThis) {
                            nextTask = new AdEventTask(timer, nextAdBreak, PlaybackMarker.START);
                            break;
                        }
                        if (adBreak == nextAdBreak) {
                            nextAfterThis = true;
                        }
                    }
                    // Cleared so the next break's impression list is sent when it starts.
                    currentBreak = null;
                }
            }
            if (nextTask != null) {
                // Turns media time into wall-clock time. Example: 1500 ms at speed 1.5 → 1000 ms.
                timer.schedule(nextTask, Math.round(nextTask.delayMs / playbackSpeed));
            }
        }
    }

    /* Set up a task for the Timer that will generate the next event for the current ad break. */
    private void scheduleNextEvent(long positionMillis) {
        // Nothing is scheduled before VAST data is published or while paused or stopped.
        if (adBreaks == null || timer == null) {
            return;
        }
        AdEventTask task = findBreakAt(positionMillis);
        if (task == null) {
            return;
        }

        timer.schedule(task, Math.round(task.delayMs / playbackSpeed));
    }

    /**
     * The listener is called synchronously on the calling thread, which may be the timer's thread,
     * the loader's thread or the client's thread.
     */
    private void dispatchAdEvent(OblenoAdEvent.AdEventType adEventType, AdDataImpl adData) {
        OblenoAdEvent event = new AdEventImpl(adEventType, adData);
        adEventListener.onAdEvent(event);
    }

    final class VastLoader implements Runnable {
        /**
         * Spans played while loading; fireRangeEvents sends their tracking URLs after the breaks
         * are built.
         */
        ArrayList<TimeRange> pendingRanges = new ArrayList<TimeRange>();
        /**
         * Set by the manager when a newer podcast starts or playback stops; a cancelled loader
         * does not hand its breaks to the manager.
         */
        boolean cancelled = false;

        /* Breaks of this loader's own podcast, handed to the manager only when not cancelled. */
        ArrayList<AdBreak> adBreaks = null;

        /* True when the VAST data is fetched from the reporting URL instead of the cache file. */
        boolean remote = false;
        final String filePath;

        VastLoader(String filePath) {
            this.filePath = filePath;
        }

        /**
         * Selects remote loading; the byte value plays no part.
         */
        VastLoader(String filePath, byte b) {
            this.filePath = filePath;
            this.remote = true;
        }

        /* If we've been collecting TimeRanges, make sure to fire all of the missing events whenever
         * we get new data.
         */
        private void fireRangeEvents() {
            // Inside this class, adBreaks is the loader's own list, which shadows the manager's
            // field.
            AdPodcastManager manager = AdPodcastManager.this;
            for (TimeRange r : pendingRanges) {
                for (AdBreak adBreak : adBreaks) {
                    // Breaks that end before the range starts are skipped. The first break that
                    // starts after the range ends stops the scan, because later breaks start later
                    // still.
                    if (adBreak.startMs + adBreak.durationMs < r.startMillis) {
                        continue;
                    } else if (r.endMillis < adBreak.startMs) {
                        break;
                    }
                    if (adBreak != manager.currentBreak) {
                        manager.sendTrackingUrls(adBreak.trackingUrls[PlaybackMarker.AD_BREAK - 1]);
                        manager.currentBreak = adBreak;
                    }
                    // Example: break 120000 to 150000, range 125000 to 140000 → points 120000,
                    // 127500, 135000, 142500, 150000. Only 127500 (first quartile) and 135000
                    // (midpoint) fall inside. Only tracking URLs are sent here; no ad events or
                    // companions.
                    long quartile = adBreak.durationMs / 4;
                    for (int q = 0; q < 5; q++) {
                        long firePoint = adBreak.startMs;
                        if (q < 4) {
                            firePoint += q * quartile;
                        } else {
                            firePoint += adBreak.durationMs;
                        }
                        if (firePoint < r.startMillis || r.endMillis < firePoint) {
                            continue;
                        }
                        UrlList trackingUrlList = null;
                        switch (q) {
                            case 0:
                                trackingUrlList = adBreak.trackingUrls[PlaybackMarker.START - 1];
                                break;
                            case 1:
                                trackingUrlList = adBreak.trackingUrls[PlaybackMarker.FIRST_QUARTILE - 1];
                                break;
                            case 2:
                                trackingUrlList = adBreak.trackingUrls[PlaybackMarker.MIDPOINT - 1];
                                break;
                            case 3:
                                trackingUrlList = adBreak.trackingUrls[PlaybackMarker.THIRD_QUARTILE - 1];
                                break;
                            case 4:
                                trackingUrlList = adBreak.trackingUrls[PlaybackMarker.COMPLETE - 1];
                                break;
                        }
                        manager.sendTrackingUrls(trackingUrlList);
                    }
                    // When the whole break has been played within the range, the current break is
                    // cleared, as the COMPLETE stage does.
                    if (adBreak.startMs + adBreak.durationMs <= r.endMillis) {
                        manager.currentBreak = null;
                    }
                }
            }
        }

        /* Add a time range to the list of ranges that need to be reported. */
        final void addRange(TimeRange r) {
            pendingRanges.add(r);
        }

        @Override
        public final void run() {
            InputStream vastInputStream;
            HttpURLConnection c = null;
            // Local mode opens the cache file named by cachePathFor; if it is missing, the thread
            // logs and ends without touching the manager.
            if (!remote) {
                try {
                    vastInputStream
                        = new FileInputStream(AdPodcastManager.cachePathFor(filePath));
                } catch (FileNotFoundException e) {
                    Logger.log(LoggingBehavior.ERRORS, TAG, "Could not find VAST file (" + AdPodcastManager.cachePathFor(filePath) + ") for podcast " + filePath);
                    return;
                }
            } else {
                try {
                    // If decoratePodcastURL has not set reportingUrl, the URL constructor throws
                    // and the load ends here. Redirects are not followed, and reads time out after
                    // 10 seconds.
                    URL url = new URL(reportingUrl);
                    c = (HttpURLConnection)url.openConnection();
                    c.setReadTimeout(10000);
                    c.setInstanceFollowRedirects(false);
                    vastInputStream = c.getInputStream();
                } catch (Exception e) {
                    Logger.log(LoggingBehavior.ERRORS, TAG, "Could not get VAST file " + reportingUrl);
                    return;
                }
            }
            // Parsed by the shared ads loader as client-side ads. The stream and connection are
            // then closed, and errors from closing are ignored.
            ArrayList<AdResponse> adResponses = ((AdRequestLoader)OblenoSDK.getAdsLoader()).parseAdResponses(vastInputStream, AdData.AdType.CLIENT_SIDE);
            try {
                vastInputStream.close();
                if (c != null) {
                    c.disconnect();
                }
            } catch (Exception ignored) {}
            if (null == adResponses || adResponses.isEmpty()) {
                Logger.log(LoggingBehavior.ERRORS, TAG, "no ads found");
                // The manager's breaks are cleared only when no newer load has replaced this one.
                if (!cancelled) {
                    AdPodcastManager.this.adBreaks = null;
                }
                return;
            }
            // Called with the last reported position: while loading and playing, this queues the
            // span from that report to the estimate as a TimeRange. It also restarts the timer and
            // the estimate from that reported position at the current time.
            onPodcastPositionChange(lastPositionMillis);

            adBreaks = new ArrayList<AdBreak>();

            for (AdResponse response : adResponses) {
                AdBreak adBreak = new AdBreak();
                // The response values are multiplied by 1000. Example: position 90, duration 30 →
                // startMs 90000, durationMs 30000.
                adBreak.startMs = response.position * 1000;
                adBreak.durationMs = response.duration * 1000;

                adBreak.ad = AdDataImpl.fromAdResponse(response);

                UrlList adBreakImpressionUrls = new UrlList();
                // Every response is cast, so a response of another type throws ClassCastException
                // and ends the load.
                OblenoAdResponse adResponse = (OblenoAdResponse) response;
                // Impression trackers with a null URL are left out; the rest fill the AD_BREAK
                // slot.
                for (Tracker tracker : adResponse.adInfo.trackingSource.impressionTrackers) {
                    if (null == tracker.getUrl()) {
                        continue;
                    }
                    adBreakImpressionUrls.add(tracker.getUrl());
                }
                adBreak.trackingUrls[PlaybackMarker.AD_BREAK - 1] = adBreakImpressionUrls;

                // Only the exact lower-case keys start, firstquartile, midpoint, thirdquartile and
                // complete are kept; any other extra is skipped. Each value is cast to a list of
                // Trackers.
                for (Map.Entry<String, Object> e : adResponse.adInfo.trackingSource.extras.entrySet()) {
                    int position;
                    switch (e.getKey()) {
                        case "start":
                            position = PlaybackMarker.START;
                            break;
                        case "firstquartile":
                            position = PlaybackMarker.FIRST_QUARTILE;
                            break;
                        case "midpoint":
                            position = PlaybackMarker.MIDPOINT;
                            break;
                        case "thirdquartile":
                            position = PlaybackMarker.THIRD_QUARTILE;
                            break;
                        case "complete":
                            position = PlaybackMarker.COMPLETE;
                            break;
                        default:
                            continue;
                    }

                    UrlList trackingUrlList = new UrlList();

                    for (Tracker tracker : (ArrayList<Tracker>)e.getValue()) {
                        trackingUrlList.add(tracker.getUrl());
                    }

                    adBreak.trackingUrls[position - 1] = trackingUrlList;
                }
                adBreaks.add(adBreak);
            }

            // Under the manager's monitor the loader clears vastLoader so later position changes
            // schedule directly, and it publishes the breaks. It queues the span from the last
            // report to the current estimate, then schedules the next task from that estimate.
            if (!cancelled) {
                synchronized (AdPodcastManager.this) {
                    AdPodcastManager manager = AdPodcastManager.this;
                    manager.vastLoader = null;
                    manager.adBreaks = adBreaks;
                    long millis = manager.currentPositionMillis();
                    if (manager.lastPositionMillis != -1) {
                        addRange(new TimeRange(manager.lastPositionMillis, millis));
                    }
                    manager.scheduleNextEvent(millis);
                }
            }
            // Runs outside the lock and sends the tracking URLs for every span collected while
            // loading.
            fireRangeEvents();
        }
    }

    /* Finds the ad break at or after the given position. If the position is already inside a break,
    its start is reported first. Returns the task for the next stage of that break, or null if no
    break is left. */
    private AdEventTask findBreakAt(long positionMillis) {
        // Example with one break 120000 to 150000. Position 100000 → START task, delay 20000.
        // Position 130000 → (130000 - 120000) / 7500 = 1 → MIDPOINT task, with the impression and
        // start events sent now if the break is not current. Position 150000 → index 4 → COMPLETE
        // task with delay 0. Position 160000 → hidden and skipped, then null.
        for (AdBreak adBreak : adBreaks) {
            long startMillis = adBreak.startMs;
            long endMillis = adBreak.startMs + adBreak.durationMs;

            if (positionMillis <= startMillis) {
                // At exactly the start the current break is kept, so a START task for a break
                // already made current does not resend its impressions.
                if (positionMillis < startMillis) {
                    currentBreak = null;
                }
                return new AdEventTask(timer, adBreak, PlaybackMarker.START);
            } else if (positionMillis > endMillis) {
                // Runs for every break already passed, not just the last one.
                adPlaybackListener.scheduleHide(false);
                continue;
            }

            if (adBreak != currentBreak) {
                currentBreak = adBreak;
                sendTrackingUrls(adBreak.trackingUrls[PlaybackMarker.AD_BREAK - 1]);
                adPlaybackListener.showCompanion(adBreak.ad, null);
                dispatchAdEvent(OblenoAdEvent.AdEventType.AD_BREAK_STARTED, adBreak.ad);
                dispatchAdEvent(OblenoAdEvent.AdEventType.IMPRESSION, adBreak.ad);
                dispatchAdEvent(OblenoAdEvent.AdEventType.STARTED, adBreak.ad);
            }

            long quartile = adBreak.durationMs / 4;
            int quartileIndex = (int) ((positionMillis - adBreak.startMs) / quartile);

            switch (quartileIndex) {
                case 0:
                    return new AdEventTask(timer, adBreak, PlaybackMarker.FIRST_QUARTILE);
                case 1:
                    return new AdEventTask(timer, adBreak, PlaybackMarker.MIDPOINT);
                case 2:
                    return new AdEventTask(timer, adBreak, PlaybackMarker.THIRD_QUARTILE);
                default:
                    return new AdEventTask(timer, adBreak, PlaybackMarker.COMPLETE);
            }
        }

        currentBreak = null;
        return null;
    }

    @Override // PodcastManager
    public final synchronized void onStartPlayingPodcast(String podcastFilePath) {
        playing = true;
        playStartTime = System.currentTimeMillis();
        if (vastLoader != null) {
            vastLoader.cancelled = true;
        }
        if (podcastFilePath.contains(FILE_SCHEME)) {
            podcastFilePath = podcastFilePath.substring(FILE_SCHEME.length());
            vastLoader = new VastLoader(podcastFilePath);
        } else {
            vastLoader = new VastLoader(podcastFilePath, (byte)0);
        }

        new Thread(vastLoader).start();
        cancelTimer();
        ensureTimer();
        currentBreak = null;
        lastPositionMillis = -1;
        // Because the position is -1 and a loader is pending, this records no range and schedules
        // nothing; it only sets the base of the estimate to 0 at the current time.
        onPodcastPositionChange(0);
        final String loggedPath = podcastFilePath;
        Logger.log(LoggingBehavior.INFORMATIONAL, "OblenoSDK", "onStartPlayingPodcast", Logger.Category.AUDIO_STREAM_ACCESS, new HashMap<String, Object>() {
            {
                put("filePath", loggedPath);
            }
        });
    }

    @Override // PodcastManager
    public final synchronized void onPodcastPositionChange(final long millis) {
        if (null == timer) {
            return;
        }
        cancelTimer();
        ensureTimer();
        long lastKnown = lastPositionMillis;
        long lastAssumed = currentPositionMillis();
        lastPositionMillis = millis;
        lastPositionNanos = System.nanoTime();

        if (playing) {
            if (vastLoader != null) {
                // The queued span runs from the last report to the estimated position, not to the
                // new one. Example: report 60000, then an estimate of 62000 when a seek to 90000
                // arrives → 60000 to 62000 is queued, so the skipped part fires nothing.
                if (lastKnown != -1) {
                    vastLoader.addRange(new TimeRange(lastKnown, lastAssumed));
                }
                // Returning here also skips the log entry below.
                return;
            }
            scheduleNextEvent(millis);
        }

        Logger.log(LoggingBehavior.INFORMATIONAL, "OblenoSDK", "onPodcastPositionChange", Logger.Category.AUDIO_STREAM_ACCESS, new HashMap<String, Object>() {
            {
                put("position", millis);
            }
        });
    }

    @Override // PodcastManager
    public final void removePodcast(final String filePath) {
        // Deletes the media file and its cached VAST file; failed deletions are not reported.
        File f = new File(filePath);
        f.delete();
        f = new File(cachePathFor(filePath));
        f.delete();
        Logger.log(LoggingBehavior.INFORMATIONAL, "OblenoSDK", "onRemovePodcast", Logger.Category.AUDIO_STREAM_ACCESS, new HashMap<String, Object>() {
            {
                put("filePath", filePath);
            }
        });
    }

    @Override // PodcastManager
    public final synchronized void onResumePlayingPodcast(final long millis) {
        if (playing) {
            return;
        }
        playing = true;
        // ensureTimer must come first: pause cleared the timer, and onPodcastPositionChange
        // ignores calls without one.
        ensureTimer();
        onPodcastPositionChange(millis);
        Logger.log(LoggingBehavior.INFORMATIONAL, "OblenoSDK", "onResumePlayingPodcast", Logger.Category.AUDIO_STREAM_ACCESS, new HashMap<String, Object>() {
            {
                put("position", millis);
            }
        });
    }

    @Override
    public final synchronized void onPausePlayingPodcast(final long positionMillis) {
        if (!playing) {
            return;
        }
        playing = false;
        if (null != timer) {
            // With the timer gone, no ad events fire while paused, and position changes are
            // ignored until resume.
            cancelTimer();
            if (vastLoader != null && lastPositionMillis != -1) {
                // The span up to the pause is queued. Setting the position to -1 keeps the
                // following resume from queuing the paused gap as a played range.
                vastLoader.addRange(new TimeRange(lastPositionMillis, positionMillis));
                lastPositionMillis = -1;
            }
        }
        Logger.log(LoggingBehavior.INFORMATIONAL, "OblenoSDK", "onPausePlayingPodcast", Logger.Category.AUDIO_STREAM_ACCESS, new HashMap<String, Object>() {
            {
                put("position", positionMillis);
            }
        });
    }

    @Override // PodcastManager
    public final synchronized void onStopPlayingPodcast() {
        playing = false;
        if (null != timer) {
            cancelTimer();
            // The loader is cancelled only when a timer existed and a position is known.
            if (vastLoader != null && lastPositionMillis != -1) {
                vastLoader.cancelled = true;
                vastLoader = null;
            }
        }
        InteractiveAdsUtils.clearCookies(reportingUrl);
        Logger.log(LoggingBehavior.INFORMATIONAL, "OblenoSDK", "onStopPlayingPodcast", Logger.Category.AUDIO_STREAM_ACCESS);
    }

    @Override // PodcastManager
    public final void setPlaybackSpeed(float speed) {
        if (playing) {
            // Pausing and resuming at the same estimated position rebases the estimate and
            // rebuilds the timer with the new speed. Example: a quartile 3000 media ms ahead,
            // switched from 1.0 to 2.0, is rescheduled 1500 ms later.
            long podcastPositionMillis = currentPositionMillis();
            onPausePlayingPodcast(podcastPositionMillis);
            playbackSpeed = speed;
            onResumePlayingPodcast(podcastPositionMillis);
        } else {
            playbackSpeed = speed;
        }
    }

    @Override // PodcastManager
    public final void decoratePodcastURL(final String URL, final PodcastUrlListener listener) {
        // Runs on the SDK's executor. Single-element arrays carry the results into the main-thread
        // callbacks, and each callback is posted to the main looper.
        OblenoSDK.OBLENO_MAX_PRIORITY_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final String[] error = {null};
                final String[] decorated = { null };
                try {
                    InteractiveAdsUtils.clearCookies(URL);
                    OblenoPlaybackSessionConfiguration conf = new OblenoPlaybackSessionConfiguration();
                    conf.enableLiveReporting = true;
                    // The URL is decorated with live reporting enabled and requested without
                    // following redirects; only a 302 response with a non-empty Location header
                    // counts as success.
                    URL server = new URL(OblenoSDK.decorateURL(URL, conf));
                    HttpURLConnection connection = (HttpURLConnection)server.openConnection();
                    connection.setReadTimeout(10000);
                    connection.setInstanceFollowRedirects(false);
                    int responseCode = connection.getResponseCode();
                    decorated[0] = connection.getHeaderField("Location");
                    if (decorated[0] == null || decorated[0].isEmpty()) {
                        error[0] = "Invalid or null location";
                    } else {
                        // reportingUrl is updated whenever a Location header is present, even when
                        // the response code then reports an error.
                        Uri uri = Uri.parse(decorated[0]);
                        reportingUrl = uri.getScheme() + "://" + uri.getAuthority() + "/metadata?reporting=true&listeningSessionID=" +
                                uri.getQueryParameter("listeningSessionID");
                    }
                    // A wrong response code replaces any earlier error message, so onError reports
                    // the code.
                    if (responseCode != HttpURLConnection.HTTP_MOVED_TEMP) {
                        error[0] = "ResponseCode: " + responseCode;
                    }
                    if (error[0] == null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onResult(decorated[0]);
                            }
                        });
                    }
                } catch (Exception e) {
                    error[0] = e.getMessage();
                }

                // Any error, whether from the checks or from an exception's message, is posted to
                // onError on the main thread.
                if (error[0] != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(error[0]);
                        }
                    });
                }
            }
        });
    }

    private void sendTrackingUrls(UrlList trackingUrls) {
        // A missing list is skipped. Once fetched, a list is skipped until run() resets it.
        if (trackingUrls == null || trackingUrls.fetched) {
            return;
        }
        // Each valid URL is only enqueued in the ImpressionReporter. A malformed URL is logged and
        // skipped; if none can be enqueued, fetched stays false and a later call tries again.
        for (String str : trackingUrls) {
            try {
                URL url = new URL(str);
                QueuedRequest app = new QueuedRequest(url);
                podcastCache.enqueue(app);
                trackingUrls.fetched = true;
            } catch (Exception e) {
                Logger.log(LoggingBehavior.ERRORS, TAG, e.getClass().getSimpleName() + ": " + e.getMessage());
            }
        }
    }
}
