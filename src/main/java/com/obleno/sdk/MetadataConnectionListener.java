package com.obleno.sdk;

import java.util.List;
import java.util.Map;

/**
 * Receives the metadata items and the details that the live metadata connection delivers.
 */
public interface MetadataConnectionListener {
    void onMetadata(List<MetadataItem> items);

    void onReceivedDetailsInfo(Map<String, String> details);
}
