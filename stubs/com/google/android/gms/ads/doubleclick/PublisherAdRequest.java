/*
 * Stand-in for Google Mobile Ads' DFP ad request (play-services-ads is not served): a request with
 * no targeting.
 */
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {

    private PublisherAdRequest() {
    }

    public static final class Builder {

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
