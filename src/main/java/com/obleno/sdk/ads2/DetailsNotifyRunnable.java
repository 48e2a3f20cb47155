/*
 * Delivers the details map built from the first poll response to each listener still reachable;
 * PollTask posts it at the front of the main-looper handler queue.
 */
package com.obleno.sdk.ads2;

import com.obleno.sdk.MetadataConnectionListener;

import java.lang.ref.WeakReference;
import java.util.Map;

final class DetailsNotifyRunnable implements Runnable {

    final MetadataPoller poller;
    final Map details;

    DetailsNotifyRunnable(MetadataPoller poller, Map details) {
        this.poller = poller;
        this.details = details;
    }

    @Override
    public final void run() {
        for (WeakReference<MetadataConnectionListener> it : poller.listeners) {
            MetadataConnectionListener listener = it.get();
            if (listener!=null) listener.onReceivedDetailsInfo(details);
        }
    }
}
