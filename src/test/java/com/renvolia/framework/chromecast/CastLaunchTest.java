package com.renvolia.framework.chromecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.mediarouter.media.MediaRouter;

import castdevice.CastDevice;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.activity.HomePagesLaunchTest;
import uk.co.eldavan.base.manager.playback.OnDemandLaunchTest;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.service.RadioPlayerChromecastService;
import uk.co.eldavan.base.start.AppLauncher;
import wear.PairedWatch;

/**
 * Job 29: with app.chromecastEnabled, the start looks for cast devices and finds the stand-in
 * device; chosen, it connects, and a station chosen then plays on the device, not on the phone,
 * with the player notification telling where it is cast to; stopped by a media button, the device
 * stops. The cast service that tells a paired watch what is cast, destroyed and created again,
 * sends the watch the station once.
 */
@RunWith(RobolectricTestRunner.class)
public class CastLaunchTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void tearDown() {
        launcher.stop();
        System.clearProperty("backend.config");
    }

    @Test
    public void aCastDeviceFoundAtTheStartPlaysTheStationChosen() throws Exception {
        System.setProperty("backend.config", "{\"app\": {\"chromecastEnabled\": \"true\"}}");
        Context context = RuntimeEnvironment.getApplication();
        CastDevice device = new CastDevice(context, "Living room");
        MediaRouter router = MediaRouter.getInstance(context);
        router.addProvider(device);
        List<Object> reported = new ArrayList<>();
        AimChromecast.getInstance().addObserver((observable, state) -> reported.add(state));

        RPMainApplication app = (RPMainApplication) launcher.launch(null, 3000, 60000).getApplication();
        assertTrue(reported.toString(), reported.contains(AimChromecast.ConnectionState.CAST_DEVICES_PRESENT));
        for (MediaRouter.RouteInfo route : router.getRoutes()) {
            if ("Living room".equals(route.getName())) route.select();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reported.contains(AimChromecast.ConnectionState.CONNECTED));

        PairedWatch watch = PairedWatch.pair(app);
        Robolectric.buildService(RadioPlayerChromecastService.class).create().bind().destroy();
        Robolectric.buildService(RadioPlayerChromecastService.class).create().bind();

        Services.Service station = Services.getInstance().getLiveServiceById("1003");
        station.play(RPPlaybackManager.getInstance(app));
        OnDemandLaunchTest.waitFor(() -> device.getItem() != null && AimChromecast.getInstance().isPlaying());
        assertTrue(device.getItem().toString(), device.getItem().toString().startsWith(launcher.getBackend().getConfigUrl().replace("/config", "/audio/1003-")));
        assertFalse(app.isPlaying());
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertTrue(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_SUB_TEXT)).endsWith("Living room"));
        HomePagesLaunchTest.settle(launcher.getResumedActivity());
        int sent = 0;
        for (Bundle packet : watch.getData("/station_data")) {
            if ("/no_original_message".equals(packet.getString("original_message"))) sent++;
        }
        assertEquals(1, sent);

        // A media button's stop, through the manifest's receiver, reaches the app's cast service.
        app.sendBroadcast(new Intent("fr.eldavan.android.service.action.STOP"));
        shadowOf(Looper.getMainLooper()).idle();
        launcher.deliverStartedServices();
        assertNull(device.getItem());
    }
}
