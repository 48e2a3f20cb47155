package com.obleno.sdk.ads2;

import android.os.Handler;
import android.os.Looper;

import com.obleno.sdk.OblenoSDK;
import com.obleno.sdk.SdkConfig;
import com.obleno.sdk.ads.AdDataImpl;
import com.obleno.sdk.companionView.OblenoCompanionView;
import com.obleno.sdk.companionView.CompanionViewRequestParameters;
import com.obleno.sdk.core.ActivityTracker;
import com.obleno.sdk.core.SdkConstants;
import com.obleno.sdk.csapi.adinfo.c.companions.CompanionAd;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.util.InteractiveAdsUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Class used to handle the display of CompanionAds, delegating calls from OblenoCompanionView
 * to wheter display the ad only in that view or in all views
 */
public final class CompanionAdManager implements ActivityTracker.Listener {
    /**
     * Read once from SdkConfig when the class loads; setDefaultTimeout replaces it for every
     * instance.
     */
    public static int defaultTimeout = SdkConfig.getInstance().companionTimeout;

    private final String logTag = getClass().getSimpleName();

    /**
     * Delay before the periodic refresh starts in scheduleHide().
     */
    private final long delayMillis = 2000L;

    /**
     * ArrayList containing all views added in the view
     */
    public ArrayList<WeakReference<OblenoCompanionView>> companionViews = new ArrayList<>();
    /**
     * Created by refreshRunnable and cancelled and set to null by stopRefresh().
     */
    private Timer refreshTimer;
    /**
     * This object is responsible for handling the requests to show a CompanionAd
     */
    public CompanionViewRequestParameters requestParameters = new CompanionViewRequestParameters();

    /**
     * Assignment of the time interval to show the Ad banners periodically in the
     * views, by default set every 30 seconds
     */
    public int refreshInterval = 30 * 1000;

