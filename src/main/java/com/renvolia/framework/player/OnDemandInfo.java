package com.renvolia.framework.player;

/** The saved position and duration (ms) of an on-demand item. */
public class OnDemandInfo {
    public int position;
    public int duration;

    public OnDemandInfo(int position, int duration) {
        this.position = position;
        this.duration = duration;
    }
}
