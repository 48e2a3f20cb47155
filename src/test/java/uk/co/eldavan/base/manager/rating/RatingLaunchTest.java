package uk.co.eldavan.base.manager.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.start.AppLauncher;

/**
 * Job 21: with the config's contextual_rating thresholds (5 days, 5 launches, 2 favourites), the
 * home asks for a rating on the fifth launch, two days apart each, and its rate button opens the
 * store's page of the app. The favourites are stations that only the backend's data file holds (not
 * the bundled feeds): each relaunch finds them again at the same backend. The rating manager reads
 * the host's clock (its package instrumented).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "uk.co.eldavan.base.manager.rating")
public class RatingLaunchTest {

    @Test
    public void theFifthLaunchAsksForARatingAndItsRateButtonOpensTheStore() throws Exception {
        RPMainApplication rpApp = null;
        Activity home = null;
        System.setProperty("backend.data", "src/test/resources/backend/other-stations.json");
        for (int launch = 1; launch <= 5; launch++) {
            assertNull(ShadowDialog.getLatestDialog());
            AppLauncher launcher = new AppLauncher();
            home = launcher.launch(null, 2000, 60000);
            rpApp = (RPMainApplication) home.getApplication();
            if (launch == 1) {
                rpApp.addFavouriteStation(Services.getInstance().getLiveServiceById("2001"));
                rpApp.addFavouriteStation(Services.getInstance().getLiveServiceById("2003"));
            }
            if (launch < 5) {
                launcher.stop();
                ShadowSystemClock.advanceBy(Duration.ofDays(2));
            }
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no rating prompt on the fifth launch", dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(rpApp).getNextStartedActivity();
        assertEquals("market://details?id=" + rpApp.getPackageName(), store.getDataString());
    }
}
