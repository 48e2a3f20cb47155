package com.renvolia.framework.player;

import android.media.AudioManager;

/** Registers a lock-screen remote control client with the platform. */
public class RemoteControlHelper {

    @SuppressWarnings("deprecation")
    public static void registerRemoteControlClient(AudioManager audioManager, RemoteControlClientCompat client) {
        if (audioManager == null || client == null) return;
        audioManager.registerRemoteControlClient(client.getActualRemoteControlClient());
    }
}
