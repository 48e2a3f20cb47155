package com.obleno.sdk;

import com.obleno.sdk.player.OblenoSimpleMediaPlayer;

/**
 * Per-playback options handed to OblenoSDK.decorateURL: live reporting, the player whose
 * position times the metadata, and the listener that receives it.
 */
public class OblenoPlaybackSessionConfiguration {
    public boolean enableLiveReporting;
    public OblenoSimpleMediaPlayer player;
    public MetadataConnectionListener listener;
}
