package uk.co.eldavan.base.manager.advert;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.obleno.sdk.MetadataItem;
import com.obleno.sdk.OblenoSDK;
import com.obleno.sdk.OblenoSDKConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import uk.co.eldavan.base.Constants;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.utils.RPUtils;

/**
 * The app's adverts: the splash (DFP) advert the start waits for, and whether streams go through
 * the ObleNo ad SDK. The start calls init once all startup feeds are in; with adverts on, the DFP
 * interstitial of the config's ad unit starts loading. The intro and splash screens then ask
 * whether it has loaded and register for its end: showDfpAd shows it full screen, and the
 * callbacks hear onAdFinished when it is closed, or at once when none has loaded.
 */
public class RPAdvertManager extends Observable {

    private static RPAdvertManager instance;

    private final RPMainApplication rpApp;
    private final List<RPDfpAdCallback> dfpAdCallbacks = new ArrayList<>();
    private boolean initialised;
    private PublisherInterstitialAd dfpAd;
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
     * Starts loading the splash advert, when adverts are on and the config names its ad unit.
     */
    public void init() {
        initialised = true;
        dfpAd = null;
        String dfpAdUnitId = rpApp.config != null ? rpApp.config.getValue(Constants.CONFIG_ELEMENT_ADS, Constants.CONFIG_ATTR_DFP_AD_ID) : null;
        if (obleNoEnabled() && !RPUtils.isEmpty(dfpAdUnitId)) {
            dfpAd = new PublisherInterstitialAd(rpApp);
            dfpAd.setAdUnitId(dfpAdUnitId);
            dfpAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    adFinished();
                }
            });
            dfpAd.loadAd(new PublisherAdRequest.Builder().build());
        }
        // with adverts on, the ad SDK starts for the config's player, so that streams get decorated
        if (obleNoEnabled() && !OblenoSDK.isInitialized()) {
            OblenoSDK.initialize(rpApp, rpApp.config.getValue(Constants.CONFIG_ELEMENT_ADS, Constants.CONFIG_ATTR_AD_SWIZZ_PLAYER_ID),
                    null, new OblenoSDKConfig());
        }
    }

    public boolean dfpAdHasLoaded() {
        return initialised && dfpAd != null && dfpAd.isLoaded();
    }

    /**
     * Shows the loaded splash advert; callbacks hear onAdFinished when it ends, at once when there
     * is none.
     */
    public void showDfpAd() {
        if (dfpAdHasLoaded()) {
            dfpAd.show();
        } else {
            adFinished();
        }
    }

    private void adFinished() {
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
        dfpAd = null;
        lastObleNoMetadata = null;
    }

    public interface RPDfpAdCallback {
        void onAdFinished();
    }
}
