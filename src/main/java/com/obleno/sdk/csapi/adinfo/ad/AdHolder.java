/*
 * Holds one AdInfoStore reference, set at construction and never exposed.
 */
package com.obleno.sdk.csapi.adinfo.ad;

import com.obleno.sdk.csapi.adinfo.ad.data.AdInfoStore;

public final class AdHolder {
    private AdInfoStore ad;

    public AdHolder(final AdInfoStore ad) {
        this.ad = ad;
    }
}
