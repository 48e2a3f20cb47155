package com.obleno.sdk;

import android.app.Application;
import android.provider.Settings;

import com.obleno.sdk.core.ActivityTracker;
import com.obleno.sdk.core.OblenoSessionManager;
import com.obleno.sdk.csapi.AdResponse;
import com.obleno.sdk.csapi.AdsLoader;
import com.obleno.sdk.csapi.loader.AdRequestLoader;
import com.obleno.sdk.interactiveAds.InteractiveAdsManager;
import com.obleno.sdk.player.OblenoSimpleMediaPlayer;
import com.obleno.sdk.podcast.AdPodcastManager;
import com.obleno.sdk.podcast.PodcastManager;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's static facade: one session manager per process, created by initialize; every call
 * before that is ignored (or answers null / the undecorated URL).
 */
public final class OblenoSDK extends OblenoSessionManager {

    public static final ExecutorService OBLENO_MAX_PRIORITY_POOL_EXECUTOR = Executors.newCachedThreadPool();
    public static final ExecutorService OBLENO_SONAR_POOL_EXECUTOR = Executors.newSingleThreadExecutor();

    private static OblenoSDK instance;
    private static String installationId;
    private static String repoKey = "";

    private AdPodcastManager podcastManager;

    private OblenoSDK(Application application, OblenoSDKConfig config) {
        super(application, config);
    }

    /**
     * Starts the SDK for the given player on the given ad server (the player's config,
     * "&lt;playerId&gt;.xml", is loaded from that server); a second call is ignored.
     */
    public static synchronized void initialize(Application application, String playerId, OblenoSDKServer server, OblenoSDKConfig config) {
        if (instance != null) {
            return;
        }
        ActivityTracker.register(application);
        installationId = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        OblenoSDK sdk = new OblenoSDK(application, config);
        sdk.mOblenoServer = server;
        sdk.mData.playerId = playerId;
        sdk.mData.configName = playerId;
        sdk.mAdsLoader = new AdRequestLoader(application, sdk);
        sdk.podcastManager = new AdPodcastManager(application, sdk.mCompanionAdManager, sdk);
        instance = sdk;
        sdk.init_impl();
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static String decorateURL(String url) {
        return instance != null ? instance.decorateURL_impl(url) : url;
    }

    public static String decorateURL(String url, OblenoPlaybackSessionConfiguration configuration) {
        return instance != null ? instance.decorateURL_impl(url, configuration) : url;
    }

    public static OblenoSDKServer getOblenoServer() {
        return instance != null ? instance.mOblenoServer : null;
    }

    public static String getListenerID() {
        return instance != null ? instance.mData.listenerId.get() : null;
    }

    public static boolean isAppOnForeground() {
        if (instance != null && instance.mUseClientForegroundLogic) {
            return instance.mClientIsForeground;
        }
        ActivityTracker tracker = ActivityTracker.getInstance();
        return tracker == null || tracker.foreground;
    }

    public static AdsLoader getAdsLoader() {
        return instance != null ? instance.mAdsLoader : null;
    }

    public static String getInternalVersion() {
        return VERSION_7;
    }

    public static String getRepoKey() {
        return repoKey;
    }

    public static String getInstallationID() {
        return installationId;
    }

    public static InteractiveAdsManager getInteractiveAdsManager() {
        return instance != null ? instance.mInteractiveAdsManager : null;
    }

    public static PodcastManager getPodcastManager() {
        return instance != null ? instance.podcastManager : null;
    }

    public static OblenoSimpleMediaPlayer getMediaPlayer() {
        return instance != null ? instance.getMediaPlayerImpl() : null;
    }

    public static void setMediaPlayer(OblenoSimpleMediaPlayer player) {
        if (instance != null) {
            instance.setMediaPlayerImpl(player);
        }
    }

    public static MetadataItem onMetadata(MetadataItem item) {
        return instance != null ? instance.onMetadata_impl(item) : item;
    }

    public static List<MetadataItem> onMetadata(List<MetadataItem> items) {
        return instance != null ? instance.onMetadata_impl(items) : items;
    }

    public static void onPlay(String playbackUrl) {
        if (instance != null) {
            instance.onPlay_impl(playbackUrl);
        }
    }

    public static void onResume() {
        if (instance != null) {
            instance.onResume_impl();
        }
    }

    public static void onStop() {
        if (instance != null) {
            instance.onStop_impl();
        }
    }

    public static AdData onStartPlayingAd(AdResponse response) {
        return instance != null ? instance.onStartPlayingAd_impl(response) : null;
    }

    public static void onPauseOrOnStopPlayingAd() {
        if (instance != null) {
            instance.onPauseOrOnStopPlayingAd_impl();
        }
    }

    public static void onResumePlayingAd() {
        if (instance != null) {
            instance.onResumePlayingAd_impl();
        }
    }

    public static void onAdPositionChange(long position) {
        if (instance != null) {
            instance.onPositionChangeImpl(position);
        }
    }

    public static void setPlaybackSpeed(float speed) {
        if (instance != null) {
            instance.setPlaybackSpeedImpl(speed);
        }
    }

    /**
     * A click on a client-side ad fires its click trackers.
     */
    public static void onClickAd(AdResponse response) {
        if (instance != null && response != null) {
            AdRequestLoader.trackEvent(response, "AdClickTracking");
        }
    }
}
