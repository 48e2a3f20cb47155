package com.obleno.sdk.podcast;

import android.content.Context;

import com.obleno.sdk.SdkConfig;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The impression reporting loop; manages the backoff logic and the reports queue.
 *
 */
public final class ImpressionReporter extends Object {

    /**
     * Initializes and starts the reporter; immediately sends the saved impressions from the past, if any.
     * @param context The context in which the app runs.
     */
    public ImpressionReporter(Context context) {
        // Initialise the queue before the worker starts, because the worker's first step reads
        // ImpressionQueue.size() and iterator().
        ImpressionQueue.init(context);
        // The worker thread starts here and loops forever; nothing in this class stops it.
        new Thread(worker).start();
    }

    /**
     * Sends an ad event request.
     * @param request The request containing the URL to load.
     * @return Whether the request was successful (HTTP status 200).
     */
    static boolean send(QueuedRequest request) {
        HttpURLConnection connection = null;

        try {
            // Send HTTP GET request
            try {
                connection = (HttpURLConnection)request.url.openConnection();
                // One configured timeout bounds both connecting and reading, so a stalled host
                // cannot block the single worker thread indefinitely.
                connection.setConnectTimeout(SdkConfig.getInstance().requestTimeoutMs);
                connection.setReadTimeout(SdkConfig.getInstance().requestTimeoutMs);
                connection.setInstanceFollowRedirects(true);
                connection.connect();

                // Check HTTP status
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // Any status other than 200 counts as failure, including other 2xx codes, so
                    // such requests stay queued and are retried with backoff.
                    Logger.log(LoggingBehavior.ERRORS, "SafeReporting", String.format(Locale.ROOT, "Impression request failed: got HTTP %d", connection.getResponseCode()));
                    return false;
                }
            }
            catch (IOException e) {
                Logger.log(LoggingBehavior.ERRORS, "SafeReporting", String.format(Locale.ROOT, "Could not send impression request: %s", e.getMessage()));
                return false;
            }

            // Successfully sent
            return true;
        }
        finally {
            // The connection is disconnected on every path, including the early false returns from
            // inside the inner try.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Adds the given impression to the processing queue.
     * @param request The impression to process.
     */
    public final synchronized void enqueue(QueuedRequest request) {
        // pending is set to null when the worker takes it, so it is recreated lazily; callers hold
        // the reporter's monitor, the same lock the worker uses.
        if (pending == null) {
            pending = new ArrayList<>();
        }
        pending.add(request);
        // Wakes the worker if it is sleeping in wait(), so a new impression is not delayed by a
        // backoff sleep.
        notifyAll();
    }


    /**
     * The impression processing loop.
     */
    final class ReportWorker implements Runnable {
        /**
         * The earliest time we'll try sending a network request again.
         */
        volatile long nextAttemptNanos;

        /**
         * Current backoff delay in nanoseconds, or 0 if the last attempt succeeded.
         */
        volatile long backoffNanos;

        /**
         * The number of requests currently stored on disk. Saved for quick access.
         */
        volatile int storedCount;

        @Override
        public final void run() {
            Iterator<QueuedRequest> disk = null;

            nextAttemptNanos = System.nanoTime();
            backoffNanos = 0;
            Map<String, Boolean> sent = new HashMap<>();

            storedCount = ImpressionQueue.size();
            while (true) {
                // Do we have more of the already processed impressions?
                if (disk == null || !disk.hasNext()) {
                    disk = ImpressionQueue.iterator();
                    sent.clear();
                }

                // See if there is any new impression to process
                List<QueuedRequest> incoming = null;
                synchronized (ImpressionReporter.this) {
                    if (pending != null && !pending.isEmpty()) {
                        // The whole list is taken and pending is cleared under the lock, so
                        // enqueue() can keep adding to a new list while the worker writes this one
                        // to disk.
                        incoming = pending;
                        pending = null;
                    }
                    // Sleep when nothing is new and either the disk queue is empty or the backoff
                    // deadline has not yet passed.
                    if (incoming == null && (!disk.hasNext() || System.nanoTime() < nextAttemptNanos)) {
                        // Sleep until next re-try, or until enqueue() is called
                        long millis = 0;
                        // With an empty disk queue millis stays 0, and wait(0) blocks until
                        // enqueue() calls notifyAll().
                        if (disk.hasNext()) {
                            millis = (nextAttemptNanos - System.nanoTime()) / 1000000;
                            // Integer division can round a remaining delay under 1 ms to 0, which
                            // wait() would treat as "wait forever"; 1 ms keeps it a timed retry.
                            if (millis == 0) {
                                millis = 1;
                            }
                        }
                        Logger.log(LoggingBehavior.INFORMATIONAL, "SafeReporting", String.format(Locale.ROOT, "Sleeping for %dms", millis));
                        try {
                            ImpressionReporter.this.wait(millis);
                        } catch (InterruptedException e) {
                            // Ignore
                        }
                        continue;
                    }
                }

                // Add new impressions to the disk
                if (incoming != null) {
                    // New impressions are persisted before sending and the iterator is rebuilt,
                    // because the old iterator does not reflect the enqueued items.
                    ImpressionQueue.enqueue(incoming);
                    storedCount = ImpressionQueue.size();
                    disk = ImpressionQueue.iterator();
                }

                // Process the next impression
                QueuedRequest current = disk.next();

                // Remove old impressions
                if (current.addedDate == null) {
                    current.addedDate = new Date();
                }
                // Age is counted in whole hours, rounded down: with a limit of 24, an impression
                // 23 h 59 min old is still sent, while one 24 h old is dropped unsent.
                boolean kill = ((System.currentTimeMillis() - current.addedDate.getTime()) / 3600000) >= SdkConfig.getInstance().maxImpressionAgeHours;

                // Send the impression
                if (kill) {
                    // Expired impressions are removed without being sent, and they leave backoff
                    // untouched.
                    disk.remove();
                    storedCount = ImpressionQueue.size();
                } else {
                    // Reduce traffic to the same host
                    if (backoffNanos >= SdkConfig.getInstance().hostThrottleThresholdMs * 1000000) {
                        String host = current.url.getHost();
                        Boolean hostSent = sent.get(host);
                        if (Boolean.TRUE.equals(hostSent)) {
                            continue;
                        }
                        sent.put(host, true);
                    }

                    // Send the request
                    boolean success = send(current);
                    if (success) {
                        // Success; reset backoff and advance iterator to delete current impression from disk
                        disk.remove();
                        storedCount = ImpressionQueue.size();
                        backoffNanos = 0;
                    } else {
                        // Failure; backoff the worker
                        if (backoffNanos == 0) {
                            // The first failure waits 1 s; later ones double it, giving 1 s, 2 s,
                            // 4 s, 8 s, and so on, capped at maxBackoffMs.
                            backoffNanos = 1000000000;
                        } else {
                            backoffNanos *= 2;
                            if (backoffNanos > SdkConfig.getInstance().maxBackoffMs * 1000000) {
                                backoffNanos = SdkConfig.getInstance().maxBackoffMs * 1000000;
                            }
                        }
                        // The deadline holds only while nothing new arrives; newly enqueued
                        // impressions skip the sleep and are sent at once.
                        nextAttemptNanos = System.nanoTime() + backoffNanos;
                    }
                }
            }
        }
    }

    /**
     * The report worker responsible for handling our requests backoff.
     */
    private ReportWorker worker = new ReportWorker();

    /**
     * If not null, contains the next impression(s) to process.
     */
    List<QueuedRequest> pending;
}
