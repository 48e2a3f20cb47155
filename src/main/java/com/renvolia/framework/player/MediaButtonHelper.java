package com.renvolia.framework.player;

import android.content.ComponentName;
import android.media.AudioManager;

/** Registers the receiver of hardware media buttons with the platform. */
public class MediaButtonHelper {

    @SuppressWarnings("deprecation")
    public static void registerMediaButtonEventReceiverCompat(AudioManager audioManager, ComponentName receiver) {
        if (audioManager == null || receiver == null) return;
        audioManager.registerMediaButtonEventReceiver(receiver);
    }

    @SuppressWarnings("deprecation")
    public static void unregisterMediaButtonEventReceiverCompat(AudioManager audioManager, ComponentName receiver) {
        if (audioManager == null || receiver == null) return;
        audioManager.unregisterMediaButtonEventReceiver(receiver);
    }
}
