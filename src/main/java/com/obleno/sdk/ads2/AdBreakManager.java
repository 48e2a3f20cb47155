package com.obleno.sdk.ads2;

import android.os.Handler;
import android.os.Looper;

import com.obleno.sdk.ads.AdDataImpl;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks one playing ad and fires its end on the main looper after the ad duration scaled by
 * speed, keeping the elapsed time across pause and resume.
 */
public class AdBreakManager {

    private static final String TAG = "a";
    /**
     * Ad break listener interface
     */
    public interface AdBreakListener {
        void onAdStarted(AdDataImpl adData);
        void onAdFinished(boolean isLastAdBreak);
    }
    private List<AdBreakListener> listeners = new ArrayList<>();

    /**
     * Starts true so that resume() before any ad does nothing.
     */
    public volatile boolean paused = true;
    /**
     * Divides scheduled delays: at 2.0 a 30000 ms ad ends after 15000 ms.
     */
    public float speed = 1.0f;

    public boolean adBreakPending = false;
    public boolean adPlaying = false;

    /**
     * Elapsed ad time, added to only in pause(); reset to 0 when an ad begins.
     */
    public long playedMillis;
    public long startTime;
    public long durationMillis;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Fires when the scheduled duration runs out and reports the break as not the last one.
     */
    public Runnable finishRunnable = new Runnable() {
        @Override public final void run() {
            finishAd(false);
        }
    };

    /**
     * Add a <code>AdBreakManager.AdBreakListener</code> to receive ad break events
     *
     * @param listener the listener
     */
    public final void addListener(AdBreakListener listener) {
        listeners.add(listener);
    }

    /**
     * Begin the ad with provided ad data. The ad is only started when
     * its duration is known (greater than zero).
     *
     * @param adData the ad to play
     */
    public final void startAd(AdDataImpl adData) {
        // A null ad or one with no positive duration is dropped silently and listeners get no
        // start event.
        if (adData != null && adData.getDurationMilliseconds() > 0) {
            beginAd(adData);
        }

    }

    /**
     * Marks the ad as finished and notifies the listeners.
     *
     * @param isLastAdBreak value passed on to the listeners
     */
    public final void finishAd(boolean isLastAdBreak) {
        // Listeners run after adPlaying is cleared but before adBreakPending is cleared, so they
        // see the pending flag as it was.
        adPlaying = false;
        if (listeners != null)
            for (AdBreakListener listener : listeners)
                listener.onAdFinished(isLastAdBreak);
        adBreakPending = false;
        Logger.log(LoggingBehavior.INFORMATIONAL, TAG, "adFinished", Logger.Category.AD_BREAK_DETECTION, "AdBreakManager >>>>>> adFinished");
    }

    private void beginAd(AdDataImpl adData) {
        adPlaying = true;
        paused = false;
        // Listeners are notified only after the flags are set, so they see the ad as playing.
        adBreakPending = false;
        if (listeners != null)
            for (AdBreakListener listener : listeners)
                listener.onAdStarted(adData);

        // reset the timer and schedule the end of the ad after its duration
        handler.removeCallbacks(finishRunnable);
        if (adData.getDurationMilliseconds() > 0) {
            // setup Handler to fire finishAd
            playedMillis = 0L;
            startTime = System.currentTimeMillis();
            durationMillis = adData.getDurationMilliseconds();
            // Example: duration 30000 ms at speed 1.5 posts the finish after 20000 ms.
            handler.postDelayed(finishRunnable, (long) (durationMillis / speed));
        }
        Logger.log(LoggingBehavior.INFORMATIONAL, TAG, "adStarted", Logger.Category.AD_BREAK_DETECTION, "AdBreakManager >>>>>> adStarted");
    }

    /**
     * Does nothing unless paused while an ad plays; startTime is reset so the next pause measures only the time
     * since this call.
     */
    public final void resume() {
        if (!paused || !adPlaying) {
            return;
        }
        paused = false;
        startTime = System.currentTimeMillis();

        // schedule the end of the ad for the remaining time
        handler.removeCallbacks(finishRunnable);
        // Delay is the duration minus playedMillis, scaled by speed; with duration 30000, speed 1 and 12000
        // played, the finish runs in 18000 ms.
        handler.postDelayed(finishRunnable, (long)((float)(durationMillis - playedMillis) / speed));
    }

    private String emptyText = "";

    public final void pause() {
        if (paused) {
            return;
        }

        paused = true;

        // Removing the callback first keeps the ad from finishing while paused.
        handler.removeCallbacks(finishRunnable);
        // Elapsed wall time is multiplied by speed before being added; at speed 2, 5000 ms of wall
        // time adds 10000.
        playedMillis += ((System.currentTimeMillis() - startTime) * speed);

        Logger.log(LoggingBehavior.INFORMATIONAL, TAG, "xxxxxxxxxxxxxxxx <<<<<>>>>> Ad TotalPlayedTime=" + playedMillis);
    }

}
