package uk.co.eldavan.base.controller.activity.sleeptimer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.activity.playbar.RPPlaybarActivity;
import uk.co.eldavan.base.controller.fragment.sleeptimer.SleepTimerDialogFragment;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.start.AppLauncher;

/**
 * Job 18: with a station playing, a sleep timer chosen in the sleep-timer page (opened from the
 * player's menu) or in the sleep-timer dialog stops playback when its minutes are over; the
 * page's close button shows its arrow and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerLaunchTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void tearDown() {
        launcher.stop();
    }

    @Test
    public void aTimerChosenWhileAStationPlaysStopsItWhenItEnds() throws Exception {
        RPPlaybarActivity home = (RPPlaybarActivity) launcher.launch(null, 2000, 60000);
        RPMainApplication rpApp = (RPMainApplication) home.getApplication();

        play(rpApp);
        home.loadSleepTimerPage();
        Intent opened = shadowOf(rpApp).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(RPSleepTimerActivity.class, opened).setup().get();
        page.findViewById(R.id.rad15Mins).performClick();
        idle(Duration.ofMinutes(14));
        assertTrue(rpApp.isPlaying());
        idle(Duration.ofMinutes(1).plusSeconds(5));
        assertFalse(rpApp.isPlaying());
        AppLauncher.closeWithItsButton(page);

        play(rpApp);
        SleepTimerDialogFragment dialog = new SleepTimerDialogFragment();
        dialog.show(home.getSupportFragmentManager(), "sleep");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getView().findViewById(R.id.rad30Mins).performClick();
        idle(Duration.ofMinutes(29));
        assertTrue(rpApp.isPlaying());
        idle(Duration.ofMinutes(1).plusSeconds(5));
        assertFalse(rpApp.isPlaying());
    }

    private static void play(RPMainApplication rpApp) throws InterruptedException {
        rpApp.getLiveServices().get(0).play(RPPlaybackManager.getInstance(rpApp));
        for (int i = 0; i < 100 && !rpApp.isPlaying(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(rpApp.isPlaying());
    }

    private static void idle(Duration duration) {
        for (long s = 0; s < duration.getSeconds(); s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
