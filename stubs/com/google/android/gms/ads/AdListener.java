/*
 * Stand-in for Google Mobile Ads' AdListener (play-services-ads is not served): what an ad tells
 * its app, here that it loaded, failed to load, or was closed.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
