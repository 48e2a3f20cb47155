package com.renvolia.framework.player;

/** Told by AudioFocusHelper when audio focus is gained or lost. */
public interface MusicFocusable {
    void onGainedAudioFocus();

    void onLostAudioFocus(boolean canDuck, boolean wasDucked);
}
