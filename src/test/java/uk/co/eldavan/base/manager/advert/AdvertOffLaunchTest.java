package uk.co.eldavan.base.manager.advert;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.eldavan.base.controller.activity.home.RPHomeActivity;
import uk.co.eldavan.base.start.AppLauncher;

/**
 * Job 30, from the launcher with adverts off in the config (the backend stand-in's default): the
 * start goes home with no splash advert, and no impression reaches the ad service.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertOffLaunchTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void tearDown() {
        launcher.stop();
    }

    @Test
    public void withAdsOffTheStartGoesHomeWithNoSplashAd() throws Exception {
        Activity home = launcher.launch(null, 3000, 60000);
        assertTrue(String.valueOf(home), home instanceof RPHomeActivity);
        assertTrue(launcher.getBackend().getDfpServer().impressions().isEmpty());
    }
}
