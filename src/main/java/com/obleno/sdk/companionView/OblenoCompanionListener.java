package com.obleno.sdk.companionView;

/**
 * Follows a companion view's ad: loading, shown, failed, out of context, and its click-through.
 */
public interface OblenoCompanionListener {
    boolean shouldOverrideCompanionClickThroughUrl(OblenoCompanionView view, String url);

    void onCompanionViewWillLoadAd(OblenoCompanionView view);

    void onCompanionViewDidDisplayAd(OblenoCompanionView view);

    void onCompanionViewOutOfContext(OblenoCompanionView view);

    void onCompanionViewDidFailToDisplay(OblenoCompanionView view, String errorCode, String message);
}
