package uk.co.eldavan.base.manager.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.renvolia.framework.player.StreamingApplication.PlayerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.start.AppLauncher;

@RunWith(RobolectricTestRunner.class)
public class LivePlaybackTest {

    @Test
    public void choosingAStationPlaysItWithItsNotificationAndStopStopsIt() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 50));
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        AppLauncher launcher = new AppLauncher();
        try {
            launcher.launch(null, 2000, 60000);
            RPMainApplication rpApp = RPMainApplication.getInstance();
            RPPlaybackManager playback = RPPlaybackManager.getInstance(rpApp);
            Services.Service station = rpApp.getLiveServices().get(0);

            station.play(playback);
            for (int i = 0; i < 300 && playback.getCurrentState() != PlayerState.PLAYING; i++) {
                Thread.sleep(5);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            assertEquals(PlayerState.PLAYING, playback.getCurrentState());
            assertEquals(station, rpApp.getCurrentService());
            assertTrue(rpApp.isPlaying());
            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification shown = shadowOf(notifications).getAllNotifications().get(0);
            assertEquals(station.getServiceName(), shown.extras.getString(Notification.EXTRA_TITLE));

            playback.stopCurrentService();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertFalse(rpApp.isPlaying());
        } finally {
            launcher.stop();
        }
    }
}
