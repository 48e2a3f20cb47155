/*
 * Wraps the Didomi consent SDK for the app. init starts the SDK with the application and a key,
 * then calls the one-shot CMPInitCallback when the SDK is ready, when it reports an error, when a
 * call throws, or at once if the key is null. Only the ready path sets the initialised flag and
 * registers the event listener, so setupUI can show the consent notice only after a successful
 * start, and only when the SDK says consent must be collected. When the notice is hidden, every
 * registered DidomiCMPCallback is told through notifyCMPComplete; the other listener events are
 * only logged.
 */
package uk.co.eldavan.base.manager.didomi;

import androidx.appcompat.app.AppCompatActivity;

import com.renvolia.framework.utils.Log;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.HideNoticeEvent;
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent;
import io.didomi.sdk.events.PreferencesClickPurposeDisagreeEvent;
import io.didomi.sdk.events.PreferencesClickVendorDisagreeEvent;
import io.didomi.sdk.exceptions.DidomiNotReadyException;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;

import java.util.ArrayList;

import uk.co.eldavan.base.controller.RPMainApplication;

public class DidomiManager {

    private final static String AD_SWIZZ_VENDOR_ID = "507";
    private static DidomiManager instance;
    /**
     * False until onReady runs and reset to false by onError, so setupUI refuses to do anything
     * before the SDK is usable.
     */
    private boolean initialised;
    private final RPMainApplication rpApp;

    /**
     * Listeners told when the consent notice is hidden; addDidomiCallback keeps out entries that
     * are already present by equals.
     */
    private ArrayList<DidomiCMPCallback> didomiCallbacks = new ArrayList<>();

    public DidomiManager(RPMainApplication rpApp) {
        this.rpApp = rpApp;
    }

    public void addDidomiCallback(DidomiCMPCallback callback) {
        if (didomiCallbacks.contains(callback)) {
            return;
        }
        didomiCallbacks.add(callback);
    }

    public void removeDidomiCallback(DidomiCMPCallback callback) {
        didomiCallbacks.remove(callback);
    }

    /**
     * Lazily created and unsynchronized; the argument matters only on the first call, and later
     * calls return the existing object whatever they pass.
     */
    public static DidomiManager getInstance(RPMainApplication application) {
        if (instance == null) {
            instance = new DidomiManager(application);
        }
        return instance;
    }

    /**
     * Initialise the Didomi CMP; the callback is always notified once initialisation ends.
     */
    public void init(String apiKey, String onStart, final CMPInitCallback callback) {
        // With no key the SDK is never started, but the callback still completes so a caller
        // waiting on it can carry on.
        if (apiKey == null) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }

        try {
            Didomi.getInstance().initialize(rpApp, apiKey, null, null, null, false, onStart);

            // The error handler clears the flag, so a failed start leaves setupUI returning false.
            Didomi.getInstance().onError(new DidomiCallable() {
                @Override
                public void call() throws Exception {
                    initialised = false;
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            });

            // The event listener is added only here, so hideNotice, and with it notifyCMPComplete,
            // can fire only after a successful start.
            Didomi.getInstance().onReady(new DidomiCallable() {
                @Override
                public void call() throws Exception {
                    initialised = true;
                    Didomi.getInstance().addEventListener(eventListener);

                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions from initialize or from registering the handlers are logged, and the
            // callback still completes.
            Log.e("Error while initializing the Didomi SDK", e);

            if (callback != null) {
                callback.onComplete();
            }
        }

    }

    /**
     * Returns true only when the SDK's notice UI was attached to the activity. The flag is checked
     * first, so shouldConsentBeCollected is not called before onReady has run.
     */
    public boolean setupUI(AppCompatActivity activity) {
        try {
            if (!initialised || !Didomi.getInstance().shouldConsentBeCollected()) {
                return false;
            }
        } catch (DidomiNotReadyException e) {
            // If the SDK is not ready yet, no UI is set up and the method reports false.
            e.printStackTrace();
            return false;
        }

        Didomi.getInstance().setupUI(activity);
        return true;
    }

    /**
     * Launch the Didomi privacy preference page
     */
    public void launchPrivacyPreferences(AppCompatActivity activity) {
        // A null activity returns silently; a not-ready SDK is caught and printed, so no
        // preferences page is shown.
        if (activity == null) {
            return;
        }

        try {
            Didomi.getInstance().showPreferences(activity);
        } catch (DidomiNotReadyException e) {
            e.printStackTrace();
        }
    }

    private void notifyCMPComplete() {
        // Iterates by index over the live list and skips null entries.
        for (int k = 0; k < didomiCallbacks.size(); k++) {
            DidomiCMPCallback c = didomiCallbacks.get(k);
            if (c != null) {
                c.cmpComplete();
            }
        }
    }

    /**
     * Only hideNotice drives the app callbacks; the disagree and consent-changed events just log
     * their ids.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void hideNotice(HideNoticeEvent event) {
            notifyCMPComplete();
        }

        @Override
        public void preferencesClickVendorDisagree(PreferencesClickVendorDisagreeEvent event) {
            Log.d("preferencesClickVendorDisagree: " + event.getVendorId());
        }

        @Override
        public void preferencesClickDisagreeToAll(PreferencesClickDisagreeToAllEvent event) {
            Log.d("preferencesClickDisagreeToAll");
        }

        @Override
        public void consentChanged(ConsentChangedEvent event) {
            Log.d("consentChanged");
        }

        @Override
        public void preferencesClickPurposeDisagree(PreferencesClickPurposeDisagreeEvent event) {
            Log.d("preferencesClickPurposeDisagree: " + event.getPurposeId());
        }
    };

    public interface DidomiCMPCallback {
        void cmpComplete();
    }

}