    /**
     * Main thread handler used to post the refresh and out of context runnables
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This handler also defines a Runnable instantiating the timer which iterates over views
     * to execute a loadURL2 request on each of them
     */
    public Runnable refreshRunnable = new Runnable() {
        // Drops any pending out of context call so it cannot clear the views once refreshing
        // starts.
        @Override public final void run() {
            handler.removeCallbacks(outOfContextRunnable);
            if (requestParameters != null && requestParameters.alwaysDisplayAds) {
                // Timer tasks run on the timer's own thread, so the work is posted to the main
                // looper that runs the handler callbacks.
                if (refreshTimer != null) {
                    refreshTimer.cancel();
                }
                refreshTimer = new Timer();
                refreshTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override public final void run() {
                        handler.post(new Runnable() {
                            @Override public final void run() {
                                removeEmptyViews();
                                for (WeakReference<OblenoCompanionView> weakRef : companionViews) {
                                    OblenoCompanionView view = weakRef.get();
                                    if (view != null) {
                                        // With a null requested url, every view loads the fallback zone
                                        // url, which gets a new request id on each tick.
                                        view.loadUrl(null, getFallbackUrl());
                                    }
                                }
                            }
                        });
                    }
                }, 0, refreshInterval);
            }
        }
    };

    /**
     * This runnable clears all views, putting them into an out of context state
     */
    public Runnable outOfContextRunnable = new Runnable() {
        @Override public final void run() {
            for (WeakReference<OblenoCompanionView> weakRef : companionViews) {
                OblenoCompanionView view = weakRef.get();
                if (view != null) {
                    // Null for both urls puts the view in the out of context state.
                    view.loadUrl(null, null);
                    Logger.log(LoggingBehavior.INFORMATIONAL, OblenoCompanionView.class.getSimpleName(), "outOfContext view = " + view.toString());
                }
            }
        }
    };

    /**
     * Registers for activity events so onResumed() can reload the views.
     */
    public CompanionAdManager() {
        ActivityTracker.getInstance().addListener(this);
    }

    /**
     * Sets the default timeout in milliseconds.
     *
     * @param timeoutInMillis the timeout in milliseconds
     */
    public static void setDefaultTimeout(int timeoutInMillis) {
        CompanionAdManager.defaultTimeout = timeoutInMillis;
    }

    /**
     * Dead references are dropped first so only live views get a banner.
     */
    private void loadAllViews(final AdDataImpl adData) {
        removeEmptyViews();
        for (WeakReference<OblenoCompanionView> weakRef : companionViews) {
            final OblenoCompanionView view = weakRef.get();
            if (view != null) {
                loadBanner(adData, view);
            }
        }
    }
    /**
     * Returns the base afr url composed by host and protocol.
     * <p/>
     * Compose the request url with the current Obleno server
     *
     * @return the base afr url, composed by host and protocol
     */
    public static String getAfrBaseUrl() {
        // Returns null when no server is configured; canDisplay() and both url builders rely on
        // that null.
        if (OblenoSDK.getOblenoServer() != null && OblenoSDK.getOblenoServer().server != null) {
            String hostToUse = OblenoSDK.getOblenoServer().server.trim();
            // A trailing slash is stripped so the path below does not get a double slash.
            if (hostToUse.endsWith("/"))
                hostToUse = hostToUse.substring(0, hostToUse.length() - 1);
            hostToUse = OblenoSDK.getOblenoServer().getProtocolString() + "://" + hostToUse + "/www/delivery/afr.php?";

            if (SdkConstants.isGDPRConsentAsked())
                hostToUse += SdkConstants.getGDPRQueryItem() + "&";
            return hostToUse;
        }

        return null;
    }

    /**
     * Returns null when there is no base url, no ad data or an empty context. An empty zone id
     * still yields a url carrying only the listener id.
     */
    private String buildAfrRequestUrl(AdDataImpl adData) {
        String afrUrl = null;
        if (getAfrBaseUrl() != null && adData != null) {

            String context = adData.getOblenoContext();
            // The ad's own companion zone wins; the zone from requestParameters is used only when
            // that one is null or empty.
            String zoneId = (adData.getCompanionZoneId() != null && adData.getCompanionZoneId().length() > 0) ? adData.getCompanionZoneId() : getZoneId();
            String url = getAfrBaseUrl();
            if (context != null && context.length() > 0) {
                if (OblenoSDK.getListenerID() != null && OblenoSDK.getListenerID().length() > 0)
                    url += "aw_0_awz.listenerid=" + OblenoSDK.getListenerID() + "&";

                if (zoneId != null && zoneId.length() > 0) {
                    url += "aw_0_1st.zoneid=" + zoneId + "&aw_0_1st.context=" + context;
                    url += "&aw_0_1st.cb=" + InteractiveAdsUtils.generateRequestId();
                } else
                    Logger.log(LoggingBehavior.INFORMATIONAL, "CompanionAdManager", "!!!!! Not OK! Invalid configuration!");
                afrUrl = url;
            }
        }
        return afrUrl;
    }

    private void loadBanner(final AdDataImpl adData, OblenoCompanionView oblenoCompanionView) {
        // True when the ad carries no companions, meaning the banner has to come from an afr
        // request.
        final boolean isAfrRequest = adData.companions == null || (adData.companions != null && adData.companions.size() <= 0);

        OblenoCompanionView view = oblenoCompanionView;
        if (view != null) {
            String requestedUrl = null;
            boolean isCA = false;
            if (adData.companions != null && adData.companions.size() > 0) {
                String url = adData.companions.get(0).resourceUrl;
                isCA = url != null && url.length() > 0;
                // Non HTML resources need a valid url; HTML resources only need a non empty one.
                if (isCA && adData.companions.get(0).getResourceType() != CompanionAd.ResourceType.HTML_RESOURCE) {
                    isCA = InteractiveAdsUtils.isValidUrl(url);
                }
            }
            if (isCA) {
                requestedUrl = adData.companions.get(0).resourceUrl;
                Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "companion view resource directly loaded: " + requestedUrl);
                // The first companion is loaded directly; the other companions in the list are not
                // used here.
                view.loadAd(adData, getFallbackUrl());
            } else {
                if (adData.hasCompanionBanner()) {
                    requestedUrl = buildAfrRequestUrl(adData);
                }

                String fallbackUrl = getFallbackUrl();
                // Without an afr url the fallback becomes the main request, and its fallback is
                // cleared so the same url is not tried twice.
                if (requestedUrl == null && fallbackUrl != null) {
                    requestedUrl = fallbackUrl;
                    fallbackUrl = null;
                }

                // make a real request
                view.loadUrl(requestedUrl, fallbackUrl);
            }
            final String finalRequestedUrl = requestedUrl;
            // Logged as an error when no url could be requested at all.
            LoggingBehavior lb = finalRequestedUrl != null ? LoggingBehavior.INFORMATIONAL : LoggingBehavior.ERRORS;
            Logger.log(lb, logTag, "loadCompanionBanner", Logger.Category.FETCHING_ADS, finalRequestedUrl, new HashMap<String, Object>() {
                {
                    put("isAfrRequest", isAfrRequest ? 1 : 0);
                }
            });
        }
    }

    /**
     * Uses the listener id even when it is null, unlike buildAfrRequestUrl().
     */
    final String getFallbackUrl() {
        String fallbackUrl = null;
        if (getAfrBaseUrl() != null && hasFallbackZone()) {
            fallbackUrl = getAfrBaseUrl() + "aw_0_awz.listenerid=" + OblenoSDK.getListenerID();
            fallbackUrl += "&aw_0_1st.zoneid=" + requestParameters.fallbackZoneId;
            fallbackUrl += "&aw_0_1st.cb=" + InteractiveAdsUtils.generateRequestId();
        }
        return fallbackUrl;
    }

    /**
     * Reloads the content of every companion view that is not in the displayed state,
     * either from its ad data or from its companion url
     */
    @Override public final void onResumed() {
        for (WeakReference<OblenoCompanionView> weakRef : companionViews) {
            OblenoCompanionView view = weakRef.get();
            // Views already in the displayed state keep their content.
            if (view != null && !view.isInState(OblenoCompanionView.ViewState.DISPLAYED)) {
                AdDataImpl adData = view.getAdData();
                if (adData != null) {
                    view.loadAd(adData, view.fallbackUrl);
                } else {
                    view.loadUrl(view.companionUrl, view.fallbackUrl);
                }
            }
        }
    }

    /**
     * This method is responsible to show a companionAd in a view
     *
     * @param adData                  the AdData of the companion ad to be shown
     * @param oblenoCompanionView the OblenoCompanionView in which the ad has to be shown, or null for all views
     */
    public final void showCompanion(AdDataImpl adData, OblenoCompanionView oblenoCompanionView) {
        // Does nothing when there is no base url or no registered views.
        if (!canDisplay()) {
            return;
        }

        // cancel a pending out of context call
        handler.removeCallbacks(outOfContextRunnable);
        // Any running refresh is stopped so it cannot overwrite the new banner.
        stopRefresh();
        if (oblenoCompanionView != null) {
            loadBanner(adData, oblenoCompanionView);
        } else {
            loadAllViews(adData);
        }
    }

    /**
     * This method is responsible to start the handler that is time based, with its own runnable
     *
     * @param runnable the runnable defining tasks performed by the handler
     * @param delay    the delay in milliseconds before the runnable is run
     */
    public final void postDelayedIfActive(Runnable runnable, long delay) {
        // An extraExposureTime of Long.MAX_VALUE turns off all scheduling through this method.
        if (requestParameters.extraExposureTime < Long.MAX_VALUE) {
            handler.postDelayed(runnable, delay);
        }
    }

    /**
     * Schedules the out of context call for the views or, when ads are always displayed,
     * the periodic refresh with the fallback zone
     *
     * @param destroying true to skip scheduling the refresh
     */
    public final void scheduleHide(boolean destroying) {
        if (!canDisplay()) {
            return;
        }

        // Without always displayed ads the views are cleared 2500 ms after the extra exposure time
        // ends.
        if (!requestParameters.alwaysDisplayAds) {
            // remove the out of context if it exists
            removeEmptyViews();
            handler.removeCallbacks(outOfContextRunnable);
            // start the countdown and outOfContext call back when necessary
            postDelayedIfActive(outOfContextRunnable, requestParameters.extraExposureTime + 2500L);
        } else {
            // With always displayed ads the periodic refresh starts only when a fallback zone
            // exists and the caller is not being destroyed.
            if (hasFallbackZone() && !destroying) {
                postDelayedIfActive(refreshRunnable, delayMillis);
            }
        }
    }

    /**
     * Uses the iterator to remove entries, so the list is not changed behind the loop.
     */
    public final void removeEmptyViews() {
        for (Iterator<WeakReference<OblenoCompanionView>> iter = companionViews.iterator(); iter.hasNext(); ) {
            WeakReference<OblenoCompanionView> view = iter.next();
            if (view.get() == null) {
                iter.remove();
            }
        }
    }

    /**
     * Gets the zone ID on the OblenoServer for the receiving companion view
     *
     * @return a String representing the zone ID
     */
    public final String getZoneId() {
        if (requestParameters != null) {
            return requestParameters.zoneId;
        }
        return null;
    }
    /**
     * Stops the periodic refresh of the banners
     */
    public final void stopRefresh() {
        // Does nothing unless alwaysDisplayAds is set, because a refresh is only ever started in
        // that mode.
        if (requestParameters != null && requestParameters.alwaysDisplayAds) {
            handler.removeCallbacks(refreshRunnable);
            if (refreshTimer != null) {
                refreshTimer.cancel();
                // purge() after cancel() drops the tasks the timer still holds.
                refreshTimer.purge();
                refreshTimer = null;
            }
        }
    }

    /**
     * Checks if this manager has a base afr url and contains at least one view
     *
     * @return true if the base afr url is not empty and there is at least one view, false otherwise
     */
    public final boolean canDisplay() {
        return (getAfrBaseUrl() != null && getAfrBaseUrl().length() > 0 && companionViews.size() > 0);
    }

    /**
     * Checks if a fallback zoneId has been provided
     *
     * @return true if a fallbackZoneId has been set as a non empty String
     */
    public final boolean hasFallbackZone() {
        // Also requires canDisplay(), so a fallback zone counts only when there is a base url and
        // at least one view.
        return canDisplay() && (requestParameters != null && requestParameters.fallbackZoneId != null && requestParameters.fallbackZoneId.length() > 0);
    }
}
