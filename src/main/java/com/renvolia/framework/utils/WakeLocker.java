package com.renvolia.framework.utils;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds one partial wake lock for the app while a receiver (e.g. an alarm) does its work.
 */
public final class WakeLocker {

    private static final long MAX_HOLD_MS = 60 * 1000L;
    private static PowerManager.WakeLock wakeLock;

    private WakeLocker() {
    }

    public static synchronized void acquire(Context context) {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            return;
        }
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, context.getPackageName() + ":WakeLock");
        wakeLock.acquire(MAX_HOLD_MS);
    }

    public static synchronized void release() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
    }
}
