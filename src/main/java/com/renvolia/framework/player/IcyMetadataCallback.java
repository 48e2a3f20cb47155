package com.renvolia.framework.player;

/** Told the stream title each time an ICY (Shoutcast) stream sends one. */
public interface IcyMetadataCallback {
    void playerMetadata(String metadata);
}
