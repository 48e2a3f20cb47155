package uk.co.eldavan.base.manager.advert;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.obleno.sdk.OblenoSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.activity.home.RPHomeActivity;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.start.AppLauncher;

/**
 * Job 30, from the launcher with ads.enabled in the config: no splash advert is served (no ad
 * library for it here), so the start goes on to home; the ad SDK starts for the config's player and
 * the live stream URL the player opens carries its decoration.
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
    public void withAdsOnTheStartGoesHomeAndTheLiveStreamIsDecorated() throws Exception {
        System.setProperty("backend.config", "{\"ads\":{\"enabled\":\"true\",\"addSwizzPlayerID\":\"radioplayer\"}}");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 50));
        Activity home = launcher.launch(null, 3000, 60000);
        assertTrue(String.valueOf(home), home instanceof RPHomeActivity);
        assertTrue(OblenoSDK.isInitialized());

        RPMainApplication rpApp = (RPMainApplication) home.getApplication();
        RPPlaybackManager.getInstance(rpApp).startServicePlayback(Services.getInstance().getLiveServiceById("1002"), false, Services.ServiceType.LIVE);
        launcher.settle(1000, 10000);
        String url = rpApp.streamingServiceBinder.getMediaUrl();
        assertTrue(url, url.contains("aw_0_1st.playerid=radioplayer&"));
    }
}
