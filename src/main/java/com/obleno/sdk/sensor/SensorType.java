/*
 * Lists the sensors the SDK knows, each with a lowercase config name, and maps them to Android
 * sensor type codes in both directions. A static table built once at class load links codes to
 * constants, adding newer platform codes only when the running SDK level is high enough, so on
 * older devices those constants have no code. fromName matches config text ignoring case, while
 * fromCode and code() search the table in opposite directions, with code() caching its first hit.
 */
package com.obleno.sdk.sensor;

import android.hardware.Sensor;
import android.os.Build;

import com.obleno.sdk.util.InteractiveAdsUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public enum SensorType {

    ACCELEROMETER("accelerometer"),
    LINEAR_ACCELEROMETER("linear_accelerometer"),
    ACCELEROMETER_UNCALIBRATED("accelerometer_uncalibrated"),
    MAGNETIC_FIELD("magnetic_field"),
    ORIENTATION("orientation"),
    GYROSCOPE("gyroscope"),
    LIGHT("light"),
    PRESSURE("pressure"),
    TEMPERATURE("temperature"),
    INTERNAL_TEMPERATURE("internal_temperature"),
    PROXIMITY("proximity"),
    GRAVITY("gravity"),
    ROTATION_VECTOR("rotation_vector"),
    RELATIVE_HUMIDITY("relative_humidity"),
    AMBIENT_TEMPERATURE("ambient_temperature"),
    MAGNETIC_FIELD_UNCALIBRATED("magnetic_field_uncalibrated"),
    GAME_ROTATION_VECTOR("game_rotation_vector"),
    GYROSCOPE_UNCALIBRATED("gyroscope_uncalibrated"),
    SIGNIFICANT_MOTION("significant_motion"),
    STEP_DETECTOR("step_detector"),
    STEP_COUNTER("step_counter"),
    GEOMAGNETIC_ROTATION_VECTOR("geomagnetic_rotation_vector"),
    HEART_RATE("heart_rate"),
    TILT_DETECTOR("tilt_detector"),
    WAKE_GESTURE("wake_gesture"),
    GLANCE_GESTURE("glance_gesture"),
    SENSOR_SYNC("sensor_sync"),
    PICK_UP_GESTURE("pick_up_gesture"),
    DOUBLE_TAP("double_tap"),
    DOUBLE_TWIST("double_twist"),
    HEART_BEAT("heart_beat"),
    /**
     * Config names need not follow the constant name: this one matches `low_latency_offbody`, and
     * MOTION_DETECT matches `motion`.
     */
    LOW_LATENCY_OFFBODY_DETECT("low_latency_offbody"),
    DEVICE_ORIENTATION("device_orientation"),
    MOTION_DETECT("motion"),
    POSE_6DOF("pose_6dof"),
    STATIONARY_DETECT("stationary_detect"),
    MICROPHONE("microphone");

    /**
     * Matched by fromName against config text and used by SensorCollector as the key of its
     * active-sensor maps.
     */
    public String sensorName;
    /**
     * MICROPHONE's code -1000000 fails the >= 0 check in code(), so for that constant the table is
     * scanned again on every call.
     */
    private int cachedCode = -1; // save -1 instead of null
    private static final Map<Integer, SensorType> codeMap;
    static {
        Map<Integer, SensorType> aMap = new HashMap<Integer, SensorType>();
        aMap.put(Sensor.TYPE_ACCELEROMETER, ACCELEROMETER);
        aMap.put(Sensor.TYPE_LINEAR_ACCELERATION, LINEAR_ACCELEROMETER);
        aMap.put(Sensor.TYPE_MAGNETIC_FIELD, MAGNETIC_FIELD);
        aMap.put(Sensor.TYPE_ORIENTATION, ORIENTATION);
        aMap.put(Sensor.TYPE_GYROSCOPE, GYROSCOPE);
        aMap.put(Sensor.TYPE_LIGHT, LIGHT);
        aMap.put(Sensor.TYPE_PRESSURE, PRESSURE);
        aMap.put(Sensor.TYPE_TEMPERATURE, TEMPERATURE);
        aMap.put(Sensor.TYPE_PROXIMITY, PROXIMITY);
        aMap.put(Sensor.TYPE_GRAVITY, GRAVITY);
        aMap.put(Sensor.TYPE_ROTATION_VECTOR, ROTATION_VECTOR);
        aMap.put(Sensor.TYPE_RELATIVE_HUMIDITY, RELATIVE_HUMIDITY);
        aMap.put(Sensor.TYPE_AMBIENT_TEMPERATURE, AMBIENT_TEMPERATURE);

        // Custom sensor
        aMap.put(65536, INTERNAL_TEMPERATURE);

        // These literal codes are added on every SDK level, unlike the guarded platform constants
        // below.
        aMap.put(22, TILT_DETECTOR);
        aMap.put(65537, SENSOR_SYNC);
        aMap.put(25, PICK_UP_GESTURE);
        aMap.put(65539, DOUBLE_TAP);
        aMap.put(27, DEVICE_ORIENTATION);
        aMap.put(65538, DOUBLE_TWIST);

        // API 18, Jelly Bean MR2
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
        {
            aMap.put(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED, MAGNETIC_FIELD_UNCALIBRATED);
            aMap.put(Sensor.TYPE_GAME_ROTATION_VECTOR, GAME_ROTATION_VECTOR);
            aMap.put(Sensor.TYPE_GYROSCOPE_UNCALIBRATED, GYROSCOPE_UNCALIBRATED);
            aMap.put(Sensor.TYPE_SIGNIFICANT_MOTION, SIGNIFICANT_MOTION);

            // API 19, KitKat
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            {
                aMap.put(Sensor.TYPE_STEP_DETECTOR, STEP_DETECTOR);
                aMap.put(Sensor.TYPE_STEP_COUNTER, STEP_COUNTER);
                aMap.put(Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR, GEOMAGNETIC_ROTATION_VECTOR);

                // API 20, KitKat Watch
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    aMap.put(Sensor.TYPE_HEART_RATE, HEART_RATE);

                    // API 24, Nougat
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        aMap.put(Sensor.TYPE_HEART_BEAT, HEART_BEAT);
                        aMap.put(Sensor.TYPE_MOTION_DETECT, MOTION_DETECT);
                        aMap.put(Sensor.TYPE_STATIONARY_DETECT, STATIONARY_DETECT);
                        aMap.put(Sensor.TYPE_POSE_6DOF, POSE_6DOF);

                        // API 26, Oreo
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            aMap.put(Sensor.TYPE_LOW_LATENCY_OFFBODY_DETECT, LOW_LATENCY_OFFBODY_DETECT);
                            aMap.put(Sensor.TYPE_ACCELEROMETER_UNCALIBRATED, ACCELEROMETER_UNCALIBRATED);
                        }
                    }
                }
            }
        }

        // Custom sensor
        aMap.put(-1000000, MICROPHONE);

        codeMap = Collections.unmodifiableMap(aMap);
    }

    SensorType(String name) {
        sensorName = name;
    }

    /**
     * Returns null for any code not in the table, including platform types the enum does not list
     * and types skipped at this SDK level.
     */
    public static SensorType fromCode(int code) {
        return codeMap.get(code);
    }

    /**
     * Runs the text through stripNewlines, then compares it ignoring case against each sensorName
     * and returns the first match, so `Gyroscope` gives GYROSCOPE; a null or empty result, or an
     * unknown name, gives null.
     */
    public static SensorType fromName(String _name) {
        String name = InteractiveAdsUtils.stripNewlines(_name);
        if (name == null || name.isEmpty())
            return null;
        for(SensorType s : SensorType.values()) {
            if (name.equalsIgnoreCase(s.sensorName))
                return s;
        }
        return null;
    }

    /**
     * Searches the table for the entry whose value is this constant; each constant is added at
     * most once, so the key found is its only code.
     */
    public final int code() {
        if (cachedCode >= 0)
            return cachedCode;
        for (Map.Entry<Integer, SensorType> e : codeMap.entrySet())
            if (this == e.getValue())
                return cachedCode = e.getKey();
        // Returned for constants missing from the table, such as WAKE_GESTURE and GLANCE_GESTURE,
        // which are never added, or HEART_RATE below API 20; -2 is not cached, so each call
        // searches again.
        return -2;
    }
}
