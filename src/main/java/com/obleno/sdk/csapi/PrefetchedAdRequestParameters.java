/*
 * Request parameters carrying one value and an ad source, client-side by default.
 */
package com.obleno.sdk.csapi;

import com.obleno.sdk.AdData;

public final class PrefetchedAdRequestParameters extends AdRequestParameters {

    public String parameterValue;
    public AdData.AdType adSource = AdData.AdType.CLIENT_SIDE;
}
