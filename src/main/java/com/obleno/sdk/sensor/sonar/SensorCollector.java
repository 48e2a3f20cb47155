/*
 * Shares one SensorManager listener across the app and counts sensor registrations by sensor name.
 * startCollecting registers a platform sensor the first time its name is requested and afterwards
 * only raises the count; stopCollecting lowers the count and unregisters at zero, so each start
 * needs a matching stop with the same list. Every event is passed to all registered
 * SensorDataListeners along with its SensorType, and toMap turns an event into a flat map.
 */
package com.obleno.sdk.sensor.sonar;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import com.obleno.sdk.OblenoSDK;
import com.obleno.sdk.sensor.SensorEntry;
import com.obleno.sdk.sensor.SensorType;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SensorCollector implements SensorEventListener {

    private SensorManager sensorManager;
    private HashMap<String, Sensor> activeSensors;
    private HashMap<String, Integer> activeCounts;
    private CopyOnWriteArrayList<SensorDataListener> listeners;

    /**
     * Volatile so that the unlocked first check in getInstance sees a fully built collector; only
     * the first caller's context is used.
     */
    private static volatile SensorCollector instance = null;


    /**
     * Used only when an event has at most three values; with more, every value is keyed by its
     * index instead, so a five-value event gives keys 0 to 4.
     */
    static final String[] AXIS_LABELS = {
        "x",
        "y",
        "z"
    };

    private SensorCollector(Context ctx) {
        sensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
        activeSensors = new HashMap<String, Sensor>();
        activeCounts = new HashMap<String, Integer>();
        listeners = new CopyOnWriteArrayList<SensorDataListener>();
    }

    public static SensorCollector getInstance(Context ctx) {

        if(instance != null)
            return instance;

        synchronized(SensorCollector.class) {
            if(instance == null) {
                instance = new SensorCollector(ctx);
            }
            return instance;
        }
    }

    /**
     * Sized for the values plus three extra keys: a for accuracy, t for the timestamp, and b,
     * which is true while the app is not in the foreground.
     */
    public static HashMap<String, Object> toMap(SensorEvent se) {
        HashMap<String, Object> map = new HashMap<String, Object>(se.values.length + 3);
        for (int i = 0; i < se.values.length; ++i)
            map.put((AXIS_LABELS.length >= se.values.length) ? AXIS_LABELS[i] : String.valueOf(i), (double)se.values[i]);

        map.put("a", se.accuracy);
        map.put("t", se.timestamp);
        map.put("b", !OblenoSDK.isAppOnForeground());
        return map;
    }



    /**
     * Only detaches the callback; sensors stay registered until stopCollecting brings their counts
     * to zero.
     */
    public final void removeListener(SensorDataListener listener) {
        listeners.remove(listener);
    }

    public final synchronized void stopCollecting(List<SensorEntry> sensors) {
        Logger.log(LoggingBehavior.INFORMATIONAL, "OblenoSonar", "stopCollecting()");
        for (SensorEntry e : sensors) {
            if(e.type == null || e.type.sensorName == null || e.type.sensorName.isEmpty() == true)
            {
                Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "Sensor type is invalid, could not stop collecting");
                continue;
            }

            // Repeats the linear-acceleration fallback from startCollecting so the decrement hits
            // the same key that was counted there.
            String sType = e.type.sensorName;
            // Linear acceleration falls back to the plain accelerometer when the device lacks it
            if (sensorManager.getDefaultSensor(e.type.code()) == null && e.type == SensorType.LINEAR_ACCELEROMETER) {
                sType = SensorType.ACCELEROMETER.sensorName;
            }
            if (activeCounts.containsKey(sType)) {
                // A count of 1 drops to 0 here and the platform listener is removed for that
                // sensor; a count of 3 just becomes 2.
                Integer currentCount = activeCounts.get(sType) - 1;
                if (currentCount <= 0) {
                    sensorManager.unregisterListener(this, activeSensors.get(sType));
                    activeSensors.remove(sType);
                    activeCounts.remove(sType);
                } else {
                    activeCounts.put(sType, currentCount);
                }
            }
        }
    }

    public final synchronized void startCollecting(List<SensorEntry> sensors, SensorDataListener listener) {
        if (sensors == null)
            return;
        // Adds each listener at most once; a null listener still lets the sensors start.
        if (listener != null && listeners.contains(listener) == false)
            listeners.add(listener);
        for (SensorEntry e : sensors) {

            if(e.type == null || e.type.sensorName == null || e.type.sensorName.isEmpty() == true)
            {
                Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "Sensor type is invalid, could not start collecting");
                continue;
            }

            String sType = e.type.sensorName;
            Sensor sensor = sensorManager.getDefaultSensor(e.type.code());
            if (sensor == null && e.type == SensorType.LINEAR_ACCELEROMETER) {
                sType = SensorType.ACCELEROMETER.sensorName;
                sensor = sensorManager.getDefaultSensor(SensorType.ACCELEROMETER.code());
            }
            // A name that is already active only gains a count, and the new entry's frequency and
            // latency are ignored, so the first request's rate stays in force.
            if (activeCounts.containsKey(sType)) {
                Integer currentCount = activeCounts.get(sType) + 1;
                activeCounts.put(sType, currentCount);
                continue;
            }
            // Checked after the count step, so an invalid frequency is rejected only on the first
            // request for a name.
            if (e.config == null || e.config.frequency <= 0)
            {
                Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "Sensor frequency is invalid, could not start collecting");
                continue;
            }
            // Turns the frequency into a period in microseconds, so frequency 45 gives 1000000 /
            // 45 = 22222; latency is passed only on KitKat and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                sensorManager.registerListener(this, sensor, 1000000 / e.config.frequency, e.config.latency);
            else
                sensorManager.registerListener(this, sensor, 1000000 / e.config.frequency);
            // Stores the sensor actually registered, which for the linear fallback is the
            // accelerometer, so stopCollecting unregisters the right one.
            activeSensors.put(sType, sensor);
            activeCounts.put(sType, 1);
        }
    }


    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy)
    {
        for (SensorDataListener l : listeners) {
            SensorType stype = SensorType.fromCode(sensor.getType());
        }
    }

    @Override
    public final void onSensorChanged(final SensorEvent event) {
        // The copy-on-write list lets listeners be added or removed while events arrive; each one
        // gets the same event object, with a null type for codes outside SensorType's table.
        for (SensorDataListener listener : listeners) {
            SensorType st = SensorType.fromCode(event.sensor.getType());
            listener.onSensorData(st, event);
        }
    }
}
