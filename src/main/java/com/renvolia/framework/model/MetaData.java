package com.renvolia.framework.model;

/**
 * One piece of stream metadata (e.g. an ICY StreamTitle) and when it arrived, in epoch ms.
 */
public class MetaData {

    public final String metadata;
    public final long timestamp;

    public MetaData(String metadata, long timestamp) {
        this.metadata = metadata;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return metadata;
    }
}
