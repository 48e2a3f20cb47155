package com.renvolia.framework.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.renvolia.framework.chromecast.AimChromecast;
import com.renvolia.framework.player.StreamingApplication.PlayerState;
import com.renvolia.framework.receiver.StreamingIntentReceiver;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    public static class LiveService extends StreamingService {
    }

    public static class EpisodeService extends OnDemandService {
    }

    
    public static class LiveReceiver extends StreamingIntentReceiver {
        protected boolean isLive() { return true; }
        protected boolean isOD() { return false; }
        protected String getStreamingServicePackageName() { return LiveService.class.getPackage().getName(); }
        protected Class getStreamingServiceClass() { return LiveService.class; }
        protected String getOnDemandServicePackageName() { return EpisodeService.class.getPackage().getName(); }
        protected Class getOnDemandServiceClass() { return EpisodeService.class; }
    }

    private final List<PlayerState> states = new ArrayList<>();
    private final AudioServiceListener listener = new AudioServiceListener() {
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
        public void setState(PlayerState state) { states.add(state); }
        public void setError(String errorMessage) { }
    };

    private void runUntil(PlayerState state) throws InterruptedException {
        for (int i = 0; i < 200 && !states.contains(state); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("reached " + state + ": " + states, states.contains(state));
    }

    @Test
    public void aStationPlaysWithItsNotificationAndStops() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 50));
        StreamingServiceBinder binder = (StreamingServiceBinder) Robolectric.setupService(LiveService.class).onBind(new Intent());
        binder.setListener(listener);
        binder.updateNotification(android.R.drawable.ic_media_play, null, "Station One", "The morning show");
        binder.setSelectedStream("http://127.0.0.1:9/live.mp3", null, null, "audio/mpeg", true);

        binder.startStreaming();
        runUntil(PlayerState.PLAYING);
        assertEquals(PlayerState.BUFFERING, states.get(0));
        assertTrue(binder.isPlaying());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Station One", shown.extras.getString(Notification.EXTRA_TITLE));

        binder.stopStreaming();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayerState.STOPPED, states.get(states.size() - 1));
        assertFalse(binder.isPlaying());
    }

    @Test
    public void aStationStoppedWhileItsPlaylistLoadsStaysStopped() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 50));
        CountDownLatch stopped = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/live.pls", exchange -> {
            try {
                stopped.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] playlist = "[playlist]\nFile1=http://127.0.0.1:9/live.mp3\n".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, playlist.length);
            exchange.getResponseBody().write(playlist);
            exchange.close();
        });
        server.start();
        try {
            StreamingServiceBinder binder = (StreamingServiceBinder) Robolectric.setupService(LiveService.class).onBind(new Intent());
            binder.setListener(listener);
            binder.setSelectedStream("http://127.0.0.1:" + server.getAddress().getPort() + "/live.pls", null, null, "audio/x-scpls", true);

            // Stopped while the station's playlist is still being fetched: the stream doesn't start after all.
            binder.startStreaming();
            binder.stopStreaming();
            stopped.countDown();
            for (int i = 0; i < 100 && !states.contains(PlayerState.PLAYING); i++) {
                Thread.sleep(5);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            assertFalse(states.toString(), states.contains(PlayerState.PLAYING));
            assertFalse(binder.isPlaying());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void anEpisodeResumesFromItsPositionPausesSeeksAndSavesWhereItIs() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 50));
        OnDemandServiceBinderExo binder = (OnDemandServiceBinderExo) Robolectric.setupService(EpisodeService.class).onBind(new Intent());
        binder.setListener(listener);
        OnDemandItem episode = new OnDemandItem();
        episode.id = "ep1";
        episode.title = "Episode one";
        episode.hqUrl = "http://127.0.0.1:9/ep1.mp3";
        episode.mimeType = "audio/mpeg";
        binder.setPlaylist(Collections.singletonList(episode), 0);

        binder.startOnDemand(30000);
        runUntil(PlayerState.PLAYING);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(binder.getPosition() >= 30000);

        binder.pauseResumeStreaming();
        runUntil(PlayerState.PAUSED);
        assertTrue(binder.isPaused());
        states.clear();
        binder.pauseResumeStreaming();
        runUntil(PlayerState.PLAYING);

        binder.seekTo(120000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(binder.getPosition() >= 120000);
        assertTrue(binder.getOnDemandInfo("ep1").position >= 120000);
        assertEquals(600000, binder.getOnDemandInfo("ep1").duration);
    }

    @Test
    public void mediaButtonActionsReachTheStreamingService() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 50));
        Application app = RuntimeEnvironment.getApplication();
        LiveService service = Robolectric.setupService(LiveService.class);
        service.binder.setListener(listener);
        service.binder.setSelectedStream("http://127.0.0.1:9/live.mp3", null, null, "audio/mpeg", true);
        String pkg = LiveService.class.getPackage().getName();

        new LiveReceiver().onReceive(app, new Intent("uk.co.eldavan.base.action.PLAY"));
        Intent play = shadowOf(app).getNextStartedService();
        assertEquals(pkg + ".action.PLAY", play.getAction());
        service.onStartCommand(play, 0, 1);
        runUntil(PlayerState.PLAYING);

        new LiveReceiver().onReceive(app, new Intent("uk.co.eldavan.base.action.STOP"));
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayerState.STOPPED, states.get(states.size() - 1));
        assertFalse(service.binder.isPlaying());
    }

    @Test
    public void withNoCastDeviceNoRouteIsOfferedAndPlaybackStaysLocal() {
        List<Object> reported = new ArrayList<>();
        AimChromecast cast = AimChromecast.getInstance();
        cast.init(RuntimeEnvironment.getApplication());
        cast.addObserver((observable, state) -> reported.add(state));
        cast.startCastDiscovery();
        assertEquals(Collections.singletonList(AimChromecast.ConnectionState.NO_CAST_DEVICES_PRESENT), reported);
        assertFalse(cast.isRouteAvailable());
        assertFalse(cast.isConnected());
    }
}
