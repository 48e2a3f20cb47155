/*
 * Hands all queued metadata items to listeners in one call; it is used when the poller has no
 * player to time them against.
 */
package com.obleno.sdk.ads2;

import com.obleno.sdk.MetadataConnectionListener;
import com.obleno.sdk.MetadataItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

final class NotifyListenersRunnable implements Runnable {
    final MetadataPoller poller;

    NotifyListenersRunnable(MetadataPoller poller) {
        this.poller = poller;
    }

    @Override
    public final void run() {
        if (poller.hasActiveListeners() && poller.pendingItems.size() > 0) {
            // The queue is copied before it is cleared, so the list passed to listeners stays
            // intact after the shared queue is emptied.
            ArrayList<MetadataItem> copy=new ArrayList<MetadataItem>(poller.pendingItems);
            poller.pendingItems.clear();
            for (WeakReference<MetadataConnectionListener> it : poller.listeners) {
                MetadataConnectionListener listener=it.get();
                if (listener!=null) listener.onMetadata(copy);
            }
        }
    }
}
