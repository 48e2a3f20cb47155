/*
 * Shows a companion ad inside a frame layout, as a web page, as inline HTML or as a fetched image,
 * and reports its progress to an OblenoCompanionListener. loadAd and loadUrl store the URLs and
 * check that the view is active and the app is in the foreground. They then build a hidden
 * pendingView on the main thread; when its content is ready it becomes currentView and the old
 * view is removed. Load errors and timeouts are reported and then retried through loadUrl with the
 * fallback URL. The volatile state field moves between the ViewState values, and a request with no
 * URL at all sends the view out of context.
 */
package com.obleno.sdk.companionView;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obleno.sdk.OblenoBaseView;
import com.obleno.sdk.OblenoSDK;
import com.obleno.sdk.ads.AdDataImpl;
import com.obleno.sdk.ads2.CompanionAdManager;
import com.obleno.sdk.csapi.OblenoAdResponse;
import com.obleno.sdk.csapi.adinfo.c.companions.CompanionAd;
import com.obleno.sdk.csapi.tracking.TrackingEvent;
import com.obleno.sdk.csapi.tracking.VideoEventTracker;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.util.FetchCallback;
import com.obleno.sdk.util.UrlFetchTask;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.Locale;

public class OblenoCompanionView extends OblenoBaseView {
    /**
     * URL of the companion resource, set by prepareRequest on every request; for HTML resources it
     * holds the markup itself, not a link.
     */
    public String companionUrl;
    /**
     * The child view now on screen; replaced only after a newer view has finished loading and been
     * shown.
     */
    View currentView;
    OblenoCompanionListener companionListener;
    public String fallbackUrl;
    String logTag;
    /**
     * The hidden child view that is still loading; any earlier pending view is removed before a
     * new one is built, so at most one exists.
     */
    View pendingView;
    /**
     * Held weakly so this view does not keep the ad data alive; getAdData returns null once it has
     * been collected or after loadUrl clears it.
     */
    private WeakReference<AdDataImpl> adDataRef;
    private boolean preprocessHtml;
    /**
     * The fetch in progress for non-HTML resources; responseCallback sets it back to null when a
     * result arrives.
     */
    private UrlFetchTask resourceLoader;
    /**
     * Cleared through setInactive; prepareRequest rejects every request while this is false.
     */
    private volatile boolean active;
    /**
     * One of the ViewState constants; volatile because it is read by isInState and written from
     * posted main-thread tasks.
     */
    volatile int state;
    FetchCallback responseCallback;

    // Constructor for instantiating the view from code.
    public OblenoCompanionView(final Context context) {
        this(context, null);
    }

