package com.valdedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import com.valdedex.emitter.dbmobileconnect.R1PushDBHelper;
import com.valdedex.emitter.dbmobileconnect.R1PushDBParameter;
import com.valdedex.emitter.push.R1Push;
import com.valdedex.geofence_sdk.R1ErrorSupportDialog;
import com.valdedex.geofence_sdk.R1GeofenceSDKManager;
import com.valdedex.geofence_sdk.event.R1EventManager;
import com.valdedex.geofence_sdk.geofence.R1GeofenceManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import uk.co.eldavan.base.start.AppLauncher;
import uk.co.eldavan.base.start.ShadowPlayServicesAvailable;

/**
 * Job 36, from the launcher on a device with Play services: the R1 SDK connected as its components
 * do starts geofencing (r1connect.properties), registers the R1 server's geofences, and entering one
 * queues its event and sends it to the server; the connected SDK's location updates start after
 * their delay and keep the device's location; the SDK's Play services error dialog closes when its
 * page is recreated.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServicesAvailable.class)
public class GeofenceLaunchTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void tearDown() {
        launcher.stop();
    }

    @Test
    public void enteringAServerGeofenceSendsItsEvent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Activity home = launcher.launch(null, 3000, 60000);

        R1Push.getInstance(home).connect(home);
        for (int i = 0; i < 100 && R1GeofenceManager.getInstance().getR1Geofence("gf1") == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(R1GeofenceManager.getInstance().getR1Geofence("gf1"));
        assertEquals(true, R1GeofenceSDKManager.getInstance().isGeofencingSDKInitialized());

        Location rennes = new Location(LocationManager.GPS_PROVIDER);
        rennes.setLatitude(48.1180);
        rennes.setLongitude(-1.6770);
        rennes.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(rennes);
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject sent = null;
        for (int i = 0; i < 100 && sent == null; i++) {
            Thread.sleep(50);
            for (JSONObject batch : launcher.getBackend().getR1Server().received()) {
                if (batch.getString("path").endsWith("/geofence/events")) {
                    sent = batch;
                }
            }
        }
        assertNotNull(launcher.getBackend().getR1Server().received().toString(), sent);
        JSONObject event = sent.getJSONArray("events").getJSONObject(0);
        assertEquals("Enter", event.getString("type"));
        assertEquals("gf1", event.getString("region_id"));
        assertFalse(R1EventManager.getInstance().hasEventToProcess());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(R1Push.UPDATE_LOCATION_DELAY_MILLIS));
        // The geofences' client listens already; the connected SDK's network listener joins it.
        for (int i = 0; i < 100 && shadowOf(locationManager).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size() < 2; i++) {
            Thread.sleep(50);
        }
        Location nantes = new Location(LocationManager.NETWORK_PROVIDER);
        nantes.setLatitude(47.2184);
        nantes.setLongitude(-1.5536);
        nantes.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(nantes);
        R1PushDBParameter stored = null;
        for (int i = 0; i < 100 && stored == null; i++) {
            Thread.sleep(50);
            stored = R1PushDBParameter.getMobileConnectDBParameter(R1PushDBHelper.getDBHelper(app),
                    "parameter_name=?", new String[] {"location"}, 0);
        }
        assertNotNull(stored);
        assertEquals("-1.5536,47.2184", stored.getParameterValue());
    }

    @Test
    public void thePlayServicesErrorDialogClosesWhenItsPageIsRecreated() throws Exception {
        FragmentActivity home = (FragmentActivity) launcher.launch(null, 3000, 60000);
        // As the SDK's start shows it on a device whose Play services need an update.
        R1ErrorSupportDialog error = new R1ErrorSupportDialog();
        error.setDialog(GooglePlayServicesUtil.getErrorDialog(ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED, home, 0));
        error.show(home.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        // A configuration change; not its task's root (opened from a link), the page keeps its fragments.
        shadowOf(home).setIsTaskRoot(false);
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentActivity again = (FragmentActivity) launcher.getResumedActivity();
        assertTrue(again.getSupportFragmentManager().getFragments().toString(),
                again.getSupportFragmentManager().findFragmentByTag("") == null);
    }
}
