/*
 * Ad subtype whose constructor marks it non-linear and which adds three string fields and an
 * AdSource field, all starting null.
 */
package com.obleno.sdk.csapi.adinfo.vo;

public final class NonLinearAd extends Ad {
    public NonLinearAd() {
        super.linear = false;
    }

    public String vastVersion;
    public String adSystemName;
    public String vastAdTagUri;

    public AdSource adVerification;

}
