package com.renvolia.framework.controller.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.renvolia.framework.chromecast.AimChromecast;

/**
 * A fragment activity that offers casting when the config enables it (app.chromecastEnabled).
 */
public abstract class AimChromecastActivity extends AimFragmentActivity {

    protected boolean chromecastEnabled;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chromecastEnabled = app != null && app.config != null
                && Boolean.parseBoolean(app.config.getValue("app", "chromecastEnabled"));
        if (chromecastEnabled) {
            AimChromecast.getInstance().init(getApplicationContext());
        }
    }

    /**
     * Looks for cast devices when casting is on.
     */
    public void initMediaRouter() {
        if (chromecastEnabled) {
            AimChromecast.getInstance().startCastDiscovery();
        }
    }
}
