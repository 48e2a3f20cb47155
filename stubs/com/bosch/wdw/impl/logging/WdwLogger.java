// Stand-in for the missing part of the wrong-way-driver (com.bosch.wdw) client: its logger, writing to android.util.Log at or above its level.
package com.bosch.wdw.impl.logging;

import android.util.Log;

public final class WdwLogger {
    private static final WdwLogger INSTANCE = new WdwLogger();

    private volatile int level = Log.INFO;

    public static WdwLogger getInstance() {
        return INSTANCE;
    }

    /** The lowest android.util.Log priority that is written. */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void debug(String tag, String message) {
        if (level <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    public void warn(String tag, String message) {
        if (level <= Log.WARN) {
            Log.w(tag, message);
        }
    }
}
