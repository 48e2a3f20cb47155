/*
 * Fires the trackers tied to each ad playback event, taking them from a TrackingEvents source.
 * Some come from fixed lists (impression, error, click and custom trackers); the rest come from
 * name-keyed lists in extras and customData. Impression, start, first quartile, midpoint, third
 * quartile and complete each fire at most once per instance, as recorded in trackedEvents, while
 * click, click-through, creative view and five-second events fire on every call. Every public
 * method is synchronized on the instance, and dispatch moves tracker calls made on the main thread
 * onto the SDK's executor.
 */
package com.obleno.sdk.csapi.tracking;

import android.os.Looper;

import com.obleno.sdk.OblenoSDK;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoEventTracker {
    private final static String logTag = "c";
    public TrackingEvents trackingSource;
    /**
     * Keys are this class's own labels such as "trackImpression" or "onVideoStart", not the event
     * names looked up in extras. No method here clears an entry, so a guarded event cannot fire
     * again on the same instance.
     */
    private HashMap<String, Boolean> trackedEvents = new HashMap<String, Boolean>();

    public VideoEventTracker(TrackingEvents source) {
        this.trackingSource = source;
    }

    /**
     * Returns the list stored under name in trackingSource.extras. If the map or the key is
     * missing, it logs and returns a new empty list, so callers can dispatch without null checks.
     * The cast throws if the stored value is not an ArrayList, and keys match exactly, e.g.
     * "firstquartile" in lowercase.
     */
    private synchronized ArrayList getEventsByName(final String name) {
        ArrayList eventTrackers = new ArrayList();
        if (trackingSource.extras != null && trackingSource.extras.get(name) != null) {
            eventTrackers = (ArrayList) trackingSource.extras.get(name);
        } else {
            Logger.log(LoggingBehavior.ERRORS, logTag, "No tracking events found! for: " + name);
        }
        return eventTrackers;
    }

    /**
     * Same lookup as getEventsByName, but against trackingSource.customData, which holds the
     * companion trackers.
     */
    private synchronized ArrayList getCompanionEvents(final String name) {
        ArrayList eventTrackers = new ArrayList();
        if (trackingSource.customData != null && trackingSource.customData.get(name) != null) {
            eventTrackers = (ArrayList) trackingSource.customData.get(name);
        } else {
            Logger.log(LoggingBehavior.ERRORS, logTag, "No tracking events found! for: " + name);
        }
        return eventTrackers;
    }

    /**
     * Logs the count, then calls track on each non-null element after casting it to Tracker;
     * events must be a non-null list of Trackers. It is called while the caller's lock is held, so
     * inline tracker calls run under that lock.
     */
    private void dispatchEvents(final TrackingEvent event, ArrayList events) {
        int trackersCount = events.size();
        Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "tracking event:" + event.name + " found " + trackersCount + " mathces");
        for (int i = 0; i < trackersCount; i++) {
            final Tracker tracker = (Tracker) events.get(i);
            if (tracker != null) {
                Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "executing tracking event:" + event.name);

                // Tests whether the current thread is the main thread; a thread without a looper
                // gets null and takes the inline path.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    try {
                        // Moves track() off the main thread; if execute throws, for example on
                        // rejection, the catch logs it and the loop goes on to the next tracker.
                        OblenoSDK.OBLENO_MAX_PRIORITY_POOL_EXECUTOR.execute(new Runnable() {
                            @Override
                            public void run() {
                                tracker.track(event);
                            }
                        });
                    } catch (Exception e) {
                        Logger.log(LoggingBehavior.ERRORS, logTag, "executeOnCollection exception:" + e.toString());
                    }
                } else {
                    // Off the main thread, track() runs synchronously on the caller's thread.
                    tracker.track(event);
                }
            }
        }
    }

    /**
     * Checks the once-only flag, then dispatches three sources in order: impressionTrackers,
     * errorTrackers and the "impression" list from extras.
     */
    public final synchronized void trackImpression(TrackingEvent event) {
        if (this.trackedEvents.get("trackImpression") != null && this.trackedEvents.get("trackImpression").equals(Boolean.TRUE))
        {
            Logger.log(LoggingBehavior.ERRORS, logTag, "already tracked the impression");
            return;
        }

        // Set before dispatching, so an exception thrown during dispatch still marks the
        // impression as tracked and a retry is refused.
        this.trackedEvents.put("trackImpression", Boolean.TRUE);

        // impressionTrackers must be non-null here, because size() is called on it without a
        // check.
        if (this.trackingSource.impressionTrackers.size() > 0) {
            Logger.log(LoggingBehavior.ERRORS, logTag, "track impressions, number of impression urls: " + this.trackingSource.impressionTrackers.size());
        } else {
            Logger.log(LoggingBehavior.ERRORS, logTag, "track impressions, number of impression urls urls: " + 0);
        }

        this.dispatchEvents(event, this.trackingSource.impressionTrackers);

        if (this.trackingSource.errorTrackers != null) {
            Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "track e tag impressions, number of e tag impression urls: " + this.trackingSource.errorTrackers.size());
        } else {
            Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "track e tag impressions, number of e tag impression urls: 0");
        }

        // Impression events are also sent to errorTrackers in the same call.
        this.dispatchEvents(event, this.trackingSource.errorTrackers);

        this.dispatchEvents(event, this.getEventsByName("impression"));
    }

    /**
     * No once-only guard: each click fires trackingSource.trackers again.
     */
    public final synchronized void trackClick(TrackingEvent event) {
        this.dispatchEvents(event, this.trackingSource.trackers);
    }

    /**
     * No once-only guard: customTrackers fire on every click-through.
     */
    public final synchronized void trackClickThrough(TrackingEvent event) {
        this.dispatchEvents(event, this.trackingSource.customTrackers);
        // look into the extra data dict and dispatch if any customclick tracker
        this.dispatchEvents(event, this.getEventsByName("customclick"));
    }

    /**
     * Reads "creativeview" from extras and has no once-only guard.
     */
    public final synchronized void trackCreativeView(TrackingEvent event) {
        this.dispatchEvents(event, this.getEventsByName("creativeview"));
    }

    /**
     * Uses the same "creativeview" key as trackCreativeView, but looks it up in customData, so
     * companion and main-ad trackers stay separate.
     */
    public final synchronized void trackCompanionCreativeView(TrackingEvent event) {
        this.dispatchEvents(event, this.getCompanionEvents("creativeview"));
    }

    /**
     * The flag "onVideoStart" guards the extras list "start"; it is set before dispatch, so a
     * failing dispatch is not retried.
     */
    public final synchronized void trackVideoStart(TrackingEvent event) {
        if (this.trackedEvents.get("onVideoStart") != null && this.trackedEvents.get("onVideoStart").equals(Boolean.TRUE))
        {
            Logger.log(LoggingBehavior.ERRORS, logTag, "already tracked the onVideoStart");
            return;
        }
        this.trackedEvents.put("onVideoStart", Boolean.TRUE);

        this.dispatchEvents(event, this.getEventsByName("start"));
    }

    /**
     * The flag "onVideoFirstQuartile" guards the extras list "firstquartile"; a second call only
     * logs.
     */
    public final synchronized void trackFirstQuartile(TrackingEvent event) {
        if (this.trackedEvents.get("onVideoFirstQuartile") != null && this.trackedEvents.get("onVideoFirstQuartile").equals(Boolean.TRUE))
        {
            Logger.log(LoggingBehavior.ERRORS, logTag, "already tracked the onVideoFirstQuartile");
            return;
        }
        this.trackedEvents.put("onVideoFirstQuartile", Boolean.TRUE);

        this.dispatchEvents(event, this.getEventsByName("firstquartile"));
    }

    /**
     * The flag "onVideoMidPoint" guards the extras list "midpoint"; a second call only logs.
     */
    public final synchronized void trackMidpoint(TrackingEvent event) {
        if (this.trackedEvents.get("onVideoMidPoint") != null && this.trackedEvents.get("onVideoMidPoint").equals(Boolean.TRUE))
        {
            Logger.log(LoggingBehavior.ERRORS, logTag, "already tracked the onVideoMidPoint");
            return;
        }
        this.trackedEvents.put("onVideoMidPoint", Boolean.TRUE);

        this.dispatchEvents(event, this.getEventsByName("midpoint"));
    }

    /**
     * The flag "onVideoThirdQuartile" guards the extras list "thirdquartile"; a second call only
     * logs.
     */
    public final synchronized void trackThirdQuartile(TrackingEvent event) {
        if (this.trackedEvents.get("onVideoThirdQuartile") != null && this.trackedEvents.get("onVideoThirdQuartile").equals(Boolean.TRUE))
        {
            Logger.log(LoggingBehavior.ERRORS, logTag, "already tracked the onVideoThirdQuartile");
            return;
        }
        this.trackedEvents.put("onVideoThirdQuartile", Boolean.TRUE);

        this.dispatchEvents(event, this.getEventsByName("thirdquartile"));
    }

    /**
     * Has no once-only guard, so each call fires the "5seconds" trackers again.
     */
    public final synchronized void trackFiveSeconds(TrackingEvent event) {
        this.dispatchEvents(event, this.getEventsByName("5seconds"));
    }

    /**
     * The flag "onVideoComplete" guards the extras list "complete"; a second call only logs.
     */
    public final synchronized void trackVideoComplete(TrackingEvent event) {
        if (this.trackedEvents.get("onVideoComplete") != null && this.trackedEvents.get("onVideoComplete").equals(Boolean.TRUE))
        {
            Logger.log(LoggingBehavior.ERRORS, logTag, "already tracked the onVideoComplete");
            return;
        }
        this.trackedEvents.put("onVideoComplete", Boolean.TRUE);

        this.dispatchEvents(event, this.getEventsByName("complete"));
    }
}
