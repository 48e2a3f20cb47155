package uk.co.eldavan.base.controller.activity.datamanagment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.start.AppLauncher;

@RunWith(RobolectricTestRunner.class)
public class DataManagementLaunchTest {

    @Test
    public void theDataPageShowsTheFavouritesAndItsResetClearsThem() throws Exception {
        AppLauncher launcher = new AppLauncher();
        try {
            launcher.launch(null, 2000, 60000);
            RPMainApplication rpApp = RPMainApplication.getInstance();
            Services.Service station = rpApp.getLiveServices().get(0);
            rpApp.addRemoveFavouriteStation(station);
            shadowOf(Looper.getMainLooper()).idle();

            Activity page = Robolectric.buildActivity(RPDataManagementActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(AppLauncher.visibleTexts(page).toString(), AppLauncher.visibleTexts(page).contains(station.getId()));

            String reset = page.getString(R.string.data_management_reset);
            AppLauncher.find(page.getWindow().getDecorView(), v -> v instanceof TextView && reset.contentEquals(((TextView) v).getText())).performClick();
            AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(rpApp.getFavouriteStations().toString(), rpApp.getFavouriteStations().isEmpty());
        } finally {
            launcher.stop();
        }
    }
}
