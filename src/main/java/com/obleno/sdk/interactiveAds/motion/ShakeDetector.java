/*
 * Detects a shake from accelerometer events by marking each reading as moving when its magnitude
 * exceeds the threshold, appending it to a linked window of recent samples, and testing that
 * window for sustained motion. Samples that leave the window go to a free list and are reused, so
 * steady readings allocate nothing new. A detected shake empties the window and calls
 * onInteractionDetected. onStart registers this listener for the sensor types configured for the
 * interaction, and onStop stops them and removes the listener.
 */
package com.obleno.sdk.interactiveAds.motion;

import android.hardware.SensorEvent;

import com.obleno.sdk.SdkConfig;
import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveEvent;
import com.obleno.sdk.interactiveAds.detectors.base.DetectorInfo;
import com.obleno.sdk.sensor.SensorType;
import com.obleno.sdk.sensor.sonar.SensorCollector;
import com.obleno.sdk.sensor.sonar.SensorDataListener;

public final class ShakeDetector extends MotionDetector implements SensorDataListener {
    private final SampleWindow window = new SampleWindow();
    /**
     * The threshold is squared before comparison, so a reading counts as moving when its
     * acceleration vector is longer than 15, meaning the squared sum must pass 225.
     */
    private int shakeThresholdSquared = 15;

    SensorCollector sensorCollector;

    public ShakeDetector(SensorCollector sensorCollector, InteractiveEvent interactiveInfo) {
        super(null, interactiveInfo);
        this.sensorCollector = sensorCollector;
    }

    @Override
    public final void onSensorData(SensorType type, SensorEvent event) {
        if (type == SensorType.ACCELEROMETER || type == SensorType.LINEAR_ACCELEROMETER) {
            // Squared magnitudes avoid a square root: a reading of (10, 10, 5) sums to 225, which
            // is not above 225, so it is not moving.
            boolean shakeCandidate = event.values[0] * event.values[0]
                    + event.values[1] * event.values[1]
                    + event.values[2] * event.values[2] >
                    shakeThresholdSquared * shakeThresholdSquared;
            long ts = event.timestamp;

            // samples older than this span are dropped from the window
            final long windowNs = 500000000L;

            // eject deprecated samples
            final SampleWindow window = this.window;
            long cutoff = ts - windowNs;
            // Eviction runs only while four or more samples are held, so it never drops below
            // three samples even if they are all old; the subtraction form compares nanosecond
            // timestamps in a wrap-safe way.
            while ((window.size >= 4) && (window.head != null) && (cutoff - window.head.timestamp > 0)) {
                SensorSample d = window.head;
                if (d.moving) {
                    --window.movingCount;
                }
                --window.size;
                window.head = d.next;
                if (window.head == null) {
                    window.tail = null;
                }
                window.pool.push(d);
            }

            // grab a new sample and append it to the window
            final SamplePool pool = window.pool;
            SensorSample d = pool.head;
            // A pooled sample is reused when one is free; a new object is allocated only while the
            // pool is empty.
            if (d == null) {
                d = new SensorSample();
            } else {
                pool.head = d.next;
            }
            d.timestamp = ts;
            d.moving = shakeCandidate;
            // Cleared because a pooled sample still points at its old neighbour.
            d.next = null;
            if (window.tail != null) {
                window.tail.next = d;
            }

            window.tail = d;
            if (window.head == null) {
                window.head = d;
            }


            ++window.size;
            if (shakeCandidate) {
                ++window.movingCount;
            }

            // Do the samples span at least 250 ms
            // and are at least three quarters of them moving?
            boolean shakeDetected = (window.tail != null) && (window.head != null)
                    && (window.tail.timestamp - window.head.timestamp >= 250000000L)
                    && (window.movingCount >= (window.size >> 1) + (window.size >> 2));
            // The three-quarter share is rounded down by the shifts: with 8 samples the bar is 4 +
            // 2 = 6 moving ones, and with 5 it is 2 + 1 = 3.
            if (shakeDetected) {
                // Get rid of earlier samples
                while (window.head != null) {
                    d = window.head;
                    window.head = d.next;
                    window.pool.push(d);
                }
                // Resetting the counts together with the list means the next shake needs a fresh
                // span of at least 250 ms of samples.
                window.tail = null;
                window.size = 0;
                window.movingCount = 0;

                onInteractionDetected();
            }
        }
    }

    @Override
    public final void onStop() {
        // The sensor types to stop are looked up again from the SDK configuration, matching the
        // ones onStart requested.
        DetectorInfo detectorInfo = SdkConfig.getInstance().getDetectorInfo(interactiveInfo.method.interactionType);
        sensorCollector.stopCollecting(detectorInfo.sensorTypes);
        sensorCollector.removeListener(this);
    }

    @Override
    public final void onStart() {
        DetectorInfo detectorInfo = SdkConfig.getInstance().getDetectorInfo(interactiveInfo.method.interactionType);
        // Without a collector, starting is skipped and no sensor events arrive.
        if (sensorCollector != null) {
            sensorCollector.startCollecting(detectorInfo.sensorTypes, this);
        }
    }

    static final class SensorSample {
        long timestamp;
        boolean moving;
        SensorSample next;
    }

    static final class SamplePool {
        SensorSample head;

        final void push(SensorSample sd) {
            sd.next = head;
            head = sd;
        }
    }

    /**
     * Oldest-first singly linked list from head to tail; size and movingCount are updated with
     * every append and eviction.
     */
    static final class SampleWindow {

        final SamplePool pool = new SamplePool();
        SensorSample head;
        SensorSample tail;
        int size;
        int movingCount;

    }
}
