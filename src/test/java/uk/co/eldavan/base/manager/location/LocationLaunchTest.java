package uk.co.eldavan.base.manager.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.eldavan.base.start.AppLauncher.find;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fr.eldavan.android.view.fragment.RPLocationOnBoardingFragment;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.activity.HomePagesLaunchTest;
import uk.co.eldavan.base.controller.activity.RPActivity;
import uk.co.eldavan.base.start.AppLauncher;

/**
 * Job 23, from the launch: the device's location (on the platform's location manager) gives the
 * home's nearby stations, nearest first; a place typed on the location page of the settings is
 * saved and gives the stations for it, also in place of a place chosen before; the device's place chosen there again is kept as tracked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class LocationLaunchTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void tearDown() {
        launcher.stop();
    }

    @Test
    public void theDeviceLocationOrATypedPlaceGivesTheNearbyStations() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location strasbourg = new Location(LocationManager.GPS_PROVIDER);
        strasbourg.setLatitude(48.58);
        strasbourg.setLongitude(7.75);
        strasbourg.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, strasbourg);

        RPActivity home = (RPActivity) launcher.launch(null, 3000, 60000);
        RPMainApplication rpApp = (RPMainApplication) app;
        // The fix and the nearby feed arrive on threads of their own.
        for (int i = 0; i < 10 && rpApp.getNearbyStations().isEmpty(); i++) {
            HomePagesLaunchTest.settle(home);
        }
        assertEquals("1004", rpApp.getNearbyStations().get(0).id);

        home.loadSettingsPage();
        HomePagesLaunchTest.settle(home);
        // A place chosen from the suggestions before (Rennes), then a typed one replaces it.
        Location rennes = new Location("");
        rennes.setLatitude(48.11);
        rennes.setLongitude(-1.68);
        rpApp.setCustomLocation(rennes);
        View page = openLocationPage(home);
        ((SearchView) page.findViewById(R.id.search)).setQuery("Marseille", false);
        HomePagesLaunchTest.settle(home);
        withText(page, home.getString(R.string.update)).performClick();
        HomePagesLaunchTest.settle(home);
        assertEquals("Marseille", rpApp.settings.getString("saved_location"));
        assertEquals("1003", rpApp.getNearbyStations().get(0).id);
        // Location monitoring started again (as easy mode does) keeps the typed place.
        rpApp.withPermissionStartMonitoringLocation(false);
        HomePagesLaunchTest.settle(home);
        assertEquals("1003", rpApp.getNearbyStations().get(0).id);

        // The device's place again ("use mine", named as the geocoder names the fix): saved as
        // tracking, not as a typed place.
        rpApp.getTrackedLocationNameObs().set("Strasbourg");
        page = openLocationPage(home);
        page.findViewById(R.id.cardView).performClick();
        HomePagesLaunchTest.settle(home);
        withText(page, home.getString(R.string.update)).performClick();
        HomePagesLaunchTest.settle(home);
        assertNull(rpApp.settings.getString("saved_location"));
        assertEquals("Strasbourg", rpApp.getCurrentLocationName());
    }

    private static View openLocationPage(RPActivity home) throws Exception {
        ((View) withText(home.getWindow().getDecorView(), "Location").getParent()).performClick();
        HomePagesLaunchTest.settle(home);
        View page = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RPLocationOnBoardingFragment) {
                page = fragment.getView();
            }
        }
        return page;
    }

    private static View withText(View view, String text) {
        return find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }
}
