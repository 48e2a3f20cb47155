/*
 * Holds the state shared between PollTask, which runs the HTTP loop on a background thread, and
 * runnables posted to a main-looper handler that hand metadata to listeners. Parsed items queue in
 * pendingItems, and metadataRunnable releases the head item once the player's position reaches it,
 * then reschedules itself for the next one. Listeners are held through weak references and pruned
 * lazily by hasActiveListeners. stop sets the flag the poll loop checks, closes the connection,
 * drops every pending handler post and discards the impression tracker.
 */
package com.obleno.sdk.ads2;

import android.os.Handler;
import android.os.Looper;

import com.obleno.sdk.OblenoSDK;
import com.obleno.sdk.MetadataConnectionListener;
import com.obleno.sdk.MetadataItem;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.player.OblenoSimpleMediaPlayer;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs in background and emits metadata information about the tracks being played in the AudioStream it refers to
 */

public class MetadataPoller {

    public static final String TAG = "d";
    public Thread pollThread;
    Handler handler;
    public boolean stopped;
    Runnable metadataRunnable;
    HttpURLConnection connection;
    private boolean sdkCallbacksEnabled;
    private InputStream stream;
    long lastStart;
    long latestStart;
    public OblenoSimpleMediaPlayer player;
    public List<MetadataItem> pendingItems;
    public List<WeakReference<MetadataConnectionListener>> listeners;
    public boolean liveReportingEnabled;

    ImpressionTracker detailsCollector;

    /**
     * Removes cleared weak references while scanning, so it returns true only if at least one
     * listener is still reachable.
     */
    final boolean hasActiveListeners() {
        boolean hasListeners = false;
        Iterator<WeakReference<MetadataConnectionListener>> iterator = listeners.iterator();
        while (iterator.hasNext())
        {
            if (iterator.next().get()==null) iterator.remove();
            else hasListeners=true;
        }
        return hasListeners;
    }

    /**
     * Cancels the tracker's scheduled batch and empties its queue; nulling the field makes the
     * next live-reporting response create a fresh tracker.
     */
    final void clearDetails() {
        if (detailsCollector!=null) {
            detailsCollector.handler.removeCallbacks(detailsCollector.batchRunnable);
            detailsCollector.pendingBatches.clear();
            detailsCollector=null;
        }
    }

    //etag fields
    String etag = null;
    String lastMetadata = "";

    //retry logic
    private final long initialDelay;
    long retryDelay;
    long maxRetryDelay;
    int errorCount;
    int maxErrors;
    boolean firstRequest;

    /**
     * Close errors are swallowed rather than propagated, and each field is nulled after closing so
     * a repeated call skips it.
     */
    final void closeConnection()
    {
        try {
            if (stream != null) {
                stream.close();
                stream = null;
            }
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        }catch (Exception x) {
        }
    }

    public MetadataPoller() {
        initialDelay=1000;
        retryDelay=initialDelay;
        // The retry delay starts at 1000 ms and doubles per counted error while below 120000 ms;
        // ten counted errors stop the poller.
        maxRetryDelay=120000;
        errorCount=0;
        maxErrors=10;
        firstRequest=true;
        sdkCallbacksEnabled=true;
        metadataRunnable = new Runnable() {
            @Override
            public final void run() {
                if (pendingItems.size()>0) {
                    final MetadataItem current = pendingItems.get(0);
                    if (current.position<=player.getCurrentPosition()) {
                        if (sdkCallbacksEnabled) {
                            OblenoSDK.onMetadata(current);
                        }
                        pendingItems.remove(0);
                        List<MetadataItem> items=new ArrayList<MetadataItem>() {{add(current);}};
                        for (WeakReference<MetadataConnectionListener> it : listeners) {
                            MetadataConnectionListener listener=it.get();
                            if (listener!=null) listener.onMetadata(items);
                        }
                        if (pendingItems.size()>0) {
                            MetadataItem item=pendingItems.get(0);
                            // An overdue next item is posted with zero delay, so several due items
                            // are released on consecutive handler turns.
                            handler.postDelayed(this, Math.max(item.position-player.getCurrentPosition(),0));
                        }
                    } else {
                        // The item is not due yet, so the runnable waits the remaining time but at
                        // least 100 ms: with the head at 5000 ms and the player at 4950 ms it
                        // waits 100 ms, and with the player at 3000 ms it waits 2000 ms.
                        handler.postDelayed(this, Math.max(current.position-player.getCurrentPosition(),100));
                    }
                }
            }
        };
        this.handler = new Handler(Looper.getMainLooper());
        lastStart=-1;
        latestStart=-1;
        // The list is copy-on-write because the poll thread appends while main-thread runnables
        // read and remove.
        pendingItems = new CopyOnWriteArrayList<>();
        listeners=new ArrayList<>();
    }
    public final void stop() {
        stopped=true;
        closeConnection();
        handler.removeCallbacksAndMessages(null);
        clearDetails();
        Logger.log(LoggingBehavior.INFORMATIONAL,TAG,"stop", Logger.Category.AUDIO_STREAM_ACCESS);
    }

}
