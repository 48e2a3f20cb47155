/*
 * Holds the receiver class that opened-notification broadcasts are forwarded to, and starts GCM
 * registration through init when the stored registration id is null or empty.
 */
package com.valdedex.emitter.push;

import android.content.Context;
import android.text.TextUtils;

import com.valdedex.emitter.gcm.R1GCMManager;

/**
 * Singleton pattern class for R1Push API
 */
public class R1PushManager {
    private static R1PushManager pushManager = new R1PushManager();

    private boolean pushEnabled;

    /**
     * When null, R1PushBroadcastReceiver records opens but forwards nothing.
     */
    private Class<?> intentReceiver;

    private R1PushManager() {
    }

    public static R1PushManager getInstance() {
        return pushManager;
    }

    public Class<?> getIntentReceiver() {
        return intentReceiver;
    }

    public void setIntentReceiver(Class<?> intentReceiver) {
        this.intentReceiver = intentReceiver;
    }


    public void init(Context context) {
        // A non-empty registration id skips registration; an id cleared to "" by a sender id
        // change makes this register again.
        if (TextUtils.isEmpty(R1PushConfig.getInstance(context).getGCMRegistationId())) {
            R1GCMManager.getGcmManager(context).register();
        }
    }


}
