package com.renvolia.framework.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The framework's stream and event tracking. Each tracker can be switched off (e.g. when the user
 * opts out); Google's goes through Firebase Analytics. The app has no Flurry, Webtrends or AIM
 * tracker to hand, so those flags gate nothing here.
 */
public class Analytics {

    public boolean useGoogleAnalytics = true;
    public boolean useFlurryAnalytics = true;
    public boolean useAimAnalytics = true;
    public boolean useWebtrendsAnalytics = true;

    private final Context context;

    public Analytics(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void sendAnalyticsStreamStart(String id) {
        Bundle params = new Bundle();
        params.putString("stream_id", id);
        log("stream_start", params);
    }

    public void sendAnalyticsStreamStop(String id) {
        Bundle params = new Bundle();
        params.putString("stream_id", id);
        log("stream_stop", params);
    }

    public void sendAnalyticsEvent(String event, String subEvent1, String subEvent2, long subEvent3) {
        Bundle params = new Bundle();
        params.putString("category", subEvent1);
        params.putString("label", subEvent2);
        params.putLong("value", subEvent3);
        log(event, params);
    }

    /**
     * Page views and their ends are sent while Google's tracker is on.
     */
    public boolean getStandardEventsEnabled() {
        return useGoogleAnalytics;
    }

    public void sendAnalyticsPageView(String page, String referrer, Bundle extras) {
        Bundle params = extras != null ? new Bundle(extras) : new Bundle();
        params.putString("page", page);
        params.putString("referrer", referrer);
        log("page_view", params);
    }

    public void sendAnalyticsStopActivity(Activity activity) {
        Bundle params = new Bundle();
        params.putString("page", activity != null ? activity.getClass().getSimpleName() : null);
        log("page_end", params);
    }

    private void log(String event, Bundle params) {
        if (!useGoogleAnalytics || event == null) return;
        FirebaseAnalytics.getInstance(context).logEvent(event.replaceAll("[^A-Za-z0-9_]", "_"), params);
    }
}
