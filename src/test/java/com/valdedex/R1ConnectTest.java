package com.valdedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.sun.net.httpserver.HttpServer;
import com.valdedex.emitter.R1Emitter;
import com.valdedex.emitter.dbemitter.EmitterDBHelper;
import com.valdedex.emitter.push.R1Push;
import com.valdedex.emitter.push.R1PushBroadcastReceiver;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import backend.R1ServerHandler;

@RunWith(RobolectricTestRunner.class)
public class R1ConnectTest {
    private Application app;
    private HttpServer server;
    private R1ServerHandler r1Server;

    @Before
    public void startSdkAndServer() throws Exception {
        r1Server = new R1ServerHandler("[]");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/r1", r1Server);
        server.start();
        System.setProperty("radioplayer.configUrl", "http://localhost:" + server.getAddress().getPort() + "/config");
        app = RuntimeEnvironment.getApplication();
        R1Push.getInstance(app).connect(app);
    }

    @After
    public void stopServer() {
        System.clearProperty("radioplayer.configUrl");
        server.stop(0);
    }

    @Test
    public void anEmittedEventIsStoredThenSentToTheServer() throws Exception {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("station", "340");
        R1Emitter.getInstance().emitEvent("Station played", parameters);

        assertEquals(1, countEvents("event_name='Station played'"));
        for (int i = 0; i < 100 && r1Server.received().isEmpty(); i++) {
            Thread.sleep(50);
        }
        JSONObject event = r1Server.received().get(0).getJSONArray("events").getJSONObject(0);
        assertEquals("Station played", event.getString("event"));
        assertEquals("340", event.getJSONObject("parameters").getString("station"));
        for (int i = 0; i < 100 && countEvents("is_sent=1") == 0; i++) {
            Thread.sleep(50);
        }
        assertTrue(countEvents("is_sent=1 AND event_name='Station played'") == 1);
    }

    @Test
    public void aPushMessageHandedToTheReceiverShowsItsNotification() {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        message.putExtra("alert", "New episode of The Breakfast Show");
        message.putExtra("title", "Radioplayer");
        new R1PushBroadcastReceiver().onReceive(app, message);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Radioplayer", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New episode of The Breakfast Show", shown.extras.getString(Notification.EXTRA_TEXT));

        // A second message shows beside it, and each one opens with its own message.
        Intent second = new Intent("com.google.android.c2dm.intent.RECEIVE");
        second.putExtra("alert", "The Drive Show starts now");
        new R1PushBroadcastReceiver().onReceive(app, second);
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            assertEquals(notification.extras.getString(Notification.EXTRA_TEXT),
                    shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("alert"));
        }
    }

    private int countEvents(String where) {
        try (Cursor c = EmitterDBHelper.getEmitterDBHelper(app).getReadableDatabase()
                .rawQuery("SELECT COUNT(*) FROM events WHERE " + where, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
