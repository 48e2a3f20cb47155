package com.bosch.wdw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Job 32: once monitoring runs, a warning handed in as a push reaches the app's callback. */
@RunWith(RobolectricTestRunner.class)
public class WrongWayDriverPushTest {

    @Test
    public void pushedWarningReachesTheCallbackWhileMonitoring() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        List<WarningType> warnings = new ArrayList<>();
        List<Availability> availability = new ArrayList<>();
        WDWClient client = new WDWBuilder(app, new Callback(warnings, availability), "key")
                .setLogLevel(LogLevel.None).build();

        client.startMonitoring();
        WDWPushHelper.forwardMessage(new RemoteMessage.Builder("wdw@push").addData("message", "WWDInFront").build(), app);
        WDWPushHelper.forwardMessage(new RemoteMessage.Builder("wdw@push").addData("message", "{\"warningType\":\"IAmWWD\"}").build(), app);
        shadowOf(Looper.getMainLooper()).idle();
        client.stopMonitoring();
        WDWPushHelper.forwardMessage(new RemoteMessage.Builder("wdw@push").addData("message", "NoWWD").build(), app);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, warnings.size());
        assertEquals(WarningType.WWDInFront, warnings.get(0));
        assertEquals(WarningType.IAmWWD, warnings.get(1));
        assertTrue(availability.contains(Availability.Available));
        assertEquals(Availability.NotAvailable, availability.get(availability.size() - 1));
    }

    private static class Callback implements WDWClientCallback {
        private final List<WarningType> warnings;
        private final List<Availability> availability;

        Callback(List<WarningType> warnings, List<Availability> availability) {
            this.warnings = warnings;
            this.availability = availability;
        }

        @Override
        public void onAreaEntered() {
        }

        @Override
        public void onAreaLeft() {
        }

        @Override
        public void onAvailabilityChanged(Availability a) {
            availability.add(a);
        }

        @Override
        public void onDataCollected(String data) {
        }

        @Override
        public void onErrorOccured(Error error) {
            throw new AssertionError("monitoring failed: " + error);
        }

        @Override
        public void onWarningReceived(WarningEvent warningEvent) {
            warnings.add(warningEvent.getCurrentWarningType());
        }
    }
}
