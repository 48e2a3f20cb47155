/*
 * Keeps queued requests in a list held by a single static instance and rewrites a JSON file after
 * each enqueue or removal. init points the static file fields at app storage and loads any saved
 * list. enqueue appends and then trims the oldest entries to stay under the configured size. The
 * iterator walks entries newest first, and its remove persists the shortened list. The size limit
 * is checked against queuedBytes, a running total of URL string lengths, and every write goes
 * through saveQueue.
 */
package com.obleno.sdk.podcast;

import android.content.Context;

import com.obleno.sdk.SdkConfig;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

/**
 * Process-wide queue of request URLs, stored as JSON under filesDir/obleno. init must run before
 * enqueue or iterator remove, which save and throw otherwise.
 */
public final class ImpressionQueue {
    private static final ImpressionQueue instance = new ImpressionQueue();
    private QueueData queue = new QueueData();
    /**
     * Sum of the character lengths of the queued URLs' string forms, not encoded byte sizes.
     * enqueue, QueueIterator.remove and loadQueue keep it in step with the list.
     */
    private long queuedBytes = 0;
    /**
     * Both are set by init. saveQueue throws IllegalStateException while either is null, and
     * loadQueue does so while queueFile is null.
     */
    private static File storageDir;
    private static File queueFile;
    private static final Charset utf8 = Charset.forName("UTF-8");

    private ImpressionQueue() {}

    public static int size() {
        return instance.queue.requests.size();
    }

    public static void init(Context context) {
        storageDir = new File(context.getFilesDir(), "obleno");
        queueFile = new File(storageDir, "impressionQueue.json");
        loadQueue();
    }

    /**
     * Appends the batch, then drops entries from the front (the oldest) while the total exceeds
     * impressionQueueMaxSize and more than one entry remains, so the newest entry survives even if
     * it alone is over the limit. Example: with a max of 100 and queued lengths 60 and 50, the
     * total is 110, so the 60 is dropped and 50 remains. The whole list is then saved.
     */
    public static void enqueue(Collection<QueuedRequest> requests) {
        instance.queue.requests.addAll(requests);
        for (QueuedRequest request : requests) {
            instance.queuedBytes += request.url.toString().length();
        }

        while (instance.queuedBytes > SdkConfig.getInstance().impressionQueueMaxSize && instance.queue.requests.size() > 1) {
            instance.queuedBytes -= instance.queue.requests.get(0).url.toString().length();
            instance.queue.requests.remove(0);
        }

        saveQueue();
    }

    /**
     * Works on the live list, so removal through it changes the queue directly. A structural
     * change made by enqueue during iteration makes it throw ConcurrentModificationException,
     * since ArrayList iterators are fail-fast.
     */
    public static Iterator<QueuedRequest> iterator() {
        return new QueueIterator(instance.queue.requests);
    }

    /**
     * Returns null when Gson cannot be built, for example when the library is absent at runtime.
     * saveQueue and loadQueue then return without touching the file or the list.
     */
    private static Gson createGson() {
        Gson gson;
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Sets how the Date field of QueuedRequest is written and parsed.
            gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            gson = gsonBuilder.create();
        } catch (NoClassDefFoundError e) {
            Logger.log(LoggingBehavior.DEVELOPER_ERRORS, "SafeReporting", "Could not create gson. Missing implementation 'com.google.code.gson:gson:x.x.x' from gradle. Exception: " + e.getClass().getSimpleName() + " : " + e.getLocalizedMessage());
            return null;
        } catch (Throwable t) {
            Logger.log(LoggingBehavior.ERRORS, "SafeReporting", "Could not create gson with exception: " + t.getClass().getSimpleName() + " : " + t.getLocalizedMessage());
            return null;
        }

        return gson;
    }

    private static void saveQueue() {
        final String tmpFileName = "impressionQueue.json.tmp";

        if (storageDir == null || queueFile == null) {
            throw new IllegalStateException("setContext not called before save");
        }

        Gson gson = createGson();
        if (gson == null) {
            return;
        }

        String json = gson.toJson(instance.queue);

        FileOutputStream stream = null;

        // Creates the obleno directory on first save so the temporary file can be opened.
        storageDir.mkdirs();
        // Writing under a temporary name first means the queue file is replaced only after the
        // full JSON has been written. A failed write returns before the rename.
        File destFile = new File(storageDir, tmpFileName);
        try {
            stream = new FileOutputStream(destFile);
            stream.write(json.getBytes(utf8));
        } catch (Exception e) {
            Logger.log(LoggingBehavior.ERRORS, "SafeReporting", String.format(Locale.ROOT, "Could not save request queue: %s", e.getMessage()));
            return;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {}
            }
        }

        // renameTo reports failure by returning false rather than throwing, so the result is
        // checked and logged.
        if (!destFile.renameTo(queueFile)) {
            Logger.log(LoggingBehavior.ERRORS, "SafeReporting", String.format(Locale.ROOT, "Could not write %s", queueFile.getAbsolutePath()));
        }
    }

    /**
     * Replaces the list with the parsed file. A missing or unreadable file throws inside the try,
     * is logged, and leaves the current list and total as they were.
     */
    private static void loadQueue() {
        if (queueFile == null) {
            throw new IllegalStateException("setContext not called before save");
        }

        Gson gson = createGson();
        if (gson == null) {
            return;
        }

        try {
            FileReader fileReader = new FileReader(queueFile);
            instance.queue = gson.fromJson(fileReader, QueueData.class);
        } catch (Exception e) {
            Logger.log(LoggingBehavior.ERRORS, "SafeReporting", String.format(Locale.ROOT, "Could not read request queue: %s", e.getMessage()));
            return;
        }

        // Rebuilds the length total from the loaded entries.
        for (QueuedRequest request : instance.queue.requests) {
            instance.queuedBytes += request.url.toString().length();
        }
    }

    // Iterates from the newest request to the oldest
    static final class QueueIterator implements Iterator<QueuedRequest> {
        /**
         * Positioned after the last element, so walking with previous yields the newest request
         * first.
         */
        private final ListIterator<QueuedRequest> iterator;
        /**
         * Kept so remove can subtract the removed URL's length from the total.
         */
        private QueuedRequest lastReturned = null;

        public QueueIterator(List<QueuedRequest> input) {
            iterator = input.listIterator(input.size());
        }

        @Override
        public final boolean hasNext() {
            return iterator.hasPrevious();
        }

        @Override
        public final QueuedRequest next() {
            lastReturned = iterator.previous();
            return lastReturned;
        }

        @Override
        public final void remove() {
            // Deletes the element last returned by previous, and throws IllegalStateException if
            // next was not called first.
            iterator.remove();
            instance.queuedBytes -= lastReturned.url.toString().length();
            saveQueue();
        }
    }

    /**
     * Wrapper so the saved JSON is an object holding one requests array.
     */
    static final class QueueData {
        @SerializedName("requests")
        private final ArrayList<QueuedRequest> requests = new ArrayList<>();
    }
}
