// Stand-in for the Didomi consent SDK (its service and notice screens can't be had here). It is
// ready once initialised (no remote configuration can be fetched); consent is asked in a plain
// agree/disagree dialog and the answer is kept in the app's shared preferences, so it is not asked
// again. Listeners get consentChanged and hideNotice as with the SDK.
package io.didomi.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.HideNoticeEvent;
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent;
import io.didomi.sdk.exceptions.DidomiNotReadyException;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;

import java.util.ArrayList;
import java.util.List;

public class Didomi {
    private static final String PREFS = "didomi_consent";
    private static final String KEY_CONSENT = "consent_given";
    private static Didomi instance;

    private final List<EventListener> listeners = new ArrayList<>();
    private final List<DidomiCallable> readyCallables = new ArrayList<>();
    private SharedPreferences preferences;
    private boolean ready;

    public static synchronized Didomi getInstance() {
        if (instance == null) {
            instance = new Didomi();
        }
        return instance;
    }

    public void initialize(Application application, String apiKey, String localConfigurationPath,
                           String remoteConfigurationUrl, String providerId,
                           boolean disableDidomiRemoteConfig, String languageCode) {
        if (apiKey == null) {
            throw new IllegalArgumentException("An API key is required");
        }
        preferences = application.getSharedPreferences(PREFS, Application.MODE_PRIVATE);
        ready = true;
        for (DidomiCallable callable : new ArrayList<>(readyCallables)) {
            run(callable);
        }
        readyCallables.clear();
    }

    public void onReady(DidomiCallable callable) {
        if (ready) {
            run(callable);
        } else {
            readyCallables.add(callable);
        }
    }

    /** Initialisation here can't fail once it has begun, so error callables are never run. */
    public void onError(DidomiCallable callable) {
    }

    public void addEventListener(EventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean shouldConsentBeCollected() throws DidomiNotReadyException {
        checkReady();
        return !preferences.contains(KEY_CONSENT);
    }

    /** Shows the consent notice when consent is still to be collected. */
    public void setupUI(Activity activity) {
        if (ready && !preferences.contains(KEY_CONSENT)) {
            ask(activity);
        }
    }

    public void showPreferences(Activity activity) throws DidomiNotReadyException {
        checkReady();
        ask(activity);
    }

    /** The answer kept, or null when none has been given. */
    public Boolean getConsent() throws DidomiNotReadyException {
        checkReady();
        return preferences.contains(KEY_CONSENT) ? preferences.getBoolean(KEY_CONSENT, false) : null;
    }

    private void ask(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Your privacy")
                .setMessage("We and our partners use your data to measure audiences and show you adverts. Do you agree?")
                .setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> answer(true))
                .setNegativeButton("Disagree", (dialog, which) -> answer(false))
                .show();
    }

    private void answer(boolean agreed) {
        preferences.edit().putBoolean(KEY_CONSENT, agreed).apply();
        for (EventListener listener : new ArrayList<>(listeners)) {
            if (!agreed) {
                listener.preferencesClickDisagreeToAll(new PreferencesClickDisagreeToAllEvent(null, null));
            }
            listener.consentChanged(new ConsentChangedEvent(null, null));
            listener.hideNotice(new HideNoticeEvent(null, null));
        }
    }

    private void checkReady() throws DidomiNotReadyException {
        if (!ready) {
            throw new DidomiNotReadyException();
        }
    }

    private static void run(DidomiCallable callable) {
        try {
            callable.call();
        } catch (Exception e) {
            Log.e("Didomi", "callable failed", e);
        }
    }
}
