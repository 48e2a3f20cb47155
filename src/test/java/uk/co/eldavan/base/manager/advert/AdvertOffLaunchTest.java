package uk.co.eldavan.base.manager.advert;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.activity.home.RPHomeActivity;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.start.AppLauncher;

/**
 * Job 30, from the launcher with adverts off in the config (the backend stand-in's default): the
 * start goes home with no splash advert, no impression reaches the ad service and the live stream
 * URL the player opens is not decorated.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertOffLaunchTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void tearDown() {
        launcher.stop();
    }

    @Test
    public void withAdsOffTheStartGoesHomeWithNoSplashAdNorDecoratedStream() throws Exception {
        Activity home = launcher.launch(null, 3000, 60000);
        assertTrue(String.valueOf(home), home instanceof RPHomeActivity);
        assertTrue(launcher.getBackend().getDfpServer().impressions().isEmpty());

        RPMainApplication rpApp = (RPMainApplication) home.getApplication();
        RPPlaybackManager.getInstance(rpApp).startServicePlayback(Services.getInstance().getLiveServiceById("1002"), false, Services.ServiceType.LIVE);
        launcher.settle(1000, 10000);
        String url = rpApp.streamingServiceBinder.getMediaUrl();
        assertFalse(url, url.contains("playerid="));
    }
}
