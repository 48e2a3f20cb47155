package uk.co.eldavan.base.manager.advert;

import android.content.Context;

import com.obleno.sdk.MetadataItem;
import com.obleno.sdk.OblenoSDK;
import com.obleno.sdk.OblenoSDKConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import uk.co.eldavan.base.Constants;
import uk.co.eldavan.base.controller.RPMainApplication;

/**
 * The app's adverts: the splash (DFP) advert the start waits for, and whether streams go through
 * the ObleNo ad SDK. The start calls init once all startup feeds are in; the intro and splash
 * screens then ask whether a splash advert has loaded and register for its end. This build bundles
 * no DFP ad SDK, so no splash advert ever loads: dfpAdHasLoaded answers false, showDfpAd reports the
 * advert finished at once, and the start goes on. Observers are told when an advert has loaded.
 */
public class RPAdvertManager extends Observable {

    private static RPAdvertManager instance;

    private final RPMainApplication rpApp;
    private final List<RPDfpAdCallback> dfpAdCallbacks = new ArrayList<>();
    private boolean initialised;
    private boolean dfpAdLoaded;
    private String lastObleNoMetadata;

    private RPAdvertManager(RPMainApplication rpApp) {
        this.rpApp = rpApp;
    }

    public static synchronized RPAdvertManager getInstance(Context context) {
        if (instance == null) {
            instance = new RPAdvertManager((RPMainApplication) context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Starts loading the splash advert. With no ad SDK to load one from, none loads.
     */
    public void init() {
        initialised = true;
        dfpAdLoaded = false;
        // with adverts on, the ad SDK starts for the config's player, so that streams get decorated
        if (obleNoEnabled() && !OblenoSDK.isInitialized()) {
            OblenoSDK.initialize(rpApp, rpApp.config.getValue(Constants.CONFIG_ELEMENT_ADS, Constants.CONFIG_ATTR_AD_SWIZZ_PLAYER_ID),
                    null, new OblenoSDKConfig());
        }
    }

    public boolean dfpAdHasLoaded() {
        return initialised && dfpAdLoaded;
    }

    /**
     * Shows the loaded splash advert; callbacks hear onAdFinished when it ends, at once when there
     * is none.
     */
    public void showDfpAd() {
        dfpAdLoaded = false;
        for (RPDfpAdCallback callback : new ArrayList<>(dfpAdCallbacks)) {
            callback.onAdFinished();
        }
    }

    public void addDfpAdCallback(RPDfpAdCallback callback) {
        if (callback != null && !dfpAdCallbacks.contains(callback)) {
            dfpAdCallbacks.add(callback);
        }
    }

    public void removeDfpAdCallback(RPDfpAdCallback callback) {
        dfpAdCallbacks.remove(callback);
    }

    /**
     * Streams go through the ObleNo ad SDK when the config's ads element says adverts are on.
     */
    public boolean obleNoEnabled() {
        return rpApp != null && rpApp.config != null
                && Boolean.parseBoolean(rpApp.config.getValue(Constants.CONFIG_ELEMENT_ADS, "enabled"));
    }

    /**
     * Keeps the stream's latest metadata for the ad SDK.
     */
    public void updateObleNoMetadata(String metadata) {
        if (obleNoEnabled()) {
            lastObleNoMetadata = metadata;
            // ad breaks the stream announces in its metadata start in the ad SDK
            OblenoSDK.onMetadata(new MetadataItem("StreamTitle", metadata));
        }
    }

    public String getLastObleNoMetadata() {
        return lastObleNoMetadata;
    }

    public void cleanUp() {
        dfpAdCallbacks.clear();
        deleteObservers();
        initialised = false;
        dfpAdLoaded = false;
        lastObleNoMetadata = null;
    }

    public interface RPDfpAdCallback {
        void onAdFinished();
    }
}
