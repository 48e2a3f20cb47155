/*
 * Stores the value of the last item in each metadata batch as the controller's currentMetadata,
 * and ignores details info.
 */
package com.obleno.sdk.interactiveAds;

import com.obleno.sdk.MetadataConnectionListener;
import com.obleno.sdk.MetadataItem;

import java.util.List;
import java.util.Map;

public final class MetadataListener implements MetadataConnectionListener {
    final InteractiveAdsController controller;

    public MetadataListener(InteractiveAdsController interactiveAdsController) {
        this.controller = interactiveAdsController;
    }

    @Override
    public void onMetadata(List<MetadataItem> metadataItems) {
        // The batch must be non-empty, since an empty list makes get(-1) throw.
        controller.currentMetadata = metadataItems.get(metadataItems.size() - 1).value;
    }

    @Override
    public void onReceivedDetailsInfo(Map<String, String> stringStringMap) {

    }
}
