/*
 * Stand-in for Google Mobile Ads' full-screen ad screen (play-services-ads is not served): shows
 * the creative of the interstitial being shown, with a close button; when it first shows, it
 * reports the ad's impression to its ad server; once closed (the button or back), it tells the
 * interstitial, whose listener hears onAdClosed.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AdActivity extends Activity {
    public static final String EXTRA_CREATIVE = "creative";
    public static final String EXTRA_IMPRESSION = "impression";

    /** The interstitial this screen shows. */
    public static PublisherInterstitialAd showing;

    private PublisherInterstitialAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = showing;
        final FrameLayout frame = new FrameLayout(this);
        frame.setBackgroundColor(Color.BLACK);
        final ImageView creative = new ImageView(this);
        creative.setScaleType(ImageView.ScaleType.FIT_CENTER);
        frame.addView(creative, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        final Button close = new Button(this);
        close.setText("\u2715");
        close.setOnClickListener(v -> finish());
        frame.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(frame);

        final String creativeUrl = getIntent().getStringExtra(EXTRA_CREATIVE);
        final String impressionUrl = savedInstanceState == null ? getIntent().getStringExtra(EXTRA_IMPRESSION) : null;
        new Thread(() -> {
            try {
                if (impressionUrl != null && !impressionUrl.isEmpty()) {
                    fetch(impressionUrl);
                }
                final byte[] image = fetch(creativeUrl);
                final Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
                runOnUiThread(() -> creative.setImageBitmap(bitmap));
            } catch (IOException e) {
                // the creative stays blank; the ad can still be closed
            }
        }, "dfp-creative").start();
    }

    @Override
    public void finish() {
        super.finish();
        if (ad != null) {
            if (showing == ad) {
                showing = null;
            }
            final PublisherInterstitialAd closed = ad;
            ad = null;
            closed.closed();
        }
    }

    /** The body of a GET of url. */
    public static byte[] fetch(String url) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                final byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
