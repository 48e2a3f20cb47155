package com.obleno.sdk.player;

/**
 * The least a player offers the SDK: its position, which times metadata, impressions and
 * interactive dialogs.
 */
public interface OblenoSimpleMediaPlayer {
    /** Milliseconds. */
    long getCurrentPosition();
}
