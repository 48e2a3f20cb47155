/*
 * Callback that receives each raw sensor event from SensorCollector along with its SensorType.
 */
package com.obleno.sdk.sensor.sonar;

import android.hardware.SensorEvent;

import com.obleno.sdk.sensor.SensorType;

public interface SensorDataListener {
    void onSensorData(SensorType type, SensorEvent data);
}
