package uk.co.eldavan.base.manager.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdActivity;
import com.obleno.sdk.OblenoSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.activity.home.RPHomeActivity;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.start.AppLauncher;

/**
 * Job 30, from the launcher with ads.enabled in the config: the splash advert (the DFP interstitial
 * of the config's ad unit) shows before home and its impression reaches the ad service; closed, the
 * start goes on to home. The ad SDK starts for the config's player and the live stream URL the
 * player opens carries its decoration (with adverts off: AdvertOffLaunchTest).
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertLaunchTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void tearDown() {
        System.clearProperty("backend.config");
        launcher.stop();
    }

    @Test
    public void withAdsOnTheSplashAdShowsBeforeHomeAndTheLiveStreamIsDecorated() throws Exception {
        System.setProperty("backend.config", "{\"ads\":{\"enabled\":\"true\",\"addSwizzPlayerID\":\"radioplayer\"}}");
        Activity advert = launcher.launch(null, 3000, 60000);
        assertTrue(String.valueOf(advert), advert instanceof AdActivity);
        assertEquals(Collections.singletonList("/radioplayer/splash"), launcher.getBackend().getDfpServer().impressions());

        ArrayList<View> close = new ArrayList<>();
        advert.getWindow().getDecorView().findViewsWithText(close, "\u2715", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        Activity home = launcher.settle(3000, 60000);
        assertTrue(String.valueOf(home), home instanceof RPHomeActivity);
        assertTrue(OblenoSDK.isInitialized());

        RPMainApplication rpApp = (RPMainApplication) home.getApplication();
        RPPlaybackManager.getInstance(rpApp).startServicePlayback(Services.getInstance().getLiveServiceById("1002"), false, Services.ServiceType.LIVE);
        launcher.settle(1000, 10000);
        String url = rpApp.streamingServiceBinder.getMediaUrl();
        assertTrue(url, url.contains("aw_0_1st.playerid=radioplayer&"));
    }
}
