package com.valdedex.geofence_sdk.log;

import android.util.Log;

/**
 * Logs under the name of the class that uses it.
 */
public class OutputLogger {
    private final String tag;

    public OutputLogger(String name) {
        this.tag = name.substring(name.lastIndexOf('.') + 1);
    }

    public void info(String message) {
        Log.i(tag, message);
    }

    public void error(String message) {
        Log.e(tag, message);
    }

    public void debug(String message) {
        Log.d(tag, message);
    }
}
