package com.renvolia.framework.player;

public interface AudioEventListener {
    void audioEventReceived(AudioEvent e);
}
