package uk.co.eldavan.base.controller.activity;

import static org.junit.Assert.assertTrue;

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

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.start.AppLauncher;

/**
 * Home, a station page, the settings and the A-Z page, from the start, drawn to target/screens/*.png: each draws
 * more than a few flat colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreensLaunchTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void tearDown() {
        launcher.stop();
    }

    @Test
    public void homeStationSettingsAndAZDrawAsScreens() throws Exception {
        RPActivity home = (RPActivity) launcher.launch(null, 3000, 60000);
        assertDrawn(AppLauncher.screenshot(home, new File("target/screens/home.png")));

        home.loadStationPage(((RPMainApplication) home.getApplication()).getLiveServiceForId("1001"));
        HomePagesLaunchTest.settle(home);
        assertDrawn(AppLauncher.screenshot(home, new File("target/screens/station.png")));

        home.loadSettingsPage();
        HomePagesLaunchTest.settle(home);
        assertDrawn(AppLauncher.screenshot(home, new File("target/screens/settings.png")));

        home.loadAZPage(RPSection.SectionType.A_Z_STATIONS, "A");
        HomePagesLaunchTest.settle(home);
        assertDrawn(AppLauncher.screenshot(home, new File("target/screens/az.png")));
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