    // Constructor used by Android to inflate the view from XML.
    public OblenoCompanionView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The fetch callback is built before setup runs, so it is ready before any load can be
     * started.
     */
    public OblenoCompanionView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.logTag = this.getClass().getSimpleName();
        this.preprocessHtml = true;
        this.active = true;
        this.state = ViewState.IDLE;
        this.responseCallback = new FetchCallback() {
            @Override
            public void onResult(final UrlFetchTask.FetchResult result) {
                // The fetch is over, so the reference is dropped before the result is handled.
                OblenoCompanionView.this.resourceLoader = null;
                // The result is handled on the main thread, because the views below must be
                // created and changed there.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        final int statusCode = result.statusCode;
                        final String contentType = result.contentType;
                        final Object body = result.body;
                        final String contentEncoding = result.contentEncoding;
                        // Any status other than 200 is handed to handleLoadError; a status of -2
                        // is reported there as a timeout.
                        if (statusCode != HttpURLConnection.HTTP_OK) {
                            OblenoCompanionView.this.handleLoadError(statusCode);
                            return;
                        }
                        // A content type containing "image" marks the body as a Bitmap; any other
                        // type is treated as a String to render as a page.
                        if (contentType != null && contentType.toLowerCase(Locale.ROOT).contains("image")) {
                            try {
                                // An earlier pending view is dropped first, so that if
                                // createImageView throws, pendingView stays null and the error
                                // path below is taken.
                                OblenoCompanionView.this.removeQuietly(OblenoCompanionView.this.pendingView);
                                OblenoCompanionView.this.pendingView = null;
                                OblenoCompanionView.this.pendingView = OblenoCompanionView.this.createImageView((Bitmap) body);
                            } catch (Exception ex) {
                                Logger.log(LoggingBehavior.ERRORS, OblenoCompanionView.this.logTag, "Could not display image with reason: " + ex.getClass().getSimpleName() + ": " + ex.getMessage());
                            }
                            if (OblenoCompanionView.this.pendingView != null) {
                                // The new image is shown and brought to the front before the old
                                // view is removed, so the area is never left empty.
                                OblenoCompanionView.this.showView(OblenoCompanionView.this.pendingView);
                                OblenoCompanionView.this.removeQuietly(OblenoCompanionView.this.currentView);
                                OblenoCompanionView.this.currentView = OblenoCompanionView.this.pendingView;
                                OblenoCompanionView.this.pendingView = null;
                                OblenoCompanionView.this.handlePageFinished();
                                OblenoCompanionView.this.trackImpression();
                            } else {
                                OblenoCompanionView.this.handleLoadError(statusCode);
                            }
                        } else {
                            OblenoCompanionView.this.removeQuietly(OblenoCompanionView.this.pendingView);
                            // The page is loaded with the companion URL as its base and with the
                            // response's own content type and encoding; promotion to currentView
                            // happens later in onProgressChanged.
                            OblenoCompanionView.this.pendingView = OblenoCompanionView.this.createWebView();
                            ((WebView) OblenoCompanionView.this.pendingView).loadDataWithBaseURL(OblenoCompanionView.this.companionUrl, (String) body, contentType, contentEncoding, null);
                        }
                        // Runs after both the image and the page branch, including after a failed
                        // image, but not after a non-200 status, which returns early.
                        OblenoCompanionView.this.updateClickListener();
                    }
                });
            }
        };
        this.setup();
    }

    /**
     * Builds the image as a hidden, full-size child that fills the frame with center crop; it
     * stays GONE until showView makes it visible.
     */
    private ImageView createImageView(final Bitmap imageBitmap) {
        final ImageView view = new ImageView(this.getContext());
        view.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setVisibility(View.GONE);
        view.setImageBitmap(imageBitmap);
        this.addView(view);
        return view;
    }

    /**
     * Resets the ad reference and both URLs, but leaves the child views in place.
     */
    private void clearState() {
        this.adDataRef = null;
        this.companionUrl = null;
        this.fallbackUrl = null;
    }

    void showView(final View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            // Bringing the view to the front makes it draw over the view it is replacing until
            // that one is removed.
            view.bringToFront();
        }
    }

    /**
     * A failed fetch removes the click-through, tells the listener, and then tries the fallback
     * URL.
     */
    private void handleLoadError(final int statusCode) {
        this.setOnClickListener(null);
        String generalErrorReason = "General Error";
        if (statusCode == -2) {
            generalErrorReason = "The request timed out! timeout= " + CompanionAdManager.defaultTimeout + " ms. ";
        }
        this.reportError(generalErrorReason, this.companionUrl);
        this.reloadFallback();
    }

    /**
     * Stops a web view's loading before it is removed and logs any Throwable instead of passing it
     * on, so a cleanup step never stops the caller.
     */
    void removeQuietly(final View view) {
        if (view != null) {
            try {
                if (view instanceof WebView) {
                    ((WebView)view).stopLoading();
                }
                this.removeView(view);
            }
            catch (final Throwable t) {
                Logger.log(LoggingBehavior.ERRORS, this.logTag, t.getClass().getSimpleName() + ": " + t.getMessage());
            }
        }
    }

    /**
     * The listener may handle the URL itself by returning true from
     * shouldOverrideCompanionClickThroughUrl; otherwise, or with no listener, the URL is opened
     * with an ACTION_VIEW intent.
     */
    void handleClickThrough(final String url) {
        final OblenoCompanionListener companionListener = this.companionListener;
        boolean openExternally = false;
        if (companionListener == null) {
            openExternally = true;
        }
        else if (!companionListener.shouldOverrideCompanionClickThroughUrl(this, url)) {
            openExternally = true;
        }
        if (openExternally) {
            // Null and empty URLs are only logged, because Uri.parse needs a string and an empty
            // link has nowhere to go.
            if (url != null && !url.isEmpty()) {
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    this.getContext().startActivity(intent);
                }
                catch (final ActivityNotFoundException ex) {
                    Logger.log(LoggingBehavior.ERRORS, this.logTag, "ActivityNotFoundException! Could not start native intent with url = " + url);
                }
                catch (final Exception ex2) {
                    Logger.log(LoggingBehavior.ERRORS, this.logTag, "Could not start native intent with url = " + url + " with exception: " + ex2.toString());
                }
            }
            else {
                Logger.log(LoggingBehavior.ERRORS, this.logTag, "Could not start native intent. Invalid URL!!!");
            }
        }
    }

    /**
     * Returns true and sends the view out of context only when every argument is null; an empty
     * string counts as present, and an empty argument list counts as all null.
     */
    private boolean clearIfNoUrls(final String... array) {
        for (int i = 0; i < array.length; ++i) {
            if (array[i] != null) {
                return false;
            }
        }
        this.clearState();
        this.handleOutOfContext();
        return true;
    }

    final void reloadFallback() {
        // Both URLs must be set; loadUrl(null, fallback) stores a null companionUrl, so a failure
        // of the fallback finds this test false.
        if (this.fallbackUrl != null && this.companionUrl != null) {
            // If the fallback itself fails, it is not loaded again; the error is only reported.
            this.loadUrl(null, this.fallbackUrl);
            Logger.log(LoggingBehavior.INFORMATIONAL, this.logTag, "reloading Companion View with the fallback URL");
        }
        else {
            Logger.log(LoggingBehavior.INFORMATIONAL, this.logTag, "reload Companion View failed. No fallback URL");
        }
    }

    /**
     * Marks the view as displayed and tells the listener, using the companion URL or, when that is
     * null, the fallback URL.
     */
    void handlePageFinished() {
        this.state = ViewState.DISPLAYED;
        final String companionResourceURL = this.getCompanionResourceURL();
        Logger.log(LoggingBehavior.INFORMATIONAL, this.logTag, "onPageFinished with url = " + companionResourceURL);
        if (this.companionListener != null) {
            Logger.log(LoggingBehavior.INFORMATIONAL, this.logTag, "oblenoCompanionViewDidDisplayAd with url = " + companionResourceURL);
            this.companionListener.onCompanionViewDidDisplayAd(this);
        }
    }

    /**
     * Marks the view as loading and tells the listener a load is about to begin.
     */
    void handlePageStarted(final String url) {
        this.state = ViewState.LOADING;
        Logger.log(LoggingBehavior.INFORMATIONAL, this.logTag, "onPageStarted with url = " + url);
        if (this.companionListener != null) {
            this.companionListener.onCompanionViewWillLoadAd(this);
        }
    }

    /**
     * Stores both URLs before any check, so even a rejected request replaces the previous URLs.
     */
    private boolean prepareRequest(final String companionUrl, final String fallbackUrl) {
        this.companionUrl = companionUrl;
        this.fallbackUrl = fallbackUrl;
        // A missing companion URL is logged as a bad request unless the view is a fallback banner,
        // that is, only a fallback URL is set.
        if ((this.companionUrl == null || this.companionUrl.isEmpty()) && !this.isFallbackBanner()) {
            Logger.log(LoggingBehavior.ERRORS, this.logTag, "companion_request", Logger.Category.CB_ADS, "bad url request");
        }
        // When inactive or in the background, the shown content is cleared and false stops the
        // caller from loading anything.
        if (!this.active || !OblenoSDK.isAppOnForeground()) {
            this.clearViews();
            if (!OblenoSDK.isAppOnForeground()) {
                Logger.log(LoggingBehavior.INFORMATIONAL, this.logTag, "companion view request is ignored because the app is in background");
            }
            return false;
        }
        return true;
    }

    private void clearViews() {
        // Posted to the main thread because views may only be removed there, and because callers
        // such as prepareRequest are not known to run there.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                OblenoCompanionView.this.setOnClickListener(null);
                OblenoCompanionView.this.removeQuietly(OblenoCompanionView.this.currentView);
                OblenoCompanionView.this.currentView = null;
                OblenoCompanionView.this.removeQuietly(OblenoCompanionView.this.pendingView);
                OblenoCompanionView.this.pendingView = null;
            }
        });
    }

    /**
     * An impression is tracked only while the ad data is still reachable and has a first
     * companion.
     */
    private void trackImpression() {
        final AdDataImpl adData = this.getAdData();
        if (adData != null) {
            final CompanionAd firstCompanion = adData.getFirstCompanion();
            // The cast assumes the ad response is an OblenoAdResponse; adInfo is used as the
            // tracker.
            final VideoEventTracker tracker = ((OblenoAdResponse) adData.getAdResponse()).adInfo;
            if (firstCompanion != null) {
                tracker.trackCompanionCreativeView(new TrackingEvent("AdImpression"));
            }
        }
    }

    /**
     * Shared path for plain URL loads; the companion URL wins and the fallback URL is used only
     * when the companion URL is null.
     */
    private void loadCompanionUrl(final String companionUrl, final String fallbackUrl) {
        if (this.clearIfNoUrls(companionUrl, fallbackUrl)) {
            return;
        }
        if (this.prepareRequest(companionUrl, fallbackUrl)) {
            // For example, (null, "f") loads "f", while ("c", "f") loads "c" and keeps "f" for
            // reloadFallback.
            final String url = companionUrl == null ? fallbackUrl : companionUrl;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    OblenoCompanionView.this.removeQuietly(OblenoCompanionView.this.pendingView);
                    OblenoCompanionView.this.pendingView = OblenoCompanionView.this.createWebView();
                    ((WebView) OblenoCompanionView.this.pendingView).loadUrl(url);
                    // Called right after loadUrl, so state becomes LOADING before any page
                    // callback can set it to DISPLAYED.
                    OblenoCompanionView.this.handlePageStarted(url);
                }
            });
        }
    }

    /**
     * Moves the view to OUT_OF_CONTEXT, clears its child views and tells the listener on the main
     * thread.
     */
    private void handleOutOfContext() {
        // Returning here keeps the listener from being notified twice.
        if (this.isInState(OblenoCompanionView.ViewState.IDLE, OblenoCompanionView.ViewState.OUT_OF_CONTEXT)) {
            return;
        }
        this.state = ViewState.OUT_OF_CONTEXT;
        this.clearViews();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (OblenoCompanionView.this.companionListener != null) {
                    OblenoCompanionView.this.companionListener.onCompanionViewOutOfContext(OblenoCompanionView.this);
                }
            }
        });
        Logger.log(LoggingBehavior.INFORMATIONAL, this.logTag, "outOfContext view = " + this.toString());
    }

    /**
     * Logs the failure and passes the description and failing URL to the listener, if there is
     * one.
     */
    final void reportError(final String description, final String failingUrl) {
        Logger.log(LoggingBehavior.INFORMATIONAL, this.logTag, "onReceivedError error =" + description + "failingUrl = " + failingUrl);
        if (this.companionListener != null) {
            this.companionListener.onCompanionViewDidFailToDisplay(this, description, failingUrl);
        }
    }

    /**
     * Builds a hidden web view with JavaScript on and wide-viewport overview mode at initial scale
     * 1, so pages are fitted to the view's width.
     */
    WebView createWebView() {
        final WebView webView = new WebView(this.getContext());
        webView.setInitialScale(1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(final WebView webView, final int newProgress) {
                // At full progress, a web view that is not yet current takes over from the old
                // one; the identity check keeps later 100 reports for the same view from firing
                // the display and impression again.
                if (newProgress == 100 && OblenoCompanionView.this.currentView != webView) {
                    OblenoCompanionView.this.removeQuietly(OblenoCompanionView.this.currentView);
                    OblenoCompanionView.this.currentView = webView;
                    OblenoCompanionView.this.showView(OblenoCompanionView.this.currentView);
                    OblenoCompanionView.this.pendingView = null;
                    OblenoCompanionView.this.handlePageFinished();
                    OblenoCompanionView.this.trackImpression();
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            // True from the start of each page until onPageFinished; the timeout task reads it
            // 5000 ms later.
            private boolean loading = true;

            @Override
            public void onPageFinished(final WebView webView, final String url) {
                this.loading = false;
            }

            @Override
            public void onPageStarted(final WebView webView, final String url, final Bitmap favicon) {
                this.loading = true;
                // Reports a timeout if the page is still loading after 5 seconds.
                if (!OblenoCompanionView.this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loading) {
                            webView.stopLoading();
                            OblenoCompanionView.this.reportError("The request timed out! timeout= 5000 ms. ", url);
                            OblenoCompanionView.this.reloadFallback();
                        }
                    }
                }, 5000L)) {
                    Logger.log(LoggingBehavior.ERRORS, OblenoCompanionView.this.logTag, "Error creating the timeout!!!");
                }
            }

            @Override
            public void onReceivedError(final WebView webView, final int errorCode, final String description, final String failingUrl) {
                OblenoCompanionView.this.reportError(description, failingUrl);
                OblenoCompanionView.this.reloadFallback();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView webView, final WebResourceRequest webResourceRequest) {
                // Favicon requests from subframes get an empty image/png response, so the web view
                // does not fetch them from the network.
                if (!webResourceRequest.isForMainFrame() && "/favicon.ico".equalsIgnoreCase(webResourceRequest.getUrl().getPath())) {
                    try {
                        return new WebResourceResponse("image/png", null, null);
                    } catch (Exception e) {
                        Logger.log(LoggingBehavior.ERRORS, OblenoCompanionView.this.logTag, e.getClass().getSimpleName() + ": " + e.getMessage());
                    }
                }
                return null;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView webView, final String url) {
                // Same as above for the older callback, which only has the URL string, so any URL
                // containing "/favicon.ico" is matched.
                if (url.toLowerCase(Locale.ROOT).contains("/favicon.ico")) {
                    try {
                        return new WebResourceResponse("image/png", null, null);
                    } catch (Exception e) {
                        Logger.log(LoggingBehavior.ERRORS, OblenoCompanionView.this.logTag, e.getClass().getSimpleName() + ": " + e.getMessage());
                    }
                }
                return null;
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
                // javascript: URLs run inside the page; every other navigation is treated as a
                // click-through and cancelled here by returning true.
                if (url.startsWith("javascript:")) {
                    return false;
                }
                OblenoCompanionView.this.handleClickThrough(url);
                return true;
            }
        });
        webView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        webView.setVisibility(View.GONE);
        this.addView(webView);
        return webView;
    }

    /**
     * Sets the click-through to the first companion's URL; with ad data but no companion the
     * current listener is left as it is, and without ad data it is cleared.
     */
    private void updateClickListener() {
        final AdDataImpl adData = this.getAdData();
        if (adData != null) {
            final CompanionAd firstCompanion = adData.getFirstCompanion();
            if (firstCompanion != null) {
                this.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        OblenoCompanionView.this.handleClickThrough(firstCompanion.getClickThrough());
                    }
                });
            }
        }
        else {
            this.setOnClickListener(null);
        }
    }

    /**
     * adData must not be null; with no first companion the call returns without changing anything.
     */
    public final void loadAd(final AdDataImpl adData, final String fallbackUrl) {
        final CompanionAd firstCompanion = adData.getFirstCompanion();
        if (firstCompanion == null) {
            return;
        }
        this.adDataRef = new WeakReference<AdDataImpl>(adData);
        // For HTML resources this field holds the markup itself, while the other types are fetched
        // from the URL in getCompanionInfo.
        final String resourceUrl = firstCompanion.resourceUrl;
        final CompanionAd.ResourceType resourceType = firstCompanion.getResourceType();
        final String fetchUrl = firstCompanion.getCompanionInfo().resourceUrl;
        if (this.prepareRequest(resourceUrl, fallbackUrl)) {
            String s = resourceUrl;
            switch (resourceType) {
                case HTML_RESOURCE: {
                    // For example, "<div>x</div>" is wrapped in an html page with a zero-margin
                    // centered body, and then a viewport meta tag is added after the first
                    // "<head>". Markup that already starts with the case-sensitive "<html>" is
                    // left unwrapped and only gets the meta tag if it has a "<head>" tag.
                    if (this.preprocessHtml) {
                        String html = resourceUrl;
                        if (resourceUrl != null) {
                            html = resourceUrl;
                            if (resourceUrl.length() > 0) {
                                html = resourceUrl.trim();
                                if (!html.startsWith("<html>")) {
                                    html = "<html><head></head><body style='padding:0;margin:0;text-align:center'>" + html + "</body></html>";
                                }
                            }
                        }
                        String replaceFirst = html;
                        if (html != null) {
                            replaceFirst = html;
                            if (html.length() > 0) {
                                replaceFirst = html.replaceFirst("<head>", "<head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\"/>");
                            }
                        }
                        s = replaceFirst;
                    }
                    // An HTML resource with no markup and no fallback URL sends the view out of
                    // context instead of loading.
                    if (!this.clearIfNoUrls(s, fallbackUrl)) {
                        final String htmlData = s;
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                OblenoCompanionView.this.removeQuietly(OblenoCompanionView.this.pendingView);
                                OblenoCompanionView.this.pendingView = OblenoCompanionView.this.createWebView();
                                ((WebView) OblenoCompanionView.this.pendingView).loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
                            }
                        });
                        break;
                    }
                    break;
                }
                default: {
                    // Image and other resources are fetched outside the WebView, and
                    // responseCallback decides how to show the body from its content type.
                    this.resourceLoader = UrlFetchTask.start(fetchUrl, this.responseCallback, this.companionUrl);
                    break;
                }
            }
            // This is posted even when the HTML branch went out of context, so the state can move
            // from OUT_OF_CONTEXT back to LOADING.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    OblenoCompanionView.this.handlePageStarted(OblenoCompanionView.this.companionUrl);
                }
            });
        }
    }

    /**
     * Drops the ad reference first, so clicks and impressions are no longer tied to earlier ad
     * data.
     */
    public final void loadUrl(final String companionUrl, final String fallbackUrl) {
        this.adDataRef = null;
        this.loadCompanionUrl(companionUrl, fallbackUrl);
    }

    public AdDataImpl getAdData() {
        if (this.adDataRef != null) {
            return this.adDataRef.get();
        }
        return null;
    }

    public OblenoCompanionListener getCompanionListener() {
        return this.companionListener;
    }

    /**
     * Returns the companion URL when set, else the fallback URL, which may also be null.
     */
    public String getCompanionResourceURL() {
        if (this.companionUrl != null) {
            return this.companionUrl;
        }
        return this.fallbackUrl;
    }

    public boolean isActive() {
        return this.active;
    }

    /**
     * True only when a non-empty fallback URL is set and the companion URL is null.
     */
    public boolean isFallbackBanner() {
        return this.fallbackUrl != null && !this.fallbackUrl.isEmpty() && this.companionUrl == null;
    }

    /**
     * Returns true when the current state equals any of the given values; with no values it
     * returns false.
     */
    public boolean isInState(final int... array) {
        final int state = this.state;
        final boolean b = false;
        final int length = array.length;
        int i = 0;
        boolean b2;
        while (true) {
            b2 = b;
            if (i >= length) {
                break;
            }
            if (state == array[i]) {
                b2 = true;
                break;
            }
            ++i;
        }
        return b2;
    }

    public boolean isPreprocessingHTMLResource() {
        return this.preprocessHtml;
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setCompanionListener(final OblenoCompanionListener companionListener) {
        this.companionListener = companionListener;
    }

    /**
     * True blocks later requests in prepareRequest.
     */
    public void setInactive(final boolean inactive) {
        this.active = !inactive;
    }

    public void setPreprocessingHTMLResource(final boolean preprocessHtml) {
        this.preprocessHtml = preprocessHtml;
    }

    @Override
    public final void setup() {
        if (this.isInEditMode()) {
            return;
        }
        super.setup();
    }

    /**
     * Holds the int state codes kept in the state field; STATES lists all four of them.
     */
    public static final class ViewState {
        public static final int DISPLAYED = 2;
        public static final int IDLE = 1;
        public static final int LOADING = 3;
        public static final int OUT_OF_CONTEXT = 4;
        private static final int[] STATES;

        static {
            STATES = new int[] { IDLE, DISPLAYED, LOADING, OUT_OF_CONTEXT };
        }

        protected ViewState() {
        }
    }
}
