package com.obleno.sdk.core;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * The device's advertising id and its limit-ad-tracking setting, from Google Play services; must
 * not run on the main thread.
 */
final class AdvertisingIdHelper {

    private AdvertisingIdHelper() {
    }

    static String getAdvertisingId(Context context) throws Exception {
        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        return info.getId() != null ? info.getId() : "";
    }

    static boolean isTrackingEnabled(Context context) throws Exception {
        return !AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled();
    }
}
