/*
 * Stand-in for Google Mobile Ads' DFP interstitial (play-services-ads is not served and its ad
 * service can't be had here). loadAd asks the DFP stand-in of this machine for an ad of its ad
 * unit: "/dfp/ad" on the host of the app's config URL (the host's setting radioplayer.configUrl),
 * which answers {"creative": image URL, "impression": URL}, or 204 when it has no ad. The listener
 * hears onAdLoaded or onAdFailedToLoad on the main thread. show opens the ad full screen in
 * AdActivity, which reports the impression and tells onAdClosed when the user closes it.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdListener;

import org.json.JSONObject;

import java.net.URI;
import java.net.URLEncoder;

public final class PublisherInterstitialAd {
    /** The error codes of AdRequest. */
    private static final int ERROR_CODE_NETWORK_ERROR = 2;
    private static final int ERROR_CODE_NO_FILL = 3;
    private static final String HOST_SETTING = "radioplayer.configUrl";

    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private String creativeUrl;
    private String impressionUrl;
    private boolean loaded;

    public PublisherInterstitialAd(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(PublisherAdRequest request) {
        loaded = false;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int error = ERROR_CODE_NO_FILL;
            JSONObject ad = null;
            try {
                final String host = System.getProperty(HOST_SETTING);
                if (host != null && adUnitId != null) {
                    final String answer = new String(AdActivity.fetch(URI.create(host).resolve("/dfp/ad?unit=" + URLEncoder.encode(adUnitId, "UTF-8")).toString()), "UTF-8");
                    ad = answer.isEmpty() ? null : new JSONObject(answer);
                }
            } catch (Exception e) {
                error = ERROR_CODE_NETWORK_ERROR;
            }
            final JSONObject loadedAd = ad;
            final int failure = error;
            main.post(() -> {
                if (loadedAd != null) {
                    creativeUrl = loadedAd.optString("creative");
                    impressionUrl = loadedAd.optString("impression");
                    loaded = true;
                    if (adListener != null) adListener.onAdLoaded();
                } else if (adListener != null) {
                    adListener.onAdFailedToLoad(failure);
                }
            });
        }, "dfp-ad").start();
    }

    /**
     * Shows the loaded ad full screen; an ad is shown once.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdActivity.showing = this;
        context.startActivity(new Intent(context, AdActivity.class)
                .putExtra(AdActivity.EXTRA_CREATIVE, creativeUrl)
                .putExtra(AdActivity.EXTRA_IMPRESSION, impressionUrl)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** AdActivity's report that the ad was closed. */
    public void closed() {
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
