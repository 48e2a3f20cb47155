package com.renvolia.framework.model.okhttp3;

import com.renvolia.framework.controller.MainApplication;

/**
 * Starts the live stream behind a pre-roll advert: the config's ads.preRollUrl, when there is one,
 * plays first.
 */
public class AimAdvertManager {

    private static AimAdvertManager instance;

    public static synchronized AimAdvertManager getInstance() {
        if (instance == null) {
            instance = new AimAdvertManager();
        }
        return instance;
    }

    public void startStreamingWithPreRoll() {
        final MainApplication app = MainApplication.getInstance();
        if (app == null) {
            return;
        }
        if (app.streamingServiceBinder != null) {
            app.streamingServiceBinder.setPreRollUrl(app.config != null ? app.config.getValue("ads", "preRollUrl") : null);
        }
        app.startStreaming();
    }
}
