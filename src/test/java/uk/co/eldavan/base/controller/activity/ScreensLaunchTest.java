package uk.co.eldavan.base.controller.activity;

import static org.junit.Assert.assertTrue;
import static uk.co.eldavan.base.start.AppLauncher.find;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.renvolia.framework.view.AimButton;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.activity.gdpr.RPPrivacyPolicyActivity;
import uk.co.eldavan.base.controller.activity.playbar.RPPlaybarActivity;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.start.AppLauncher;
import uk.co.eldavan.base.start.ShadowPlayServicesAvailable;

/**
 * From the start (with the privacy policy and wrong-way-driver warnings on in the config): the
 * consent page, home, a station page, the settings and the pages they open, the A-Z page, the
 * expanded player and easy mode, drawn to target/screens/*.png: each draws more than a few flat
 * colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp", shadows = ShadowPlayServicesAvailable.class)
public class ScreensLaunchTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void tearDown() {
        System.clearProperty("backend.config");
        launcher.stop();
    }

    @Test
    public void thePagesDrawAsScreens() throws Exception {
        System.setProperty("backend.config", "{\"misc\":{\"gdprEnabled\":\"true\"},\"wwd\":{\"enabled\":\"true\"}}");
        Activity consent = launcher.launch(null, 3000, 60000);
        assertTrue(consent.toString(), consent instanceof RPPrivacyPolicyActivity);
        assertDrawn(AppLauncher.screenshot(consent, new File("target/screens/consent.png")));
        String accept = consent.getString(R.string.accept);
        find(consent.getWindow().getDecorView(), v -> v instanceof AimButton && accept.contentEquals(((AimButton) v).getText())).performClick();

        // Accept goes on to home.
        Activity next = launcher.settle(3000, 30000);
        assertTrue(next.toString(), next instanceof RPPlaybarActivity);
        RPPlaybarActivity<?, ?> home = (RPPlaybarActivity<?, ?>) next;
        assertDrawn(AppLauncher.screenshot(home, new File("target/screens/home.png")));
        RPMainApplication rpApp = (RPMainApplication) home.getApplication();
        Services.Service station = rpApp.getRecommendedStations().get(0);

        home.loadStationPage(station);
        HomePagesLaunchTest.settle(home);
        assertDrawn(AppLauncher.screenshot(home, new File("target/screens/station.png")));

        home.loadSettingsPage();
        HomePagesLaunchTest.settle(home);
        assertDrawn(AppLauncher.screenshot(home, new File("target/screens/settings.png")));
        String[] rows = {"Location", "Data management", "Wrong-way driver warnings"};
        String[] pages = {"location", "data", "wwd"};
        for (int i = 0; i < rows.length; i++) {
            String row = rows[i];
            ((View) find(home.getWindow().getDecorView(), v -> v instanceof TextView && row.contentEquals(((TextView) v).getText())).getParent()).performClick();
            HomePagesLaunchTest.settle(home);
            assertDrawn(AppLauncher.screenshot(home, new File("target/screens/" + pages[i] + ".png")));
            home.onBackPressed();
            HomePagesLaunchTest.settle(home);
        }
        home.onBackPressed();
        home.onBackPressed();
        HomePagesLaunchTest.settle(home);

        home.loadAZPage(RPSection.SectionType.A_Z_STATIONS, "A");
        HomePagesLaunchTest.settle(home);
        assertDrawn(AppLauncher.screenshot(home, new File("target/screens/az.png")));
        home.onBackPressed();
        HomePagesLaunchTest.settle(home);

        rpApp.addFavouriteStation(station);
        station.play(RPPlaybackManager.getInstance(rpApp));
        HomePagesLaunchTest.settle(home);
        assertDrawn(AppLauncher.screenshot(home, new File("target/screens/playing.png")));
        AppLauncher.tap(home, home.findViewById(R.id.playbarCollapsed), 0.5f);
        HomePagesLaunchTest.settle(home);
        assertDrawn(AppLauncher.screenshot(home, new File("target/screens/player.png")));

        home.findViewById(R.id.btnShowEasyMode).performClick();
        Activity easyMode = launcher.settle(2000, 30000);
        assertDrawn(AppLauncher.screenshot(easyMode, new File("target/screens/easymode.png")));
    }

    private static void assertDrawn(File png) throws IOException {
        BufferedImage image = ImageIO.read(png);
        Set<Integer> colours = new HashSet<>();
        for (int y = 0; y < image.getHeight(); y += 8) {
            for (int x = 0; x < image.getWidth(); x += 8) {
                colours.add(image.getRGB(x, y));
            }
        }
        assertTrue(png + " draws " + colours.size() + " colours", colours.size() > 8);
    }
}
