package fr.eldavan.android.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
import com.renvolia.framework.player.StreamingApplication.PlayerState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.activity.HomePagesLaunchTest;
import uk.co.eldavan.base.manager.playback.OnDemandLaunchTest;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.start.AppLauncher;

/**
 * Job 14: the media actions the manifest routes to StreamingIntentReceiverFr play, stop, skip,
 * pause an episode and close; the player notification's favourite action toggles the favourite of
 * the playing station.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MediaButtonsLaunchTest {

    private final AppLauncher launcher = new AppLauncher();
    private RPMainApplication app;

    @After
    public void tearDown() {
        launcher.stop();
    }

    private void press(String action) {
        app.sendBroadcast(new Intent("fr.eldavan.android.service.action." + action));
        shadowOf(Looper.getMainLooper()).idle();
        launcher.deliverStartedServices();
    }

    private String playing() {
        return RPPlaybackManager.getInstance(app).getCurrentLiveServiceId();
    }

    @Test
    public void mediaActionsPlayStopSkipPauseAndCloseAndTheNotificationFavouritesTheStation() throws Exception {
        Activity home = launcher.launch("https://app.example/STATION/PLAY?rpId=1001", 3000, 60000);
        app = (RPMainApplication) home.getApplication();
        OnDemandLaunchTest.waitFor(() -> app.getPlayerState() == PlayerState.PLAYING);

        press("STOP");
        OnDemandLaunchTest.waitFor(() -> !app.isPlaying());
        press("PLAY");
        OnDemandLaunchTest.waitFor(() -> app.getPlayerState() == PlayerState.PLAYING);
        press("NEXT");
        OnDemandLaunchTest.waitFor(() -> "1002".equals(playing()) && app.getPlayerState() == PlayerState.PLAYING);
        press("PREVIOUS");
        OnDemandLaunchTest.waitFor(() -> "1001".equals(playing()) && app.getPlayerState() == PlayerState.PLAYING);

        assertFalse(app.isFavourite(app.getCurrentService()));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification.Action action : shadowOf(notifications).getAllNotifications().get(0).actions) {
            if (app.getString(R.string.add_to_favourites).contentEquals(action.title)) action.actionIntent.send();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.isFavourite(app.getCurrentService()));

        press("ACTION_CLOSE");
        OnDemandLaunchTest.waitFor(() -> !app.isPlaying() && shadowOf(notifications).getAllNotifications().isEmpty());

        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        HomePagesLaunchTest.settle(home);
        OnDemandLaunchTest.tapPlay(home, "Le Journal, Wednesday");
        OnDemandLaunchTest.waitFor(() -> app.getOnDemandState() == PlayerState.PLAYING);
        press("PAUSE_ONDEMAND");
        OnDemandLaunchTest.waitFor(app::isOnDemandPaused);
        press("PLAY");
        OnDemandLaunchTest.waitFor(() -> app.getOnDemandState() == PlayerState.PLAYING);
    }
}
