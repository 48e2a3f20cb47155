package com.renvolia.framework.controller.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.renvolia.framework.controller.MainApplication;
import com.renvolia.framework.utils.Log;

/**
 * The launch screen: once the subclass's onCreate is done it asks the application to initialise
 * the framework (config from configUrl, else the bundled configResId, both set by initConfig()),
 * then calls startMainActivity(false); when the framework is already up,
 * onFrameworkAlreadyInitialised() instead.
 */
public abstract class IntroActivity extends AppCompatActivity implements MainApplication.FrameworkInitialisedListener {

    protected Activity thisActivity;
    protected Bundle extras;
    protected boolean destroyed;
    protected String configUrl;
    protected int configResId;
    private boolean prioritiseCacheOnFrameworkInit;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Sets configUrl and configResId (and anything else the start needs).
     */
    protected abstract void initConfig();

    /**
     * Goes on to the app's first screen.
     */
    protected abstract void startMainActivity(boolean alreadyInitialised);

    protected void onFrameworkAlreadyInitialised() {
        startMainActivity(true);
    }

    /**
     * Load the config from the cache (or the bundled copy) first, and the network only without one.
     */
    protected void setPrioritiseCacheOnFrameworkInit(boolean prioritiseCache) {
        prioritiseCacheOnFrameworkInit = prioritiseCache;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = this;
        extras = getIntent() != null ? getIntent().getExtras() : null;
        handler.post(this::initFramework);
    }

    private void initFramework() {
        final MainApplication app = MainApplication.getInstance();
        if (destroyed || app == null) {
            return;
        }
        if (app.frameworkInitialised) {
            onFrameworkAlreadyInitialised();
            return;
        }
        initConfig();
        app.setConfigLocation(configUrl, configResId);
        app.initFramework(this, prioritiseCacheOnFrameworkInit);
    }

    @Override
    public void onFrameworkInitialised(MainApplication.InitStatus status, Object data) {
        if (destroyed) {
            return;
        }
        switch (status) {
            case STATUS_INITIALISED:
            case STATUS_OTA_UPDATE_AVAILABLE:
            case STATUS_NO_NETWORK:
            case STATUS_NO_STATIONS:
                startMainActivity(false);
                break;
            default:
                Log.e("The app can't start: " + status);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        thisActivity = null;
        super.onDestroy();
    }
}
