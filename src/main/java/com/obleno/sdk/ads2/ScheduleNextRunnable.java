/*
 * Starts the timed release of queued items by scheduling the poller's metadataRunnable for when
 * the player reaches the first item's position.
 */
package com.obleno.sdk.ads2;

import com.obleno.sdk.MetadataItem;

final class ScheduleNextRunnable implements Runnable {
    final MetadataPoller poller;

    ScheduleNextRunnable(MetadataPoller poller) {
        this.poller = poller;
    }

    @Override
    public final void run() {
        if (poller.pendingItems.size() > 0)
            poller.handler.postDelayed(poller.metadataRunnable, poller.pendingItems.get(0).position - poller.player.getCurrentPosition());
    }
}
