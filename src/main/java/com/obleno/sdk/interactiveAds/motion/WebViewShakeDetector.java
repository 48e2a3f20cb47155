package com.obleno.sdk.interactiveAds.motion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveEvent;

public final class WebViewShakeDetector extends ShakeDetectorBase {
    WebView webView;

    public WebViewShakeDetector(final Context context, final InteractiveEvent event, final String url) {
        super(context, event);

        // The WebView is created on the main looper, so webView stays null until the posted task
        // runs; stop called before then does nothing.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                webView = new WebView(context);
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                // The URL is loaded before the custom client is set, so navigations that happen
                // before setWebViewClient do not reach the interceptor.
                webView.loadUrl(url);

                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String source) {}
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (url.startsWith("mraid://shakeDetected")) {
                            onShakeDetected();
                            return true;
                        }
                        if (url.startsWith("mraid://shakeError")) {
                            reportError("Could not detect shake");
                            return true;
                        }
                        return false;
                    }
                });
            }
        });
    }

    @Override
    public final void start() {
    }

    @Override
    public final void stop() {
        // Asks the page to stop detecting, then drops the reference; a second call does nothing
        // because webView is then null.
        final WebView view = this.webView;
        if (view == null) {
            return;
        }
        view.loadUrl("javascript:stopDetecting()");
        this.webView = null;
    }
}
