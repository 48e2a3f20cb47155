/*
 * Holds impression URL batches keyed by player position and sends each batch once playback reaches
 * its key. batchRunnable runs on the main-looper handler, gives every due batch to
 * BatchRequestRunnable on the SDK executor, removes it from pendingBatches, and reposts itself for
 * the earliest key still pending.
 */
package com.obleno.sdk.ads2;

import android.os.Handler;
import android.os.Looper;

import com.obleno.sdk.OblenoSDK;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.player.OblenoSimpleMediaPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ImpressionTracker {
    final Handler handler;
    /**
     * Keys are compared with the player's getCurrentPosition; the concurrent map allows entries to
     * be removed inside the entrySet loop.
     */
    Map<Long, List<String>> pendingBatches;

    OblenoSimpleMediaPlayer player;

    Runnable batchRunnable = new Runnable() {
        @Override public final void run() {
            if (pendingBatches.size() > 0) {
                // A sorted copy of the keys, from which due keys are also removed, so keys.get(0)
                // is the earliest position still pending.
                List<Long> keys = new ArrayList<>(pendingBatches.keySet());
                Collections.sort(keys);
                boolean posted = false;
                for (Map.Entry<Long, List<String>> entry : pendingBatches.entrySet()) {
                    if (entry.getKey() <= player.getCurrentPosition()) {
                        ImpressionTracker impressionTracker = ImpressionTracker.this;
                        List list = entry.getValue();
                        Logger.log(LoggingBehavior.INFORMATIONAL, "ImpressionTracker", "------ startABatchOfURLReq urls = " + list.toString());
                        try {
                            OblenoSDK.OBLENO_MAX_PRIORITY_POOL_EXECUTOR.execute(new BatchRequestRunnable(impressionTracker, list));
                        } catch (Exception e) {
                            Logger.log(LoggingBehavior.INFORMATIONAL, "ImpressionTracker", "startABatchOfURLRequests() exception=" + e.toString());
                        }
                        pendingBatches.remove(entry.getKey());
                        keys.remove(entry.getKey());
                        posted = true;
                    }
                }
                if (pendingBatches.size() > 0) {
                    // Waits until the next key is reached, at least 100 ms if nothing was sent:
                    // key 5000 at position 4200 gives 800 ms.
                    handler.postDelayed(batchRunnable, Math.max(keys.get(0) - player.getCurrentPosition(), posted ? 0 : 100));
                }
            }
        }
    };

    public ImpressionTracker(OblenoSimpleMediaPlayer player) {
        this.handler = new Handler(Looper.getMainLooper());
        this.player = player;
        this.pendingBatches = new ConcurrentHashMap<>();
    }
}
