/*
 * Posts the tracker's batchRunnable on its handler to run when playback reaches the first key in
 * the list: that key minus the current position.
 */
package com.obleno.sdk.ads2;

import java.util.List;

final class RescheduleRunnable implements Runnable {
    final ImpressionTracker tracker;
    final List keys;

    RescheduleRunnable(ImpressionTracker impressionTracker, List list) {
        this.tracker = impressionTracker;
        this.keys = list;
    }

    @Override public final void run() {
        tracker.handler.postDelayed(tracker.batchRunnable, (Long)keys.get(0) - tracker.player.getCurrentPosition());
    }
}
