package uk.co.eldavan.base.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.eldavan.android.view.activity.home.RPFRHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void theLaunchGoesFromTheSplashToHomeListingTheStationsOfTheFeed() throws Exception {
        AppLauncher launcher = new AppLauncher();
        try {
            Activity activity = launcher.launch(null, 4000, 60000);
            assertEquals(RPFRHomeActivity.class, activity.getClass());
            List<String> texts = AppLauncher.visibleTexts(activity);
            assertTrue(texts.toString(), texts.contains("Provence Jazz"));
        } finally {
            launcher.stop();
        }
    }
}
