package com.renvolia.framework.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.startup.InitializationProvider;

import com.renvolia.framework.base.location.AIMLocationEvent;
import com.renvolia.framework.base.location.AIMLocationRequest;
import com.renvolia.framework.base.location.RequestType;
import com.renvolia.framework.location.android.LocationAndroid;
import com.renvolia.framework.location.googleservices.LocationGoogleServices;
import com.renvolia.framework.location.hms.LocationHuaweiServices;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LocationManagerTest {

    @Test
    public void aLocationSetOnThePlatformReachesTheListeners() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, "uk.co.eldavan.base.androidx-startup");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.5074);
        fix.setLongitude(-0.1278);
        fix.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);

        // The application has configured the providers: Google, then Huawei (neither runs here, so
        // each reports itself unsupported), then the platform.
        List<AIMLocationEvent> events = new ArrayList<>();
        LocationManager.INSTANCE.addLocationListener(events::add);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationService.class), LocationManager.INSTANCE);

        LocationManager.INSTANCE.requestLocation(new AIMLocationRequest(RequestType.LAST_KNOWN_LOCATION, new Bundle(),
                "Obtaining location...", null, false, 1, 10), null);
        // What the system does for the bind the manager asked for.
        Robolectric.buildService(LocationService.class, new Intent(app, LocationService.class)
                .setAction(LocationService.class.getName() + LocationService.ACTION_REQUEST_LOCATION)).create().bind();
        shadowOf(Looper.getMainLooper()).idle();

        AIMLocationEvent updated = null;
        for (AIMLocationEvent event : events) {
            if (event.getEvent() == AIMLocationEvent.LocationEventType.UPDATED) {
                updated = event;
            }
        }
        assertNotNull(String.valueOf(events), updated);
        assertEquals(51.5074, updated.getLocation().getLatitude(), 1e-6);
        assertEquals(-0.1278, updated.getLocation().getLongitude(), 1e-6);
        LocationManager.INSTANCE.clearDown();
    }

    @Test
    public void theGpsPromptStaysWhenItsPageIsRecreated() {
        Application app = RuntimeEnvironment.getApplication();
        // What the startup provider's location initializers do, on this case's application
        // (androidx.startup runs them once for the cases of this class).
        LocationManager.INSTANCE.init(app);
        LocationGoogleServices.INSTANCE.init(app);
        LocationHuaweiServices.INSTANCE.init(app);
        LocationAndroid.INSTANCE.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The device's GPS is off: a request that would use it asks the user to turn it on.
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationService.class), LocationManager.INSTANCE);
        ActivityController<AppCompatActivity> page = Robolectric.buildActivity(AppCompatActivity.class);
        page.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        page.setup();
        LocationManager.INSTANCE.requestLocation(new AIMLocationRequest(RequestType.CURRENT_LOCATION, new Bundle(),
                "Obtaining location...", null, true, 1, 10), page.get());
        Robolectric.buildService(LocationService.class, new Intent(app, LocationService.class)
                .setAction(LocationService.class.getName() + LocationService.ACTION_REQUEST_LOCATION)).create().bind();
        shadowOf(Looper.getMainLooper()).idle();

        // A configuration change while the prompt shows: the page comes back with the prompt on it.
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment prompt = (DialogFragment) page.get().getSupportFragmentManager().findFragmentByTag("GPSRequiredDialog");
        assertTrue(prompt.getDialog().isShowing());
        LocationManager.INSTANCE.clearDown();
        page.pause().stop().destroy();
    }
}
